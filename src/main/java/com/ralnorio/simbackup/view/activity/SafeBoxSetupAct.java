/*
 * Settings screen for the safe box: it sets its title and handles clicks routed from
 * SafeBoxSetupAct_ViewBinding, either closing itself or handing off to SetSafetyBoxPwdAct.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

/**
 * 保险箱设置
 */
public class SafeBoxSetupAct extends BaseActivity{
    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvSetup;
    public ImageView mIvPhoto;
    public RelativeLayout mLayoutToolbar;
    public TextView mTvUpdatePwd;

    @Override
    public int getLayoutId() {
        return R.layout.act_safe_boc_setup;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // mTvTitle must already be bound when this runs, otherwise setText throws
        // NullPointerException.
        mTvTitle.setText("保险箱设置");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {

    }

    public void onViewClicked(View view) {
        // Stays null for the back click and for any id not listed, so only the password case
        // launches a screen.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvUpdatePwd:
                intent = new Intent(this, SetSafetyBoxPwdAct.class);
                // Passes -1 under the "update" key to SetSafetyBoxPwdAct.
                intent.putExtra("update",-1);
                break;
        }
        if (intent != null) {
            // This screen finishes after the launch, so leaving the password screen does not
            // return here.
            startActivity(intent);
            finish();
        }
    }
}
