/*
 * Shows the full list for one resource-center section. The MORE_TYPE extra picks the fragment:
 * apps, games, videos or audio. Online, initData asks the presenter for the section, keyed by
 * RES_TYPE_ID or else HomeFragment.moduleId. Offline, it shows the loading popup and loads the
 * fragment directly. success merges stored APK files into the server list on a worker thread,
 * fills mResourceList and then loads the fragment on the UI thread. Games, videos and audio ignore
 * the server answer and show the list passed in RES_CENTER_INFO.
 */
package com.ralnorio.simbackup.view.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.NetworkUtils
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.ResCenterMoreContract
import com.ralnorio.simbackup.databinding.ActivityMoreHotAppBinding
import com.ralnorio.simbackup.entity.ResCenterItemEntity
import com.ralnorio.simbackup.entity.ResMoreCenterItemEntity
import com.ralnorio.simbackup.presenter.ResCenterMorePresenter
import com.ralnorio.simbackup.view.fragment.HomeFragment
import com.ralnorio.simbackup.view.fragment.resource.ResourceApkFragment
import com.ralnorio.simbackup.view.fragment.resource.ResourceAudioFragment
import com.ralnorio.simbackup.view.fragment.resource.ResourceGameFragment
import com.ralnorio.simbackup.view.fragment.resource.ResourceVideoFragment
import com.zg.lib_common.ApkInfoUtil
import com.zg.lib_common.entity.FileBean
import kotlin.concurrent.thread

class ResMoreHotAppActivity :
    BaseMvpActivity<ActivityMoreHotAppBinding, ResMoreHotAppActivity, ResCenterMorePresenter>(),
    ResCenterMoreContract.IResCenterMoreView,
    View.OnClickListener {
    /**
     * Filled only by loadApkInfoData and given to the apps fragment; entries are appended to it,
     * never removed.
     */
    private val mResourceList = ArrayList<FileBean.ResourceListBean>()
    /**
     * A missing MORE_TYPE extra gives 0, which is the apps list.
     */
    private var itemType = 0

    private var mTitle = ""

    override fun onError(result: String) {
        // A failed request still shows the screen, using whatever mResourceList holds at that
        // moment.
        loadLocalResData()
    }

    override fun createPresenter(): ResCenterMorePresenter {
        return ResCenterMorePresenter()
    }

    override fun initData() {
        itemType = intent.getIntExtra(MORE_TYPE, 0)
        // RES_TYPE_NAME must be present; without it this line throws.
        mTitle = intent.getStringExtra(RES_TYPE_NAME)!!
        mBinding!!.layoutToolbar.tvTitle.setText(mTitle)

        if (!NetworkUtils.isConnected()) {
            showProgressDialog()
            loadLocalResData()
        } else {
            requestData(intent.getStringExtra(RES_TYPE_ID) ?: HomeFragment.moduleId)
        }
    }

    override fun initView() {}

    override fun initEvent() {
        //toolbar添加点击事件
        mBinding!!.layoutToolbar.ivBack.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more_hot_app
    }

    override fun success(resCenter: ResMoreCenterItemEntity) {
        // Runs on a worker thread because loadApkInfoData reads stored APK files and looks up APK
        // info for each item. A status other than "200", or empty data, still loads the fragment,
        // with an empty apps list.
        thread {
            if ("200" == resCenter.status) {
                if (resCenter.data.isNotEmpty())
                    loadApkInfoData(resCenter, HomeFragment.resShow)
            }
            runOnUiThread {
                // The answer can arrive after the user has left, so no transaction is started on a
                // finishing activity.
                if (!isFinishing && !isDestroyed) loadFragment(itemType)
            }
        }
    }

    //获取存储中最新的app
    private fun loadApkInfoData(info: ResMoreCenterItemEntity, resShow: Int) {
        // A local file already in the server list (found by indexOf, so by equals) replaces that
        // entry in place; the others are inserted. With resShow 1 they go after the remaining
        // server items, otherwise at the front in local order. Example: 3 server items and local
        // [A, B], with A equal to item 1. A replaces item 1 and size1 drops to 2, so B goes to
        // index 1+2=3, the end.
        val resApkFile = presenter!!.getResApkFile(this)
        if (resApkFile != null && resApkFile.isNotEmpty()) {
            val size = resApkFile.size
            var size1 = info.data.size
            repeat(size) {
                val bean = resApkFile[it]
                val indexOf = info.data.indexOf(bean)
                val i1 = if (resShow == 1) it + size1 else it
                if (indexOf != -1) {
                    info.data.removeAt(indexOf)
                    info.data.add(indexOf, bean)
                    size1--
                } else {
                    info.data.add(i1, bean)
                }
            }
        }

        info.data.forEach {
            val bean = FileBean.ResourceListBean()
            // The result is read by position: element 0 must equal the name, element 1 fills a
            // missing resUrl, and element 2 is the package name.
            val apkInfo = ApkInfoUtil.getApkInfo(this@ResMoreHotAppActivity, it.resName)
            if (apkInfo?.isNotEmpty() == true) {
                if (apkInfo[0] == it.resName) {
                    if (it.resUrl == null) it.resUrl = apkInfo[1]
                    it.isAppInstalled = true
                    bean.pkgName = apkInfo[2]
                }
            }
            bean.resName = it.resName
            bean.createTime = it.createTime
            bean.isAppInstalled = it.isAppInstalled
            // The item's resUrl becomes resPic; the bean's resUrl takes resAddr when it is set.
            bean.resPic = it.resUrl
            bean.resSize = it.resSize
            bean.resUrl = it.resAddr ?: it.resUrl
            bean.downLoadStatus = it.downLoadStatus
            bean.resDrawable = it.resDrawable
            bean.resDetailUrl = it.resDetailUrl
            mResourceList.add(bean)
        }
    }

    override fun showProgressDialog() {
        mLoadingPopupView.setTitle("数据加载中...")
        mLoadingPopupView.show()
    }

    override fun hideProgressDialog() {
        // The popup closes 1.5 s after this call.
        mLoadingPopupView.delayDismiss(1500L)
    }

    private fun loadLocalResData() {
        loadFragment(itemType)
        hideProgressDialog()
    }

    //请求热门推荐更多的数据
    private fun requestData(resType: String) {
        presenter!!.getResCenterMore(resType)
    }

    private fun loadFragment(type: Int) {
        // Apps list mResourceList; games, videos and audio the section's own list (RES_CENTER_INFO).
        // Any other type reaches fragment!! as null and throws.
        var fragment: Fragment? = null
        val sectionList = intent.getParcelableArrayListExtra<ResCenterItemEntity.DataBean.ResourceListBean>(RES_CENTER_INFO)
        when (type) {
            FRAGMENT_TAG_0 -> fragment = ResourceApkFragment.newInstance(mResourceList)
            FRAGMENT_TAG_1 -> fragment = ResourceGameFragment.newInstance(sectionList)
            FRAGMENT_TAG_2 -> fragment = ResourceVideoFragment.newInstance(sectionList)
            FRAGMENT_TAG_3 -> fragment = ResourceAudioFragment.newInstance(sectionList)
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction
            .replace(R.id.res_center_more_container, fragment!!)
            .commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> finish()
        }
    }

    companion object {
        const val RES_TYPE_ID = "RES_TYPE_ID"
        const val RES_TYPE = "RES_TYPE"
        const val MORE_TYPE = "MORE_TYPE"
        const val FRAGMENT_TAG_0 = 0
        const val FRAGMENT_TAG_1 = 1
        const val FRAGMENT_TAG_2 = 2
        const val FRAGMENT_TAG_3 = 3
        const val FRAGMENT_TAG_4 = 4
        const val RES_HOME_APK = "RES_HOME_APK"
        const val RES_TYPE_NAME = "RES_TYPE_NAME"
        const val RES_CENTER_TOP_BANNER = "RES_CENTER_TOP_BANNER"
        const val RES_CENTER_INFO = "RES_CENTER_INFO"
    }
}
