/*
 * Screen for creating the backup password. Next checks the two password fields, writes the
 * password and a user-based key through StorageUtils to the backup data path, and opens LoginAct.
 * The no-code link writes "000000" without any checks and opens MainAct instead. The activity
 * watches the text of both fields to switch Next's selected state, and scrolls the form when the
 * keyboard listener reports allScreen.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.widget.KeyboardLayout;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.zg.lib_common.Constants;

import e.d.a.a.f_2;
import app.common.util.PasswordValidator;
import app.common.util.StorageUtils;
import app.common.util.ToastUtils;

public class CreatePwdAct extends BaseActivity implements TextWatcher {

    public ImageView mIvBack;
    public PasswordEditText mEtInPwd;
    public PasswordEditText mEtConfirmPwd;
    public Button mBtnNext;
    public TextView mTvTitleName;
    public TextView mTvNoCodePwd;
    public KeyboardLayout mMainLl;
    public NestedScrollView mLoginLl;

    public int pwdType;
    @Override
    public int getLayoutId() {
        return R.layout.act_create_pwd;
    }

    @Override
    public void initView() {
        // Read from the intent extra "updateLoginKey", defaulting to 0 when it is absent.
        pwdType = getIntent().getIntExtra("updateLoginKey",0);
        mTvTitleName.setText("创建密码");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

    }

    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.btnNext:
                // The empty message appears only when both fields are empty. If just one is empty,
                // the validity or match checks below deal with it.
                if (TextUtils.isEmpty(mEtInPwd.getText().toString())
                        && TextUtils.isEmpty(mEtConfirmPwd.getText().toString())) {
                    ToastUtils.show("密码不能为空!");
                } else if (!PasswordValidator.isValid(mEtInPwd.getText().toString())) {
                    ToastUtils.show("密码长度必须是6-16位字母数字组成!");
                } else if (!TextUtils.equals(mEtInPwd.getText().toString(), mEtConfirmPwd.getText().toString())) {
                    ToastUtils.show("两次输入密码不一致!");
                } else {
                    //创建密码
                    if (StorageUtils.writePassword(this, Constants.getBackupDataPath(this), mEtInPwd.getText().toString())) {//成功,跳转登录界面
                        // The key is written only after the password write succeeds. It is "UKey"
                        // plus the user id from index 5, so an id of "abcde12345" gives
                        // "UKey12345". substring(5) throws if the id has fewer than 5 characters.
                        StorageUtils.writeKey(this, Constants.getBackupDataPath(this), "UKey" + StorageUtils.getUserId(this).substring(5));
                        ToastUtils.show("创建成功");
                        intent = new Intent(this, LoginAct.class);
                        startActivity(intent);
                        finish();
                    } else {//弹出提示"创建失败"
                        ToastUtils.show("创建失败");
                    }
                }
                break;
            case R.id.tvNoCodePwd:// 使用默认密码创建
                // Skips all validation, shows no success toast, and on success goes to MainAct
                // instead of LoginAct.
                if (StorageUtils.writePassword(this, Constants.getBackupDataPath(this), "000000")) {//成功,跳转主界面
                    StorageUtils.writeKey(this, Constants.getBackupDataPath(this), "UKey" + StorageUtils.getUserId(this).substring(5));
                    intent = new Intent(this, MainAct.class);
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtils.show("创建失败");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // Both fields share this watcher, so s is whichever field just changed. Typing its sixth
        // character marks Next as selected.
        if (!mBtnNext.isSelected() && !TextUtils.isEmpty(s) && s.length() >=6){
            mBtnNext.setSelected(true);
        }
        // && binds tighter than ||, so this reads (selected && empty) || length < 6. Any text
        // shorter than 6 characters clears the selection, whatever the current state.
        if (mBtnNext.isSelected() && TextUtils.isEmpty(s) || s.length() <6){
            mBtnNext.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void initListener() {
        mEtInPwd.addTextChangedListener(this);
        mEtConfirmPwd.addTextChangedListener(this);
        //键盘弹出时滚动布局
        mMainLl.setKeyboardListener(new KeyboardLayout.OnKeyboardListener() {
            @Override
            public void onKeyboardStatus(boolean allScreen, int keyboardHeight) {
                // Only allScreen triggers the scroll. It is posted 100 ms later and scrolls to the
                // bottom of mLoginLl plus the f_2.b() offset.
                if (allScreen) {
                    mLoginLl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLoginLl.smoothScrollTo(0, mLoginLl.getBottom() + f_2.b());
                        }
                    }, 100);
                }
            }
        });
    }
}
