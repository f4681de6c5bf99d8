/*
 * Shows backed-up apps received through a sticky EventBus event, lets the user toggle rows, and
 * deletes the selected ones both locally and on whichever cloud disk is current. Each tap in
 * onItemClick updates the selection lists and, for BAI_DU_DISK or HE_CAI_DISK, a batch payload.
 * deleteFile consumes these on a worker thread, and the presenter reports back through
 * responseResult or onError. TIAN_YI_DISK is deleted one item at a time, with the worker blocking
 * on the volatile mIsDeletePending flag between requests. Leaving through back or the toolbar
 * hands the selected items and a deletion flag to the caller.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.BackupApkManagerAdapter
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.BackupApkManagerContract
import com.ralnorio.simbackup.databinding.ActivityBackupApkManagerBinding
import com.ralnorio.simbackup.entity.EventBusBean
import com.ralnorio.simbackup.presenter.BackupApkManagerPresenter
import com.ralnorio.simbackup.utils.WeakRefHolder
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils
import com.zg.lib_common.entity.FileBean
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean
import com.cyberia.tianyicloud.http.RetrofitManager
import java.io.File
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackupApkManagerActivity : BaseMvpActivity<ActivityBackupApkManagerBinding,BackupApkManagerActivity,BackupApkManagerPresenter> (),BackupApkManagerContract.IView,View.OnClickListener, OnItemClickListener {

    companion object {
        const val FILE_ID = "fileId"
        const val ITEM_DATA_LIST = "itemDataList"
    }

    var mAdapter = BackupApkManagerAdapter()
    var mDataList = ArrayList<FileBean.ResourceListBean>()
    /**
     * File paths of the selected rows, sent as one request when the current disk is BAI_DU_DISK.
     */
    var jsonArray = JsonArray()
    /**
     * Id-only beans for the selected rows, sent as one request when the current disk is
     * HE_CAI_DISK.
     */
    val mHeCaiListData = arrayListOf<MergeFolderAndFileBean>()
    /**
     * The current selection that deleteFile works through; deleteFile empties it once the loop has
     * finished.
     */
    var mSelectedDataList = ArrayList<FileBean.ResourceListBean>()
    /**
     * Set once a deletion starts, then reported to the caller as the delState extra.
     */
    private var isDelState = false
    /**
     * Volatile because responseResult and onError clear it on the main thread while the deleteFile
     * worker reads it in its wait loop.
     */
    @Volatile
    var mIsDeletePending = false
    /**
     * Collects every row the user selected and removes rows the user deselects. Nothing clears it
     * after a delete, so it is handed back to the caller in setResultData.
     */
    private var mResultDataList = arrayListOf<FileBean.ResourceListBean>()
    override fun getLayoutId(): Int  = com.ralnorio.simbackup.R.layout.activity_backup_apk_manager

    override fun initData() {
        EventBus.getDefault().register(this)
        mBinding!!.recyclerview.adapter = mAdapter
        // The same popup is shown by deleteFile and closed by responseResult, onError or the end
        // of the worker.
        mLoadingPopupView.setTitle("正在删除中...")
    }

    override fun initView() {
        (mBinding!!.recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding!!.layoutToolbar.tvTitle.text = "备份应用管理"
        mBinding!!.layoutToolbar.vDividing.visibility = View.VISIBLE
    }

    override fun createPresenter(): BackupApkManagerPresenter {
        return BackupApkManagerPresenter()
    }

    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
        mBinding!!.btnDelete.setOnClickListener(this)
        mAdapter.setOnItemClickListener(this)
    }

    /**
     * For BAI_DU_DISK and HE_CAI_DISK this ends the single batch request: it closes the popup and empties the
     * collected paths or ids. For TIAN_YI_DISK it only releases the worker thread waiting on
     * mIsDeletePending.
     */
    override fun responseResult() {
        LogUtils.e("bugp", "删除成功")
        when(CloudDiskSPGlobalUtils.getCurrentCloudDiskState()){
            Constanst.BAI_DU_DISK, Constanst.HE_CAI_DISK -> {
                mLoadingPopupView.dismiss()
                if (jsonArray.size() != 0) {
                    jsonArray = JsonArray()
                }
                if (mHeCaiListData.isNotEmpty()) {
                    mHeCaiListData.clear()
                }
                updateView()
            }
            // Ending the wait lets the deleteFile loop move on to the next selected item.
            Constanst.TIAN_YI_DISK -> mIsDeletePending = false

        }
    }

    override fun onError(result: String?) {
        ToastUtils.showLongToast(getString(R.string.delete_file_fial))
        // Clearing the flag also releases a TIAN_YI_DISK worker after a failed item, so the loop
        // continues rather than hanging.
        mIsDeletePending = false
        if (mLoadingPopupView.isShow) mLoadingPopupView.dismiss()
    }

    override fun showProgressDialog() {

    }

    override fun hideProgressDialog() {

    }

    override fun onBackPressed() {
        // Both the back key and the toolbar back icon go through setResultData, so the caller gets
        // the same result either way.
        setResultData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sticky subscriber is registered in initData, so it is unregistered here along with
        // disposableAll on each disk's RetrofitManager.
        EventBus.getDefault().unregister(this)
        RetrofitManager.getInstance().disposableAll()
        com.cyberia.baiducloud.http.RetrofitManager.getInstance().disposableAll()
        com.cyberia.hecaicloud.http.RetrofitManager.getInstance().disposableAll()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.ivBack -> setResultData()
            R.id.btn_delete -> {
                // Offline deletion is refused only while logged in to a cloud disk, because a
                // logged-out deletion is purely local.
                if (!NetworkUtils.isConnected() && CloudDiskSPGlobalUtils.isCloudDiskLogin()){
                    com.blankj.utilcode.util.ToastUtils.showShort("未连接网络,请检查网络")
                    return
                }
                deleteFile()
            }
        }
    }

    /**
     * Because the event is sticky, a list posted before this activity registered is still
     * delivered. Selection flags are reset so every row starts unchecked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventBus(eventBusBean: EventBusBean) {
        if (eventBusBean.code == 1) {
            mDataList = eventBusBean.body as ArrayList<FileBean.ResourceListBean>
            for (r in mDataList) {
                if (r.isSelected) {
                    r.isSelected = false
                }
            }
            LogUtils.e("bugp", "获取数据${mDataList.size}")
            mAdapter.setList(mDataList)
        }
    }

    private fun setResultData(){
        val intent = Intent()
        // The accumulated selections are stored under key "7" in WeakRefHolder, while the intent
        // itself carries only the boolean.
        WeakRefHolder.INSTANCE.saveData("7",mResultDataList)
        intent.putExtra("delState",isDelState)
        setResult(1,intent)
        finish()
    }

    private fun deleteFile(){
        if (mSelectedDataList.isEmpty()){
            com.blankj.utilcode.util.ToastUtils.showLong("请选择一项数据")
            return
        }
        isDelState = true
        mLoadingPopupView.show()
        // Runs off the main thread so that local file deletion and the TIAN_YI_DISK polling do not
        // block the UI. All adapter changes are posted back with runOnUiThread.
        thread {
            mSelectedDataList.forEach {
                if (it.resPath != null) FileUtils.delete(this, File(it.resPath))
                // TIAN_YI_DISK deletes one item per request. The flag is raised before the call, and
                // the loop polls every 300 ms until responseResult lowers it. A null id lowers it
                // at once, so that item is not waited on.
                if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.TIAN_YI_DISK && CloudDiskSPGlobalUtils.isCloudDiskLogin() && !mIsDeletePending) {
                    mIsDeletePending = true
                    if (it.id != null) {
                        presenter!!.deleteFile(it.id)
                    } else {
                        mIsDeletePending = false
                    }
                    // Wait until responseResult resets the flag
                    while (mIsDeletePending) {
                        SystemClock.sleep(300)
                    }
                }
                // Each item is removed from the adapter and the backing list on the main thread,
                // skipped once the adapter is already empty.
                runOnUiThread {
                    if (mAdapter.data.isNotEmpty()) {
                        mAdapter.remove(it)
                        mDataList.remove(it)
                    }
                }
            }
            // The posted UI runnables have already captured their item, so clearing the list here
            // does not affect them.
            mSelectedDataList.clear()
            // BAI_DU_DISK and HE_CAI_DISK send everything collected during selection in one request, and
            // responseResult closes the popup afterwards.
            if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
                    Constanst.BAI_DU_DISK -> presenter!!.deleteFile(jsonArray)
                    Constanst.HE_CAI_DISK -> presenter!!.deleteFile(mHeCaiListData)
                }
            }
            // In these cases no responseResult will close the popup. TIAN_YI_DISK items were
            // already confirmed one by one, and a logged-out deletion sent no request at all.
            if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.TIAN_YI_DISK || !NetworkUtils.isConnected() || !CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                Thread.sleep(300)
                runOnUiThread {
                    mLoadingPopupView.dismiss()
                    updateView()
                }
            }
        }
    }

    /**
     * 用于当列表数据全部刪除完时虚拟item
     */
    fun updateView() {
        // Runs after each batch completes. It hides the delete button and shows the empty view
        // only when no rows remain.
        if (mAdapter.data.isEmpty()) {
            mBinding!!.btnDelete.visibility = View.GONE
            mAdapter.setEmptyView(
                loadEmptyView(
                    mSelectedDataList
                )
            )
            LogUtils.e("删除完成")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data, which deleteFile shrinks as items are
        // removed.
        val bean = mAdapter.data[position] as FileBean.ResourceListBean
        bean.isSelected = !bean.isSelected
        // A fresh bean is built on every tap but used only in the HE_CAI_DISK branch.
        val mergeBean = MergeFolderAndFileBean()
        if (bean.isSelected) {
            mSelectedDataList.add(bean)
            mResultDataList.add(bean)
        } else {
            mSelectedDataList.remove(bean)
            mResultDataList.remove(bean)
        }
        when (CloudDiskSPGlobalUtils.getCurrentCloudDiskState()) {
            Constanst.BAI_DU_DISK //需要拼接参数
            -> if (bean.isSelected) {
                if (bean.filePath != null) jsonArray.add(bean.filePath)
            } else { //用于反选时删除被选中的路径
                if (bean.filePath != null) {
                    // The path is stored as a JsonPrimitive, so it is found by value. For example,
                    // selecting /a then /b gives [/a,/b]; deselecting /a finds index 0 and leaves
                    // [/b].
                    val indexOf = jsonArray.indexOf(JsonPrimitive(bean.filePath))
                    if (indexOf != -1) {
                        jsonArray.remove(indexOf)
                    }
                }
            }
            Constanst.HE_CAI_DISK //需要拼接参数
            -> if (bean.isSelected) {
                mergeBean.id = bean.id
                mHeCaiListData.add(mergeBean)
            } else { //用于反选时删除被选中的路径
                mergeBean.id = bean.id
                // Deselection removes by equality against a new bean carrying the same id, not
                // against the instance added earlier.
                mHeCaiListData.remove(mergeBean)
            }
            else -> {
            }
        }
        mAdapter.setData(position, bean)
        // setData already refreshes the row, but the full notify also redraws all other rows.
        mAdapter.notifyDataSetChanged()
    }
}
