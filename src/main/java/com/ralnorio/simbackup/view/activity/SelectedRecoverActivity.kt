/*
 * Shows the cloud-disk recovery screen, where two tabs (important data and phone apps) sit over a
 * ViewPager and each tab's custom text view turns white when selected and grey otherwise. initData
 * builds the pages and tabs, and initEvent wires the tab listener and the title-bar buttons. Each
 * onResume relabels the title button by login state and asks the presenter for capacity, user or
 * folder data for whichever disk type is stored. The title button opens disk info when logged in
 * and online, opens disk selection when online but logged out, and shows a toast when offline.
 */
package com.ralnorio.simbackup.view.activity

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
import com.google.android.material.tabs.TabLayout
import com.liulishuo.filedownloader.FileDownloader
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.adapter.FmPageAdapter
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.SelectedBackupContract
import com.ralnorio.simbackup.databinding.ActivityBackupRevcoverSelectBinding
import com.ralnorio.simbackup.presenter.SelectedBackupRecoverPresenter
import com.ralnorio.simbackup.utils.WeakRefHolder
import com.ralnorio.simbackup.view.fragment.RecoverImportantFragment
import com.ralnorio.simbackup.view.fragment.RecoverPhoneApkFragment
import com.zg.lib_common.CloudDiskSPGlobalUtils
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.ToastUtils
import com.cyberia.tianyicloud.bean.UserBasicInfoBean

/**
 * 云盘恢复的页面
 */
class SelectedRecoverActivity :
    BaseMvpActivity<ActivityBackupRevcoverSelectBinding, SelectedRecoverActivity, SelectedBackupRecoverPresenter>(),
    TabLayout.OnTabSelectedListener,
    View.OnClickListener,
    SelectedBackupContract.IView {

    /**
     * Page order must match titles: index 0 is RecoverImportantFragment and index 1 is
     * RecoverPhoneApkFragment.
     */
    private val mFragments = ArrayList<Fragment>()
    private val titles = arrayOf("重要数据", "手机应用")
    /**
     * Index 0 is the selected tab colour and index 1 the unselected one, as used by onTabSelected
     * and onTabUnselected.
     */
    private val textColor = arrayOf("#FFFFFF", "#515A6E")
    override fun initView() {
        // Only the title is fixed here; the text of ivInstallApk is set in onResume, which runs
        // after this.
        mBinding!!.layoutTitle.tvTitle.text = "一键恢复"
        mBinding!!.layoutTitle.ivInstallApk.visibility = View.VISIBLE
    }

    override fun initData() {
        mFragments.add(RecoverImportantFragment())//重要数据
        mFragments.add(RecoverPhoneApkFragment())//手机应用
        mBinding!!.viewPager.adapter = FmPageAdapter(
            supportFragmentManager,
            mFragments
        )
        // With two fragments the limit is 2, so both pages stay alive instead of being rebuilt
        // when swiped away.
        mBinding!!.viewPager.offscreenPageLimit = mFragments.size
        mBinding!!.tabLayout.setupWithViewPager(mBinding!!.viewPager)
        // setupWithViewPager creates plain tabs from the adapter, and they are removed so that
        // addTabView can add custom-view tabs in the same order, keeping tab i mapped to page i.
        mBinding!!.tabLayout.removeAllTabs()

        // Takes the TabLayout's first child to be the LinearLayout that holds the tab views, and
        // draws the divider drawable only between tabs.
        val linearLayout = mBinding!!.tabLayout.getChildAt(0) as LinearLayout
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        linearLayout.dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_tablayout_vertival)
        for (i in titles.indices) {
            // selPosition 0 means tab 0 starts white and tab 1 starts grey.
            addTabView(i, 0)
        }
        FileDownloader.getImpl().clearAllTaskData()

    }

    override fun initEvent() {
        mBinding!!.tabLayout.addOnTabSelectedListener(this)
        mBinding!!.layoutTitle.ivInstallApk.setOnClickListener(this)
        mBinding!!.layoutTitle.ivBack.setOnClickListener(this)
    }


    /**
     * customView must be set before onTabSelected or onTabUnselected is called, because both look
     * up tv_tab_content through customView!!; calling them here only colours the text and does not
     * switch pages.
     */
    private fun addTabView(position: Int, selPosition: Int) {
        val tab_view = LayoutInflater.from(this).inflate(R.layout.tab_layout_tab_text, null)
        val tab = mBinding!!.tabLayout.newTab()
        val tv_tab_content = tab_view.findViewById<TextView>(R.id.tv_tab_content)
        tv_tab_content.text = titles[position]
        tv_tab_content.textSize = 14f
        tab.customView = tab_view
        if (position == selPosition) {
            onTabSelected(tab)
        } else {
            onTabUnselected(tab)
        }
        mBinding!!.tabLayout.addTab(tab)

    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so the label follows a login or logout made on another
        // screen.
        mBinding!!.layoutTitle.ivInstallApk.text = getString(if (CloudDiskSPGlobalUtils.isCloudDiskLogin()) R.string.exit_cloud_disk else R.string.login_cloud_disk)
        WeakRefHolder.INSTANCE.saveData("2",false)


        // The branch chosen follows the stored disk state, with BAI_DU_DISK, HE_CAI_DISK and TIAN_YI_DISK as labelled below. Any
        // other value requests nothing.
        when(CloudDiskSPGlobalUtils.getCurrentCloudDiskState()){
            Constanst.BAI_DU_DISK -> {//百度
                //获取百度云盘的容量
                presenter!!.getBaiDuDiskCapacity()

                //获取用户infor
                if (TextUtils.isEmpty(mUserPhone)){
                    // Only requested while mUserPhone is null or empty.
                    presenter!!.getBaiDuDiskUserInfo()
                }

            }
            Constanst.HE_CAI_DISK -> {//和彩
                // For the He Cai disk, checkFolder is called with 0, null and the disk constant
                // before the user-info request.
                presenter!!.checkFolder(0, null, Constanst.HE_CAI_DISK);
                presenter!!.getHeCaiDiskUserInfo()

            }
            Constanst.TIAN_YI_DISK -> {//天翼
                presenter!!.getUserBasicInfo()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared FileUtils.close flag to false when this screen is destroyed.
        FileUtils.close = false
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Both !! throw on a tab without a custom view; every tab here comes from addTabView,
        // which always sets one.
        val tv_tab_content = tab!!.customView!!.findViewById<TextView>(R.id.tv_tab_content)
        tv_tab_content.setTextColor(Color.parseColor(textColor[0]))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tv_tab_content = tab!!.customView!!.findViewById<TextView>(R.id.tv_tab_content)
        tv_tab_content.setTextColor(Color.parseColor(textColor[1]))
    }

    /**
     * Reselecting a tab changes nothing, since its colour is already the selected one.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivInstallApk -> {
                // Logged in and online opens CloudDiskInfoActivity; when offline, the toast is
                // shown whether or not the user is logged in; when online but logged out,
                // NetdiskSelectActivity opens.
                if (CloudDiskSPGlobalUtils.isCloudDiskLogin() && NetworkUtils.isConnected()){
                    val intent = Intent(this, CloudDiskInfoActivity::class.java)
                    startActivity(intent)
                }else {
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showLongToast("未连接网络,请检查网络")
                    } else {
                        val intent = Intent(this, NetdiskSelectActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }
    }


    /**
     * The contract callbacks below are empty, so progress, results and errors from the presenter
     * cause no UI change on this screen.
     */
    override fun hideProgressDialog() {
    }

    override fun showProgressDialog() {

    }

    override fun responseResult(userBasicInfoBean: UserBasicInfoBean) {

    }
    override fun responseResult(folderId: Long, parentFolderId: Long) {

    }

    override fun onError(result: String?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_backup_revcover_select
    }


    override fun createPresenter(): SelectedBackupRecoverPresenter {
        return SelectedBackupRecoverPresenter()
    }


    //region 百度云盘使用数据

    //获取百度云盘用户信息使用
    private var mUserPhone: String? = null


    //endregion
}
