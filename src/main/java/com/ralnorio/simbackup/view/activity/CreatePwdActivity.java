/*
 * Lets the user set a login password in one of two modes. Digit mode takes a six-digit code
 * entered twice in VerificationCodeInputView. Mixed mode takes a letter-and-digit password typed
 * into two PasswordEditText fields. The "CHECK_TYPE" extra picks the starting mode, and only when
 * it is absent (-1) can tv_setup_password switch modes. A confirmed password is written by
 * FileUtils.createLocationLoginPwd under the package path or the root path, depending on whether a
 * login password already exists. After that, either PatternLockerActivity is opened or
 * PasswordManagerActivity.checkType is reset, and when "type" is 1200 an EventBusEntity with code
 * 1000 is posted.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RomUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.utils.keyboard.PreventKeyboardBlockUtil;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.VerifyUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码设置页面
 */
public class CreatePwdActivity extends BaseActivity implements TextWatcher, VerificationCodeInputView.OnInputListener {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tv_setup_password)
    TextView mTvSetupPassword;
    @BindView(R.id.tvTitleName)
    TextView mTvTitleName;
    @BindView(R.id.vciv_et)
    VerificationCodeInputView mVcivEt;
    @BindView(R.id.etInPwd)
    PasswordEditText mEtInPwd;
    @BindView(R.id.etConfirmPwd)
    PasswordEditText mEtConfirmPwd;
    @BindView(R.id.btnNext)
    Button mBtnNext;
    @BindView(R.id.ll_mixed_cipher)
    LinearLayout mLlMixedCipher;
    @BindView(R.id.tvNoCodePwd)
    TextView mTvNoCodePwd;
    /**
     * Value of the "CHECK_TYPE" extra: 1 starts in mixed mode, any other value in digit mode, and
     * -1 (extra absent) also enables switching modes.
     */
    private int setPasswordType;
    /**
     * True means digit mode; it decides whether the stored password comes from mEtInPwd or from
     * numberCode2.
     */
    private boolean isCheckPassWord;
    /**
     * Value of the "type" extra, -1 when absent. Only -1 and 1200 let a completed digit code be
     * saved directly from onComplete.
     */
    private int actionType;
    /**
     * Set once the second digit code has been entered; cleared only by a mode switch.
     */
    private boolean isComplete;
    private String numberCode1, numberCode2;
    /**
     * Counts completed digit entries. At 0 the next code is the first entry; from 1 on, each code
     * is taken as the confirmation.
     */
    private int inputCount;

    @Override
    protected int getLayoutId() {
        return R.layout.act_create_pwd;
    }


    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        SpannableString spannableString = new SpannableString(getString(R.string.confirm_password) + getString(R.string.letter_digit_mixing));
        // Sets the text from index 5 to 24 to 12dp. The two joined strings must together be at
        // least 24 characters long, or setSpan throws.
        spannableString.setSpan(new AbsoluteSizeSpan(ConvertUtils.dp2px(12)), 5, 24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mEtInPwd.setHint(spannableString);

    }

    @Override
    protected void initData() {
        isCheckPassWord = getIntent().getBooleanExtra("CHECK_TYPE_1", false);
        setPasswordType = getIntent().getIntExtra("CHECK_TYPE", -1);
        actionType = getIntent().getIntExtra("type", -1);
        // Overrides the value just read from "CHECK_TYPE_1", so the mode depends on CHECK_TYPE
        // alone: 1 gives mixed mode, anything else digit mode.
        isCheckPassWord = setPasswordType != 1 ? true : false;

        mLlMixedCipher.setVisibility(setPasswordType == 1 ? View.VISIBLE : View.GONE);
        mVcivEt.setVisibility(setPasswordType == 1 ? View.GONE : View.VISIBLE);

        mTvTitleName.setText(getString(setPasswordType == 1 ? R.string.set_mixing_password : R.string.set_digit_password));
        // Reduces to setPasswordType == 1, which labels the switch with the digit-password text
        // while in mixed mode.
        mTvSetupPassword.setText(setPasswordType != -1 && setPasswordType == 1 ? getString(R.string.digit_password) : getString(R.string.mixing_password));
        mTvSetupPassword.setVisibility(setPasswordType == -1 ? View.VISIBLE : View.INVISIBLE); //是否显示 切换密码类型

        // With no CHECK_TYPE the back arrow starts hidden and appears only after the first digit
        // code is entered.
        mIvBack.setVisibility(setPasswordType != -1 ? View.VISIBLE : View.GONE);
        if (setPasswordType == 1) {
            mBtnNext.setVisibility(View.VISIBLE);
            KeyboardUtils.showSoftInput(mEtInPwd);
        } else {
            mBtnNext.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        mEtInPwd.addTextChangedListener(this);
        mEtConfirmPwd.addTextChangedListener(this);
        mVcivEt.setOnInputListener(this);
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(mBtnNext).register();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first creation.
        getPassword();
    }

    @OnClick({R.id.ivBack, R.id.tv_setup_password, R.id.tvNoCodePwd, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // In digit mode opened without CHECK_TYPE, back does not close the screen. It
                // returns to the first-entry step: the counter and both codes reset, the input is
                // cleared and the mode switch reappears.
                if (!isCheckPassWord || setPasswordType != -1) {
                    finish();
                } else {
                    inputCount = 0;
                    numberCode1 = "";
                    numberCode2 = "";
                    mTvTitleName.setText(getString(R.string.set_digit_password));
                    mIvBack.setVisibility(View.GONE);
                    mVcivEt.clearCode();
                    mTvSetupPassword.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_setup_password: //切换密码类型
                setPasswordType();
                break;
            case R.id.btnNext:
                // On Huawei ROMs the keyboard is hidden from both fields before the next step.
                if (RomUtils.isHuawei()) {
                    KeyboardUtils.hideSoftInput(mEtInPwd);
                    KeyboardUtils.hideSoftInput(mEtConfirmPwd);
                }
                String password = mEtInPwd.getText().toString();
                String confirmPassword = mEtConfirmPwd.getText().toString();
                // The password must pass VerifyUtils.isPassword and match the confirmation
                // exactly; either failure shows a toast and stops.
                if (!VerifyUtils.isPassword(password)) {
                    ToastUtils.showToast(getString(R.string.password_must_contain_letter_digit));
                    return;
                }
                if (!TextUtils.equals(password, confirmPassword)) {
                    ToastUtils.showToast(getString(R.string.two_password_inconsistent));
                    return;
                }
                String path;
                // If no login password exists yet, the file goes under the package path; otherwise
                // it goes under the root path.
                if (!FileUtils.getLoginPassword(this))
                    path = Constanst.getPackagePath(this);
                else
                    path = Constanst.getRootPath(this);
                boolean isCanCreatePwdFile = FileUtils.createLocationLoginPwd(this, path, !isCheckPassWord ? mEtInPwd.getText().toString() : numberCode2);
                if (isCanCreatePwdFile) {
                    // For an 11-character phone number, substring(5) keeps the last six
                    // characters; a number shorter than 5 characters makes substring throw.
                    FileUtils.createLocationPwd(this, path, "UKey" + FileUtils.getMobilePhone(this).substring(5));//取后六位
                    ToastUtils.showToast(getString(R.string.create_success));
                    // The pattern lock is set up next only on a first-time flow (no CHECK_TYPE)
                    // when no pattern password exists; otherwise PasswordManagerActivity.checkType
                    // is reset.
                    if (setPasswordType == -1 && TextUtils.isEmpty(loginPatternPassword)) {
                        startActivity(new Intent(this, PatternLockerActivity.class));
                    } else
                        PasswordManagerActivity.checkType = -1;

                    if (actionType == 1200) {
                        EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1000));
                    }
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.create_failure));
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables the next button once the field being edited holds at least 6 characters.
        if (!mBtnNext.isSelected() && !TextUtils.isEmpty(s) && s.length() >= 6) {
            mBtnNext.setSelected(true);
        }
        // Since && binds tighter than ||, any length under 6 deselects the button. For example,
        // deleting the sixth character deselects it again. The check uses whichever field was
        // edited last.
        if (mBtnNext.isSelected() && TextUtils.isEmpty(s) || s.length() < 6) {
            mBtnNext.setSelected(false);
        }
    }


    @Override
    public void onComplete(String numberCode) {
        // The first full code is saved and the input cleared for re-entry. Each later code
        // overwrites numberCode2, so after a mismatch the user simply types the confirmation
        // again.
        if (inputCount < 1) {
            numberCode1 = numberCode;
            inputCount++;
            mVcivEt.clearCode();
            mIvBack.setVisibility(View.VISIBLE);
            mTvTitleName.setText(getString(R.string.number_password_again));
        } else {
            numberCode2 = numberCode;
            isComplete = true;
            mBtnNext.setSelected(true);
        }
        // Saving directly from here happens only for type -1 or 1200; other types just record the
        // codes and select the button.
        if (actionType == 1200 || actionType == -1) {
            if (!VerifyUtils.isNumeric(numberCode)) {
                ToastUtils.showToast(getString(R.string.password_length_six_digit));
            } else {
                // The first code entered never reaches this check, because isComplete is only set
                // on the second entry.
                if (isComplete) {
                    if (!TextUtils.equals(numberCode1, numberCode2)) {
                        ToastUtils.showToast(getString(R.string.two_password_inconsistent));
                        return;
                    }
                    String path;
                    if (!FileUtils.getLoginPassword(this))
                        path = Constanst.getPackagePath(this);
                    else
                        path = Constanst.getRootPath(this);
                    if (FileUtils.createLocationLoginPwd(this, path, numberCode)) { // 判断能否创建密码文件
                        // Type -1 repeats the next-button success path, including the UKey file.
                        // Type 1200 skips the UKey file, posts the code-1000 event and finishes.
                        if (actionType == -1) {
                            FileUtils.createLocationPwd(this, path, "UKey" + FileUtils.getMobilePhone(this).substring(5));//取后六位
                            ToastUtils.showToast(getString(R.string.create_success));
                            if (setPasswordType == -1 && TextUtils.isEmpty(loginPatternPassword)) {
                                startActivity(new Intent(CreatePwdActivity.this, PatternLockerActivity.class));
                            } else {
                                PasswordManagerActivity.checkType = -1;
                            }
                            finish();
                        } else {
                            EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1000));
                            finish();
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.create_failure));
                    }
                }
            }
        }
    }

    @Override
    public void onInput(String numberCode) {
        if (inputCount > 1 && numberCode.length() < 6) {
            mBtnNext.setSelected(false);
        }
    }

    /**
     * Switches between the two modes and resets the other mode's input. Entering digit mode clears
     * both text fields, both codes, the counter and isComplete, so a half-finished entry cannot
     * carry over.
     */
    private void setPasswordType() {
        if (!isCheckPassWord) {
            isCheckPassWord = true;
            mTvTitleName.setText(getString(R.string.set_digit_password));
            mTvSetupPassword.setText(getString(R.string.set_mixing_password));
            mVcivEt.setVisibility(View.VISIBLE);
            mLlMixedCipher.setVisibility(View.GONE);

            mEtInPwd.setText("");
            mEtConfirmPwd.setText("");
            mBtnNext.setVisibility(View.GONE);
            //重置
            numberCode2 = null;
            numberCode1 = null;
            inputCount = 0;
            isComplete = false;
            KeyboardUtils.hideSoftInput(this);
        } else {
            // The keyboard helper is unregistered before it is registered again with mBtnNext, so
            // only one registration stays active.
            PreventKeyboardBlockUtil.getInstance(this).unRegister();
            isCheckPassWord = false;
            mTvTitleName.setText(getString(R.string.set_mixing_password));
            mTvSetupPassword.setText(getString(R.string.set_digit_password));
            mVcivEt.setVisibility(View.GONE);
            mVcivEt.clearCode();
            mLlMixedCipher.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.VISIBLE);
            PreventKeyboardBlockUtil.getInstance(this).setBtnView(mBtnNext).register();
            KeyboardUtils.showSoftInput(mEtInPwd);
        }
        // Both branches hide the back arrow, because a switch always starts a fresh first entry.
        mIvBack.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
