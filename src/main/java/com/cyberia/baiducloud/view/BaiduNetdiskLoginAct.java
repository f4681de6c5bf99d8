/*
 * Shows a web login page in an X5 WebView and captures the access token from the redirect URL.
 * initData sets up the WebView, clears its cache, history and cookies, then loads the URL passed
 * in the intent. Every navigation goes through shouldOverrideUrlLoading, which tries
 * saveBaiduToken first. Once a URL carries an access token, the token, the disk type and a sync
 * flag are stored with SPUtils, a broadcast is sent and the activity finishes; other URLs load in
 * the same WebView. A failed main page swaps the WebView for a retry layout, and a horizontal bar
 * tracks load progress.
 */
package com.cyberia.baiducloud.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.databinding.ActivityResHtmlBaiduBinding;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.base.BaseActivity;

/**
 * 登录百度云盘
 * 直接使用H5登录
 *
 */
public class BaiduNetdiskLoginAct extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that holds the URL to load.
     */
    public static final String URL_KEY = "name";
    /**
     * Intent extra key for the disk type, read as an int.
     */
    public static final String CLOUD_DISK_TYPE = "CLOUD_TYPE";
    ActivityResHtmlBaiduBinding binding;
    private String url;
    /**
     * 当前网盘类型
     */
    private int cloudDiskType;
    private WebSettings mWebSettings;
    private SpannableString mSpanString;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_html_baidu;
    }

    @Override
    protected void initView() {
        // Sets the content view through data binding. initData and every WebView callback read
        // views through binding, so this must run before them.
        binding = DataBindingUtil.setContentView(this, getLayoutId());

    }

    @Override
    protected void initData() {
        changStatusIconCollor(true);

        // Defaults to BAI_DU_DISK when the extra is absent. It is saved later with the token as the
        // current disk type.
        cloudDiskType = getIntent().getIntExtra(CLOUD_DISK_TYPE, Constanst.BAI_DU_DISK);
        mWebSettings = binding.wv.getSettings();
        mSpanString = new SpannableString(getString(R.string.not_net_work_error));
        // Colors the characters at index 6 and 7 of the error string (the end index 8 is
        // exclusive). setSpan throws if that string is shorter than 8 characters.
        mSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4A4AD5)),
                6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.notNetWorkError.tvError.setText(mSpanString);
        url = getIntent().getStringExtra(URL_KEY);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true); // 设置支持js
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置js可以直接打开窗口，如window.open()，默认为false
        mWebSettings.setUseWideViewPort(true);//将图片调整扩展到适合屏幕的大小
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLoadsImagesAutomatically(true); // 加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        //清理缓存
        clearHistoryCache();
        // The cache and cookies are cleared just before this load, so the page starts without a
        // session left from an earlier login.
        binding.wv.loadUrl(url);
        binding.wv.setWebViewClient(new WebViewClients());
        binding.wv.setWebChromeClient(new WebViewChromeClient());
        binding.resCenterToolbar.ivBack.setOnClickListener(view -> {
            finish();
        });
        // Tapping the error layout retries the same URL, and onPageStarted then hides the layout
        // again.
        binding.notNetWorkError.layoutNotNetWork.setOnClickListener(view -> {
            binding.wv.loadUrl(url);
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onClick(View view) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            default:
                break;
        }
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
     * Clears the WebView disk cache and history, then every cookie. Cookies stay accepted, so the
     * login page can set new ones. CookieSyncManager.createInstance is called before the
     * CookieManager calls.
     */
    private void clearHistoryCache() {
        binding.wv.clearCache(true);
        binding.wv.clearHistory();
        CookieSyncManager.createInstance(this);
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        mCookieManager.removeSessionCookie();
        mCookieManager.removeAllCookie();
    }


    /**
     * 更改状态栏图标、文字颜色
     *
     * @param isFontColorDark 是否改变文字颜色
     */
    public void changStatusIconCollor(boolean isFontColorDark) {
        // Only API 23 and above have the light status bar flag, so on older versions this call
        // changes nothing. Passing true sets the flag so status bar icons draw dark, and false
        // clears it. All other visibility bits are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (isFontColorDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Routes every navigation through the token check and switches between the WebView and the
     * error layout.
     */
    private class WebViewClients extends WebViewClient {

        @Override
        public void onPageStarted(WebView p1, String p2, Bitmap p3) {
            super.onPageStarted(p1, p2, p3);
            // Each new page start hides any error layout left by an earlier failed load.
            if (binding.notNetWorkError.layoutNotNetWork != null) {
                binding.notNetWorkError.layoutNotNetWork.setVisibility(View.GONE);
                binding.wv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView p1, String s) {
            // Returning true in every case means the WebView never loads a URL on its own. A URL
            // with a token closes the activity, and any other URL is loaded here explicitly.
            if (!saveBaiduToken(s)) {
                p1.loadUrl(s);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView p1, String p2) {
            super.onPageFinished(p1, p2);
            LogUtils.e("===onPageFinished====");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and above this older callback does nothing. Errors there are left to the
            // request-based overload below, which reacts only to main-frame failures.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (binding.notNetWorkError.layoutNotNetWork != null) {
                binding.notNetWorkError.layoutNotNetWork.setVisibility(View.VISIBLE);
                binding.wv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of subresources such as images or scripts are ignored; only a failed page
            // load shows the error layout.
            if (request.isForMainFrame()) {
                // 在这里显示自定义错误页
                binding.notNetWorkError.layoutNotNetWork.setVisibility(View.VISIBLE);
                binding.wv.setVisibility(View.GONE);
            }
        }

        /**
         * 保存百度token
         */
        private boolean saveBaiduToken(String url) {
            // For a URL without "access_token=", indexOf returns -1 and substring throws. The
            // catch turns that into false, and the caller then loads the URL normally. Only a
            // successful parse returns true.
            try {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                String access_token = url.substring(url.indexOf("access_token="), url.length());
                // 13 is the length of "access_token=". For "x#access_token=abc&expires_in=1" this
                // leaves "abc". A token with no following "&" runs to the end of the URL.
                int tokenEnd = access_token.indexOf("&");
                access_token = access_token.substring(13, tokenEnd < 0 ? access_token.length() : tokenEnd);
                // Stores the token, the disk type read from the intent and a true isAsyncDisk
                // flag. The broadcast and finish come only after all three puts succeed.
                SPUtils.getInstance().put(CloudDiskSPGlobalUtils.ACCESS_TOKEN, access_token);
                SPUtils.getInstance().put(CloudDiskSPGlobalUtils.CURRENT_CLOUD_DISK_TYPE, cloudDiskType);
                SPUtils.getInstance().put("isAsyncDisk",true);
                sendBroadcast(new Intent("com.supersim.cardbackup.intent.UPDATE_RECOVER_DATA"));
                finish();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    private class WebViewChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Every lower value shows the bar and sets its progress, so a
            // new page load brings it back.
            if (newProgress == 100 && binding.progressHorizontal.progressBar != null) {
                binding.progressHorizontal.progressBar.setVisibility(View.GONE);
            } else if (binding.progressHorizontal.progressBar != null) {
                binding.progressHorizontal.progressBar.setVisibility(View.VISIBLE);
                binding.progressHorizontal.progressBar.setProgress(newProgress);
            }
        }
    }
}
