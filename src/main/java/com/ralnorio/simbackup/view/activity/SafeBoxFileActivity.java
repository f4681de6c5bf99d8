/*
 * Hosts one safe-box file fragment, chosen from the launch intent, inside R.id.main_container, and
 * handles the back icon. initView runs the base setup, sets isSafeBox, attaches the back listener,
 * then stores the chosen fragment in mFrament and shows it. onClick later reads that same
 * mFrament, along with mCurrentFrament.
 */
package com.ralnorio.simbackup.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.view.fragment.SafeBoxFileManagerFragment;
import com.ralnorio.simbackup.view.fragment.SafeBoxPictureFileManagerFragment;

/**
 * 保险箱文件列表
 */
public class SafeBoxFileActivity extends BaseFileActivity implements View.OnClickListener {


    public TextView mTitle;
    public ImageView btnBack;


    @Override
    public int getLayoutId() {
        return R.layout.act_safebox_file;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
        isSafeBox = true;
        btnBack.setOnClickListener(this);

        // An extra of 1 selects SafeBoxPictureFileManagerFragment. Any other value, or a missing
        // extra read as -1, selects SafeBoxFileManagerFragment.
        mFrament = 1 == getIntent().getIntExtra("safeFileType", -1) ? new SafeBoxPictureFileManagerFragment() : new SafeBoxFileManagerFragment();
        showFragment(mFrament);

    }

    public void showFragment(Fragment pFragment) {
        if (pFragment == null) {
            return;
        }
        FragmentManager lFragmentManager = getSupportFragmentManager();
        FragmentTransaction lTransaction = lFragmentManager.beginTransaction();
        // Replaces whatever is in main_container and records the step on the back stack, so
        // popping the stack reverses it. A null fragment is ignored before this point.
        lTransaction.replace(R.id.main_container, pFragment);
        lTransaction.addToBackStack(null);
        lTransaction.commit();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View pView) {
        switch (pView.getId()) {
            case R.id.ivBack:
                // When mCurrentFrament names CopyFileFragment, setCopyMoveStatus(false,false) runs
                // before the activity closes. Otherwise the tap is passed to
                // mFrament.onBackPressed when a fragment is set.
                if (mCurrentFrament.equals("CopyFileFragment")) { // 判断是不是跳转至复制文件界面
                    setCopyMoveStatus(false,false);
                    finish();
                } else {
                    boolean lInterceptPressBackKey = false;
                    if (mFrament != null) {
                        lInterceptPressBackKey = mFrament.onBackPressed();
                    }
                }
                break;
        }
    }


}
