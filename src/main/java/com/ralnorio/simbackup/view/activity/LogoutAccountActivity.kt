/*
 * Shows the account-deletion warning with styled paragraphs and opens a password check when the
 * user confirms. The deletion itself starts when a CLEAR_ACCOUNT broadcast arrives: the receiver
 * calls the presenter's logoutAccount, and onResponseResult handles the LogoutAccountBean it
 * returns. On status "200", a background thread removes calendar events and app folders. The UI
 * thread then clears preferences except the "start" flag and reopens RegisterActivity. The
 * receiver is registered in initData and unregistered in onDestroy, so those two calls must stay
 * paired.
 */
package com.ralnorio.simbackup.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.LogoutAccountContract
import com.ralnorio.simbackup.databinding.ActivityLogoutAccountBinding
import com.ralnorio.simbackup.db.NotesDatabaseHelper
import com.ralnorio.simbackup.entity.LogoutAccountBean
import com.ralnorio.simbackup.presenter.LogoutAccountPresenter
import com.ralnorio.simbackup.utils.DialogUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils
import com.evvavex.zgcalendar.utils.CalendarReminderUtils
import java.io.File
import kotlin.concurrent.thread

/**
 * describe:注销账号
 */
class LogoutAccountActivity : BaseMvpActivity<ActivityLogoutAccountBinding, LogoutAccountActivity, LogoutAccountPresenter>(), View.OnClickListener, LogoutAccountContract.IView {

    private lateinit var mSp: SpannableStringBuilder
    private var userPhone: String? = null
    private var mStartIndex = 0
    private var mEndIndex = 0
    /**
     * Each marker is searched for in the formatted text to find where the mContentList paragraph
     * at the same index begins, so both arrays must keep the same order and length. Every marker
     * starts with two newlines, so the found index points at the first newline.
     */
    private val mContentIndex = arrayOf(
            "\n\n执", "\n\n【", "\n\n注销超级SIM卡APP账号，",
            "\n\n1、", "\n\n2、", "\n\n3、",
            "\n\n4、", "\n\n5、", "\n\n6、",
            "\n\n7、", "\n\n8、"
    )
    /**
     * Holds the "start" preference read before preferences are cleared, so it can be written back
     * afterwards.
     */
    private var mIsFirstStartApp = false
    private var mIsConfirmLogout = false

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "com.supersim.cardbackup.intent.CLEAR_ACCOUNT") {
                LogUtils.e("bugp", "执行删除")
                // The !! operators make this throw if mUserId or userPhone is null when the
                // broadcast arrives.
                presenter?.logoutAccount(mUserId!!, userPhone!!)
            }
        }
    }

    companion object {
        const val IS_LOGOUT = "IS_LOGOUT"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_logout_account
    }

    override fun createPresenter(): LogoutAccountPresenter {
        return LogoutAccountPresenter()
    }

    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.text = "注销账号"
        val mContentList = arrayOf(
                "执行注销操作前，请确认与超级SIM卡APP账号相关的备份数据均已进行妥善处理。",
                "【请注意：注销超级SIM卡APP账号后，即使您使用相同的手机号码再次注册，仍无法找回超级SIM卡被清空的所有数据，无法解密查看注销前备份在云端网盘的所有数据。】",
                "注销超级SIM卡APP账号，您将清空或无法解密查看的信息包括：",
                "1、超卡备份手机联系人",
                "2、超卡备份手机短信",
                "3、超卡备份手机通话记录",
                "4、超卡备份手机日历",
                "5、超卡笔记",
                "6、超卡日历",
                "7、超卡保险箱",
                "8、云端网盘备份的所有数据无法解密查看"
        )
        mBinding!!.tvLogoutRemind.movementMethod = ScrollingMovementMethod.getInstance()
        this.userPhone = FileUtils.getMobilePhone(this)
        try {
            val remindContent = mBinding!!.tvLogoutRemind.text.toString()
            // Mask the middle four digits of the phone number
            val reg = Regex("(\\d{3})\\d{4}(\\d{4})")
            // Fills the format placeholder in the layout text with the masked number, for example
            // 13812345678 becomes 138****5678. A null phone formats as "null".
            val content = String.format(remindContent, userPhone?.replace(reg, "$1****$2"))
            mSp = SpannableStringBuilder(content)
            for (i in mContentIndex.indices) {
                mStartIndex = mSp.toString().indexOf(mContentIndex[i])
                // The end index adds the paragraph length and a per-index extra: 1 for the first,
                // 3 for the second, 2 for the rest. For "5、超卡笔记" (6 characters) found at 100, the
                // end is 100+6+2=108. A missing marker gives -1, so setSpan throws and the catch
                // below skips the remaining paragraphs.
                mEndIndex = mStartIndex + mContentList[i].length + (if (i == 0) 1 else if (i == 1) 3 else 2)
                setSpannableStyle(mStartIndex, mEndIndex, i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBinding!!.tvLogoutRemind.text = mSp
        // When the caller passes IS_LOGOUT as true, the clear-data popup opens straight away.
        mIsConfirmLogout = intent.getBooleanExtra(IS_LOGOUT, false)
        if (mIsConfirmLogout) {
            DialogUtils.showClearAccountDataPopup(this)
        }
    }

    override fun initData() {
        mIsFirstStartApp = SPUtils.getInstance().getBoolean("start", false)
        // Registered as not exported, so only broadcasts sent from inside the app reach
        // mBroadcastReceiver.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, IntentFilter("com.supersim.cardbackup.intent.CLEAR_ACCOUNT"), ContextCompat.RECEIVER_NOT_EXPORTED)
        getPassword()
    }

    override fun initEvent() {
        mBinding!!.tvConfirmLogout.setOnClickListener(this)
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mBroadcastReceiver)
    }

    override fun onResponseResult(any: Any) {
        val logoutAccountBean = any as LogoutAccountBean
        try {
            LogUtils.e("bugp", "onResponseResult" + logoutAccountBean)
            if (logoutAccountBean.status == "200") {
                // The file and calendar work runs off the main thread, and only the UI changes are
                // posted back with runOnUiThread.
                thread {
                    CalendarReminderUtils.deleteCalendarAllEvent(this)

                    val file = File(Constanst.getStorageMPath(this, false) + "/supersim_delete/")
                    // The root folder is first moved under supersim_delete, then that folder is
                    // deleted along with the parent of the package path.
                    FileUtils.renameTo(this, File(Constanst.getRootPath(this)), file)

                    FileUtils.deleteAllDir(this, File(Constanst.getPackagePath(this)).parentFile)
                    FileUtils.deleteAllDir(this, file)
                    // Closes the notes database after its files are removed, before the app
                    // restarts at registration.
                    NotesDatabaseHelper.getInstance(this).close()
                    runOnUiThread {
                        SPUtils.getInstance().clear()
                        // Restores only the "start" flag after the clear, so all other preferences
                        // are reset.
                        SPUtils.getInstance().put("start", mIsFirstStartApp)
                        ActivityUtils.finishAllActivities()
                        startActivity(Intent(this, RegisterActivity::class.java))
                        hideProgressDialog()
                        ToastUtils.showLongToast("清除成功!")
                        finish()
                    }
                }
            } else if (logoutAccountBean.status == "500") {
                ToastUtils.showLongToast(logoutAccountBean.message)
                hideProgressDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideProgressDialog()
        }
    }

    override fun showProgressDialog() {
        mLoadingPopupView.setTitle("清除数据中...")
        // Dismissing an already visible popup before showing it lets repeated calls refresh the
        // new title.
        if (mLoadingPopupView.isShow)
            mLoadingPopupView.dismiss()
        mLoadingPopupView.show()
    }

    override fun hideProgressDialog() {
        mLoadingPopupView.dismiss()
    }

    override fun onError(result: String) {
        hideProgressDialog()
        LogUtils.e("bugp", "onError$result")
    }

    /**
     * Both buttons end in finish() below. Back only closes the screen, while confirm first starts
     * VerifyPwdActivity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
            }
            R.id.tv_confirm_logout -> {
                Intent(this, VerifyPwdActivity::class.java).let {
                    it.putExtra("type", 3600)
                    // Passes loginPwd to the verification screen along with the type code.
                    it.putExtra("pwd", loginPwd)
                    startActivity(it)
                }
            }
        }
        finish()
    }

    private fun setSpannableStyle(startIndex: Int, endIndex: Int, index: Int) {
        // The first two paragraphs get the darker color and the rest get the grey one. All matched
        // ranges are set to 16dp bold.
        mSp.setSpan(ForegroundColorSpan(if (index == 0 || index == 1) Color.parseColor("#17233D")
        else Color.parseColor("#515A6E")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSp.setSpan(AbsoluteSizeSpan(ConvertUtils.dp2px(16f)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSp.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
