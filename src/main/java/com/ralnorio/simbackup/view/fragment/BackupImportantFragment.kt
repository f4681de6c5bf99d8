/*
 * Shows the data types that can be backed up, lets the user tick rows, and hands the ticked rows
 * to BackupProgressActivity. Loading runs in two steps: loadData fills the adapter with a quick
 * list, then LoadDataAsyncTask replaces it with the full data and stores it in mBackupList, which
 * every click handler waits for. mSelectedFileLength is the running size of the ticked rows;
 * onItemClick and setRalnoRioViewState keep it up to date and startBackup checks it. The footer
 * switch stores the cloud-backup flag under "isAsyncDisk", mirrored in isOff, and gates the three
 * cloud-only rows. A backup starts from the confirm button or the battery broadcast, and both
 * paths end in startBackup.
 */
package com.ralnorio.simbackup.view.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.BackupImportantAdapter
import com.ralnorio.simbackup.base.BasePresenter
import com.ralnorio.simbackup.base.LazyLoadFragment
import com.ralnorio.simbackup.databinding.FragmentBackupRecoverBinding
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.presenter.BatchInsertUserInfoPresenter
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.utils.WeakRefHolder
import com.ralnorio.simbackup.view.activity.BackupProgressActivity
import com.ralnorio.simbackup.view.activity.FunctionDescriptionActivity
import com.ralnorio.simbackup.viewmodel.ViewModelBus
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.DeviceUtils
import com.zg.lib_common.FileUtils
import com.zg.lib_common.MiuiUtils
import com.zg.lib_common.ToastUtils
import java.lang.ref.WeakReference

/**
 * Acts as its own listener for both row clicks and view clicks: onItemClick toggles rows and
 * onClick handles the confirm button.
 */
@SuppressLint("UseRequireInsteadOfGet")
class BackupImportantFragment : LazyLoadFragment<BasePresenter<*>, FragmentBackupRecoverBinding>(), OnItemClickListener,
    View.OnClickListener {


    /**
     * Free cloud space read from "net_disk_freeSize" in startBackup. It is 0 when missing or
     * unreadable, which blocks every cloud backup because any size is >= 0.
     */
    private var mAvailableSize  /* 云盘可用空间大小*/:Long = 0
    /**
     * Sum of fileSize over the ticked rows. Example: ticking rows of 300 and 200 gives 500;
     * unticking the 300 row, or its reset in setRalnoRioViewState, leaves 200.
     */
    private var mSelectedFileLength: Long = 0 // 已选中数据的总大小
    private lateinit var mViewModelBus: ViewModelBus
    /**
     * Holds the SMS row's name when that row is ticked, otherwise "" or null. startBackup uses it
     * to decide whether the MIUI SMS permission dialog is needed.
     */
    private var mms: String? = null // 短信名,权限文件要单独判断miui是否开启授权
    private var mIsFirst:Boolean = false
    /**
     * Set in startBackup once at least one ticked row passes checkPermission.
     */
    private var isSelect: Boolean = false // 判断是否选中需要备份的项

    /**
     * Text passed to the usage report: ":A,B" for two ticked rows A and B, or "," for none.
     */
    private var selectName:String? = null

    //基本信息
    private var mBackupList: ArrayList<ApplicationEntity>? = null
    private var mAdapter : BackupImportantAdapter = BackupImportantAdapter()
    /**
     * Reused across startBackup calls and cleared with setLength(0) before each pass.
     */
    private var builder = StringBuilder()
    /**
     * Disabled icons for the notes, calendar and safe-box rows, in that index order. mIconDefSize
     * holds the enabled icons at the same indexes, and setRalnoRioViewState picks from them by
     * index.
     */
    var mIconDisSize: ArrayList<Int> = arrayListOf(R.drawable.backup_icon_note_didisabled, R.drawable.backup_icon_calendar1_didisabled,R.drawable.backup_icon_safebox_disabled)
    var mIconDefSize: ArrayList<Int> = arrayListOf(R.drawable.backup_icon_note, R.drawable.backup_icon_calendar1,R.drawable.backup_icon_safebox)



    /**
     * Footer switch. It stays null until getFooterView runs from initData, which is why onResume
     * checks it first.
     */
    private var swcSwitch:SwitchCompat? = null
    /**
     * Mirror of the "isAsyncDisk" preference: true when cloud backup is on. It is re-read in the
     * switch listener, onResume, startBackup and onItemClick.
     */
    private var isOff : Boolean = false




    @SuppressLint("NewApi")
    override fun initView() {
        val simpleItemAnimator = mBinding!!.rv.itemAnimator as SimpleItemAnimator?
        simpleItemAnimator!!.supportsChangeAnimations = false //解决刷新不闪屏的问题
    }

    /**
     * Created in initData and cancelled in onDestroyView, so initData must run before
     * onDestroyView.
     */
    private lateinit var mBackupData: LoadDataAsyncTask
    override fun initData() {
        // This only builds the task; loadData starts it.
        mBackupData = LoadDataAsyncTask(this)
        // Scoped to the host activity, so other fragments of that activity get the same
        // ViewModelBus.
        mViewModelBus = ViewModelProvider(activity as ViewModelStoreOwner).get(ViewModelBus::class.java)
        // The tip is shown for any state other than Wi-Fi, including no network at all.
        if (!NetworkUtils.isWifiConnected()) {
            mBinding!!.tvNetWorkTips.visibility = View.VISIBLE
        } else {
            mBinding!!.tvNetWorkTips.visibility = View.GONE
        }
        mBinding!!.rv.adapter = mAdapter
        // The footer holds the cloud switch, so swcSwitch exists only after this call. The
        // receiver registered next is bound to the activity with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps do not reach it; onDestroyView unregisters it.
        mAdapter.addFooterView(getFooterView())

        //注册广播接收器.接收电池状态
        ContextCompat.registerReceiver(
            requireActivity(),
            mBroadCastReceiver,
            IntentFilter("com.supersim.cardbackup.intent.BATTERY"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )


    }

    /**
     * Rows are routed to onItemClick and the confirm button to onClick.
     */
    override fun initEvent() {
        mAdapter.setOnItemClickListener(this)
        mBinding!!.btnConfirm.setOnClickListener(this)

    }

    @SuppressLint("NewApi", "UseCompatLoadingForDrawables")
    private fun getFooterView(): View {
        // Inflated without a parent; the adapter attaches it as a footer.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_footer_backup_important_data, null)

        val setBackupRemindTV = view.findViewById<TextView>(R.id.tv_backup_remind_set_content)

        val findBackupTV = view.findViewById<TextView>(R.id.tv_find_backup)

        swcSwitch = view.findViewById(R.id.swc_switch)

        // The label names the current disk when logged in and shows a not-logged-in prompt
        // otherwise. The listener and onResume set the same text.
        swcSwitch!!.text = if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) "备份至${getCurrentDiskName()}" else "未登录云盘" //修改开关文字提示

        // Fires on user toggles and also on programmatic isChecked changes, such as the one in
        // onResume when the stored flag differs.
        swcSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->

           swcSwitch!!.text = if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) "备份至${getCurrentDiskName()}" else "未登录云盘" //修改开关文字提示

           // Reads the boolean kept under key "2" in WeakRefHolder; a missing value counts as
           // false.
           var disk_isOpen =  if (WeakRefHolder.INSTANCE.getData("2") != null){ //判断弹窗是否已经弹出,且回退回这个界面
                WeakRefHolder.INSTANCE.getData("2") as Boolean
            }else false




          if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) { //登录云盘=> 可以直接开启开关

              // Stores the flag and then re-reads it, so isOff matches the preference that
              // startBackup and onItemClick read later.
              SPUtils.getInstance().put("isAsyncDisk", isChecked)
              isOff = SPUtils.getInstance().getBoolean("isAsyncDisk")
              swcSwitch!!.isChecked = isChecked
              // Unticks the cloud-only rows and swaps their icons for the new switch state.
              setRalnoRioViewState()//更改云盘图标状态

          } else { // 未登录云盘=> 开关设置为关闭

              // This path only clears the stored flag and resets the rows; no dialog is shown.
              if (disk_isOpen) { //弹窗已经弹出过一次
                  swcSwitch!!.isChecked = false
                  WeakRefHolder.INSTANCE.saveData("2",false)
                  setRalnoRioViewState()//更改云盘图标状态
              }else{

                  // The switch cannot stay on without a login. Instead the user gets a network
                  // toast or the login dialog.
                  swcSwitch!!.isChecked = false
                  if (!NetworkUtils.isConnected()) {
                      ToastUtils.showLongToast("未连接网络,请检查网络")
                  } else {
                      DialogUtils.showCloudLoginDialog(activity, "温馨提示", "备份数据同步到云盘，需要您先登录云盘。","暂不登录", "去登录")
                  }
              }


          }


        }

        // Footer links open the backup reminder dialog and the function description screen.
        setBackupRemindTV.setOnClickListener {
            DialogUtils.showBackupRemindSetDialog(activity)
        }

        findBackupTV.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    FunctionDescriptionActivity::class.java
                )
            )
        }
        return view
    }

    /**
     * Loads the full backup data off the UI thread. The constructor keeps only a WeakReference,
     * and onPreExecute resolves it into mFragment, which doInBackground and onPostExecute then
     * use. The popup is shown before loading and dismissed once the list is set.
     */
    class LoadDataAsyncTask(mFragment: BackupImportantFragment) : AsyncTask<Boolean, Void, ArrayList<ApplicationEntity>>() {
        /**
         * Null until onPreExecute copies the fragment out of mWef.
         */
        private var mFragment: BackupImportantFragment? = null
        private val mWef: WeakReference<BackupImportantFragment>

        /**
         * Runs on a worker thread. The params are ignored, and loadData passes none.
         */
        override fun doInBackground(vararg params: Boolean?): ArrayList<ApplicationEntity>? { //在doInBackground方法中执行异步任务

            return mFragment!!.mManager!!.getSystemBackupData(mFragment!!.activity)
        }

        /**
         * Runs on the UI thread before doInBackground. A popup that is already showing is
         * dismissed before show() is called again.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            mFragment = mWef.get()
            if (mFragment == null) {
                return //在UI线程中执行，可以对UI控件进行设置
            }
            if (mFragment!!.mBasePopupView!!.isShow) {
                mFragment!!.mBasePopupView!!.dismiss()
            }
            mFragment!!.mBasePopupView!!.show()
        }

        /**
         * Runs on the UI thread. From here on, mBackupList and the adapter were given the same
         * list, so row edits in onItemClick and setRalnoRioViewState apply to the objects both
         * hold.
         */
        override fun onPostExecute(data: ArrayList<ApplicationEntity>) { // data就是doInBackground方法的返回值

            mFragment!!.mBackupList = data
            mFragment!!.mAdapter.setNewInstance(data)
            mFragment!!.mBasePopupView!!.dismiss()

        }

        init {
            // Inside the init block this name refers to the constructor parameter, not the
            // still-null property, so the reference wraps the fragment that was passed in.
            mWef = WeakReference(mFragment)
        }

    }


    //备份重要资料过程中,如果切换备份开关,刷新状态,并弹窗提示
    override fun onResume() {
        super.onResume()
        // Null until the footer is built. Setting isChecked to a different value fires the switch
        // listener, which writes the flag back and resets the cloud rows.
        if (swcSwitch != null){
            isOff = SPUtils.getInstance().getBoolean("isAsyncDisk")
            swcSwitch!!.text = if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) "备份至${getCurrentDiskName()}" else "未登录云盘" //修改开关文字提示
            swcSwitch!!.isChecked = isOff
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the list is not
        // applied after the view is gone.
        mBackupData.cancel(true)
        // Pairs with the registration on the same activity in initData.
        requireActivity().unregisterReceiver(mBroadCastReceiver) // 销毁时取消广播接收器
    }


    //更改云盘图标状态
    private fun setRalnoRioViewState() {
        // Resets the notes, calendar and safe-box rows, found by name. Each is unticked, its size
        // is removed from mSelectedFileLength if it was ticked, isAsync is set from isOff, and its
        // icon is set to disabled when isOff is false. Example: with the notes row ticked at
        // fileSize 300 and a total of 800, the total drops to 500.
        if (mBackupList != null && mBackupList!!.isNotEmpty()) {
            for (applicationEntity in mBackupList!!) {
                if (applicationEntity.name == getString(R.string.super_card_notes)) {
                    val index = mBackupList!!.indexOf(applicationEntity)
                    if (applicationEntity.isCheck) mSelectedFileLength -= applicationEntity.fileSize.toLong()
                    applicationEntity.isCheck = false
                    applicationEntity.isAsync = isOff

                    applicationEntity.drawable   = resources.getDrawable(if (!isOff) mIconDisSize[0] else mIconDefSize[0], null)
                    mAdapter.setData(index, applicationEntity)
                    mAdapter.notifyDataSetChanged()
                } else if (applicationEntity.name == getString(R.string.super_card_calendar)) {
                    val index = mBackupList!!.indexOf(applicationEntity)
                    if (applicationEntity.isCheck) mSelectedFileLength -= applicationEntity.fileSize.toLong()
                    applicationEntity.isCheck = false
                    applicationEntity.isAsync = isOff

                    applicationEntity.drawable   = resources.getDrawable(if (!isOff) mIconDisSize[1] else mIconDefSize[1], null)
                    mAdapter.setData(index, applicationEntity)
                    mAdapter.notifyDataSetChanged()
                } else if (applicationEntity.name == getString(R.string.super_card_safebox)) {
                    val index = mBackupList!!.indexOf(applicationEntity)
                    if (applicationEntity.isCheck) mSelectedFileLength -= applicationEntity.fileSize.toLong()
                    applicationEntity.isCheck = false
                    applicationEntity.isAsync = isOff

                    applicationEntity.drawable   = resources.getDrawable(if (!isOff) mIconDisSize[2] else mIconDefSize[2], null)
                    mAdapter.setData(index, applicationEntity)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun loadData() {
        // Any exception from either call is only printed, and the adapter keeps what it had.
        try {
            // The quick list fills the screen at once. mBackupList stays null until the task
            // finishes, so clicks are ignored until then.
            mAdapter.setNewInstance(mManager!!.getSystemBackupList(activity))
            mBackupData.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Starts the backup when a broadcast with the BATTERY action arrives. Other actions are
     * ignored, and a null intent fails the equals check.
     */
    private var mBroadCastReceiver : BroadcastReceiver =  object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent?.action.equals("com.supersim.cardbackup.intent.BATTERY")) { //收到电池状态广播后开始备份

                startBackup()
            }

        }
    }



    /**
     * Runs its checks in order: data loaded, cloud space when cloud backup is on, local free
     * space, the size cap, then per-row permission, a non-empty selection and MIUI SMS access. A
     * failed check shows a toast or dialog and returns. On success, the selection is handed to
     * BackupProgressActivity and the host activity is finished.
     */
    private fun startBackup() {

        // Also reached while loading has not finished, which is why the toast says it is still
        // calculating.
        if (mBackupList == null || mBackupList!!.isEmpty()) {
            ToastUtils.showToast("正在计算中请稍后...")
            return
        }

        isOff = SPUtils.getInstance().getBoolean("isAsyncDisk")

        // Cloud space is checked only when logged in and the switch is on.
        if (CloudDiskSPGlobalUtils.isCloudDiskLogin() && isOff) { // 登录了云盘并且开关开启==>检查云盘剩余空间是否足够

            mAvailableSize = try {
                SPUtils.getInstance().getLong("net_disk_freeSize", 0)
            } catch (e: java.lang.Exception) {
                0
            }

            // The check uses >=, so a selection exactly equal to the free space is refused.
            if (mSelectedFileLength >= mAvailableSize) {
                DialogUtils.showSingleButtonDialog(requireActivity(), getString(R.string.cloud_disk_clean_remind), null, getString(R.string.all_right))
                return
            }
        }

        if (mSelectedFileLength >= FileUtils.getUsableSpace(requireActivity())) {
            DialogUtils.showSingleButtonDialog(requireActivity(), getString(R.string.sd_card_clean_remind), null, getString(R.string.all_right))
            return
        }

        // Upper limit on a single backup, taken from FileUtils.fileSizeConvert(FileUtils.GB, 2).
        if (mSelectedFileLength >= FileUtils.fileSizeConvert(FileUtils.GB, 2)) {
            DialogUtils.showSingleButtonDialog(requireActivity(), getString(R.string.selected_file_too_big_remind), null, getString(R.string.all_right))
            return
        }


        // Clears any value left from an earlier call. A null mms stays null, which
        // TextUtils.isEmpty treats the same as "".
        if (!TextUtils.isEmpty(mms)) mms = ""
        isSelect = false
        builder.setLength(0)

        // If a single ticked row fails checkPermission, the whole backup stops.
        for (enti in mBackupList!!) {
            // The SMS row is matched by its literal name.
            if (enti.name == "短信") {
                if (enti.isCheck) mms = enti.name
            }
            if (enti.isCheck) {
                if (!checkPermission(enti.name)) return

                builder.append(enti.name + ",")
                isSelect = true
            }
        }

        // Every appended name ends with ",", so a non-empty builder always takes the first branch:
        // A and B give ":A,B". Only an empty builder reaches the else branch, giving ",".
        selectName = if (builder.toString().endsWith(",")) {
            ":" + builder.substring(0, builder.length - 1)
        } else {
            "," + builder.toString()
        }

        // The report is sent before the empty-selection check, so a tap with nothing ticked still
        // reports "备份,".
        BatchInsertUserInfoPresenter.getInstance().batchInsertUserInfo("1000", "备份$selectName")

        if (!isSelect) {
            ToastUtils.showToast("请选择一项进行备份")
            return
        }
        // On MIUI, an SMS backup needs service_sms_code equal to 1. Otherwise the MIUI SMS dialog
        // is shown and the backup stops.
        if (!TextUtils.isEmpty(mms)) {
            if (TextUtils.equals(mms, mms) && MiuiUtils.isMIUI(activity)) {
                if (service_sms_code != 1) { // 是否有短信备份权限
                    DialogUtils.showMIUISMSDialog("备份功能", activity as AppCompatActivity?)
                    return
                }
            }
        }
        // The name and path are set on the manager before the selected data is collected for the
        // intent.
        mManager!!.setBackupName(getString(R.string.my_backup))
        mManager!!.backupPath = "/.supersim/"

        mBasePopupView?.setTitle("开始备份")
        mBasePopupView?.show() //开始备份弹窗
        //跳转到备份进度界面并携带数据

        val intent = Intent(activity, BackupProgressActivity::class.java)
        val bundle = Bundle()
        // The extras carry the selected data, the disk name and the switch state read at the top
        // of this method.
        bundle.putParcelableArrayList("toBackupData", mManager!!.getSelectSystemData(activity, mBackupList))
        bundle.putString("diskName", getCurrentDiskName()) //diskName
        bundle.putBoolean("cloudBackupSwitchStatus", isOff) //云备份开关状态
        intent.putExtras(bundle)
        activity!!.startActivity(intent)
        // The host activity is finished right after the progress screen is launched.
        activity!!.finish()
    }


    //开始备份
    override fun onClick(v: View) {
        // The confirm button does nothing until LoadDataAsyncTask has filled mBackupList.
        if (mBackupList == null || mBackupList!!.isEmpty()) {
            return
        }

        // Uses isOff as last set elsewhere; network is required only for a cloud backup.
        if (isOff){
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showLongToast(getString(R.string.not_network_remind))
                return
            }
        }

        //判断是否电量不足
        if (DeviceUtils.isSystemBattery(requireActivity())) {
            // When the battery check reports true, only the dialog is shown. startBackup can still
            // be reached later through the BATTERY broadcast handled by mBroadCastReceiver.
            DialogUtils.showBatteryDialog(requireActivity()).show()
            return
        }

       startBackup()
    }

    /**
     * Toggles one row. Positions 4 to 6 need a cloud login and the switch on; other rows toggle
     * freely. Example: ticking a row with fileSize 120 adds 120 to mSelectedFileLength, and
     * ticking it again subtracts 120.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        if (mBackupList == null || mBackupList!!.isEmpty()) {
            return
        }

        val backupData = mBackupList!![position]

        //是否开启了备份到网盘
        isOff = SPUtils.getInstance().getBoolean("isAsyncDisk")

        //未登录云盘,不能进行日程,便签,保险箱数据备份
        if (!CloudDiskSPGlobalUtils.isCloudDiskLogin()){

            // Positions 4 to 6 are the rows that need the cloud disk. setRalnoRioViewState finds
            // those rows by name, so both rely on the same list order.
            if (position ==4 || position ==5||position ==6){

                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLongToast("未连接网络,请检查网络")
                    return
                }
                DialogUtils.showCloudLoginDialog(activity,"温馨提示", "备份数据同步到云盘，需要您先登录云盘。","暂不登录", "去登录")
                return
            }

        }else if(!isOff && (position ==4 || position ==5||position ==6)){ // 登录了云盘,但是未开启云备份开关

            // This toast comes from blankj's ToastUtils, not the lib_common one used elsewhere.
            com.blankj.utilcode.util.ToastUtils.showLong("请先开启备份至云盘开关")
            return
        }


        //点击改变
        backupData.isCheck = !backupData.isCheck
        if (backupData.isCheck) {
            mSelectedFileLength += backupData.fileSize.toLong()
        } else {
            mSelectedFileLength -= backupData.fileSize.toLong()
        }
        // Writing back the same object keeps the adapter row in step with the new isCheck.
        mAdapter.setData(position, backupData)
        mAdapter.notifyDataSetChanged()

    }


    //获取布局文件
    override fun getLayoutId(): Int {
        return R.layout.fragment_backup_recover
    }

    /**
     * No presenter is used here; data comes through mManager instead.
     */
    override fun initPresenter(): BasePresenter<*>? {
        return null
    }

    /**
     * Left empty: loading and backup progress are shown through mBasePopupView.
     */
    override fun showProgressDialog() {}
    override fun hideProgressDialog() {}
    override fun onError(result: String) {}
}
