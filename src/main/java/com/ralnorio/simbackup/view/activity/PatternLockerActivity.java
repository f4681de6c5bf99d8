/*
 * Shows a pattern-lock screen that either checks a drawn pattern against a password passed in the
 * launching intent, or records a new pattern in two rounds and saves it. initData reads the intent
 * extras, and upDateView lays out titles, tips and links according to checkType. Each finished
 * drawing reaches onComplete, which flags patterns shorter than MIN_SIZE as errors and hands the
 * cell list to textMsg. textMsg either verifies, or stores the first setup drawing in SPUtils
 * under PATTER_KEY and compares the second against it. That stored key is removed after a
 * successful setup and again in onDestroy.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.ihsg.patternlocker.DefaultLockerNormalCellView;
import com.github.ihsg.patternlocker.DefaultStyleDecorator;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.utils.WeakRefHolder;
import com.ralnorio.simbackup.widget.RippleLockerHitCellView;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * @describe 手势密码设置与解锁界面
 */
public class PatternLockerActivity extends BaseActivity implements OnPatternChangeListener {


    /**
     * Built when the field is initialised, but MIN_SIZE is a compile-time constant, so the text
     * already reads with 4. It is shown only in setup modes; the verify modes show
     * patternLockerError for a short pattern instead.
     */
    private String errorMsg = String.format("至少连接%d个点，请重新绘制", MIN_SIZE);
    private String unlockSuccessMsg = "解锁成功";
    private String resetUnLockPattern = "请再次绘制解锁图案";
    private String settingSuccessMsg = "手势解锁图案设置成功！";
    private String patternLockerError = "图案错误";
    private String diffPreErrorMsg = "与上次绘制不一致，请重新绘制";
    private String drawUnLockMsg = "绘制解锁图案";
    private String titleText = "登录";

    /**
     * Intent extra keys read in initData; launching screens must use these exact strings.
     */
    public static final String NOTES_BOOK = "NOTES_BOOK";

    public static final String NOTES_BACKGROUND = "NOTES_BACKGROUND";

    public static final String NOTES_BOOK_POSITION = "NOTES_BOOK_POSITION";
    public static final String NOTES_BOOK_NAME = "NOTE_BOOK_NAME";

    public static final String PASSWORD = "PASSWORD";
    public static final String PASSWORD_TYPE = "PASSWORD_TYPE";

    /**
     * Values for the TYPE extra. TYPE_0, TYPE_4 to TYPE_7 and TYPE_LOGOUT_ACCOUNT verify a
     * pattern; every other value, including -1 when the extra is missing, runs the two-round
     * setup.
     */
    public static final int TYPE__1 = -1;
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_LOGOUT_ACCOUNT = 8;

    // 最少连接的点数
    private static final int MIN_SIZE = 4;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.tv_patter_locker_tips)
    TextView mTvPatterLockerTips;
    @BindView(R.id.patternIndicatorView)
    PatternIndicatorView mPatternIndicatorView;
    @BindView(R.id.patternLockerView)
    PatternLockerView mPatternLockerView;
    @BindView(R.id.tv_login_type_check)
    TextView mTvLoginTypeCheck;
    private DefaultStyleDecorator mStyleDecorator;
    private DefaultLockerNormalCellView mNormalCellView;
    private RippleLockerHitCellView mHitCellView;
    /**
     * Read from the "first_create" extra and used only when forwarding it to MainActivity after a
     * setup with checkType -1.
     */
    private boolean mIsFirstCreate;

    public static final String TYPE = "PATTER_TYPE";
    /**
     * Chooses the layout in upDateView, the target screen in onViewClicked and the verify-or-setup
     * branch in textMsg.
     */
    private int checkType;
    /**
     * SPUtils key that holds the string form of the first setup drawing until the second drawing
     * is compared with it.
     */
    private static final String PATTER_KEY = "PATTER_KEY";
    /**
     * String form of the latest drawing, e.g. cells 0,4,8,5 become "[0, 4, 8, 5]"; it is compared
     * with the password extra or saved under PATTER_KEY.
     */
    private String tempText;

    private NotesBookEntity notesBook;
    private String notesBookName;
    private int notesBookPosition;
    private String password;
    private String passwordType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pattern_locker;
    }

    @Override
    protected void initView() {
        initPatterLockerView();
    }

    @Override
    protected void initData() {
        mIsFirstCreate = getIntent().getBooleanExtra("first_create", false);
        mIsForeground = getIntent().getBooleanExtra("mIsForeground", false);
        notesBook = getIntent().getParcelableExtra(NOTES_BOOK);
        notesBookPosition = getIntent().getIntExtra(NOTES_BOOK_POSITION, -1);
        notesBookName = getIntent().getStringExtra(NOTES_BOOK_NAME);
        // A missing TYPE extra yields -1, which sends the screen down the first-time setup path.
        checkType = getIntent().getIntExtra(TYPE, -1);
        password = getIntent().getStringExtra(PASSWORD);
        passwordType = getIntent().getStringExtra(PASSWORD_TYPE);
        // Reads checkType, passwordType, mIsForeground and notesBookName, so it must stay after
        // they are filled from the intent.
        upDateView();
    }

    @Override
    protected void initEvent() {
        // All verification and setup logic is driven from onComplete on this listener.
        mPatternLockerView.setOnPatternChangedListener(this);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPassword();
    }

    /**
     * Set from the "mIsForeground" extra. When true, a matching pattern only finishes the screen,
     * type 6 hides the back arrow and shows the login title, and Back exits the app.
     */
    private boolean mIsForeground = false;

    public static final int BACKGROUND_TYPE = 1;

    /**
     * 更新界面
     */
    private void upDateView() {
        // Every verify type hides the indicator and shows mTvLoginTypeCheck with passwordType as
        // its label; the final else covers all setup types.
        if (checkType == TYPE_0) {
            mIvBack.setVisibility(View.GONE);
            mTvRightText.setVisibility(View.GONE);
            mTvTitle.setText(titleText);
            mTvPatterLockerTips.setText(drawUnLockMsg);
            mTvLoginTypeCheck.setVisibility(View.VISIBLE);
            mTvLoginTypeCheck.setText(passwordType);
            mPatternIndicatorView.setVisibility(View.INVISIBLE);
        } else if (checkType == TYPE_4) {
            mTvPatterLockerTips.setText(drawUnLockMsg);
            mPatternIndicatorView.setVisibility(View.INVISIBLE);
            mTvTitle.setText(notesBookName);
            mTvLoginTypeCheck.setVisibility(View.VISIBLE);
            mTvLoginTypeCheck.setText(passwordType);
        } else if (checkType == TYPE_5) {
            mTvLoginTypeCheck.setVisibility(View.VISIBLE);
            mTvLoginTypeCheck.setText(passwordType);
            mTvPatterLockerTips.setText(drawUnLockMsg);
            mPatternIndicatorView.setVisibility(View.INVISIBLE);
            mTvTitle.setText(getString(R.string.unlock));
        } else if (checkType == TYPE_6) {
            mIvBack.setVisibility(mIsForeground ? View.GONE : View.VISIBLE);
            mTvLoginTypeCheck.setVisibility(View.VISIBLE);
            mTvPatterLockerTips.setText(drawUnLockMsg);
            mPatternIndicatorView.setVisibility(View.INVISIBLE);
            mTvTitle.setText(mIsForeground ? getString(R.string.login) : getString(R.string.safe_box));
            mTvLoginTypeCheck.setText(passwordType);
        } else if (checkType == TYPE_7) {
            mTvLoginTypeCheck.setVisibility(View.VISIBLE);
            mTvLoginTypeCheck.setText(passwordType);
            mTvPatterLockerTips.setText(drawUnLockMsg);
            mPatternIndicatorView.setVisibility(View.INVISIBLE);
            mTvTitle.setText("搜索加锁笔记本内容");
        } else if (checkType == TYPE_LOGOUT_ACCOUNT) {
            mTvLoginTypeCheck.setVisibility(View.VISIBLE);
            mTvLoginTypeCheck.setText(passwordType);
            mTvPatterLockerTips.setText(drawUnLockMsg);
            mPatternIndicatorView.setVisibility(View.INVISIBLE);
            mTvTitle.setText(R.string.setup_logout_account_verify);
        } else {
            mTvTitle.setText(getString(R.string.set_pattern_password));
            mTvPatterLockerTips.setText(getString(R.string.set_unlock_pattern));
            // In setup, types 1, 2 and 3 show the back arrow and hide the skip text; any other
            // setup type, such as -1, shows skip and no back arrow.
            mIvBack.setVisibility(checkType == TYPE_1 || checkType == TYPE_2 ||
                    checkType == TYPE_3 ? View.VISIBLE : View.GONE);
            mTvRightText.setVisibility(checkType == TYPE_1 ||
                    checkType == TYPE_2 ||
                    checkType == TYPE_3 ? View.GONE : View.VISIBLE);
            mTvRightText.setText(getString(R.string.sipk));
        }
    }

    /**
     * Back only closes the screen. The switch link and the skip text open an alternative screen
     * chosen by checkType, always add CHECK_STATUS 1, and then close this one.
     */
    @OnClick({R.id.ivBack, R.id.tv_right_text, R.id.tv_login_type_check})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ivBack:
                break;
            case R.id.tv_login_type_check:
            case R.id.tv_right_text:
                // Types 5, 7 and 8 open VerifyPwdActivity with type codes 1100, 2500 and 3600 and
                // pass loginPwd along; type 5 also passes the notebook and its position.
                if (checkType == TYPE_5 || checkType == TYPE_7 || checkType == TYPE_LOGOUT_ACCOUNT) {
                    intent = new Intent(this, VerifyPwdActivity.class);
                    if (checkType == TYPE_5) {
                        intent.putExtra("type", 1100);
                        intent.putExtra("pwd", loginPwd);
                        intent.putExtra("position", notesBookPosition);
                        intent.putExtra("notes_book", notesBook);
                    } else if (checkType == TYPE_7) {
                        intent.putExtra("type", 2500);
                        intent.putExtra("pwd", loginPwd);
                    } else if (checkType == TYPE_LOGOUT_ACCOUNT) {
                        intent.putExtra("type", 3600);
                        intent.putExtra("pwd", loginPwd);
                    }
                } else if (checkType == TYPE_6) {
                    intent = new Intent(this, SafeBoxLoginActivity.class);
                    intent.putExtra("mIsForeground", mIsForeground);
                } else if (checkType == TYPE_4) {
                    intent = new Intent(this, NotesBookAddLockActivity.class);
                    intent.putExtra("notesBookName", notesBookName);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("mIsForeground", mIsForeground);
                }
                // Each branch above assigns intent, so it is never null at this point.
                intent.putExtra("CHECK_STATUS", 1);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
        // Runs for all three bound ids, so any of these clicks leaves the screen.
        finish();
    }

    private void initPatterLockerView() {
        // The hit cell below reads its hit and error colours back from this decorator, so normal
        // and hit cells stay consistent.
        mStyleDecorator = new DefaultStyleDecorator(
                getResources().getColor(R.color.color_7188FD),
                getResources().getColor(R.color.color_FFFFFF),
                getResources().getColor(R.color.color_5D5DF2),
                getResources().getColor(R.color.color_FF6960),
                getResources().getDimensionPixelSize(R.dimen.dp_3));

        mNormalCellView = new DefaultLockerNormalCellView(mStyleDecorator, this);

        DefaultStyleDecorator styleDecorator = mNormalCellView.getStyleDecorator();
        // 选中的点使用水波纹效果
        mHitCellView = new RippleLockerHitCellView();
        mHitCellView.setHitColor(styleDecorator.getHitColor());
        mHitCellView.setErrorColor(styleDecorator.getErrorColor());

        // Both cell views must be set before the user draws, or the locker keeps its default look.
        mPatternLockerView.setHitCellView(mHitCellView);
        mPatternLockerView.setNormalCellView(mNormalCellView);
    }

    @Override
    public void onStart(@NotNull PatternLockerView view) {
    }

    @Override
    public void onChange(@NotNull PatternLockerView view, @NotNull List<Integer> list) {

    }

    @Override
    public void onComplete(@NotNull PatternLockerView view, @NotNull List<Integer> list) {
        // A list of 3 cells gives false, so both the locker and the indicator switch to the error
        // state; 4 or more cells display normally.
        boolean patterLockerOk = isPatterLockerOk(list);
        view.updateStatus(!patterLockerOk);
        mPatternIndicatorView.updateState(list, !patterLockerOk);
        // Runs even for short patterns, so textMsg can show the matching error text.
        textMsg(list);
    }

    @Override
    public void onClear(@NotNull PatternLockerView view) {
    }

    private boolean isPatterLockerOk(List<Integer> list) {
        // An empty or null list counts as invalid, matching the early return in textMsg.
        if (list == null || list.isEmpty()) {
            return false;
        }
        return list.size() >= MIN_SIZE;
    }

    /**
     * Sets the tip text and colour for a completed drawing and performs the verify or setup step.
     * An empty list changes nothing.
     */
    private void textMsg(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String patterKey = SPUtils.getInstance().getString(PATTER_KEY);
        if (list.size() < MIN_SIZE) {
            // Verify types show the plain "pattern wrong" text; setup types show the hint to
            // connect at least MIN_SIZE points.
            mTvPatterLockerTips.setText(checkType == TYPE_0 || checkType == TYPE_4 || checkType == TYPE_5 ||
                    checkType == TYPE_6 || checkType == TYPE_7 || checkType == TYPE_LOGOUT_ACCOUNT ? patternLockerError : errorMsg);
            mTvPatterLockerTips.setTextColor(getResources().getColor(R.color.color_FF6960));
        } else {
            // With no pending key this drawing is either a verification attempt or the first setup
            // round; verification runs only while PATTER_KEY is empty.
            if (TextUtils.isEmpty(patterKey)) {
                tempText = list.toString();
                if (checkType == TYPE_0 || checkType == TYPE_4 || checkType == TYPE_5 ||
                        checkType == TYPE_6 || checkType == TYPE_7
                        || checkType == TYPE_LOGOUT_ACCOUNT) {
                    // An exact string match is needed: "[0, 1, 2, 5]" matches a password of "[0,
                    // 1, 2, 5]" but not "0125".
                    if (TextUtils.equals(tempText, password)) {
                        // Foreground verification just closes the screen, with no success text,
                        // event or navigation.
                        if (mIsForeground) {
                            finish();
                            return;
                        }
                        mTvPatterLockerTips.setText(unlockSuccessMsg);
                        mTvPatterLockerTips.setTextColor(getResources().getColor(R.color.color_515A6E));
                        if (checkType == TYPE_4) {
                            // Type 4 stores the "4" flag in WeakRefHolder and posts event code
                            // 1800; types 5 and 7 post codes 3500 and 2500, with the sticky post
                            // for 7 reaching subscribers registered later.
                            WeakRefHolder.Companion.getINSTANCE().saveData("4", true);
                            EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1800));
                        } else if (checkType == TYPE_5) {
                            EventBus.getDefault().post(new EventBusEntity(notesBook, notesBookPosition, null, 3500));
                        } else if (checkType == TYPE_6) {
                            startActivity(new Intent(this, SafeBoxClassifyListActivity.class));
                        } else if (checkType == TYPE_7) {
                            EventBus.getDefault().postSticky(new EventBusEntity(null, 0, null, 2500));
                        } else if (checkType == TYPE_LOGOUT_ACCOUNT) {
                            Intent intent = new Intent(this, LogoutAccountActivity.class);
                            intent.putExtra("IS_LOGOUT",true);
                            startActivity(intent);
                        } else {
                            // Among the verify types only TYPE_0 reaches this branch.
                            startActivity(new Intent(this, MainActivity.class));
                        }
                        // Every successful verification closes the screen after its follow-up.
                        finish();
                    } else {
                        // A mismatch leaves the screen open in the error state so the user can
                        // draw again.
                        mPatternLockerView.updateStatus(true);
                        mTvPatterLockerTips.setText(patternLockerError);
                        mTvPatterLockerTips.setTextColor(
                                getResources().getColor(R.color.color_FF6960));
                    }
                } else {
                    // First setup round: the drawing is saved under PATTER_KEY and the user is
                    // asked to repeat it.
                    mTvPatterLockerTips.setText(resetUnLockPattern);
                    mTvPatterLockerTips.setTextColor(
                            getResources().getColor(R.color.color_515A6E));
                    SPUtils.getInstance()
                            .put(PATTER_KEY, tempText);
                }
                // Stops the first drawing from also being compared with itself below.
                return;
            }
            // Second setup round: anything different from the stored first drawing is rejected,
            // but the stored key is kept, so the next try is compared again.
            if (!TextUtils.equals(patterKey, list.toString())) {
                mPatternLockerView.updateStatus(true);
                mTvPatterLockerTips.setText(diffPreErrorMsg);
                mTvPatterLockerTips.setTextColor(
                        getResources().getColor(R.color.color_FF6960));
            } else {
                String lockSwitchTagPath = Constanst.getRootPath(this) + Constanst.PWD_TXT_PATTERN_LOCK_SWITCH_TAG;
                mTvPatterLockerTips.setText(settingSuccessMsg);
                mTvPatterLockerTips.setTextColor(
                        getResources().getColor(R.color.color_515A6E));
                // 创建手势锁开关标志文件
                if (!new File(lockSwitchTagPath).exists()) {
                    // Writes the "open" switch tag under the root path; if that returns false, the
                    // tag is written under the package path instead.
                    boolean result = FileUtils.createPatternLockSwitchTag(this, Constanst.getRootPath(this), "open");
                    //创建标志文件失败，存到应用目录
                    if (!result) {
                        FileUtils.createPatternLockSwitchTag(this, Constanst.getPackagePath(this), "open");
                    }
                } else {
                    // An existing tag file is rewritten under the root path with "open".
                    FileUtils.createPatternLockSwitchTag(this, Constanst.getRootPath(this), "open");
                }


                // First-time setup (-1) saves the pattern under the package path and opens
                // MainActivity with first_create. Other setup types save it under the root path
                // and post event code 1000.
                if (checkType == -1) {
                    FileUtils.createPatterLockPwd(this, Constanst.getPackagePath(this), patterKey);
                    LogUtils.e("bugp", "mIsFirstCreate  1" + mIsFirstCreate);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("first_create", mIsFirstCreate);
                    startActivity(intent);
                } else {
                    FileUtils.createPatterLockPwd(this, Constanst.getRootPath(this), patterKey);
                    EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1000));
                }
                // Clearing the key makes the next setup start from the first round again.
                SPUtils.getInstance().remove(PATTER_KEY);
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving between the two setup rounds discards the first drawing, so a later visit does
        // not compare against a stale pattern.
        SPUtils.getInstance().remove(PATTER_KEY);
    }

    /**
     * 前台验证时按返回键直接退出应用
     */
    @Override
    public void onBackPressed() {
        if (mIsForeground) {
            AppUtils.exitApp();
        } else {
            super.onBackPressed();
        }
    }
}
