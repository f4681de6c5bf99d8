/*
 * Lets the user create a login password as either a six-digit code typed twice into a code view,
 * or a letter-and-digit password typed into two text fields. Launch extras choose the starting
 * mode, and the switch label toggles between the two. A digit code that matches its repeat, or a
 * mixed password that passes checks, is written to a local file under a package or root path,
 * alongside a generated UKey file. On success the activity may start the pattern lock screen or
 * post an event, then finishes. A global layout listener scrolls the container so the next button
 * stays above the keyboard.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewTreeObserver
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityCreatePasswordBinding
import com.ralnorio.simbackup.entity.EventBusEntity
import com.ralnorio.simbackup.services.CustomServices
import com.wynsbin.vciv.VerificationCodeInputView
import com.zg.lib_common.CommonUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils
import com.zg.lib_common.VerifyUtils
import org.greenrobot.eventbus.EventBus

class CreatePasswordActivity : BaseActivity<ActivityCreatePasswordBinding>(),
    TextWatcher, VerificationCodeInputView.OnInputListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * True while the six-digit code view is the active input; initData sets it from
     * mSetPasswordType and setPasswordType flips it after each switch.
     */
    private var mIsCheckPassWord: Boolean = false
    /**
     * First and second completed digit entries, compared once both exist; setPasswordType resets
     * them to null and the back button resets them to empty strings.
     */
    private var mNumberCode1: String? = null
    private var mNumberCode2: String? = null
    private var mIsComplete: Boolean = false
    /**
     * Number of finished digit entries: 0 means the next completion is the first entry, and 1
     * means it is the confirmation, which onComplete never increments past.
     */
    private var mInputCount: Int = 0
    /**
     * From the "CHECK_TYPE" extra, defaulting to -1; 1 starts in mixed mode, and -1 also shows the
     * switch label and lets a new password open the pattern screen.
     */
    private var mSetPasswordType: Int = 0
    /**
     * From the "type" extra; onComplete saves a digit code only for 1200 or -1, and -1 also
     * creates the UKey file.
     */
    private var mActionType: Int = 0
    /**
     * Passed on to the pattern screen and, in onDestroy, decides whether the two service actions
     * start.
     */
    private var mIsFirstCreate: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_create_password
    }

    override fun initPresenter() {

    }

    override fun initView() {
        val passwordHint = getString(R.string.confirm_password) + getString(R.string.letter_digit_mixing)
        val passwordHintStyle = SpannableString(passwordHint)
        val sizeSpan = AbsoluteSizeSpan(ConvertUtils.dp2px(12f))
        // Enlarges characters 5 to 24 of the combined hint to 12dp; the two joined strings must
        // total at least 24 characters or setSpan throws.
        passwordHintStyle.setSpan(sizeSpan, 5, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding!!.layoutInputContainer.etInPwd.hint = passwordHintStyle
    }

    override fun initData() {
        mIsCheckPassWord = intent.getBooleanExtra("CHECK_TYPE_1", false)
        mSetPasswordType = intent.getIntExtra("CHECK_TYPE", -1)
        mActionType = intent.getIntExtra("type", -1)
        mIsFirstCreate = intent.getBooleanExtra("first_create", false)
        // Replaces the "CHECK_TYPE_1" value read just above, so the flag always follows
        // mSetPasswordType.
        mIsCheckPassWord = mSetPasswordType != 1
        mBinding!!.layoutInputContainer.llMixedCipher.visibility = if (mSetPasswordType == 1) View.VISIBLE else View.GONE
        mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.visibility = if (mSetPasswordType == 1) View.GONE else View.VISIBLE
        mBinding!!.tvTitle.text = if (mSetPasswordType == 1) getString(R.string.set_mixing_password) else getString(R.string.set_digit_password)
        mBinding!!.tvSetupPassword.text = when (mSetPasswordType) {
            -1 -> getString(R.string.mixing_password)
            1 -> getString(R.string.digit_password)
            else -> getString(R.string.mixing_password)
        }
        mBinding!!.tvSetupPassword.visibility = if (mSetPasswordType == -1) View.VISIBLE else View.INVISIBLE
        mBinding!!.ivBack.visibility = if (mSetPasswordType == -1) View.GONE else View.VISIBLE
        // Mixed mode shows the next button and opens the keyboard on the first text field; digit
        // mode hides the button, because the second completed code triggers saving.
        if (mSetPasswordType == 1) {
            mBinding!!.btnNext.visibility = View.VISIBLE
            KeyboardUtils.showSoftInput(mBinding!!.layoutInputContainer.etInPwd)
        } else {
            mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.showSoftInput()
            mBinding!!.btnNext.visibility = View.GONE
        }
    }

    override fun initEvent() {
        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.btnNext.setOnClickListener(this)
        mBinding!!.tvSetupPassword.setOnClickListener(this)
        mBinding!!.layoutInputContainer.etInPwd.addTextChangedListener(this)
        mBinding!!.layoutInputContainer.etConfirmPwd.addTextChangedListener(this)
        mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.setOnInputListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start and removed in onDestroy.
        mBinding!!.layoutContainer.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onResume() {
        super.onResume()
        getPassword()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding!!.layoutContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Only a first-time creation passes this context to CustomServices with the two action
        // strings.
        if (mIsFirstCreate) {
            CustomServices.newInstance(this, "MOVE_PWD")
            CustomServices.newInstance(this, "MOVE_DATE_2")
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.hideSoftInput()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Both text fields share this watcher, so the button state follows whichever field changed
     * last.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!mBinding!!.btnNext.isSelected && !TextUtils.isEmpty(s) && s.length >= 6) {
            mBinding!!.btnNext.isSelected = true
        }
        // Parsed as (selected and empty) or shorter than six, so any text under six characters
        // deselects the button.
        if (mBinding!!.btnNext.isSelected && TextUtils.isEmpty(s) || s.length < 6) {
            mBinding!!.btnNext.isSelected = false
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun onComplete(code: String) {
        // An all-zero code shows a toast and is not stored or counted.
        if (code == "000000") {
            ToastUtils.showToast(getString(R.string.password_reset))
            return
        }
        // First completion: store it, clear the view for the repeat, show back so the user can
        // restart, and retitle the screen.
        if (mInputCount < 1) {
            this.mNumberCode1 = code
            mInputCount++
            mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.clearCode()
            mBinding!!.ivBack.visibility = View.VISIBLE
            mBinding!!.tvTitle.text = getString(R.string.number_password_again)
        } else {
            this.mNumberCode2 = code
            mIsComplete = true
            mBinding!!.btnNext.isSelected = true
        }
        // Runs after both branches above, so a first entry is only checked for digits; saving
        // waits until mIsComplete is true.
        if (mActionType == 1200 || mActionType == -1) {
            if (!VerifyUtils.isNumeric(code)) {
                ToastUtils.showToast(getString(R.string.password_length_six_digit))
                return
            }
            if (mIsComplete) {
                if (!TextUtils.equals(mNumberCode1, mNumberCode2)) {
                    ToastUtils.showToast(getString(R.string.two_password_inconsistent))
                    return
                }
                // Uses the package path when FileUtils.getLoginPassword returns false and the root
                // path otherwise; the UKey file goes to the same place.
                var packagePath = if (!FileUtils.getLoginPassword(this)) Constanst.getPackagePath(this) else Constanst.getRootPath(this)
                //在本地创建登录密码文件并写入密码
                val isCreateLoginPwd = FileUtils.createLocationLoginPwd(this, packagePath, code)
                if (isCreateLoginPwd) {
                    if (this.mActionType == -1) {
                        // Name is "UKey", four random digits, and the phone number with its first
                        // five characters dropped, so getMobilePhone must return at least five
                        // characters.
                        val uKeyName = "UKey" + CommonUtils.getRandomNum(4) + FileUtils.getMobilePhone(this).substring(5)
                        FileUtils.createLocationPwd(this, packagePath, uKeyName)
                        ToastUtils.showToast(getString(R.string.create_success))
                        // The pattern screen opens only when the activity started with type -1 and
                        // no pattern password is stored; otherwise
                        // PasswordManagerActivity.checkType is set to -1.
                        if (mSetPasswordType == -1 && TextUtils.isEmpty(loginPatternPassword)) {
                            val startPattern = Intent(this, PatternLockerActivity::class.java)
                            startPattern.putExtra("first_create", mIsFirstCreate)
                            startActivity(startPattern)
                        } else {
                            PasswordManagerActivity.checkType = -1
                        }
                        finish()
                    } else {
                        // Action types other than -1 (here 1200) write only the login file and
                        // announce it with code 1000.
                        EventBus.getDefault().post(EventBusEntity(null, 0, null, 1000))
                        finish()
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.create_failure))
                }
            }
        }
    }

    override fun onInput(code: String) {
        if (mInputCount > 1 && code.length < 6) {
            mBinding!!.btnNext.isSelected = false
        }
    }

    /**
     * Reads mIsCheckPassWord before flipping it: false, meaning mixed mode is showing, switches to
     * the code view and clears every digit state and text field; true switches to the text fields
     * and clears the code.
     */
    private fun setPasswordType() {
        mBinding!!.tvTitle.text = if (!mIsCheckPassWord) getString(R.string.set_digit_password) else getString(R.string.set_mixing_password)
        mBinding!!.tvSetupPassword.text = if (!mIsCheckPassWord) getString(R.string.set_mixing_password) else getString(R.string.set_digit_password)
        mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.visibility = if (!mIsCheckPassWord) View.VISIBLE else View.GONE
        mBinding!!.layoutInputContainer.llMixedCipher.visibility = if (!mIsCheckPassWord) View.GONE else View.VISIBLE
        mBinding!!.btnNext.visibility = if (!mIsCheckPassWord) View.GONE else View.VISIBLE
        if (!mIsCheckPassWord) {
            mBinding!!.layoutInputContainer.etInPwd.setText("")
            mBinding!!.layoutInputContainer.etConfirmPwd.setText("")
            mNumberCode1 = null
            mNumberCode2 = null
            mInputCount = 0
            mIsComplete = false
            mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.showSoftInput()
            KeyboardUtils.hideSoftInput(mBinding!!.layoutInputContainer.etInPwd)
        } else {
            mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.clearCode()
            mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.hideSoftInput()
            KeyboardUtils.showSoftInput(mBinding!!.layoutInputContainer.etInPwd)
        }
        mIsCheckPassWord = !mIsCheckPassWord
        mBinding!!.ivBack.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                // In digit mode with type -1, back restarts entry at the first code instead of
                // closing; mIsComplete must reset or the next completion would be compared against
                // an empty string.
                if (mIsCheckPassWord && mSetPasswordType == -1) {
                    mInputCount = 0
                    mNumberCode1 = ""
                    mNumberCode2 = ""
                    mIsComplete = false
                    mBinding!!.tvTitle.text = getString(R.string.set_digit_password)
                    mBinding!!.ivBack.visibility = View.GONE
                    mBinding!!.layoutInputContainer.layoutInputNumber.vcivEt.clearCode()
                    mBinding!!.tvSetupPassword.visibility = View.VISIBLE
                } else finish()
            }
            R.id.btnNext -> {
                val inputPassword = mBinding!!.layoutInputContainer.etInPwd.text.toString()
                val confirmPassword = mBinding!!.layoutInputContainer.etConfirmPwd.text.toString()
                // Checks VerifyUtils.isPassword on the first field before comparing it with the
                // confirmation.
                if (!VerifyUtils.isPassword(inputPassword)) {
                    ToastUtils.showToast(getString(R.string.password_must_contain_letter_digit))
                    return
                }
                if (!TextUtils.equals(inputPassword, confirmPassword)) {
                    ToastUtils.showToast(getString(R.string.two_password_inconsistent))
                    return
                }

                var packagePath = if (!FileUtils.getLoginPassword(this)) Constanst.getPackagePath(this) else Constanst.getRootPath(this)
                //在本地创建登录密码文件并写入密码
                val isCreateLoginPwd = FileUtils.createLocationLoginPwd(this, packagePath, if (!mIsCheckPassWord) mBinding!!.layoutInputContainer.etInPwd.text.toString() else this.mNumberCode2!!)
                if (isCreateLoginPwd) {
                    val uKeyName = "UKey" + CommonUtils.getRandomNum(4) + FileUtils.getMobilePhone(this).substring(5)
                    FileUtils.createLocationPwd(this, packagePath, uKeyName)
                    ToastUtils.showToast(getString(R.string.create_success))
                    if (mSetPasswordType == -1 && TextUtils.isEmpty(loginPatternPassword)) {
                        val startPattern = Intent(this, PatternLockerActivity::class.java)
                        startPattern.putExtra("first_create", mIsFirstCreate)
                        startActivity(startPattern)
                    } else {
                        PasswordManagerActivity.checkType = -1
                    }
                    // Unlike the digit flow, mixed mode always creates the UKey file and posts the
                    // 1000 event only for action 1200.
                    if (mActionType == 1200) {
                        EventBus.getDefault().post(EventBusEntity(null, 0, null, 1000))
                    }
                    finish()
                } else {
                    ToastUtils.showToast(getString(R.string.create_failure))
                }
            }
            R.id.tv_setup_password -> setPasswordType()
        }
    }

    /**
     * Example: decor height 2000, visible frame bottom 1200 gives keypadHeight 800; btnNext bottom
     * at 1500 leaves 500 below it, so scrollHeight is 300 and the container scrolls by 300 plus
     * the button height. With the keyboard closed, keypadHeight is 0, scrollHeight is -500, and
     * the scroll resets to 0.
     */
    override fun onGlobalLayout() {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        // 获取屏幕的高度
        val screenHeight = window.decorView.height
        // 获取键盘的高度
        val keypadHeight = screenHeight - r.bottom
        // 获取btnNext距离屏幕底部的高度
        val distanceFromBottom: Int = screenHeight - mBinding!!.btnNext.bottom
        // 获取键盘超出btnNext的高度(向上滚动的高度)
        val scrollHeight: Int = keypadHeight - distanceFromBottom
        if (scrollHeight > 0) {
            mBinding!!.layoutContainer.scrollTo(0, scrollHeight + mBinding!!.btnNext.height)
        } else {
            mBinding!!.layoutContainer.scrollTo(0, 0)
        }
    }
}
