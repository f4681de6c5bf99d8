/*
 * Declares the safe box file selection screen: it names its layout and exposes the view fields
 * that SafeBoxSelectFileAct_ViewBinding assigns and later clears.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;

/**
 * 保险箱选择文件
 */
public class SafeBoxSelectFileAct extends BaseActivity{
    /**
     * Public so the binding class in the same package can assign them directly; they are null
     * before binding and after unbind.
     */
    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvSetup;
    public ImageView mIvPhoto;
    public RelativeLayout mLayoutToolbar;
    public ImageView mIvCard;
    public TextView mTvCard;
    public TextView mTvCardSize;
    public RelativeLayout mLayoutCard;
    public ImageView mIvPhone;
    public TextView mTvPhone;
    public TextView mTvPhoneSize;
    public RelativeLayout mLayoutPhone;

    @Override
    public int getLayoutId() {
        // The layout inflated for this screen; it must contain every id that the binding looks up.
        return R.layout.act_safe_box_select_file;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * The binding's descriptions name this method for the back, title, card and phone clicks.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
