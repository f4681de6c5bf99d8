/*
 * Asks the user for the app password before one of several protected actions, picked by the
 * integer type extra, and then carries out the action or hands off to another screen. initData
 * reads the intent extras and fills the title, hint, tips and button text from type. onResume
 * shows either the text field or the code view, depending on whether the stored password pwd is
 * numeric, and may jump straight to pattern-lock verification. Text entry is checked when the OK
 * button is tapped and digit entry in onComplete; both then call startActivity(), which performs
 * the action for the current type. For type 2 the same inputs are used twice in a row, first for
 * the old password and then for the new one, tracked by isNewPwd.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.widget.PasswordEditText;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.VerifyUtils;

import org.greenrobot.eventbus.EventBus;

public class VerifyPwdActivity extends BaseActivity implements TextWatcher, VerificationCodeInputView.OnInputListener {
    /**
     * Key of the intent extra that fills type; initData reads the same key "type" as a literal.
     */
    public static final String ACTION_TYPE = "type";
    @BindView(R.id.ivBack)
    ImageView mIvBack; //返回
    @BindView(R.id.tvTitle)
    TextView mTvTitle; //标题
    @BindView(R.id.etInputPwd)
    PasswordEditText mEtInputPwd; //编辑框
    @BindView(R.id.tvForgetPwd)
    TextView mTvForgetPwd; //忘记密码
    @BindView(R.id.tvOk)
    TextView mTvOk; //确定
    @BindView(R.id.tvPwdTips)
    TextView mTvPwdTips; //提示语
    @BindView(R.id.ivSetup)
    ImageView mIvSetup;
    @BindView(R.id.ivPhoto)
    ImageView mIvPhoto;
    @BindView(R.id.tv_gestures_password)
    TextView mTvGesturesPassword;
    @BindView(R.id.vciv_et)
    VerificationCodeInputView mVcivEt; //数字键盘输入

    /**
     * Set to true only after the old password is accepted during a change; from then on the same
     * inputs collect the new password and the match against pwd is skipped.
     */
    private boolean isNewPwd; //是否是新密码
    private boolean isSwitch; // 是否启用
    /**
     * Mode selector from the "type" extra, -1 when absent; the values handled here are -1, 0, 2,
     * 1100, 1200, 1300, 2500 and 3600, and the label getters, onResume and startActivity all
     * branch on it.
     */
    private int type;
    /**
     * Besides being compared with the input, it picks the input style: a numeric value shows the
     * code view, anything else shows the text field.
     */
    private String pwd; //密码
    /**
     * Latest code from the code view; startActivity saves it for type 2 when the text field is
     * empty.
     */
    private String digitPassword;
    private int actionNotPattenr;
    public static final String ACTION_NOT_PATTENR = "ACTION_NOT_PATTENR";
    /**
     * Forwarded unchanged to PatternLockerActivity as PATTER_TYPE when type is 1300.
     */
    private int patternType;
    /**
     * This flag and setPasswordType are passed back to CreatePasswordActivity as CHECK_TYPE_1 and
     * CHECK_TYPE when type is 1200.
     */
    private boolean isCheckPassWord;
    private int setPasswordType;
    /**
     * Stays -1 when no CHECK_STATUS extra is given, and that is the only case in which onResume
     * forwards straight to the pattern screen.
     */
    private int checkStatus;
    /**
     * The position and notesBook are passed to the pattern screen and also sent in the unlock
     * event for type 1100.
     */
    private int position;
    private NotesBookEntity notesBook;

    /**
     * Starts digitPassword as an empty string, so the type 2 fallback in startActivity has a
     * non-null value before any code is entered.
     */
    public VerifyPwdActivity() {
        this.digitPassword = "";
    }

    @Override
    protected void initView() {
        KeyboardUtils.fixAndroidBug5497(this);
    }

    @Override
    protected void initData() {
        this.actionNotPattenr = getIntent().getIntExtra("ACTION_NOT_PATTENR", -1);
        this.patternType = getIntent().getIntExtra("PATTER_TYPE", -1);
        this.isCheckPassWord = getIntent().getBooleanExtra("CHECK_TYPE_1", false);
        this.setPasswordType = getIntent().getIntExtra("CHECK_TYPE", -1);
        this.checkStatus = getIntent().getIntExtra("CHECK_STATUS", -1);
        this.position = getIntent().getIntExtra("position", 0);
        this.notesBook = (NotesBookEntity) getIntent().getParcelableExtra("notes_book");
        this.pwd = getIntent().getStringExtra("pwd");
        // type and isSwitch must be read before the setters below, because getHint, getTitles,
        // getTipsOut, getVisibility and getButtonText all branch on them.
        this.type = getIntent().getIntExtra("type", -1);
        this.isSwitch = getIntent().getBooleanExtra("isSwitch", false);
        mEtInputPwd.setHint(getHint()); //编辑输入框提示语
        mTvTitle.setText(getTitles()); //标题提示语
        mTvPwdTips.setText(getTipsOut()); //提示语
        mTvForgetPwd.setVisibility(getVisibility()); //忘记密码
        mTvOk.setText(getButtonText());
    }

    @Override
    protected void initEvent() {
        mEtInputPwd.addTextChangedListener(this);
        mVcivEt.setOnInputListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPassword();
        // Only one input is made visible. When pwd is all digits the code view is shown and the OK
        // button is hidden, because onComplete checks the code itself. Otherwise the text field is
        // shown and is checked by the OK button.
        if (VerifyUtils.isNumeric(pwd)) {
            mVcivEt.setVisibility(View.VISIBLE);
            mTvOk.setVisibility(View.GONE);
        } else {
            mEtInputPwd.setVisibility(View.VISIBLE);
        }

        // True for every type except -1, 2, 1200 and 1300; those four skip the pattern-lock checks
        // and only open the keyboard. For example, type 1100 with the pattern switch "open" and no
        // CHECK_STATUS extra goes to PatternLockerActivity, while type 2 just gets the keyboard.
        if (!(type == -1 || type == 2 || type == 1200 || type == 1300) || type == 3600) {
            // With the pattern switch open and checkStatus at its default -1, this screen is
            // replaced at once by the pattern screen; finish() removes it from the back stack. The
            // extras match those sent by the gesture-password link in onViewClicked.
            if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open") && checkStatus == -1) {
                Intent intent = new Intent(this, PatternLockerActivity.class);
                if (type == 2500) {
                    intent.putExtra("PATTER_TYPE", 7);
                } else if (type == 3600) {
                    intent.putExtra("PATTER_TYPE", 8);
                } else {
                    intent.putExtra("PATTER_TYPE", 5);
                }
                intent.putExtra("NOTES_BOOK", notesBook);
                intent.putExtra("NOTES_BOOK_POSITION", position);
                intent.putExtra("PASSWORD_TYPE", getString(VerifyUtils.isNumeric(loginPwd) ? R.string.digit_password : R.string.mixing_password));
                intent.putExtra("PASSWORD", loginPatternPassword);
                startActivity(intent);
                finish();
            } else if (TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open")) {
                if (!VerifyUtils.isNumeric(pwd)) {
                    KeyboardUtils.showSoftInput(mEtInputPwd);
                } else {
                    mVcivEt.showSoftInput();
                }
                mTvGesturesPassword.setVisibility(View.VISIBLE);
                mTvGesturesPassword.setText(getString(R.string.gestures_Password));
            } else if (!TextUtils.equals(FileUtils.getPatternLockSwitchTag(this), "open")) {
                if (!VerifyUtils.isNumeric(pwd)) {
                    KeyboardUtils.showSoftInput(mEtInputPwd);
                } else {
                    mVcivEt.showSoftInput();
                }
            }
        } else {
            if (!VerifyUtils.isNumeric(pwd)) {
                KeyboardUtils.showSoftInput(mEtInputPwd);
            } else {
                mVcivEt.showSoftInput();
            }
        }
    }

    /**
     * The forgot-password link is hidden only for type 0.
     */
    private int getVisibility() {
        return type == 0? View.GONE:View.VISIBLE;
    }

    private String getButtonText() {
        if (type == 1100) {
            return "解锁";
        } else if (type == 2500) {
            return "搜索";
        } else {
            return "确定";
        }
    }

    //编辑输入框提示语
    private String getHint() {
       // Types with no case here, such as 0, get an empty hint.
       if (type == 2) {
            return "旧密码";
        }  else if (type == -1) {
            if (isSwitch){
                return "请输入APP登录密码开启功能";
            }
            return "请输入APP登录密码关闭功能";
        }  else if (type == 1100) {
            return "请输入密码,解锁笔记本";
        }  else if (type == 2500) {
            return "请输入密码，进行搜索";
        }  else if (type == 1300 || type == 1200 || type == 3600) {
            return "输入密码";
        }

        return "";
    }

    //标题提示
    private String getTitles() {
        if (type == -1) {
            if (isSwitch){
                return "启用APP密码";
            }
            return "关闭APP密码";
        }  else if (type == 2) {
           return "修改密码";
        }  else if (type == 1100) {
            return "解锁";
        }  else if (type == 2500) {
            return "搜索加锁笔记本内容";
        }  else if (type == 1300 || type == 1200 ) {
            return "验证密码";
        }  else if (type == 3600) {
           return getString(R.string.setup_logout_account_verify);
        }

        return "";
    }

    //提示语
    private String getTipsOut() {
         // Type 0 has no title or hint but still gets this prompt.
         if (type == 2) {
            return "请输入旧密码";
        }  else if (type == 0 || type == -1 ||  type == 1300 ||  type == 1200 ||  type == 3600) {
           return "请输入密码";
        }  else if (type == 1100 || type == 2500) {
            return "输入密码";
        }

        return "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both inputs are hidden because either one may hold focus, depending on which one
        // onResume showed.
        KeyboardUtils.hideSoftInput(mVcivEt);
        KeyboardUtils.hideSoftInput(mEtInputPwd);
    }

    @OnClick({R.id.ivBack, R.id.tvForgetPwd, R.id.tvOk, R.id.tv_gestures_password})
    public void onViewClicked(View view) {
        // Runs on every click, before any of the navigation below.
        hideKeyboard(); //隐藏键盘
       switch (view.getId()) {
           case R.id.ivBack:
               finish();
               break;
           // For locked-notebook unlock and search (1100, 2500) the link only shows a toast. Other
           // types open registration with bindPhone 2, and only when
           // FileUtils.checkLocationMobilePhone returns true.
           case R.id.tvForgetPwd:
               //重置密码
               if (type == 1100 || type == 2500) {
                   ToastUtils.showToast(getString(R.string.ple_settings_retrieve_password));
                   return;
               } else {
                   if (FileUtils.checkLocationMobilePhone(this)){
                       Intent intent = new Intent(this, RegisterActivity.class);
                       intent.putExtra("bindPhone", 2);
                       startActivity(intent);
                       finish();
                   }
               }
               break;
           case R.id.tvOk:
               // Passes when the text equals pwd, or when isNewPwd is set so that any new password
               // is allowed; the text must then also satisfy VerifyUtils.isPassword. For type 2
               // the first accepted entry saves nothing: it clears the field, changes the tip and
               // hint, and sets isNewPwd, so the second tap on OK reaches startActivity with the
               // new password.
               if (TextUtils.equals(pwd, mEtInputPwd.getText().toString()) || isNewPwd) {
                   if (VerifyUtils.isPassword(mEtInputPwd.getText().toString())) {
                       if (type == 2 && !isNewPwd && VerifyUtils.isPassword(mEtInputPwd.getText().toString())){
                           mTvPwdTips.setText("新密码");
                           isNewPwd = true;
                           mEtInputPwd.setText("");
                           mEtInputPwd.setHint("请输入新密码");
                           return;
                       }
                       startActivity();
                   } else {
                       ToastUtils.showToast(getString(R.string.password_must_contain_letter_digit));
                   }
               } else {
                   ToastUtils.showToast(getResources().getString(R.string.incorrect_password));
               }
               break;
           case R.id.tv_gestures_password:
               // Sends the same extras as the automatic redirect in onResume: PATTER_TYPE 7 for
               // type 2500, 8 for 3600 and 5 otherwise, plus the notebook, its position and a
               // password label chosen by whether loginPwd is numeric.
               Intent intent = new Intent(this, PatternLockerActivity.class);
               if (type == 2500) {
                   intent.putExtra("PATTER_TYPE", 7);
               } else if (type == 3600) {
                   intent.putExtra("PATTER_TYPE", 8);
               } else {
                   intent.putExtra("PATTER_TYPE", 5);
               }
               intent.putExtra("NOTES_BOOK", notesBook);
               intent.putExtra("NOTES_BOOK_POSITION", position);
               intent.putExtra("PASSWORD_TYPE", getString(VerifyUtils.isNumeric(loginPwd) ? R.string.digit_password : R.string.mixing_password));
               intent.putExtra("PASSWORD", loginPatternPassword);
               startActivity(intent);
               finish();
               break;
           default:
               break;
       }
    }

    /**
     * Carries out the confirmed action for the current type, and does nothing when
     * initSDCardPermission() returns false. Types 2 and -1 finish only if their file write returns
     * true; otherwise the screen stays open.
     */
    private void startActivity() {
        //检查存储卡权限
        if (!initSDCardPermission()) return;
        if (type == 2) {
            // The text field is empty when entry came through the code view, so the last code from
            // onComplete or onInput is saved instead.
            String p = TextUtils.isEmpty(mEtInputPwd.getText().toString()) ? digitPassword : mEtInputPwd.getText().toString();
            //写入文件到存储卡
            if (FileUtils.createLocationLoginPwd(this, Constanst.getRootPath(this), p)){
                ToastUtils.showToast(getString(R.string.update_success));
                finish();
            }
        } else if (type == 1100) {
            // Tells subscribers to unlock the notebook at position, using event code 3500.
            EventBus.getDefault().post(new EventBusEntity(notesBook, position, null, 3500));
            finish();
        } else if (type == 2500) {
            // Posted sticky so that EventBus keeps the event for subscribers that register later.
            EventBus.getDefault().postSticky(new EventBusEntity(null, 0, null, 2500));
            finish();
        } else {
            if (type == 1200) {
                Intent intent = new Intent(this, CreatePasswordActivity.class);
                intent.putExtra("CHECK_TYPE", setPasswordType);
                intent.putExtra("CHECK_TYPE_1", isCheckPassWord);
                intent.putExtra("type", 1200);
                startActivity(intent);
                finish();
            } else if (type == 1300) {
                Intent intent = new Intent(this, PatternLockerActivity.class);
                intent.putExtra("PATTER_TYPE", patternType);
                startActivity(intent);
                finish();
            } else if (type == 3600) {
                Intent intent = new Intent(this, LogoutAccountActivity.class);
                intent.putExtra("IS_LOGOUT", true);
                startActivity(intent);
                finish();
            }
        }
        if (type == -1) {
            // Records the switch choice as "yes" or "nos" in .isLoginPwd.txt under the root path.
            if (FileUtils.writeFileFromString(this, Constanst.getRootPath(this) + ".isLoginPwd.txt", isSwitch ? "yes": "nos")) {
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_safe_box_login;
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Called by the code view once the code is complete. The code must equal pwd unless isNewPwd
     * is set; a mismatch clears the view and shows a toast. The types listed first act at once.
     * Other types, such as 2, take two steps. A matching old code with isNewPwd false skips the
     * inner block, and because it is numeric the view is cleared and isNewPwd is set. The next
     * complete code skips the match, is refused if it is "000000" or not numeric, and otherwise
     * goes to startActivity.
     */
    @Override
    public void onComplete(String digitPassword) {
        this.digitPassword = digitPassword;
        if (!isNewPwd && !TextUtils.equals(this.pwd, digitPassword)) {
            mVcivEt.clearCode();
            ToastUtils.showToast(getResources().getString(R.string.incorrect_password));
        } else{
            if (type == 1200 || type == 1300 || type == 1100 || type == 2500 || type == -1 || type == 3600) {
                startActivity();
            } else {
                if (isNewPwd) {
                    if (digitPassword.equals("000000")){
                        ToastUtils.showToast(getString(R.string.password_reset));
                        return;
                    }

                    if (!VerifyUtils.isNumeric(digitPassword)){
                        mVcivEt.clearCode();
                        ToastUtils.showToast(getString(R.string.password_length_six_digit));
                        return;
                    }
                    startActivity();
                }

                if (VerifyUtils.isNumeric(digitPassword)) {
                    mVcivEt.clearCode();
                    mTvPwdTips.setText("新密码");
                    isNewPwd = true;
                }
            }
        }
    }

    /**
     * Empty no-argument handler on the gesture-password link; the binding calls it after
     * onViewClicked(View) on each click.
     */
    @OnClick(R.id.tv_gestures_password)
    public void onViewClicked() {
    }

    @Override
    public void onInput(String code) {
        // Keeps the partial code as it is typed; onComplete replaces it with the full code.
        digitPassword = code;
    }
}
