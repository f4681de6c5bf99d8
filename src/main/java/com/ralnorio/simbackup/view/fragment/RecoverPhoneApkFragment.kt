/*
 * Shows a list of backed-up APKs and lets the user install, download or pause each one. The list
 * merges files from local backup and download folders with entries the presenter returns for the
 * signed-in cloud disk. loadData either scans local folders or sends a presenter request. Results
 * arrive in responseResult or onError and are merged on a worker thread into mDataList. They reach
 * the adapter only through sendMessage and UpDateViewHandler, which also closes the progress
 * dialog. A row's apkState decides what a tap on its state view does, and the download listener
 * and package receiver rewrite that state in place. initData must run before loadData, since it
 * sets the folder paths and registers the receiver that onDestroyView unregisters.
 */
package com.ralnorio.simbackup.view.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils as FileUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.RecoverPhoneApkAdapter
import com.ralnorio.simbackup.base.LazyLoadFragment
import com.ralnorio.simbackup.contract.RecoverPhoneApkContract
import com.ralnorio.simbackup.databinding.FragmentRecoverPhoneApkBinding
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.entity.EventBusBean
import com.ralnorio.simbackup.presenter.RecoverPhoneApkPresenter
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.utils.WeakRefHolder
import com.ralnorio.simbackup.view.activity.BackupApkManagerActivity
import com.zg.lib_common.ApkInfoUtil
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.entity.FileBean
import java.io.File
import java.lang.ref.WeakReference
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view: the presenter answers through responseResult(list),
 * responseResult(url) or onError, while row child clicks and the two buttons are handled here
 * directly.
 */
class RecoverPhoneApkFragment : LazyLoadFragment<RecoverPhoneApkPresenter, FragmentRecoverPhoneApkBinding>(), OnItemChildClickListener, RecoverPhoneApkContract.IView,
    View.OnClickListener {

    /**
     * Holds the rows on screen; the download listener, the package receiver and onActivityResult
     * change its data list in place and refresh single rows with setData.
     */
    var mApkAdapter: RecoverPhoneApkAdapter = RecoverPhoneApkAdapter()
    /**
     * Directory under internal storage where downloads are written; set and created in initData.
     */
    private lateinit var mDefaultSavePath: String
    /**
     * Last download URL from the presenter, used only to start the task in responseResult(url).
     */
    private var mUrl: String? = null
    private lateinit var mItemInfo: FileBean.ResourceListBean
    /**
     * Adapter position of the last tapped row; responseResult(url) starts its download for this
     * position, so it must be set before getFileDownloadUrl is requested.
     */
    private var mPosition = 0
    /**
     * Worker thread of the latest local scan or merge; onResume skips reloading while it is alive.
     */
    private var mThread: Thread? = null
    /**
     * Backup APK subfolder inside the folder below; its files replace same-named files from that
     * parent folder in the merged list.
     */
    private var mSdCardBackupApkFile: File? = null
    private var mSdCardMyBackupFolderApkFile: File? = null
    private var mDownloadTask = 0
    /**
     * True when the last load was local-only (offline or logged out); onResume uses it to reload
     * after login.
     */
    private var mIsLastLogin = false
    private var mUserId: String? = null
    private var mFilePath: String? = null
    /**
     * Set by loadData; lets onResume reload after logout only once a load has happened.
     */
    private var mIsFirstLoad = false
    /**
     * Rows built by the local scan and the merge; cleared at the start of each loadData and posted
     * whole to the handler.
     */
    private var mDataList = ArrayList<FileBean.ResourceListBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_recover_phone_apk
    }
    /**
     * Created while the fragment is constructed, so the no-argument Handler constructor binds it
     * to that thread's looper; list results and receiver row updates both go through it.
     */
    private val mUpDateViewHandler = UpDateViewHandler(this)

    /**
     * Both lists are cleared first because the scan and merge only append to mDataList; without
     * this a reload would duplicate rows.
     */
    override fun loadData() {
        mIsFirstLoad = true
        if (mApkAdapter.data.isNotEmpty()) {
            mApkAdapter.data.clear()
        }
        if (mDataList.isNotEmpty()) {
            mDataList.clear()
        }
        // The dialog stays up until UpDateViewHandler or onError closes it.
        showProgressDialog()
        // Offline or logged out, only local folders are scanned, on a worker thread because each
        // APK is parsed and checked against the installed packages.
        if (!NetworkUtils.isConnected() || !CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
            mThread = thread {
                //手机加载数据
                mIsLastLogin = true
                loadPhoneSdCardApkData()
            }
        } else {
            // BAI_DU_DISK and TIAN_YI_DISK use the per-user folder path built in initData;
            // HE_CAI_DISK uses a fixed folder id. Any other state sends no request.
            when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                // mFilePath is null until initData runs, and then no request is sent.
                Constanst.BAI_DU_DISK -> mFilePath?.let {
                    presenter!!.getBaiDuFileListInfo(
                        it
                    )
                }
                Constanst.HE_CAI_DISK -> presenter!!.getHeCaiFileListData(
                    Constanst.APK_FOLDER_ID
                )
                Constanst.TIAN_YI_DISK -> mFilePath?.let {
                    presenter!!.getFolderId(
                        it
                    )
                }
            }
        }
    }

    override fun initPresenter(): RecoverPhoneApkPresenter {
        return RecoverPhoneApkPresenter()
    }

    override fun initView() {
        mBinding?.recyclerview!!.adapter = mApkAdapter
    }

    override fun initData() {
        // Paired with the unregister call in onDestroyView.
        registerBroadCastReceiver()
        mUserId = FileUtils.getUserIdString(requireActivity())
        // Per-user cloud folder, e.g. user id "42" gives PHONE_APK_SAVE_PATH + "/42".
        mFilePath = Constanst.PHONE_APK_SAVE_PATH + "/" + mUserId
        mSdCardMyBackupFolderApkFile =
            File(Constanst.getRootPath(requireActivity()) + Constanst.MY_BACKUP_FILE_PATH)
        mSdCardBackupApkFile =
            File(Constanst.getRootPath(requireActivity()) + Constanst.MY_BACKUP_FILE_PATH + Constanst.APK_PATH)
        //apk下载地址
        mDefaultSavePath = File(
            Constanst.getInternalPath(requireActivity())
        ).absolutePath + Constanst.DOWNLOAD_PATH
        // Created up front so downloads can be saved here and responseResult can list it.
        FileUtils2.createOrExistsDir(mDefaultSavePath)
    }

    override fun initEvent() {
        // Only these two child views report clicks to onItemChildClick.
        mApkAdapter.addChildClickViewIds(R.id.cb_selected)
        mApkAdapter.addChildClickViewIds(R.id.tv_apk_state)
        mApkAdapter.setOnItemChildClickListener(this)
        mBinding!!.btnInstall.setOnClickListener(this)
        mBinding!!.tvBackupApkManager.setOnClickListener(this)
    }

    @SuppressLint("Recycle")
    override fun responseResult(itemInfoList: ArrayList<ApplicationEntity>) {
        try {
            mThread = thread {
                if (itemInfoList.isEmpty()) {
                    loadPhoneSdCardApkData()
                } else {
                    LogUtils.e("bugp", "服务器返回数据" + itemInfoList.size + "条")
                    // All three folders are listed up front; listFiles returns null for a missing
                    // folder, which the checks below treat like an empty one.
                    val fileArray = mSdCardBackupApkFile!!.listFiles()
                    val myBackupFolderFiles = mSdCardMyBackupFolderApkFile!!.listFiles()
                    val listDisk = File(mDefaultSavePath).listFiles()
                    //手机备份文件
                    if (myBackupFolderFiles != null && myBackupFolderFiles.isNotEmpty()) {
                        for (file in myBackupFolderFiles) {
                            if (file.name.endsWith(".apk")) {
                                //解析Apk文件
                                val itemInfo = FileBean.ResourceListBean()
                                val apkInfo = AppUtils.getApkInfo(file)
                                if (apkInfo != null) {
                                    val packageName = apkInfo.packageName
                                    // 0 marks an installed package and 1 one that is not;
                                    // onItemChildClick and the row view act on these values.
                                    itemInfo.apkState = if (isAppInstalled(packageName)) {
                                        0
                                    } else {
                                        1
                                    }
                                    // Name without its last extension, e.g. "Foo.v2.apk" gives
                                    // "Foo.v2"; the .apk suffix guarantees a dot.
                                    itemInfo.resName = file.name.substring(0, file.name.lastIndexOf("."))
                                    itemInfo.resPath = file.absolutePath
                                    itemInfo.pkgName = apkInfo.packageName
                                    itemInfo.mDrawableBytes = ImageUtils.drawable2Bytes(
                                        apkInfo.icon
                                    )
                                    mDataList.add(itemInfo)
                                }
                            }
                        }
                    }
                    if (fileArray != null && fileArray.isNotEmpty()) {
                        for (file in fileArray) {
                            if (file.name.endsWith(".apk")) {
                                val itemInfo = FileBean.ResourceListBean()
                                //解析Apk文件
                                val apkInfo = AppUtils.getApkInfo(file)
                                if (apkInfo != null) {
                                    val packageName = apkInfo.packageName
                                    itemInfo.apkState = if (isAppInstalled(packageName)) {
                                        0
                                    } else {
                                        1
                                    }
                                    itemInfo.resName = file.name.substring(0, file.name.lastIndexOf("."))
                                    itemInfo.resPath = file.absolutePath
                                    itemInfo.pkgName = apkInfo.packageName
                                    itemInfo.mDrawableBytes = ImageUtils.drawable2Bytes(
                                        apkInfo.icon
                                    )
                                    // A same-named APK from this subfolder replaces the row from
                                    // the parent backup folder: the earlier row is removed and the
                                    // new one appended, so each resName appears once among local
                                    // rows.
                                    val i =
                                        mDataList.indexOfFirst { s -> s.resName == itemInfo.resName }
                                    if (i != -1) {
                                        mDataList.removeAt(i)
                                    }
                                    mDataList.add(itemInfo)
                                }
                            }
                        }
                    }
                    if (listDisk != null && listDisk.isNotEmpty()) {
                        for (file in listDisk) {
                            if (file.name.endsWith(".apk")) {
                                val itemInfo = FileBean.ResourceListBean()
                                //解析Apk文件
                                val apkInfo = AppUtils.getApkInfo(file)
                                if (apkInfo != null) {
                                    val packageName = apkInfo.packageName
                                    itemInfo.apkState = if (isAppInstalled(packageName)) {
                                        0
                                    } else {
                                        1
                                    }
                                    itemInfo.resName = file.name.substring(0, file.name.lastIndexOf("."))
                                    itemInfo.resPath = file.absolutePath
                                    itemInfo.pkgName = apkInfo.packageName
                                    itemInfo.mDrawableBytes = ImageUtils.drawable2Bytes(
                                        apkInfo.icon
                                    )
                                    // Downloaded files win over both backup folders by the same
                                    // remove-then-append rule.
                                    val i =
                                        mDataList.indexOfFirst { s -> s.resName == itemInfo.resName }
                                    if (i != -1) {
                                        mDataList.removeAt(i)
                                    }
                                    mDataList.add(itemInfo)
                                }
                            }
                        }
                    }
                    for (item in itemInfoList) {
                        val itemInfo = FileBean.ResourceListBean()
                        val name: String //截取名称
                        // Each branch strips the last extension so the result can be compared with
                        // local resName values; a decode failure or a decoded name without a dot
                        // throws, and the catch skips that entry.
                        name = try {
                            when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                                Constanst.BAI_DU_DISK -> {
                                    // Each disk state encodes names as Base64 in its own way.
                                    // Before decoding, spaces become '/' for BAI_DU_DISK and '+'
                                    // for TIAN_YI_DISK. For HE_CAI_DISK, "%2B" becomes '+', or the
                                    // URL-safe alphabet is used when no "%2B" is present.
                                    val decodedBytes = EncodeUtils.base64Decode(item.name.replace(" ", "/"))
                                    val finalName = ConvertUtils.bytes2String(decodedBytes)
                                    finalName.substring(0, finalName.lastIndexOf("."))
                                }
                                Constanst.HE_CAI_DISK -> {
                                    //和彩云下载重命名操作
                                    val finalName: String = if (item.name.contains("%2B")) {
                                        val bytes =
                                            EncodeUtils.base64Decode(item.name.replace("%2B", "+"))
                                        ConvertUtils.bytes2String(bytes)
                                    } else {
                                        // Base64.URL_SAFE decodes the '-' and '_' alphabet in
                                        // place of '+' and '/'.
                                        val bytes = Base64.decode(item.name, Base64.URL_SAFE)
                                        ConvertUtils.bytes2String(bytes)
                                    }
                                    finalName.substring(0, finalName.lastIndexOf("."))
                                }
                                Constanst.TIAN_YI_DISK -> {
                                    val bytes =
                                        EncodeUtils.base64Decode(item.name.replace(" ", "+"))
                                    val finalName = ConvertUtils.bytes2String(bytes)
                                    finalName.substring(0, finalName.lastIndexOf("."))
                                }
                                else -> {
                                    val finalName = ""
                                    finalName.substring(0, finalName.lastIndexOf("."))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            LogUtils.e("bugp", "解码异常" + item.name)
                            continue
                        }
                        var fileName: String? = null
                        var index = -1
                        //首先查看名称是否存在于本地
                        if (mDataList.isNotEmpty()) {
                            // Matching is by exact resName, so "Foo" locally and "foo" in the
                            // cloud stay separate rows.
                            index = mDataList.indexOfFirst { s -> s.resName == name }
                            if (index != -1) {
                                fileName = mDataList[index].resName
                            }
                        }
                        //不等于-1，证明存在本地
                        itemInfo.resName = name
                        itemInfo.filePath = item.filePath
                        // A currFileId of "0L" is stored as a null id, and onItemChildClick sends
                        // no download-URL request for a row without an id.
                        itemInfo.id =
                            if (item.currFileId.equals("0L")) null else item.currFileId
                        //存在备份列表中
                        if (fileName != null && TextUtils.equals(fileName, name)) {
                            itemInfo.resPath = mDataList[index].resPath
                            itemInfo.apkState = mDataList[index].apkState
                            itemInfo.pkgName = mDataList[index].pkgName
                            itemInfo.mDrawableBytes = mDataList[index].mDrawableBytes
                            mDataList.removeAt(index)
                        } else {
                            // Not found in the scanned folders: ApkInfoUtil is asked by name, and
                            // its answer is used only when element 0 equals name; element 1
                            // becomes the path, element 2 the package, and the row is marked
                            // installed (0).
                            val appInfo: Array<String>? =
                                ApkInfoUtil.getApkInfo(requireActivity(), name)
                            if (appInfo != null && appInfo.isNotEmpty() && appInfo[0] == name) {
                                itemInfo.resPath = appInfo[1]
                                itemInfo.pkgName = appInfo[2]
                                itemInfo.apkState = 0
                                val info = AppUtils.getApkInfo(itemInfo.resPath)
                                if (info != null) itemInfo.mDrawableBytes = ImageUtils.drawable2Bytes(
                                    info.icon
                                )
                            } else {
                                // Without a local copy the row keeps the cloud size, which
                                // onItemChildClick compares with free space before downloading.
                                itemInfo.resSize = item.fileSize
                            }
                        }
                        mDataList.add(itemInfo)
                    }
                    // Posted once after all entries, so the list appears in a single update.
                    sendMessage(mDataList)
                }
            }
        } catch (e: Exception) {
            sendMessage(mDataList)
        }
    }

    override fun responseResult(url: String) {
        // The URL is for the row at mPosition, which onItemChildClick set before requesting it.
        mUrl = url
        val downloadTask = createDownloadTask(mUrl!!, mPosition)
        mDownloadTask = downloadTask.start()
    }

    override fun showProgressDialog() {
        // Dismissing first restarts the dialog when it is already showing, so repeated loads leave
        // one dialog.
        if (mBasePopupView!!.isShow) {
            mBasePopupView!!.dismiss()
        }
        mBasePopupView!!.show()
    }

    override fun hideProgressDialog() {
        mBasePopupView!!.dismiss()
    }

    /**
     * Posting an empty list rather than mDataList shows the empty view even if local rows were
     * collected.
     */
    override fun onError(result: String?) {
        LogUtils.e("bugp", "加载异常$result")
        sendMessage(ArrayList())
        hideProgressDialog()
    }

    /**
     * Reloads when the login state no longer matches the last load and no earlier load is still
     * running. A local-only load is redone
     * after login. A cloud load is redone as local once logged out, but only after loadData has
     * run once.
     */
    override fun onResume() {
        super.onResume()
        // A running scan or merge is still appending to mDataList; starting another load now would
        // clear and refill the same list at the same time.
        if (mThread?.isAlive == true) return
        if (CloudDiskSPGlobalUtils.isCloudDiskLogin() && mIsLastLogin) {
            // Cleared before loadData; the local branch of loadData sets it back to true, the
            // cloud branch leaves it false.
            mIsLastLogin = false
            loadData()
        } else if (!CloudDiskSPGlobalUtils.isCloudDiskLogin() && !mIsLastLogin) {
            if (mIsFirstLoad) {
                loadData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mThread != null) {
            mThread!!.interrupt()
        }
        WeakRefHolder.INSTANCE.saveData("8", "")
        // Drops queued list results and receiver row updates, so none reach the adapter or binding
        // after the view is gone.
        mUpDateViewHandler.removeCallbacksAndMessages(null)
        // Unregisters the receiver registered in initData; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        requireActivity().unregisterReceiver(mBroadcastReceiver)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_install -> {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong("未连接网络")
                    return
                }
            }
            R.id.tv_backup_apk_manager -> {
                //暂停下载
                FileDownloader.getImpl().pauseAll()
                if (!NetworkUtils.isConnected() && CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                    ToastUtils.showShort("未连接网络,请检查网络")
                    return
                }
                val intent = Intent(requireActivity(), BackupApkManagerActivity::class.java)
                // The current rows reach the manager screen as a sticky EventBus event, which a
                // subscriber that registers after this post still receives; the result comes back
                // in onActivityResult under REQUEST_CODE.
                EventBus.getDefault().postSticky(EventBusBean(1, mDataList))
                startActivityForResult(intent, REQUEST_CODE)
            }
        }
    }

    //判断是否安装了某个应用
    private fun isAppInstalled(pkgName: String): Boolean {
        // Scans the full installed-package list on every call, so a folder of N APK files makes N
        // such queries.
        val packageManager = requireActivity().packageManager
        val packageInfoList = packageManager.getInstalledPackages(0)
        for (i in packageInfoList.indices) {
            val pn = packageInfoList[i].packageName
            if (pn == pkgName) {
                return true
            }
        }
        return false
    }

    @SuppressLint("HandlerLeak")
    inner class UpDateViewHandler(fragment: Fragment) : Handler() {
        private var mFragment: Fragment? = fragment
        /**
         * handleMessage reads the fragment through this reference each time; a cleared reference
         * makes it return without touching the adapter.
         */
        private var mWeakReference: WeakReference<Fragment?> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mFragment = mWeakReference.get()
            if (mFragment == null) { //如果能自己弄明白WeakReference的含义就能很容易理解了.
                return
            }
            when (msg.what) {
                16 -> {
                    // The cast is unchecked; sendMessage and onActivityResult, the two senders of
                    // what 16 here, both pass an ArrayList of ResourceListBean.
                    val dataList = msg.obj as ArrayList<FileBean.ResourceListBean>
                    mApkAdapter.setList(dataList)
                    if (dataList.isEmpty()) {
                        mApkAdapter.setEmptyView(
                            loadEmptyView(
                                dataList
                            )
                        )
                    }
                    mBinding!!.tvBackupApkManager.visibility =
                        if (mApkAdapter.data.isEmpty()) View.GONE else View.VISIBLE
                    hideProgressDialog()
                }
            }
        }

    }

    /**
     * Rows are matched by the installed app's label against resName, a removed package by the
     * row's pkgName. Added sets the row to
     * installed (0) and refreshes its package and icon; removed sets it to 1. A replaced package
     * only re-sets the row unchanged.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The lookup runs on a new thread because it queries the package manager; the row change
        // is then posted to mUpDateViewHandler.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // With no rows there is nothing to match, so the broadcast is ignored.
                if (!mApkAdapter.data.isEmpty()) {
                    thread {
                        val data = intent.data
                        // The filter accepts only the package scheme, so the scheme-specific part
                        // is the package name.
                        val packageName = data!!.schemeSpecificPart
                        // Null once the package is gone, as after removal; the row lookup below
                        // then falls back to pkgName.
                        val appInfo = AppUtils.getAppInfo(packageName)
                        mUpDateViewHandler.post {
                            val i =
                                mApkAdapter.data.indexOfFirst { s -> if (appInfo == null) s.pkgName == packageName else s.resName == appInfo.name }
                            if (i != -1) {
                                val action = intent.action
                                if (action == "android.intent.action.PACKAGE_ADDED") {
                                    LogUtils.e("安装成功:$packageName")
                                    mApkAdapter.data[i].apkState = 0
                                    mApkAdapter.data[i].pkgName = packageName
                                    mApkAdapter.data[i].mDrawableBytes =
                                        ImageUtils.drawable2Bytes(
                                            appInfo!!.icon
                                        )
                                } else if (action == "android.intent.action.PACKAGE_REMOVED") {
                                    mApkAdapter.data[i].apkState = 1
                                }
                                mApkAdapter.setData(i, mApkAdapter.data[i])
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("Exception:$e")
            }
        }
    }

    private fun registerBroadCastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        // Package broadcasts carry the package name in a package: URI, so without this scheme the
        // filter would match none of them.
        intentFilter.addDataScheme("package")
        requireActivity().registerReceiver(mBroadcastReceiver, intentFilter)
    }

    /**
     * Handles taps on a row's checkbox or state view. Any exception here, such as a non-numeric
     * resSize or an out-of-range position, ends in a failure toast.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mPosition = position
        try {
            mItemInfo = mApkAdapter.data[position]
            when (view.id) {
                R.id.cb_selected -> {
                    // The checkbox flag is cleared for installed rows (0) and set for states 1 and
                    // 2; other states leave it as it was.
                    when (mItemInfo.apkState) {
                        0 -> mItemInfo.isAppInstalled = false
                        1, 2 -> mItemInfo.isAppInstalled = true
                    }
                    mApkAdapter.setData(position, mItemInfo)
                }
                R.id.tv_apk_state -> {
                    // State 1 is a local, uninstalled APK whose resPath points at the file, so the
                    // system installer is started directly.
                    if (mItemInfo.apkState == 1) {
                        //安装APP
                        AppUtils.installApp(mItemInfo.resPath)
                    } else {
                        // Every other state first compares the row's cloud size with free space;
                        // e.g. resSize "52428800" against 41943040 usable bytes shows the clean-up
                        // dialog and stops.
                        val usableSpace = File(Constanst.getStorageMPath(requireActivity(), true)).usableSpace
                        if (mItemInfo.resSize != null && mItemInfo.resSize!!.toLong() >= usableSpace) {
                            //SD卡可用空间不足,请先清理SD卡空间
                            DialogUtils.showSingleButtonDialog(
                                requireActivity(),
                                getString(R.string.sd_card_clean_remind),
                                null,
                                "好的"
                            )
                            return
                        }
                        // 2 requests a URL, and responseResult(url) starts the download; the
                        // listener then moves the row through 5 (pending) and 4 (progress) to 1 on
                        // completion, or to 3 on pause. 3 restarts, 5 goes back to 2 with its task
                        // paused, and any other state pauses the task in typeId, doing nothing
                        // when typeId is null.
                        when (mItemInfo.apkState) {
                            2 -> {
                                if (!NetworkUtils.isConnected()) {
                                    ToastUtils.showShort("未连接网络,请检查网络")
                                    return
                                }
                                // A row without an id sends no request.
                                if (mItemInfo.id != null) presenter!!.getFileDownloadUrl(
                                    mItemInfo.id!!
                                )
                            }
                            // paused stored the task URL in resPath, so a new task is created for
                            // the same URL and the same row position.
                            3 -> if (mItemInfo.resPath != null) {
                                val task = createDownloadTask(mItemInfo.resPath!!, position)
                                mDownloadTask = task.start()
                            }
                            5 -> {
                                // Set to 2 before the pause call so the row shows its downloadable
                                // state at once.
                                mItemInfo.apkState = 2
                                mApkAdapter.setData(position, mItemInfo)
                                mItemInfo.typeId?.let {
                                    FileDownloader.getImpl()
                                        .pause(it.toInt())
                                    LogUtils.e("bugp", "mDownloadTaskID===1" + it.toInt())
                                }
                            }
                            else -> {
                                mItemInfo.typeId?.let {
                                    FileDownloader.getImpl()
                                        .pause(it.toInt())
                                    LogUtils.e("bugp", "mDownloadTaskID===2" + it.toInt())
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("操作失败")
        }
    }

    /**
     * Builds mDataList from the two local backup folders only, and posts it on every path,
     * including after an exception, so the handler can close the progress dialog.
     */
    private fun loadPhoneSdCardApkData() {
        try {
            val fileArray =
                mSdCardBackupApkFile!!.listFiles()
            val myBackupFolderFiles =
                mSdCardMyBackupFolderApkFile!!.listFiles()
            // With both folders missing or empty, the cleared list is posted so the empty view
            // appears.
            if (myBackupFolderFiles.isNullOrEmpty() && fileArray.isNullOrEmpty()) {
                sendMessage(mDataList)
                return
            }
            if (myBackupFolderFiles != null && myBackupFolderFiles.isNotEmpty()) {
                for (file in myBackupFolderFiles) {
                    if (file.name.endsWith(".apk")) {
                        //解析Apk文件
                        val itemInfo = FileBean.ResourceListBean()
                        val apkInfo = AppUtils.getApkInfo(file)
                        if (apkInfo != null) {
                            val packageName = apkInfo.packageName
                            itemInfo.apkState = if (isAppInstalled(packageName)) {
                                0
                            } else {
                                1
                            }
                            itemInfo.resPath = file.absolutePath
                            itemInfo.pkgName = apkInfo.packageName
                            itemInfo.mDrawableBytes = ImageUtils.drawable2Bytes(
                                apkInfo.icon
                            )
                            itemInfo.resName = file.name.substring(0, file.name.lastIndexOf("."))
                            mDataList.add(itemInfo)
                        }
                    }
                }
            }
            if (fileArray != null && fileArray.isNotEmpty()) {
                for (file in fileArray) {
                    // Files here are not filtered by the .apk suffix; any file AppUtils cannot
                    // parse as an APK is skipped by the continue below.
                    val itemInfo = FileBean.ResourceListBean()
                    //解析Apk文件
                    val apkInfo = AppUtils.getApkInfo(file) ?: continue
                    val packageName = apkInfo.packageName
                    itemInfo.apkState = if (isAppInstalled(packageName)) {
                        0
                    } else {
                        1
                    }
                    itemInfo.resPath = file.absolutePath
                    itemInfo.pkgName = apkInfo.packageName
                    itemInfo.mDrawableBytes = ImageUtils.drawable2Bytes(
                        apkInfo.icon
                    )
                    itemInfo.resName = file.name.substring(0, file.name.lastIndexOf("."))
                    // Same-named APKs from this subfolder replace rows from the parent folder.
                    val indexOfFirst =
                        mDataList.indexOfFirst { s -> s.resName == itemInfo.resName }
                    if (indexOfFirst != -1) {
                        mDataList.removeAt(indexOfFirst)
                    }
                    mDataList.add(itemInfo)
                }
            }
            sendMessage(mDataList)
        } catch (e: Exception) {
            e.printStackTrace()
            sendMessage(mDataList)
        }
    }

    /**
     * Every list result uses what 16, the only code UpDateViewHandler handles; the list object
     * itself is passed.
     */
    private fun sendMessage(list: ArrayList<FileBean.ResourceListBean>) {
        val message = mUpDateViewHandler.obtainMessage()
        message.what = 16
        message.obj = list
        mUpDateViewHandler.sendMessage(message)
    }

    /**
     * Builds a task that saves into mDefaultSavePath as a directory, reports progress at most
     * every 500 ms, retries three times and re-downloads even if the file exists. The row position
     * is the tag, and each callback updates whatever row sits at that position when it fires.
     */
    private fun createDownloadTask(url: String, position: Int): BaseDownloadTask {
        return FileDownloader.getImpl().create(url)
            .setPath(mDefaultSavePath, true)
            .setCallbackProgressMinInterval(500)
            .setForceReDownload(true)
            .setAutoRetryTimes(3)
            .setTag(position)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    LogUtils.e("bugp", "pending===" + task.id)
                    mApkAdapter.data[task.tag as Int].apkState = 5
                    // typeId keeps the FileDownloader task id so a later tap can pause this task.
                    mApkAdapter.data[task.tag as Int].typeId = task.id.toString()
                    mApkAdapter.data[task.tag as Int].resPath = task.url
                    mApkAdapter.setData(
                        task.tag as Int,
                        mApkAdapter.data[task.tag as Int]
                    )
                }

                override fun connected(
                    task: BaseDownloadTask?,
                    etag: String?,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                    super.connected(task, etag, isContinue, soFarBytes, totalBytes)
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // Example: 2500000 of 10000000 bytes gives 25, shown as "25%".
                    val progress = (soFarBytes.toFloat() / totalBytes * 100).toInt()
                    mApkAdapter.data[task.tag as Int].downLoadStatus = progress.toString() + "%"
                    mApkAdapter.data[task.tag as Int].apkState = 4
                    mApkAdapter.data[task.tag as Int].resPath = task.url
                    mApkAdapter.data[task.tag as Int].typeId = task.id.toString()
                    mApkAdapter.setData(
                        task.tag as Int,
                        mApkAdapter.data[task.tag as Int]
                    )
                }

                override fun completed(task: BaseDownloadTask) {
                    // The downloaded file is renamed after the row, e.g. resName "Foo" becomes
                    // Foo.apk in the same folder, and resPath is rebuilt to match so a tap on
                    // state 1 installs it.
                    FileUtils2.rename(
                        task.targetFilePath,
                        mApkAdapter.data[task.tag as Int].resName + ".apk"
                    )
                    mApkAdapter.data[task.tag as Int].apkState = 1
                    mApkAdapter.data[task.tag as Int].resPath = File(task.targetFilePath).parent
                        .toString() + File.separator + mApkAdapter.data[task.tag as Int].resName + ".apk"
                    mApkAdapter.setData(
                        task.tag as Int,
                        mApkAdapter.data[task.tag as Int]
                    )
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    mApkAdapter.data[task.tag as Int].apkState = 3
                    mApkAdapter.data[task.tag as Int].resPath = task.url
                    mApkAdapter.data[task.tag as Int].typeId = task.id.toString()
                    mApkAdapter.setData(
                        task.tag as Int,
                        mApkAdapter.data[task.tag as Int]
                    )
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {}
                override fun warn(task: BaseDownloadTask) {
                    LogUtils.e("bugp", "warn$task")
                }

                override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {}
            })
    }

    /**
     * Applies deletions from the manager screen when it returns with DEL_STATE true; the deleted
     * rows are read from WeakRefHolder and removed from the adapter by resName.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                if (data.getBooleanExtra(DEL_STATE, false)) {
                    val mSelectDataList =
                        WeakRefHolder.INSTANCE.getData("7") as ArrayList<FileBean.ResourceListBean>
                    if (mSelectDataList.isNotEmpty()) {
                        //删除
                        for (resBean in mSelectDataList) {
                            if (mApkAdapter.data.isNotEmpty()) {
                                val indexOfFirst = mApkAdapter.data.indexOfFirst { s -> s.resName == resBean.resName}
                                if (indexOfFirst != -1) {
                                    mApkAdapter.data.removeAt(indexOfFirst)
                                    mApkAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
                // When no rows are left, an empty list is posted so the handler shows the empty
                // view and hides the manager button.
                if (mApkAdapter.data.isEmpty()) {
                    mDataList.clear()
                    val message = mUpDateViewHandler.obtainMessage()
                    message.what = 16
                    message.obj = mDataList
                    mUpDateViewHandler.sendMessage(message)
                }
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult for the manager screen; DEL_STATE names the
         * boolean extra it returns.
         */
        const val REQUEST_CODE = 1
        const val DEL_STATE = "delState"
        const val ITEM_INFO = "itemInfo"
    }
}
