/*
 * Shows the password settings screen: it marks whether the stored login password is purely numeric
 * or mixed, lets the user start switching to the other type through a confirmation popup, and
 * drives the gesture-lock switch. Each onResume reloads the password, then refreshView rebuilds
 * the checkmarks and the switch from loginPwd and the stored switch tag, so the screen follows
 * whatever other screens saved. checkType links these steps: refreshView sets it, and the click
 * handler and popup builder read it to decide which type change to offer.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.utils.PopupManager;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.VerifyUtils;

import org.greenrobot.eventbus.EventBus;

public class PasswordManagerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    public static final String PASSWORD_TYPE = "PASSWORD_TYPE";
    public static final int DEFAULT = -1;
    /**
     * Static, so one value is shared by every instance; it starts from the intent extra (default
     * -1) and is replaced on each refreshView by 0 for a numeric password or 1 otherwise.
     */
    public static int checkType;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.iv_digit)
    ImageView mIvDigit;
    @BindView(R.id.ll_digit)
    LinearLayout mLlDigit;
    @BindView(R.id.iv_mixing)
    ImageView mIvMixing;
    @BindView(R.id.ll_mixing)
    LinearLayout mLlMixing;
    @BindView(R.id.st_gesture)
    Switch mStGesture;
    @BindView(R.id.tv_digit)
    TextView mTvDigit;
    @BindView(R.id.tv_mixing)
    TextView mTvMixing;
    @BindView(R.id.tv_update_gesture)
    TextView mTvUpdateGesture;
    private String passwordTypeTitleName;
    private String content;//内容
    private int tempType;//临时类型
    private String patternLockSwitchTag;//手势开关

    @Override
    protected void initView() {
        //数字
        SpannableString digitSpannable = new SpannableString(getString(R.string.digit_password) + getString(R.string.six_digits));
        AbsoluteSizeSpan digitSpannableSpan = new AbsoluteSizeSpan(ConvertUtils.dp2px(12));
        // Characters 4 up to 10 of the joined text are drawn at 12dp; the offsets are fixed, so
        // they must fit the lengths of both string resources in every locale, and setSpan throws
        // if the text is shorter than 10 characters.
        digitSpannable.setSpan(digitSpannableSpan, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDigit.setText(digitSpannable);
        //混合
        SpannableString mixingSpannable = new SpannableString(getString(R.string.mixing_password) + getString(R.string.letter_digit_mixing));
        AbsoluteSizeSpan mixingSpannableSpan = new AbsoluteSizeSpan(ConvertUtils.dp2px(12));
        // Same rule for the mixed label, covering characters 4 up to 23, so this text must be at
        // least 23 characters long.
        mixingSpannable.setSpan(mixingSpannableSpan, 4, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMixing.setText(mixingSpannable);

        mTvTitle.setText(getString(R.string.password_manager));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // refreshView assigns checkType again, so this value is only seen until the next refresh.
        checkType = intent.getIntExtra(PASSWORD_TYPE, DEFAULT);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initEvent() {
        // Registered here, so later setChecked calls in refreshView also reach onCheckedChanged
        // whenever they change the switch state.
        mStGesture.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_manager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before refreshView, which reads loginPwd.
        getPassword();
        refreshView();
    }

    private void refreshView() {
        patternLockSwitchTag = FileUtils.getPatternLockSwitchTag(this);
        // A numeric password checks the digit row and hides the mixed mark; any other password
        // selects the mixed row.
        if (VerifyUtils.isNumeric(loginPwd)) {
            mIvMixing.setVisibility(View.GONE);
            mIvDigit.setVisibility(View.VISIBLE);
            mIvDigit.setImageResource(R.drawable.svg_ic_ok_2);
            checkType = 0;
        } else {
            mIvMixing.setVisibility(View.VISIBLE);
            mIvDigit.setVisibility(View.GONE);
            mIvMixing.setImageResource(R.drawable.svg_ic_ok_2);
            checkType = 1;
        }
        // Tag "open" turns the switch on and shows the update link, while empty or "shut" turns it
        // off and hides the link; any other value leaves both as they are. Because the listener is
        // set, a change here runs onCheckedChanged: for example, tag "shut" with the switch still
        // on fires it with false, which posts the close event and writes "shut" again when a
        // pattern password exists.
        if (!TextUtils.isEmpty(patternLockSwitchTag) && patternLockSwitchTag.equals("open")){
            mStGesture.setChecked(true);
            mTvUpdateGesture.setVisibility(View.VISIBLE);
        }else if (TextUtils.isEmpty(patternLockSwitchTag) || patternLockSwitchTag.equals("shut")){
            mStGesture.setChecked(false);
            mTvUpdateGesture.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivBack, R.id.ll_digit, R.id.ll_mixing, R.id.tv_update_gesture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ll_digit:
                // Clicking the type that is already selected does nothing; while checkType is
                // still -1, both rows pass these guards.
                if(checkType==0) return;
                showPopupView(getString(R.string.digit_password));
                break;
            case R.id.ll_mixing:
                if(checkType==1) return;
                showPopupView(getString(R.string.mixing_password));
                break;
            case R.id.tv_update_gesture:
                // PATTER_TYPE 2 is used to change an existing gesture, unlike PATTER_TYPE 1, which
                // is sent when the gesture is switched on.
                Intent noGestureIntent = new Intent(this, VerifyPwdActivity.class);
                noGestureIntent.putExtra("pwd", loginPwd);
                noGestureIntent.putExtra("PATTER_TYPE", 2);
                noGestureIntent.putExtra("type", 1300);
                startActivity(noGestureIntent);
                break;
        }
    }

    private void showPopupView(String passwordTypeName) {
        passwordTypeTitleName = String.format(getString(R.string.set_password_tips), passwordTypeName);
        // tempType becomes the other type. For example, checkType 0 gives tempType 1 and fills the
        // content with the mixed name first and the digit name second. For any other checkType,
        // tempType and content keep their previous values.
        if (checkType == 0) {
            tempType = 1;
            content = String.format(getString(R.string.password_select_set_content), getString(R.string.mixing_password), getString(R.string.digit_password));
        } else if (checkType == 1) {
            tempType = 0;
            content = String.format(getString(R.string.password_select_set_content), getString(R.string.digit_password), getString(R.string.mixing_password));
        }
        // The popup receives everything it needs here, including loginPwd and the target type
        // tempType.
        PopupManager.getSingleton().setPasswordTypePopup(this, passwordTypeTitleName, content, getString(R.string.cancel), getString(R.string.confirm), loginPwd, tempType);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        patternLockSwitchTag = FileUtils.getPatternLockSwitchTag(this);
        // With a pattern password present, switching on starts verification (PATTER_TYPE 1) only
        // when the tag is not already "open". Switching off posts event code 1000, hides the
        // update link and stores "shut". The "open" tag is never written here, so if it is still
        // unset when this screen resumes, refreshView turns the switch back off.
        if (!TextUtils.isEmpty(loginPatternPassword)) {
            if (b) {
                if (TextUtils.isEmpty(patternLockSwitchTag) || patternLockSwitchTag.equals("shut")){
                    Intent noGestureIntent = new Intent(this, VerifyPwdActivity.class);
                    noGestureIntent.putExtra("pwd", loginPwd);
                    noGestureIntent.putExtra("PATTER_TYPE", 1);
                    noGestureIntent.putExtra("type", 1300);
                    startActivity(noGestureIntent);
                }
            } else {
                //关闭手势密码
                EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1000));
                mTvUpdateGesture.setVisibility(View.GONE);
                FileUtils.createPatternLockSwitchTag(this, Constanst.getRootPath(this), "shut");
            }
        } else {
            // With no pattern password yet, switching on opens PatternLockerActivity with
            // PATTER_TYPE 3, and switching off does nothing.
            if (b) {
                Intent mIntent = new Intent(this, PatternLockerActivity.class);
                mIntent.putExtra("PATTER_TYPE", 3);
                startActivity(mIntent);
            }
        }
    }
}
