/*
 * Shows the user-center menu. Back finishes the screen, and about, feedback and settings each open
 * another activity. Each click fills one Intent that is started once at the end. Opening settings
 * first needs initSDCardPermission to return true.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

/**
 * 用户中心
 */
public class UserCenterActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_about)
    TextView mTvAbout;

    /**
     * No presenter; this screen only navigates.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_center;
    }


    @Override
    protected void initView() {
        // Makes the shared toolbar title visible before setting its text.
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("用户中心");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.ivBack, R.id.tv_about, R.id.tv_feedback, R.id.tv_setting})
    public void onViewClicked(View view) {
        // Stays null for back and for unknown ids, so the final check starts nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_about:
                intent = new Intent(UserCenterActivity.this, AboutActivity.class);
                break;
            case R.id.tv_feedback:
                intent = new Intent(UserCenterActivity.this, FeedBackActivity.class);
                break;
            case R.id.tv_setting:
                // Returning here skips startActivity, so settings opens only when the permission
                // check passes.
                if (!initSDCardPermission()) {
                    return;
                }
                intent = new Intent(UserCenterActivity.this, SetupActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
