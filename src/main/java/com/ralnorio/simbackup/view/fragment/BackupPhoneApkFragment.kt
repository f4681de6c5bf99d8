/*
 * Lets the user pick installed apps to back up, then starts BackupProgressActivity with the chosen
 * ones. Lazy loading runs LoadPhoneApkAsyncTask, which gets the app list through mManager on a
 * worker thread and fills the adapter. Each tap toggles an entry's isCheck, and
 * mSelectedFileLength keeps the total size of the checked entries. The confirm button, or a
 * matching broadcast, leads to startBackup, which checks that something is selected and that there
 * is enough cloud and local space before passing the selection on. The receiver registered in
 * initData is unregistered, and the load task cancelled, in onDestroyView.
 */
package com.ralnorio.simbackup.view.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.BackupPhoneApkAdapter
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.base.LazyLoadFragment
import com.ralnorio.simbackup.databinding.FragmentBackupPhoneApkBinding
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.view.activity.BackupProgressActivity
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.DeviceUtils
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils
import java.lang.ref.WeakReference

class BackupPhoneApkFragment : LazyLoadFragment<BasePresenter<*>, FragmentBackupPhoneApkBinding>(), OnItemClickListener, View.OnClickListener {

    private var mAdapter: BackupPhoneApkAdapter? = null
    private var mPhoneApkList: ArrayList<ApplicationEntity>? = null
    /**
     * Kept so that onDestroyView can cancel a load that is still running.
     */
    private var mAppData: LoadPhoneApkAsyncTask? = null

    //选中的文件大小
    private var mSelectedFileLength: Long = 0L

    //是否选中
    private var isSelect = false
    /**
     * Copy of the stored "isAsyncDisk" flag, read again before each use. When true, it turns on
     * the network requirement and the cloud-disk space check, and it is passed on as
     * cloudBackupSwitchStatus.
     */
    private var isOff = false

    //获取可用空间大小
    private var mAvailableSize: Long = 0L
    override fun getLayoutId(): Int {
        return R.layout.fragment_backup_phone_apk
    }

    override fun initView() {
        // With change animations off, rows do not cross-fade each time onItemClick calls
        // notifyDataSetChanged.
        val simpleItemAnimator = mBinding!!.recyclerview.itemAnimator as SimpleItemAnimator
        simpleItemAnimator.supportsChangeAnimations = false
    }

    /**
     * The receiver registered here is unregistered in onDestroyView. RECEIVER_NOT_EXPORTED limits
     * it to broadcasts sent from this app.
     */
    override fun initData() {
        // 注册广播
        ContextCompat.registerReceiver(requireActivity(), mBroadCastReceiver, IntentFilter("com.supersim.cardbackup.intent.BATTERY"), ContextCompat.RECEIVER_NOT_EXPORTED)
        mAdapter = BackupPhoneApkAdapter()
        mBinding!!.recyclerview.adapter = mAdapter
    }

    override fun loadData() {
        mAppData = LoadPhoneApkAsyncTask(this)
        mAppData!!.execute()
    }

    override fun initEvent() {
        mAdapter!!.setOnItemClickListener(this)
        mBinding!!.btnConfirm.setOnClickListener(this)
    }

    override fun initPresenter(): BasePresenter<*>? {
        return null
    }

    override fun showProgressDialog() {

    }

    override fun hideProgressDialog() {
    }

    override fun onError(result: String) {

    }

    /**
     * Returns early until LoadPhoneApkAsyncTask has set mPhoneApkList, and indexes that list by
     * the adapter position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (mPhoneApkList == null || mPhoneApkList!!.isEmpty()) {
            return
        }
        val entity: ApplicationEntity = mPhoneApkList!![position]
        entity.isCheck = !entity.isCheck
        if (entity.isCheck) {
            // A newly checked entry is added first and rolled back if the total reaches the cap.
            // For example, with a cap of 1000 and 700 already selected, checking a 400 entry gives
            // 1100, so the total goes back to 700 and the entry stays unchecked.
            mSelectedFileLength += entity.fileSize.toLong()
            if (mSelectedFileLength >= FileUtils.fileSizeConvert(FileUtils.GB, 2)) {
                mSelectedFileLength -= entity.fileSize.toLong()
                com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.selected_file_too_big_remind))
                entity.isCheck = false
            }
        } else {
            mSelectedFileLength -= entity.fileSize.toLong()
        }
        LogUtils.e("当前点击" + position)
        mAdapter!!.setData(position, entity)
        mAdapter!!.notifyDataSetChanged()
    }


    /**
     * 开始备份
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun startBackup() {
        // 检查文件是否已选中
        isSelect = false
        // isSelect ends true if at least one entry is checked. A null or empty list leaves it
        // false.
        for (entity in mPhoneApkList.orEmpty()) {
            if (entity.isCheck) {
                isSelect = entity.isCheck
            }
        }
        if (!isSelect) {
            ToastUtils.showToast("请选择一项进行备份")
            return
        }
        isOff = SPUtils.getInstance().getBoolean("isAsyncDisk")
        if (CloudDiskSPGlobalUtils.isCloudDiskLogin() && isOff) {
            //如果是云盘备份,检查云盘可用空间大小是否充足
            try {
                // A missing value reads as 0L, and then the comparison below stops every backup.
                mAvailableSize = SPUtils.getInstance().getLong("net_disk_freeSize", 0L)
            } catch (e: Exception) {
            }
            if (mSelectedFileLength >= mAvailableSize) {
                DialogUtils.showSingleButtonDialog(requireActivity(), getString(R.string.cloud_disk_clean_remind), null, "好的")
                return
            }
        }
        //检查本地可用空间大小是否充足
        val availableSize: Long = FileUtils.getUsableSpace(requireActivity())
        if (mSelectedFileLength >= availableSize) {
            DialogUtils.showSingleButtonDialog(requireActivity(), getString(R.string.sd_card_clean_remind), null, "好的")
            return
        }

        // mBasePopupView comes from the base class and is checked for null before each use.
        if (mBasePopupView != null) {
            mBasePopupView!!.setTitle("开始备份")
        }
        if (mBasePopupView != null) {
            mBasePopupView!!.show()
        }
        isOff = SPUtils.getInstance().getBoolean("isAsyncDisk")
        val intent  = Intent(activity, BackupProgressActivity::class.java)
        val bundle = Bundle()
        // Only the checked entries, as returned by mManager.getSelectUserAppData, are sent on. The
        // host activity is finished right after the launch, so the user cannot come back to this
        // screen with Back.
        bundle.putParcelableArrayList("toBackupData", mManager!!.getSelectUserAppData(activity, mPhoneApkList))
        bundle.putString("diskName", currentDiskName)
        bundle.putBoolean("cloudBackupSwitchStatus", isOff)
        intent.putExtras(bundle)
        activity!!.startActivity(intent)
        activity!!.finish()
    }

    /**
     * Holds the fragment both directly and through mWef. onPreExecute reads it again from the weak
     * reference and skips showing the popup if it is gone.
     */
    class LoadPhoneApkAsyncTask(mFragment: BackupPhoneApkFragment) : AsyncTask<Boolean, Void, ArrayList<ApplicationEntity>>() {
        private var mFragment: BackupPhoneApkFragment? = null
        private val mWef: WeakReference<Fragment>

        /**
         * Runs on a worker thread, so the app query does not block the UI.
         */
        override fun doInBackground(vararg params: Boolean?): ArrayList<ApplicationEntity> {
            return mFragment!!.mManager!!.getUserBackupApps(mFragment!!.activity)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            mFragment = mWef.get() as BackupPhoneApkFragment?
            if (mFragment == null) {
                return
            }
            mFragment!!.mBasePopupView!!.show()
        }

        /**
         * Runs back on the main thread. It stores the list that onItemClick and startBackup read,
         * shows it, and closes the popup opened in onPreExecute.
         */
        override fun onPostExecute(data: ArrayList<ApplicationEntity>) {
            mFragment!!.mPhoneApkList = data
            mFragment!!.mAdapter!!.setList(data)
            mFragment!!.mBasePopupView!!.dismiss()
        }

        init {
            this.mFragment = mFragment
            mWef = WeakReference(mFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        isOff = SPUtils.getInstance().getBoolean("isAsyncDisk")

    }

    /**
     * A broadcast with this action calls startBackup directly, skipping the network and battery
     * checks done in onClick.
     */
    private val mBroadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.supersim.cardbackup.intent.BATTERY") {
                startBackup()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mAppData != null) {
            // cancel(true) may interrupt the worker. A cancelled AsyncTask gets onCancelled
            // instead of onPostExecute, so the adapter is not filled after the view is gone.
            mAppData!!.cancel(true)
            mAppData = null
        }
        //移除广播
        requireActivity().unregisterReceiver(mBroadCastReceiver)
    }

    override fun onClick(v: View) {
        isOff = SPUtils.getInstance().getBoolean("isAsyncDisk")
        // The checks run in order. A missing connection blocks only when the cloud flag is on.
        // Next, if DeviceUtils.isSystemBattery reports true, the battery dialog is shown instead
        // of starting the backup.
        if (!NetworkUtils.isConnected() && isOff) {
            ToastUtils.showLongToast(getString(R.string.not_network_remind))
            return
        }
        if (DeviceUtils.isSystemBattery(requireActivity())) {
            DialogUtils.showBatteryDialog(requireActivity()).show()
            return
        }
        startBackup()
    }

}
