/*
 * Shows a web page in an in-app browser and captures an access token from a redirect. initData
 * reads the URL from the intent, configures the WebView, wipes cache, history and cookies, then
 * loads the page. WebViewChromeClient drives the progress bar, and WebViewClients switches between
 * the page and the no-network layout. Every navigation passes through shouldOverrideUrlLoading:
 * saveBaiduToken stores a token found in the URL and closes the activity, and any other URL is
 * loaded back into the same view. Tapping the error layout reloads the starting URL.
 */
package com.cyberia.hecaicloud.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.zg.lib_common.Constanst;
import com.zg.lib_common.databinding.ActivityResHtmlBaiduBinding;
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.base.BaseActivity;

public class HecaiyunWebviewAct extends BaseActivity {

    ActivityResHtmlBaiduBinding binding;
    private WebSettings mWebSettings;
    private String url;
    private SpannableString mSpanString;
    /**
     * Intent extra key under which the caller passes the URL to open.
     */
    public static final String URL_KEY = "name";

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_html_baidu;
    }

    @Override
    protected void initView() {
        // The binding must exist before initData, which reaches every view through it.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void initData() {
        changStatusIconCollor(true);
        mWebSettings = binding.wv.getSettings();
        mSpanString = new SpannableString(getString(R.string.not_net_work_error));
        // Colors characters 6 and 7 of the error text; the string resource must be at least 8
        // characters long or setSpan throws.
        mSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4A4AD5)), 6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.notNetWorkError.tvError.setText(mSpanString);
        // May be null if the caller gave no extra; the same value is reused by the retry tap.
        url = getIntent().getStringExtra(URL_KEY);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//让JavaScript自动打开窗口，默认false
        mWebSettings.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
        mWebSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Clearing cache, history and cookies before the first load means each visit starts
        // without a previous session.
        clearHistoryCache();
        binding.wv.loadUrl(url);
        binding.wv.setWebViewClient(new WebViewClients());
        binding.wv.setWebChromeClient(new WebViewChromeClient());
        binding.resCenterToolbar.ivBack.setOnClickListener(this::onViewClicked);
        binding.notNetWorkError.layoutNotNetWork.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        // The back arrow is matched by id, the error layout by object identity.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (view == binding.notNetWorkError.layoutNotNetWork) {
            // Reloads the original URL; onPageStarted then hides the error layout again.
            binding.wv.loadUrl(url);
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

    private void clearHistoryCache() {
        binding.wv.clearCache(true);
        binding.wv.clearHistory();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies stay accepted; only the cookies already stored, session and persistent, are
        // removed.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.removeAllCookie();
    }

    private class WebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it and sets its level, so a new load
            // brings it back from its first progress callback.
            if (newProgress == 100 && binding.progressHorizontal.progressBar != null) {
                binding.progressHorizontal.progressBar.setVisibility(View.GONE);
            } else if (binding.progressHorizontal.progressBar != null) {
                binding.progressHorizontal.progressBar.setVisibility(View.VISIBLE);
                binding.progressHorizontal.progressBar.setProgress(newProgress);
            }
        }
    }

    private class WebViewClients extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page load hides the error layout and shows the WebView, undoing an earlier
            // error state.
            if (binding.notNetWorkError.layoutNotNetWork != null) {
                binding.notNetWorkError.layoutNotNetWork.setVisibility(View.GONE);
                binding.wv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {
            // Both branches return true, so this client handles every navigation: a token URL
            // closes the activity, and any other URL is loaded explicitly into the same view.
            if (saveBaiduToken(s)) {
                return true;
            } else {
                // URLs carrying an access token are not logged
                if (s == null || !s.contains("access_token=")) Log.e("nimei", "s=" + s);
                view.loadUrl(s);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e("===onPageFinished====");
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            // From API 23 on, this older callback is ignored and errors are left to the overload
            // that receives the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                return;
            if (binding.notNetWorkError.layoutNotNetWork != null) {
                binding.notNetWorkError.layoutNotNetWork.setVisibility(View.VISIBLE);
                binding.wv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Only failures of the main document switch to the error layout; failed images,
            // scripts or other subresources leave the page shown.
            if (webResourceRequest.isForMainFrame()) {
                binding.notNetWorkError.layoutNotNetWork.setVisibility(View.VISIBLE);
                binding.wv.setVisibility(View.GONE);
            }
        }

        /**
         * 保存百度的用户Token
         */
        private boolean saveBaiduToken(String url) {
            try {
                // Null or empty URLs are not treated as token redirects.
                if (TextUtils.isEmpty(url)) return false;
                // When the marker is absent, indexOf gives -1 and substring(-1) throws, so the
                // catch returns false and ordinary URLs reach the loading branch.
                String substring = url.substring(url.indexOf("access_token="), url.length());
                // 13 is the length of "access_token=". For "...#access_token=abc&expires_in=1" the
                // token is "abc". Without a following "&", the token runs to the end of the URL.
                int end = substring.indexOf("&");
                String token = substring.substring(13, end < 0 ? substring.length() : end);
                // The token and the disk type constant are stored in the default SPUtils
                // preferences; setResult comes before finish so the caller receives result code 0
                // when this activity closes.
                SPUtils.getInstance().put("ACCESS_TOKEN", token);
                SPUtils.getInstance().put("CURRENT_CLOUD_DISK_TYPE", Constanst.BAI_DU_DISK);
                HecaiyunWebviewAct.this.setResult(0);
                finish();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    public void changStatusIconCollor(boolean canChange) {
        // On API 23 and above, true sets the light-status-bar flag so system icons draw dark, and
        // false clears it; the bitwise or / and-not keep every other flag in the visibility mask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (canChange) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
}
