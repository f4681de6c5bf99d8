/*
 * Shows the progress of an encrypted backup and drives the backup service while the screen is
 * open. initData takes the first group's children from the launching intent, shows them in the
 * list, and then starts BackupService with the task list built by initTask. It then registers a
 * receiver for per-item and total progress broadcasts. The receiver turns each broadcast into a
 * Message for UpdateViewHandler, which updates the list rows, the percentage, the tip text and the
 * bottom button. The button's label also acts as state: exit reads it to decide whether leaving
 * needs a second confirming press.
 */
package com.ralnorio.simbackup.view.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.BackupRecoverProgressAdapter
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityBackupRecoverProgressBinding
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.entity.GroupEntity
import com.ralnorio.simbackup.services.BackupService
import com.ralnorio.simbackup.utils.DataManager
import com.zg.lib_common.AnimationUtils
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.LongLightUtils
import com.zg.lib_common.ToastUtils
import java.lang.ref.WeakReference

/**
 * Layout, view setup, data loading and click wiring are supplied through the BaseActivity hooks
 * below.
 */
class BackupProgressActivity : BaseActivity<ActivityBackupRecoverProgressBinding>(),
    View.OnClickListener {

    /**
     * Intent extra keys shared with the service broadcasts, plus the type selectors accepted by
     * spanText.
     */
    companion object {
        const val ITEM_DATA = "itemData"
        const val DISK_NAME = "diskName"
        const val TOTAL_PERCENT = "totalPercent"

        const val NORMAL_TEXT = "normal"
        const val PHONE_TO_CARD_TEXT = "phoneCard"
        const val PERCENT_TEXT = "percent"
        const val FAIL_TEXT = "fail"
    }


    private var diskName: String? = null
    private var mCloudBackupSwitchStatus = false
    /**
     * Guard flags so that card-type and phone-type tips are each set only once per screen.
     */
    private var mIsShowPhoneTextFirst = false
    private var mIsShowRalnoRioTextFirst = false
    /**
     * Counts items that reached mProgressMax. It is only ever incremented here.
     */
    private var mTaskCarryCount = 0
    private var mUpdateViewHandler = UpdateViewHandler(this)
    private var mGroupsList: ArrayList<GroupEntity>? = null
    private var mAdapter = BackupRecoverProgressAdapter()
    /**
     * Per-item and total percentages are compared against this value, so 100 means finished.
     */
    private var mProgressMax = 100
    /**
     * Both templates hold one %s, which spanText fills with diskName through NORMAL_TEXT.
     */
    private val mToCardTipsText =
        "正在加密备份到超级SIM卡，并同步到%s\n上传耗时可能较久，请勿退出"
    private val mToDiskTipsText =
        "正在加密数据并从超级SIM卡备份到%s\n上传时间可能较久，请勿退出"


    override fun getLayoutId(): Int {
        return R.layout.activity_backup_recover_progress
    }

    override fun initPresenter() {
    }

    override fun initView() {
        (mBinding!!.recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding!!.tvTitle.text = "加密备份"
    }

    override fun initData() {
        // Keeps the screen on while the backup runs. onDestroy switches this off again.
        LongLightUtils.keepScreenLongLight(this, true)
        mGroupsList = intent.getParcelableArrayListExtra("toBackupData")
        mBinding!!.recyclerview.adapter = mAdapter
        // Only the children of group 0 are shown. initTask likewise builds its tasks from group 0
        // only.
        mAdapter.setNewInstance(mGroupsList!!.getOrNull(0)!!.children)
        diskName = intent.getStringExtra(DISK_NAME)
        mCloudBackupSwitchStatus = intent.getBooleanExtra("cloudBackupSwitchStatus", false)
        mBinding!!.btCancel.text = "取消"
        // Starts the display at "0%" before the first progress broadcast arrives.
        mBinding!!.tvPercent.text = spanText(PERCENT_TEXT, 0, null, 0)
        AnimationUtils.setStartAnimation(mBinding!!.progressCircleBar)
        Constanst.sIsStopService = false
        // startService stops any running instance first. The receiver is registered only after the
        // service is started.
        startService()
        registerReceiver()
    }

    override fun initEvent() {
        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.btCancel.setOnClickListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun exit() {
        // While the button shows the cancel label, leaving needs two presses within 2000 ms. For
        // example, a press at t shows a toast, and a second press at t+1500 stops the service and
        // finishes. A second press at t+2500 only shows the toast again. The return and done
        // labels, set by the handler, exit at once.
        if (TextUtils.equals(mBinding!!.btCancel.text.toString(), "取消")) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showToast("再按一次取消备份!")
                mExitTime = System.currentTimeMillis()
            } else {
                stopService()
                finish()
            }
        } else {
            stopService()
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                exit()
            }
            R.id.btCancel -> {
                exit()
            }
            else -> {}
        }
    }


    /**
     * Every message resolves the activity through the weak reference and is dropped if the
     * activity has been collected.
     */
    @SuppressLint("HandlerLeak")
    private inner class UpdateViewHandler(activity: BackupProgressActivity) :
        Handler() {
        private var mActivity: BackupProgressActivity? = activity
        private val mWeakReference = WeakReference<AppCompatActivity>(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mActivity = mWeakReference.get() as BackupProgressActivity?
            if (mActivity == null) {
                return
            }
            // 16: progress of a single item, 17: total progress
            when (msg.what) {
                16 -> {
                    val entity = msg.obj as ApplicationEntity
                    showTipsTextByBackupType(entity.backupType)
                    // Status 5 marks this item and every later task with status 5 and shows the
                    // failure icon. It switches the button to the return label, so exit no longer
                    // asks for confirmation, and it stops the service. The item's position picks
                    // the wording of the failure text.
                    if (entity.backupStatus == 5) {
                        // initTask rebuilds the task list on each call, so each call also resets
                        // percent on the non-card children again.
                        for (index in entity.position until initTask().size) {
                            val item = initTask()[index]
                            item.backupStatus = 5
                            mAdapter.setData(index, item)
                        }
                        mBinding!!.tvPercent.text = ""
                        mBinding!!.tvPercent.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.backup_recover_total_fali,
                            0,
                            0,
                            0
                        )
                        mBinding!!.btCancel.text = "返回"
                        mBinding!!.backupTip.text =
                            spanText(FAIL_TEXT, 0, null, entity.position)
                        AnimationUtils.endAnimation()
                        stopService()
                    } else if (entity.percent < mProgressMax) {
                        mBinding!!.tvPercent.text = spanText(PERCENT_TEXT, entity.percent, null, 0)
                        mAdapter.setData(entity.position, entity)
                    } else if (entity.percent == mProgressMax) {
                        mTaskCarryCount++
                        entity.backupStatus = 1
                        mBinding!!.tvPercent.text = spanText(PERCENT_TEXT, mProgressMax, null, 0)
                        mAdapter.setData(entity.position, entity)
                        mBinding!!.recyclerview.smoothScrollToPosition(entity.position + 1)
                    }
                }
                17 -> {
                    val progressLen = msg.arg1
                    // Only a total of exactly mProgressMax completes the screen. For example, arg1
                    // = 100 shows success, while 101 or 99 changes nothing.
                    if (progressLen >= mProgressMax) {
                        if (progressLen == mProgressMax) {
                            mBinding!!.tvPercent.text = ""
                            mBinding!!.backupTip.text = spanSuccessText()
                            // The done label makes exit leave without the double-press check.
                            mBinding!!.btCancel.text = "完成"
                            AnimationUtils.endAnimation()
                            mBinding!!.tvPercent.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.backup_recover_total_success,
                                0,
                                0,
                                0
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Forwards each broadcast to the handler as a message: "singleTaskCount" becomes what 16 with
     * the item in obj, and "totalTaskCount" becomes what 17 with the percent in arg1.
     */
    private var mUpdateViewBReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "singleTaskCount" -> {
                    // The item extra must be present, or the !! throws.
                    val entityParcel = intent.getParcelableExtra<Parcelable>(ITEM_DATA)!!
                    val item = entityParcel as ApplicationEntity
                    val msg = mUpdateViewHandler.obtainMessage()
                    msg.what = 16
                    msg.obj = item
                    mUpdateViewHandler.sendMessage(msg)
                }
                "totalTaskCount" -> {
                    // A missing total percent reads as 0, which the handler ignores.
                    val progressLen = intent.getIntExtra(TOTAL_PERCENT, 0)
                    val msg = mUpdateViewHandler.obtainMessage()
                    msg.what = 17
                    msg.arg1 = progressLen
                    mUpdateViewHandler.sendMessage(msg)
                }
            }
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("singleTaskCount")
        intentFilter.addAction("totalTaskCount")
        // With RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered to this
        // receiver.
        ContextCompat.registerReceiver(
            this,
            mUpdateViewBReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * With the cloud switch on, the message names both the card and diskName. Otherwise it names
     * the card alone.
     */
    private fun spanSuccessText(): String {
        return if (mCloudBackupSwitchStatus) {
            String.format(
                "成功备份到超级SIM卡和%s",
                diskName
            )
        } else {
            String.format(
                "成功备份到%s~",
                "超级SIM卡"
            )
        }
    }

    /**
     * Builds the text for the given type. percent is used only by PERCENT_TEXT, text only by
     * NORMAL_TEXT, and position only by FAIL_TEXT. A type outside the four constants leaves
     * spanString null, and the final !! throws.
     */
    private fun spanText(
        type: String,
        percent: Int,
        text: String?,
        position: Int
    ): SpannableString {
        var spanString: SpannableString? = null
        when (type) {
            PERCENT_TEXT -> {
                // For percent 42 this gives "42%", and only the "%" character gets the 16dp size
                // span.
                spanString = SpannableString("$percent%")
                val mSpan = AbsoluteSizeSpan(ConvertUtils.dp2px(16f))
                spanString.setSpan(mSpan, spanString.toString().indexOf("%"), spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            NORMAL_TEXT -> {
                // text must be non-null here and is formatted with diskName in its single %s.
                String.format(text!!, diskName)
                spanString = SpannableString(String.format(text, diskName))
            }
            PHONE_TO_CARD_TEXT -> {
                spanString = SpannableString(
                    "正在加密备份到超级SIM卡\n请勿进行关机或删除操作，以免造成文件损坏！"
                )
            }
            FAIL_TEXT -> {
                val str =
                    if (CloudDiskSPGlobalUtils.isCloudDiskLogin() && mCloudBackupSwitchStatus) {
                        String.format(
                            "备份到卡和%s"
                                .plus(if (position == 0) "未" else "部分").plus("完成\n" + "上传备份时网络连接异常"),
                            diskName
                        )
                    } else {
                        "备份到超级SIM卡未完成"
                    }
                spanString = SpannableString(str)
            }
        }
        return spanString!!
    }

    /**
     * For phone types and other types, NORMAL_TEXT with mToCardTipsText is shown only when the
     * user is logged in, the network is connected and the cloud switch is on. Every other
     * combination shows the fixed phone-to-card text. Card types always use mToDiskTipsText.
     */
    private fun showTipsTextByBackupType(type: Int) {
        when (type) {
            // Card types and phone types each set their tip only on the first message of that kind. Any
            // other type re-evaluates the tip on every message, because it has no guard flag.
            Constanst.SUPER_CARD_NOTES, Constanst.SUPER_CARD_CALENDAR, Constanst.SUPER_CARD_SAFE_BOX -> {
                if (!mIsShowRalnoRioTextFirst) {
                    mIsShowRalnoRioTextFirst = true
                    mBinding!!.backupTip.text = spanText(NORMAL_TEXT, 0, mToDiskTipsText, 0)
                }
            }
            Constanst.SUPER_CARD_PHONE_CONTACT, Constanst.SUPER_CARD_PHONE_SMS, Constanst.SUPER_CARD_PHONE_CALLLOG, Constanst.SUPER_CARD_PHONE_CALENDAR -> {
                if (!mIsShowPhoneTextFirst) {
                    mIsShowPhoneTextFirst = true
                    if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                        if (NetworkUtils.isConnected()) {
                            mBinding!!.backupTip.text = spanText(
                                if (mCloudBackupSwitchStatus) NORMAL_TEXT else PHONE_TO_CARD_TEXT,
                                0, mToCardTipsText, 0
                            )
                        } else {
                            mBinding!!.backupTip.text = spanText(PHONE_TO_CARD_TEXT, 0, null, 0)
                        }
                    } else {
                        mBinding!!.backupTip.text = spanText(PHONE_TO_CARD_TEXT, 0, null, 0)
                    }
                }
            }
            else -> {
                if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                    if (NetworkUtils.isConnected()) {
                        mBinding!!.backupTip.text = spanText(
                            if (mCloudBackupSwitchStatus) NORMAL_TEXT else PHONE_TO_CARD_TEXT,
                            0, mToCardTipsText, 0
                        )
                    } else {
                        mBinding!!.backupTip.text = spanText(PHONE_TO_CARD_TEXT, 0, null, 0)
                    }
                } else {
                    mBinding!!.backupTip.text = spanText(PHONE_TO_CARD_TEXT, 0, null, 0)
                }
            }
        }
    }

    private fun startService() {
        stopService()
        val startService = Intent(this, BackupService::class.java)
        startService.putParcelableArrayListExtra("toBackupData", initTask());
        // The backup list and a boolean flag are handed to BackupService through intent extras.
        startService.putExtra("cloudBackupSwitchStatus", !mCloudBackupSwitchStatus)
        startService(startService)
    }

    private fun stopService() {
        val stopService = Intent(this, BackupService::class.java)
        stopService(stopService)
    }

    /**
     * Notes, calendar and safe-box children are matched by name and added unchanged. Every other
     * child gets percent 0 and systemAppsRootPath as both its root and data path. An absolute file
     * is set only for the important-data and phone-apk labels. A null or empty mGroupsList yields
     * an empty list.
     */
    private fun initTask(): ArrayList<ApplicationEntity> {
        val itemToBackup = arrayListOf<ApplicationEntity>()
        val systemAppsRootPath = DataManager.getInstance().systemAppsRootPath
        if (mGroupsList != null && !mGroupsList!!.isEmpty()) {
            val systemApps = mGroupsList!![0]
            for (child in systemApps.children) {
                if (child.name == getString(R.string.super_card_notes) ||
                    child.name == getString(
                        R.string.super_card_calendar
                    ) || child.name == getString(R.string.super_card_safebox)
                ) {
                    itemToBackup.add(child)
                } else {
                    child.percent = 0
                    child.backupRootPath = systemAppsRootPath
                    if (child.label == getString(R.string.important_data)) {
                        child.backupAbsoluteFile = DataManager.getInstance()
                            .getSystemAppsAbsoluteFile(this, systemAppsRootPath, child)
                    } else if (child.label == getString(R.string.phone_apk)) {
                        child.backupAbsoluteFile = DataManager.getInstance().getUserAppsAbsoluteFile(systemAppsRootPath, child)
                    }
                    child.backupAppDataPath = systemAppsRootPath
                    itemToBackup.add(child)
                }
            }
        }
        return itemToBackup
    }

    override fun onDestroy() {
        super.onDestroy()
        LongLightUtils.keepScreenLongLight(this, false)
        // After unregistering, all pending messages are removed, so no queued update reaches the
        // destroyed views.
        unregisterReceiver(mUpdateViewBReceiver)
        mUpdateViewHandler.removeCallbacksAndMessages(null)
    }

}
