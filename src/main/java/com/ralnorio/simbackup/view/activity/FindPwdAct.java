/*
 * Shows the saved login password and leads the user back to login. initData reads the password
 * text from the app directory, falls back to the backup data directory when that read is empty,
 * and writes the result into mTvFindPwd. The next button then opens LoginAct unless the launching
 * intent passed type -1, and the screen closes on every click handled here.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.zg.lib_common.Constants;

import modules.simbackup.app.contract.FindPwdView;
import modules.simbackup.app.presenter.FindPwdPresenter;
import modules.toolkit.helper.StorageUtils;

/**
 * @desc 找回密码
 */
public class FindPwdAct extends BaseMvpActivity<FindPwdAct, FindPwdPresenter> implements FindPwdView {

    public ImageView mIvBack;
    public TextView mTvFindPwd;
    public Button mBtnNext;
    public TextView mTvTitleName;
    public String pwd;
    public boolean isSafeBoxPwd;
    /**
     * From the "type" extra, default 0; the value -1 makes the next button close this screen
     * without opening login.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.act_find_pwd;
    }

    @Override
    public void initView() {
        // Marked selected from the start and never changed on this screen, unlike LoginAct, where
        // the selected state follows the input length.
        mBtnNext.setSelected(true);
        mTvTitleName.setText("成功找回密码");
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            isSafeBoxPwd = getIntent().getBooleanExtra("safeBoxPwd", false);
            type = getIntent().getIntExtra("type", 0);
        }
        pwd = StorageUtils.readFileText(this, Constants.getSupersimDirPath(this) + Constants.pwdLoginFileName);
        // TextUtils.isEmpty treats null and "" alike, so a missing file and an empty primary file
        // both lead to the backup read.
        if (TextUtils.isEmpty(pwd)) {
            pwd = StorageUtils.readFileText(this, Constants.getBackupDataPath(this) + Constants.pwdLoginFileName);
        }
        mTvFindPwd.setText(pwd);

    }

    @Override
    public void initListener() {
    }

    @Override
    public FindPwdPresenter createPresenter() {
        return new FindPwdPresenter();
    }

    public void onViewClicked(View view) {
        Intent aintent = null;
        switch (view.getId()) {

            case R.id.btnNext:
                if (type == -1){
                    break;
                }
                aintent = new Intent(this, LoginAct.class);

                break;

        }
        if (aintent != null) {
            startActivity(aintent);
        }
        // Runs for every id, so the screen closes even when no intent was built.
        finish();
    }


}
