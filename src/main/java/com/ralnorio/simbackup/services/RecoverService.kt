/*
 * Restores a list of backup items one at a time as a foreground service. Each item comes either
 * from a local backup file or from a zip fetched from one of three cloud disks, and is written
 * back into app folders or into the system contacts, SMS, call-log and calendar providers.
 * onStartCommand reads the list and starts one worker thread. For each item the worker sets the
 * zip path, hands the item to a helper thread and spins until recoverSuccess sets isDone. Link
 * lookups, the download listener and restore threads report back through mCurrItem and
 * mSingleTaskCurrProgress, and the UI hears of them only through the setData broadcasts.
 */
package com.ralnorio.simbackup.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.ContactsContract
import android.provider.Telephony
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonParser
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.asynctask.CommonUtils
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calender.CalendarBackupRecoverController
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calllogs.CallLogBackupRecoverController
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.contact.ContactBackupRecoverController
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.mms.MMSBackupRecoverController
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.entity.CalendarEntity
import com.ralnorio.simbackup.entity.CallLogEntity
import com.ralnorio.simbackup.entity.ContactInfoEntity
import com.ralnorio.simbackup.entity.SmsInfoEntity
import com.ralnorio.simbackup.utils.ZIPUtils
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.entity.DownloadFileUrlBean
import com.zg.lib_common.impl.DownloadListener
import com.evvavex.zgcalendar.calendar.newmonth.fragment.ScheduleFragment
import com.cyberia.baiducloud.bean.FileDetailModel
import com.cyberia.tianyicloud.http.NetworkRequest
import fr.arnaudguyon.xmltojsonlib.XmlToJson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.InputStream
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread
import okhttp3.ResponseBody
import com.blankj.utilcode.util.FileUtils as BlueFileUtils

class RecoverService : Service() {
    /**
     * Names shared with the code that starts this service and the receivers of its broadcasts:
     * ITEM_DATA_LIST is the extra read in onStartCommand, and the other two are the broadcast
     * actions used by the two setData overloads.
     */
    companion object{
        const val UPDATE_SINGLE_TASK_VIEW = "updateSingleTaskView"
        const val ITEM_DATA_LIST = "itemDataList"
        const val UPDATE_TOTAL_PERCENT_VIEW = "updateTotalPercentView"
    }

    /**
     * Set only by recoverSuccess. The worker spins until it turns true (or the service stops)
     * before it moves to the next item.
     */
    @Volatile
    private var isDone: Boolean = false
    /**
     * Set only by onDestroy on the main thread and read by the worker thread, which is why it is
     * volatile; once true the worker returns without finishing the list.
     */
    @Volatile
    private var isStopThread: Boolean = false
    /**
     * Counts items the worker has started; when it equals mTotalTaskSize after an item's wait
     * ends, the worker sends the final total percent instead of pausing.
     */
    private var mSingleTaskCount: Int = 0
    /**
     * Created from mReentrantLock in onStartCommand and used only by the worker, which pauses on
     * it for up to 2.5 seconds between items.
     */
    private lateinit var mCondition: Condition
    /**
     * Number of items taken from the start intent; the worker loops while mCurrTaskIndex is below
     * it, so an empty or missing list ends the worker at once.
     */
    private var mTotalTaskSize: Int = 0
    /**
     * Last percent the worker broadcast for the current item, reset to 0 per item, so an unchanged
     * percent is not broadcast again.
     */
    private var mDifferentProgress: Int = 0
    /**
     * Zip location of the item in flight, reset by the worker before each item and read later by
     * writerToDisk, upZipFile and the cloud restore on other threads.
     */
    private var mDownloadFileSavePath: File? = null
    /**
     * Base name of that zip, derived from the current item's name by
     * Constanst.getBackupFileFolderName.
     */
    private var mDownloadFolderName: String? = null
    /**
     * Incremented by updateTotalProgress each time a restore loop reports a new nonzero percent.
     */
    private var mTotalProgress: Int = 0
    private var mTotalPercent: Int = 0
    /**
     * The worker thread; recoverFail and onDestroy interrupt it.
     */
    private var mThread: Thread? = null
    private var mDownloadProgress: Int = 0
    /**
     * Percent of the item in flight, written by the download callback and by the restore loops and
     * polled by the worker's spin.
     */
    private var mSingleTaskCurrProgress : Int = 0
    /**
     * Index of the item in flight; it is also copied into each broadcast item's position field so
     * the receiver can match the row.
     */
    private var mCurrTaskIndex : Int = 0
    private var mItemList: ArrayList<ApplicationEntity> = java.util.ArrayList()
    /**
     * Shared by the worker and all callbacks, which change its status, percent and position and
     * rebroadcast it; it must stay the same object until isDone is set.
     */
    private var mCurrItem: ApplicationEntity = ApplicationEntity()
    /**
     * Full-scale percent: the worker's spin broadcasts only values below it, and recoverSuccess
     * sets the item to it.
     */
    private var mSingleTaskMaxProgress = 100
    private var mReentrantLock: ReentrantLock = ReentrantLock()
    /**
     * Last percent counted by updateTotalProgress. It starts at 100 so that nothing counts before
     * the worker resets it to 0 for the first item.
     */
    private var mDuplicationProgress = 100
    private var mChannelIdRecover = "com.ralnorio.simbackup.services.RecoverService"
    private var mChannelName = "recover"

    override fun onCreate() {
        super.onCreate()
        LogUtils.e("bugp", "开始服务")
    }
    /**
     * Reads the item list, creates the condition and posts the foreground notification, then
     * starts the worker even when that setup threw; START_NOT_STICKY means the system does not
     * recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            // The !! throws when the extra is absent; the catch below logs it, the list stays the
            // initial empty one, and the worker ends without work.
            mItemList = intent.getParcelableArrayListExtra(ITEM_DATA_LIST)!!
            mTotalTaskSize = mItemList.size
            // Must run before startRecoverTaskThread, since the worker awaits and signals on this
            // condition.
            mCondition = mReentrantLock.newCondition()
            val localBuilder: Notification.Builder
            // From Android 8.0 a notification needs a channel, created here at low importance with
            // lights, vibration and sound turned off; older versions set low priority on the
            // builder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(mChannelIdRecover, mChannelName, NotificationManager.IMPORTANCE_LOW)
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.vibrationPattern = longArrayOf(0)
                channel.setSound(null, null)
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(channel)
                localBuilder = Notification.Builder(applicationContext, mChannelIdRecover)
            } else {
                localBuilder = Notification.Builder(applicationContext)
                localBuilder.setPriority(Notification.PRIORITY_LOW)
            }
            localBuilder.setContentTitle(resources.getString(R.string.app_name))
            localBuilder.setContentText("恢复数据中...")
            localBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.logo_message, null))
            localBuilder.setSmallIcon(R.drawable.logo_message)
            localBuilder.setWhen(System.currentTimeMillis())
            // Puts the service in the foreground under notification id 120; stopForeground(true)
            // in onDestroy removes that notification.
            startForeground(120, localBuilder.build())
        } catch (e: Exception) {
            LogUtils.e("bugp", "开始服务异常$e")
        }
        startRecoverTaskThread()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks each of the three cloud clients to dispose of its tracked requests, which the link
        // lookups below register through addDisposable in onSubscribe.
        com.cyberia.tianyicloud.http.RetrofitManager.getInstance().disposableAll()
        com.cyberia.baiducloud.http.RetrofitManager.getInstance().disposableAll()
        com.cyberia.hecaicloud.http.RetrofitManager.getInstance().disposableAll()
        stopForeground(true)
        // The worker checks this flag at the top of each item and while it waits for one. The
        // interrupt makes a pending await throw.
        isStopThread = true
        mThread!!.interrupt()
        LogUtils.e("bugp", "结束服务$isStopThread")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 恢复任务线程
     */
    private fun startRecoverTaskThread() {
        // Only one item is in flight at a time. The download and restore callbacks read mCurrItem
        // and mDownloadFileSavePath, so the worker must not advance until isDone is set.
        mThread = thread {
            // Each pass handles one item: it takes the lock, resets the per-item progress fields,
            // points the zip path at the item and hands it to a helper thread.
            while (mCurrTaskIndex < mTotalTaskSize) {
                if (isStopThread) {
                    return@thread
                }
                mReentrantLock.lock()
                // Cleared before the helper starts so a success from the previous item cannot end
                // this item's wait.
                isDone = false
                mDifferentProgress = 0
                mSingleTaskCurrProgress = 0
                // Zeroed so that the first nonzero percent of this item is counted by
                // updateTotalProgress.
                mDuplicationProgress = 0
                mSingleTaskCount++
                LogUtils.e("bugp", "任务开始锁当前任务")
                mCurrItem = mItemList[mCurrTaskIndex]
                mDownloadFolderName = Constanst.getBackupFileFolderName(mCurrItem.name)
                // For an item whose folder name is F the zip is the cloudDown media path followed
                // directly by F.zip; no separator is added between the two parts.
                mDownloadFileSavePath = File(Constanst.getMediaExternalZipPath(
                        this, "cloudDown") + mDownloadFolderName + ".zip")
                LogUtils.e("bugp", "当前任务对象${mCurrItem.name}")
                // Returns at once; the download and restore work runs on other threads and signals
                // back through recoverSuccess, recoverFail and mSingleTaskCurrProgress.
                startDecryptThread(mCurrItem)
                try {
                    // Polls without sleeping, so the worker keeps a core busy for as long as the
                    // item takes.
                    while (!isDone) {
                        if (isStopThread) {
                            return@thread
                        }
                        // A percent is broadcast only when it changed and is below 100; for
                        // example readings 0, 37, 37, 64 send 37 and 64 once each, and 100 is left
                        // to recoverSuccess.
                        if (mSingleTaskCurrProgress < mSingleTaskMaxProgress
                            && mDifferentProgress != mSingleTaskCurrProgress
                        ) {
                            mDifferentProgress = mSingleTaskCurrProgress
                            mCurrItem.percent = mDifferentProgress
                            mCurrItem.position = mCurrTaskIndex
                            setData(mCurrItem)
                        }
                    }
                    // After the last item it wakes any waiter and broadcasts 100 as the total
                    // percent; otherwise it pauses for up to 2.5 seconds, and await releases the
                    // lock for that time.
                    if (mSingleTaskCount == mTotalTaskSize) {
                        mCondition.signalAll()
                        setData(mSingleTaskMaxProgress)
                        LogUtils.e("bugp", "所有任务完成结束休眠$isDone")
                    } else {
                        LogUtils.e("bugp", "开始休眠$isDone")
                        // An interrupt from recoverFail or onDestroy, even one that arrived during
                        // the spin, makes this await throw InterruptedException, which the catch
                        // below handles.
                        mCondition.await(2500, TimeUnit.MILLISECONDS)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("bugp", "恢复异常$e")
                    mCondition.signalAll()
                } finally {
                    // Runs on every path, including the returns inside the spin, so the lock is
                    // never left held.
                    mReentrantLock.unlock()
                    LogUtils.e("bugp", "任务结束释放锁")
                }
                mCurrTaskIndex++
            }
            LogUtils.e("bugp", "任务结束")
        }
    }
    /**
     * 启动解密恢复线程
     */
    private fun startDecryptThread(item: ApplicationEntity) {
        thread {
            // Cloud-only types always fetch a download link. Device types fetch one only when
            // currFileId is not the literal "0L"; otherwise they restore straight from
            // item.backupAbsoluteFile on this helper thread. A type in neither branch starts no
            // work.
            when (item.backupType) {
                Constanst.SUPER_CARD_NOTES, Constanst.SUPER_CARD_CALENDAR, Constanst.SUPER_CARD_SAFE_BOX -> {
                    getFileDownloadUrl(item.currFileId)
                }
                Constanst.SUPER_CARD_PHONE_CONTACT, Constanst.SUPER_CARD_PHONE_SMS, Constanst.SUPER_CARD_PHONE_CALLLOG, Constanst.SUPER_CARD_PHONE_CALENDAR -> {
                    if (item.currFileId != "0L") {
                        getFileDownloadUrl(item.currFileId)
                    } else {
                        // Reports the decrypt stage before the local restore begins, so the
                        // receiver sees that status before any restore progress.
                        decryptSuccess()
                        phoneFileDecryptRecover(item)
                    }
                }
            }
        }
    }
    /**
     * 手机端文件解密恢复
     */

    private fun phoneFileDecryptRecover(item: ApplicationEntity) {
        phoneBackupDataRecover(item)
    }
    /**
     * 云盘文件解密恢复
     */

    private fun cloudDiskFileDecryptRecover(item: ApplicationEntity) {
        LogUtils.e("bugp", "开始恢复 1$item")
        // Runs on a new thread, so the download callback that calls this returns at once.
        thread {
            try {
                var tempSavePath: File? = null
                // Picks the live location for the backup type; for the device types only its file
                // name and the name of its parent folder are used below.
                when (item.backupType) {
                    Constanst.SUPER_CARD_NOTES -> {
                        tempSavePath = File(Constanst.getPackagePath(this@RecoverService) + Constanst.NOTES_DB_SAVE_PATH)
                    }
                    Constanst.SUPER_CARD_CALENDAR -> {
                        tempSavePath = File(Constanst.getRootPath(this@RecoverService) + Constanst.APP_CALENDER_FILE_SAVE_PATH)
                    }
                    Constanst.SUPER_CARD_SAFE_BOX -> {
                        tempSavePath = File(Constanst.getRootPath(this@RecoverService) + Constanst.SAFETY_BOX_PATH)
                    }
                    Constanst.SUPER_CARD_PHONE_CONTACT -> {
                        tempSavePath = File(Constanst.getRootPath(this@RecoverService) + Constanst.MY_BACKUP_FILE_PATH +
                                            Constanst.CONTACT_PATH + "contact.xml")
                    }
                    Constanst.SUPER_CARD_PHONE_SMS -> {
                        tempSavePath = File(Constanst.getRootPath(this@RecoverService) + Constanst.MY_BACKUP_FILE_PATH +
                                            Constanst.SMS_PATH + "sms.xml")
                    }
                    Constanst.SUPER_CARD_PHONE_CALLLOG -> {
                        tempSavePath = File(Constanst.getRootPath(this@RecoverService) + Constanst.MY_BACKUP_FILE_PATH +
                                            Constanst.CALL_LOG_PATH + "calllog.vcs")
                    }
                    Constanst.SUPER_CARD_PHONE_CALENDAR -> {
                        tempSavePath = File(Constanst.getRootPath(this@RecoverService) + Constanst.MY_BACKUP_FILE_PATH +
                                            Constanst.CALENDER_PATH + "calendar.vcs")
                    }
                }
                decryptSuccess()
                when (item.backupType) {
                    Constanst.SUPER_CARD_NOTES, Constanst.SUPER_CARD_CALENDAR, Constanst.SUPER_CARD_SAFE_BOX -> {
                        // These types: the existing directory is renamed to "<name>.temp" and the
                        // unzipped folder of the same name is copied in its place. Both are
                        // removed only when the copy succeeds.
                        if (!tempSavePath!!.isDirectory) {
                            FileUtils.mkdirs(this@RecoverService, tempSavePath)
                        }
                        // For a live folder P/X the previous data is kept as P/X.temp, and the
                        // unzipped copy is expected at X inside the zip's folder.
                        val oldFile = File(tempSavePath.parent + File.separator + tempSavePath.name + ".temp")
                        val copyFile = File(mDownloadFileSavePath!!.parent + File.separator + tempSavePath.name)
                        if (upZipFile()) {
                            // The zip is deleted as soon as it has been unpacked, whether or not
                            // the later steps succeed.
                            FileUtils.delete(this@RecoverService, mDownloadFileSavePath)
                            FileUtils.renameTo(this@RecoverService,tempSavePath, oldFile)
                            // The saved status becomes 2 after the rename, 4 once the copy
                            // succeeds, and 0 when the swap completes or is rolled back.
                            FileUtils.saveCloudBackupRecoverStatus(this@RecoverService, 2)

                            // For notes the third argument makes moveFile also replace the notes
                            // folder under the root path.
                            if (moveFile(copyFile, tempSavePath, item.backupType == Constanst.SUPER_CARD_NOTES)) {
                                FileUtils.saveCloudBackupRecoverStatus(this@RecoverService, 4)
                                FileUtils.deleteAllDir(this@RecoverService, copyFile)
                                FileUtils.deleteAllDir(this@RecoverService, oldFile)
                                LogUtils.e("bugp", "恢复成功")
                                recoverSuccess()
                                if (item.backupType == Constanst.SUPER_CARD_NOTES) {
                                    val updateNotes = Intent()
                                    updateNotes.action = "updateNotesList"
                                    sendBroadcast(updateNotes)
                                } else if (item.backupType == Constanst.SUPER_CARD_CALENDAR){
                                    val syncFileTag = (Constanst.getInternalPath(this) + Constanst.APP_CALENDER_FILE_SAVE_PATH + "syncFileTag.txt")
                                    FileUtils.delete(this,File(syncFileTag))
                                    ScheduleFragment.initSyncCalenderData(this)
                                }
                                FileUtils.saveCloudBackupRecoverStatus(this@RecoverService, 0)
                            } else {
                                // On a failed copy the partly filled live folder is deleted and
                                // the .temp folder renamed back, so the previous data returns.
                                FileUtils.deleteAllDir(this@RecoverService, tempSavePath)
                                FileUtils.renameTo(this@RecoverService, oldFile, tempSavePath)
                                FileUtils.saveCloudBackupRecoverStatus(this@RecoverService, 0)
                                recoverFail()
                            }
                        } else {
                            recoverFail()
                        }
                    }
                    Constanst.SUPER_CARD_PHONE_CONTACT, Constanst.SUPER_CARD_PHONE_SMS, Constanst.SUPER_CARD_PHONE_CALLLOG, Constanst.SUPER_CARD_PHONE_CALENDAR -> {
                        // These types: the zip unpacks beside itself. For example, contact.xml is
                        // read from "<zip folder>/<last segment of CONTACT_PATH>/contact.xml", and
                        // then the local restore runs on it.
                        val copyFile = File(mDownloadFileSavePath!!.parent + File.separator + tempSavePath!!.parentFile.name)
                        if (upZipFile()) {
                            FileUtils.delete(this@RecoverService, mDownloadFileSavePath)
                            // backupAbsoluteFile now points at the unpacked file, which
                            // phoneBackupDataRecover reads and, when its path contains
                            // "cloudDown", deletes afterwards.
                            item.backupAbsoluteFile = File(copyFile.absolutePath + File.separator + tempSavePath.name).absolutePath
                            phoneFileDecryptRecover(item)
                        } else {
                            recoverFail()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the path setup, unzip or copy steps is reported as a failure
                // of this item.
                recoverFail()
                LogUtils.e("bugp", "恢复异常$e")
            }
        }
    }

    /**
     * Restores one device backup file into a system provider in batches, updating
     * mSingleTaskCurrProgress after each record and calling recoverSuccess or recoverFail at the
     * end. A parsed list that is null or empty still counts as success. It runs on whichever
     * thread calls it.
     */
    private fun phoneBackupDataRecover(item: ApplicationEntity) {
        when (item.backupType) {
            Constanst.SUPER_CARD_PHONE_CONTACT -> {
                val contactPath = File(item.backupAbsoluteFile)
                val contentProviderOperation = java.util.ArrayList<ContentProviderOperation>()
                val particularContactList = java.util.ArrayList<ContactInfoEntity>()
                // Deletes every contact group first, passing caller_is_syncadapter=true so the
                // provider treats the call as coming from a sync adapter.
                contentResolver.delete(Uri.parse(ContactsContract.Groups.CONTENT_URI.toString() +
                                                 "?caller_is_syncadapter=true"), null, null)
                var cursor: Cursor? = null
                try {
                    //查询系统通信录中的联系人数据
                    cursor = this.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
                    // 得到联系人名称和号码容器
                    val localContactNames = ContactBackupRecoverController.getContactNameAndPhone(cursor, this@RecoverService)
                    val fileContactList = ContactBackupRecoverController.getContactInfo(contactPath.absolutePath, item.secret)
                    if (fileContactList != null && fileContactList.isNotEmpty()) {
                        var iteratorCount = 0
                        for (info in fileContactList) {
                            particularContactList.add(info)
                            // Works in chunks of 100: a chunk is flushed when full or at the last
                            // record, so 250 contacts are written after the 100th, 200th and
                            // 250th.
                            if (100 == particularContactList.size || iteratorCount == fileContactList.size - 1) {
                                //插入联系人
                                for (j in particularContactList.indices) {
                                    if (particularContactList[j].name == null) {
                                        particularContactList[j].name = ""
                                    }
                                    val isRepeat: Boolean
                                    // A name starting with the 3-character prefix 联系人 loses that
                                    // prefix, and all spaces are removed before comparing with
                                    // local names; "联系人 Li Lei" becomes "LiLei".
                                    val fileContactName: String = if (particularContactList[j].name.startsWith("联系人")) {
                                        particularContactList[j].name.substring(3).replace(" ", "")
                                    } else {
                                        particularContactList[j].name.replace(" ", "")
                                    }
                                    if (localContactNames != null && localContactNames.isNotEmpty()) {
                                        // 同名联系人只比较其第一个号码
                                        isRepeat = localContactNames.any { localContact ->
                                            if (localContact.name == fileContactName) {
                                                // For example, a local Li with numbers A then B and
                                                // a file Li with only B is not a repeat, because
                                                // only A is compared with B.
                                                particularContactList[j].phoneList.forEach { fileNumber ->
                                                    localContact.phoneList.forEach { localNumber ->
                                                        return@any localNumber.number == fileNumber.number
                                                    }
                                                }
                                            }
                                            false
                                        }
                                        if (!isRepeat) {
                                            // Non-repeated contacts without phone numbers are
                                            // skipped here, while the branch for a phone with no
                                            // local contacts inserts every contact.
                                            if (particularContactList[j].phoneList != null && particularContactList[j].phoneList.isNotEmpty()) {
                                                // recoverContactData appends this contact's
                                                // operations to the shared list, which is applied
                                                // once per chunk.
                                                ContactBackupRecoverController.recoverContactData(particularContactList[j], contentProviderOperation.size, this.contentResolver, contentProviderOperation)
                                            }
                                        }
                                    } else {
                                        ContactBackupRecoverController.recoverContactData(particularContactList[j], contentProviderOperation.size, this.contentResolver, contentProviderOperation)
                                    }
                                }
                                // Writes the chunk's operations in one call, then empties both
                                // lists so the next chunk starts fresh.
                                this.contentResolver.applyBatch(ContactsContract.AUTHORITY, contentProviderOperation)
                                contentProviderOperation.clear()
                                particularContactList.clear()
                            }
                            iteratorCount++
                            mSingleTaskCurrProgress = (iteratorCount.toFloat() / fileContactList.size * 100).toInt()
                            updateTotalProgress(mSingleTaskCurrProgress)
                        }
                    }
                    recoverSuccess()
                } catch (e: Exception) {
                    e.printStackTrace()
                    recoverFail()
                    LogUtils.e("bugp", "恢复异常$e")
                } finally {
                    LogUtils.e("bugp", "联系人恢复完成:$mSingleTaskCurrProgress")
                    // The finally closes the cursor and, for files unpacked from a cloud zip,
                    // deletes the file after both success and failure.
                    cursor!!.close()
                    if (contactPath.absolutePath.contains("cloudDown")) {
                        FileUtils.deleteAllDir(this@RecoverService, contactPath)
                    }
                }
            }
            Constanst.SUPER_CARD_PHONE_SMS -> {
                val smsPath = File(item.backupAbsoluteFile)
                val phoneSmsList = java.util.ArrayList<SmsInfoEntity>()
                try {
                    //读取手机短息
                    val smsInfo = MMSBackupRecoverController.getSmsInfo(this@RecoverService)
                    val smsList = MMSBackupRecoverController.pullSmsXml(smsPath.absolutePath, item.secret)
                    if (smsList != null && smsList.isNotEmpty()) {
                        for (i in smsList.indices) {
                            phoneSmsList.add(smsList[i])
                            // Chunks of 200 messages; each message for which smsDuplicateRemoval
                            // returns true is skipped, and the rest of the chunk goes into one
                            // bulkInsert.
                            if (200 == phoneSmsList.size || i == smsList.size - 1) {
                                val values = LinkedList<ContentValues>()
                                for (sms in phoneSmsList) {
                                    val noPhoneRepItem = MMSBackupRecoverController.smsDuplicateRemoval(smsInfo, sms)
                                    if (!noPhoneRepItem) {
                                        val value = ContentValues()
                                        value.put(Telephony.Sms.ADDRESS, sms.address)
                                        value.put(Telephony.Sms.TYPE, sms.type)
                                        value.put(Telephony.Sms.DATE, sms.date)
                                        value.put(Telephony.Sms.BODY, sms.body)
                                        value.put(Telephony.Sms.PERSON, sms.person)
                                        value.put(Telephony.Sms.READ, sms.read)
                                        values.add(value)
                                    }
                                }
                                // On Android 4.4 and later the SMS provider accepts writes only
                                // from the default SMS app.
                                contentResolver.bulkInsert(Uri.parse("content://sms"), values.toTypedArray())
                                values.clear()
                                phoneSmsList.clear()
                            }
                            // Based on the 1-based position: message 50 of 200 gives 25.
                            mSingleTaskCurrProgress = ((i + 1).toFloat() / smsList.size * 100).toInt()
                            updateTotalProgress(mSingleTaskCurrProgress)
                        }
                    }
                    recoverSuccess()
                } catch (e: Exception) {
                    e.printStackTrace()
                    recoverFail()
                    LogUtils.e(e.toString())
                } finally {
                    LogUtils.e("bugp", "短息恢复完成:$mSingleTaskCurrProgress")
                    if (smsPath.absolutePath.contains("cloudDown")) {
                        FileUtils.deleteAllDir(this@RecoverService, smsPath)
                    }
                }
            }
            Constanst.SUPER_CARD_PHONE_CALLLOG -> {
                val callLogPath = File(item.backupAbsoluteFile)
                try {
                    val phoneCalllogList = java.util.ArrayList<CallLogEntity>()
                    val encryCalllogJson = CommonUtils.readBackupFile(this@RecoverService, callLogPath.absolutePath, item.secret)
                    // readBackupFile gives "" for a file that does not decrypt: a failure, not an
                    // empty backup.
                    check(encryCalllogJson.isNotEmpty())
                    // The TypeToken subclass supplies the full List<CallLogEntity> type, so Gson
                    // builds entity objects instead of generic maps.
                    val callLogList: List<CallLogEntity>? = GsonUtils.fromJson(encryCalllogJson, CallLogListTypeToken().type)
                    if (callLogList != null && callLogList.isNotEmpty()) {
                        for (i in callLogList.indices) {
                            phoneCalllogList.add(callLogList[i])
                            // Chunks of 100; insertCallLog adds each entry's operations, and the
                            // chunk goes to the "call_log" authority in one applyBatch. No
                            // duplicate check is made here.
                            if (100 == phoneCalllogList.size || i == callLogList.size - 1) {
                                val operations = java.util.ArrayList<ContentProviderOperation>()
                                for (callLog in phoneCalllogList) {
                                    CallLogBackupRecoverController.insertCallLog(this@RecoverService, callLog, operations)
                                }
                                contentResolver.applyBatch("call_log", operations)
                                phoneCalllogList.clear()
                            }
                            // For example the 30th of 120 entries gives 25.
                            mSingleTaskCurrProgress = ((i + 1).toFloat() / callLogList.size * 100).toInt()
                            updateTotalProgress(mSingleTaskCurrProgress)
                        }
                    }
                    recoverSuccess()
                } catch (e: Exception) {
                    e.printStackTrace()
                    recoverFail()
                    LogUtils.e(e.toString())
                } finally {
                    LogUtils.e("bugp", "通话记录恢复完成:$mSingleTaskCurrProgress")
                    if (callLogPath.absolutePath.contains("cloudDown")) {
                        FileUtils.deleteAllDir(this@RecoverService, callLogPath)
                    }
                }
            }
            Constanst.SUPER_CARD_PHONE_CALENDAR -> {
                val calendarPath = File(item.backupAbsoluteFile)
                val willAddEventList = java.util.ArrayList<CalendarEntity.Event>()
                val calendarLists = java.util.ArrayList<CalendarEntity>()
                try {
                    val encryCalenderJson = CommonUtils.readBackupFile(this@RecoverService, calendarPath.absolutePath, item.secret)
                    val parser = JsonParser()
                    // The decrypted text must be a JSON array; anything else makes asJsonArray
                    // throw and the item fails through the catch.
                    val jsonArray = parser.parse(encryCalenderJson).asJsonArray
                    for (calendarEntities in jsonArray) {
                        calendarLists.add(GsonUtils.fromJson(calendarEntities.toString(), CalendarEntity::class.java))
                    }
                    // Only the first calendar in the file is restored. An empty JSON array has
                    // nothing to restore.
                    if (calendarLists.isNotEmpty() && calendarLists[0].events != null && calendarLists[0].events.isNotEmpty()) {
                        // Local events of that calendar id are loaded once and passed to
                        // eventDataToHeavy for each event, which decides whether it already
                        // exists.
                        val localEventList = CalendarBackupRecoverController.getEventList(this@RecoverService, calendarLists[0].calID)
                        var iteratorCount = 0
                        for (calendarEntity in calendarLists[0].events) {
                            willAddEventList.add(calendarLists[0].events[iteratorCount])
                            // Chunks of 50; each event that eventDataToHeavy does not flag as a
                            // repeat is inserted on its own.
                            if (50 == willAddEventList.size || iteratorCount == calendarLists[0].events.size - 1) {
                                for (event in willAddEventList) {
                                    val isRepeat = CalendarBackupRecoverController.eventDataToHeavy(localEventList, event)
                                    if (!isRepeat) {
                                        CalendarBackupRecoverController.insertCalendarEvent(this@RecoverService, event)
                                    }
                                }
                                willAddEventList.clear()
                            }
                            iteratorCount++
                            mSingleTaskCurrProgress = (iteratorCount.toFloat() / calendarLists[0].events.size * 100).toInt()
                            updateTotalProgress(mSingleTaskCurrProgress)
                        }
                    }
                    recoverSuccess()
                } catch (e: Exception) {
                    e.printStackTrace()
                    recoverFail()
                    LogUtils.e(e.toString())
                } finally {
                    LogUtils.e("bugp", "日历恢复完成:$mSingleTaskCurrProgress")
                    if (calendarPath.absolutePath.contains("cloudDown")) {
                        FileUtils.deleteAllDir(this@RecoverService, calendarPath)
                    }
                }
            }
        }
    }

    /**
     * 移动文件到指定路径
     */
    private fun moveFile(srcFile: File, destFile: File, recoverType: Boolean): Boolean {
        var flag = false
        try {
            // Copies the unzipped folder into the live folder. The result is this copy's flag, or
            // for notes the flag of the second copy; an exception is logged and the flag held at
            // that moment is returned.
            flag = FileUtils.copyFolderFile(this@RecoverService, srcFile, destFile)
            if (flag && recoverType) {
                // For notes the live folder sits under the package path, but a second copy is made
                // under the root path: the data is copied into note_temp, the old notes folder
                // there is deleted, and note_temp is renamed into its place.
                val tempFile = File(Constanst.getRootPath(this) + File.separator + "note_temp")
                val backupFile = File(Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH)
                if (!tempFile.exists() && !tempFile.isDirectory) {
                    FileUtils.mkdirs(this@RecoverService, tempFile)
                }
                flag = FileUtils.copyFolderFile(this@RecoverService, destFile, tempFile)
                if (flag) {
                    if (backupFile.exists() && backupFile.isDirectory) {
                        FileUtils.deleteAllDir(this@RecoverService, backupFile)
                    }
                    FileUtils.renameTo(this@RecoverService, tempFile, backupFile)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /**
     * 发送当前恢复任务数据到view中进行显示
     */
    private fun setData(item: ApplicationEntity) {
        val intent = Intent()
        intent.action = UPDATE_SINGLE_TASK_VIEW
        intent.putExtra("itemData", item)
        sendBroadcast(intent)
    }

    /**
     * Broadcasts the overall percent; the worker sends it once, with 100, after the last item.
     */
    private fun setData(totalPercent: Int) {
        val intent = Intent()
        intent.action = UPDATE_TOTAL_PERCENT_VIEW
        intent.putExtra("totalPercent", totalPercent)
        sendBroadcast(intent)
    }

    /**
     * The interrupt stops the worker's next await rather than the spin on isDone.
     */
    private fun recoverFail() {
        mCurrItem.backupStatus = -5
        mCurrItem.position = mCurrTaskIndex
        setData(mCurrItem)
        mThread!!.interrupt()
    }

    /**
     * The item's final broadcast at 100 percent with status -1 goes out before isDone is set, so
     * it precedes the worker moving to the next item.
     */
    private fun recoverSuccess() {
        mCurrItem.backupStatus = -1
        mCurrItem.percent = mSingleTaskMaxProgress
        mCurrItem.position = mCurrTaskIndex
        setData(mCurrItem)
        isDone = true
    }

    /**
     * Broadcasts status -4 for the current item without ending its wait; called just before the
     * unzip or a local restore starts.
     */
    private fun decryptSuccess() {
        mCurrItem.backupStatus = -4
        mCurrItem.position = mCurrTaskIndex
        setData(mCurrItem)
    }

    /**
     * Counts a step only when the percent is nonzero, differs from the last counted one, and that
     * one was below 100. For 0, 14, 14, 28, 100, 100 it counts 14, 28 and 100, then nothing more
     * until the worker resets the value.
     */
    private fun updateTotalProgress(progress: Int) {
        // 当前进度累加总进度
        if (mDuplicationProgress != progress && progress != 0 && mDuplicationProgress < mSingleTaskMaxProgress) {
            mDuplicationProgress = progress
            mTotalProgress++
        }
    }

    /**
     * Unpacks the current zip into its own folder using the key from FileUtils.getEncryptKey; a
     * missing zip returns false without calling ZIPUtils.
     */
    private fun upZipFile(): Boolean {
        return if (mDownloadFileSavePath!!.exists()){
            ZIPUtils.unZipFile(mDownloadFileSavePath!!.absolutePath, mDownloadFileSavePath!!.parent, FileUtils.getEncryptKey(this))
        } else {
            false
        }
    }

    /**
     * 获取天翼下载链接
     */
    private fun getTianYiFileDownloadUrl(currId: Long) {
        // Looks up a download link for the file id; a link is passed to downloadFile, while an
        // empty link or a request error calls recoverFail.
        NetworkRequest.getDownloadUrl(currId, object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d)
            }
            override fun onNext(responseBody: ResponseBody) {
                // The response body is parsed straight from its character stream into
                // DownloadFileUrlBean.
                val bean = GsonUtils.fromJson(responseBody.charStream(), DownloadFileUrlBean::class.java)
                // An empty URL starts no download and reports a failure.
                if (bean != null && !TextUtils.isEmpty(bean.fileDownloadUrl)) {
                    val downloadUrl = bean.fileDownloadUrl
                    downloadFile(downloadUrl)
                    LogUtils.e("bugp", "下载链接天翼的" + bean.fileDownloadUrl)
                } else {
                    recoverFail()
                }
            }
            override fun onError(e: Throwable) {
                LogUtils.e("bugp", "onError:$e")
                recoverFail()
            }
            override fun onComplete() {

            }
        })
    }

    /**
     * 获取百度下载链接
     */
    private fun getBaiDuFileDownloadUrl(currId: Long) {
        // Requests the file's details and downloads from the dlink of the first entry; an empty
        // list or a request error fails the item.
        com.cyberia.baiducloud.http.NetworkRequest.getFileDetail(currId, 1, 1, 0, object : Observer<FileDetailModel> {
            override fun onSubscribe(d: Disposable) {
                com.cyberia.baiducloud.http.RetrofitManager.getInstance().addDisposable(d)
            }

            override fun onNext(fileDetailModel: FileDetailModel) {
                val listBeans = fileDetailModel.list
                if (listBeans != null && listBeans.isNotEmpty()) {
                    var downloadUrl = listBeans[0].dlink
                    // The stored access token is added to the link as the access_token parameter
                    // before downloading.
                    downloadUrl += "&access_token=" + CloudDiskSPGlobalUtils.getAccessToken()
                    LogUtils.e("bugp", "下载链接百度的${listBeans[0].dlink}")
                    downloadFile(downloadUrl)
                } else {
                    recoverFail()
                }
            }

            override fun onError(e: Throwable) {
                recoverFail()
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 获取和彩下载链接
     */
    private fun getHeCaiFileDownloadUrl(currId: String) {
        // This cloud answers in XML: the body is converted to JSON, then result.resultCode and
        // result.String are read as the status and the link.
        com.cyberia.hecaicloud.http.NetworkRequest.downloadFile(currId, object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d)
            }
            override fun onNext(result: ResponseBody) {
                try {
                    var json = result.string()
                    // Removes the exact XML declaration text before XmlToJson converts the rest.
                    json = json.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "")
                    val xmlToJson = XmlToJson.Builder(json).build()
                    val parser = JsonParser()
                    val data = parser.parse(xmlToJson.toString())
                    val `object` = data.asJsonObject
                    val result = `object`.getAsJsonObject("result")
                    val resultCode = result["resultCode"].asString
                    val downloadUrl = result["String"].asString
                    // Only resultCode 0 starts the download; a missing field, a non-numeric code
                    // or any parse error lands in the catch and fails the item.
                    if (resultCode.toInt() == 0) {
                        downloadFile(downloadUrl)
                        LogUtils.e("bugp", "和彩下载链接$downloadUrl")
                    } else {
                        recoverFail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    recoverFail()
                }
            }
            override fun onError(e: Throwable) {
                recoverFail()
            }
            override fun onComplete() {

            }
        })
    }

    private fun getFileDownloadUrl(currId: String) {
        // Routes by the cloud disk currently saved in settings. Baidu and Tianyi need a numeric
        // id, so toLong throws NumberFormatException for any other text, while He Cai takes the id
        // as text. Any other state starts no request.
        when(CloudDiskSPGlobalUtils.getCurrentCloudDiskState()){
            Constanst.BAI_DU_DISK ->{
                getBaiDuFileDownloadUrl(currId.toLong())
            }
            Constanst.HE_CAI_DISK ->{
                getHeCaiFileDownloadUrl(currId)
            }
            Constanst.TIAN_YI_DISK ->{
                getTianYiFileDownloadUrl(currId.toLong())
            }
        }
    }

    private fun downloadFile(url: String) {
        // Downloads through the Tianyi client for every disk. onResponseBody hands the stream to
        // writerToDisk; onDownloadSuccess with true starts the unzip and restore of mCurrItem,
        // while false or onDownloadFailed fail the item.
        NetworkRequest.downloadFile(url, object : DownloadListener {
            override fun onDownloadSuccess(isDownSuccess: Boolean) {
                if (isDownSuccess) {
                    cloudDiskFileDecryptRecover(mCurrItem)
                } else {
                    recoverFail()
                }
                LogUtils.e("bugp", "==onDownload:$isDownSuccess")
            }

            override fun onDownloading(contentLength: Long, bytesRead: Long, isDone: Boolean) {
                try {
                    // Download percent, e.g. 3 MB of 12 MB gives 25, which the worker's spin then
                    // broadcasts. A contentLength of 0 gives a float Infinity or NaN, which toInt
                    // turns into Int.MAX_VALUE or 0 rather than throwing. Each call also
                    // broadcasts status -3.
                    mSingleTaskCurrProgress = (bytesRead.toFloat() / contentLength * mSingleTaskMaxProgress).toInt()
                    mCurrItem.backupStatus = -3
                    mCurrItem.position = mCurrTaskIndex
                    setData(mCurrItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("bugp", "==Exception==$e")
                }
            }

            override fun onDownloadFailed(e: Throwable) {
                recoverFail()
                LogUtils.e("bugp", "==onDownloadFailed=$e")
            }

            override fun onResponseBody(input: InputStream): Boolean {
                return writerToDisk(input)
            }
        })
    }

    private fun writerToDisk(input: InputStream): Boolean {
        // Creates the folder and the file for mDownloadFileSavePath and copies the whole stream
        // into it, after resetting the saved recover status to 0. It returns true only when all
        // three steps report success; any failure or exception returns false.
        try {
            FileUtils.saveCloudBackupRecoverStatus(this@RecoverService, 0)
            val savaZipFolder = BlueFileUtils.createOrExistsDir(mDownloadFileSavePath!!.parentFile)
            val savaZipFile = BlueFileUtils.createOrExistsFile(mDownloadFileSavePath)
            val isWritten = FileIOUtils.writeFileFromIS(mDownloadFileSavePath, input)
            if (savaZipFolder && savaZipFile && isWritten) {
                LogUtils.e("bugp", "==writerToDisk=$isWritten")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("bugp", "==Exception=$e")
        }
        return false
    }
}
