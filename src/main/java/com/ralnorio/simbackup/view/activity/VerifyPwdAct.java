/*
 * Asks for a password and checks it against the pwd extra, in a mode chosen by the type extra. In
 * mode 0 it unlocks notes and returns RESULT_OK; in mode -1, the default, it toggles the app login
 * password; in mode 2 it changes the password over two taps. In mode 2, oldPwdVerified records
 * that the old password matched, and the second tap validates and saves the new one. The isSwitch
 * extra decides whether mode -1 turns the feature on or off, and it also picks the hint and the
 * title.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.zg.lib_common.Constants;

import app.common.util.ToastUtils;
import app.common.util.PasswordValidator;
import app.common.util.StorageUtils;
import e.d.a.a.p;

public class VerifyPwdAct extends BaseActivity {
    public ImageView mIvBack;
    public TextView mTvTitle;

    public TextView mTvForgetPwd;
    public ImageView mIvSetup;
    public ImageView mIvPhoto;
    public PasswordEditText mEtInputPwd;
    public TextView mTvOk;
    public TextView mTvPwdTips;
    public int type;
    public String pwd;
    /**
     * Set only in mode 2 after the old password has matched; it makes the next OK tap treat the
     * input as the new password.
     */
    public boolean oldPwdVerified;
    public boolean isSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.act_safe_box_login;
    }

    @Override
    public void initData() {
        pwd = getIntent().getStringExtra("pwd");
        type = getIntent().getIntExtra("type", -1);
        isSwitch=getIntent().getBooleanExtra("isSwitch",false);
        // Example: type -1 with isSwitch false shows the hint for enabling. Type 1, or any other
        // unlisted value, also falls to the isSwitch branch for the hint but gets an empty title.
        mEtInputPwd.setHint(type == 0 ? "请输入密码进入笔记" : type == 2?"旧密码": !isSwitch?"请输入APP登录密码开启功能":"请输入APP登录密码关闭功能");
        mTvTitle.setText(type == 0 ? "笔记" : type == -1 ? !isSwitch?"启用APP密码":"关闭APP密码" : type == 2 ? "修改密码":"");
        mTvPwdTips.setText(type == 2 ? "请输入旧密码" : type == 0 ? "请输入密码" : "");
        // Forgot-password is hidden only in notes mode.
        mTvForgetPwd.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        p.b(mEtInputPwd);
    }

    @Override
    public void initExtra() {

    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvForgetPwd:
                // Stops when StorageUtils.checkAvailable returns false; otherwise it opens
                // registration with bindPhone set to 2 and closes this screen.
                if (!StorageUtils.checkAvailable(this)) return;
                Intent intent = new Intent(this, RegisterAct.class);
                intent.putExtra("bindPhone", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.tvOk:
                // Modes other than -1 and 2, notes mode included, compare the input with pwd
                // exactly, with no trimming.
                if (type != -1 && type != 2 && !TextUtils.equals(pwd, mEtInputPwd.getText().toString())) {
                    ToastUtils.show("笔记密码不正确,请重新输入");
                    return;
                } else if (type == -1 && !TextUtils.equals(pwd, mEtInputPwd.getText().toString())) {
                    ToastUtils.show("密码不正确,请重新输入");
                    return;
                } else if (type == 2 && !oldPwdVerified && !TextUtils.equals(pwd, mEtInputPwd.getText().toString())) {
                    ToastUtils.show("密码不正确,请重新输入");
                    return;
                }
                // 第一步验证修改密码，未验证
                else if (type == 2 && !oldPwdVerified && TextUtils.equals(pwd, mEtInputPwd.getText().toString())) {
                    oldPwdVerified = true;
                    mEtInputPwd.setText("");
                    mEtInputPwd.setHint("请输入新密码");
                    mTvPwdTips.setText("新密码");
                    return;
                }
                else if(type == 2){
                    // 第二步验证修改密码，进行密码规则验证
                    if (TextUtils.isEmpty(mEtInputPwd.getText().toString())) {
                        ToastUtils.show("请输入密码");
                        return;
                    }
                    if (!PasswordValidator.isValid(mEtInputPwd.getText().toString())) {
                        ToastUtils.show("密码长度必须是6-16位字母数字组成!");
                        return;
                    }
                    if(!checkLogin()) return;
                    if(StorageUtils.savePassword(this,
                            Constants.getUserPath(this),
                            mEtInputPwd.getText().toString())){
                        ToastUtils.show("修改成功");
                        finish();
                        return;
                    }
                }
                // Reached by notes mode and mode -1 after the password matched, and by mode 2 when
                // saving failed; all of them stop here if checkLogin returns false.
                if(!checkLogin()) return;
                if (type == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else if (type == -1 && StorageUtils.writeFile(
                        this,
                        Constants.getUserPath(this) + ".isLoginPwd.txt",
                        !isSwitch?"yes":"nos"
                )) {
                    finish();
                }

        }
    }
}
