/*
 * Runs a phone-binding screen in two modes, chosen by the bindPhone intent extra. In mode 1 the
 * user types a phone number; in mode 2, when a local password exists, the stored number is used
 * and shown masked. initData sets labels and visibility for the mode, initEvent wires the code
 * request and the submit button to the presenter, and results return through verCodeSuccess,
 * bindPhoneSuccess, userLoginSuccess and onError. A successful bind writes account values to files
 * and routes to the next activity. A global layout listener, added in onStart and removed in
 * onDestroy, keeps the next button above the soft keyboard.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.RegisterContract
import com.ralnorio.simbackup.databinding.ActivityRegisterBinding
import com.ralnorio.simbackup.entity.RegisterEntity
import com.ralnorio.simbackup.entity.UserLoginEntity
import com.ralnorio.simbackup.presenter.RegisterPresenter
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils

class RegisterActivity: BaseMvpActivity<ActivityRegisterBinding, RegisterActivity, RegisterPresenter>(),
    RegisterContract.IRegisterView,TextWatcher,View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * Unmasked stored number, filled only in mode 2 with a local password, and sent instead of the
     * masked field text in that mode.
     */
    private var mMobilePhone: String? = null
    /**
     * Result of the last phone-file write in bindPhoneSuccess; onClick reads it to block
     * resubmitting a code after a failed write.
     */
    private var mIsCreatePhone = false
    /**
     * Mode from the intent extra, defaulting to 1 when the extra is absent.
     */
    private var mBindPhone = 0
    /**
     * Incremented when both phone-file writes fail, and reset to 0 on each submission that reaches
     * the presenter.
     */
    private var mCount = 0
    private var mCheckPassword = false
    /**
     * 1 for mode 1, 2 for mode 2 with a local password, 0 otherwise; only type 1 requires a typed
     * phone number.
     */
    private var mBindType = 0
    /**
     * Last verification code sent to updateBindPhone, compared in onClick against the code now
     * entered.
     */
    private var mVerStr: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun createPresenter(): RegisterPresenter {
        return RegisterPresenter()
    }

    override fun initView() {
        mBinding?.etVerCode!!.setVerCodeText("发送验证码")
        // Opens the keyboard at once; onPause hides it again.
        KeyboardUtils.showSoftInput(this@RegisterActivity)
    }

    override fun initData() {
        mBindPhone = intent.getIntExtra("bindPhone", 1)
        // Must be read before the branches below, since every mode-2 choice depends on it.
        mCheckPassword = FileUtils.checkLocationPwd(this@RegisterActivity)
        mMobilePhone = if (mBindPhone == 1) {
            ""
        } else if (mBindPhone == 2 && mCheckPassword) {
            FileUtils.getMobilePhone(this@RegisterActivity)
        } else ""
       mBinding!!.layoutTitle.visibility = if (mBindPhone == 1) {
            View.INVISIBLE
        } else if (mBindPhone == 2 && mCheckPassword) {
            View.VISIBLE
        } else View.INVISIBLE
        if (mBinding != null && mBinding!!.ivBack != null) {
            mBinding!!.ivBack.visibility = if (mBindPhone == 1) {
                View.GONE
            } else  if (mBindPhone == 2 && mCheckPassword) {
                View.VISIBLE
            } else View.GONE
        }
        if (mBinding != null && mBinding!!.tvTitle != null) {
            mBinding!!.tvTitle.visibility = if (mBindPhone == 1) {
                View.GONE
            } else if (mBindPhone == 2 && mCheckPassword) {
                View.VISIBLE
            } else View.GONE
        }
        mBindType = if (mBindPhone == 1) {
            1
        } else if (mBindPhone == 2 && mCheckPassword) {
            2
        } else {
            0
        }
        mBinding!!.tvTitle.text = if (mBindPhone == 1) {
            ""
        } else if (mBindPhone == 2 && mCheckPassword) {
            "找回密码"
        } else {
            ""
        }
        mBinding!!.btnNext.text = if (mBindPhone == 1) {
            "注册并登陆"
        } else if (mBindPhone == 2 && mCheckPassword) {
            "确定"
        } else {
            ""
        }
        // In mode 2 the field only displays the masked stored number and cannot be focused for
        // editing.
        mBinding!!.etNumber.isFocusable = mBindPhone == 1
        mBinding!!.etNumber.setText(if (mBindPhone == 1) {
            ""
        } else if (mBindPhone == 2 && mCheckPassword) {
            // Masks the middle four of eleven digits, e.g. 13812345678 becomes 138****5678.
            mMobilePhone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        } else {
            ""
        })
    }

    override fun initEvent() {
        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.btnNext.setOnClickListener(this)
        mBinding!!.etVerCode.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val strPhone = mBinding!!.etNumber!!.text.toString()
                // Strips the display spaces added by onTextChanged, so "138 1234 5678" becomes
                // "13812345678".
                val etPhone = strPhone.trim { it <= ' ' }.replace(" ", "")

                if (mBindType == 1 && TextUtils.isEmpty(etPhone)) {
                    ToastUtils.showToast("手机号码不能为空!")
                    return
                }
                // The countdown starts only when a request is actually sent; onError resets it if
                // the request fails.
                if (NetworkUtils.isConnected()){
                    mBinding!!.etVerCode.onStartTime()
                    mBinding!!.etVerCode.setText("")
                    presenter!!.getRegisterVerCode(if (mBindPhone == 2) mMobilePhone else etPhone,1 )
                }else{
                    ToastUtils.showToast("网络异常,请检查网络是否连接")
                }
            }

        })
        // Mode 1 formats the typed phone number; mode 2 instead watches the code field so the next
        // button is selected only at exactly six characters.
        if (mBindPhone != 2) {
            mBinding!!.etNumber.addTextChangedListener(this)
        } else {
            mBinding!!.etVerCode.addTextChangedListener(this)
        }
    }

    override fun verCodeSuccess(registerEntity: RegisterEntity) {
        // Statuses other than these three produce no feedback.
        if ("500" == registerEntity.status || "-100" == registerEntity.status) {
            ToastUtils.showToast(registerEntity.message)
        } else if ("200" == registerEntity.status) {
            ToastUtils.showToast("获取成功")
        }
    }

    override fun showProgressDialog() {}
    override fun hideProgressDialog() {}
    override fun onStart() {
        super.onStart()
        // Paired with the removal in onDestroy so onGlobalLayout stops running once the screen is
        // gone.
        mBinding!!.container.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this@RegisterActivity)
    }

    override fun bindPhoneSuccess(registerEntity: RegisterEntity, mobile: String) {
        try {
            // Unlisted statuses fall through silently, leaving the screen open.
            when (registerEntity.status) {
                "-100" -> ToastUtils.showToast(registerEntity.message)
                "501" -> ToastUtils.showToast(registerEntity.message)
                "500" -> ToastUtils.showToast(registerEntity.message)
                "200" -> {
                    // The login result arrives later in userLoginSuccess and is handled apart from
                    // the file writes below.
                    presenter!!.userLogin()
                    mIsCreatePhone = FileUtils.createMobilePhoneFile(this@RegisterActivity, Constanst.getPackagePath(this@RegisterActivity), mobile)
                    if (!mIsCreatePhone) {
                        // The write is retried once; if both attempts fail, mCount lets onClick
                        // refuse the same code until a new one is entered.
                        mIsCreatePhone = FileUtils.createMobilePhoneFile(this@RegisterActivity, Constanst.getPackagePath(this@RegisterActivity), mobile)
                        if (!mIsCreatePhone) {
                            mCount++
                            ToastUtils.showToast("登录失败，请检查超级SIM卡是否识别正常")
                            return
                        }else{
                            ToastUtils.showToast(if (mBindPhone == 2) "验证成功" else "绑定成功")
                        }
                    }else{
                        ToastUtils.showToast(if (mBindPhone == 2) "验证成功" else "绑定成功")
                    }
                    if(registerEntity.data != null) {
                        if (!TextUtils.isEmpty(registerEntity.data.userId)) {
                            FileUtils.saveUserId(this@RegisterActivity,
                                Constanst.getPackagePath(this@RegisterActivity),
                                registerEntity.data.userId)
                        }
                    }
                    if (registerEntity.data != null && !TextUtils.isEmpty(registerEntity.data.loginPwd)) {
                        val isLoginPwdSave =
                            FileUtils.saveUserInfoLoginPassword(this@RegisterActivity,
                                Constanst.getPackagePath(this@RegisterActivity),
                                registerEntity.data.loginPwd)
                        FileUtils.saveUserInfoNotesPassword(this@RegisterActivity,
                            Constanst.getPackagePath(this@RegisterActivity),
                            registerEntity.data.notePwd)
                        val isSecretKeySave =
                            FileUtils.saveUserInfoSecretKey(this@RegisterActivity,
                                Constanst.getPackagePath(this@RegisterActivity),
                                registerEntity.data.secretKey)
                        val enablePwdLogin = registerEntity.data.enablePwdLogin != 0
                        val isSwitchStatusSave =
                            FileUtils.saveUserInfoSwitchStatus(this@RegisterActivity,
                                Constanst.getPackagePath(this@RegisterActivity),
                                if (enablePwdLogin) "yes" else "nos")
                        // Only the login password, secret key and switch status results gate the
                        // move to MainActivity; if any of them is false, the method returns before
                        // finish and the screen stays open.
                        if (isLoginPwdSave && isSecretKeySave && isSwitchStatusSave) {
                            startActivity(Intent(this@RegisterActivity,
                                MainActivity::class.java))
                        } else {
                            return
                        }
                    } else {
                        // With no login password in the response, routing depends on the mode and
                        // on whether a local password file exists.
                        if (mBindPhone == 2 && FileUtils.checkLocationPwd(this@RegisterActivity)) {
                            startActivity(Intent(this@RegisterActivity,
                                FindPwdActivity::class.java))
                        } else if (!FileUtils.checkLocationPwd(this@RegisterActivity)) {
                            val intent =
                                Intent(this@RegisterActivity, CreatePasswordActivity::class.java)
                            intent.putExtra("first_create", true)
                            startActivity(intent)
                        } else {
                            startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                        }
                    }
                    // Reached on every 200 path except a failed phone write or a failed save
                    // above.
                    finish()
                }
            }
        } catch (e: Exception) {
            // Any exception while handling the response is only logged, so the user stays on this
            // screen.
            e.printStackTrace()
        }
    }

    override fun changePhoneInfoSuccess(entity: RegisterEntity) {}
    override fun userLoginSuccess(entity: UserLoginEntity) {
        try {
            if ("200" == entity.status) {
                // An empty session id leaves any earlier "session" value in SPUtils unchanged.
                if (TextUtils.isEmpty(entity.data.sessionId)) {
                    return
                }
                SPUtils.getInstance().put("session", entity.data.sessionId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(result: String) {
        // Resets the code button's countdown so a new code can be requested after the failed call.
        mBinding!!.etVerCode.onResetTime()
        isNetwork()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Mode 2 watches the code field, so here the button is selected only for exactly six
        // characters.
        mBinding!!.btnNext.isSelected = !TextUtils.isEmpty(s) && s.length == 6
        if (mBindPhone == 2) {
            return
        }
        // In mode 1 the button is selected for any non-empty phone text, overriding the
        // six-character rule above.
        if (!mBinding!!.btnNext.isSelected && !TextUtils.isEmpty(s)) {
            mBinding!!.btnNext.isSelected = true
        }
        if (mBinding!!.btnNext.isSelected && TextUtils.isEmpty(s)) {
            mBinding!!.btnNext.isSelected = false
        }
        if (s.isEmpty()) return
        val sb = StringBuilder()
        // Rebuilds the text with spaces kept only at indexes 3 and 8, giving the 3-4-4 form; e.g.
        // typing "1381" yields "138 1".
        for (i in s.indices) {
            if (i != 3 && i != 8 && s[i] == ' ') {
                continue
            } else {
                sb.append(s[i])
                if (sb.length == 4 || sb.length == 9) {
                    val c = sb[sb.length - 1]
                    if (' ' != c) {
                        // Puts a space before the fourth or ninth character when that position
                        // does not already hold one.
                        sb.insert(sb.length - 1, ' ')
                    }
                }
            }
        }
        // setText calls this method again, but that text is already formatted, so sb equals s and
        // no further setText happens.
        if (sb.toString() != s.toString()) {
            // Moves the cursor past an inserted space; for "1381" start is 3 and before is 0,
            // sb[3] is a space, so index becomes 5, after the "1".
            var index = start + 1
            if (start < sb.length && sb[start] == ' ') {
                if (before == 0) {
                    index++
                } else {
                    index--
                }
            } else {
                if (before == 1) {
                    index--
                }
            }
            mBinding!!.etNumber.setText(sb.toString())
            // Caps the cursor at the text length so setSelection stays in range.
            mBinding!!.etNumber.setSelection(minOf(index, sb.length))
        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun onDestroy() {
        super.onDestroy()
        // The code field's onCancel runs before the layout listener is detached.
        mBinding!!.etVerCode.onCancel()
        mBinding!!.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onClick(v: View) {
        val strPhone = mBinding!!.etNumber!!.getText().toString()
        // Same space stripping as the code-request handler, so the presenter gets plain digits.
        val etPhone = strPhone.trim { it <= ' ' }.replace(" ", "")
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btnNext -> {
                if (mBindType == 1 && TextUtils.isEmpty(etPhone)) {
                    ToastUtils.showToast("手机号码不能为空!")
                    return
                }
                if (TextUtils.isEmpty(mBinding!!.etVerCode.text.toString())) {
                    ToastUtils.showToast("验证码不能为空!")
                    return
                }
                // Rejects codes longer than six characters; the empty case was already caught
                // above.
                if (mBinding!!.etVerCode.text!!.isEmpty() || mBinding!!.etVerCode.text!!.length > 6) {
                    ToastUtils.showToast("请输入正确验证码!")
                    return
                }
                // Low storage only shows a warning; submission still continues.
                if (!FileUtils.checkSdCardSpace(this@RegisterActivity, FileUtils.MB)) {
                    ToastUtils.showToast("存储卡空间不足100M，请整理数据,以免影响使用")
                }
                // After a failed phone-file write, resending the same code is refused locally; a
                // different code resets mCount and goes to the presenter.
                if (!mIsCreatePhone && mCount > 0 && TextUtils.equals(mVerStr,
                        mBinding?.etVerCode!!.text.toString())
                ) {
                    ToastUtils.showToast("登录失败，请检查超级SIM卡是否识别正常")
                    return
                }
                mCount = 0
                mVerStr = mBinding?.etVerCode!!.text.toString()
                presenter!!.updateBindPhone(
                    if (mBindPhone == 2) mMobilePhone else etPhone,
                    mBinding!!.etVerCode.text.toString(),
                    mBindType
                )
            }
        }
    }

    /**
     * 监听软键盘弹起和关闭的动作
     */
    override fun onGlobalLayout() {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight = window.decorView.height
        // Height hidden below the visible frame, which is mostly the keyboard when it is shown.
        val heightDifference = screenHeight - r.bottom
        // Space between the next button's bottom and the bottom of the screen.
        val valueAnim = screenHeight - mBinding!!.btnNext.bottom
        // How far the keyboard overlaps the button; e.g. a screen of 2000, a visible bottom of
        // 1200 and a button bottom of 1500 give 800 - 500 = 300.
        val keyHeight = heightDifference - valueAnim
        // With the keyboard closed the difference is near zero, so keyHeight is negative and the
        // scroll resets to 0.
        if (keyHeight > 0) {
            //软键盘显示
            mBinding!!.container.scrollTo(0, keyHeight+mBinding!!.btnNext.height)
        } else {
            //软键盘关闭
            mBinding!!.container.scrollTo(0, 0)
        }
    }
}
