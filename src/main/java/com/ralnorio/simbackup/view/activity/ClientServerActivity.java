/*
 * Shows the customer-service screen. initView makes the title visible and sets its text. The back
 * tap, wired in ClientServerActivity_ViewBinding, calls onViewClicked, which closes the screen.
 * The other setup hooks do nothing.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

/**
 *
 * description：客户服务界面
 *
 */
public class ClientServerActivity extends BaseActivity {

    /**
     * Filled by the view binding, which must run before initView reads tvTitle.
     */
    public ImageView ivBack;
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.act_client_server;
    }

    @Override
    public void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("客户服务");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public void onViewClicked() {
        finish();
    }
}
