/*
 * Shows the account tied to the current cloud disk and its saved space figures, and lets the user
 * leave that disk. initData fills the disk name, then either masks a phone number saved in
 * preferences or asks CloudDiskInfoPresenter for user info. That answer comes back through one of
 * the two responseResult overloads, while the space sizes are read only from preferences. The exit
 * button sends a broadcast and closes CloudBackupActivity as well as this screen.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.CloudDiskInfoContract
import com.ralnorio.simbackup.databinding.ActivityCloudDiskInfoBinding
import com.ralnorio.simbackup.presenter.CloudDiskInfoPresenter
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.DeviceUtils
import com.cyberia.baiducloud.bean.UinfoModel
import com.cyberia.tianyicloud.bean.UserExtInfoEntity

class CloudDiskInfoActivity : BaseMvpActivity<ActivityCloudDiskInfoBinding, CloudDiskInfoActivity, CloudDiskInfoPresenter>(),
    CloudDiskInfoContract.IView, View.OnClickListener {

    private var availableSize: Long = 0
    private var capacitySize: Long = 0
    /**
     * Phone number read from preferences in initData; when it is empty, the presenter's callback
     * fills the view instead and this field stays empty.
     */
    private var mUserPhone: String? = null

    override fun initView() {
        mBinding!!.layoutToolbar.tvTitle.text = "备份云盘信息"
        mBinding!!.layoutToolbar.vDividing.visibility = View.VISIBLE
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initData() {
        mBinding!!.tvDiskName.text = getCurrentDiskName()
        mUserPhone = SPUtils.getInstance().getString("userPhone", null)
        // A network lookup runs only when no phone number is stored locally. HE_CAI_DISK and any other
        // value trigger no lookup, so the field keeps its layout text.
        if (TextUtils.isEmpty(mUserPhone)){
            when(CloudDiskSPGlobalUtils.getCurrentCloudDiskState()){
                Constanst.BAI_DU_DISK ->{
                    presenter!!.getBaiDuDiskUserInfo()
                }
                Constanst.HE_CAI_DISK ->{

                }
                Constanst.TIAN_YI_DISK ->{
                    presenter!!.getUserExtInfo()
                }
            }
        }else{
            // Masks the middle four digits of each run of eleven digits: 13812345678 becomes
            // 138****5678, and a string with no such run is shown unchanged.
            mBinding!!.tvUserPhone.text = mUserPhone!!.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "\$1****\$2")
        }
        // getLong throws ClassCastException if a key holds a non-long value; the catch then keeps
        // whatever each size held before the failing read, 0 at first.
        try {
            capacitySize = SPUtils.getInstance().getLong("net_disk_capacitySize", 0L)
            availableSize = SPUtils.getInstance().getLong("net_disk_availableSize", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The first figure shown is availableSize and the second is capacitySize, both formatted
        // by DeviceUtils.
        mBinding!!.tvSpace.text = "(已使用)${DeviceUtils.formatFileSize(availableSize, false)}/${
            DeviceUtils.formatFileSize(capacitySize, false)}"
    }


    override fun initEvent() {
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
        mBinding!!.tvExit.setOnClickListener(this)
    }

    override fun createPresenter(): CloudDiskInfoPresenter {
       return CloudDiskInfoPresenter()
    }

    override fun onError(result: String?) {
    }

    /**
     * 天翼云获取用户信息回调
     */
    override fun responseResult(userExtInfo: UserExtInfoEntity) {
        // userId is masked with the same eleven-digit pattern before display.
        mBinding!!.tvUserPhone.text = userExtInfo.userExt.userId.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "\$1****\$2")
    }

    /**
     * 百度云获取用户信息回调
     */
    override fun responseResult(uInfoModel: UinfoModel) {
        // baidu_name goes through the same masking, so it is shown as is unless it contains eleven
        // digits in a row.
        mBinding!!.tvUserPhone.text = uInfoModel.baidu_name.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "\$1****\$2")
    }

    override fun showProgressDialog() {
    }

    override fun hideProgressDialog() {
    }
    override fun getLayoutId(): Int = R.layout.activity_cloud_disk_info

    override fun onClick(v: View) {
        when(v.id){
            R.id.ivBack -> finish()
            // The broadcast is sent and CloudBackupActivity is closed before exitCurrentDisk runs,
            // and this screen finishes last.
            R.id.tv_exit ->{
                sendBroadcast(Intent("com.supersim.cardbackup.intent.UPDATE_RECOVER_DATA"))
                ActivityUtils.finishActivity(CloudBackupActivity::class.java)
                exitCurrentDisk()
                finish()
            }
        }
    }
}
