/*
 * Shows the user center menu with a back icon and entries for settings, feedback and about.
 * onViewClicked maps each view id to an activity to open; the settings entry first requires
 * checkLogin to pass.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

public class UserCenterAct extends BaseActivity {

    public ImageView mIvBack;
    public TextView mTvTitle;
    public TextView mTvSetting;
    public TextView mTvFeedback;
    public TextView mTvAbout;

    @Override
    public int getLayoutId() {
        return R.layout.act_user_center;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("用户中心");
    }

    @Override
    public void initExtra() {

    }

    public void onViewClicked(View view) {
        // Stays null for the back icon and for any unknown id, so only the three menu entries
        // start an activity.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_setting:
                // When checkLogin returns false, nothing is opened.
                if (!checkLogin()) return;
                intent=new Intent(this, SetupAct.class);
                break;
            case R.id.tv_feedback:
                intent = new Intent(this, FeedBackAct.class);
                break;
            case R.id.tv_about:
                intent = new Intent(this, AboutAct.class);
                break;
        }
        if(null!=intent) startActivity(intent);
    }
}
