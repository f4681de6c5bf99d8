/*
 * Shows the settings screen, where two switches control the login-password requirement and ad
 * scrolling, and a set of rows leads to clear-data, permissions, password management and account
 * logout. The password switch state lives in a text file under the app root path holding "yes" or
 * "nos", while the ad switch lives in SPUtils as 1 or -1. onResume loads both into the switches,
 * and onCheckedChanged writes them back or, for turning the password off, hands over to
 * VerifyPwdActivity. When loginPwd equals "000000", the screen treats it as password-free login
 * and asks the user to create a password instead.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import com.blankj.utilcode.util.SPUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivitySetupBinding
import com.ralnorio.simbackup.utils.DialogUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.PermissionSettingUtils
import com.zg.lib_common.VerifyUtils

import java.io.File

/**
 * 设置界面
 */
class SetupActivity : BaseActivity<ActivitySetupBinding>(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private var mLoginPwdFile: File? = null
    private var mSp: SpannableStringBuilder? = null
    private var loginSwitchPwd: String? = null
    private var type: Int = 0
    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.visibility = View.VISIBLE
        mBinding!!.layoutToolbar.tvTitle.text = "设置"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setup
    }

    override fun initPresenter() {

    }

    override fun onResume() {
        super.onResume()
        initSDCardPermission()
        getPassword()
        // The file holds "yes" or "nos"; empty content leaves the switch in whatever state it
        // already had.
        mLoginPwdFile = File(Constanst.getRootPath(this) + ".isLoginPwd.txt")
        loginSwitchPwd = FileUtils.readFileFromString(this,mLoginPwdFile)

        if (!TextUtils.isEmpty(loginSwitchPwd)){
            mBinding!!.swPassword.isChecked = loginSwitchPwd.equals("yes")
        }
        val adMovable =
            SPUtils.getInstance().getInt("SP_AD_MOVABLE_KEY", 1)
        mBinding!!.swAdMovable.isChecked = adMovable == 1

    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding!!.swPassword.setOnCheckedChangeListener(this)
        mBinding!!.swAdMovable.setOnCheckedChangeListener(this)
        mBinding!!.tvClearData.setOnClickListener(this)
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
        mBinding!!.tvPermission.setOnClickListener(this)
        mBinding!!.tvPasswordManager.setOnClickListener(this)
        mBinding!!.tvLogoutAccount.setOnClickListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Every switch change is checked against the SD card permission first; without it the
        // handler returns and writes nothing.
        if (!initSDCardPermission()) {
            return
        }
        when (buttonView.id) {
            R.id.sw_password -> {
                if (TextUtils.equals(loginPwd, "000000")) {
                    if (isChecked) {
                        // Unchecking here re-enters this handler with isChecked false, which again
                        // reaches the return below because loginPwd is unchanged.
                        mBinding!!.swPassword.isChecked = false
                        DialogUtils.showCreatePwdDialog(this,"当前是免密登录状态需要创建密码后才能开启")
                    }
                    return
                }
                // Re-read on every change so the decision uses the file's current content rather
                // than the value loaded in onResume.
                loginSwitchPwd = FileUtils.readFileFromString(this,mLoginPwdFile)
                if (TextUtils.isEmpty(loginPwd))return
                // && binds tighter than ||, so a stored "nos" turns the switch on and writes "yes"
                // whatever isChecked is, while an empty file only does so when checking.
                if (isChecked && TextUtils.isEmpty(loginSwitchPwd) || TextUtils.equals(loginSwitchPwd,"nos")) {
                    mBinding!!.swPassword.isChecked = true
                    FileUtils.writeFileFromString(this,Constanst.getRootPath(this) + ".isLoginPwd.txt","yes")
                }else if (!isChecked && TextUtils.equals(loginSwitchPwd,"yes")){
                    // Turning the password off is not written here; type -1, the switch state and
                    // loginPwd are passed to VerifyPwdActivity.
                    type = -1
                    val intent1 = Intent(this, VerifyPwdActivity::class.java)
                    intent1.putExtra("type", type)
                    intent1.putExtra("isSwitch", isChecked)
                    intent1.putExtra("pwd", loginPwd)
                    startActivity(intent1)
                }
            }

            R.id.sw_ad_movable -> { //广告滚动
                // Stored as 1 for on and -1 for off, matching the == 1 test in onResume.
                val i = if (isChecked) 1 else -1
                SPUtils.getInstance().put("SP_AD_MOVABLE_KEY", i)
            }
        }
    }
    override fun onClick(v: View) {
        var intent: Intent? = null
        when (v.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.tv_clearData -> { //免密码下
                // In password-free state, clearing data offers password creation instead of
                // verification.
                if (TextUtils.equals(loginPwd, "000000")) {
                    DialogUtils.showCreatePwdDialog(this,"当前是免密登录状态是否需要创建密码")
                    return
                }
                intent = Intent(this, VerifyPwdActivity::class.java)
                // type 2 tells VerifyPwdActivity this verification is for clearing data.
                type = 2
                intent.putExtra("type", type)
                intent.putExtra("pwd", loginPwd)
            }

            R.id.tv_permission -> { //权限设置
                // Stores 1 under REQUEST_CODE_SERVICE_SMS before leaving for the system permission
                // settings.
                SPUtils.getInstance().put("REQUEST_CODE_SERVICE_SMS", 1)
                PermissionSettingUtils.gotoPermissionSettings(this)
            }
            R.id.tv_password_manager -> { //密码管理
                // PASSWORD_TYPE is 0 for an all-numeric password and 1 otherwise.
                val passwordType = if (VerifyUtils.isNumeric(loginPwd)) 0 else 1
                intent = Intent(this, PasswordManagerActivity::class.java)
                intent.putExtra("PASSWORD_TYPE", passwordType)
            }

            R.id.tv_logout_account -> {
                intent = Intent(this, LogoutAccountActivity::class.java)
            }
        }
        // Only the clear-data, password-manager and logout branches set intent; back and
        // permissions start nothing here.
        if (intent != null) {
            startActivity(intent)
        }

    }

}
