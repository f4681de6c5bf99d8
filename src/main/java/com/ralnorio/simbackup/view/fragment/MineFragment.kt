/*
 * Drives the profile tab: it shows the app version and the stored phone number, routes taps on
 * seven views to other screens or to a version check, and starts the safe-box file counts. The
 * AboutPresenter from initPresenter handles token refresh and version checks and reports back
 * through checkSuccess or onError. Token refresh runs on the first onResume and each time the
 * fragment is shown again, but is skipped whenever the cloud disk state is BAI_DU_DISK, while the
 * file counts restart on every onResume and every re-show.
 */
package com.ralnorio.simbackup.view.fragment

import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.asynctask.FileCountAsyncTask
import com.ralnorio.simbackup.base.BaseFragment
import com.ralnorio.simbackup.contract.AboutContract
import com.ralnorio.simbackup.databinding.FragmentMineBinding
import com.ralnorio.simbackup.entity.AppVersionEntity
import com.ralnorio.simbackup.presenter.AboutPresenter
import com.ralnorio.simbackup.utils.DataManager
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.utils.FastDouble
import com.ralnorio.simbackup.view.activity.AboutActivity
import com.ralnorio.simbackup.view.activity.HelpAndFeedBackActivity
import com.ralnorio.simbackup.view.activity.SelectedBackupActivity
import com.ralnorio.simbackup.view.activity.SelectedRecoverActivity
import com.ralnorio.simbackup.view.activity.SetupActivity
import com.ralnorio.simbackup.view.activity.UserDetailActivity
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils

class MineFragment : BaseFragment<AboutPresenter, FragmentMineBinding>(), AboutContract.IView,
    View.OnClickListener {

    override fun initData() {
        mBinding!!.tvVersion.text = "当前版本 " + AppUtils.getAppVersionName()
    }

    override fun initPresenter(): AboutPresenter {
        return AboutPresenter()
    }

    override fun initView() {

    }

    /**
     * Each time this fragment is shown again, the token is refreshed (only when cloud disk state
     * is not BAI_DU_DISK) and the file sizes are recounted; exceptions are only printed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            try {
                if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() != Constanst.BAI_DU_DISK) {
                    presenter!!.getAccessToken()
                }
                getFileSize()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set true on the first onResume, so the token request there runs at most once per fragment
     * instance; later resumes still update the phone label and recount files.
     */
    private var mIsFirst = false
    override fun onResume() {
        super.onResume()
        try {
            if (!mIsFirst) {
                mIsFirst = true
                if (CloudDiskSPGlobalUtils.getCurrentCloudDiskState() != Constanst.BAI_DU_DISK) {
                    presenter!!.getAccessToken()
                }
            }
            // The phone label is replaced only when a stored number exists, otherwise the layout's
            // text stays; any exception, including requireActivity failing in getFileSize when
            // detached, is caught and printed.
            var mPhone = FileUtils.getMobilePhone(activity)
            if (!TextUtils.isEmpty(mPhone)) {
                mBinding!!.userPhone.text = FileUtils.changPhoneNumber(mPhone)
            }
            getFileSize()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only these seven views reach onClick; a view added to the layout must also be registered
     * here to be handled.
     */
    override fun initEvent() {
        mBinding!!.rlUserDetail.setOnClickListener(this)
        mBinding!!.tvBackup.setOnClickListener(this)
        mBinding!!.tvRestore.setOnClickListener(this)
        mBinding!!.rlSetting.setOnClickListener(this)
        mBinding!!.rlFeedback.setOnClickListener(this)
        mBinding!!.rlAbout.setOnClickListener(this)
        mBinding!!.rlCheckVersion.setOnClickListener(this)
    }

    /**
     * Both dialog hooks are empty, so a version check shows no progress indicator.
     */
    override fun showProgressDialog() {

    }

    override fun hideProgressDialog() {

    }

    /**
     * Shows the update dialog only when the server's verCode is strictly greater: 12 against
     * installed 11 opens it, 11 against 11 shows the up-to-date toast; null data ends silently.
     */
    override fun checkSuccess(entity: AppVersionEntity) {
        if (entity.data == null)
            return
        if (entity.data.verCode > AppUtils.getAppVersionCode()) {
            DialogUtils.showApkVersionDialog(activity as AppCompatActivity?, entity)
        } else {
            ToastUtils.showToast("已是最新版本无需更新")
        }
    }

    /**
     * The toast depends on current connectivity, not on the error text, which is only logged.
     */
    override fun onError(result: String) {
        LogUtils.e("==onError==" + result)
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showToast("请连接网络数据或WiFi数据")
        } else {
            ToastUtils.showToast("网络请求失败,请重试!")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun onClick(v: View) {
        // Returns before any navigation when FastDouble flags the tap as a repeat within its 500
        // ms argument.
        if (FastDouble.isFastDoubleClick(view, 500L))
            return
        when (v.id) {
            R.id.rl_user_detail -> {
                startActivity(Intent(activity, UserDetailActivity::class.java))
            }
            // Backup, restore and settings open only when initSDCardPermission returns true;
            // otherwise the tap does nothing here.
            R.id.tv_backup ->
                if (initSDCardPermission()) {
                    // The shared DataManager action type is set before launch so it matches the
                    // screen opened: BACKUP here, RECOVER for restore.
                    DataManager.getInstance().actionType = Constanst.ActionType.BACKUP
                    startActivity(Intent(activity, SelectedBackupActivity::class.java))
                }
            R.id.tv_restore ->
                if (initSDCardPermission()) {
                    DataManager.getInstance().actionType = Constanst.ActionType.RECOVER
                    startActivity(Intent(activity, SelectedRecoverActivity::class.java))
                }
            R.id.rl_setting ->
                if (initSDCardPermission())
                    startActivity(Intent(activity, SetupActivity::class.java))
            R.id.rl_feedback ->
                startActivity(Intent(activity, HelpAndFeedBackActivity::class.java))
            R.id.rl_about ->
                startActivity(Intent(activity, AboutActivity::class.java))
            // The result arrives later through checkSuccess or onError.
            R.id.rl_check_version -> {
                presenter!!.checkAppVersion()
            }
        }
    }

    /**
     * 计算安全柜的 文件大小
     */
    private fun getFileSize() {
        // All five tasks get the same safe-box root and the same TextView, which is created here
        // and not added to the layout; each gets one subfolder constant.
        val mSafePath = Constanst.getSafeBoxPath(requireActivity())
        val tv_text = TextView(requireActivity())
        // THREAD_POOL_EXECUTOR lets the five counts run in parallel instead of queuing on
        // AsyncTask's default serial executor.
        FileCountAsyncTask(mSafePath, Constanst.SAFE_BOX_IMAGE_PATH, tv_text
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requireActivity())

        FileCountAsyncTask(mSafePath, Constanst.SAFE_BOX_VIDEO_PATH, tv_text
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requireActivity())

        FileCountAsyncTask(mSafePath, Constanst.SAFE_BOX_AUDIO_PATH, tv_text
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requireActivity())

        FileCountAsyncTask(mSafePath, Constanst.SAFE_BOX_DOCFILE_PATH, tv_text
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requireActivity())

        FileCountAsyncTask(mSafePath, Constanst.SAFE_BOX_OTHER_PATH, tv_text
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requireActivity())
    }
}
