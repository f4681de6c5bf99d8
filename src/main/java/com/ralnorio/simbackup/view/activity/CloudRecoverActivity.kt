/*
 * Restores a cloud backup of notes, calendar or safe-box data by downloading an archive, unzipping
 * it with the stored key and copying its contents over the local data directory while showing a
 * percent progress. initView chooses the path: a saved status of 3 goes straight to LoadDataTask
 * to finish an interrupted local restore; any other status starts downloadFile, whose response
 * body is written by writerToDisk and whose success starts LoadDataTask with a base of 90.
 * LoadDataTask does the unzip and move in the background and saves a stage number with
 * saveCloudBackupRecoverStatus between steps, so a later launch can tell where work stopped. Every
 * screen change goes through updateView, which posts a message to UpdateHandler: -1 means failure,
 * 0 to 99 progress and 100 or more completion. mIsDown and the button's selected and activated
 * flags together decide whether back or the button may leave the screen.
 */
package com.ralnorio.simbackup.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.CloudBackupAndRecoverContract
import com.ralnorio.simbackup.databinding.ActivityCloudRecoverBinding
import com.ralnorio.simbackup.presenter.CloudBackupAndRecoverPresenter
import com.ralnorio.simbackup.utils.ZIPUtils
import com.ralnorio.simbackup.widget.TextViewImageOnClickHelp
import com.zg.lib_common.AnimationUtils
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.LongLightUtils
import com.zg.lib_common.ToastUtils
import com.zg.lib_common.impl.DownloadListener
import com.evvavex.zgcalendar.calendar.newmonth.fragment.ScheduleFragment
import com.cyberia.tianyicloud.http.NetworkRequest
import com.cyberia.tianyicloud.http.RetrofitManager

import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.thread

import net.lingala.zip4j.tasks.ExtractAllFilesTask

class CloudRecoverActivity : BaseMvpActivity<ActivityCloudRecoverBinding, CloudRecoverActivity, CloudBackupAndRecoverPresenter>(), CloudBackupAndRecoverContract.IView, View.OnClickListener {
    /**
     * Downloaded archive inside the cloudDown folder; its parent folder is also where upZipFile
     * extracts to.
     */
    private lateinit var mSaveFile: File
    private var mFileName: String? = null
    /**
     * Created once with the activity, and only one branch in initView leads to an execute call,
     * because an AsyncTask cannot be executed twice.
     */
    private var mLoadDataTask = LoadDataTask(this)
    /**
     * Set to null in onDestroy so that updateView drops any later progress from the download or
     * the task.
     */
    private var mHandler: UpdateHandler? = UpdateHandler(this)
    private lateinit var mTypeName: String
    private var mCloudDiskName: String? = null
    /**
     * Progress scale: the download fills 0 to 90, the unzip 90 to 99, and 100 means done.
     */
    private val mMaxProgress = 100
    private var mDownUrl: String? = null
    /**
     * Taken from the intent: 1 is notes, 2 is calendar and 4 is safe box, matching the cases in
     * initView and doInBackground.
     */
    private var mBackupType: Int = 0
    /**
     * Last progress text built by the handler; it is shown again in tvUpload only while progress
     * is below 100.
     */
    private lateinit var mSp: SpannableString
    /**
     * Stage saved by earlier runs; the value 3 means the previous restore stopped while moving
     * data, so only the local rollback and restore is run.
     */
    private var mRecoverStatus: Int = 0
    /**
     * True while work may still be running; the handler sets it false on failure or completion,
     * which lets exit and the button close the screen freely.
     */
    private var mIsDown: Boolean = true
    private var mUserIds: String? = null
    private var mTextViewImageOnClickHelp: TextViewImageOnClickHelp? = null
    private lateinit var mDrawable: Drawable
    private var mCloudType: String? = null

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_recover
    }

    /**
     * Reads the intent extras, stores the recover type, and then starts exactly one of the two
     * flows before showing 0%.
     */
    override fun initView() {
        LongLightUtils.keepScreenLongLight(this, true)
        mUserIds = intent.getStringExtra("USER_ID")
        mRecoverStatus = FileUtils.getCloudBackupRecoverStatus(this)
        mDrawable = getDrawable(R.drawable.backup_recover_total_success)!!
        mFileName = intent.getStringExtra("fileName")
        mDownUrl = intent.getStringExtra("downUrl")
        mBackupType = intent.getIntExtra("backupType", -1)
        // The file name is appended straight to the folder path, so that path is expected to end
        // with a separator.
        mSaveFile = File(Constanst.getMediaExternalZipPath(this, "cloudDown") + mFileName)
        mBinding!!.btnBackup.text = getString(R.string.cancel)
        when (mBackupType) {
            1 -> {
                //笔记
                mTypeName = "笔记"
                FileUtils.saveCloudBackupRecoverType(this, "note")
            }
            2 -> {
                //日历
                mTypeName = "日历"
                FileUtils.saveCloudBackupRecoverType(this, "calender")
            }
            4 -> {
                //保险箱
                mTypeName = "保险箱"
                FileUtils.saveCloudBackupRecoverType(this, "safebox")
            }
        }
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> mCloudDiskName = getString(R.string.baiducloud)
            Constanst.HE_CAI_DISK -> mCloudDiskName = getString(R.string.hecai_ucloud)
            Constanst.TIAN_YI_DISK -> mCloudDiskName = getString(R.string.tianyi_ucloud)
        }
        // Status 3 skips the download and runs the task with no base value; that branch of
        // doInBackground never reads values.
        if (mRecoverStatus == 3) {
            mBinding!!.btnBackup.isActivated = true
            mBinding!!.tvContent.text = String.format(getString(R.string.content_local_restore), mTypeName)
            mLoadDataTask.execute()
        } else {
            mBinding!!.tvContent.text = String.format(getString(R.string.content_down_tips), mCloudDiskName, mTypeName)
            // Any other status starts a new download even if an archive from an earlier attempt
            // exists.
            downloadFile(mDownUrl)
        }
        mBinding!!.tvRecoverType.text = mTypeName
        mBinding!!.tvTitle.text = if (mRecoverStatus == 3) String.format("还原%s", mTypeName) else "解密恢复"
        mBinding!!.tvRecoverStatus.text = String.format(getString(R.string.un_encrypt_recover), if (mRecoverStatus == 3) "下载" else "还原")
        presenter!!.uploadBackupAndRecoverLogcat(mTypeName, 2, mUserIds)
        AnimationUtils.setStartAnimation(mBinding!!.ivRing)
        // Posts 0 so the percent text is set before the first download callback arrives.
        updateView(0)
    }

    override fun initEvent() {
        mBinding!!.ivBack.setOnClickListener(this)
        mBinding!!.btnBackup.setOnClickListener(this)
    }

    override fun createPresenter(): CloudBackupAndRecoverPresenter {
        return CloudBackupAndRecoverPresenter()
    }

    override fun responseResult(o: Any, type: Int) {}

    override fun onError(result: String) {}

    override fun onRetry(any: Any?, uploadPath: Array<String>, type: Int) {}

    override fun showProgressDialog() {
    }

    override fun hideProgressDialog() {
    }

    override fun onBackPressed() {
        exitActivity()
    }

    /**
     * The listener first receives the body stream to save, then progress, then a success flag or a
     * failure; only success starts the unzip task.
     */
    private fun downloadFile(downloadUrl: String?) {
        NetworkRequest.downloadFile(downloadUrl, object : DownloadListener {
            override fun onDownloadSuccess(isDownSuccess: Boolean) {
                try {
                    if (isDownSuccess) {
                        // Activated marks the stage where leaving is refused in exitActivity and
                        // onClick.
                        mBinding!!.btnBackup.isActivated = true
                        mBinding!!.tvContent.text = String.format("正在恢复%s\n恢复过程中请勿退出或者进行其他操作", mTypeName)
                        // Stage 1 records that the archive finished downloading.
                        FileUtils.saveCloudBackupRecoverStatus(this@CloudRecoverActivity, 1)
                        // 90 is passed as values[0], the base onto which doInBackground adds up to
                        // 10 points of unzip progress.
                        mLoadDataTask.execute(mMaxProgress - 10)
                    } else {
                        updateView(-1)
                    }
                    LogUtils.e("==onDownloading=$isDownSuccess")
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("==Exception==" + e.toString())
                }
            }

            override fun onDownloading(contentLength: Long, bytesRead: Long, isDone: Boolean) {
                // If contentLength is 0, the ratio is infinite or NaN; Kotlin turns those into
                // Int.MAX_VALUE or 0, so nothing above 90 is shown.
                val schedule = bytesRead.toFloat() / contentLength
                try {
                    val show = (schedule * mMaxProgress).toInt()
                    LogUtils.e("==onDownloading=$show")
                    // Example: 45 of 50 MB gives 0.9 × 100 = 90, which is still shown; higher
                    // values are held back for the unzip stage.
                    if (show <= mMaxProgress - 10) {
                        updateView(show)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("==Exception==" + e.toString())
                }
            }

            override fun onDownloadFailed(e: Throwable) {
                LogUtils.e("==onDownloadFailed=$e")
                updateView(-1)
            }

            override fun onResponseBody(iStream: InputStream): Boolean {
                LogUtils.e("==onResponseBody=$iStream")
                // The returned flag tells the download code whether saving the stream worked.
                return writerToDisk(iStream)
            }

        })
    }

    /**
     * Resets the stage to 0, then creates the folder and file and copies the stream; it returns
     * true only when all three steps report success, and false on any exception.
     */
    private fun writerToDisk(iStream: InputStream): Boolean {
        try {
            FileUtils.saveCloudBackupRecoverStatus(this, 0)
            val isDire: Boolean = com.blankj.utilcode.util.FileUtils.createOrExistsDir(mSaveFile.parentFile)
            val isFile: Boolean = com.blankj.utilcode.util.FileUtils.createOrExistsFile(mSaveFile)
            val isWrite: Boolean = FileIOUtils.writeFileFromIS(mSaveFile, iStream)
            val isSuccess = isDire && isFile && isWrite
            if (isSuccess) {
                LogUtils.e("==writerToDisk=$isWrite")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("==Exception=" + e.toString())
        }
        return false
    }

    /**
     * Extracts the archive beside itself with the key from FileUtils.getEncryptKey; it returns
     * false without trying when the archive file is missing.
     */
    internal fun upZipFile(): Boolean {
        var isUpFiles = false
        if (mSaveFile.exists()) {
            isUpFiles = ZIPUtils.unZipFile(mSaveFile.absolutePath, mSaveFile.parent, FileUtils.getEncryptKey(this))
        }
        return isUpFiles
    }

    /**
     * Copies the extracted folder onto the target; the result is that of the last copy performed,
     * and any exception leaves it false.
     */
    private fun moveFile(source: File, target: File, isRecoverNotes: Boolean): Boolean {
        var isCopied = false
        try {
            isCopied = FileUtils.copyFolderFile(this, source, target)
            // For notes, the restored target is copied again into note_temp under the root path,
            // and that copy then replaces the notes folder there.
            if (isCopied && isRecoverNotes) { //笔记解密还原需要迁移数据库数据到内置存储目录
                val dirPath: String = Constanst.getRootPath(this) + File.separator + "note_temp"
                val targetDir: File = File(dirPath)
                val oldPath: String = Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH
                val oldDir: File = File(oldPath)
                if (!targetDir.exists() && !targetDir.isDirectory) { //不存在文件夹
                    FileUtils.mkdirs(this, targetDir)
                }
                isCopied = FileUtils.copyFolderFile(this, target, targetDir)
                if (isCopied) {
                    // The old folder is removed first so that the rename into its place can
                    // succeed.
                    if (oldDir.exists() && oldDir.isDirectory) {
                        FileUtils.deleteAllDir(this, oldDir)
                    }
                    FileUtils.renameTo(this, targetDir, oldDir)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isCopied
    }

    /**
     * Work is passed to the handler as what 0x10 with the value in arg1, so background threads
     * never touch views directly; if the handler is already null, the call does nothing.
     */
    private fun updateView(w: Int) {
        try {
            if (mHandler == null) return
            val message: Message = mHandler!!.obtainMessage()
            message.what = 0x10
            message.arg1 = w
            mHandler!!.sendMessage(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handler() with no looper binds to the thread that builds the activity, so every message is
     * handled on the main thread.
     */
    private inner class UpdateHandler internal constructor(activity: CloudRecoverActivity) : Handler() {
        private var mActivity: CloudRecoverActivity? = activity
        private val mWeakReference: WeakReference<Activity>

        init {
            mWeakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            // If the weak reference is cleared, the message is ignored.
            mActivity = mWeakReference.get() as CloudRecoverActivity?
            if (mActivity == null) return
            try {
                if (msg.what == 0x10) {
                    // Failure: status text, tips and the button change to the interrupted state,
                    // and the ring animation stops.
                    if (msg.arg1 == -1) {
                        mBinding!!.tvRecoverStatus.text = if (mRecoverStatus == 3) "还原失败" else String.format(mActivity!!.resources.getString(R.string.un_encrypt_complete), "未完")
                        mBinding!!.tvContent.text = String.format(if (mRecoverStatus == 3) "%s还原未完成\n还原数据时中断" else getString(R.string.recover_error_tips_content, mTypeName), mTypeName)
                        mBinding!!.btnBackup.isSelected = true
                        mBinding!!.btnBackup.text = getString(R.string.my_iknow)
                        mIsDown = false
                        AnimationUtils.endAnimation()
                    } else if (msg.arg1 < mMaxProgress) {
                        mSp = SpannableString(msg.arg1.toString() + "%")
                        mSp.setSpan(AbsoluteSizeSpan(ConvertUtils.dp2px(16f)), mSp.toString().indexOf("%"), mSp.toString().indexOf("%") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        mBinding!!.tvRecoverStatus.text = if (mRecoverStatus == 3) "正在还原" else String.format(mActivity!!.resources.getString(R.string.un_encrypt_recover), if (msg.arg1 <= mMaxProgress - 10) "下载" else "解密恢复")
                        mIsDown = true
                    } else {
                        mBinding!!.tvContent.text = String.format("%s%s成功~", mTypeName, if (mRecoverStatus == 3) "还原" else "恢复")
                        mBinding!!.tvRecoverStatus.text = if (mRecoverStatus == 3) "还原完成" else String.format(resources.getString(R.string.un_encrypt_complete), "完")
                        mBinding!!.btnBackup.text = getString(R.string.complete)
                        mBinding!!.btnBackup.isActivated = false
                        mIsDown = false
                        AnimationUtils.endAnimation()
                    }
                    // mSp is read only when the progress branch above has just set it; at -1 or
                    // 100 and above the text is cleared and an icon is shown instead.
                    mBinding!!.tvUpload.text = if (!(msg.arg1 >= mMaxProgress || msg.arg1 == -1)) mSp else ""
                    mBinding!!.tvUpload.setCompoundDrawablesWithIntrinsicBounds(null, null, if (msg.arg1 >= mMaxProgress) getDrawables(mMaxProgress) else if (msg.arg1 == -1) getDrawables(-1) else null, null)
                }
                super.handleMessage(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the success icon for exactly 100, the interrupt icon for -1 and null for any other
     * value.
     */
    private fun getDrawables(w: Int): Drawable? {
        if (w == mMaxProgress) {
            return resources.getDrawable(R.drawable.backup_recover_total_success, null)
        } else if (w == -1) {
            return resources.getDrawable(R.drawable.backup_icon_interrupt, null)
        }
        return null
    }

    /**
     * Clears queued messages and drops the handler before cancelling the task, so late results
     * cannot update a destroyed screen; disposableAll stops pending network calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mHandler != null) {
                mHandler!!.removeCallbacksAndMessages(null)
                mHandler = null
            }
            mLoadDataTask.cancel(true)
            LongLightUtils.keepScreenLongLight(this, false)
            RetrofitManager.getInstance().disposableAll()
            AnimationUtils.endAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun exitActivity() {
        // During a local restore, leaving is refused while work runs.
        if (mRecoverStatus == 3 && mIsDown && mBinding!!.btnBackup.isActivated) {
            ToastUtils.showLongToast("还原时不可退出当前页面")
            return
        }
        if (mIsDown) {
            // Before download finishes, neither flag is set, so a second press within the exitApp
            // check cancels and closes.
            if (!mBinding!!.btnBackup.isSelected && !mBinding!!.btnBackup.isActivated) {
                if (exitApp("再按一次取消恢复")) {
                    finish()
                }
                return
            }
            ToastUtils.showLongToast("恢复时不可退出当前页面")
            return
        }
        finish()
    }

    /**
     * The button acts as cancel while downloading, is blocked while restoring, and afterwards
     * closes this screen along with both backup screens.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> exitActivity()
            R.id.btn_backup -> {
                if (mIsDown && mBinding!!.btnBackup.isActivated) {
                    ToastUtils.showLongToast("恢复时不可退出当前页面")
                    return
                }
                if (mIsDown && !mBinding!!.btnBackup.isSelected) {
                    if (exitApp("再按一次取消恢复")) {
                        finish()
                    }
                } else {
                    ActivityUtils.finishActivity(CloudBackupManagerActivity::class.java)
                    ActivityUtils.finishActivity(CloudBackupActivity::class.java)
                    finish()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Runs either the local rollback for status 3 or the unzip and move after a download; it
     * returns -1 for failure and 100 for success, and both go to updateView.
     */
    inner class LoadDataTask(activity: CloudRecoverActivity) : AsyncTask<Int?, Int?, Int?>() {
        private var mActivity: CloudRecoverActivity? = activity
        private val mWeakReference: WeakReference<Activity>

        init {
            mWeakReference = WeakReference(activity)
        }

        override fun onPreExecute() {
            mActivity = mWeakReference.get() as CloudRecoverActivity
        }

        override fun doInBackground(vararg values: Int?): Int? {
            if (isCancelled) return -1
            val MAX_DOWN_PROGRESS = 10
            var currentDownProgress = 0
            var isUnZipState = false
            FileUtils.TotalFileSize = 0
            var recoverFileName: String? = null
            var saveDirPath: String? = null
            var saveDirPathTemp: String
            var deleteFileSucess = false
            var renameSucess = false
            var progress = 0
            // Notes are restored under the package path and the others under the root path; each
            // target path is the base plus the type's partial path.
            val isRecoverNotes: Boolean = mBackupType == 1
            when (mBackupType) {
                1 -> {
                    recoverFileName = Constanst.NOTES_DB_SAVE_PATH //完整部分路径
                    saveDirPath = Constanst.getPackagePath(mActivity!!)
                }
                2 -> {
                    recoverFileName = Constanst.APP_CALENDER_FILE_SAVE_PATH
                    saveDirPath = Constanst.getRootPath(mActivity!!)
                }
                4 -> {
                    recoverFileName = Constanst.SAFETY_BOX_PATH
                    saveDirPath = Constanst.getRootPath(mActivity!!)
                }
            }
            saveDirPath += recoverFileName
            val saveDirFile = File(saveDirPath)
            // Sibling folder named "<name>_temp" that keeps the previous data so a failed move can
            // be rolled back.
            saveDirPathTemp = saveDirFile.parent + File.separator + String.format("%s_temp", saveDirFile.name)
            val saveDirFileTemp = File(saveDirPathTemp)
            try {
                if (mRecoverStatus == 3) {
                    // If the target folder is present and a temp copy exists, the target is
                    // deleted and the copy renamed back into its place.
                    if (saveDirFile.isDirectory) {
                        val count = FileUtils.getDirCount(saveDirFile.parentFile)
                        if (saveDirFileTemp.isDirectory) {
                            deleteFileSucess = FileUtils.deleteAllDir(mActivity!!, saveDirFile)
                            renameSucess = FileUtils.renameTo(mActivity!!, saveDirFileTemp, saveDirFile)
                        }
                        if (deleteFileSucess && renameSucess) {
                            for (i in 0 until count) {
                                // Fake steps for display only: with count 4 the values are 0, 25,
                                // 50 and 75, then 100 is returned.
                                progress = ((i / count.toFloat()) * mMaxProgress).toInt()
                                publishProgress(progress)
                            }
                            FileUtils.saveCloudBackupRecoverStatus(mActivity!!, 0)
                            return mMaxProgress
                        } else {
                            // Only a failure of both steps throws; the catch below turns that into
                            // -1, so both cases end as -1.
                            if (!deleteFileSucess && !renameSucess) {
                                throw java.lang.Exception("还原失败")
                            }
                            return -1
                        }
                    } else {
                        // When the target is not a folder, a temp copy is renamed back if one
                        // exists; with no copy, the restore counts as done.
                        if (saveDirFileTemp.isDirectory && !FileUtils.renameTo(mActivity!!, saveDirFileTemp, saveDirFile)) {
                            return -1
                        }
                        FileUtils.saveCloudBackupRecoverStatus(mActivity!!, 0)
                        return mMaxProgress
                    }
                } else {
                    // Stage 2 records that unzipping has started.
                    FileUtils.saveCloudBackupRecoverStatus(mActivity!!, 2)
                    ExtractAllFilesTask.mUnZipProgress = 0
                    // The task thread holds the lock until await releases it; the watcher's lock
                    // waits for that. Await returns once the watcher signals.
                    val lock: ReentrantLock = ReentrantLock()
                    val condition: Condition = lock.newCondition()
                    lock.lock()
                    // Watcher: every 500 ms it turns the library's unzip percent into progress
                    // until the unzip finishes or reports an error.
                    thread {
                        try {
                            while (!isUnZipState && !ZIPUtils.mIsUnZipError) {
                                // Maps 0 to 100 of unzip onto 0 to 10; for example 55 gives 5,
                                // shown as 90 + 5 = 95, and the result is capped at 99 so 100
                                // stays for success.
                                val value = (ExtractAllFilesTask.mUnZipProgress.toFloat() / mMaxProgress.toFloat() * MAX_DOWN_PROGRESS).toInt()
                                if (currentDownProgress != value) {
                                    currentDownProgress = value
                                    publishProgress(values[0]?.let { minOf(it + currentDownProgress, mMaxProgress - 1) })
                                }
                                SystemClock.sleep(500)
                            }
                            lock.lock()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            LogUtils.e("bugp", "释放锁:")
                            condition.signalAll() // 释放锁
                            lock.unlock()
                        }
                    }
                    // Unzip runs on its own thread; the watcher sees it finish through
                    // isUnZipState.
                    thread {
                        isUnZipState = upZipFile()
                    }
                    try {
                        condition.await()
                    } finally {
                        lock.unlock()
                    }
                    if (ZIPUtils.mIsUnZipError) {
                        return -1
                    }
                    // Moves the current data to the _temp sibling; the status-3 rollback and the
                    // calendar failure path rename it back from there.
                    FileUtils.renameTo(mActivity!!, saveDirFile, saveDirFileTemp) //解压缩文件前保存一个副本
                    val unZipCopyFilePath = mSaveFile.parent + File.separator + recoverFileName
                    val unZipCopyFile = File(unZipCopyFilePath)
                    // Only notes and safe box set stage 3, so only they resume into the rollback
                    // branch on a later launch.
                    if (mBackupType == 1 || mBackupType == 4) {
                        FileUtils.saveCloudBackupRecoverStatus(mActivity!!, 3)
                    }
                    if (moveFile(unZipCopyFile, saveDirFile, isRecoverNotes)) {
                        when (mBackupType) {
                            1 -> FileUtils.saveCloudBackupRecoverStatus(mActivity!!, 4)
                            4 -> FileUtils.saveCloudBackupRecoverStatus(mActivity!!, 4)
                            2 -> {
                                // For the calendar, files in the internal calendar folder are also
                                // removed after a successful copy.
                                val filePath = (Constanst.getInternalPath(mActivity!!) + Constanst.APP_CALENDER_FILE_SAVE_PATH)
                                com.blankj.utilcode.util.FileUtils.deleteFilesInDir(File(filePath))
                            }
                        }
                        // Removes the extracted folder and the _temp copy, then resets stage and
                        // type so the next launch starts fresh.
                        com.blankj.utilcode.util.FileUtils.delete(unZipCopyFile.parentFile)
                        FileUtils.deleteAllDir(mActivity!!, saveDirFileTemp)
                        FileUtils.saveCloudBackupRecoverStatus(mActivity!!, 0)
                        FileUtils.saveCloudBackupRecoverType(mActivity!!, "null")
                        return mMaxProgress
                    } else {
                        com.blankj.utilcode.util.FileUtils.delete(unZipCopyFile.parentFile)
                        // Calendar failure restores the previous data from _temp right away.
                        if (mBackupType == 2 && saveDirFileTemp.isDirectory) {
                            if (saveDirFile.exists()) {
                                FileUtils.deleteAllDir(mActivity!!, saveDirFile)
                            }
                            FileUtils.renameTo(mActivity!!, saveDirFileTemp, saveDirFile)
                        }
                    }
                    return -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("==Exception==$e")
            }
            return -1
        }

        /**
         * Sends each published value through updateView; publishProgress is also called from the
         * watcher thread.
         */
        override fun onProgressUpdate(vararg values: Int?) {
            values[0]?.let { updateView(it) }
        }

        /**
         * Not called after cancel; it deletes every entry under Android/ on storage except obb,
         * media, data and names starting with a dot, tells the notes list or calendar to reload,
         * and then shows the result.
         */
        override fun onPostExecute(integers: Int?) {
            val filePath = Constanst.getStorageMPath(mActivity!!, false) + "/Android/"
            val file = File(filePath)
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (i in files.indices) {
                    if ("obb" != files[i].name
                        && "media" != files[i].name
                        && "data" != files[i].name
                        && !files[i].name.startsWith(".")) {
                        com.blankj.utilcode.util.FileUtils.delete(files[i])
                    }
                }
            }
            if (mBackupType == 1) {
                val sendMessage = Intent()
                sendMessage.action = "updateNotesList"
                sendBroadcast(sendMessage)
            } else if (mBackupType == 2) {
                ScheduleFragment.initSyncCalenderData(mActivity!!)
            }
            integers?.let { updateView(it) }
        }

    }

}
