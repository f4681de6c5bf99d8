/*
 * Hosts the one-tap backup screen: two pages in a ViewPager, with custom tab views whose color and
 * size follow selection. On every resume it queries the current cloud disk through the presenter
 * and relabels the title button as log in or log out. When logged in and online, that button opens
 * the disk info screen. When logged out but online, it opens disk selection. An error reported as
 * "tokenFail" logs out of the disk and returns the user to disk selection.
 */
package com.ralnorio.simbackup.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.FmPageAdapter
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.SelectedBackupContract
import com.ralnorio.simbackup.databinding.ActivityBackupRevcoverSelectBinding
import com.ralnorio.simbackup.presenter.SelectedBackupRecoverPresenter
import com.ralnorio.simbackup.utils.WeakRefHolder
import com.ralnorio.simbackup.view.fragment.BackupImportantFragment
import com.ralnorio.simbackup.view.fragment.BackupPhoneApkFragment
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.ToastUtils
import com.cyberia.tianyicloud.bean.UserBasicInfoBean

class SelectedBackupActivity : BaseMvpActivity<ActivityBackupRevcoverSelectBinding, SelectedBackupActivity, SelectedBackupRecoverPresenter>(),
    View.OnClickListener, TabLayout.OnTabSelectedListener, SelectedBackupContract.IView {

    private var mFragments: ArrayList<Fragment> = arrayListOf()
    /**
     * Tab labels by page index; this order must match mFragments in initData.
     */
    private val titles = arrayOf(
            "重要数据",
            "手机应用"
    )
    /**
     * Index 0 is the selected tab color and index 1 the unselected one.
     */
    private val textColor = arrayOf("#FFFFFF", "#515A6E")
    /**
     * Read once in initData, null when absent; onResume uses it to decide whether BAI_DU_DISK user
     * info is fetched.
     */
    private var mUserPhone: String? = null


    companion object {
        const val NAME = "name"
    }

    override fun initView() {
        mBinding!!.layoutTitle.tvTitle.text = "一键备份"
        mBinding!!.layoutTitle.ivInstallApk.visibility = View.VISIBLE
    }

    override fun initData() {
        mFragments.add(BackupImportantFragment())//重要数据
        mFragments.add(BackupPhoneApkFragment())//手机应用
        mBinding!!.viewPager.adapter = FmPageAdapter(supportFragmentManager, mFragments)

        // Keeps both pages alive, so switching tabs does not rebuild a fragment.
        mBinding!!.viewPager.offscreenPageLimit = mFragments.size
        mBinding!!.tabLayout.setupWithViewPager(mBinding!!.viewPager)
        // setupWithViewPager creates plain tabs from the adapter. These are removed so the
        // custom-view tabs added below replace them while the pager link stays.
        mBinding!!.tabLayout.removeAllTabs()

        // The TabLayout's first child is its tab strip, a LinearLayout, which is what lets
        // dividers be drawn between tabs.
        val tabStrip = mBinding!!.tabLayout.getChildAt(0) as LinearLayout
        tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        tabStrip.dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_tablayout_vertival)

        for (i in titles.indices) {
            // Page 0 starts styled as selected and page 1 as unselected.
            addTabView(i, 0)
        }

        // get user phone
        mUserPhone = SPUtils.getInstance().getString("userPhone", null)
    }

    //添加tabView
    private fun addTabView(index: Int, selectedIndex: Int) {
        val tabTextView = LayoutInflater.from(this).inflate(R.layout.tab_layout_tab_text, null)
        val tab: TabLayout.Tab = mBinding!!.tabLayout.newTab()
        val tv_tab = tabTextView.findViewById<View>(R.id.tv_tab_content) as TextView
        tv_tab.text = titles[index]
        tv_tab.textSize = 14F
        tab.customView = tabTextView
        if (index == selectedIndex) {
            // The listener method is called directly for styling only, so the tab already looks
            // right before addTab.
            onTabSelected(tab)
        } else {
            onTabUnselected(tab)
        }
        mBinding!!.tabLayout.addTab(tab)
    }


    override fun initEvent() {
        mBinding!!.tabLayout.addOnTabSelectedListener(this)
        mBinding!!.layoutTitle.ivInstallApk.setOnClickListener(this)
        mBinding!!.layoutTitle.ivBack.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_backup_revcover_select
    }

    override fun createPresenter(): SelectedBackupRecoverPresenter {
        return SelectedBackupRecoverPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so data and the button label follow logins made in child screens.
        // BAI_DU_DISK asks for user info only when no phone number is stored.
        val cureState = CloudDiskSPGlobalUtils.getCurrentCloudDiskState()
        when (cureState) {
            Constanst.BAI_DU_DISK -> {
                presenter!!.getBaiDuDiskCapacity()
                if (TextUtils.isEmpty(mUserPhone)) {
                    presenter!!.getBaiDuDiskUserInfo()
                }
            }
            Constanst.HE_CAI_DISK -> {
                presenter!!.checkFolder(0, null, Constanst.HE_CAI_DISK)
                presenter!!.getHeCaiDiskUserInfo()
            }
            Constanst.TIAN_YI_DISK -> {
                presenter!!.getUserBasicInfo()
            }
        }
        // Rechecked on each resume because a login or logout on another screen changes the label.
        mBinding!!.layoutTitle.ivInstallApk.text = getString(if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) R.string.exit_cloud_disk else R.string.login_cloud_disk)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * This screen uses no progress popup, so showing and hiding it do nothing.
     */
    override fun hideProgressDialog() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivInstallApk -> {
                if (CloudDiskSPGlobalUtils.isCloudDiskLogin() && NetworkUtils.isConnected()) {
                    startActivity(Intent(this, CloudDiskInfoActivity::class.java))
                } else {
                    // Offline, no screen opens even when logged in; the toast is the only result.
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showLongToast("未连接网络,请检查网络")
                        return
                    }
                    WeakRefHolder.INSTANCE.saveData("2", false)
                    startActivity(Intent(this, NetdiskSelectActivity::class.java))
                }
            }
            R.id.ivBack -> {
                finish()
            }
        }
    }

    override fun showProgressDialog() {
    }

    @SuppressLint("NewApi")
    override fun responseResult(userBasicInfoBean: UserBasicInfoBean) {
    }

    override fun responseResult(folderId: Long, parentFolderId: Long) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Relies on the custom view set in addTabView; a tab without one throws here.
        val customView = tab.customView!!
        val tv = customView.findViewById<View>(R.id.tv_tab_content) as TextView
        tv.setTextColor(Color.parseColor(textColor[0]))
        tv.textSize = 15F
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView!!
        val tv = customView.findViewById<View>(R.id.tv_tab_content) as TextView
        tv.setTextColor(Color.parseColor(textColor[1]))
        tv.textSize = 14F
    }

    override fun onError(result: String?) {
        // Other errors are ignored. Only an expired token ends the screen, after exitCurrentDisk
        // logs out of the current disk.
        if (result == "tokenFail") {
            ToastUtils.showLongToast("${getCurrentDiskName()}：登录失效,请重新登录")
            exitCurrentDisk()
            startActivity(Intent(this, NetdiskSelectActivity::class.java))
            finish()
        }
    }
}
