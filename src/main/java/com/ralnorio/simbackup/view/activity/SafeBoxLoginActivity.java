/*
 * Gates entry to the safe box behind a password. initData decides first: a password extra of
 * "000000" goes straight to the classify list. An open pattern lock hands over to
 * PatternLockerActivity unless the intent marks a return from there. Otherwise the keyboard opens
 * on the password field. A tap on OK checks the typed text against the form rule and the saved
 * password, then either opens the classify list or just closes.
 */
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
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.VerifyUtils;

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
    private boolean mIsForeground;

    @Override
    public int getLayoutId() {
        return R.layout.act_safe_box_login;
    }

    @Override
    public void initData() {
        pwdFile = new File(Constanst.getRootPath(this) + ".isSafePwd.txt");
        // The password comes from the intent extra. When it is absent or empty, it is replaced
        // below by the base class's loginPwd, read after getPassword has run.
        savedPassword = getIntent().getStringExtra("locationPwd");
        if (TextUtils.equals(savedPassword,"000000")) {
            startActivity(new Intent(this,SafeBoxClassifyListActivity.class));
            finish();
            return;
        }
        // Kept for the OK handler: when true, a correct password only closes this screen and does
        // not open the classify list.
        mIsForeground = getIntent().getBooleanExtra("mIsForeground", false);
        getPassword();
        if (TextUtils.isEmpty(savedPassword)) {
            savedPassword = loginPwd;
        }
        // 开启图案锁时先用图案解锁，图案界面的"使用密码"带 CHECK_STATUS=1 回到这里
        if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open") && getIntent().getIntExtra("CHECK_STATUS", -1) != 1) {
            Intent intent = new Intent(this, PatternLockerActivity.class);
            intent.putExtra(PatternLockerActivity.TYPE, PatternLockerActivity.TYPE_6);
            intent.putExtra(PatternLockerActivity.PASSWORD, loginPatternPassword);
            // The pattern screen is told which kind of fallback password exists, picked by
            // VerifyUtils.isNumeric on savedPassword.
            intent.putExtra(PatternLockerActivity.PASSWORD_TYPE, VerifyUtils.isNumeric(savedPassword) ? getString(R.string.digit_password) : getString(R.string.mixing_password));
            startActivity(intent);
            // This screen finishes so the pattern screen takes its place instead of sitting on top
            // of it.
            finish();
            return;
        }
        KeyboardUtils.showSoftInput(mEtInputPwd);
    }

    @Override
    public void initView() {
        mTvTitle.setText("保险箱");
        mEtInputPwd.setVisibility(View.VISIBLE);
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
                // The form check runs before any comparison. It allows 6 to 16 ASCII letters or
                // digits, so "abc12" (5 characters) or "abc_123" is rejected here.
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
                // The classify list opens only when not in foreground mode and
                // initSDCardPermission returns true. Either way, a correct password then finishes
                // this screen.
                if (!mIsForeground && initSDCardPermission()) {
                    // 跳转到我的保险箱
                    startActivity(new Intent(this, SafeBoxClassifyListActivity.class));
                }
                finish();
                break;
        }
    }
}
