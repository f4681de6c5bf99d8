/*
 * Hosts a WebView login page and turns the redirect that carries an authorization code into stored
 * tokens. initData sets up the WebView with JavaScript, DOM storage and a wide viewport, loads the
 * URL from the "name" extra and installs two clients. One client drives the progress bar. The
 * other switches between the page and a no-network panel and intercepts navigation. When a URL
 * containing "code=" appears, the code is exchanged in getAccessToken, which saves the refresh and
 * access tokens in SharedPreferences. If the app then counts as logged in, it broadcasts an update
 * intent and closes the screen.
 */
package com.cyberia.tianyicloud.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.databinding.ActivityResHtmlBaiduBinding;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.base.BaseActivity;
import com.cyberia.tianyicloud.bean.AccessToken;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.utils.HmacShaSignature;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

public class TianYiNetdiskLoginAct extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys: URL_KEY holds the login page address and CLOUD_DISK_TYPE holds the disk
     * type saved after a code arrives.
     */
    public static final String URL_KEY = "name";
    public static final String CLOUD_DISK_TYPE = "CLOUD_TYPE";
    private WebSettings mWebSettings;
    private String url;
    private SpannableString mSpanString;
    /**
     * One millisecond timestamp is both signed and sent as a parameter, so the signature and the
     * timestamp field always match.
     */
    private long currentTime;
    private int cloudDiskType;
    ActivityResHtmlBaiduBinding binding;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_html_baidu;
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void initData() {
        // Passing true sets the light-status-bar flag, so status icons are drawn dark on API 23
        // and above.
        changStatusIconCollor(true);
        // If the extra is absent, the type defaults to BAI_DU_DISK, and that value is what gets saved after
        // a code arrives.
        cloudDiskType = getIntent().getIntExtra(CLOUD_DISK_TYPE, Constanst.BAI_DU_DISK);
        mWebSettings = binding.wv.getSettings();
        mSpanString = new SpannableString(getString(R.string.not_net_work_error));
        // Colours the characters at indices 6 and 7 of the error text, since the end index 8 is
        // exclusive. A resource string shorter than 8 characters makes setSpan throw, and editing
        // the text shifts which characters are coloured.
        mSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4A4AD5)), 6, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.notNetWorkError.tvError.setText(mSpanString);

        // Kept in a field so that the retry panel and "result=" redirects can return to this
        // starting page.
        url = getIntent().getStringExtra(URL_KEY);
        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setJavaScriptEnabled(true);//开启javascript代码解析
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLoadsImagesAutomatically(true);//设置允许加载图片
        // 设置默认编码格式
        mWebSettings.setDefaultTextEncodingName("utf-8"); //设置编码

        binding.wv.loadUrl(url);
        binding.wv.setWebViewClient(new WebViewClients());
        binding.wv.setWebChromeClient(new WebViewChromeClient());


        binding.resCenterToolbar.ivBack.setOnClickListener(view -> {
            finish();
        });

        // Retrying always reloads the starting login URL, not the page that failed.
        binding.notNetWorkError.layoutNotNetWork.setOnClickListener(v -> binding.wv.loadUrl(url));
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        if (binding.wv != null) {
            binding.wv.destroy();
            binding.wv.resumeTimers();
        }
        super.onDestroy();
    }

    /**
     * true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and false clears it, leaving the other visibility
     * bits alone; below API 23 nothing changes.
     */
    public void changStatusIconCollor(boolean setDark) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (setDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    private class WebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any value below 100 shows the bar with that progress, and exactly 100 hides it.
            if (newProgress == 100) {
                if (binding.progressHorizontal.progressBar != null) {
                    binding.progressHorizontal.progressBar.setVisibility(View.GONE);
                }
            } else {
                if (binding.progressHorizontal.progressBar != null) {
                    binding.progressHorizontal.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    binding.progressHorizontal.progressBar.setProgress(newProgress);//设置进度值
                }
            }
        }
    }

    private class WebViewClients extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page load hides the error panel and shows the WebView, which is how a retry
            // leaves the error state.
            if (binding.notNetWorkError.layoutNotNetWork != null) {
                binding.notNetWorkError.layoutNotNetWork.setVisibility(View.GONE);
                binding.wv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false for an empty URL lets the WebView handle it itself.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            if (url.contains("code=")) {
                String frontStr = url.substring(0, url.indexOf("code="));

                // These preference writes happen before the token request returns, so they are
                // saved even if the exchange later fails.
                SPUtils.getInstance().put("cloudDiskType", Constanst.TIAN_YI_DISK);
                url = url.substring(frontStr.length() + 5, url.length());
                getAccessToken(url);
                SPUtils.getInstance().put(CloudDiskSPGlobalUtils.CURRENT_CLOUD_DISK_TYPE, cloudDiskType);
                SPUtils.getInstance().put("isAsyncDisk", true);
                // false lets the WebView go on loading the redirect URL itself.
                return false;
            }
            // A "result=" URL without a code sends the view back to the starting page. Any other
            // URL is loaded explicitly and reported as handled by returning true.
            if (url.contains("result=") && !url.contains("code=")) {
                view.loadUrl(TianYiNetdiskLoginAct.this.url);
            } else {
                view.loadUrl(url);
                return true;
            }
            return false;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 页面加载失败
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            } else { // 在API<23 无法判断非main frame的请求 所以一律认为页面出错
                if (binding.notNetWorkError.layoutNotNetWork != null) {
                    binding.notNetWorkError.layoutNotNetWork.setVisibility(View.VISIBLE);
                    binding.wv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only failures of the main page show the panel; failed sub-resources such as images
            // leave the page visible.
            if (request.isForMainFrame()) {// 判断是主页面的请求
                binding.notNetWorkError.layoutNotNetWork.setVisibility(View.VISIBLE);
                binding.wv.setVisibility(View.GONE);
            }
        }

    }

    private void getAccessToken(String code) {
        currentTime = System.currentTimeMillis();
        // Sends the app key, an HMAC-SHA1 signature of currentTime, the same timestamp as text,
        // grant type "authorization_code", null as the fifth argument and the code.
        NetworkRequest.getAccessTokens("YOUR_TIANYI_APP_KEY", HmacShaSignature.getTianYiSignHmacSha_1(currentTime), String.valueOf(currentTime), "authorization_code"
                , null, code, new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            AccessToken accessToken = GsonUtils.fromJson(responseBody.string(), AccessToken.class);
                            // Any code other than 0 is ignored silently and the login screen stays
                            // open.
                            if (accessToken.getCode() == 0) {
                                SPUtils.getInstance().put("refreshToken", accessToken.getToken().getRefreshToken());
                                SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN, accessToken.getToken().getAccessToken());
                                // This check runs only after both tokens have been written. The
                                // update broadcast and finish happen only when it reports a login.
                                if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                                    // An implicit broadcast identified only by its action string,
                                    // so any receiver registered for that action gets it.
                                    Intent intent = new Intent("com.supersim.cardbackup.intent.UPDATE_RECOVER_DATA");
                                    TianYiNetdiskLoginAct.this.sendBroadcast(intent);

                                    finish();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
