/*
 * Shows the user agreement or the privacy policy from bundled HTML assets in a WebView, chosen by
 * the type extra. A value of 1 selects the agreement; anything else, including a missing extra
 * read as 0, selects the privacy policy. The WebView's timers follow the activity's pause and
 * resume, and the view is detached and destroyed on teardown.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

import app.backup.core.ui.handler.UserAgreementWebViewClient;

public class UserAgreementAct extends BaseActivity {

    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvSetup;
    public WebView mWv;
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.act_user_agreement;
    }

    @Override
    public void initData() {

        type = getIntent().getIntExtra("type", 0);
        mTvTitle.setText(type == 1 ? "用户协议" : "隐私政策");
        //设置适应屏幕
        mWv.getSettings().setJavaScriptEnabled(true);
        mWv.getSettings().setSupportZoom(true);
        // Text is scaled to 200 percent of normal size.
        mWv.getSettings().setTextZoom(200);
        mWv.getSettings().setUseWideViewPort(true);
        mWv.getSettings().setLoadWithOverviewMode(true);
        mWv.getSettings().setAllowFileAccess(true);
        mWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWv.getSettings().setLoadsImagesAutomatically(true);
        mWv.getSettings().setDefaultTextEncodingName("UTF-8");
        mWv.loadUrl(type == 1 ? "file:///android_asset/web/user_agreement.html" : "file:///android_asset/web/super_sim_card_privacy_policy.html");
        // The WebView client is set after loadUrl is called, and it takes this activity as its
        // argument.
        mWv.setWebViewClient(new UserAgreementWebViewClient(this));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public void onDestroy() {
        if (mWv != null) {
            // The WebView is removed from its parent before destroy, so the view hierarchy no
            // longer references a destroyed WebView; super.onDestroy runs afterwards.
            if (mWv.getParent() instanceof ViewGroup) ((ViewGroup) mWv.getParent()).removeView(mWv);
            mWv.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers applies to every WebView in the process, not only this one; onResume resumes
        // them.
        mWv.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWv.resumeTimers();
    }

    public void onViewClicked() {
        finish();
    }
}
