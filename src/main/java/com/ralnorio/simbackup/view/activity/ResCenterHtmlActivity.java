/*
 * Shows a web page named by the "name" extra in a Tencent X5 WebView, with a title bar, a progress
 * bar and a tap-to-retry error panel. initData configures the settings, loads the URL and attaches
 * two clients. The chrome client drives the progress bar. The view client switches between the
 * WebView and the error panel, copies the page title and routes navigation: web-style links load
 * in place, while other schemes become Android intents, with a market link as fallback. onDestroy
 * detaches and destroys the WebView.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;

public class ResCenterHtmlActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.wv)
    WebView mWv;
    @BindView(R.id.tv_res_title)
    TextView mTvResTitle;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.ll_error)
    RelativeLayout mLlError;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Intent extra key that holds the URL to open.
     */
    public static final String URL_KEY = "name";

    private WebSettings mWebSettings;

    /**
     * Network-error text with part of it coloured; initData builds it once.
     */
    private SpannableString mSpanString;

    /**
     * URL taken from the intent and reused when the user taps retry.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_html;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        mWebSettings = mWv.getSettings();
        mSpanString = new SpannableString(getString(R.string.not_net_work_error));
        // Colours characters 6 and 7 of the error string, since the end index 8 is exclusive. The
        // string must be at least 8 characters long, or setSpan throws.
        mSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4A4AD5)),6,8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvError.setText(mSpanString);
        url = getIntent().getStringExtra(URL_KEY);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages loaded from file URLs may not reach other files or cross-origin content.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWv.loadUrl(url);
        mWv.setWebViewClient(new WebViewClients());
        mWv.setWebChromeClient(new WebViewChromeClient());
    }

    @Override
    protected void ImmersionBar() {
        super.ImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.ll_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_error:
                // Retry reloads the original URL, not the page last shown; onPageStarted then
                // hides the error panel.
                mWv.loadUrl(url);
                break;
        }
    }

    private class WebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any other value shows it at that value, so 40 shows a 40
            // percent bar. The null checks guard against callbacks that arrive after unbind.
            if (newProgress == 100 && mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        }
    }

    private class WebViewClients extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            super.onPageStarted(view, s, bitmap);
            // Each new load hides the error panel and shows the WebView again, clearing an earlier
            // error.
            if (mLlError != null) {
                mLlError.setVisibility(View.GONE);
                mWv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Because this method always returns true, the WebView never navigates by itself;
            // web-style URLs are loaded explicitly here.
            if (urlCanLoad(url)) {
                webView.loadUrl(url);
            } else {

                // Non-web schemes are handed to an installed app, or to the market if none can handle it
                try {
                    Intent intent;
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    // Adding the browsable category and clearing the component and selector limit
                    // the intent to activities that accept browsable links.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    Intent in = getPackageManager().resolveActivity(intent, 0) == null ?
                            (intent.getPackage() == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                    + intent.getPackage()))) : intent;
                    if (in != null) {
                        startActivity(in);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            // An empty page title leaves the previous header text in place.
            if (TextUtils.isEmpty(view.getTitle())) {
                return;
            }
            if (mTvResTitle != null) {
                mTvResTitle.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From Android M on, this overload returns at once, and the request-based overload
            // below handles main-frame failures.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            if (mLlError != null) {
                mLlError.setVisibility(View.VISIBLE);
                mWv.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures show the error panel; a failing image or script leaves the
            // page visible.
            if (request.isForMainFrame()) {
                mLlError.setVisibility(View.VISIBLE);
                mWv.setVisibility(View.GONE);
            }
        }
    }

    private boolean urlCanLoad(String url) {
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://") || url.startsWith("file://");
    }

    @Override
    protected void onDestroy() {
        if (mWv != null) {
            // The WebView is removed from its parent before destroy(), and only then is the
            // activity torn down.
            mWv.resumeTimers();
            if (mWv.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWv.getParent()).removeView(mWv);
            }
            mWv.destroy();
        }
        super.onDestroy();
    }
}
