/*
 * Shows the backup archives of one backup type held on the current cloud disk (BAI_DU_DISK,
 * HE_CAI_DISK or TIAN_YI_DISK), plus an optional local backup file, and lets the user restore one
 * archive or select several to delete. initView reads the intent extras. initData then loads
 * either the local entity or the cloud listing through the presenter, which answers via
 * responseResult: -1 carries the listing, -2 a finished delete and -3 a download URL.
 * setHistoryData turns the listing into header and data rows, and upDateView hands them to the
 * adapter. Restore and delete run when broadcasts with the recover and delete actions arrive.
 * Those handlers read the shared mPosition, mItemMap and mChangeStatus, and leaving the screen
 * reports result code 2400 or 2600.
 */
package com.ralnorio.simbackup.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.JsonArray
import com.gyf.immersionbar.ImmersionBar
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.CloudBackupDataAdapter
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.CloudBackupAndRecoverContract
import com.ralnorio.simbackup.databinding.ActivityCloudBackupManagerBinding
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.entity.CloudBackupItemEntity
import com.ralnorio.simbackup.presenter.CloudBackupAndRecoverPresenter
import com.ralnorio.simbackup.utils.Convert2Util
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.widget.EmptyLayoutView
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils
import com.cyberia.baiducloud.bean.FileListModel
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.tianyicloud.bean.FolderAndFileListBean
import com.cyberia.tianyicloud.http.RetrofitManager
import java.io.File

class CloudBackupManagerActivity:
    BaseMvpActivity<ActivityCloudBackupManagerBinding,CloudBackupManagerActivity,CloudBackupAndRecoverPresenter>(),
    CloudBackupAndRecoverContract.IView, OnItemClickListener, View.OnClickListener {
    
    /**
     * Intent extra keys read in initView. BACKUP_DATA_INFO and ITEM_SUPER_CARD carry
     * ApplicationEntity parcelables; the others carry strings.
     */
    companion object {
        const val CLOUD_FOLDER_ID = "CLOUD_FOLDER_ID"
        const val BACKUP_DATA_INFO = "backupDataInfo"
        const val ITEM_SUPER_CARD = "itemRalnoRio"
        const val DISK_NAME = "diskName"
        const val CLOUD_BACKUP_PATH_TYPE = "CLOUD_BACKUP_PATH_TYPE"
    }

    /**
     * Read from the "USER_ID" extra and passed on unchanged to CloudRecoverActivity in
     * openActivity.
     */
    private var userId: String? = null
    private var mDiskName:String? = null
    /**
     * Taken from the "CLOUD_TYPE_NAME" extra, -1 when absent. It chooses mBackupType and the
     * dialog texts, and is sent on as "backupType" to the recover screen.
     */
    private var mActionCode = 0
    /**
     * Stays 0 when mActionCode matches none of the four actions in initView; it is copied into
     * every row's backupCloudType and header.
     */
    private var mBackupType = 0
    private var mCurrentFolderId:String? = null
    private var mItemInfo:ApplicationEntity? = null
    private var mCloudTypName:String? = null
    private var mCloudBackupPathType:String? = null
    private var mTitle:String? = null
    /**
     * The local backup entity. When set, the list starts with the local section and delete titles
     * mention it. The delete methods set it to null once a local file is removed.
     */
    private var mItemRalnoRio:ApplicationEntity? = null
    private var mAdapter = CloudBackupDataAdapter()
    /**
     * Rows in display order: a header row (null dataBean) is followed by its data rows, so index 0
     * is always a header whenever the list is non-empty.
     */
    private val mItemList = ArrayList<CloudBackupItemEntity>()
    /**
     * Batch of ids built by deleteHeCaiHistoryData for one HE_CAI_DISK delete request; it is
     * cleared at the start of each batch.
     */
    private var mHeCaiHistoryData = ArrayList<MergeFolderAndFileBean>()
    /**
     * Index into mItemList of the chosen data row. 1 is the first data row after the leading
     * header, which is why back, manage and delete reset it to 1.
     */
    private var mPosition = 1
    /**
     * True while the screen is in management (multi-select delete) mode; toggled only by
     * changeView.
     */
    private var mChangeStatus = false
    /**
     * Rows picked for deletion in management mode, keyed by dataBean.fileId. The value is the
     * row's path, or "" when it has none; a value containing "/storage/" marks a local file.
     */
    private var mItemMap:MutableMap<Any,Any> = HashMap()
    /**
     * Number of rows selected in management mode; the recover button shows as selected only while
     * it is above 0.
     */
    private var mCurrentSelCount = 0
    /**
     * Raw listing items appended on every -1 response. The delete methods read only whether it is
     * empty, to tell a screen that has a cloud listing from one that does not.
     */
    private var mMultipleDataList = ArrayList<Any>()
    //判断是否进行数据恢复操作
    private var mIsRecoverData = false
    //判断是否删除数据
    private var isSelectedData = false
    //是否相等
    private var mHasBackup  = false
    //是否删除完毕
    private var mIsDeleteComplete = false

    /**
     * Handles the two app-internal actions. RECOVER_DATA asks the current disk for the download
     * URL of the row at mPosition, and the -3 response then opens the recover screen.
     * DELETE_BACKUP_DATA removes the rows in mItemMap.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if ("com.supersim.cardbackup.intent.RECOVER_DATA" == action) {
                // Raised so that onError reports a failed download-URL request as a network error
                // rather than clearing the list.
                mIsRecoverData = true
                if (mLoadingPopupView.isShow) {
                    mLoadingPopupView.dismiss()
                }
                mLoadingPopupView.setTitle("正在加载中...")
                mLoadingPopupView.show()
                when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                    // BAI_DU_DISK and TIAN_YI_DISK expect numeric file ids, so fileId is parsed
                    // with toLong; HE_CAI_DISK takes the id string as is.
                    Constanst.BAI_DU_DISK -> presenter!!.getBaiDuFileDownloadUrl(mItemList[mPosition].dataBean.fileId.toLong())
                    Constanst.HE_CAI_DISK -> presenter!!.getHeCaiFileDownloadUrl(mItemList[mPosition].dataBean.fileId)
                    Constanst.TIAN_YI_DISK -> presenter!!.getTianYiFileDownloadUrl(mItemList[mPosition].dataBean.fileId.toLong())
                    else -> {}
                }

            } else if ("com.supersim.cardbackup.intent.DELETE_BACKUP_DATA" == action) {
                mLoadingPopupView.setTitle("正在删除中...")
                // Resetting mPosition to 1 makes later result and delete logic point at the first
                // data row. isSelectedData lets setResult report the delete. mIsDeleteComplete is
                // consumed later by hideProgressDialog or onError.
                mCurrentSelCount = 0
                mPosition = 1
                isSelectedData = true
                mIsDeleteComplete = true
                // Online and logged in, each disk has its own delete routine. Otherwise the local
                // file can be removed only when the list holds just the local header and its
                // single row (size at most 2).
                if (NetworkUtils.isConnected() && CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                    when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                        Constanst.BAI_DU_DISK -> deleteBaiDuHistoryData()
                        Constanst.HE_CAI_DISK -> deleteHeCaiHistoryData()
                        Constanst.TIAN_YI_DISK -> deleteTianYiHistoryData()
                        else -> { }
                    }
                } else if (mItemRalnoRio != null && mItemList.size <= 2) {
                    // mPosition was just set to 1, so this deletes the path of the single local
                    // row that loadOfflineRalnoRioData placed at index 1.
                    FileUtils.delete(this@CloudBackupManagerActivity, File(mItemList[mPosition].dataBean.path))
                    if (mItemList.isNotEmpty()) {
                        mItemList.clear()
                    }
                    upDateView()
                } else if (mItemRalnoRio != null && mItemList.size > 2 || mItemRalnoRio == null) {
                    // Offline with cloud rows present, or with no local entity, nothing is deleted
                    // and a failure toast is shown.
                    mCurrentSelCount = 1
                    ToastUtils.showLongToast(getString(R.string.delete_file_fial))
                }
            }
        }
    }

    override fun createPresenter(): CloudBackupAndRecoverPresenter = CloudBackupAndRecoverPresenter()

    override fun onRetry(any: Any?, uploadPath: Array<String>, type: Int) {

    }

    /**
     * Dispatches presenter callbacks by type code. A null listing for -1 becomes an empty list, so
     * setHistoryData still rebuilds and shows the empty view.
     */
    override fun responseResult(any: Any?, type: Int) {
        when(type){
            -1 -> setHistoryData(any?: emptyList<Any>())
            -2 -> {
                // After a HE_CAI_DISK delete the list is simply reloaded. TIAN_YI_DISK goes on deleting one
                // file per round trip.
                when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                    Constanst.HE_CAI_DISK -> loadHistoryData()
                    Constanst.TIAN_YI_DISK -> deleteTianYiHistoryData()
                    else -> { }
                }

            }
            -3 -> openActivity(any.toString())
            else -> {}
        }
    }

    override fun showProgressDialog() { }

    /**
     * mIsDeleteComplete is raised by the delete broadcast and consumed once here. For BAI_DU_DISK the
     * list is reloaded 2000 ms after the delete request ends. For other cases the loader stays up
     * for 500 ms before closing.
     */
    override fun hideProgressDialog() {
        if (mIsDeleteComplete) {
            mIsDeleteComplete = false
            when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                Constanst.BAI_DU_DISK -> {
                    Handler().postDelayed({
                        if (mLoadingPopupView.isShow) {
                            mLoadingPopupView.dismiss()
                        }
                        loadHistoryData()
                    }, 2000)
                }
                Constanst.HE_CAI_DISK -> {
                    if (mLoadingPopupView.isShow) {
                        mLoadingPopupView.dismiss()
                    }
                }
                else -> {}
            }
        } else {
            if (mLoadingPopupView.isShow) {
                mLoadingPopupView.delayDismiss(500)
            }
        }
    }

    /**
     * The flags are checked in order, recover first, then delete. Only a plain load failure clears
     * the list and shows the empty view; each flag is reset after it is used.
     */
    override fun onError(result: String) {
        if (mIsRecoverData) {
            mIsRecoverData = false
            ToastUtils.showLongToast(getString(R.string.not_net_work))
        } else if (mIsDeleteComplete) {
            mIsDeleteComplete = false
            ToastUtils.showLongToast(getString(R.string.delete_file_fial))
        } else {
            if (mItemList.isNotEmpty()) {
                mItemList.clear()
            }
            upDateView()
        }
        if (mLoadingPopupView.isShow) {
            mLoadingPopupView.dismiss()
        }
    }

    override fun ImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun getLayoutId(): Int = R.layout.activity_cloud_backup_manager

    /**
     * Reads the launch extras, picks the backup type and fills the titles. When a BACKUP_DATA_INFO
     * entity is passed, its type name, title, folder id and folder path override the values taken
     * from the extras.
     */
    override fun initView() {
        mItemInfo = intent.getParcelableExtra<ApplicationEntity>(BACKUP_DATA_INFO)
        mItemRalnoRio = intent.getParcelableExtra<ApplicationEntity>(ITEM_SUPER_CARD)
        mHasBackup = intent.getBooleanExtra("isEquals", false)
        userId = intent.getStringExtra("USER_ID")
        // Example: NOTES_ACTION sets mBackupType to CloudBackupItemEntity.NOTES and the type name
        // "笔记", giving the header text "请选择需要恢复的备份笔记".
        mActionCode = intent.getIntExtra("CLOUD_TYPE_NAME", -1)
        mDiskName = intent.getStringExtra(DISK_NAME).plus("备份")
        mCurrentFolderId = intent.getStringExtra(CLOUD_FOLDER_ID)
        mCloudBackupPathType = intent.getStringExtra(CLOUD_BACKUP_PATH_TYPE)
        // mActionCode NOTES_ACTION, CALENDAR_ACTION, OTHER_TYPE_ACTION and SAFEBOX_ACTION map to
        // backup types NOTES, CALENDAR, OTHER and SAFEBOX. OTHER_TYPE_ACTION leaves mCloudTypName
        // unset.
        when (mActionCode) {
            Constanst.NOTES_ACTION -> {
                mBackupType = CloudBackupItemEntity.NOTES
                mCloudTypName = "笔记"
            }
            Constanst.CALENDAR_ACTION -> {
                mBackupType = CloudBackupItemEntity.CALENDAR
                mCloudTypName = "日历"
            }
            Constanst.OTHER_TYPE_ACTION -> {
                mBackupType = CloudBackupItemEntity.OTHER
            }
            Constanst.SAFEBOX_ACTION -> {
                mBackupType = CloudBackupItemEntity.SAFEBOX
                mCloudTypName = "保险箱"
            }
            else -> {}
        }
        // Without an entity the title is built from mCloudTypName. With OTHER_TYPE_ACTION that
        // name is still null at this point, and String.format renders it as "null".
        if (mItemInfo == null) {
            mTitle = String.format("历史备份%s", mCloudTypName)
        } else {
            mCloudTypName = mItemInfo!!.backupTypeName
            mTitle = mItemInfo!!.backupTypeTitle
            mCurrentFolderId = mItemInfo!!.currFolderId
            mBinding!!.btnRecover.text = "确定"
            mCloudBackupPathType = mItemInfo!!.folderPath
        }
        mBinding!!.tvHeadTitle.text = String.format("请选择需要恢复的备份%s", mCloudTypName)
        mBinding!!.layoutToolbar.tvTitle.text = mTitle
        mBinding!!.layoutToolbar.ivInstallApk.text = "管理"
    }

    /**
     * Picks the data source. Offline, it shows local data or the empty view. Online but not logged
     * in to a cloud disk, it shows the local entity. Logged in, it shows the loader and requests
     * the cloud listing, and responseResult -1 or onError closes the loader.
     */
    override fun initData() {
        mBinding!!.rcvCloudChange.adapter = mAdapter
        // The offline branch reads mItemInfo with !!, so reaching it requires that the
        // BACKUP_DATA_INFO extra was supplied.
        if (!NetworkUtils.isConnected()) {
            val name = mItemInfo!!.name
            // Entities whose name matches one of the three super-card strings never show a local
            // row offline; only the empty view is set.
            if (name == getString(R.string.super_card_notes) || name == getString(R.string.super_card_calendar) || name == getString(
                    R.string.super_card_safebox
                )
            ) {
                upDateView()
                return
            }
            if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.BAI_DU_DISK) {
                if (!TextUtils.isEmpty(mItemInfo!!.backupAbsoluteFile)) {
                    loadSdCardBackupData()
                } else {
                    upDateView()
                }
            } else if (mCurrentFolderId == "0L") {
                if (!TextUtils.isEmpty(mItemInfo!!.backupAbsoluteFile)) {
                    loadSdCardBackupData()
                } else {
                    upDateView()
                }
            } else {
                upDateView()
            }
        } else if (!CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
            // loadSdCardBackupData shows the network error view instead when no mItemInfo was
            // passed.
            loadSdCardBackupData()
        } else {
            // An already visible loader is dismissed first so that show() starts again with the
            // new title.
            mLoadingPopupView.setTitle("正在加载...")
            if (mLoadingPopupView.isShow) {
                mLoadingPopupView.dismiss()
            }
            mLoadingPopupView.show()
            loadHistoryData()
        }
    }

    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
        mBinding!!.layoutToolbar.ivInstallApk.setOnClickListener(this)
        mBinding!!.btnRecover.setOnClickListener(this)
        mAdapter.setOnItemClickListener(this)
        val filter = IntentFilter()
        filter.addAction("com.supersim.cardbackup.intent.RECOVER_DATA")
        filter.addAction("com.supersim.cardbackup.intent.DELETE_BACKUP_DATA")
        // RECEIVER_NOT_EXPORTED keeps the receiver from accepting broadcasts sent by other apps;
        // it is paired with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The retry callback reloads only when a connection exists. If no error view is produced, the
     * adapter keeps its current empty view.
     */
    private fun showNetWorkErrorView(){
        val netWorkErrorView = EmptyLayoutView.getNetWorkErrorView(this) {
            if (NetworkUtils.isConnected()) {
                loadHistoryData()
            }
        }
        if (netWorkErrorView != null) {
            mAdapter.setEmptyView(netWorkErrorView)
        }
    }

    /**
     * For TIAN_YI_DISK the folder id must parse as a Long. A null or non-numeric id throws here and is
     * only printed, so nothing is loaded.
     */
    private fun loadHistoryData(){
        try {
            when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                Constanst.BAI_DU_DISK -> presenter!!.getBaiDuHistoryData(mCloudBackupPathType)
                Constanst.HE_CAI_DISK -> presenter!!.getHeCaiHistoryData(mCurrentFolderId)
                Constanst.TIAN_YI_DISK -> presenter!!.getTianYiHistoryData(mCurrentFolderId!!.toLong())
                else -> {}
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The local backup is taken from mItemInfo, which later delete and result code read as
     * mItemRalnoRio.
     */
    private fun loadSdCardBackupData() {
        if (mItemInfo != null) {
            mItemRalnoRio = mItemInfo
            loadOfflineRalnoRioData()
        }  else {
            showNetWorkErrorView()
        }
    }

    /**
     * Cancels the pending requests of the current disk's client, so no response reaches this
     * finished screen. It then resets the static changeStatus to 1, because that value outlives
     * this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {
                com.cyberia.baiducloud.http.RetrofitManager.getInstance().disposableAll()
            }
            Constanst.HE_CAI_DISK -> {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().disposableAll()
            }
            Constanst.TIAN_YI_DISK -> {
                RetrofitManager.getInstance().disposableAll()
            }
            else -> {}
        }
        unregisterReceiver(mBroadcastReceiver)
        CloudBackupItemEntity.changeStatus = 1
    }

    /**
     * With neither entity, 2400 is set first and the method then falls through: it leaves
     * management mode if active, otherwise it finishes normally. With mItemInfo set and not
     * managing, setResult finishes without calling super.
     */
    override fun onBackPressed() {
        if (mItemInfo == null && mItemRalnoRio == null) {
            setAloneBackupResult()
        }
        if (!mChangeStatus && mItemInfo != null) {
            setResult()
        } else if (mChangeStatus) {
            upDateView()
            changeView()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Toggles management mode, mirrors it in the static CloudBackupItemEntity.changeStatus (2
     * managing, 1 normal) and returns the new mode. Entering it clears the selection count and
     * hides the title row and manage button.
     */
    private fun changeView(): Boolean {
        if (mChangeStatus) {
            mChangeStatus = false
            CloudBackupItemEntity.changeStatus = 1
            mBinding!!.btnRecover.setBackgroundResource(R.drawable.bg_recover_backup_bt)
            // && binds tighter than ||. For example, mItemInfo set with CALENDAR_ACTION still
            // yields "解密恢复", while mItemInfo set with NOTES_ACTION yields "确定".
            mBinding!!.btnRecover.text =
                if (mItemInfo == null && mActionCode == Constanst.NOTES_ACTION || mActionCode == Constanst.CALENDAR_ACTION || mActionCode == Constanst.SAFEBOX_ACTION
                ) "解密恢复" else "确定"
            mBinding!!.layoutToolbar.tvTitle.text = mTitle
            mBinding!!.tvHeadTitle.visibility = if (mItemList.isEmpty()) View.GONE else View.VISIBLE
            mBinding!!.layoutToolbar.ivInstallApk.visibility =
                if (mItemList.isEmpty()) View.GONE else View.VISIBLE
        } else {
            mChangeStatus = true
            CloudBackupItemEntity.changeStatus = 2
            mBinding!!.btnRecover.setBackgroundResource(R.drawable.sel_cloud_backup_btn)
            mCurrentSelCount = 0
            mBinding!!.btnRecover.text = ""
            mBinding!!.layoutToolbar.tvTitle.text = "备份管理"
            mBinding!!.tvHeadTitle.visibility = View.GONE
            mBinding!!.btnRecover.isSelected = false
            mBinding!!.layoutToolbar.ivInstallApk.visibility = View.GONE
        }
        // Header rows have no dataBean and are skipped. Entering the mode clears every selection;
        // leaving it selects only index 1, the first data row, which matches the mPosition = 1 set
        // by the callers.
        val size = mItemList.size
        var i = 0
        while (i < size) {
            if (mItemList[i].dataBean != null) {
                if (mChangeStatus) {
                    mItemList[i].dataBean.isSelect = false
                } else {
                    mItemList[i].dataBean.isSelect = i == 1
                }
            }
            i++
        }
        mAdapter.notifyDataSetChanged()
        return mChangeStatus
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Header rows have no dataBean and cannot be selected, so mPosition keeps the row last
        // tapped.
        if (mItemList[position].dataBean == null) {
            return
        }
        mPosition = position
        // In management mode a tap toggles the row. mItemMap gains or loses its fileId, so that
        // map and mCurrentSelCount stay in step with the isSelect flags.
        if (mChangeStatus) {
            if (mItemList[position].dataBean.isSelect) {
                if (mCurrentSelCount > 0) {
                    mCurrentSelCount--
                }
                // The count is floored at 0, so it cannot go negative even if it falls out of step
                // with the flags.
                mItemMap.remove(mItemList[position].dataBean.fileId)
            } else {
                mCurrentSelCount++
                mItemMap[mItemList[position].dataBean.fileId] =
                    if (mItemList[position].dataBean.path == null) "" else mItemList[position].dataBean.path
            }
            mItemList[position].dataBean.isSelect = !mItemList[position].dataBean.isSelect
            mBinding!!.btnRecover.isSelected = mCurrentSelCount > 0
            mAdapter.notifyDataSetChanged()
        } else {
            // Outside management mode selection is single: every other data row is cleared before
            // the tapped one is marked.
            for (bean in mItemList) {
                if (bean.dataBean == null) {
                    continue
                }
                if (bean.dataBean.isSelect) {
                    bean.dataBean.isSelect = false
                }
            }
            mItemList[position].dataBean.isSelect = true
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Splits the selected rows. Values containing "/storage/" are local files deleted on the spot.
     * Every other key becomes a MergeFolderAndFileBean id, and all of them are sent in one
     * presenter request, whose -2 response reloads the list. mItemMap is emptied at the end in
     * every case.
     */
    private fun deleteHeCaiHistoryData() {
        if (mHeCaiHistoryData.isNotEmpty()) {
            mHeCaiHistoryData.clear()
        }
        for (entry in mItemMap.entries) {
            val key = entry.key.toString()
            val value = entry.value.toString()
            // After deleting a local file with no cloud listing loaded, the list is cleared and
            // redrawn. With a listing loaded, the method starts over on the remaining map and
            // returns, so the batch is built by that inner call.
            if (!TextUtils.isEmpty(value) && value.contains("/storage/")) {
                FileUtils.delete(this, File(value))
                mItemMap.remove(key)
                mItemRalnoRio = null
                if (mMultipleDataList.isEmpty()) {
                    mItemList.clear()
                    upDateView()
                } else {
                    deleteHeCaiHistoryData()
                    return
                }
            } else {
                val bean = MergeFolderAndFileBean()
                bean.id = key
                mHeCaiHistoryData.add(bean)
            }
        }
        // When no cloud id was collected there is nothing to send, so the list is reloaded
        // directly.
        if (mHeCaiHistoryData.isEmpty()) {
            loadHistoryData()
        } else {
            if (mLoadingPopupView.isShow) {
                mLoadingPopupView.dismiss()
            }
            mLoadingPopupView.show()
            presenter!!.deleteHeCaiHistoryData(mHeCaiHistoryData)
        }
        if (mItemMap.isNotEmpty()) {
            mItemMap.clear()
        }
    }

    /**
     * Deletes one map entry per call. The -2 response calls this method again, so for a map
     * holding A and B the flow is: delete A, then delete B, then find the map empty and reload
     * after 1000 ms.
     */
    private fun deleteTianYiHistoryData() {
        var key:String? = null
        var value:String? = null
        val iterator: MutableIterator<MutableMap.MutableEntry<Any, Any>> = mItemMap.entries.iterator()
        // Only the first entry is read. With an empty map both key and value stay null, the
        // local-file branch is skipped, and the delayed reload runs.
        if (iterator.hasNext()) {
            val (key1, value1) = iterator.next()
            key = key1.toString()
            value = value1.toString()
        }
        // A local path is deleted directly and the method returns without a network call, either
        // redrawing the cleared list or recursing to the next entry.
        if (!TextUtils.isEmpty(value)) {
            if (value!!.contains("/storage/")) {
                FileUtils.delete(this, File(value))
                mItemMap.remove(key!!)
                mItemRalnoRio = null
                if (mMultipleDataList.isEmpty()) {
                    mItemList.clear()
                    upDateView()
                } else {
                    deleteTianYiHistoryData()
                }
                return
            }
        }
        if (!mLoadingPopupView.isShow) {
            mLoadingPopupView.show()
        }
        // The key is removed before the request, so the next call triggered by the -2 response
        // takes the following entry.
        if (mItemMap.isNotEmpty()) {
            mItemMap.remove(key!!)
            presenter!!.deleteTianYiHistoryData(key.toLong())
        } else {
            Handler().postDelayed({
                mLoadingPopupView.dismiss()
                loadHistoryData()
            }, 1000)
        }
    }

    /**
     * Unlike the other disks, BAI_DU_DISK deletes by path, so the map values (each row's
     * dataBean.path) go into the JsonArray rather than the file ids. hideProgressDialog reloads
     * 2000 ms after the request ends.
     */
    private fun deleteBaiDuHistoryData(){
        val array = JsonArray()
        val iterator: MutableIterator<MutableMap.MutableEntry<Any, Any>> = mItemMap.entries.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            val keyValue = key.toString()
            val valueValue = value.toString()
            if (!TextUtils.isEmpty(valueValue) && valueValue.contains("/storage/")) {
                FileUtils.delete(this, File(valueValue))
                mItemMap.remove(keyValue)
                mItemRalnoRio = null
                if (mMultipleDataList.isEmpty()) {
                    mItemList.clear()
                    upDateView()
                } else {
                    deleteBaiDuHistoryData()
                    return
                }
            } else {
                // Every value without "/storage/", including the "" stored for rows without a
                // path, is added to the batch.
                array.add(valueValue)
            }
        }
        // An empty batch means only local files were selected, so the list is reloaded without a
        // delete request.
        if (array.size() <= 0) {
            loadHistoryData()
        } else {
            if (mLoadingPopupView.isShow) {
                mLoadingPopupView.dismiss()
            }
            mLoadingPopupView.show()
            presenter!!.deleteBaiDuHistoryData(array)
        }
        if (mItemMap.isNotEmpty()) {
            mItemMap.clear()
        }
    }

    /**
     * Rebuilds mItemList from a listing whose element type depends on the current disk. Each
     * branch sorts newest first, keeps only ".zip" names and maps each item to a data row with a
     * millisecond createTime. The rows are then grouped under headers.
     */
    private fun setHistoryData(any: Any){
        // The cast is unchecked. The list is appended to mMultipleDataList, which is never cleared
        // here, so once any listing arrives the delete methods treat the screen as having cloud
        // data.
        mMultipleDataList.addAll((any as List<Any>))
        val beanList = any
        if (mItemList.isNotEmpty()) {
            mItemList.clear()
        }
        if (mAdapter.data.isNotEmpty()) {
            mAdapter.data.clear()
        }
        val tempList = ArrayList<CloudBackupItemEntity>()
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK -> {
                // newest first
                val sortedBeans = (beanList as List<FileListModel.ListBean>).sortedWith { o1, o2 -> o2.server_ctime.compareTo(o1.server_ctime) }
                for (bean in sortedBeans) {
                    if (bean.server_filename.endsWith(".json")) continue
                    if (!bean.server_filename.endsWith(".zip")) continue
                    val createTime = bean.server_ctime
                    val entity = CloudBackupItemEntity()
                    entity.backupCloudType = mBackupType
                    val dataBean = CloudBackupItemEntity.DataBean()
                    dataBean.backupContent = bean.server_filename
                    dataBean.fileSize = bean.size
                    dataBean.fileId = bean.fs_id.toString()
                    dataBean.isSelect = false
                    dataBean.path = bean.path
                    dataBean.fileName = bean.server_filename
                    // server_ctime is in seconds, so it is scaled to milliseconds. For example, 5
                    // becomes "5000".
                    dataBean.createTime = (createTime * 1000).toString()
                    entity.dataBean = dataBean
                    tempList.add(entity)
                }
            }
            Constanst.HE_CAI_DISK -> {
                // lastOpTime is compared as given for sorting, then converted to a date string and
                // parsed to milliseconds for createTime.
                val sortedBeans = (beanList as List<MergeFolderAndFileBean>).sortedWith { o1, o2 -> o2.lastOpTime.compareTo(o1.lastOpTime) }
                for (bean in sortedBeans) {
                    if (bean.name.endsWith(".json")) continue
                    if (!bean.name.endsWith(".zip")) continue
                    val entity = CloudBackupItemEntity()
                    entity.backupCloudType = mBackupType
                    val dataBean = CloudBackupItemEntity.DataBean()
                    dataBean.backupContent = bean.name
                    dataBean.fileSize = bean.size
                    dataBean.isSelect = false
                    dataBean.fileName = bean.name
                    dataBean.fileId = bean.id
                    val lastOpTime = bean.lastOpTime
                    dataBean.createTime =
                        TimeUtils.string2Millis(Convert2Util.convertDateToString(lastOpTime))
                            .toString()
                    entity.dataBean = dataBean
                    tempList.add(entity)
                }
            }
            Constanst.TIAN_YI_DISK -> {
                // Sorting compares createDate strings directly, so the order follows their text
                // order.
                val sortedBeans = (beanList as List<FolderAndFileListBean.ListFilesBean.FileListBean.FileBean>).sortedWith { o1, o2 ->
                    o2.createDate.compareTo(o1.createDate)
                }
                for (bean in sortedBeans) {
                    if (bean.name.endsWith(".json")) continue
                    if (!bean.name.endsWith(".zip")) continue
                    // strip the "(n)" suffix added for duplicate names
                    if (bean.name.contains("(") && bean.name.contains(")")) {
                        // Cuts from the first "(" through the first ")". For example,
                        // "backup(1).zip" has "(" at 6 and ")" at 8, giving "backup" + ".zip".
                        // This renames the listing bean itself.
                        val index = bean.name.indexOf("(")
                        val index1 = bean.name.indexOf(")")
                        bean.name = bean.name.substring(0, index)+bean.name.substring(index1+1)
                    }
                    val entity = CloudBackupItemEntity()
                    entity.backupCloudType = mBackupType
                    val dataBean = CloudBackupItemEntity.DataBean()
                    dataBean.backupContent = bean.name
                    dataBean.fileSize = bean.size
                    dataBean.isSelect = false
                    dataBean.fileName = bean.name
                    dataBean.fileId = bean.id.toString()
                    dataBean.createTime = TimeUtils.string2Millis(bean.createDate).toString()
                    entity.dataBean = dataBean
                    tempList.add(entity)
                }
            }
            else -> { }
        }
        // When both mItemInfo and mItemRalnoRio are set, the local super-card section comes first
        // and no "最新备份" row is built, so every cloud backup goes under the mDiskName header.
        // loadOfflineRalnoRioData already calls upDateView, and it is called again at the end of
        // this method.
        if (mItemInfo != null && mItemRalnoRio != null) {
            loadOfflineRalnoRioData()
        } else {
            // The newest archive goes alone under the "最新备份" header and is preselected unless the
            // screen is in management mode. For example, three zips become [最新备份, z1, 其他备份, z2,
            // z3], and mPosition 1 points at z1.
            if (tempList.isNotEmpty()) {
                var bean = CloudBackupItemEntity("最新备份", true, mBackupType)
                mItemList.add(bean)
                bean = tempList[0]
                val dataBean = bean.dataBean
                dataBean.isSelect = !mChangeStatus
                bean = CloudBackupItemEntity(dataBean, false, mBackupType)
                mItemList.add(bean)
                tempList.removeAt(0)
            }
        }
        // The second header reads "其他备份" without a local entity and mDiskName with one; it is
        // added only when archives remain.
        if (tempList.isNotEmpty()) {
            mItemList.add(
                CloudBackupItemEntity(
                    if (mItemRalnoRio == null) "其他备份" else mDiskName,
                    true,
                    mBackupType
                )
            )
        }
        mItemList.addAll(tempList)
        mBinding!!.btnRecover.isSelected = false
        upDateView()
    }

    /**
     * Unless mHasBackup was passed as true, mItemList is emptied before it reaches the adapter, so
     * the adapter is always given an empty list and shows the empty view.
     */
    private fun upDateView() {
        if (!mHasBackup) {
            mItemList.clear()
        }
        mAdapter.setList(mItemList)
        // The title row and manage button hide while empty or managing; the recover button hides
        // only while empty. The empty view is rebuilt on every call.
        mBinding!!.tvHeadTitle.visibility = if (mItemList.isEmpty() || mChangeStatus) View.GONE else View.VISIBLE
        mBinding!!.btnRecover.visibility = if (mItemList.isEmpty()) View.GONE else View.VISIBLE
        mBinding!!.layoutToolbar.ivInstallApk.visibility = if (mItemList.isEmpty() || mChangeStatus) View.GONE else View.VISIBLE
        mBinding!!.layoutToolbar.tvTitle.text = if (mChangeStatus) "备份管理" else mTitle
        val emptyView = EmptyLayoutView.getEmptyView(this, R.drawable.safebox_pic_empty, "无备份数据～")
        mAdapter.setEmptyView(emptyView!!)
    }

    /**
     * Reads the file name from the row at mPosition, so mPosition must still point at the row
     * whose URL was requested. The loader is closed before the recover screen opens.
     */
    private fun openActivity(url: String) {
        val intent = Intent(this@CloudBackupManagerActivity, CloudRecoverActivity::class.java)
        intent.putExtra( "downUrl", url)
        intent.putExtra( "fileName", mItemList[mPosition].dataBean.fileName)
        intent.putExtra("USER_ID", userId)
        intent.putExtra("backupType", mActionCode)
        if (mLoadingPopupView.isShow) {
            mLoadingPopupView.dismiss()
        }
        startActivity(intent)
    }

    /**
     * Appends the local section: a header followed by one data row built from mItemRalnoRio,
     * preselected unless managing. When it follows a cleared list, that row sits at index 1, which
     * the delete and result code rely on.
     */
    private fun loadOfflineRalnoRioData() {
        val bean = CloudBackupItemEntity("超级SIM卡备份", true, mBackupType)
        mItemList.add(bean)
        val entity = CloudBackupItemEntity()
        // Marks this row with backupCloudType 8 instead of mBackupType. No fileId is set on this
        // row.
        entity.backupCloudType = 8
        entity.setHeader(false)
        val dataBean = CloudBackupItemEntity.DataBean()
        dataBean.isSelect = !mChangeStatus
        dataBean.fileName = mItemRalnoRio!!.name
        dataBean.createTime = mItemRalnoRio!!.fileCreateTime
        dataBean.backupContent = mItemRalnoRio!!.dataCount.toString()
        dataBean.fileSize = mItemRalnoRio!!.fileSize.toLong()
        // The absolute local path is what the delete methods test for "/storage/" to tell local
        // files from cloud entries.
        dataBean.path = mItemRalnoRio!!.backupAbsoluteFile
        entity.dataBean = dataBean
        mItemList.add(entity)
        mBinding!!.btnRecover.isSelected = false
        upDateView()
    }

    /**
     * Result for the case without entities: "isDelete" reports whether a delete or recover was
     * started, and "folderPath" returns the cloud backup path type.
     */
    private fun setAloneBackupResult() {
        val intent = Intent()
        intent.putExtra("isDelete", isSelectedData)
        intent.putExtra("folderPath", mCloudBackupPathType)
        // 2400 is returned when the screen was opened with neither mItemInfo nor mItemRalnoRio.
        setResult(2400, intent)
    }

    /**
     * Reports 2600 only with mItemInfo set, outside management mode and after a recover or delete.
     * Both branches finish whenever mItemInfo is set and the screen is not managing.
     */
    private fun setResult() {
        if (mItemInfo != null && !mChangeStatus && isSelectedData) {
            val intent = Intent()
            // Uses row 1 when at most one header and one row remain, else mPosition. For example,
            // after deletes leave [header, z1], z1's time, count, size and id are copied back into
            // mItemInfo.
            if (mItemList.isNotEmpty()) {
                mItemInfo!!.fileCreateTime =
                    mItemList[if (mItemList.size <= 2) 1 else mPosition].dataBean.createTime
                mItemInfo!!.dataCount =
                    mItemList[if (mItemList.size <= 2) 1 else mPosition].dataBean.dataCount
                mItemInfo!!.fileSize =
                    mItemList[if (mItemList.size <= 2) 1 else mPosition].dataBean.fileSize.toString()
                mItemInfo!!.currFileId =
                    mItemList[if (mItemList.size <= 2) 1 else mPosition].dataBean.fileId
            }
            intent.putExtra("dataInfo", mItemInfo)
            // "isNull" carries true when rows remain, and "ralnoRioDataIsNull" carries whether the
            // local entity was removed.
            intent.putExtra("isNull", mItemList.isNotEmpty())
            intent.putExtra("ralnoRioDataIsNull", mItemRalnoRio == null)
            setResult(2600, intent)
            finish()
        } else {
            if (!mChangeStatus && mItemInfo != null) {
                finish()
            }
        }
    }

    /**
     * Toolbar back, the manage toggle and the recover/delete button. Back and manage reset
     * mPosition to 1 before acting.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                // In management mode back only leaves the mode: upDateView runs while
                // mChangeStatus is still true, then changeView switches back and reselects row 1.
                mPosition = 1
                if (mChangeStatus) {
                    upDateView()
                    changeView()
                } else {
                    if (mItemInfo == null && mItemRalnoRio == null) {
                        setAloneBackupResult()
                    } else {
                        setResult()
                    }
                    finish()
                }
            }

            // The toolbar button labelled "管理" enters or leaves management mode.
            R.id.ivInstallApk -> {
                mPosition = 1
                changeView()
            }

            R.id.btn_recover -> {
                // setResult runs first. With mItemInfo set and not managing, it returns 2600 and
                // finishes the activity, while the checks below still run in this same call.
                isSelectedData = true
                setResult()
                if (!mChangeStatus && mItemList.size > 0 && mPosition >= 1) {
                    if (!initSDCardPermission()) {
                        return
                    }
                    // A restore needs free space of at least 2.5 times the archive size. For
                    // example, a 40 MB archive needs 100 MB free; otherwise a dialog is shown and
                    // nothing else happens.
                    val systemAvailableSpace = FileUtils.getUsableSpace(this).toDouble()
                    if (systemAvailableSpace < mItemList[mPosition].dataBean.fileSize * 2.5) {
                        DialogUtils.showSingleButtonDialog(
                            this,
                            getString(R.string.sd_card_clean_remind),
                            null,
                            getString(R.string.all_right)
                        )
                        return
                    }
                }
                // The delete dialog texts come from the first matching case. The local row at
                // position 1 wins over the entity name, which wins over the three action codes;
                // with none matching, title and tips stay null.
                if (mChangeStatus && mCurrentSelCount > 0) {
                    var title:String? = null
                    var tips:String? = null
                    when {
                        mItemRalnoRio != null && mPosition == 1 -> {
                            title = "删除" + mItemRalnoRio!!.name + "备份"
                            tips = "此操作将删除" + mItemRalnoRio!!.name + "备份文件，确定删除？"
                        }
                        mItemInfo != null -> {
                            title = "删除" + mItemInfo!!.name + "云备份"
                            tips = "此操作将删除云端" + mItemInfo!!.name + "备份文件，确定删除？"
                        }
                        mActionCode == Constanst.NOTES_ACTION -> {
                            title = "删除超卡笔记云备份"
                            tips = "此操作将删除云端超卡笔记备份文件，确定删除？"
                        }
                        mActionCode == Constanst.CALENDAR_ACTION -> {
                            title = "删除超卡日历云备份"
                            tips = "此操作将删除云端超卡日历备份文件，确定删除？"
                        }
                        mActionCode == Constanst.SAFEBOX_ACTION -> {
                            title = "删除保险箱云备份"
                            tips = "此操作将删除云端保险箱备份文件，确定删除？"
                        }
                    }
                    DialogUtils.showCloudDelDialog(this, title, tips, "取消", "删除")
                } else {
                    // Outside management mode the recover dialog is given the row at mPosition,
                    // which single selection keeps on the last tapped data row.
                    if (!mChangeStatus && mItemList.size > 0) {
                        if (mPosition >= 1) {
                            DialogUtils.showCloudRecoverDialog(this, mActionCode, mItemList[mPosition])
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
