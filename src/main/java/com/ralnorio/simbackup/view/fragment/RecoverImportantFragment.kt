/*
 * Lists the backup data that can be recovered: local encrypted backup files for contacts, SMS,
 * call log and calendar, plus listings of cloud-disk folders fetched through the presenter.
 * loadData runs on a background thread. It parses the local files into a side list, then requests
 * each cloud path one at a time, waiting on the volatile mSingleLoadConfirm flag until
 * currLoadState clears it. It then appends local files that no cloud row already covers. The UI
 * changes only through UpDateViewHandler messages: 17 replaces the shown list and 16 dismisses the
 * progress popup. Ticking rows builds a selection that startRecoverBackup checks before it
 * launches RecoverProgressActivity.
 */
package com.ralnorio.simbackup.view.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.RecoverImportantAdapter
import com.ralnorio.simbackup.asynctask.CommonUtils
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.contact.ContactBackupRecoverController
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.mms.MMSBackupRecoverController
import com.ralnorio.simbackup.base.LazyLoadFragment
import com.ralnorio.simbackup.contract.CloudBackupDataInfoContract
import com.ralnorio.simbackup.databinding.FragmentBackupRecoverBinding
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.entity.CallLogEntity
import com.ralnorio.simbackup.entity.CalendarEntity
import com.ralnorio.simbackup.presenter.BatchInsertUserInfoPresenter
import com.ralnorio.simbackup.presenter.CloudBackupDataInfoPresenter
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.view.activity.CloudBackupManagerActivity
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity
import com.ralnorio.simbackup.view.activity.RecoverProgressActivity
import com.zg.lib_common.AESUtils
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.DeviceUtils
import com.zg.lib_common.FileUtils
import com.zg.lib_common.MiuiUtils
import com.zg.lib_common.ToastUtils
import java.io.File
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

/**
 * 重要信息
 */
class RecoverImportantFragment :
    LazyLoadFragment<CloudBackupDataInfoPresenter, FragmentBackupRecoverBinding>(),
    OnItemChildClickListener,
    View.OnClickListener, CloudBackupDataInfoContract.IView {
    /**
     * Set by startRecoverBackup when a checked contact, SMS, call log or calendar item is
     * selected, and passed as the "recoverType" extra.
     */
    private var isSelectedRecoverType: Boolean = false
    /**
     * Local backup entries parsed with isUpdateView false. onItemChildClick looks up the tapped
     * row in this list, and onActivityResult removes entries from it by name.
     */
    private var mItemRalnoRioList: ArrayList<ApplicationEntity> = ArrayList()
    /**
     * Derived in initData from the AES content of PWD_TXT under the root path. It is passed to
     * every file parser and presenter request, so it must be set before loadData runs.
     */
    private lateinit var mSecret: String

    /**
     * The four files are built in loadRalnoRioBackupFilePath. Their names are the keys that
     * loadRalnoRioBackupFileData switches on.
     */
    private lateinit var mFileContact: File
    private lateinit var mFileSms: File
    private lateinit var mFileCallLog: File
    private lateinit var mFileCalendar: File
    private lateinit var mMyBackupFolder: File
    /**
     * Holds the files in the order contact, SMS, call log, calendar, and both loading passes walk
     * them in that order.
     */
    private lateinit var mBackupFileList: ArrayList<File>
    /**
     * Sum of the fileSize values of the checked rows, in bytes. It is raised and lowered in
     * onItemChildClick and onActivityResult, and checked against usable space in
     * startRecoverBackup.
     */
    private var mSelectedFileLength: Long = 0
    private var mSelectedName: String? = null

    private var mIsLastLogin: Boolean = false
    private var mFileId: String? = null
    /**
     * True when notes or safebox are checked. It enables the disk-space check and chooses the
     * confirmation popup over the direct start.
     */
    private var isSelectedRalnoRioData: Boolean = false

    /**
     * Read in initData and appended to every cloud path as "$path/$userId". It is also sent to
     * CloudBackupManagerActivity as USER_ID.
     */
    private var userId: String? = null
    /**
     * Row of the last child click. onActivityResult reads this row when the managing activity
     * returns.
     */
    private var mPosition = 0
    /**
     * Set when a selected item's currFileId is not the literal string "0L". onItemChildClick
     * writes "0L" when it opens a row offline.
     */
    private var mIsNeedOpenNetWork = false

    /**
     * Runs the whole load on a new thread kept in mThread, so onError and onDestroyView can
     * interrupt it. The progress popup is shown first, and the finishing branches dismiss it
     * through message 16.
     */
    override fun loadData() {
        showProgressDialog()
        try {
            mThread = thread {
                for (file in mBackupFileList) {
                    if (file.exists()) {
                        // Loaded with isUpdateView false, so these local entries go to
                        // mItemRalnoRioList, not the visible list. onItemChildClick later
                        // attaches them to matching rows.
                        loadRalnoRioBackupFileData(file.name, file, false)
                    }
                }
                // Without a connection or a cloud login, only the local files are parsed and
                // shown.
                if (NetworkUtils.isConnected() && CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                    // 非和彩云时不加载安装包目录
                    if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() != Constanst.HE_CAI_DISK
                        && mPathList.lastOrNull() == Constanst.PHONE_APK_SAVE_PATH
                    ) {
                        // mPathList is built with the APK path last, and only HE_CAI_DISK lists that
                        // directory. For any other state it is removed, and the removal stays for
                        // later reloads of this fragment.
                        mPathList.removeAt(mPathList.size - 1)
                    }
                    // Each path sets the flag, sends one request and then waits until the flag is
                    // false again, so only one listing request is outstanding at a time. If the
                    // flag is already true when a path is reached, that path is skipped.
                    for (path in mPathList) {
                        if (!mSingleLoadConfirm) {
                            mSingleLoadConfirm = true
                        } else {
                            continue
                        }
                        // Once the fragment is detached the thread returns here, before sending
                        // further requests.
                        if (isAdded)
                            // BAI_DU_DISK, HE_CAI_DISK and TIAN_YI_DISK choose getBaiDuFileListInfo,
                            // getHeCaiFileListInfo or getTianYiFileListInfo. Any other value sends
                            // no request.
                            when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                                Constanst.BAI_DU_DISK -> {
                                    presenter!!.getBaiDuFileListInfo(
                                        requireActivity(),
                                        "$path/$userId",
                                        userId!!,
                                        mSecret
                                    )
                                }
                                Constanst.HE_CAI_DISK -> {
                                    // The He Cai listing also needs the parent folder id stored in
                                    // SPUtils under "hecaiDiskParentId".
                                    val string =
                                        SPUtils.getInstance().getString("hecaiDiskParentId")
                                    presenter!!.getHeCaiFileListInfo(
                                        requireActivity(),
                                        mSecret,
                                        string,
                                        "$path/$userId"
                                    )
                                }
                                Constanst.TIAN_YI_DISK -> {
                                    presenter!!.getTianYiFileListInfo(
                                        requireActivity(),
                                        mSecret,
                                        -16,
                                        "$path/$userId"
                                    )
                                }
                                else -> {
                                    // No request was sent, so the flag is cleared here or the wait
                                    // loop below would never end.
                                    mSingleLoadConfirm = false
                                }
                            }
                        else
                            return@thread
                        // 等待当前目录加载完成
                        while (mSingleLoadConfirm) {
                            SystemClock.sleep(500)
                        }
                    }
                    // mItemList now holds the cloud rows from responseResult. Each local file is
                    // appended only if no row has backupAbsoluteFile equal to its path. Example:
                    // if the cloud rows cover only the contact file, the SMS, call log and
                    // calendar files that exist are parsed and added.
                    if (!mItemList.isNullOrEmpty()) {
                        for (i in mBackupFileList.indices) {
                            // Index of the row that matches file i, or -1 when no row matches.
                            var result = -1
                            for (item in mItemList) {
                                if (item.backupAbsoluteFile == mBackupFileList[i].absolutePath) {
                                    result = mItemList.indexOf(item)
                                    break
                                } else
                                    result = -1
                            }
                            if (result == -1) {
                                if (mBackupFileList[i].absolutePath.isNullOrEmpty()
                                        .not() && mBackupFileList[i].exists()
                                ) {
                                    // mBackupFileList.indexOf(mBackupFileList[i]) resolves to the
                                    // file at position i, so that file is parsed into the visible
                                    // list and the list is pushed to the UI.
                                    loadRalnoRioBackupFileData(
                                        mBackupFileList[mBackupFileList.indexOf(mBackupFileList[i])].name,
                                        mBackupFileList[mBackupFileList.indexOf(
                                            mBackupFileList[i]
                                        )], true
                                    )
                                    sendMessage(mItemList)
                                }
                            } else {
                                continue
                            }
                        }
                        hideProgressDialog()
                    } else {
                        // The cloud gave no rows, so all existing local files are shown instead.
                        loadBackupData()
                    }
                } else {
                    LogUtils.e("bugp", "加载本地数据")
                    loadBackupData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("bugp", "加载异常${e}")
            hideProgressDialog()
        }
    }


    /**
     * Stable ids are set in initView. Rows in mSelectedRecoverList are the same entity objects
     * that the adapter shows.
     */
    private var mImportantAdapter: RecoverImportantAdapter = RecoverImportantAdapter()
    private var mSelectedRecoverList: ArrayList<ApplicationEntity> = ArrayList()
    private var mUpDateViewHandler: UpDateViewHandler = UpDateViewHandler(this)

    /**
     * Written by the loader thread and replaced on the handler's thread. Additions and the
     * replacement in message 17 lock on mItemListLock.
     */
    private var mItemList: ArrayList<ApplicationEntity> = ArrayList()
    private val mItemListLock = Any()
    override fun initPresenter(): CloudBackupDataInfoPresenter {
        return CloudBackupDataInfoPresenter()
    }

    override fun initView() {
        // Change animations are switched off, so setData on a toggled row updates that row in
        // place.
        mImportantAdapter.setHasStableIds(true)
        mBinding!!.rv.adapter = mImportantAdapter;
        (mBinding!!.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding!!.btnConfirm.text = getString(R.string.decryptionRecovery)

        mBinding!!.tvNetWorkTips.visibility = View.GONE
    }


    /**
     * Registers the receiver, then derives mSecret, builds the backup file list and reads userId.
     * mSecret and mBackupFileList are lateinit and are read by loadData.
     */
    override fun initData() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.supersim.cardbackup.intent.UPDATE_RECOVER_DATA")
        intentFilter.addAction("com.supersim.cardbackup.intent.BATTERY")
        // RECEIVER_NOT_EXPORTED keeps other apps from reaching this receiver. It is unregistered
        // in onDestroyView.
        ContextCompat.registerReceiver(requireActivity(), mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        mSecret = AESUtils.getEncryption(
            AESUtils.getContentByAES(activity, Constanst.getRootPath(activity) + Constanst.PWD_TXT)
        )
        mMyBackupFolder = File(Constanst.getRootPath(activity) + Constanst.MY_BACKUP_FILE_PATH)
        loadRalnoRioBackupFilePath()
        userId = FileUtils.getUserIdString(activity)
    }

    override fun initEvent() {
        mBinding!!.btnConfirm.setOnClickListener(this)
        mImportantAdapter.setOnItemChildClickListener(this)
        mImportantAdapter.addChildClickViewIds(R.id.cb_selected, R.id.layout)
    }

    /**
     * Called by the presenter with a cloud listing. It replaces mItemList, so the merge in
     * loadData compares against these rows. It also makes the confirm button visible and pushes
     * the list through the handler. Exceptions are swallowed.
     */
    override fun responseResult(itemInfoList: ArrayList<ApplicationEntity>) {
        mItemList = itemInfoList
        try {
            LogUtils.e("bugp", "size大小" + itemInfoList[0])
            if (!itemInfoList.isNullOrEmpty() ) {
                if (mBinding!!.btnConfirm.visibility==View.INVISIBLE){
                    mBinding!!.btnConfirm.visibility = View.VISIBLE
                }
                sendMessage(itemInfoList)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Ends the wait loop in loadData so the next cloud path can be requested.
     */
    override fun currLoadState() {
        mSingleLoadConfirm = false
    }

    /**
     * Dismisses the popup before showing it, so repeated calls leave one popup open.
     */
    override fun showProgressDialog() {
        if (mBasePopupView!!.isShow) {
            mBasePopupView!!.dismiss()
        }
        mBasePopupView!!.show()
    }

    /**
     * Dismissal is posted as message 16, so the loader thread can call this and the popup is
     * closed on the handler's thread.
     */
    override fun hideProgressDialog() {
        mUpDateViewHandler.sendEmptyMessage(16)
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, here the one
     * building the fragment's fields. As an inner class it reads the fragment's fields directly.
     * It returns early once the weak reference is empty.
     */
    @SuppressLint("HandlerLeak")
    inner class UpDateViewHandler(fragment: Fragment) : Handler() {
        private var mFragment: Fragment?
        private var mWeakReference: WeakReference<Fragment>

        init {
            mFragment = fragment
            mWeakReference = WeakReference(mFragment)
        }

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            mFragment = mWeakReference.get()
            if (mFragment == null) {
                return
            }
            when (msg!!.what) {
                // Takes the message's list as the new mItemList under the lock and gives it to the
                // adapter. onActivityResult later removes entries at the same index from the
                // adapter data and from mItemList, so both must keep the same order.
                17 -> {
                    synchronized(mItemListLock) {
                        mItemList = msg.obj as ArrayList<ApplicationEntity>
                        mImportantAdapter.setList(
                            mItemList
                        )
                    }
                    // The confirm button is hidden when the list is empty, and the adapter then
                    // shows the view from loadEmptyView.
                    mBinding!!.btnConfirm.visibility =
                        if (mItemList.isEmpty()) View.INVISIBLE else View.VISIBLE
                    if (mItemList.isEmpty()) {
                        mImportantAdapter.setEmptyView(loadEmptyView(mItemList))
                    }
                }
                16 -> {
                    mBasePopupView!!.dismiss()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Ignored when the fragment is detached. Otherwise it shows an empty list, dismisses the popup
     * and interrupts the loader. For "tokenFail" it also leaves the current disk and opens
     * NetdiskSelectActivity.
     */
    override fun onError(result: String) {
        if (isAdded) {
            LogUtils.e("bugp", "异常" + result)
            sendMessage(ArrayList())
            hideProgressDialog()
            mThread?.interrupt()
            if (result == "tokenFail") {
                ToastUtils.showLongToast(getCurrentDiskName() + "：登录失效,请重新登录")
                exitCurrentDisk()
                startActivity(
                    Intent(requireActivity(), NetdiskSelectActivity::class.java)
                )
            }

        }
    }


    private var mIsFirstLoad: Boolean = false
    /**
     * Loader thread from loadData, kept so it can be interrupted.
     */
    private var mThread: Thread? = null
    /**
     * Display name chosen by the branch of loadRalnoRioBackupFileData that ran last. It becomes
     * the name, type title and type of the new entry.
     */
    private var mFileName: String? = null
    /**
     * Set by the loader before each cloud request and cleared by currLoadState or by an unknown
     * disk state.
     */
    @Volatile
    private var mSingleLoadConfirm: Boolean = false

    /**
     * Removes pending handler messages so no later message 16 or 17 touches the destroyed view,
     * and unregisters the receiver registered in initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mThread?.interrupt()
        mUpDateViewHandler.removeCallbacksAndMessages(null)
        requireActivity().unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * When DeviceUtils reports the system battery condition, only the battery dialog is shown.
     * Otherwise recovery starts.
     */
    override fun onClick(v: View) {
        if (DeviceUtils.isSystemBattery(requireActivity()) ) {
            DialogUtils.showBatteryDialog(requireActivity()).show()
        } else {
            startRecoverBackup()
        }
    }

    /**
     * Runs its checks in order and returns at the first one that fails: offline with no rows,
     * empty selection, missing permission, network needed but absent, too little space, the MIUI
     * SMS dialog, and the default SMS app not granted. It then logs the action and either shows
     * the notes/safebox popup or goes straight to RecoverProgressActivity.
     */
    private fun startRecoverBackup() {
        val sbRalnoRioNames = StringBuilder()
        val nameSb = StringBuilder()
        if (mItemList.isNullOrEmpty() && !NetworkUtils.isConnected()) {
            ToastUtils.showLongToast("未连接网络")
            return
        }
        if (mSelectedRecoverList.isNullOrEmpty()) {
            ToastUtils.showLongToast("请选择一项数据恢复")
            return
        }
        var phoneSms = ""
        mIsNeedOpenNetWork = false
        isSelectedRalnoRioData = false
        isSelectedRecoverType = false
        // forEach is inline, so the return in the permission branch leaves startRecoverBackup
        // itself and nothing is started.
        mSelectedRecoverList.forEach {
            if (it.currFileId != "0L") {
                mIsNeedOpenNetWork = true
            }
            // A checked SMS item skips checkPermission and is kept out of nameSb. Its name goes to
            // phoneSms, which drives the MIUI and default-SMS-app checks below.
            if (it.name == getString(R.string.phone_sms) && it.isCheck) {
                phoneSms = it.name
            } else if (!checkPermission(it.name)) {
                return
            } else
                nameSb.append(
                    it.name + ","
                )
            if ((it.name == getString(R.string.super_card_notes) && it.isCheck) || (it.name == getString(
                    R.string.super_card_safebox
                ) && it.isCheck)
            ) {
                sbRalnoRioNames.append(it.name + "、")
            }
            // Both flags are reset before the loop and accumulate, so after the loop they describe
            // every item of mSelectedRecoverList.
            isSelectedRalnoRioData = isSelectedRalnoRioData ||
                (it.name == getString(R.string.super_card_notes) && it.isCheck) || (it.name == getString(
                    R.string.super_card_safebox
                ) && it.isCheck)
            isSelectedRecoverType = isSelectedRecoverType ||
                (it.name == getString(R.string.phone_contact) && it.isCheck)
                        || (it.name == getString(R.string.phone_sms) && it.isCheck)
                        || (it.name == getString(R.string.phone_calllog) && it.isCheck)
                        || (it.name == getString(R.string.phone_calendar) && it.isCheck)
        }
        if (mIsNeedOpenNetWork && !NetworkUtils.isConnected()) {
            mIsNeedOpenNetWork = false
            ToastUtils.showLongToast("未连接网络,请检查网络")
            return
        }
        if (isSelectedRalnoRioData) {
            val diskSpace = FileUtils.getUsableSpace(requireActivity())
            // Needs usable space above 2.5 times the selected size. Example: 400 MB selected needs
            // more than 1000 MB free, or the clean-up dialog is shown.
            if (mSelectedFileLength * 2.5 >= diskSpace) {
                DialogUtils.showSingleButtonDialog(
                    requireActivity(),
                    getString(R.string.sd_card_clean_remind),
                    null,
                    getString(R.string.all_right)
                )
                return
            }
        }
        // "A,B," becomes ":A,B". An empty builder, for example when only SMS is selected, gives
        // ",".
        mSelectedName =
            if (nameSb.toString().endsWith(","))
                ":" + nameSb.substring(0, nameSb.length - 1)
            else
                ","+nameSb

        // Records the action with code "2000" and a text of "恢复" followed by mSelectedName.
        BatchInsertUserInfoPresenter.getInstance().batchInsertUserInfo(
            "2000",
            "恢复" + mSelectedName
        )
        // On MIUI, when SMS is selected and service_sms_code is not 1, a dialog is shown and
        // recovery stops.
        if (MiuiUtils.isMIUI(activity) && service_sms_code != 1 && !TextUtils.isEmpty(
                phoneSms
            )
        ) {
            DialogUtils.showMIUISMSDialog(
                "恢复功能",
                activity as AppCompatActivity?
            )
            return
        }
        if (!TextUtils.isEmpty(phoneSms)) {
            // settingSmsSystemApp returning false stops the recovery.
            if (!settingSmsSystemApp()) {
                return
            }
        }
        if (isSelectedRalnoRioData) {
            // Drops the trailing "、". isSelectedRalnoRioData is true only when some item
            // appended its name here, so the builder is never empty at this point.
            val selectedRalnoRioNames = sbRalnoRioNames.substring(0, sbRalnoRioNames.toString().length - 1)
            DialogUtils.showRecoverBackupPopup(
                requireActivity() as AppCompatActivity,
                mSelectedRecoverList,
                getCurrentDiskName(), selectedRalnoRioNames
            )

        } else {
            // Calls the private no-argument startActivity below, not the framework method.
            startActivity()
        }
    }

    /**
     * 加载本地文件
     */
    private fun loadBackupData() {
        // Called from the loader thread. Each existing file is parsed into mItemList and the list
        // is pushed after each one, so rows appear one by one. An empty list is still pushed so
        // the empty view appears, then the popup is dismissed.
        for (file in mBackupFileList) {
            if (file.exists()) {
                loadRalnoRioBackupFileData(file.name, file, true)
                sendMessage(mItemList)
            }
        }
        if (mItemList.isNullOrEmpty()) {
            sendMessage(mItemList)
        }
        hideProgressDialog()
    }

    /**
     * Posts the list reference itself, and message 17 makes that object the new mItemList.
     */
    private fun sendMessage(data: ArrayList<ApplicationEntity>) {
        val handlerMsg = mUpDateViewHandler.obtainMessage()
        handlerMsg.what = 17
        handlerMsg.obj = data
        mUpDateViewHandler.sendMessage(handlerMsg)
    }

    /**
     * 加载备份文件路径
     */
    private fun loadRalnoRioBackupFilePath() {
        // Each path is the backup folder, a separator, the type's folder constant and a fixed file
        // name.
        var file = File(
            mMyBackupFolder.absolutePath + File.separator
                    + Constanst.CONTACT_PATH + "contact.xml"
        )
        mFileContact = file
        file = File(
            mMyBackupFolder.absolutePath + File.separator
                    + Constanst.SMS_PATH + "sms.xml"
        )
        mFileSms = file
        file = File(
            mMyBackupFolder.absolutePath + File.separator
                    + Constanst.CALL_LOG_PATH + "calllog.vcs"
        )
        mFileCallLog = file
        file = File(
            mMyBackupFolder.absolutePath + File.separator
                    + Constanst.CALENDER_PATH + "calendar.vcs"
        )
        mFileCalendar = file
        mBackupFileList = arrayListOf<File>(
            mFileContact,
            mFileSms,
            mFileCallLog,
            mFileCalendar
        )
    }


    /**
     * The APK save path must stay last, because loadData removes it by checking the last element.
     */
    private var mPathList: ArrayList<String> = arrayListOf()

    init {
        mPathList = arrayListOf(
            Constanst.PHONE_CONTACT_SAVE_PATH,
            Constanst.PHONE_SMS_SAVE_PATH,
            Constanst.PHONE_CALLLOG_SAVE_PATH,
            Constanst.PHONE_CALENDAR_SAVE_PATH,
            Constanst.SUPER_CARD_NOTES_SAVE_PATH,
            Constanst.SUPER_CARD_CALENDAR_SAVE_PATH,
            Constanst.SUPER_CARD_SAFE_BOX_SAVE_PATH,
            Constanst.PHONE_APK_SAVE_PATH
        )
    }

    /**
     * A data update clears the shown rows, the selection, the selected size and the local entries,
     * then reloads. The battery broadcast goes straight to startRecoverBackup.
     */
    private var mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A data update clears the lists and the selection and reloads from scratch. The battery broadcast runs
            // startRecoverBackup directly, without the battery check in onClick.
            if ("com.supersim.cardbackup.intent.UPDATE_RECOVER_DATA" == intent.action) {
                if (!mItemList.isNullOrEmpty()) {
                    mItemList.clear()
                }
                if (!mImportantAdapter.data.isNullOrEmpty()) {
                    mImportantAdapter.data.clear()
                }
                mSelectedRecoverList.clear()
                mSelectedFileLength = 0
                mItemRalnoRioList.clear()
                loadData()
            } else if (intent.action.equals("com.supersim.cardbackup.intent.BATTERY")) {
                startRecoverBackup()
            }
        }
    }

    /**
     * Picks the parser by comparing the file name with the four backup file names. Each parser
     * decrypts the file with mSecret and the record count becomes dataCount. If parsing or
     * building the entry throws, the exception is logged and no entry is added.
     */
    private fun loadRalnoRioBackupFileData(name: String, file: File, isUpdateView: Boolean) {
        val itemInfo = ApplicationEntity()
        try {
            val data: Int = when (name) {
                mFileContact.name -> {
                    val contactList = ContactBackupRecoverController.getContactInfo(
                        mFileContact.absolutePath, mSecret
                    )
                    mFileName = getString(R.string.phone_contact)
                    // Count of contacts returned by the controller.
                    contactList.size
                }
                mFileSms.name -> {
                    val map = MMSBackupRecoverController.pullSmsXml(
                        mFileSms.absolutePath, mSecret
                    )
                    mFileName = getString(R.string.phone_sms)
                    // SMS count is the number of entries in the returned map.
                    map.size
                }
                mFileCallLog.name -> {
                    val json = CommonUtils.readBackupFile(
                        activity, mFileCallLog.absolutePath, mSecret
                    )
                    // A null or empty decrypted text counts as 0 call logs.
                    val callLogSize = if (json.isNullOrEmpty()) {
                        0
                    } else {
                        val callLogBeanList = GsonUtils.fromJson<List<CallLogEntity>>(
                            json,
                            object : TypeToken<List<CallLogEntity>>() {
                            }.type
                        )
                        callLogBeanList.size
                    }
                    mFileName = getString(R.string.phone_calllog)
                    callLogSize
                }
                mFileCalendar.name -> {
                    // Each array element is parsed separately. Example: two calendar entries with
                    // 3 and 2 events give a count of 5.
                    val list = ArrayList<CalendarEntity>()
                    val json = CommonUtils.readBackupFile(
                        activity, mFileCalendar.absolutePath, mSecret
                    )
                    val calendarSize: Int = if (!TextUtils.isEmpty(json)) {
                        val parser = JsonParser()
                        val jsonArray = parser.parse(json).asJsonArray
                        for (value in jsonArray) {
                            val calendarEntity =
                                GsonUtils.fromJson(value.toString(), CalendarEntity::class.java)
                            list.add(calendarEntity)
                        }
                        // The events of all calendar entries are counted. An empty array counts 0.
                        list.sumOf { it.events.size }
                    } else {
                        0
                    }
                    mFileName = getString(R.string.phone_calendar)
                    calendarSize
                }
                else -> {
                    // An unmatched name gives a count of 0, and mFileName keeps the value from the
                    // previous call.
                    0
                }
            }
            itemInfo.name = mFileName
            itemInfo.dataCount = data
            // getBackupNameTypeByTitleAndName returns an array: element 0 fills the type title and
            // element 1 the type name.
            itemInfo.backupTypeTitle = mFileName?.let { Constanst.getBackupNameTypeByTitleAndName(it)[0] }
            itemInfo.backupTypeName = mFileName?.let { Constanst.getBackupNameTypeByTitleAndName(it)[1] }
            // Size and modification time are stored as decimal strings. onItemChildClick and
            // onActivityResult parse fileSize back with toLong.
            itemInfo.fileSize = (file.length().toString() + "")
            itemInfo.backupAbsoluteFile = file.absolutePath
            itemInfo.fileCreateTime = (file.lastModified().toString() + "")
            itemInfo.backupStatus = -2
            itemInfo.backupType = Constanst.getBackupTypeNameByBackupType(mFileName!!)
            itemInfo.secret = mSecret
            // isUpdateView picks the target list: true adds to the visible mItemList, false to
            // mItemRalnoRioList.
            if (isUpdateView)
                synchronized(mItemListLock) { mItemList.add(itemInfo) }
            else
                mItemRalnoRioList.add(itemInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("解析异常" + e)
        }
    }


    /**
     * Stores the position for onActivityResult. The checkbox toggles selection, and the row body
     * opens CloudBackupManagerActivity for that item.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mPosition = position
        val dataInfo = mImportantAdapter.data[position]
        when (view.id) {
            R.id.cb_selected -> {
                // Example: checking a row with fileSize "2048" adds 2048 to mSelectedFileLength
                // and adds the row to the selection. Unchecking subtracts it and removes the row.
                dataInfo.isCheck = !dataInfo.isCheck
                if (!dataInfo.isCheck) {
                    mSelectedFileLength -= dataInfo.fileSize.toLong()
                    mSelectedRecoverList.remove(dataInfo)
                } else {
                    mSelectedFileLength += dataInfo.fileSize.toLong()
                    mSelectedRecoverList.add(dataInfo)
                }
                mImportantAdapter.setData(position, dataInfo)
            }
            R.id.layout -> {
                val intent = Intent(requireActivity(), CloudBackupManagerActivity::class.java)
                intent.putExtra(
                    "CLOUD_TYPE_NAME",
                    if (TextUtils.equals(
                            dataInfo.name,
                            resources.getString(R.string.super_card_notes)
                        )
                    ) 1 else 3
                )
                intent.putExtra("USER_ID", userId)
                intent.putExtra("isEquals", true)
                intent.putExtra("diskName", getCurrentDiskName())
                // Applies to rows not marked isRalnoRioData while local entries exist. Online and
                // logged in, the matching local entry gets the row's folderPath and is sent as
                // "itemRalnoRio". Offline, both ids become "0L", which startRecoverBackup reads as
                // not needing the network.
                if (!dataInfo.isRalnoRioData && mItemRalnoRioList.isNotEmpty()) {
                    if (NetworkUtils.isConnected() && CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                        val indexOf = mItemRalnoRioList.indexOf(dataInfo)
                        if (indexOf != -1) {
                            val itemRalnoRio = mItemRalnoRioList[indexOf]
                            itemRalnoRio.folderPath = dataInfo.folderPath
                            intent.putExtra("itemRalnoRio", itemRalnoRio)
                        }
                    } else {
                        dataInfo.currFileId = "0L"
                        dataInfo.currFolderId = "0L"
                    }
                }
                intent.putExtra("backupDataInfo", dataInfo)
                // Request code 2600 is the one onActivityResult handles.
                startActivityForResult(intent, 2600)
                LogUtils.e("单击" + position)
            }
            else -> {
            }
        }
    }


    /**
     * 跳转到恢复界面
     */
    private fun startActivity() {
        // Sends the selected entities, the disk name and isSelectedRecoverType, then finishes the
        // host activity.
        val intent = Intent(requireActivity(), RecoverProgressActivity::class.java)
        //传递恢复数据
        intent.putExtra("itemDataList", mSelectedRecoverList)
        intent.putExtra("diskName", getCurrentDiskName())
        intent.putExtra("recoverType", isSelectedRecoverType)
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Uses mPosition from the click that opened the activity. A missing "dataInfo" extra throws at
     * !!, and the catch below logs it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2600 && data != null) {
            try {

                val itemInfo = mImportantAdapter.data[mPosition]

                val dataIsNull = data.getBooleanExtra("isNull", false)

                val ralnoRioDataIsNull = data.getBooleanExtra("ralnoRioDataIsNull", false)
                val dataInfo = data.getParcelableExtra<ApplicationEntity>("dataInfo")!!
                var isGetIndex = -1
                // isNull replaces the row with the returned entity under the old name. With
                // ralnoRioDataIsNull, the local entry of the same name is also removed.
                if (dataIsNull) {
                    dataInfo.name = itemInfo.name

                    mImportantAdapter.setData(mPosition, dataInfo)
                    if (!mItemRalnoRioList.isNullOrEmpty()) {
                        if (ralnoRioDataIsNull) {
                            for (ralnoRio in mItemRalnoRioList) {
                                if (ralnoRio.name == dataInfo.name) {
                                    isGetIndex = mItemRalnoRioList.indexOf(ralnoRio)
                                    break
                                }
                            }
                            if (isGetIndex != -1) {
                                mItemRalnoRioList.removeAt(isGetIndex)
                            }
                        }
                    }
                } else {
                    // Removes the row whose name matches the returned entity. The row also leaves
                    // the selection, and its size is subtracted so the space check stays
                    // consistent.
                    if (dataInfo.name != null) {
                        for (item in mItemList) {
                            if (item.name == dataInfo.name) {
                                isGetIndex = mItemList.indexOf(item)
                                break
                            }
                        }
                        if (isGetIndex != -1) {
                            val removedItem = mItemList[isGetIndex]
                            if (mSelectedRecoverList.remove(removedItem)) {
                                mSelectedFileLength -= removedItem.fileSize.toLong()
                            }
                            // Removes the same index from the adapter data and from mItemList,
                            // which relies on both lists having the same order.
                            mImportantAdapter.data.removeAt(isGetIndex)
                            mImportantAdapter.notifyDataSetChanged()
                            mItemList.removeAt(isGetIndex)
                        }
                    }
                }
                // An emptied list is pushed so the confirm button hides and the empty view
                // appears.
                if (mItemList.isNullOrEmpty()) {
                    sendMessage(mItemList)
                }

                LogUtils.e("bugp", dataInfo.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("bugp", "" + e.toString())
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_backup_recover
    }

}
