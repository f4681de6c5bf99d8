/*
 * Backs up notes, calendar or safebox data from the card to whichever cloud disk
 * CloudDiskSPGlobalUtils reports (Baidu, HeCai or TianYi), and shows the progress on one screen.
 * initView picks the backup type from the intent and asks the presenter for backup history and
 * disk capacity. initData runs LoadLocalData to count items and measure sizes. A backup tap checks
 * the local limits and asks for capacity again, and the presenter's reply (responseResult type -5)
 * starts BackupThread, which zips the data folder and uploads the package. Presenter replies or
 * UploadBackupFile.mPercent feed currentProgress, and UpdateHandler polls message 16 to redraw the
 * progress, success or interrupted state from the shared flags isStartBackup, currentProgress and
 * mHasBackup.
 */
package com.ralnorio.simbackup.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.asynctask.FileCountAsyncTask
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.CloudBackupAndRecoverContract
import com.ralnorio.simbackup.databinding.ActivityCloudBackupBinding
import com.ralnorio.simbackup.db.NotesDatabaseHelper
import com.ralnorio.simbackup.entity.CalendarEntity
import com.ralnorio.simbackup.presenter.CloudBackupAndRecoverPresenter
import com.ralnorio.simbackup.utils.Convert2Util
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.utils.ZIPUtils
import com.zg.lib_common.AnimationUtils
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.LongLightUtils
import com.zg.lib_common.ToastUtils
import com.zg.lib_common.Utils
import com.evvavex.zgcalendar.CalendarBackupRecoverControllerHolder
import com.cyberia.baiducloud.bean.FileListModel
import com.cyberia.baiducloud.service.backup.UploadBackupFile
import com.cyberia.baiducloud.service.upload.IRunningTask
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.tianyicloud.bean.FolderAndFileListBean
import com.cyberia.tianyicloud.http.RetrofitManager

import java.io.File
import java.lang.ref.WeakReference

/**
 * 云盘备份页面
 */
class CloudBackupActivity : BaseMvpActivity<ActivityCloudBackupBinding, CloudBackupActivity, CloudBackupAndRecoverPresenter>(), CloudBackupAndRecoverContract.IView
        , View.OnClickListener, NetworkUtils.OnNetworkStatusChangedListener {

    // Cloud icon drawn at the end of tvUpload while idle; it is removed once a backup starts.
    private var mDrawable: Drawable? = null
    // Holds the UploadBackupFile instance started by uploadFile for Baidu; Baidu progress is read
    // from UploadBackupFile's shared fields rather than through presenter replies.
    private var mBaiduTask: IRunningTask? = null
    private var mHecaiTask: com.cyberia.hecaicloud.service.upload.IRunningTask? = null
    // Counts consecutive onRetry calls. It is reset by uploadFile, by every progress reply of type
    // -4, and when it reaches retryMax.
    private var retryNum = 0

    ///////////////////////////////////////////////////////////////////////////
    // 成员变量
    ///////////////////////////////////////////////////////////////////////////
    private var mCurrentBackupType: String? = null//当前备份类型

    // Upload percent from 0 to mMaxProgress, read by UpdateHandler; reaching exactly mMaxProgress
    // is what the handler treats as success.
    private var currentProgress = 0//当前进度

    private var userId: String? = null
    private var mUserPhone: String? = null
    // Set only when the capacity reply lets a backup start, and cleared by the handler on success
    // or on the interrupt message; it decides how back presses, button taps and onError behave.
    private var isStartBackup = false//开始备份
    // Cloud-side folder for this backup type, formed as the type's save path + "/" + userId; it is
    // used for history queries and Baidu uploads, and is passed to the history screen.
    private var backupPathType: String? = null//备份类型保存路径
    // Summary line built by LoadLocalData.onPostExecute, for example "笔记本3、笔记12  (大小:...)" for
    // notes.
    private var dataInfo: String? = null
    private var currentLoginCloudDiskName: String? = null
    // Set only by a backup tap, so capacity replies triggered by initView do not start a backup.
    private var mIsFirst: Boolean = false
    // Intent extra "CLOUD_TYPE_NAME" with -1 as default; it selects notes, calendar or safebox in
    // initView, LoadLocalData, getCurrentBackupType and the history launch.
    private var mActionCode: Int = 0

    //配置文件
    private var mConfigFile: File? = null

    //是否已经备份过
    private var mHasBackup = false

    //上次备份的时间
    private var lastTime: String? = null

    //数据是否加载完成
    private var mLoadState = false

    //网络是否异常
    private var mIsNetworkError = false

    //当前需备份数据数量
    private var mDataSize: Long = 0

    //待备份文件大小
    private var mFileSize: Long = 0

    //笔记包文件大小
    private var mPkgSize: Long = 0

    //文件夹大小
    private var mFolderSize: Long = 0

    //百度云上传是否异常
    private var mIsBaiDuException = false

    //当前文件夹的Id
    private var mCurrentFolderId: String? = null

    // Item counts placed in the zip file name by getZipFilePath. For notes it is
    // "<notebooks>,<notes>", so 3 notebooks and 12 notes give "3,12".
    private var mContent:String? =null

    /**
     * 线程信息类对象
     */
    private var mHandler = UpdateHandler(this)
    // Progress value meaning success; the handler compares currentProgress against it with both <
    // and ==.
    private var mMaxProgress = 100
    // A Thread can be started only once, so this screen runs at most one backup. After a run the
    // button reads complete or my_iknow, and tapping it finishes the activity.
    private var mThread = BackupThread()
    // Template with one %s for the minute estimate. The handler formats it in place, and once
    // formatted it has no placeholder left, so later formats leave it unchanged.
    private var mLoadingText = "数据加密中，可能需要%s分钟\n"
    // Set as a side effect of getUploadCloudTips and reused by UpdateHandler in the upload and
    // success texts.
    private var cloudDiskName: String? = null
    // Retry cap checked in onRetry; the 100th consecutive retry gives up through onError(null).
    private var retryMax = 100
    // Listing of the backupZip directory taken right after zipping; only element 0 is uploaded.
    private lateinit var zipSrcFiles: Array<File>
    // Contract callback that does nothing on this screen.
    override fun hideProgressDialog() {

    }

    override fun getLayoutId(): Int = R.layout.activity_cloud_backup

    // Called by the base class to create the presenter that answers through responseResult,
    // onRetry and onError.
    override fun createPresenter(): CloudBackupAndRecoverPresenter {
        return CloudBackupAndRecoverPresenter()
    }

    // Presenter replies arrive here keyed by type: -6 token check, -5 free disk capacity, -4 and
    // -3 upload progress, -2 the backup folder id, and -1 the history list (null becomes an empty
    // list).
    override fun responseResult(any: Any?, type: Int) {
        when (type) {
            -6 -> {
                // A "tokenFail" reply logs out of the current disk and sends the user to disk
                // selection; any other -6 payload is ignored.
                if (any.toString() == "tokenFail") {
                    ToastUtils.showLongToast("${getCurrentDiskName()}：登录失效,请重新登录")
                    exitCurrentDisk()
                    startActivity(Intent(this, NetdiskSelectActivity::class.java))
                    finish()
                }
            }
            -5 -> {
                // Only a capacity reply requested by a backup tap continues. The payload's text is
                // parsed as a byte count of free space.
                if (mIsFirst) {
                    val freeCapacity: Long = any.toString().toLong()
                    // Free space of zero, or less than mFileSize, shows the clean-up toast. For
                    // example, mFileSize 500 MB against 400 MB free fails checkDiskFreeSize, so
                    // the backup does not start.
                    if (freeCapacity == 0.toLong()) {
                        ToastUtils.showToast(R.string.cloud_disk_clean_remind)
                    } else if (
                            checkDiskFreeSize(
                                    mFileSize,
                                    freeCapacity)
                    ) {
                        // Guards against a second capacity reply starting mThread again.
                        if (!isStartBackup) {
                            isStartBackup = true
                            // isStartBackup was just set to true, so each conditional here takes
                            // its first branch: cancel text, warning content and no trailing
                            // drawable.
                            mBinding!!.btnBackup.text = if (isStartBackup) {
                                resources.getString(R.string.cancel)
                            } else {
                                resources.getString(R.string.encrypt_backup)
                            }
                            mBinding!!.tvContent.text =
                                    if (isStartBackup) {
                                        getString(R.string.cloud_warning_content)
                                    } else {
                                        """${getUploadCloudTips(mCurrentBackupType)}
                            |$dataInfo""".trimMargin()
                                    }
                            mBinding!!.tvUpload.setCompoundDrawablesWithIntrinsicBounds(
                                    null, null, if (isStartBackup) null else mDrawable, null)
                            // The ring animation and the first message 16 start the handler's
                            // polling before the zip step begins; AnimationUtils.endAnimation
                            // stops the animation on success or interrupt.
                            AnimationUtils.setStartAnimation(mBinding!!.ivRing)
                            mHandler.sendEmptyMessage(16)
                            mThread.start()
                            LogUtils.e("bugp", "开始备份")
                        }
                    } else {
                        ToastUtils.showToast(R.string.cloud_disk_clean_remind)
                    }
                }
            }
            -4 -> {
                // Type -4 progress also resets retryNum, because a progress report shows the
                // upload is still moving.
                currentProgress = any.toString().toInt()
                retryNum = 0
            }
            -3 -> {
                // Type -3 maps a reported -1 to 0, so the handler shows the loading text instead
                // of a negative percent.
                currentProgress = if (any.toString().toInt() != -1) any.toString().toInt() else 0
            }
            -2 -> mCurrentFolderId = any.toString()
            -1 -> setNewestHistoryData(any ?: emptyList<Any>())
        }
    }

    /**
     * 重试
     */
    override fun onRetry(any: Any?, uploadPath: Array<String>, type: Int) {
        // Type -1 means the file upload itself failed and is retried with presenter.uploadFile.
        // Any other type re-runs confirmUpload with uploadPath[0] parsed as a Long. For both, the
        // 100th consecutive call resets retryNum and calls onError(null) instead.
        try {
            LogUtils.e("bugp", "重试:$retryNum")
            retryNum++
            if (retryNum >= retryMax && type == -1) {
                retryNum = 0
                onError(null)
            } else {
                if (type != -1) {
                    if (retryNum < retryMax) {
                        // If uploadPath[0] is not numeric, toLong throws; the catch below only
                        // logs, so no further retry is sent for that call.
                        presenter!!.confirmUpload(uploadPath[0].toLong())
                    } else {
                        retryNum = 0
                        onError(null)
                    }
                } else if (type == -1) {
                    presenter!!.uploadFile(mCurrentFolderId, uploadPath[0])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("bugp","重试异常:$e")
        }
    }

    // Only reads the current disk state and discards it; no dialog is shown.
    override fun showProgressDialog() {
        CloudDiskSPGlobalUtils.getCurrentCloudDiskState()
    }

    override fun onError(result: String?) {
        try {
            LogUtils.e("bugp", "备份错误:$result")
            // Before a backup starts, an error only sets mIsNetworkError, which blocks the backup and
            // history buttons until onConnected clears it. During a backup it posts message 16
            // with arg1 = -1 so the handler shows the interrupted state.
            if (!isStartBackup) {
                mIsNetworkError = true
                return
            }
            mHandler.obtainMessage().let {
                it.what = 16
                //网络异常标志
                it.arg1 = -1
                mHandler.sendMessage(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sets up the title, the cloud path and the first cloud requests; initData and initEvent
    // supply the local data and the listeners.
    override fun initView() {
        LongLightUtils.keepScreenLongLight(this, true)
        // userId becomes the last segment of backupPathType and is also the token
        // setNewestHistoryData looks for in Baidu paths.
        userId = FileUtils.getUserIdString(this)
        mUserPhone = SPUtils.getInstance().getString("userPhone", null)
        mConfigFile = File(Constanst.getInternalBackupConfigPath(this, "downBackupConfig") + ".backupConfig.json")
        // An unknown or missing action leaves the title untouched and backupPathType and
        // mCurrentBackupType null.
        mActionCode = intent.getIntExtra("CLOUD_TYPE_NAME", -1)
        when (mActionCode) {
            //笔记
            Constanst.NOTES_ACTION -> {
                mBinding!!.tvTitle.text = "笔记云备份"
                mCurrentBackupType = "笔记"
                backupPathType = Constanst.SUPER_CARD_NOTES_SAVE_PATH + "/" + userId
            }
            //日历
            Constanst.CALENDAR_ACTION -> {
                mBinding!!.tvTitle.text = "日历备份"
                mCurrentBackupType = "日历"
                backupPathType = Constanst.SUPER_CARD_CALENDAR_SAVE_PATH + "/" + userId
            }
            //保险箱
            Constanst.SAFEBOX_ACTION -> {
                mBinding!!.tvTitle.text = "保险箱云备份"
                mCurrentBackupType = "保险箱"
                backupPathType = Constanst.SUPER_CARD_SAFE_BOX_SAVE_PATH + "/" + userId
            }
        }
        mDrawable = getDrawable(R.drawable.backup_icon_cloud)
        mBinding!!.tvUpload.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null)
        mBinding!!.btnBackup.text = resources.getString(R.string.encrypt_backup)
        mBinding!!.tvRecover.text = getHistoryBackupType()
        // When offline, no history request is sent, so mLoadState stays false and both the backup
        // and history taps show the loading toast until the screen is reopened.
        if (NetworkUtils.isConnected()) {
            when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                //百度
                Constanst.BAI_DU_DISK -> {
                    // Baidu loads history by path, then capacity, and fetches user info only when
                    // no phone number is cached under "userPhone".
                    presenter!!.getBaiDuHistoryData(backupPathType)
                    presenter!!.getBaiDuDiskCapacity("")
                    if (TextUtils.isEmpty(mUserPhone)) {
                        presenter!!.getBaiDuUserInfo()
                    }
                }
                //和彩
                Constanst.HE_CAI_DISK -> {
                    presenter!!.getHeCaiHistory3Data(backupPathType)
                    presenter!!.getHeCaiCapacity("")
                }
                //天翼盘
                Constanst.TIAN_YI_DISK -> {
                    // TianYi checks the backup folder before asking capacity; the folder id reply
                    // arrives as type -2 and is later used for uploads and history.
                    presenter!!.checkTianYiFolderState(-16, backupPathType)
                    presenter!!.getTianYiCapacity()
                }
            }
        }
    }

    override fun initData() {
        // Counting and size measurement run off the main thread; mDataSize stays 0 until
        // onPostExecute, so an early tap reports no data.
        LoadLocalData(this).execute()
    }

    override fun initEvent() {
        // The listener drives onConnected and onDisconnected, and is unregistered in onDestroy.
        NetworkUtils.registerNetworkStatusChangedListener(this)
        mBinding!!.btnBackup.setOnClickListener(this)
        mBinding!!.tvRecover.setOnClickListener(this)
        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.tvRight.setOnClickListener(this)
    }

    /**
     * 检查到当前备份文件夹的文件状态
     */
    private fun setNewestHistoryData(any: Any?) {
        // mHasBackup is recomputed on every history reply and passed on to the history page.
        mHasBackup = false
        // The list type depends on the active disk, so the cast must match what that disk's
        // presenter call returns. Every branch marks mLoadState as loaded, even for an empty list.
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            //百度
            Constanst.BAI_DU_DISK -> {
                val newestList: List<FileListModel.ListBean> = any as List<FileListModel.ListBean>
                if (newestList.isNotEmpty()) {
                    // The newest entry counts as this user's backup only if a "/" segment of its
                    // path equals userId. For example, "a/<userId>/x.zip" matches. server_ctime is
                    // in seconds, so it is multiplied by 1000 before formatting.
                    val split = newestList[0].path.split("/".toRegex()).toTypedArray()
                    for (s in split) {
                        if (TextUtils.equals(s, userId)) {
                            mHasBackup = true
                            //获取文件的创建时间
                            lastTime = TimeUtils.millis2String(newestList[0].server_ctime * 1000, "yyyy/MM/dd HH:mm")
                            mBinding!!.tvRecover.text = getSpanStringContent("${getHistoryBackupType()}\n最近备份:$lastTime", "最")
                            mLatestBackupTime = lastTime
                            break
                        }
                    }
                } else {
                    mBinding!!.tvRecover.text = getHistoryBackupType()
                }
                mLoadState = true
            }
            //天翼盘
            Constanst.TIAN_YI_DISK -> {
                val newestList: List<FolderAndFileListBean.ListFilesBean.FileListBean.FileBean> = any as List<FolderAndFileListBean.ListFilesBean.FileListBean.FileBean>
                if (newestList.isNotEmpty()) {
                    //只取第一条记录
                    for (folderBean in newestList) {
                        mHasBackup = true
                        // lastOpTime is parsed with TimeUtils' default pattern and re-rendered as
                        // "yyyy/MM/dd HH:mm".
                        lastTime = TimeUtils.millis2String(TimeUtils.string2Millis(folderBean.lastOpTime), "yyyy/MM/dd HH:mm")
                        mBinding!!.tvRecover.text = getSpanStringContent("${getHistoryBackupType()}\n最近备份:$lastTime", "最")
                        mLatestBackupTime = lastTime
                        break
                    }
                } else {
                    mBinding!!.tvRecover.text = getHistoryBackupType()
                }
                mLoadState = true
            }
            //和彩
            Constanst.HE_CAI_DISK -> {
                val newestList: List<MergeFolderAndFileBean> = any as List<MergeFolderAndFileBean>
                if (newestList.isNotEmpty()) {
                    //只取第一条记录
                    for (folderBean in newestList) {
                        mHasBackup = true
                        val time = folderBean.lastOpTime
                        // HeCai times go through Convert2Util first, so they can be parsed with
                        // TimeUtils' default pattern.
                        lastTime = TimeUtils.millis2String(TimeUtils.string2Millis(Convert2Util.convertDateToString(time)), "yyyy/MM/dd HH:mm")
                        mBinding!!.tvRecover.text = getSpanStringContent("${getHistoryBackupType()}\n最近备份:$lastTime", "最")
                        mLatestBackupTime = lastTime
                        break
                    }
                } else {
                    mBinding!!.tvRecover.text = getHistoryBackupType()
                }
                mLoadState = true
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            //备份/取消备份
            R.id.btn_backup -> {
                // Tapping backup while offline closes the screen without a message.
                if (!NetworkUtils.isConnected()) {
                    finish()
                    return
                }
                // During a backup the tap acts as cancel: when exitApp returns true the activity
                // finishes, and onDestroy interrupts the thread and disposes pending requests.
                if (isStartBackup) {
                    if (exitApp("再按一次取消备份!")) {
                        finish()
                    }
                    return
                }
                // After a run finishes or fails, the button shows complete or my_iknow, and
                // tapping it closes the screen.
                if (mBinding!!.btnBackup.text.toString() == resources.getString(R.string.complete) || mBinding!!.btnBackup.text.toString() == resources.getString(R.string.my_iknow)) {
                    finish()
                    return
                }
                //数据是否初始加载完成
                if (!mLoadState) {
                    ToastUtils.showLongToast("数据加载中,请稍后再试")
                    return
                }
                //是否存在网络异常
                if (mIsNetworkError) {
                    ToastUtils.showLongToast("网络异常,请稍后再试")
                    return
                }
                //判断手机剩余空间是否有要备份的数据大小
                //手机剩余可用空间
                val usableSpace = FileUtils.getUsableSpace(this)
                // The local check compares the measured source size with usable device space,
                // since the zip package is written locally before upload.
                if (mFileSize >= usableSpace) {
                    DialogUtils.showSingleButtonDialog(this@CloudBackupActivity, getString(R.string.sd_card_clean_remind), null, getString(R.string.all_right))
                    return
                }
                //备份数据大小为0
                if (mDataSize <= 0) {
                    ToastUtils.showLongToast("当前没有可备份数据!")
                    return
                }
                // mPkgSize is set only for notes and mFileSize only for notes and safebox, so
                // calendar backups pass both limits with sizes of 0.
                if (mPkgSize > FileUtils.fileSizeConvert(FileUtils.GB, 1)) {
                    DialogUtils.showSingleButtonDialog(this@CloudBackupActivity, "您的笔记备份包大小已超过1G，请整理后再备份", null, "确定")
                    return
                }
                if (mFileSize > FileUtils.fileSizeConvert(FileUtils.GB, 2)) {
                    DialogUtils.showSingleButtonDialog(this@CloudBackupActivity, "您的保险箱备份包大小已超过2G，请整理后再备份", null, "确定")
                    return
                }
                // The shared percent and status are reset so the handler does not pick up the
                // previous run's values as this run's progress or failure.
                UploadBackupFile.mPercent = 0
                UploadBackupFile.mUploadStatus = 0
                mIsFirst = true
                // The backup continues only when this capacity reply returns as responseResult
                // type -5 with mIsFirst set.
                presenter!!.getDiskCapacity("")
            }
            //返回
            R.id.iv_back -> {
                if (isStartBackup) {
                    if (exitApp("再按一次取消备份!")) {
                        finish()
                    }
                    return
                }
                finish()
            }
            //查看历史备份
            R.id.tv_recover -> {
                try {
                    if (!Utils.isFastClick()) {
                        return
                    }
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showLongToast("未连接网络,请检查网络")
                        return
                    }
                    if (!mLoadState) {
                        ToastUtils.showLongToast("数据加载中,请稍后再试")
                        return
                    }
                    if (mIsNetworkError) {
                        ToastUtils.showLongToast("网络异常,请稍后再试")
                        return
                    }
                    if (isStartBackup) {
                        ToastUtils.showLongToast("正在备份中，请稍后再试")
                        return
                    }
                    // Request code 2400 is matched in onActivityResult; the folder id comes from
                    // the earlier -2 reply and may still be null.
                    startActivityForResult(Intent(this, CloudBackupManagerActivity::class.java).apply {
                        putExtra("CLOUD_TYPE_NAME", mActionCode)
                        putExtra("USER_ID", userId)
                        putExtra("isEquals", mHasBackup)
                        putExtra("CLOUD_BACKUP_PATH_TYPE", backupPathType)
                        putExtra("CLOUD_FOLDER_ID", mCurrentFolderId)
                    }, 2400)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            //查看云盘容量
            R.id.tv_right -> {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLongToast("未连接网络,请检查网络")
                    return
                }
                if (isStartBackup) {
                    ToastUtils.showLongToast("正在备份中，请稍后再试")
                    return
                }
                // The disk info screen opens only while a disk is logged in.
                if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                    if (NetworkUtils.isConnected()) {
                        startActivity(Intent(this, CloudDiskInfoActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * 备份到云的提示
     */
    private fun getUploadCloudTips(content: String?): String {
        // Maps the disk state to a display name and stores it in cloudDiskName. The literal 3 is
        // one more state value. An unknown state keeps the previous name, which String.format
        // prints as "null" at first. For example, notes on Baidu give "笔记备份到" followed by the
        // Baidu name.
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {
                cloudDiskName = resources.getString(R.string.baiducloud)
            }
            Constanst.HE_CAI_DISK -> {
                cloudDiskName = resources.getString(R.string.hecai_ucloud)
            }
            Constanst.TIAN_YI_DISK -> {
                cloudDiskName = resources.getString(R.string.tianyi_ucloud)
            }
            3 -> {
                cloudDiskName = resources.getString(R.string.wojia_ucloud)
            }
        }
        currentLoginCloudDiskName = String.format("%s备份到%s", content, cloudDiskName)
        return currentLoginCloudDiskName!!
    }

    // A disconnect goes through onError: before a backup it blocks the buttons, and during a
    // backup it shows the interrupted state.
    override fun onDisconnected() {
        onError(null)
    }

    // Reconnecting only clears the error flag; an interrupted backup is not resumed.
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        mIsNetworkError = false
    }

    override fun onPause() {
        super.onPause()
    }

    // The thread is interrupted first, but BackupThread checks isInterrupted only after zipping,
    // so a running zip finishes before the upload is skipped.
    override fun onDestroy() {
        super.onDestroy()
        mThread.interrupt()
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {
                // Pending requests of the active disk's Retrofit client are disposed, so no
                // replies arrive after the screen is gone.
                com.cyberia.baiducloud.http.RetrofitManager.getInstance().disposableAll()
            }
            Constanst.HE_CAI_DISK -> {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().disposableAll()
            }
            Constanst.TIAN_YI_DISK -> {
                RetrofitManager.getInstance().disposableAll()
            }
        }
        LongLightUtils.keepScreenLongLight(this, false)
        // Pending polls are removed so the handler does not touch the views after destruction.
        mHandler.removeMessages(16)
        mHandler.removeCallbacksAndMessages(null)
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        mFileSize = 0
    }

    /**
     * 加载本地数据
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadLocalData(activity: AppCompatActivity) : AsyncTask<Void?, Void?, Array<String?>>() {
        /**
         * Reassigned from the weak reference in onPreExecute and not read elsewhere in this task.
         */
        private var mActivity: AppCompatActivity = activity
        private val mWeakReference: WeakReference<AppCompatActivity> = WeakReference(activity)
        /**
         * Runs on a worker thread and writes mFileSize, mPkgSize and mFolderSize directly. Array
         * layout: notes use [0] notebook count, [1] note count and [2] size text; calendar uses
         * [0] event count; safebox uses [0] summed file counts and [1] size text. Unused slots
         * stay null.
         */
        override fun doInBackground(vararg params: Void?): Array<String?> {
            if (isCancelled) return arrayOfNulls(0)
            val data = arrayOfNulls<String>(4)
            try {
                if (mActionCode == Constanst.NOTES_ACTION) {
                    data[0] = NotesDatabaseHelper.getInstance(this@CloudBackupActivity).queryNotesBook().size.toString()
                    data[1] = NotesDatabaseHelper.getInstance(this@CloudBackupActivity).queryNotesList().size.toString()
                    // mFileSize, mPkgSize and mFolderSize for notes all measure the same folder
                    // returned by getNotesFolder.
                    mFileSize = FileUtils.getFolderSize(getNotesFolder(this@CloudBackupActivity))
                    data[2] = FileUtils.getFileSize(mFileSize)
                    mPkgSize = FileUtils.getFolderSize(getNotesFolder(this@CloudBackupActivity))
                    mFolderSize = FileUtils.getFolderSize(getNotesFolder(this@CloudBackupActivity))
                } else if (mActionCode == Constanst.CALENDAR_ACTION) {
                    val calendarEntityList: ArrayList<CalendarEntity> = ArrayList()
                    // Only the first element of the calendar JSON array is parsed; its events list
                    // gives the count.
                    val calendars = CalendarBackupRecoverControllerHolder.getArrayJsonData(this@CloudBackupActivity).get(0).toString()
                    if (!TextUtils.isEmpty(calendars)) {
                        calendarEntityList.add(GsonUtils.fromJson(calendars, CalendarEntity::class.java))
                        data[0] = calendarEntityList[0].events.size.toString()
                    } else {
                        data[0] = 0.toString()
                    }
                } else if (mActionCode == Constanst.SAFEBOX_ACTION) {
                    mFileSize = FileUtils.getFolderSize(File(Constanst.getSafeBoxPath(this@CloudBackupActivity)))
                    // The safebox count is the sum of FileCountAsyncTask's static per-category
                    // counters, which this task reads without recomputing them.
                    data[0] = (FileCountAsyncTask.safeboxAudioSize + FileCountAsyncTask.safeboxPictureSize + FileCountAsyncTask.safeboxVideoSize + FileCountAsyncTask.safeboxDocSize + FileCountAsyncTask.safeboxOtherSize).toString()
                    data[1] = FileUtils.getFileSize(mFileSize).toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return data
        }

        override fun onPreExecute() {
            super.onPreExecute()
            mActivity = mWeakReference.get()!!
        }

        /**
         * Runs on the main thread. If data[0] is null, the `!!` throws into the catch, so
         * mDataSize stays 0 and tvContent is not updated.
         */
        override fun onPostExecute(data: Array<String?>?) {
            try {
                mDataSize = data!![0]!!.toLong()
                when (mActionCode) {
                    Constanst.NOTES_ACTION -> {
                        mContent = "${data[0]},${data[1]}"
                        dataInfo = "笔记本${data[0]}、笔记${data[1]}  (大小:${data[2]})"
                    }
                    Constanst.CALENDAR_ACTION -> {
                        dataInfo = "日历${data[0]}项"
                        mContent = data[0]
                    }
                    Constanst.SAFEBOX_ACTION -> {
                        mContent = data[0]
                        dataInfo = "保险箱备份数据总量(大小:${data[1]})"
                    }
                }
                // trimMargin drops the indentation up to "|", giving the tips line and dataInfo on
                // two lines.
                mBinding!!.tvContent.text = """${getUploadCloudTips(mCurrentBackupType)}
                |$dataInfo""".trimMargin()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Runs once per screen: it zips the type's folder with the device key, then uploads the first
    // file found in backupZip.
    private inner class BackupThread : Thread() {
        override fun run() {
            try {
                mHandler.sendEmptyMessage(16)
                // The package name is <backupZip path><current millis>_<mContent>.zip, so each run
                // produces a distinct name.
                val zipFilePath = getZipFilePath(this@CloudBackupActivity)
                val backupFolder = getCurrentBackupType()
                // getCurrentBackupType returns null for an unknown action code; the `!!` then
                // throws, and the catch below reports the failure through onError.
                val isSuccess = ZIPUtils.zipFile(backupFolder!!.absolutePath, zipFilePath, FileUtils.getEncryptKey(this@CloudBackupActivity))
                // The backupZip directory is listed after zipping and only its first file is
                // uploaded, so that directory is expected to hold just the new package. A backup
                // cancelled while zipping (onDestroy interrupts this thread) uploads nothing.
                zipSrcFiles = File(Constanst.getMediaExternalZipPath(this@CloudBackupActivity, "backupZip")).listFiles()
                if (isSuccess && zipSrcFiles.isNotEmpty() && !isInterrupted) {
                    // A backup record is sent to the presenter before the upload starts.
                    presenter!!.uploadBackupAndRecoverLogcat(mCurrentBackupType, 1, userId)
                    uploadFile(zipSrcFiles[0].absolutePath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("bugp", "Exception:${e.message}")
                // isStartBackup is forced to true so that onError posts the interrupt message
                // instead of only setting mIsNetworkError.
                isStartBackup = true
                onError(null)
            }
        }
    }

    /**
     * 更新UI信息Handler
     */
    private inner class UpdateHandler(activity: AppCompatActivity) : Handler() {
        /**
         * Replaced on every message from the weak reference; the handler itself calls the outer
         * activity's members directly.
         */
        private var mActivity: CloudBackupActivity? = null
        private val mWeakReference: WeakReference<AppCompatActivity?> = WeakReference(activity)

        init {
            activity as CloudBackupActivity
            mActivity = activity
        }

        /**
         * Message 16 is the polling tick. While progress is below mMaxProgress and no error flag
         * is set, each tick redraws and schedules the next one 500 ms later. Reaching mMaxProgress
         * or receiving arg1 = -1 stops the chain.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mActivity = mWeakReference.get() as CloudBackupActivity
            try {
                if (msg.what == 16) {
                    var spanString: SpannableString? = null
                    //百度云的进度从UploadBackupFile读取
                    if (UploadBackupFile.mUploadStatus == 7 && !mIsBaiDuException) {
                        mIsBaiDuException = true
                        onError(null)
                    } else if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.BAI_DU_DISK && currentProgress <= UploadBackupFile.mPercent) {
                        currentProgress = UploadBackupFile.mPercent
                    }
                    // Interrupted state: the previous history time is restored if known, flags are
                    // cleared and polling stops. mHasBackup is still set to true.
                    if(msg.arg1==-1){
                        if (lastTime!=null){
                            mBinding!!.tvRecover.text = getSpanStringContent("${getHistoryBackupType()}\n最近备份:$lastTime", "最")
                            mLatestBackupTime = lastTime
                        }
                        isStartBackup = false
                        mHasBackup = true
                        currentProgress =0
                        mHandler.removeMessages(16)
                        AnimationUtils.endAnimation()
                    }else if (currentProgress < mMaxProgress && msg.arg1 != -1 && msg.arg2 != 2) {
                        // The percent text is built with the "%" sign styled at 16dp; it is shown
                        // in tvUpload below.
                        spanString = SpannableString("$currentProgress%")
                        spanString.setSpan(
                                AbsoluteSizeSpan(ConvertUtils.dp2px(16f)),
                                spanString.toString().indexOf("%"),
                                spanString.toString().indexOf("%") + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        mHandler.sendEmptyMessageDelayed(16, 500)
                    } else if (currentProgress == mMaxProgress && msg.arg1 != -1 && msg.arg2 != 2) {
                        mBinding!!.tvRecover.text = getSpanStringContent("${getHistoryBackupType()}\n最近备份:${getLastTimeBackup()}", "最")
                        mLatestBackupTime = getLastTimeBackup()
                        isStartBackup = false
                        mHasBackup = true
                        //停止动画
                        AnimationUtils.endAnimation()
                        mHandler.removeMessages(16)
                    }
                    // While progress is 0 or 1, the encryption estimate is filled in: a source
                    // under 1 GB gets "1-2" minutes, otherwise "3-5".
                    if (currentProgress <= 1 && msg.arg1 != -1 && msg.arg2 != 2) {
                        if (mFileSize < FileUtils.fileSizeConvert(FileUtils.GB, 1)) {
                            mLoadingText = String.format(mLoadingText, "1-2")
                        } else if (mFileSize > FileUtils.fileSizeConvert(FileUtils.GB, 1) || mFileSize < FileUtils.fileSizeConvert(FileUtils.GB, 2)) {
                            mLoadingText = String.format(mLoadingText, "3-5")
                        }
                    }
                    // The first argument picks a template and the other two fill it. At 100 it
                    // shows the success text with cloudDiskName. Above 1, for example at 40, it
                    // shows the upload line with cloudDiskName already filled, then
                    // cloud_warning_content. At 0 or 1 it shows the loading text. On error it
                    // shows backup_not_complete with the type name and the error string.
                    // String.format ignores unused extra arguments.
                    mBinding!!.tvContent.text = String.format(
                            if (currentProgress == mMaxProgress) {
                                "成功从卡备份到%s"
                            } else if (currentProgress > 1) {
                                String.format("正在从超级SIM卡上传到%s", cloudDiskName) + "\n%s"
                            } else {
                                if (msg.arg1 != -1 && msg.arg2 != 2) {
                                    "$mLoadingText%s"
                                } else {
                                    getString(R.string.backup_not_complete)
                                }
                            },
                            if (currentProgress == mMaxProgress) {
                                cloudDiskName
                            } else {
                                if (msg.arg1 != -1 && msg.arg2 != 2) {
                                    getString(R.string.cloud_warning_content)
                                } else {
                                    mCurrentBackupType
                                }
                            },
                            when {
                                msg.arg1 == -1 -> getString(R.string.backup_network_error)
                                msg.arg2 == 2 -> getString(R.string.backup_error_size)
                                else -> null
                            })
                    // The button shows complete on success, cancel while running, and my_iknow
                    // after an error; onClick matches the first and last texts to close the
                    // screen.
                    mBinding!!.btnBackup.text = if (currentProgress == mMaxProgress) {
                        getString(R.string.complete)
                    } else {
                        if (msg.arg1 != -1 && msg.arg2 != 2) {
                            getString(R.string.cancel)
                        } else {
                            getString(R.string.my_iknow)
                        }
                    }
                    // The percent text appears only while running; on success or error it is
                    // cleared and an icon is set instead.
                    mBinding!!.tvUpload.text = if (currentProgress != mMaxProgress && msg.arg1 != -1 && msg.arg2 != 2) spanString else ""
                    mBinding!!.tvUpload.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            if (currentProgress == mMaxProgress) {
                                getDrawable(R.drawable.backup_recover_total_success)
                            } else {
                                if (msg.arg1 != -1 && msg.arg2 != 2) {
                                    null
                                } else {
                                    getDrawable(R.drawable.backup_icon_interrupt)
                                }
                            },
                            null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("bugp","===Exception=$e")
            }
        }
    }

    // The root-path notes folder is used first, then the package-path one, and null if neither is
    // a directory.
    private fun getNotesFolder(context: Context): File? {
        val fileName: File
        val myFileName = File(Constanst.getRootPath(context) + Constanst.NOTES_DB_SAVE_PATH)
        val otherFileName = File(Constanst.getPackagePath(context) + Constanst.NOTES_DB_SAVE_PATH)
        if (myFileName.isDirectory) {
            fileName = myFileName
        } else if (otherFileName.isDirectory) {
            fileName = otherFileName
        } else {
            return null
        }
        return fileName
    }

    /**
     * 获取日历文件夹
     */
    private fun getCalendarFolder(context: Context): File {
        // An existing calendar.vcs is deleted first, so the folder handed to the zip step no
        // longer holds that file.
        val file = File(Constanst.getRootPath(context) + Constanst.APP_CALENDER_FILE_SAVE_PATH + "calendar.vcs")
        if (file.exists()) {
            FileUtils.delete(context, file)
        }
        return File(Constanst.getRootPath(context) + Constanst.APP_CALENDER_FILE_SAVE_PATH)
    }

    private fun getSafeboxFolder(context: Context): File? {
        return File(Constanst.getSafeBoxPath(context))
    }

    /**
     * 获取zip包路径
     */
    private fun getZipFilePath(context: Context): String? {
        // For example, the backupZip path followed by "<millis>_5.zip" for a calendar with five
        // events.
        return (Constanst.getMediaExternalZipPath(context, "backupZip")
                + TimeUtils.getNowMills()
                + "_"
                + mContent
                + ".zip")
    }

    /**
     * 获取当前需要备份的类型
     */
    private fun getCurrentBackupType(): File? {
        // Returns the source folder that BackupThread zips, one per action code; an unknown code
        // yields null.
        return when (mActionCode) {
            Constanst.NOTES_ACTION -> {
                getNotesFolder(this)
            }
            Constanst.CALENDAR_ACTION -> {
                getCalendarFolder(this)
            }
            Constanst.SAFEBOX_ACTION -> {
                getSafeboxFolder(this)
            }
            else -> null
        }
    }

    // For example "历史备份笔记" for notes; it is also the first line of the history label.
    private fun getHistoryBackupType(): String? {
        return String.format("历史备份%s", mCurrentBackupType)
    }

    /**
     * 获取当前时间
     */
    private fun getLastTimeBackup(): String? {
        // Used as the latest backup time on success, formatted like the history times.
        return TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy/MM/dd HH:mm")
    }

    /**
     * 设置SpannableString颜色及大小
     */
    private fun getSpanStringContent(content: String?, index: String): CharSequence? {
        // Styles the text from the first occurrence of index to the end at 14dp in the accent
        // color. For "历史备份笔记\n最近备份:..." with "最", only the second line is styled.
        val builderSpan = SpannableStringBuilder(content)
        //设置字体大小
        builderSpan.setSpan(
                AbsoluteSizeSpan(ConvertUtils.dp2px(14f)),
                builderSpan.toString().indexOf(index),
                builderSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置文本内容颜色
        builderSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#5D5DF2")),
                builderSpan.toString().indexOf(index),
                builderSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builderSpan
    }

    /**
     * 上传文件
     */
    private fun uploadFile(path: String) {
        // Each new upload starts with a fresh retry count. Baidu starts UploadBackupFile directly
        // into backupPathType; HeCai and TianYi upload into the folder id received earlier as a -2
        // reply.
        retryNum = 0
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {
                mBaiduTask = UploadBackupFile.getInstance(this, path, backupPathType + File.separator)
                (mBaiduTask as UploadBackupFile).start()
            }
            Constanst.HE_CAI_DISK -> {
                presenter!!.uploadFile(mCurrentFolderId, path)
            }
            Constanst.TIAN_YI_DISK -> {
                presenter!!.uploadFile(mCurrentFolderId, path)
            }
        }
    }


    // The system back key follows the same cancel confirmation as the back icon while a backup
    // runs.
    override fun onBackPressed() {
        if (isStartBackup) {
            if (exitApp("再按一次取消备份!")) {
                finish()
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * 空间是否足够
     */
    private fun checkDiskFreeSize(uploadFileSize: Long, freeCapacity: Long): Boolean {
        // An equal size counts as enough. For example, 400 MB against 400 MB free returns true.
        return uploadFileSize <= freeCapacity
    }

    // After the history screen reports a deletion, history is requested again so the latest-backup
    // label can be recomputed. Baidu uses the returned folderPath, and the other disks use
    // mCurrentFolderId.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2400) {
            if (data != null) {
                val isDelete = data.getBooleanExtra("isDelete", false)
                val folderPath = data.getStringExtra("folderPath")
                if (isDelete) {
                    when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                        Constanst.BAI_DU_DISK -> {
                            presenter!!.getBaiDuHistoryData(folderPath)
                        }
                        Constanst.HE_CAI_DISK -> {
                            presenter!!.getHeCaiHistoryData(mCurrentFolderId)
                        }
                        Constanst.TIAN_YI_DISK -> {
                            // TianYi takes the folder id as a number; the `!!` requires that a -2
                            // reply has already arrived.
                            presenter!!.getTianYiHistoryData(mCurrentFolderId!!.toLong())
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val NAME = "NAME"
        /**
         * Static copy of the latest backup time shown on this screen, updated each time the
         * history label gets a time; it stays set after the activity is destroyed.
         */
        var mLatestBackupTime: String? = null
    }
}
