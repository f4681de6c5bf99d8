/*
 * Shows the cloud disk category screen: the logged-in phone number, used and total storage with a
 * progress bar, and entry points to the file list, the transfer list and an upload picker. Setup
 * runs through initView, initData and initEvent. initData shows a loading page, and the disk
 * volume request sent on each onResume replaces it when the request finishes or fails. Volume
 * results are saved to SPUtils and to the static mMap, which the exit menu clears along with the
 * stored login values. Picking an upload type starts an activity in another package for a result,
 * and a successful return opens the transfer screen.
 */
package com.cyberia.hecaicloud.view

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.loadsir.LoadingCallback
import com.cyberia.hecaicloud.R
import com.cyberia.hecaicloud.base.BaseActivity
import com.cyberia.hecaicloud.bean.NetDiskinfoModel
import com.cyberia.hecaicloud.databinding.FraHecaicloudClassifyBinding
import com.cyberia.hecaicloud.http.NetworkRequest
import com.cyberia.hecaicloud.room.DownloadRepository
import com.cyberia.hecaicloud.room.UploadRepository
import com.cyberia.hecaicloud.service.download.DownloadManagerService
import com.cyberia.hecaicloud.utils.CommonPopu
import com.cyberia.hecaicloud.utils.DeviceUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * 禾才网盘分类页面
 */
class HecaiClassifyAct : BaseActivity() {
    /**
     * Bound in initView; every other method that touches views needs that to have run first.
     */
    lateinit var mBinding: FraHecaicloudClassifyBinding
    /**
     * Registered in initView. The loading callback shown in initData hides the content until
     * getNetDiskVolume reports back.
     */
    lateinit var mLoadService: LoadService<Any>
    /**
     * Created lazily and reused by preloadDataInThread, so repeated calls never stack dialogs.
     */
    var progressDialog: ProgressDialog? = null;
    /**
     * Read from SPUtils in initData and used both as the account label and as the key of the
     * volume request.
     */
    lateinit var phoneNumber: String

    /**
     * Static state shared by every instance of this screen and reachable from Java through the
     * JvmField fields. It outlives finish() until exitNetdisk clears mMap.
     */
    companion object {
        /**
         * Holds display text by key. getNetDiskVolume writes "totalSise", and readCacheData reads
         * it along with the name and category keys.
         */
        @JvmField
        public var mMap = HashMap<String, String>()

        /**
         * The four category counts are overwritten from the matching instance temp fields on every
         * onResume.
         */
        @JvmField
        public var videoSize = 0
        @JvmField
        public var audioSize = 0

        @JvmField
        public var pictureSize = 0

        @JvmField
        public var docSize = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fra_hecaicloud_classify
    }

    override fun initPresenter() {

    }

    override fun initView() {
        // DataBindingUtil inflates the layout, sets it as the content and returns the binding in
        // one call.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.hecaicloudToolbar.tvResTitle.setText(R.string.hecaicloud)
        // Passing null as the retry listener means the registered page has no reload action.
        mLoadService = LoadSir.getDefault().register(this, null)
    }

    override fun initData() {
        phoneNumber = SPUtils.getInstance().getString("PHONE_NUMBER")
        getUserInfo()
        // Only the callbacks in getNetDiskVolume switch this back to the content.
        mLoadService.showCallback(LoadingCallback::class.java)
    }

    override fun initEvent() {
        mBinding.hecaicloudToolbar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.hecaicloudToolbar.ivTransmission.setOnClickListener {
            startActivity(Intent(this, TransmissionActivity::class.java));
        }
        mBinding.tvInput.setOnClickListener {
            this?.let {
                showUploadDialog(it)
            }
        }
        mBinding.rlFileList.setOnClickListener {
            // Opens the file list with the extra Type set to allFile.
            startActivity(Intent(this,HecaiFileActivity::class.java).putExtra("Type","allFile"))
        }
        mBinding.ivMore.setOnClickListener {
            showPopupWindow(mBinding.ivMore);
        }

    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so coming back from another screen refreshes the storage
        // figures.
        getNetDiskVolume()
        // Copies the instance temp counters into the shared statics each time the screen resumes.
        videoSize = tempVideoSize
        audioSize = tempAudioSize
        pictureSize = tempPictureSize
        docSize = tempDocSize
    }
    private  fun initNetdisk(){
        // Acts once per set flag. The flag is cleared before the background work starts, so a
        // second call does nothing until something sets it again.
        if( SPUtils.getInstance().getBoolean("initNetdisk",false)){
            SPUtils.getInstance().put("initNetdisk",false)
            // The database resets and folder deletions run off the main thread, and any exception
            // is only printed.
            Thread {
                try {
                    if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) {
                        // Download and upload records are reset to the pause state only when the
                        // current disk state equals BAI_DU_DISK.
                        if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() == Constanst.BAI_DU_DISK) { //如果是暂停状态下 退出  会将正在下载的数据全局重置(暂停)
                            Log.e("nimei", "DOWNLOAD_STATE_PAUSE")
                            DownloadRepository(this).resetStatus(DownloadManagerService.DOWNLOAD_STATE_PAUSE)
                            UploadRepository(this).resetStatus(2)
                        }
                    }

                    // The existence checks keep deleteDirectory from being called on missing
                    // upload or download folders.
                    if (File(Constanst.getUploadPath(this)).exists()) {
                        FileUtils.deleteDirectory(this, Constanst.getUploadPath(this))
                    }
                    if (File(Constanst.getDownloadPath(this)).exists()) {
                        FileUtils.deleteDirectory(this, Constanst.getDownloadPath(this))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        }
    }
    private fun getUserInfo() {
        mBinding.tvAccount.setText(phoneNumber)
    }
    /**
     * 网盘获取网盘大小
     */
    private fun getNetDiskVolume() {
            NetworkRequest.getNetDiskVolume(phoneNumber, object : Observer<NetDiskinfoModel> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: NetDiskinfoModel) {
                    try {
                        // Sizes from the response are scaled by 1024*1024 before formatting. For
                        // example, diskSize 2048 and freeDiskSize 512 give a used value of
                        // 1536*1048576 = 1610612736.
                        val usedSize = response.result.diskInfo.diskSize * 1024 * 1024 -
                                response.result.diskInfo.freeDiskSize * 1024 * 1024
                        val usedSizeText =
                            DeviceUtils.formatFileSize(usedSize, false)
                        val totalDiskSize = DeviceUtils.formatFileSize(
                            response.result.diskInfo.diskSize * 1024 * 1024,
                            false
                        )
                        val freeSize = DeviceUtils.formatFileSize(
                            response.result.diskInfo.freeDiskSize * 1024 * 1024,
                            false
                        )
                        // Free space is stored as formatted text, and capacity and used amount as
                        // scaled numbers under the keys shown.
                        SPUtils.getInstance().put("netdisk_freeSize", freeSize)
                        SPUtils.getInstance().put("net_disk_capacitySize", response.result.diskInfo.diskSize * 1024 * 1024)
                        SPUtils.getInstance().put("net_disk_availableSize",usedSize)
                        mMap["totalSise"] = "已用$usedSizeText/$totalDiskSize"
                        mBinding.tvAvailableSize.setText(mMap["totalSise"])
                        // This is the percentage used. With the numbers above, 1610612736 /
                        // 2147483648 * 100 = 75. A zero diskSize makes the double division NaN,
                        // which toInt turns into 0.
                        mBinding.pbStorageSeekBar.progress = ((usedSize.toDouble()
                                / (response.result.diskInfo.diskSize * 1024 * 1024)) * 100).toInt()
                    }catch (e:Exception){
                        // A failure while reading the nested response fields is printed and leaves
                        // the labels as they were.
                        e.printStackTrace()
                    }
                }

                // Both error and completion dismiss the loading page, so it does not stay up once
                // the request ends; onNext never touches it.
                override fun onError(e: Throwable) {
                    mLoadService.showSuccess()
                }

                override fun onComplete() {
                    mLoadService.showSuccess()

                }
            })
    }

    /**
     * 把数据恢复到各View中
     */
    private fun readCacheData() {
        // Refills the labels from mMap; keys that were never written give null text.
        try {
            mBinding.tvAccount.setText(mMap.get("name"))
            mBinding.tvVideo.setText(mMap.get("Video"))
            mBinding.tvAudio.setText(mMap.get("Audio"))
            mBinding.tvPicture.setText(mMap.get("Picture"))
            mBinding.tvDoc.setText(mMap.get("Doc"))
            mBinding.tvAvailableSize.setText(mMap.get("totalSise"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
/**
 * Instance counters copied into the companion statics in onResume.
 */
var tempPictureSize = 0
var tempVideoSize = 0
var tempAudioSize = 0
var tempDocSize = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the one jump uses. A successful return simulates a tap on the transfer
        // icon, so the user lands on TransmissionActivity.
        if (resultCode == RESULT_OK && requestCode == 2) {
            mBinding.hecaicloudToolbar.ivTransmission.performClick()
        }
    }

    /******显示子线程导致页面卡顿预加载数据*****/
    fun preloadDataInThread() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this, R.style.progress_notitle)
        }
        progressDialog!!.setCancelable(false)
        // The custom view is set after show(), and only when the dialog was not already visible,
        // so repeated calls leave a showing dialog untouched.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
            val v =
                LayoutInflater.from(this).inflate(R.layout.hecai_layout_dialog_loading, null)
            progressDialog!!.setContentView(v)
        }
    }

    private fun getCategoryinfo(category: Int) {}

    /**
     * 选择要上传到网盘的文件类型
     */
    private fun showUploadDialog(context: Context) {
        val bottomDialog = Dialog(context, R.style.BottomDialog).apply {
            setCancelable(true) // 点击返回按键关闭对话框
            setCanceledOnTouchOutside(true) //点击窗口外部关闭对话框
            window?.setBackgroundDrawable(ColorDrawable(0)) //取消边框
        }
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.hecai_bottom_show_dialog_upload, null)
        // Dismisses first, then maps the tapped button to a file type code: picture 1, video 2,
        // audio 3, document 4, other 7. Any other id only closes the dialog.
        val listener = View.OnClickListener { btnv: View? ->
            bottomDialog.dismiss()
            when (btnv?.id) {
                R.id.btPicture -> {
                    jump(1)
                }
                R.id.btVideo -> {
                    jump(2)
                }
                R.id.btAudio -> {
                    jump(3)
                }
                R.id.btDoc -> {
                    jump(4)
                }
                R.id.btOther -> {
                    jump(7)
                }
            }
        }
        contentView?.findViewById<View>(R.id.btPicture)?.setOnClickListener(listener)
        contentView?.findViewById<View>(R.id.btVideo)?.setOnClickListener(listener)
        contentView?.findViewById<View>(R.id.btAudio)?.setOnClickListener(listener)
        contentView?.findViewById<View>(R.id.btDoc)?.setOnClickListener(listener)
        contentView?.findViewById<View>(R.id.btOther)?.setOnClickListener(listener)
        // Cancel only closes the dialog; the back key and outside touches close it too.
        contentView?.findViewById<View>(R.id.tvCancel)?.setOnClickListener {
            bottomDialog.dismiss()
        }
        bottomDialog.setContentView(contentView)
        bottomDialog.show()
    }
    private fun jump(type:Int){
        // Launches a class in another app package by explicit name with request code 2, asking for
        // upload to the cloud disk with CloudDiskState HE_CAI_DISK. onActivityResult handles the
        // return.
        startActivityForResult(
            Intent().putExtra("isDebugMode", true).putExtra("fileType", type)
                .putExtra("isUploadToCloud", true).putExtra("CloudDiskState", Constanst.HE_CAI_DISK)
                .setClassName("com.ralnorio.simbackup", "com.ralnorio.simbackup.base.BaseFileActivity"), 2
        )
    }
    fun showPopupWindow(view: View?) {
        val commonPop: CommonPopu = object : CommonPopu(this) {
            override fun onCreateContentView(): View {
                return createPopupById(R.layout.hecai_pop_window_common_menu_more2);
            }
        };
        //设置背景颜色
        commonPop.setBackgroundColor(0);
        commonPop.showPopupWindow(view);
        val tvExit: TextView = commonPop.findViewById(R.id.tvExit);
        // Tapping the exit item logs out first and then dismisses the popup.
        tvExit.setOnClickListener {
            exitNetdisk();
            commonPop.dismiss();
        }
    }
    private fun exitNetdisk(){
        // Clears the stored phone number, access token and size values, empties the shared mMap
        // and closes the screen, so the next visit starts without the old account's data.
        SPUtils.getInstance().put("PHONE_NUMBER","")
        SPUtils.getInstance().put("HECAI_ACCESS_TOKEN","")
        SPUtils.getInstance().put("net_disk_availableSize",0)
        SPUtils.getInstance().put("net_disk_capacitySize",0)
        SPUtils.getInstance().put("net_disk_freeSize",0)
        SPUtils.getInstance().put("netdisk_freeSize","")
        mMap.clear()
        finish()
    }

}
