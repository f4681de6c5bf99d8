/*
 * Gates entry to the app behind the stored login password. On each resume it loads the saved
 * passwords. It then either hands off to PatternLockerActivity when the pattern switch reads
 * 'open', or shows a digit-code box or a text field depending on whether the password is numeric.
 * A match from either input goes through startActivity(), which opens MainActivity or, with
 * mIsForeground, only finishes.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.contract.LoginContract;
import com.ralnorio.simbackup.presenter.BatchInsertUserInfoPresenter;
import com.ralnorio.simbackup.presenter.LoginPresenter;
import com.ralnorio.simbackup.utils.keyboard.PreventKeyboardBlockUtil;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.VerifyUtils;

/**
 * description :登录界面
 */
public class LoginActivity extends BaseMvpActivity<ViewDataBinding, LoginActivity, LoginPresenter> implements LoginContract.ILoginView, TextWatcher, VerificationCodeInputView.OnInputListener {
    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(R.id.etInPwd)
    EditText mEtInPwd;
    @BindView(R.id.ivInPwdEye)
    ImageView mIvInPwdEye;
    @BindView(R.id.btnNext)
    Button mBtnNext;
    @BindView(R.id.tvForget)
    TextView mTvForget;
    @BindView(R.id.ivPic)
    ImageView mIvPic;
    @BindView(R.id.tv_login_type)
    TextView mTvLoginType;
    @BindView(R.id.vLine)
    View mVLine;
    @BindView(R.id.vLine2)
    View mVLine2;
    @BindView(R.id.vciv_et)
    VerificationCodeInputView mVcivEt;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    /**
     * True while the password text is shown in clear; the eye icon toggles it.
     */
    private boolean isPwd;
    /**
     * Label of the password kind passed to the pattern screen: the digit label when loginPwd is
     * non-empty and numeric, the mixed label otherwise.
     */
    private String passwordType;
    /**
     * Set from the 'mIsForeground' extra. When true, success finishes instead of opening
     * MainActivity, and onResume skips the password-set check.
     */
    private boolean mIsForeground = false;
    /**
     * Selects pattern type 6 instead of 0 for the automatic pattern hand-off.
     */
    private boolean mIsModuleType = false;
    /**
     * Set from 'CHECK_STATUS', default -1. The value 1 turns off the automatic pattern hand-off
     * and lets the keyboard open.
     */
    private int checkStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_login;
    }


    @Override
    protected void initView() {
        mVcivEt.setOnInputListener(this);

    }

    @Override
    protected void initData() {
        mIsForeground = getIntent().getBooleanExtra("mIsForeground", false);
        mIsModuleType = getIntent().getBooleanExtra("mIsModuleType", false);
        checkStatus = getIntent().getIntExtra("CHECK_STATUS", -1);

        // The field starts masked; the eye toggle flips it later.
        mEtInPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initEvent() {
        PreventKeyboardBlockUtil.getInstance(this)
                .setBtnView(mBtnNext)
                .register();

        //输入监听
        mEtInPwd.addTextChangedListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Called before any branch below reads loginPwd or loginPatternPassword.
            getPassword();//获取密码

            if (mIsForeground) {
                // Once the pattern screen is launched this activity has already finished, so the
                // rest must not run.
                if (isGestureLogin()) return;
                startOtherLogin();
                visibleGestureView();
            } else {
                if (!getCurrentLoginPwdStatus()) {//未设置密码
                    return;
                }

                if (isGestureLogin()) return;

                startOtherLogin();
                visibleGestureView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示手势
     */
    private void visibleGestureView() {
        if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open")) {
            mTvLoginType.setVisibility(View.VISIBLE);
            mTvLoginType.setText(getString(R.string.pattern_password));
            mVLine2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 手势登录
     */
    private boolean isGestureLogin() {
        // Example: with the switch 'open' and CHECK_STATUS absent (-1), the pattern screen opens;
        // with CHECK_STATUS 1 this returns false and the caller falls back to typed entry.
        if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open") && checkStatus != 1) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, PatternLockerActivity.class);
            bundle.putInt("PATTER_TYPE", mIsModuleType ? 6 : 0);
            bundle.putString("PASSWORD", loginPatternPassword);

            // Computed here because startOtherLogin, which otherwise sets it, does not run on this
            // path.
            passwordType = !TextUtils.isEmpty(loginPwd) && VerifyUtils.isNumeric(loginPwd) ? getString(R.string.digit_password) : getString(R.string.mixing_password);

            bundle.putString("PASSWORD_TYPE", passwordType);
            bundle.putBoolean("mIsForeground", mIsForeground);
            intent.putExtras(bundle);
            this.startActivity(intent);
            finish();
            return true;
        }
        return false;

    }


    /**
     * 其余登入
     */
    private void startOtherLogin() {
        // Numeric passwords use the code view, which reports a finished entry through onComplete,
        // so the Next button is hidden.
        if (!TextUtils.isEmpty(loginPwd) && VerifyUtils.isNumeric(loginPwd)) {//数字密码
            passwordType = getString(R.string.digit_password);
            mLlEdit.setVisibility(View.GONE);
            mVcivEt.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            mVcivEt.showSoftInput();
        } else {
            mLlEdit.setVisibility(View.VISIBLE);
            passwordType = getString(R.string.mixing_password);
            mVcivEt.setVisibility(View.GONE);
            // With the pattern switch open and checkStatus not 1, the keyboard stays closed.
            if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open") && checkStatus != 1)
                return;
            KeyboardUtils.showSoftInput(mEtInPwd);
        }
    }


    @OnClick({R.id.ivInPwdEye, R.id.btnNext, R.id.tvForget, R.id.tv_login_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivInPwdEye:
                if (!isPwd) {
                    isPwd = true;
                    mEtInPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvInPwdEye.setSelected(true);
                } else {
                    isPwd = false;
                    mIvInPwdEye.setSelected(false);
                    mEtInPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end after the transformation changes.
                mEtInPwd.setSelection(mEtInPwd.getText().length());
                break;
            case R.id.btnNext:
                // Both checks use the trimmed text, so ' 123456 ' matches a stored '123456'.
                if (TextUtils.isEmpty(mEtInPwd.getText().toString().trim())) {
                    ToastUtils.showToast(getResources().getString(R.string.please_password));
                    return;
                }
                if (!TextUtils.equals(mEtInPwd.getText().toString().trim(), loginPwd)) {
                    ToastUtils.showToast(getResources().getString(R.string.incorrect_password));
                    return;
                }
                startActivity();
                break;
            case R.id.tvForget:
                // Recovery opens registration with bindPhone 2 only when
                // FileUtils.checkLocationMobilePhone passes; otherwise the tap does nothing.
                if (FileUtils.checkLocationMobilePhone(this)) {
                    Intent intentThree = new Intent(this, RegisterActivity.class);
                    intentThree.putExtra("bindPhone", 2);
                    this.startActivity(intentThree);
                }
                break;
            case R.id.tv_login_type:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, PatternLockerActivity.class);
                // The manual switch always uses pattern type 0 and the passwordType already set,
                // unlike the automatic hand-off.
                bundle.putInt("PATTER_TYPE", 0);
                bundle.putString("PASSWORD", loginPatternPassword);
                bundle.putString("PASSWORD_TYPE", passwordType);
                bundle.putBoolean("mIsForeground", mIsForeground);
                intent.putExtras(bundle);
                this.startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay up over the next screen.
        KeyboardUtils.hideSoftInput(mEtInPwd);
    }


    private void startActivity() {
        // Low space only shows a warning; login still goes ahead.
        if (!FileUtils.checkSdCardSpace(this, FileUtils.MB)) {
            ToastUtils.showToast(getResources().getString(R.string.insufflcient_storage));
        }

        //使用次数埋点
        BatchInsertUserInfoPresenter.getInstance().batchInsertUserInfo("3000", "登录");


        // With mIsForeground, finishing brings back the screen underneath; otherwise MainActivity
        // is opened first.
        if (mIsForeground) {
            finish();
        } else {
            this.startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess() {

    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //按钮是否可选状态
        if (!mBtnNext.isSelected() && !TextUtils.isEmpty(charSequence) && charSequence.length() >= 6) {
            mBtnNext.setSelected(true);
        }
        // Example: six characters select the button, and deleting down to five deselects it. The
        // first test runs only while the button is unselected; this one clears it for any length
        // under six.
        if ((mBtnNext.isSelected() && TextUtils.isEmpty(charSequence)) || charSequence.length() < 6) {
            mBtnNext.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    @Override
    public void onBackPressed() {
        // Back exits the whole app instead of returning to a previous screen.
        AppUtils.exitApp();
    }

    @Override
    public void onInput(String input) {
    }


    /**
     * 输入完成监听
     *
     * @param content 输入框输入内容
     */
    @Override
    public void onComplete(String content) {
        // The code view's full entry must equal loginPwd exactly; a mismatch clears the boxes for
        // a new attempt.
        if (!TextUtils.equals(content, loginPwd)) { //校验数字密码
            mVcivEt.clearCode();
            ToastUtils.showToast(getResources().getString(R.string.incorrect_password));
            return;
        }
        startActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
