/*
 * Shows the progress of a restore that runs in RecoverService. initData reads the item list and
 * options from the launching intent, starts the service with that list and registers a receiver
 * for two app-local broadcasts. The receiver turns each broadcast into a handler message: one
 * carries a single item's status, the other the overall percent. The handler updates the list row,
 * percent text, tip text and button label, and records the last item status in mRecoverState.
 * exitActivity then uses that status and the button label to decide whether leaving is blocked,
 * needs a second press, or stops the service and returns to MainActivity.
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
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.BackupRecoverProgressAdapter
import com.ralnorio.simbackup.base.BaseActivity
import com.ralnorio.simbackup.databinding.ActivityBackupRecoverProgressBinding
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.services.RecoverService
import com.ralnorio.simbackup.utils.DialogUtils
import com.zg.lib_common.AnimationUtils
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.LongLightUtils
import java.lang.ref.WeakReference

class RecoverProgressActivity : BaseActivity<ActivityBackupRecoverProgressBinding>(), View.OnClickListener {
    /**
     * Time of the last tap on cancel or back. exitActivity compares the next tap against it to
     * detect a double press.
     */
    private var mLastClickTime: Long = 0
    private var mClickTime = 500//点击取消的点击时间间隔
    private var mAdapter = BackupRecoverProgressAdapter()
    private var mUpdateViewHandler = UpdateViewHandler(this)
    private var mItemList = arrayListOf<ApplicationEntity>()
    private var mMaxProgress = 100
    /**
     * Status of the most recent item update. -1 means idle or item finished. -4 blocks
     * exitActivity from cancelling.
     */
    private var mRecoverState = -1
    private var isSelectedRecoverType: Boolean = false
    private var mDiskName: String? = null//盘名称
    private var mSuccessSingleTaskCount = 0//成功恢复任务数量
    /**
     * Set on the first card-direction update so that tip text is written only once.
     */
    private var mIsShowRalnoRioTextFirst = false//是否过了第一次
    private var mIsShowPhoneTextFirst = false//是否过了第一次
    private val mSuccess = "恢复成功~"
    private val mWarning = "请勿进行关机或删除操作，以免造成文件损坏！"
    private val mNetWorkError = "\n解密恢复时网络连接异常"
    private val mSectionFailText = "数据恢复部分完成"
    private val mAllFailText = "数据恢复未完成"
    private val mToPhoneTipsText = "正在从%s解密恢复到手机"
    private val mToCardTipsText = "正在从%s解密恢复到超级SIM卡"
    private var isCloudData = false//是否云盘


    /**
     * Extra and broadcast keys. The launcher and RecoverService must use the same strings.
     */
    companion object {
        const val IS_CLOUD_BACK_DATA = "isCloudBackupData"
        const val RECOVER_TYPE = "recoverType"
        const val DISK_NAME = "diskName"
        const val ITEM_DATA = "itemData"
        const val ITEM_DATA_LIST = "itemDataList"
        const val TOTAL_PERCENT = "totalPercent"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_backup_recover_progress
    }

    override fun initPresenter() {

    }

    override fun initView() {
        (mBinding!!.recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.tvTitle.text = "解密恢复"
        mBinding!!.btCancel.text = "取消"
    }

    override fun initData() {
        LongLightUtils.keepScreenLongLight(this, true)
        isSelectedRecoverType = intent.getBooleanExtra(RECOVER_TYPE, false)
        mDiskName = intent.getStringExtra(DISK_NAME)
        // The item list extra is required. Without it the !! throws and the screen never starts.
        mItemList = intent.getParcelableArrayListExtra<ApplicationEntity>(ITEM_DATA_LIST)!!
        isCloudData = intent.getBooleanExtra(IS_CLOUD_BACK_DATA, false)
        mBinding!!.recyclerview.adapter = mAdapter
        mAdapter.setNewInstance(mItemList)
        mBinding!!.tvPercent.text = spanPercentText("0")
        AnimationUtils.setStartAnimation(mBinding!!.progressCircleBar)
        // A backup screen closed earlier leaves the stop flag raised, and the SMS reader used for
        // the duplicate check would then see no messages.
        Constanst.sIsStopService = false
        // The service is started before the receiver is registered.
        startService()
        registerReceiver()
    }

    override fun initEvent() {
        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.btCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack, R.id.btCancel -> exitActivity()
        }
    }

    /**
     * The receiver registered in initData is unregistered here. Queued handler messages are
     * dropped so none reach views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        LongLightUtils.keepScreenLongLight(this, false)
        AnimationUtils.endAnimation()
        unregisterReceiver(mUpdateViewBReceiver)
        mUpdateViewHandler.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        exitActivity()
    }

    /**
     * The cancel decision depends on mRecoverState first, then on the button label. The handler
     * changes that label to "返回" on failure and "完成" on success.
     */
    private fun exitActivity() {
        when (mRecoverState) {
            -4 -> {
                ToastUtils.showShort("恢复写入时不能取消")
            }
            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                when {
                    // While the label is still "取消", leaving needs two taps within mClickTime ms.
                    // Each tap resets mLastClickTime. For example, taps at 1000 and 1300 ms stop
                    // the service, while taps at 1000 and 1600 ms only show the toast twice.
                    TextUtils.equals(mBinding!!.btCancel.text.toString(), "取消") -> {
                        when {
                            currentTimeMillis - mLastClickTime > mClickTime -> {//需在间隔内再点一次才取消
                                ToastUtils.showShort("再按一次取消恢复")
                            }
                            else -> stopService()
                        }
                        mLastClickTime = currentTimeMillis
                    }
                    else -> {
                        when {
                            // After a finished or failed restore, the SMS permission dialog is
                            // shown if no default SMS app is reported on a Xiaomi device. It is
                            // also shown if this app is still the default SMS app. Otherwise the
                            // screen exits.
                            TextUtils.isEmpty(getDefaultSmsPackage(this)) && DeviceUtils.getManufacturer().equals("Xiaomi") -> {
                                DialogUtils.defaultSmsPermissions(this)
                            }
                            !TextUtils.isEmpty(getDefaultSmsPackage(this)) && getDefaultSmsPackage(this) == AppUtils.getAppPackageName() -> {
                                DialogUtils.defaultSmsPermissions(this)
                            }
                            else -> stopService()
                        }
                    }
                }
            }
        }
    }

    private fun startService() {
        val recoverService = Intent(this, RecoverService::class.java)
        recoverService.putExtra(ITEM_DATA_LIST, mItemList)
        startService(recoverService)
    }

    /**
     * Stops the restore service, opens MainActivity with the flag that asks it to show its "my"
     * page, and finishes this screen.
     */
    private fun stopService() {
        stopService(Intent(this, RecoverService::class.java))
        val recoverFinish = Intent(this, MainActivity::class.java)
        recoverFinish.putExtra("openMyFragment",true)
        startActivity(recoverFinish)
        finish()
    }

    /**
     * parameter1 is a %s template, filled with parameter2 and followed by the warning on a new
     * line.
     */
    private fun spanText(parameter1: String, parameter2: String): String {
        val sb = StringBuilder()
        val string = String.format(parameter1, parameter2)
        sb.append(string)
        sb.append("\n$mWarning")
        return sb.toString()
    }

    /**
     * Appends "%" and enlarges only the sign. For "42" the text is "42%" and the 16dp span covers
     * index 2 to 3.
     */
    private fun spanPercentText(content: String): SpannableStringBuilder {
        val percentText = SpannableStringBuilder("$content%")
        val percentSpan = AbsoluteSizeSpan(ConvertUtils.dp2px(16F))
        percentText.setSpan(percentSpan, percentText.toString().indexOf("%"), percentText.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return percentText
    }

    /**
     * 根据恢复类型设置进度条的文案
     */
    private fun showTipsTextByBackupType(dataType: Int, fileId: String) {
        // Card types 1 to 3 set their text once per screen. Phone types 4 to 7 rewrite the text on
        // every update. These branches need mDiskName whenever the disk name is chosen.
        when (dataType) {
            1, 2, 3 -> {
                if (!mIsShowRalnoRioTextFirst) {
                    mIsShowRalnoRioTextFirst = true
                    mBinding!!.backupTip.text = spanText(mToCardTipsText, mDiskName!!)
                }
            }
            4, 5, 6, 7 -> {
                if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                    // When the cloud disk is logged in, a file id of "0L" names the SIM card as
                    // the source. Any other id uses the disk name.
                    mBinding!!.backupTip.text = spanText(mToPhoneTipsText, if ("0L" == fileId) "超级SIM卡" else mDiskName!!)
                } else {
                    mBinding!!.backupTip.text = spanText(mToPhoneTipsText, "超级SIM卡")
                }

            }
        }
    }

    @SuppressLint("HandlerLeak")
    inner class UpdateViewHandler(activity: AppCompatActivity) : Handler() {
        private var mWeakReference: WeakReference<AppCompatActivity> = WeakReference(activity)
        private var mActivity: AppCompatActivity? = activity

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mWeakReference.let {
                mActivity = it.get()
                // Messages that arrive after the activity has been collected are ignored.
                mActivity ?: return
                when (msg.what) {
                    16 -> {
                        val applicationEntity = msg.obj as ApplicationEntity
                        mRecoverState = applicationEntity.backupStatus
                        // The cancel button is shown activated only while the item status is -4.
                        mBinding!!.btCancel.isActivated = mRecoverState == -4
                        showTipsTextByBackupType(applicationEntity.backupType, applicationEntity.currFileId)
                        when (applicationEntity.backupStatus) {
                            -5 -> {
                                // A -5 status marks every item from the reported position to the
                                // end as failed. With 5 items and position 2, indices 2 to 4 fail
                                // and failCount is 3, so a logged-in cloud user sees the
                                // partial-failure text.
                                var failCount = 0
                                for ((index, item) in mItemList.withIndex()) {
                                    if (index >= applicationEntity.position) {
                                        failCount++
                                        item.backupStatus = -5
                                        mAdapter.setData(index, item)
                                        LogUtils.e("bugp", "失败个数$item")
                                    }
                                }
                                // The network-error suffix is only added when the cloud disk is
                                // logged in. Otherwise the full-failure text is always shown.
                                if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                                    if (failCount == mItemList.size) {
                                        mBinding!!.backupTip.text = mAllFailText + mNetWorkError
                                    } else {
                                        mBinding!!.backupTip.text = mSectionFailText + mNetWorkError
                                    }
                                } else {
                                    mBinding!!.backupTip.text = mAllFailText
                                }
                                mBinding!!.tvPercent.text = ""
                                mBinding!!.tvPercent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.backup_recover_total_fali, 0, 0, 0)
                                mBinding!!.btCancel.text = "返回"
                                // The service is stopped here, but the screen stays open. The "返回"
                                // label sends the next tap through the SMS-package checks in
                                // exitActivity.
                                stopService(Intent(mActivity, RecoverService::class.java))
                                AnimationUtils.endAnimation()
                            }
                            else -> {
                                // Percent values above mMaxProgress are ignored. At exactly 100
                                // the state resets to -1 so the screen can be left, and the list
                                // scrolls toward the next item.
                                if (applicationEntity.percent < mMaxProgress) {
                                    mBinding!!.tvPercent.text = spanPercentText(applicationEntity.percent.toString())
                                    mAdapter.setData(applicationEntity.position, applicationEntity)
                                } else if (applicationEntity.percent == mMaxProgress) {
                                    mRecoverState = -1
                                    mBinding!!.tvPercent.text = spanPercentText(mMaxProgress.toString())
                                    mAdapter.setData(applicationEntity.position, applicationEntity)
                                    mBinding!!.recyclerview.smoothScrollToPosition(applicationEntity.position + 1)
                                }
                            }
                        }
                    }
                    // Overall percent. Only a value of exactly 100 switches the screen to its
                    // finished state. Lower values change nothing here.
                    17 -> {
                        val totalPercent = msg.arg1
                        if (totalPercent >= mMaxProgress) {
                            if (totalPercent == mMaxProgress) {
                                mBinding!!.btCancel.isActivated = false
                                mBinding!!.tvPercent.text = ""
                                mBinding!!.btCancel.text = "完成"
                                // The shorter success text is chosen when the recover-type flag
                                // from the intent is true.
                                mBinding!!.backupTip.text = if (!isSelectedRecoverType) "数据恢复成功" else mSuccess
                                mBinding!!.tvPercent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.backup_recover_total_success, 0, 0, 0)
                                AnimationUtils.endAnimation()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Broadcasts are passed to the handler instead of touching views directly. Per-item data
     * travels as the message object, and the total percent travels in arg1.
     */
    private val mUpdateViewBReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "updateSingleTaskView") {
                // The item extra must be present and be an ApplicationEntity, or the cast throws.
                val applicationEntity = intent.getParcelableExtra<Parcelable>(ITEM_DATA) as ApplicationEntity
                val message = mUpdateViewHandler.obtainMessage()
                message.what = 16
                message.obj = applicationEntity
                mUpdateViewHandler.sendMessage(message)
            } else if (intent.action == "updateTotalPercentView") {
                val totalPercent = intent.getIntExtra(TOTAL_PERCENT, 0)
                val message = mUpdateViewHandler.obtainMessage()
                message.what = 17
                message.arg1 = totalPercent
                mUpdateViewHandler.sendMessage(message)
            }
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("updateSingleTaskView")
        intentFilter.addAction("updateTotalPercentView")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app's own package.
        ContextCompat.registerReceiver(this, mUpdateViewBReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
