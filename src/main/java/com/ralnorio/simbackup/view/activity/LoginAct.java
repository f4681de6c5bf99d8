/*
 * Decides on each resume whether the user must enter a password. onResume reads the stored
 * password and a flag file, then either forwards to the main, register or create-password screen,
 * or leaves this screen up for entry. onViewClicked handles the next button, the eye toggle and
 * the forget link. As a TextWatcher, the activity marks the next button selected only while the
 * input has at least 6 characters.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.services.CustomServices;
import com.ralnorio.simbackup.widget.KeyboardLayout;
import com.zg.lib_common.Constants;

import modules.android.common.util.KeyboardUtils;
import modules.android.common.util.LogUtils;
import modules.android.common.util.ScreenUtil;
import modules.simbackup.app.contract.LoginView;
import modules.simbackup.app.presenter.EventReporter;
import modules.simbackup.app.presenter.LoginPresenter;
import modules.toolkit.helper.StorageUtils;
import modules.toolkit.helper.ToastUtils;

import java.io.File;

public class LoginAct extends BaseMvpActivity<LoginAct, LoginPresenter> implements LoginView, TextWatcher {

    public ImageView mIvLogo;
    public ImageView mIvPic;
    public EditText mEtInPwd;
    public View mVLine;
    public ImageView mIvInPwdEye;
    public Button mBtnNext;
    public TextView mTvForget;
    public NestedScrollView mLoginLl;
    public KeyboardLayout mMainLl;
    public boolean pwdVisible;
    public String pwd;
    public File pwdFile;
    /**
     * Text of the hidden .isLoginPwd.txt file in rootDir; it is read on every resume and decides
     * whether the password is asked for.
     */
    public String loginPwdFlag;

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mEtInPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paths are rebuilt in onResume, so routing is re-evaluated every time the activity
        // returns to the foreground.
        pwdFile = new File(rootDir.getAbsolutePath() + File.separator + ".isLoginPwd.txt");

        loginPwdFlag = StorageUtils.readFile(this, pwdFile);

        // Only presence is logged: the value is replaced by asterisks or an empty string.
        LogUtils.debug("文件加密密码：" + (TextUtils.isEmpty(StorageUtils.readFileText(this, Constants.getSupersimDirPath(this) + Constants.pwdFileName)) ? "" : "******"));
        // Lookup order: rootDir first, then the backup data path when that read is null or empty.
        pwd = StorageUtils.readFileText(this, rootDir.getAbsolutePath() + File.separator + Constants.pwdLoginFileName);
        if (TextUtils.isEmpty(pwd)) {
            LogUtils.debug("文件加密密码_1：" + pwd);
            pwd = StorageUtils.readFileText(this, Constants.getBackupDataPath(this) + Constants.pwdLoginFileName);
        }
        LogUtils.debug("文件加密密码：" + (TextUtils.isEmpty(pwd) ? "" : "******"));
        // A stored password of "000000" skips every other check, including the registration test.
        if (TextUtils.equals(pwd, "000000")) {
            Intent intent = new Intent(this, MainAct.class);
            startActivity(intent);
            finish();
        } else {
            if (!StorageUtils.isRegistered((Context) this)) {
                Intent intent = new Intent(this, RegisterAct.class);
                startActivity(intent);
                finish();
            } else {
                // Started for registered users before the password check, so it runs on each
                // resume whichever screen follows.
                CustomServices.startWithAction(this, "MOVE_DATE_2");
                if (!StorageUtils.hasPassword(this)) {
                    Intent intent = new Intent(this, CreatePwdAct.class);
                    startActivity(intent);
                    finish();
                } else {
                    // pwd cannot be "000000" here, so this branch is taken exactly when
                    // loginPwdFlag has text. The flag "nos" goes straight to MainAct; any other
                    // value leaves this screen up for password entry.
                    if (TextUtils.equals(pwd, "000000") || !TextUtils.isEmpty(loginPwdFlag)) {
                        if (TextUtils.isEmpty(loginPwdFlag)){
                            return;
                        }
                        if (TextUtils.equals(loginPwdFlag, "nos")){
                            Intent intent = new Intent(this, MainAct.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // An empty or missing flag file opens MainAct without asking for the
                        // password.
                        Intent intent = new Intent(this, MainAct.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        }
    }

    @Override
    public void initListener() {
        // When the keyboard opens, the code waits 100 ms and then scrolls mLoginLl to its own
        // bottom plus the bar height from ScreenUtil; closing the keyboard does nothing.
        mMainLl.setKeyboardListener((isShow, keyboardHeight) -> {
            if (isShow) {
                mLoginLl.postDelayed(() ->
                        mLoginLl.smoothScrollTo(0, mLoginLl.getBottom() + ScreenUtil.getBarHeight()), 100);
            }
        });
        mEtInPwd.addTextChangedListener(this);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    public void onViewClicked(View view) {
        String inPwd = mEtInPwd.getText().toString().trim();
        // The stored password is read again on each click, from the app directory and then the
        // backup path. This first path differs from the rootDir file used in onResume.
        String userPwd = StorageUtils.readFileText(this, Constants.getSupersimDirPath(this) + Constants.pwdLoginFileName);
        if (TextUtils.isEmpty(userPwd)) {
            userPwd = StorageUtils.readFileText(this, Constants.getBackupDataPath(this) + Constants.pwdLoginFileName);
        }
        switch (view.getId()) {

            case R.id.btnNext:
                KeyboardUtils.hideSoftInput(this);
                if (TextUtils.isEmpty(inPwd)) {
                    ToastUtils.show("请输密码!");
                } else {
                    // Exact match after trimming: input " 123456 " equals a stored "123456". The
                    // button's selected state is not checked, so inputs shorter than 6 characters
                    // are still compared.
                    if (TextUtils.equals(inPwd, userPwd)) {
                        //判断本地空间是否小于100M
                        if (!StorageUtils.hasEnoughSpace(this, 100)) {
                            // The space warning does not stop the login; the event report and
                            // navigation still follow.
                            ToastUtils.show("存储卡空间不足100M，请整理数据,以免影响使用");
                        }
                        EventReporter.getInstance().report("3000", "登录");
                        Intent intent = new Intent(this, MainAct.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.show("密码不正确!");
                    }
                }
                break;
            case R.id.ivInPwdEye:
                if (!pwdVisible) {
                    pwdVisible = true;
                    mEtInPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvInPwdEye.setSelected(true);
                } else {
                    pwdVisible = false;
                    mIvInPwdEye.setSelected(false);
                    mEtInPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor after the last character once the display mode has changed.
                mEtInPwd.setSelection(mEtInPwd.getText().length());
                break;

            case R.id.tvForget:
                if (StorageUtils.isRegistered((Context) this)) {
                    Intent forget = new Intent(this, RegisterAct.class);
                    // This screen is not finished here, so it remains beneath RegisterAct.
                    forget.putExtra("bindPhone", 2);
                    startActivity(forget);
                }
                break;
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps the button's selected state equal to length >= 6. Example: the sixth character selects
     * it, and deleting back to five deselects it. The second test cannot undo the first within one
     * call because it only fires below six.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!mBtnNext.isSelected()) {
            if (!TextUtils.isEmpty(s) && s.length() >= 6) {
                mBtnNext.setSelected(true);

            }
        }
        if (mBtnNext.isSelected()) {
            if (TextUtils.isEmpty(s) || s.length() < 6) {
                mBtnNext.setSelected(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
