/*
 * Gates a notebook behind the stored login password. Each resume reads the notebook name and
 * CHECK_STATUS from the intent, then either hands off to PatternLockerActivity or shows one of two
 * entry modes. Numeric passwords use the code input view: onInput keeps password current and
 * onComplete checks it. Other passwords use the text field, which is checked when confirm is
 * tapped. Both paths end in enterNotes, which on a match sets a flag in WeakRefHolder, posts an
 * EventBus event and closes the screen, while leaving by back clears
 * BaseApplication.firstNoteBookLock.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.utils.WeakRefHolder;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.VerifyUtils;

import org.greenrobot.eventbus.EventBus;

public class NotesBookAddLockActivity extends BaseActivity implements VerificationCodeInputView.OnInputListener {
    @BindView(R.id.iv_Back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;
    @BindView(R.id.vciv_et)
    VerificationCodeInputView mVcivEt;
    @BindView(R.id.tv_error_tips)
    TextView mTvErrorTips;
    @BindView(R.id.tv_forgot_password)
    TextView mTvForgotPassword;
    @BindView(R.id.tv_gestures_password)
    TextView mTvGesturesPassword;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Candidate password, filled from the code view while typing or from the text field on
     * confirm; set to null after a wrong attempt.
     */
    private String password;
    /**
     * CHECK_STATUS from the launching intent, -1 when the extra is absent; only -1 allows the
     * pattern-lock redirect in onResume.
     */
    private int checkStatus;
    private String notesBookName;
    private String passwordType;

    @Override
    protected int getLayoutId() {
        return R.layout.passwora_verification;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.nav_icon_lock), null, null, null);
        mTvTitle.setCompoundDrawablePadding(ConvertUtils.dp2px(10));
    }

    @Override
    protected void initData() {
        KeyboardUtils.fixAndroidBug5497(this);
    }

    @Override
    protected void initEvent() {
        mVcivEt.setOnInputListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getPassword() runs before loginPwd and loginPatternPassword are read below, both in the
        // redirect and in the choice of entry mode.
        getPassword();
        // Read on every resume, not only at creation, so the title and the extras passed on follow
        // the current intent.
        notesBookName = getIntent().getStringExtra("notesBookName");
        mTvTitle.setText(notesBookName);
        checkStatus = getIntent().getIntExtra("CHECK_STATUS", -1);
        // With the pattern lock switch set to "open" and no CHECK_STATUS extra, this screen is
        // skipped and PatternLockerActivity gets type 4, the notebook name, the pattern password
        // and a label naming a digit or mixed password. This activity then finishes, and the
        // return keeps the views and keyboard below from being set up for a closing screen.
        if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open") && checkStatus == -1) {
            Intent intent = new Intent(this, PatternLockerActivity.class);
            intent.putExtra("PATTER_TYPE", 4);
            intent.putExtra("NOTE_BOOK_NAME", notesBookName);
            intent.putExtra("PASSWORD", loginPatternPassword);
            intent.putExtra("PASSWORD_TYPE", getString(VerifyUtils.isNumeric(loginPwd) ? R.string.digit_password : R.string.mixing_password));
            startActivity(intent);
            finish();
            return;
        }

        if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open")) {
            mTvGesturesPassword.setVisibility(View.VISIBLE);
        }
        // An all-digit login password uses the code view, which checks itself through onComplete,
        // so the confirm button is hidden; otherwise the text field is shown and confirm is the
        // only trigger.
        if (VerifyUtils.isNumeric(loginPwd)) {
            mVcivEt.setVisibility(View.VISIBLE);
            mTvConfirm.setVisibility(View.GONE);
            mVcivEt.showSoftInput();
        } else {
            mEtPassword.setVisibility(View.VISIBLE);
            KeyboardUtils.showSoftInput(mEtPassword);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened in onResume so it does not stay up over the next screen.
        KeyboardUtils.hideSoftInput(mEtPassword);
    }

    @OnClick({R.id.iv_Back, R.id.tv_forgot_password, R.id.tv_gestures_password, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                // The flag is cleared on both exit routes, this button and the system back key in
                // onBackPressed.
                BaseApplication.firstNoteBookLock = false;
                finish();
                break;
            case R.id.tv_forgot_password:
                ToastUtils.showToast(getString(R.string.ple_settings_retrieve_password));
                break;
            case R.id.tv_gestures_password:
                // Same hand-off as the automatic redirect in onResume, started by hand when the
                // gesture option is visible.
                Intent intent = new Intent(this, PatternLockerActivity.class);
                intent.putExtra("PATTER_TYPE", 4);
                intent.putExtra("NOTE_BOOK_NAME", notesBookName);
                intent.putExtra("PASSWORD", loginPatternPassword);
                intent.putExtra("PASSWORD_TYPE", getString(VerifyUtils.isNumeric(loginPwd) ? R.string.digit_password : R.string.mixing_password));
                startActivity(intent);
                finish();
                break;
            case R.id.tv_confirm:
                // Trimmed, so leading or trailing spaces typed in the field never count toward the
                // match.
                password = mEtPassword.getText().toString().trim();
                enterNotes();
                break;

        }
    }

    private void enterNotes() {
        // TextUtils.equals accepts null, so a null password, such as after a failed try, simply
        // fails the match. On failure the stored attempt and the code view are both cleared so the
        // next entry starts empty.
        if (!TextUtils.equals(password, loginPwd)) {
            password = null;
            mVcivEt.clearCode();
            ToastUtils.showToast(getResources().getString(R.string.incorrect_password));
            return;
        }
        // On success, key "4" is set to true in WeakRefHolder and an EventBusEntity carrying 1800
        // is posted before the screen closes.
        WeakRefHolder.Companion.getINSTANCE().saveData("4", true);
        EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1800));
        finish();
    }

    @Override
    public void onComplete(String password) {
        this.password = password;
        enterNotes();
    }

    @Override
    public void onInput(String password) {
        // Tracks partial input only; nothing is compared until onComplete fires.
        this.password = password;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BaseApplication.firstNoteBookLock = false;
    }
}
