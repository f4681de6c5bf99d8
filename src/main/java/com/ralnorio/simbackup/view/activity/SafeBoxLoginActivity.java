package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.ToastUtils;

import java.io.File;

/**
 * 保险箱输入密码界面
 */
public class SafeBoxLoginActivity extends BaseActivity{
    public ImageView mIvBack;
    public TextView mTvTitle;
    public PasswordEditText mEtInputPwd;
    public TextView mTvForgetPwd;
    public TextView mTvOk;
    public File pwdFile;
    public String savedPassword;

    @Override
    public int getLayoutId() {
        return R.layout.act_safe_box_login;
    }

    @Override
    public void initData() {
        pwdFile = new File(Constanst.getRootPath(this) + ".isSafePwd.txt");
        savedPassword = getIntent().getStringExtra("locationPwd");
        if (TextUtils.equals(savedPassword,"000000")) {
            startActivity(new Intent(this,SafeBoxClassifyListActivity.class));
            finish();
            return;
        }
        KeyboardUtils.showSoftInput(mEtInputPwd);
    }

    @Override
    public void initView() {
        mTvTitle.setText("保险箱");
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initPresenter() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvForgetPwd:
                ToastUtils.showToast("请到设置菜单中找回密码");
                break;
            case R.id.tvOk:
                if (!mEtInputPwd.getText().toString().matches("[A-Za-z0-9]{6,16}")) {
                    ToastUtils.showToast("密码长度必须是6-16位字母数字组成!");
                    return;
                }
                if (TextUtils.isEmpty(mEtInputPwd.getText().toString())) {
                    ToastUtils.showToast("请输入密码");
                    break;
                }
                if (!TextUtils.equals(savedPassword, mEtInputPwd.getText().toString())) {
                    ToastUtils.showToast("密码不正确,请重新输入");
                    break;
                }
                if (initSDCardPermission()) {
                    // 跳转到我的保险箱
                    startActivity(new Intent(this, SafeBoxClassifyListActivity.class));
                }
                finish();
                break;
        }
    }
}
