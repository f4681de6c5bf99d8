/*
 * Hosts the app's five bottom-navigation tabs, creating each tab's fragment in a fixed array slot
 * and swapping them in one container by hiding every added fragment except the chosen one.
 * initData picks the first tab (the notes tab when a cached note is found, the mine tab when
 * asked, otherwise home), wires long-press handlers, schedules a once-a-day version check and
 * warns about low storage. onResume starts background services and asks the presenter to refresh
 * user info; results come back through the MainContract.IView overrides and are stored in
 * preferences. EventBus registration in initData is paired with unregistering in onDestroy, where
 * the handler and downloads are also shut down.
 */
package com.ralnorio.simbackup.view.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.liulishuo.filedownloader.FileDownloader
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.base.BaseMvpActivity
import com.ralnorio.simbackup.contract.MainContract
import com.ralnorio.simbackup.databinding.ActivityMainBinding
import com.ralnorio.simbackup.entity.AppVersionEntity
import com.ralnorio.simbackup.entity.NotesBookEntity
import com.ralnorio.simbackup.entity.UserInfoEntity
import com.ralnorio.simbackup.glide.ConcealUtil
import com.ralnorio.simbackup.presenter.MainPresenter
import com.ralnorio.simbackup.services.CustomServices
import com.ralnorio.simbackup.utils.DialogUtils
import com.ralnorio.simbackup.view.fragment.HomeFragment
import com.ralnorio.simbackup.view.fragment.MineFragment
import com.ralnorio.simbackup.view.fragment.NotesFragment
import com.ralnorio.simbackup.view.fragment.SafeBoxFragment
import com.zg.lib_common.Constanst
import com.zg.lib_common.FileUtils
import com.zg.lib_common.StorageManagerUtils
import com.evvavex.zgcalendar.CalendarController
import com.evvavex.zgcalendar.Utils
import com.evvavex.zgcalendar.calendar.lunar.LunarCalendarConvertUtil
import com.evvavex.zgcalendar.calendar.newmonth.fragment.ScheduleFragment
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseMvpActivity<ActivityMainBinding, MainActivity, MainPresenter>(), MainContract.IView,
    BottomNavigationView.OnNavigationItemSelectedListener, View.OnLongClickListener {

    /**
     * Slots 0 to 4 match item_tab1 to item_tab5, the mapping onNavigationItemSelected relies on.
     */
    private val mFragments = arrayOfNulls<Fragment>(5)
    /**
     * Nullable so onDestroy can drop it after clearing pending messages.
     */
    private var mHandler: UIHandler? = UIHandler(this)
    /**
     * Fragments already added to the container, in add order; showFragment hides only fragments
     * listed here.
     */
    private val fragmentList = ArrayList<Fragment?>()
    private var mIsFirstCreate = false
    private var mIsOpenMyFragment = false
    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {}
    override fun initData() {
        mIsFirstCreate = intent.getBooleanExtra("first_create", false)
        mIsOpenMyFragment = intent.getBooleanExtra("openMyFragment", false)
        EventBus.getDefault().register(this)
        // When the stored current user differs from mUserId, exitCurrentDisk runs and the
        // preference is updated, so a later launch by the same user skips this branch.
        if (!TextUtils.equals(mCurrentUserId, mUserId)) {
            LogUtils.e("bugp", "执行")
            exitCurrentDisk()
            SPUtils.getInstance().put("currentUserId", mUserId)
        }
        SPUtils.getInstance().put("startCount", -1)
        if (mFragments[0] == null) {
            mFragments[0] = HomeFragment()
        }
        if (mFragments[1] == null) {
            mFragments[1] = NotesFragment()
        }
        if (mFragments[2] == null) {
            mFragments[2] = SafeBoxFragment()
        }
        if (mFragments[3] == null) {
            mFragments[3] = ScheduleFragment()
        }
        if (mFragments[4] == null) {
            mFragments[4] = MineFragment()
        }
        // Clearing the tint lets each icon drawable keep its own colors, which is why selected and
        // default icons are swapped by hand below.
        mBinding!!.bv.itemIconTintList = null
        // 处理笔记意外退出的逻辑
        val notesInfo = CacheDoubleUtils.getInstance().getParcelable("notesInfo", NotesBookEntity.Note.CREATOR)
        if (notesInfo != null) {
            LogUtils.e("bugp", "获取异常退出笔记===:$notesInfo")
            resetToDefaultIcon()
            val item = mBinding!!.bv.menu.findItem(R.id.item_tab2)
            item.setIcon(R.drawable.tab_icon_notes_sel)
            mBinding!!.bv.selectedItemId = item.itemId
            addFragment(mFragments[1])
            showFragment(mFragments[1])
            val intent = Intent(this, NotesActivity::class.java)
            // A note id of -1 opens NotesActivity in editor mode; any other id opens it with
            // isEditor false.
            intent.putExtra("isEditor", notesInfo.id == -1)
            intent.putExtra("notesInfo", notesInfo)
            intent.putExtra("resetNotes", true)
            startActivity(intent)
        } else {
            if (mIsOpenMyFragment) {
                resetToDefaultIcon()
                val item = mBinding!!.bv.menu.findItem(R.id.item_tab5)
                item.setIcon(R.drawable.tab_icon_my_sel)
                mBinding!!.bv.selectedItemId = item.itemId
                addFragment(mFragments[4])
                showFragment(mFragments[4])
            } else {
                addFragment(mFragments[0])
                showFragment(mFragments[0])
                mBinding!!.bv.menu.findItem(R.id.item_tab1).setIcon(R.drawable.tab_icon_home_sel)
            }
        }

        // 设置长按事件监听器
        mBinding!!.bv.getChildAt(0).findViewById<View>(R.id.item_tab1).setOnLongClickListener(this)
        // Child 0 of the navigation view holds the item views; each tab view gets this activity as
        // long-click listener, and onLongClick returns true so every long press is consumed.
        mBinding!!.bv.getChildAt(0).findViewById<View>(R.id.item_tab2).setOnLongClickListener(this)
        mBinding!!.bv.getChildAt(0).findViewById<View>(R.id.item_tab3).setOnLongClickListener(this)
        mBinding!!.bv.getChildAt(0).findViewById<View>(R.id.item_tab4).setOnLongClickListener(this)
        mBinding!!.bv.getChildAt(0).findViewById<View>(R.id.item_tab5).setOnLongClickListener(this)
        // Message 16 reaches UIHandler after 3000 ms, where the once-a-day version check is made.
        mHandler!!.sendEmptyMessageDelayed(16, 3000)
        Utils.mLunarFlag = LunarCalendarConvertUtil.isLunarSetting()
        ConcealUtil.init(baseContext)
        val usableSpace = FileUtils.getUsableSpace(this)
        val lastDate = SPUtils.getInstance().getLong("lastDate", -1)
        val currentTimeMillis = System.currentTimeMillis()
        if (StorageManagerUtils.checkSdCardStatus(this)) {
            // Low-storage warnings run only when checkSdCardStatus passes; usable space above 100
            // MB and up to 500 MB gets a dismissible reminder, and 100 MB or less gets a dialog
            // with an exit button.
            if (usableSpace <= FileUtils.fileSizeConvert(FileUtils.MB, 500) && usableSpace > FileUtils.fileSizeConvert(
                    FileUtils.MB, 100
                )
            ) {
                // 24 * 60 * 60 * 1000 is 86,400,000 ms; with the default lastDate of -1 the sum is
                // below the current time, so the reminder shows the first time, then at most once
                // a day.
                if (lastDate + 24 * 60 * 60 * 1000 < currentTimeMillis) {
                    SPUtils.getInstance().put("lastDate", currentTimeMillis)
                    DialogUtils.showSingleButtonDialog(
                        this, getString(R.string.sd_card_free_remind_1), null, getString(R.string.got_it)
                    )
                }
            } else if (usableSpace <= FileUtils.fileSizeConvert(FileUtils.MB, 100)) {
                // Unlike the reminder above, this has no date check and shows on every initData.
                DialogUtils.showSingleExitButtonDialog(
                    this, getString(R.string.sd_card_free_remind_2), null, getString(R.string.exit_app)
                )
            }
        }
    }

    override fun initEvent() {
        mBinding!!.bv.setOnNavigationItemSelectedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The MOVE_PWD and MOVE_DATE_2 services start only when the launching intent set
        // first_create, but then on every resume.
        if (mIsFirstCreate) {
            CustomServices.newInstance(this, "MOVE_PWD")
            CustomServices.newInstance(this, "MOVE_DATE_2")
            LogUtils.e("bugp", "mIsFirstCreate 2 $mIsFirstCreate")
        }
        // The three passwords are read from files on each resume and passed to the presenter.
        presenter!!.upDateUserInfo(
            FileUtils.getLoginPwd(this), FileUtils.getNotesPwd(this), FileUtils.getEncryptPwd(
                this
            )
        )
        CustomServices.newInstance(this, "LOAD_PIC")
        CustomServices.newInstance(this, "TIMING_BACKUP")
        CustomServices.newInstance(this, "UPDATE_MOBILE_PHONE")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the calendar controller tied to this activity so its event handlers do not
        // outlive it.
        CalendarController.getInstance(this).deregisterAllEventHandlers()
        CalendarController.removeInstance(this)
        // Removing callbacks and messages before nulling stops a pending message 16 from running
        // after destroy.
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }
        FileDownloader.getImpl().pauseAll()
        FileDownloader.getImpl().unBindService()
        FileDownloader.getImpl().clearAllTaskData()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Keeps only a weak reference to the activity so a queued message does not keep it alive.
     */
    private class UIHandler internal constructor(activity: MainActivity) : Handler() {
        private var mActivity: MainActivity? = null
        private val mWrf: WeakReference<AppCompatActivity>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the activity has been collected the message is dropped.
            mActivity = mWrf.get() as MainActivity?
            if (mActivity == null) {
                return
            }
            if (msg.what == 16) {
                val lastDate = SPUtils.getInstance().getLong(FIRST_DATE, 0)
                // Same 24-hour window as the storage reminder but keyed on FIRST_DATE with default
                // 0; the time is saved before asking the presenter to check the version.
                if (lastDate + 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    SPUtils.getInstance().put(FIRST_DATE, currentTimeMillis)
                    mActivity!!.presenter!!.checkAppVersion()
                }
            }
        }

        init {
            mWrf = WeakReference<AppCompatActivity>(activity)
        }
    }

    /**
     * Puts every tab back on its default icon; callers then set the selected icon on a single
     * item.
     */
    private fun resetToDefaultIcon() {
        mBinding!!.bv.menu.findItem(R.id.item_tab1).setIcon(R.drawable.tab_icon_home_def)
        mBinding!!.bv.menu.findItem(R.id.item_tab2).setIcon(R.drawable.tab_icon_notes_def)
        mBinding!!.bv.menu.findItem(R.id.item_tab3).setIcon(R.drawable.tab_icon_safebox_def)
        mBinding!!.bv.menu.findItem(R.id.item_tab4).setIcon(R.drawable.tab_icon_calendar_def)
        mBinding!!.bv.menu.findItem(R.id.item_tab5).setIcon(R.drawable.tab_icon_my_def)
    }

    /**
     * Any other item id leaves fragment null, so only the icons are reset; returning true lets the
     * view show the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var fragment: Fragment? = null
        resetToDefaultIcon()
        when (item.itemId) {
            R.id.item_tab1 -> {
                fragment = mFragments[0]
                item.setIcon(R.drawable.tab_icon_home_sel)
            }
            R.id.item_tab2 -> {
                fragment = mFragments[1]
                item.setIcon(R.drawable.tab_icon_notes_sel)
            }
            R.id.item_tab3 -> {
                fragment = mFragments[2]
                item.setIcon(R.drawable.tab_icon_safebox_sel)
            }
            R.id.item_tab4 -> {
                fragment = mFragments[3]
                item.setIcon(R.drawable.tab_icon_calendar_sel)
            }
            R.id.item_tab5 -> {
                fragment = mFragments[4]
                item.setIcon(R.drawable.tab_icon_my_sel)
            }
        }
        if (fragment != null) {
            addFragment(fragment)
            showFragment(fragment)
        }
        return true
    }

    /**
     * Adding a fragment already in fragmentList returns early, so each fragment is added to
     * home_container once; a null fragment throws at the !! cast.
     */
    private fun addFragment(fragment: Fragment?) {
        if (fragmentList.contains(fragment)) {
            return
        }
        supportFragmentManager.beginTransaction().add(R.id.home_container, fragment!!).commit()
        fragmentList.add(fragment)
    }

    /**
     * Each hide and the final show are committed as separate transactions; the target is skipped
     * by identity in the loop.
     */
    private fun showFragment(fragment: Fragment?) {
        for (fragment1 in fragmentList) {
            if (fragment1 !== fragment) {
                supportFragmentManager.beginTransaction().hide(fragment1!!).commit()
            }
        }
        supportFragmentManager.beginTransaction().show(fragment!!).commit()
    }

    override fun showProgressDialog() {}
    override fun hideProgressDialog() {}
    override fun onError(result: String) {}
    override fun createPresenter(): MainPresenter {
        return MainPresenter()
    }

    override fun checkSuccess(entity: AppVersionEntity) {
        if (entity.data == null) {
            return
        }
        // A server verCode of 12 against an installed code of 11 opens the update dialog; equal or
        // lower codes do nothing.
        if (entity.data.getVerCode() > AppUtils.getAppVersionCode()) {
            DialogUtils.showApkVersionDialog(this, entity)
        }
    }

    override fun upDateUserInfoSuccess(entity: UserInfoEntity) {
        try {
            if (entity.status == "200") {
                LogUtils.e("==entity==$entity")
                // The user id file is rewritten only when the returned id differs from mUserId; on
                // status "200" the presenter is then asked for IMSI info, and a
                // NullPointerException from missing data is caught and printed.
                if (!TextUtils.equals(mUserId, entity.data.getUserId())) {
                    FileUtils.saveUserId(this, Constanst.getPackagePath(this), entity.data.getUserId())
                }
                presenter!!.getImsiByUserInfo()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun imsiByUserInfoSuccess(entity: UserInfoEntity) {
        try {
            if (entity.status == "200") {
                try {
                    // Stores the binding operator in a static field of NetdiskSelectActivity and
                    // the IMSI, phone and operator under preference keys imsi, phone and operator.
                    NetdiskSelectActivity.bindPhoneOperator = entity.data.bindPhoneOperator
                    SPUtils.getInstance().put("imsi", entity.data.getImsiTwo())
                    SPUtils.getInstance().put("phone", entity.data.getBindPhone())
                    SPUtils.getInstance().put("operator", entity.data.getOperatorTwo())
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Returning true marks the long press as handled so no further long-click handling runs.
     */
    override fun onLongClick(v: View): Boolean {
        return true
    }

    /**
     * The Any parameter makes this subscriber receive every posted event; true hides the bottom
     * bar with GONE, false shows it, and non-Boolean events fail the cast and are ignored by the
     * empty catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMainView(bus: Any) {
        try {
            val isVisibility = bus as Boolean
            mBinding!!.bv.visibility = if (isVisibility) View.GONE else View.VISIBLE
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Preference key for the time of the last version check made from UIHandler.
         */
        const val FIRST_DATE = "firstDate"
    }
}
