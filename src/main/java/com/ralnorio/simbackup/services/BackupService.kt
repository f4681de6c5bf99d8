/*
 * Backs up a list of items, such as notes, calendars, contacts, SMS, call logs and installed APKs,
 * from a foreground service. Each item is rebuilt as local backup files and, unless the cloud
 * switch is on, uploaded to the disk chosen by CloudDiskSPGlobalUtils (HE_CAI_DISK, TIAN_YI_DISK
 * or BAI_DU_DISK). onStartCommand reads the list and starts one worker thread. For each item the
 * worker builds or zips the data, starts a disk-specific chain of asynchronous requests, then
 * polls isDone while callbacks on other threads report progress. The worker and callbacks share
 * mItemInfo, mSingleTaskCurrProgress, retryCount, mFolderIndex and the retry_* fields. Results
 * reach the UI only as broadcasts with the two companion actions.
 */
package com.ralnorio.simbackup.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Xml
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.asynctask.CommonUtils
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calender.CalendarBackupRecoverController
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calllogs.CallLogBackupRecoverController
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.contact.ContactBackupRecoverController
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.mms.MMSBackupRecoverController
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.entity.CallLogEntity
import com.ralnorio.simbackup.entity.SmsInfoEntity
import com.ralnorio.simbackup.utils.ZIPUtils
import com.zg.lib_common.AESUtils
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.KXmlSerializer
import com.zg.lib_common.impl.UploadFileListener
import com.cyberia.baiducloud.service.backup.UploadBackupFile
import com.cyberia.baiducloud.service.upload.IRunningTask
import com.cyberia.hecaicloud.bean.FolderInfoBean
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.hecaicloud.http.NetworkRequest
import com.cyberia.tianyicloud.bean.CreateFolderBean
import com.cyberia.tianyicloud.bean.UploadFileEntity
import com.cyberia.tianyicloud.http.RetrofitManager
import fr.arnaudguyon.xmltojsonlib.XmlToJson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlSerializer

/**
 * A started service only: onBind returns null, and all work begins in onStartCommand and is
 * reported by sendBroadcast, never through a binder.
 */
class BackupService : Service() {
    /**
     * Only the worker thread takes this lock, once per item, and holds it until that item's
     * finally block. Its condition's timed await therefore paces the loop between items rather
     * than guarding data against the upload callbacks.
     */
    private val mReentrantLock = ReentrantLock()
    /**
     * Created in onStartCommand just before the worker starts, so the worker's first signalAll or
     * await always finds it initialised.
     */
    private lateinit var condition: Condition
    /**
     * Copied from the "cloudBackupSwitchStatus" extra. When true, the worker only rebuilds local
     * files and skips the poll loop, and the folder builders broadcast their own percent because
     * no upload reports progress.
     */
    private var mCloudBackupSwitchStatus = false

    /**
     * The worker started by startBackupTaskThread. onDestroy and backupFailState interrupt it;
     * backupFailState uses !!, so it relies on the worker having been started.
     */
    private var mThread: Thread? = null
    /**
     * Last per-item percent that updateSingleItemState broadcast. It is reset to 0 at the start of
     * each item so the first new value always differs.
     */
    private var mDifferentProgress = 0
    private var mTotalPercent = 0
    /**
     * Zero-based index into mCurrBackupList of the item in progress. It advances only after the
     * item's lock is released, and the outer while ends once it reaches mTaskTotalSize.
     */
    private var mTaskCurrCount = 0
    /**
     * Number of items received in the start intent, fixed for the life of the worker.
     */
    private var mTaskTotalSize = 0
    /**
     * Last progress value counted by updateTotalProgress; reset to 0 per item.
     */
    private var mDuplicationProgress = 0
    /**
     * Depth reached in the HE_CAI_DISK folder walk. uploadFile raises it before each lookup and
     * sets it back to 0 when it reaches the leaf. The error handlers lower it by one so the
     * retried call looks up the same level again.
     */
    private var mFolderIndex = 0
    /**
     * Count of distinct progress steps seen by updateTotalProgress across all items; mTotalPercent
     * is derived from it.
     */
    private var mTotalProgress = 0

    private var mDownloadProgress = 0

    // 备份任务数量
    private var mSingleTaskCount = 0
    /**
     * Percent, 0 to 100, of the current item. The HE_CAI_DISK and TIAN_YI_DISK listeners write it
     * from network threads, the poll loop copies UploadBackupFile.mPercent into it for
     * BAI_DU_DISK, and the contact and SMS builders write it while serialising.
     */
    var mSingleTaskCurrProgress = 0

    /**
     * Fixed parent folder id passed through for TIAN_YI_DISK; HE_CAI_DISK ignores it and uses the
     * id stored under HECAI_DISK_PARENT_ID instead.
     */
    private val mParentFolderId = "-16"
    /**
     * HE_CAI_DISK starting folder id, read from SPUtils at the start of each upload.
     */
    private var mCurrentFolderId = ""
    private var mSliceCurrentProgress: Long = 0
    /**
     * Read once in onCreate and appended as the last segment of every remote folder path, so each
     * user's data lands in its own subfolder.
     */
    private var userId: String? = null

    /**
     * Replaced wholesale by the "toBackupData" extra on each start command. The worker reads from
     * it by index.
     */
    private var mCurrBackupList = ArrayList<ApplicationEntity>()
    /**
     * The item currently being processed. backupSuccessState, backupFailState and all progress
     * broadcasts act on whatever item this holds when they run, not on the item that started the
     * request.
     */
    private lateinit var mItemInfo: ApplicationEntity
    private var mHecaiTask: com.cyberia.hecaicloud.service.upload.IRunningTask? = null
    /**
     * The BAI_DU_DISK upload started for the current item. Its progress and outcome are read
     * through UploadBackupFile's static fields, not through this reference.
     */
    private var mBaiduTask: IRunningTask? = null

    /**
     * Scale for every percent in the service. updateSingleItemState never broadcasts a value at or
     * above it, so a full 100 is only sent by backupSuccessState or by the local builders.
     */
    var mMaxProgress = 100

    /**
     * Volatile because callback threads set it and the worker's busy loop reads it. Without that,
     * the loop could keep seeing a stale false.
     */
    @Volatile
    private var isDone = false
    /**
     * Byte totals from the TIAN_YI_DISK upload listener. mContentLength is written only when the
     * listener reports isDone. onUploadFailed compares the two to decide between a status query
     * and a full restart.
     */
    var mContentLength: Long = 0
    var mCurrentByte: Long = 0
    /**
     * One retry budget per item, reset in uploadFileToNetDisk. Every error handler adds to it, and
     * at 100 the item is marked failed.
     */
    var retryCount = 0

    private var isStopThread = false
    private var mChannelIdBackup: String = "com.ralnorio.simbackup.services.BackupService"
    private var mChannelName: String = "backup"

    /**
     * Arguments of the most recent uploadFile call. The TIAN_YI_DISK error and status paths
     * restart the whole create-folder, upload and confirm chain from these values.
     */
    var retry_parentFolderId: String? = null
    var retry_folderPath: String? = ""
    var retry_backupType = false
    lateinit var retry_item: ApplicationEntity


    companion object {
        /**
         * The item broadcast carries the ApplicationEntity under "itemData". The total broadcast
         * carries an Int under "totalPercent".
         */
        const val BR_SINGLE_TASK_ACTION = "singleTaskCount" // 单个任务执行状态
        const val BR_TOTAL_TASK_ACTION = "totalTaskCount" // 所有任务执行状态
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * userId is read once here, so later remote paths all use the user id present when the service
     * was created.
     */
    override fun onCreate() {
        super.onCreate()
        userId = FileUtils.getUserIdString(this)
    }

    /**
     * Builds a quiet notification, enters the foreground, reads the item list and starts the
     * worker. A null intent or missing "toBackupData" extra fails a !! inside the try. That
     * exception is only printed, so the service stays in the foreground with no worker.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // From API 26 a channel is required. IMPORTANCE_LOW, with lights, vibration and sound
            // turned off, keeps the repeated foreground notice silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        mChannelIdBackup,
                        mChannelName,
                        NotificationManager.IMPORTANCE_LOW
                    )
                channel.enableLights(false)
                channel.enableVibration(false)
                // A pattern holding a single zero, set alongside enableVibration(false).
                val mVibrationPattern = longArrayOf(0)
                channel.vibrationPattern = mVibrationPattern
                channel.setSound(null, null)
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    channel
                )
            }
            val builder: Notification.Builder
            // Before API 26 there are no channels, so priority -1 (Notification.PRIORITY_LOW)
            // gives the same low-key display on the builder itself.
            builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(applicationContext, mChannelIdBackup)
            } else {
                val myBuilder = Notification.Builder(applicationContext)
                myBuilder.setPriority(-1)
                myBuilder
            }
            builder.setContentTitle(resources.getString(R.string.app_name)).setContentText("备份数据中...")
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    resources, R.drawable.logo_message,
                    null
                )
            )
                .setSmallIcon(R.drawable.logo_message).setWhen(System.currentTimeMillis())
            // Foreground status is taken before the worker starts, so the long-running backup is
            // not treated as background work.
            startForeground(110, builder.build())
            // The extra must be a parcelable ArrayList of ApplicationEntity. Both !! operators
            // throw into the surrounding catch when it is absent.
            mCurrBackupList = intent!!.getParcelableArrayListExtra("toBackupData")!!
            mCloudBackupSwitchStatus = intent.getBooleanExtra("cloudBackupSwitchStatus", false)
            mTaskTotalSize = mCurrBackupList.size
            // A fresh condition is made per start command from the same lock, before the worker
            // that uses it exists.
            condition = mReentrantLock.newCondition()
            startBackupTaskThread()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Cancels the pending requests registered with the current disk's RetrofitManager, raises the
     * global stop flag and interrupts the worker.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.HE_CAI_DISK -> {
                // HE_CAI_DISK observers registered their Disposable with this manager in
                // onSubscribe, so this call cancels them.
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().disposableAll()
            }
            // TIAN_YI_DISK requests were registered with the tianyicloud RetrofitManager in
            // onSubscribe, so this cancels them.
            Constanst.TIAN_YI_DISK -> {
                RetrofitManager.getInstance().disposableAll()
            }
        }
        // A static flag. The worker checks it before each item and the contact and SMS builders
        // check it per record, so setting it stops them at their next check.
        Constanst.sIsStopService = true
        mThread?.interrupt()
    }

    private fun startBackupTaskThread() {
        try {
            // kotlin.concurrent.thread starts the thread at once. Everything below runs off the
            // main thread, one item per loop pass.
            mThread = kotlin.concurrent.thread {
                while (mTaskCurrCount < mTaskTotalSize) {
                    // Per-item state, including UploadBackupFile's static fields, is cleared
                    // first. Those statics outlive each upload, so a stale status 6 or 7 would
                    // otherwise end the new item immediately.
                    isDone = false
                    mDifferentProgress = 0
                    mSingleTaskCurrProgress = 0
                    mDuplicationProgress = 0
                    mSingleTaskCount++
                    UploadBackupFile.mPercent = 0
                    UploadBackupFile.mUploadStatus = 0
                    // Checked before taking the lock, so a stop request ends the thread without
                    // touching the lock.
                    if (Constanst.sIsStopService) {
                        return@thread
                    }
                    mReentrantLock.lock()
                    LogUtils.e("bugp", "当前开始")
                    LogUtils.e("bugp", "当前count$mSingleTaskCount")
                    // With the cloud switch on, only the local backup files are rebuilt;
                    // loadBackupType is called for that side effect. isDone stays false, but the
                    // poll loop below is skipped.
                    if (mCloudBackupSwitchStatus) {
                        // The cloud path marks the item with status 6 and records its list
                        // position before rebuilding its local files.
                        mItemInfo = mCurrBackupList[mTaskCurrCount]
                        mItemInfo.setBackupStatus(6)
                        mItemInfo.position = mTaskCurrCount
                        setData(mItemInfo)
                        loadBackupType(mItemInfo)
                    } else {
                        // getTaskIndex returns null only when zipping fails. It has already stored
                        // the item in mItemInfo, so this also block marks that same item failed
                        // (status 5) and sets isDone to skip the poll.
                        mItemInfo = getTaskIndex(mTaskCurrCount) ?: mItemInfo.also {
                            it.setBackupStatus(5)
                            setData(it)
                            isDone = true
                        }
                    }
                    LogUtils.e("bugp", "正在执行=" + mItemInfo.getName())
                    try {

                        // Busy-polls until backupSuccessState sets isDone or an interrupt arrives.
                        // For disk state 0, progress and status come from UploadBackupFile's static
                        // fields. For states 1 and 2, upload callbacks write mSingleTaskCurrProgress
                        // directly.
                        while (!isDone && !mCloudBackupSwitchStatus) {
                            // Thread.interrupted() clears the flag while testing it. An interrupt
                            // sent by backupFailState therefore ends this loop without also making
                            // the later await throw.
                            if (Thread.interrupted()) break
                            // 百度网盘
                            if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.BAI_DU_DISK) {
                                // BAI_DU_DISK progress is copied from UploadBackupFile's static
                                // percent on every pass.
                                mSingleTaskCurrProgress = UploadBackupFile.mPercent
                            }
                            // Called on every pass, but updateSingleItemState broadcasts only when
                            // the value changes.
                            updateSingleItemState(mSingleTaskCurrProgress)
                            if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.BAI_DU_DISK) {
                                // For BAI_DU_DISK the upload's static status decides the outcome:
                                // 6 calls backupSuccessState, and 7 marks the item failed.
                                when (UploadBackupFile.mUploadStatus) {
                                    6 -> {
                                        backupSuccessState()
                                        LogUtils.e("bugp", "百度云备份单个任务状态$isDone")
                                    }
                                    7 -> {
                                        backupFailState()
                                        isDone = false
                                        LogUtils.e("bugp", "百度云备份单个失败${UploadBackupFile.mUploadStatus}")
                                        // Returning here ends the worker thread, so no later item
                                        // in the list is processed. The finally below still
                                        // releases the lock.
                                        return@thread
                                    }
                                }
                            }

                        }
                        // mSingleTaskCount is 1-based, so equality means the last item has
                        // finished and, unless it failed, the overall 100 is broadcast. Otherwise
                        // await releases the lock and pauses up to 1 s before the next item. An
                        // interrupt from backupFailState or onDestroy ends the wait early through
                        // the catch.
                        if (mSingleTaskCount == mTaskTotalSize && mItemInfo.backupStatus != 5) {
                            condition.signalAll()
                            setData(mMaxProgress)
                            LogUtils.e("bugp", "所有执行完成$isDone")
                        } else {
                            condition.await(1000, TimeUnit.MILLISECONDS)
                            LogUtils.e("bugp", "执行完成休眠$isDone")
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        backupFailState()
                        condition.signalAll()
                    } finally {
                        // Runs on every exit from the block, including return@thread, so the lock
                        // is never left held.
                        mReentrantLock.unlock()
                        LogUtils.e("bugp", "执行完成释放锁")
                    }
                    mTaskCurrCount++
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtils.e("bugp", "Exception    $e")
        }
    }

    /**
     * Prepares the item at index and starts its upload. It broadcasts status 4 and zips if needed,
     * then broadcasts status 3 and calls uploadFileToNetDisk, which returns before the upload
     * finishes. It returns the item, or null when zipping fails. It also stores the item in
     * mItemInfo so callbacks and broadcasts target it.
     */
    private fun getTaskIndex(index: Int): ApplicationEntity? {
        val item = mCurrBackupList[index]
        // 压缩中
        item.setBackupStatus(4)
        item.setPosition(index)
        setData(item)
        mItemInfo = item
        // Only items whose label matches important_data are zipped. zipFile empties the backupZip
        // folder first, so getZipFile later finds just this zip.
        if (item.label.equals(resources.getString(R.string.important_data))) {
            var isCompress = zipFile(item)
            LogUtils.e("bugp", "压缩状态====${isCompress}")
            if (!isCompress) {
                return null
            }
        }
        // 上传中
        item.setBackupStatus(3)
        setData(item)
        // Each named data item uploads to its own fixed folder plus "/" + userId, with backupType
        // true, which makes the upload take its file from getZipFile.
        when (item.getName()) {
            getString(R.string.super_card_notes) -> {
                //超卡便签
                uploadFileToNetDisk(
                    mParentFolderId,
                    Constanst.SUPER_CARD_NOTES_SAVE_PATH + "/" + userId,
                    true,
                    item
                )
            }
            getString(R.string.super_card_calendar) -> {
                //超卡日历
                uploadFileToNetDisk(
                    mParentFolderId,
                    Constanst.SUPER_CARD_CALENDAR_SAVE_PATH + "/" + userId,
                    true,
                    item
                )
            }
            getString(R.string.super_card_safebox) -> {
                //超卡密码盒
                uploadFileToNetDisk(
                    mParentFolderId,
                    Constanst.SUPER_CARD_SAFE_BOX_SAVE_PATH + "/" + userId,
                    true,
                    item
                )
            }
            getString(R.string.phone_sms) -> {
                //手机短信
                uploadFileToNetDisk(
                    mParentFolderId,
                    Constanst.PHONE_SMS_SAVE_PATH + "/" + userId,
                    true,
                    item
                )
            }
            getString(R.string.phone_contact) -> {
                //手机联系人
                uploadFileToNetDisk(
                    mParentFolderId,
                    Constanst.PHONE_CONTACT_SAVE_PATH + "/" + userId,
                    true,
                    item
                )
            }
            getString(R.string.phone_calllog) -> {
                //手机电话
                uploadFileToNetDisk(
                    mParentFolderId,
                    Constanst.PHONE_CALLLOG_SAVE_PATH + "/" + userId,
                    true,
                    item
                )
            }
            getString(R.string.phone_calendar) -> {
                //手机日历
                uploadFileToNetDisk(
                    mParentFolderId,
                    Constanst.PHONE_CALENDAR_SAVE_PATH + "/" + userId,
                    true,
                    item
                )
            }
            else -> {
                // Any other name is treated as an installed app. backupType false uploads the APK
                // copy from loadBackupType instead of a zip.
                uploadFileToNetDisk(
                    mParentFolderId, Constanst.PHONE_APK_SAVE_PATH + "/" + userId, false, item
                )
            }
        }
        return item
    }


    /**
     * Starts the upload on the current disk. For HE_CAI_DISK and TIAN_YI_DISK it resets the retry
     * budget and enters uploadFile, whose callbacks drive the rest. For BAI_DU_DISK it builds the
     * file path on a new thread and starts an UploadBackupFile task, whose outcome the worker's
     * poll loop reads.
     */
    private fun uploadFileToNetDisk(
        parentFolderId: String,
        folderPath: String,
        backupType: Boolean,
        item: ApplicationEntity
    ) {

        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            // 和彩云
            Constanst.HE_CAI_DISK -> {
                // retryCount is the retry budget for one item. It is shared by folder lookup,
                // creation, upload and confirmation, and each item gets 100 tries in total.
                retryCount = 0
                mCurrentFolderId =
                    SPUtils.getInstance().getString(Constanst.HECAI_DISK_PARENT_ID)!!
                uploadFile(
                    mCurrentFolderId,
                    folderPath,
                    backupType,
                    CloudDiskSPGlobalUtils.getCurrentCloudDiskState(),
                    item
                )
            }
            // 天翼云
            Constanst.TIAN_YI_DISK -> {
                retryCount = 0
                uploadFile(
                    parentFolderId,
                    folderPath,
                    backupType,
                    CloudDiskSPGlobalUtils.getCurrentCloudDiskState(),
                    item
                )
            }
            // 百度网盘
            Constanst.BAI_DU_DISK -> {
                // A separate thread keeps file building and the task start off the caller. When
                // backupType is true and no zip exists, getZipFile has already reported failure,
                // so only the APK case calls backupFailState here.
                kotlin.concurrent.thread {
                    var path = if (backupType) getZipFile() else loadBackupType(item)
                    if (path != null) {
                        mBaiduTask = UploadBackupFile.getInstance(
                            this,
                            path,
                            folderPath + File.separator
                        ) as IRunningTask
                        (mBaiduTask as UploadBackupFile).start()
                    } else if (!backupType) {
                        backupFailState()
                    }
                }

            }
        }
    }

    /**
     * Broadcasts a new per-item percent only when it is below mMaxProgress and differs from the
     * last one sent. For example, 37, 37, 42, 100 broadcasts 37 and 42. The 100 comes from
     * backupSuccessState.
     */
    private fun updateSingleItemState(singleTaskProgress: Int) {
        if (singleTaskProgress >= mMaxProgress || mDifferentProgress == singleTaskProgress) return
        mDifferentProgress = singleTaskProgress
        mItemInfo.percent = mDifferentProgress
        setData(mItemInfo)
    }


    /**
     * Sends one item's status and percent. The receiver gets the entity under "itemData".
     */
    private fun setData(item: ApplicationEntity) {
        val intent = Intent()
        intent.action = BR_SINGLE_TASK_ACTION
        intent.putExtra("itemData", item)
        sendBroadcast(intent)
    }

    /**
     * Sends the overall percent; the worker calls it with mMaxProgress after the last item.
     */
    private fun setData(totoalPercent: Int) {
        val intent = Intent()
        intent.action = BR_TOTAL_TASK_ACTION
        intent.putExtra("totalPercent", totoalPercent)
        sendBroadcast(intent)
    }

    /**
     * Creates one HE_CAI_DISK folder named folderName under parentFolderId. On resultCode 0 it
     * continues the walk through uploadFile with the new catalogID as parent. Any other code, or a
     * parse failure, marks the item failed.
     */
    private fun heCaiDiskCreateFolder(
        folderName: String,
        parentFolderId: String,
        folderPath: String,
        backupType: Boolean,
        diskType: Int,
        item: ApplicationEntity
    ) {
        NetworkRequest.createNewFolder(
            folderName, parentFolderId,
            object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                    com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d)
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // The response is XML. Its declaration is stripped before XmlToJson
                        // converts it, so Gson can map the JSON into FolderInfoBean.
                        val string =
                            responseBody.string()
                                .replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "")
                        val json = XmlToJson.Builder(string).build()
                        val creteFolder = json.toString()
                        val hecaiData = GsonUtils.fromJson(creteFolder, FolderInfoBean::class.java)
                        val folderStatus = hecaiData.result!!.resultCode!!
                        if (folderStatus.toInt() == 0) {
                            LogUtils.e(
                                "bugp",
                                "文件夹创建成功：" + hecaiData.result!!
                                    .catalogInfo!!.catalogName
                            )
                            uploadFile(hecaiData.result!!.catalogInfo!!.catalogID!!,
                                folderPath,
                                backupType,
                                diskType,
                                item)
                        } else {
                            LogUtils.e(
                                "bugp", "文件夹创建失败 2:" + hecaiData.result!!.resultCode!!
                                    .toInt()
                            )
                            backupFailState()
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        LogUtils.e("bugp", "Exception：$e")
                        backupFailState()
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("bugp", "onError:$e")
                    // A network error spends one retry and steps mFolderIndex back, because
                    // uploadFile raises it again before its lookup. For example, failing at index
                    // 2 sets it to 1, and the retry looks up index 2 again.
                    retryCount++
                    if (retryCount < 100) {
                        if (mFolderIndex > 0) {
                            mFolderIndex--
                        }
                        uploadFile(parentFolderId, folderPath, backupType, diskType, item)
                    } else {
                        backupFailState()
                    }
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Saves its arguments as the retry_* values, then runs one step of the current disk's chain.
     * For TIAN_YI_DISK it creates the leaf folder and uploads. For HE_CAI_DISK each call handles
     * one folder level, via getFileList or heCaiDiskCreateFolder, and calls itself again until the
     * leaf is reached.
     */
    fun uploadFile(
        parentFolderId: String,
        folderPath: String,
        backupType: Boolean,
        diskType: Int,
        item: ApplicationEntity
    ) {
        retry_parentFolderId = parentFolderId
        retry_folderPath = folderPath
        retry_backupType = backupType
        retry_item = item

        try {
            // 天翼云
            if (diskType == Constanst.TIAN_YI_DISK) {

                // The folder name and its parent path both come from folderPath. For example,
                // "x/y/u1" creates "u1" under "x/y" relative to parentFolderId.
                com.cyberia.tianyicloud.http.NetworkRequest.createFolder(parentFolderId.toLong(),
                    File(folderPath).name,
                    File(folderPath).parent,
                    object : Observer<ResponseBody> {
                        override fun onSubscribe(d: Disposable) {
                            RetrofitManager.getInstance().addDisposable(d)
                        }

                        override fun onNext(responseBody: ResponseBody) {
                            //{"code":"-9","message":"invalid request","locale":"zh_CN"}
                            LogUtils.e("bugp", "创建文件成功====")
                            try {
                                // Parsing and building the local file run on a new thread, so
                                // onNext returns without waiting for the file work.
                                kotlin.concurrent.thread {
                                    val uploadFile = GsonUtils.fromJson(
                                        responseBody.charStream(),
                                        CreateFolderBean::class.java
                                    )
                                    // Continues only when the code is present and parses to 0;
                                    // anything else fails the item. A non-numeric code makes toInt
                                    // throw on this thread.
                                    if (uploadFile.getCode() != null && uploadFile.getCode()!!.toInt() == 0) {
                                        val fileFid = uploadFile.getFolder()!!.getId()!!
                                        val path =
                                            if (backupType) getZipFile() else loadBackupType(item)
                                        if (path != null) {
                                            // The returned folder id becomes the target of the
                                            // file upload.
                                            uploadFileContent(fileFid, path, 1L, backupType)
                                        } else if (!backupType) {
                                            backupFailState()
                                        }
                                    } else {
                                        LogUtils.e("bugp", "创建文件成功====" + uploadFile.getCode())
                                        backupFailState()
                                    }
                                }

                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                        }

                        override fun onError(e: Throwable) {
                            retryCount++
                            if (retryCount < 100) {
                                // Retries restart from the saved retry_* arguments and count
                                // against the item's 100-attempt budget.
                                uploadFile(
                                    retry_parentFolderId!!,
                                    retry_folderPath!!,
                                    retry_backupType,
                                    diskType,
                                    retry_item
                                )
                            } else {
                                backupFailState()
                            }
                            LogUtils.e("bugp", "失败====")
                        }

                        override fun onComplete() {}
                    })
            } else if (diskType == Constanst.HE_CAI_DISK) {
                // 和彩云：逐级查找或创建目录
                val end = folderPath.indexOf("/") + 1
                val start = folderPath.length
                val newPath = folderPath.substring(end, start)
                val folderName = newPath.split("/")
                // While deeper levels remain, the next name is looked up under the current parent.
                // In the example, the calls look for B, then u1, and the third call uploads into
                // u1's id.
                if (mFolderIndex < folderName.size - 1) {
                    mFolderIndex++
                    NetworkRequest.getFileList(
                        parentFolderId,
                        object : Observer<List<MergeFolderAndFileBean>> {
                            override fun onSubscribe(d: Disposable) {
                                com.cyberia.hecaicloud.http.RetrofitManager.getInstance()
                                    .addDisposable(d)
                            }

                            // Looks for a directory with the wanted name among the parent's
                            // entries. A match continues the walk under its id; no match creates
                            // the folder.
                            override fun onNext(dataList: List<MergeFolderAndFileBean>) {
                                var f = false
                                if (dataList.isNotEmpty()) {
                                    for (i in dataList.indices) {
                                        if (dataList[i].isDir() &&
                                            (dataList[i].getName().equals(folderName[mFolderIndex]))
                                        ) {
                                            LogUtils.e(
                                                "bugp",
                                                "父目录 1:" + dataList[i].getParentId() + ">>>子目录:" + dataList[i].getId()
                                            )
                                            f = true
                                            uploadFile(
                                                dataList[i].getId()!!,
                                                folderPath,
                                                backupType,
                                                diskType,
                                                item
                                            )
                                            break
                                        }
                                    }

                                }
                                if (!f) {
                                    LogUtils.e("bugp", "父目录 2:" + parentFolderId)
                                    heCaiDiskCreateFolder(
                                        folderName[mFolderIndex],
                                        parentFolderId,
                                        folderPath,
                                        backupType,
                                        diskType,
                                        item
                                    )
                                }
                            }

                            override fun onError(e: Throwable) {
                                LogUtils.e("bugp", "onError:$e")
                                retryCount++
                                if (retryCount < 100) {
                                    if (mFolderIndex > 0) {
                                        mFolderIndex--
                                    }
                                    uploadFile(
                                        parentFolderId,
                                        folderPath,
                                        backupType,
                                        diskType,
                                        item
                                    )
                                } else {
                                    backupFailState()
                                }
                            }

                            override fun onComplete() {

                            }

                        })

                } else {
                    // At the leaf the depth is reset, so the next item's walk starts from the top
                    // again.
                    mFolderIndex = 0
                    LogUtils.e("bugp", "开始上传文件")
                    // The file is built or located on a new thread, then uploaded into the leaf
                    // folder's id.
                    kotlin.concurrent.thread {
                        val uploadFile = if (backupType) getZipFile() else loadBackupType(item)
                        if (uploadFile != null) {
                            uploadFileToHeCaiDisk(parentFolderId, uploadFile)
                        } else if (!backupType) {
                            backupFailState()
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtils.e("bugp", "Exception:$e")
        }
    }

    /**
     * Registers a TIAN_YI_DISK upload: name, size and MD5 of the file under folder currFolderId. A
     * zero code leads to the data transfer in uploadFileToTianYiDisk; any other code fails the
     * item. Network errors restart the whole chain from the retry_* values.
     */
    fun uploadFileContent(
        currFolderId: Long,
        uploadPath: String,
        currentBlock: Long,
        backupType: Boolean
    ) {
        var filePath: String? = null
        if (!backupType) {
            // For the APK case the file name's bytes (UTF-8) are Base64-encoded. Each "+" becomes
            // "%2B", so the plus signs Base64 can produce are sent literally rather than read as
            // spaces in a query.
            val byteEncode = File(uploadPath).name.toByteArray()
            val path = EncodeUtils.base64Encode2String(byteEncode)
            filePath = path.replace("\\+".toRegex(), "%2B");
        }
        com.cyberia.tianyicloud.http.NetworkRequest.createUploadFile(
            currFolderId,
            if (backupType) File(uploadPath).name else filePath,
            File(uploadPath).length(),
            EncryptUtils.encryptMD5File2String(uploadPath),
            object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                    RetrofitManager.getInstance().addDisposable(d)
                }

                override fun onNext(responseBody: ResponseBody) {
                    val upload = GsonUtils.fromJson(
                        responseBody.charStream(),
                        UploadFileEntity::class.java
                    )
                    if (upload.getCode() != null && upload.getCode()!!.toInt() == 0) {
                        uploadFileToTianYiDisk(upload, uploadPath)
                        LogUtils.e("bugp", "上传文件数据====" + upload.getUploadFile().toString())
                    } else {
                        LogUtils.e("bugp", "上传文件数据====" + upload.getCode())
                        backupFailState()
                    }
                }

                override fun onError(e: Throwable) {
                    retryCount++
                    if (retryCount < 100) {
                            uploadFile(
                                retry_parentFolderId!!,
                                retry_folderPath!!,
                                retry_backupType,
                                CloudDiskSPGlobalUtils.getCurrentCloudDiskState(),
                                retry_item
                            )
                    } else {
                        backupFailState()
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Uploads one file into a HE_CAI_DISK folder. The listener feeds mSingleTaskCurrProgress for
     * the poll loop. Success is signalled by the observer's onComplete, not by onUploadSuccess,
     * and errors re-upload the whole file to the same folder while the retry budget lasts.
     */
    private fun uploadFileToHeCaiDisk(parentFolderId: String, filePath: String) {
        NetworkRequest.uploadFile(parentFolderId, filePath,
            object : UploadFileListener {
                override fun onUploading(
                    currentBytes: Long,
                    contentLength: Long,
                    isDone: Boolean
                ) {
                    // For example, 512 of 2048 bytes gives 25. With contentLength 0 the float
                    // division yields NaN or infinity, which toInt maps to 0 or Int.MAX_VALUE;
                    // updateSingleItemState ignores the latter.
                    val currentProgress =
                        (currentBytes.toFloat() / contentLength * 100).toInt()
                    mSingleTaskCurrProgress = currentProgress
                }

                override fun onUploadFailed(e: Throwable?) {
                    LogUtils.e("bugp", "onUploadFailed$e")
                    backupFailState()
                }

                override fun onUploadSuccess(isDownSuccess: Boolean) {

                }
            },
            object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                    com.cyberia.hecaicloud.http.RetrofitManager.getInstance()
                        .addDisposable(d)
                }

                override fun onNext(t: ResponseBody) {}

                override fun onError(e: Throwable) {
                    LogUtils.e("bugp", "onError$e")
                    retryCount++
                    if (retryCount < 100) {
                        uploadFileToHeCaiDisk(parentFolderId, filePath)
                    } else {
                        backupFailState()
                    }
                }

                override fun onComplete() {
                    backupSuccessState()
                }

            })
    }

    /**
     * Sends the file data for a registered TIAN_YI_DISK upload, then confirms it. Progress is
     * written to mSingleTaskCurrProgress and the byte counters. A failure waits three seconds on a
     * new thread, then either asks the server how much arrived or restarts the chain.
     */
    private fun uploadFileToTianYiDisk(upload: UploadFileEntity, uploadPath: String) {
        com.cyberia.tianyicloud.http.NetworkRequest.uploadFileData(
            upload, uploadPath,
            object : UploadFileListener {
                override fun onUploadSuccess(isDownSuccess: Boolean) {
                    // The upload only counts as done after confirmUpload's request completes; the
                    // data transfer alone does not set isDone.
                    confirmUpload(upload.getUploadFile()!!.getUploadFileId()!!)
                }

                override fun onUploading(
                    currentBytes: Long,
                    contentLength: Long,
                    isDone: Boolean
                ) {
                    mCurrentByte = currentBytes
                    // For example, 300 of 1200 bytes with mMaxProgress 100 gives 25.
                    mSingleTaskCurrProgress =
                        (currentBytes.toFloat() / contentLength * mMaxProgress).toInt()
                    if (isDone) {
                        mContentLength = contentLength
                    }
                }

                override fun onUploadFailed(e: Throwable?) {
                    LogUtils.e("bugp", "上传文件======重试次数第${retryCount}=:${e}")
                    kotlin.concurrent.thread {
                        SystemClock.sleep(3000)
                        // Equal counters mean the last reported byte count matched the length
                        // recorded at completion, so the server is asked for its status instead of
                        // starting over.
                        if (mCurrentByte == mContentLength) {
                            getUploadFileState(upload, uploadPath)
                        } else {
                            retryCount++
                            if (retryCount < 100) {
                                uploadFile(
                                    retry_parentFolderId!!,
                                    retry_folderPath!!,
                                    retry_backupType,
                                    CloudDiskSPGlobalUtils.getCurrentCloudDiskState(),
                                    retry_item
                                )
                            } else {
                                backupFailState()
                            }
                        }
                    }

                }
            })
    }

    /**
     * Asks the server how much of a TIAN_YI_DISK upload it holds, spending one retry first and
     * failing the item once 100 is reached. If the reported dataSize equals mContentLength the
     * upload is confirmed; any other answer or error restarts the chain from the retry_* values.
     */
    fun getUploadFileState(upload: UploadFileEntity, uploadPath: String) {
        retryCount++
        if (retryCount >= 100) {
            backupFailState()
            return
        }
        com.cyberia.tianyicloud.http.NetworkRequest.getFileUploadStatus(
            upload.getUploadFile()!!.getUploadFileId(),
            object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                    RetrofitManager.getInstance().addDisposable(d)
                }

                override fun onNext(responseBody: ResponseBody) {
                    //{"code":"0","message":"success","locale":"zh_CN","status":0,"uploadFile":{"curPartSize":42,"dataSize":184,"uploadFileId":18872379060696512}}
                    val uploadFile = GsonUtils.fromJson(
                        responseBody.charStream(),
                        UploadFileEntity::class.java
                    )
                    LogUtils.e("bugp", "getUploadFileState onNext " + uploadFile)
                    if (uploadFile.getCode() != null && uploadFile.getCode()!!.toInt() == 0) {
                        if (uploadFile.getUploadFile()!!
                                .getDataSize() == mContentLength
                        ) {
                            confirmUpload(upload.getUploadFile()!!.getUploadFileId()!!)
                        } else {
                            uploadFile(
                                retry_parentFolderId!!,
                                retry_folderPath!!,
                                retry_backupType,
                                CloudDiskSPGlobalUtils.getCurrentCloudDiskState(),
                                retry_item
                            )
                        }
                    } else {
                        uploadFile(
                            retry_parentFolderId!!,
                            retry_folderPath!!,
                            retry_backupType,
                            CloudDiskSPGlobalUtils.getCurrentCloudDiskState(),
                            retry_item
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.e("bugp", "getUploadFileState onError " + e)
                    uploadFile(
                        retry_parentFolderId!!,
                        retry_folderPath!!,
                        retry_backupType,
                        CloudDiskSPGlobalUtils.getCurrentCloudDiskState(),
                        retry_item
                    )
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Confirms a finished TIAN_YI_DISK upload. onNext ignores the body, so only onComplete, which
     * calls backupSuccessState, decides success. Errors repeat only the confirmation while the
     * budget lasts.
     */
    fun confirmUpload(uploadFileId: Long) {
        com.cyberia.tianyicloud.http.NetworkRequest.confirmUploadFileSuccess(uploadFileId, object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                RetrofitManager.getInstance().addDisposable(d)
            }

            override fun onNext(responseBody: ResponseBody) {
                //{"code":"0","message":"success","locale":"zh_CN","status":0}
            }

            override fun onError(e: Throwable) {
                LogUtils.e("bugp", "确认成功=====重试次数第${retryCount}=:${e}")
                retryCount++
                if (retryCount < 100) {
                    confirmUpload(uploadFileId)
                } else {
                    backupFailState()
                }
            }

            override fun onComplete() {
                backupSuccessState()
                LogUtils.e("bugp", "确认上传完成====")
            }

        })
    }

    /**
     * Marks mItemInfo with status 5, broadcasts it, and interrupts the worker so its poll loop or
     * wait ends early. Callbacks from any thread reach it, and it acts on whatever item is
     * current.
     */
    fun backupFailState() {
        // 备份失败
        mItemInfo.setBackupStatus(5)
        setData(mItemInfo)
        mThread!!.interrupt()
    }

    /**
     * The 100 percent broadcast is sent before isDone releases the poll loop, which then moves on.
     */
    private fun backupSuccessState() {
        mItemInfo.percent = mMaxProgress
        setData(mItemInfo)
        isDone = true
    }

    /**
     * Counts each new non-zero progress value as one step and rescales the count over all items.
     * For example, with 2 items and 50 steps, 50 / (2 × 100) × 100 gives 25.
     */
    private fun updateTotalProgress(progress: Int) {
        if (mDuplicationProgress != progress) {
            // Zero values and any change after the item has reached mMaxProgress are not counted.
            if (progress == 0) return
            if (mDuplicationProgress >= mMaxProgress) return
            mDuplicationProgress = progress
            mTotalProgress++
            mTotalPercent = (mTotalProgress.toFloat() / (mTaskTotalSize * mMaxProgress) * mMaxProgress).toInt()
        }
    }

    /**
     * Clears the backupZip folder, rebuilds the item's local backup through loadBackupType, and
     * zips it there with the key from FileUtils.getEncryptKey. It returns ZIPUtils' result, or
     * false on any exception.
     */
    private fun zipFile(item: ApplicationEntity): Boolean {
        try {
            com.blankj.utilcode.util.FileUtils.deleteAllInDir(Constanst.getMediaExternalZipPath(this, "backupZip"))
            var fileName = ""
            // The zip name is the current time in milliseconds plus the counts. Notes with 3 notes
            // and 10 data entries give "<millis>_3,10.zip", and other items with 10 give
            // "<millis>_10.zip".
            fileName = if (TextUtils.equals(
                    item.getName(),
                    resources.getString(R.string.super_card_notes)
                )
            ) {
                "_" + item.getNotesCount() + "," + item.getDataCount() + ".zip"

            } else {
                "_" + item.getDataCount() + ".zip"
            }
            val fileZip =
                Constanst.getMediaExternalZipPath(this, "backupZip") + TimeUtils.getNowMills() + fileName

            //查找备份文件的路径
            val backupPath = loadBackupType(item)

            //压缩文件
            val isZip = ZIPUtils.zipFile(backupPath, fileZip, FileUtils.getEncryptKey(this))
            return isZip
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Builds or locates the local backup for the item by its name and returns the absolute path.
     * That is a folder for the data items and the APK file for apps. The phone data files are
     * regenerated on every call. Any exception, including a null from a builder hitting !!, yields
     * null.
     */
    fun loadBackupType(item: ApplicationEntity): String? {
        try {
            when (item.getName()) {
                getString(R.string.super_card_notes) -> {
                    val notesFile = getNotesFolder()
                    return notesFile.absolutePath
                }
                getString(R.string.super_card_calendar) -> {
                    val calendarFile = getCalendarFolder()
                    return calendarFile.absolutePath
                }
                getString(R.string.super_card_safebox) -> {
                    val safeBox = getSafeBoxFolder()
                    return safeBox.absolutePath
                }
                getString(R.string.phone_contact) -> {
                    return getPhoneContactsFolder()!!.absolutePath
                }
                getString(R.string.phone_sms) -> {
                    return getPhoneSMSFolder()!!.absolutePath
                }
                getString(R.string.phone_calllog) -> {
                    val callLog = getPhoneCallLogFolder()
                    return callLog!!.absolutePath
                }
                getString(R.string.phone_calendar) -> {
                    val calendarFile = getPhoneCalendarFolder()
                    return calendarFile!!.absolutePath
                }
                else -> {
                    val apkFolder = getPhoneApkFolder(item)
                    return apkFolder!!.absolutePath
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns the first entry in the backupZip folder, which zipFile emptied before writing one
     * zip. A missing or empty folder marks the item failed and returns null.
     */
    fun getZipFile(): String? {
        val backupZipFile =
            File(Constanst.getMediaExternalZipPath(this, "backupZip"))
        return if (backupZipFile.listFiles() != null && backupZipFile.listFiles().isNotEmpty()) {
            (backupZipFile.listFiles()[0]).absolutePath
        } else {
            backupFailState()
            null
        }
    }

    /**
     * Prefers the notes folder under the root path, then the one under the package path. If
     * neither is a directory, it creates the root one and returns it whatever mkdirs reports.
     */
    private fun getNotesFolder(): File {
        var noteFileDir: File? = null
        try {
            noteFileDir = File(Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH)
            val oldFileDir = File(Constanst.getPackagePath(this) + Constanst.NOTES_DB_SAVE_PATH)
            if (noteFileDir.isDirectory) {
                //新笔记备份路径已经存在
                return noteFileDir
            } else if (oldFileDir.isDirectory) {
                //老笔记备份路径已经存在
                return oldFileDir
            } else {
                FileUtils.mkdirs(this, noteFileDir)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return noteFileDir!!
    }


    /**
     * Returns the calendar folder under the root path, creating it when missing.
     */
    private fun getCalendarFolder(): File {
        val calendarFile = File(Constanst.getRootPath(this) + Constanst.APP_CALENDER_FILE_SAVE_PATH)
        if (!calendarFile.isDirectory) {
            FileUtils.mkdirs(this, calendarFile)
        }
        return calendarFile
    }

    /**
     * Returns the safe box folder under the root path, creating it when missing.
     */
    private fun getSafeBoxFolder(): File {
        val safeBoxFile = File(Constanst.getRootPath(this) + Constanst.SAFETY_BOX_PATH)
        if (!safeBoxFile.isDirectory) {
            FileUtils.mkdirs(this, safeBoxFile)
        }
        return safeBoxFile
    }


    /**
     * Writes every contact row through ContactBackupRecoverController.createXml into an in-memory
     * <contacts> document. CommonUtils.encrypt then writes it to contact.xml with the password
     * read from PWD_TXT, and the method returns that file's folder. A stop request, a null cursor
     * or any exception returns null, and finally closes the cursor.
     */
    private fun getPhoneContactsFolder(): File? {
        //读取备份加密密码
        val pwdTxt = Constanst.getRootPath(this) + Constanst.PWD_TXT
        val pwdTxtJson = AESUtils.getContentByAES(this, pwdTxt)
        val pwdJson = AESUtils.getEncryption(pwdTxtJson)

        val backupPath =
            File(Constanst.getRootPath(this) + Constanst.MY_BACKUP_FILE_PATH + Constanst.CONTACT_PATH + "contact.xml")
        val resolver = this.contentResolver
        val mCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        val writer = StringWriter()
        val serializer = Xml.newSerializer()
        try {
            serializer.setOutput(writer)
            serializer.startDocument("utf-8", true)
            serializer.startTag(null, "contacts")
            var contactBackUpSize = 0
            while (mCursor!!.moveToNext()) {
                if (Constanst.sIsStopService) {
                    mCursor.close()
                    return null
                }
                ContactBackupRecoverController.createXml(this, mCursor, serializer)
                // Per-contact progress is broadcast only with the cloud switch on. For example,
                // the 3rd of 8 contacts gives 37.
                if (mCloudBackupSwitchStatus) {
                    contactBackUpSize++
                    mSingleTaskCurrProgress =
                        ((contactBackUpSize.toFloat() / (mCursor.count)) * mMaxProgress).toInt()
                    mItemInfo.percent = mSingleTaskCurrProgress
                    setData(mItemInfo)
                }
            }
            // An empty contact list is broadcast as 100 whatever the switch, since the loop never
            // reports progress.
            if (mCursor.count <= 0) {
                mItemInfo.percent = mMaxProgress
                setData(mItemInfo)
            }
            serializer.endTag(null, "contacts")
            serializer.endDocument()

            CommonUtils.encrypt(this, backupPath, writer, pwdJson)
            writer.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtils.e("备份异常：$e")
            return null
        } finally {
            mCursor?.close()
        }
        return backupPath.parentFile
    }


    /**
     * Serialises all call log entries to JSON and saves them with the backup password to
     * calllog.vcs. It returns the folder even when saving throws; the exception is only printed.
     */
    private fun getPhoneCallLogFolder(): File? {
        //读取备份加密密码
        val pwdTxt = Constanst.getRootPath(this) + Constanst.PWD_TXT
        val pwdTxtJson = AESUtils.getContentByAES(this, pwdTxt)
        val pwdJson = AESUtils.getEncryption(pwdTxtJson)


        val file =
            File(Constanst.getRootPath(this) + Constanst.MY_BACKUP_FILE_PATH + Constanst.CALL_LOG_PATH + "calllog.vcs")
        val collLogInfo = CallLogBackupRecoverController.getCollLogInfo(this) as ArrayList<CallLogEntity>

        try {
            val json = GsonUtils.toJson(collLogInfo)
            CommonUtils.saveFile(this, file.absolutePath, json, pwdJson)
            if (mCloudBackupSwitchStatus) {
                mItemInfo.percent = mMaxProgress
                setData(mItemInfo)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return file.parentFile
    }


    /**
     * Saves the calendar JSON with the backup password to calendar.vcs. When there is no data, it
     * replaces the file with a new empty one and broadcasts 100. It returns the folder in every
     * case.
     */
    private fun getPhoneCalendarFolder(): File? {
        //读取备份加密密码
        val pwdTxt = Constanst.getRootPath(this) + Constanst.PWD_TXT
        val pwdTxtJson = AESUtils.getContentByAES(this, pwdTxt)
        val pwdJson = AESUtils.getEncryption(pwdTxtJson)


        val calendarFile =
            File(Constanst.getRootPath(this) + Constanst.MY_BACKUP_FILE_PATH + Constanst.CALENDER_PATH + "calendar.vcs")
        try {
            val backupJson = CalendarBackupRecoverController.getArrayJsonData(this)
            if (backupJson != null) {
                val isBackupSuccess =
                    CommonUtils.saveFile(this, calendarFile.absolutePath, backupJson, pwdJson)
                // With data present, 100 is broadcast only when saving succeeds and the cloud
                // switch is on.
                if (isBackupSuccess && mCloudBackupSwitchStatus) {
                    mItemInfo.percent = mMaxProgress
                    setData(mItemInfo)
                }

            } else {
                if (!calendarFile.parentFile.isDirectory) {
                    FileUtils.mkdirs(this, calendarFile.parentFile)
                }
                if (calendarFile.exists()) {
                    FileUtils.delete(this, calendarFile)
                }
                FileUtils.createNewFile(this, calendarFile)
                mItemInfo.percent = mMaxProgress
                setData(mItemInfo)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return calendarFile.parentFile
    }


    /**
     * Serialises each SMS into an <smsinfos> document and encrypts it into sms.xml with the backup
     * password, returning the folder. A stop request returns the folder at once without writing
     * sms.xml. An empty or null list writes an empty document and broadcasts 100.
     */
    private fun getPhoneSMSFolder(): File? {
        //读取备份加密密码
        val pwdTxt = Constanst.getRootPath(this) + Constanst.PWD_TXT
        val pwdTxtJson = AESUtils.getContentByAES(this, pwdTxt)
        val pwdJson = AESUtils.getEncryption(pwdTxtJson)


        val backupPath =
            File(Constanst.getRootPath(this) + Constanst.MY_BACKUP_FILE_PATH + Constanst.SMS_PATH + "sms.xml")
        val writer = StringWriter()
        val serializer: XmlSerializer = KXmlSerializer()
        try {
            var smsInfos =
                MMSBackupRecoverController.getSmsInfo(this)

            serializer.setOutput(writer)
            serializer.startDocument("utf-8", true)
            serializer.startTag(null, "smsinfos")
            if (smsInfos != null && smsInfos.isNotEmpty()) {
                var smsBackupSize = 0
                var iterator: Iterator<SmsInfoEntity> = smsInfos.iterator()
                while (iterator.hasNext()) {
                    if (Constanst.sIsStopService) {
                        return backupPath.parentFile
                    }
                    val person = iterator.next()
                    MMSBackupRecoverController.createXml(person, backupPath.absolutePath, serializer)
                    // Per-message progress is broadcast only with the cloud switch on. For
                    // example, 5 of 20 messages gives 25.
                    if (mCloudBackupSwitchStatus) {
                        smsBackupSize++
                        mSingleTaskCurrProgress =
                            ((smsBackupSize.toFloat() / (smsInfos.size)) * mMaxProgress).toInt()
                        mItemInfo.percent = mSingleTaskCurrProgress
                        setData(mItemInfo)
                    }
                }
            } else {
                mItemInfo.percent = mMaxProgress
                setData(mItemInfo)
            }

            serializer.endTag(null, "smsinfos")
            serializer.endDocument()
            CommonUtils.encrypt(this, backupPath, writer, pwdJson)
            writer.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return backupPath.parentFile
    }

    /**
     * Returns the backed-up APK file named after item.backupAbsoluteFile, copying it from the
     * installed package if it is missing. getApplicationInfo runs first and throws if the package
     * is not installed, even when a copy already exists; loadBackupType turns that into null.
     */
    @Throws(java.lang.Exception::class)
    private fun getPhoneApkFolder(item: ApplicationEntity): File? {
        //读取备份加密密码
        val pwdTxt = Constanst.getRootPath(this) + Constanst.PWD_TXT
        val pwdTxtJson = AESUtils.getContentByAES(this, pwdTxt)
        val pwdJson = AESUtils.getEncryption(pwdTxtJson)

        val applicationInfo: ApplicationInfo =
            packageManager.getApplicationInfo(
                item.packageName,
                PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES
            )
        val file = File(
            Constanst.getRootPath(this) + Constanst.MY_BACKUP_FILE_PATH + Constanst.APK_PATH
                    + File.separator + File(item.backupAbsoluteFile).name
        )

        // An existing copy is reused without copying again; 100 is broadcast only with the cloud
        // switch on.
        if (file.exists() && mCloudBackupSwitchStatus) {
            item.percent = mMaxProgress
            setData(item)
            return file
        } else if (file.exists()) {
            return file
        } else {
            // Otherwise the installed APK at sourceDir is copied into the media cache under the
            // same file name and moved from there into the backup folder. A failed copy returns
            // null.
            val scrFile = File(applicationInfo.sourceDir)
            val restoreFile = File(
                Constanst.getBackupResCache(this, "media") + file.name
            )

            // The && chain stops at the first false. A failed copy skips the folder creation and
            // rename, and a missing folder that cannot be made skips the rename.
            val isCopy: Boolean = FileUtils.copyApkFile(this, scrFile, restoreFile)
                    && (file.parentFile.isDirectory || FileUtils.mkdirs(this, file.parentFile))
                    && FileUtils.renameTo(this, restoreFile, file)
            if (isCopy && mCloudBackupSwitchStatus) {
                item.percent = mMaxProgress
                setData(item)
            }
            if (isCopy) {
                return file
            }
        }
        return null
    }
}
