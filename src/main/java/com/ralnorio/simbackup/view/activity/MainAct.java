/*
 * Hosts five tab fragments under a bottom navigation bar and starts the main presenter's
 * background checks. initData reuses any tab fragments the fragment manager restored, creates the
 * missing ones, and shows the home tab. After that, each tab selection adds its fragment once and
 * hides every other added fragment. A handler that holds the activity weakly runs the daily
 * user-state check three seconds after initData and a version check on every onResume. The
 * presenter answers through the MainView callbacks, which store user fields in shared preferences
 * or open an update dialog.
 */
package com.ralnorio.simbackup.view.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseMvpActivity;
import com.ralnorio.simbackup.entity.AppVersionEntity;
import com.ralnorio.simbackup.entity.UserInfoEntity;
import com.ralnorio.simbackup.receiver.SimStateReceive;
import com.ralnorio.simbackup.services.CustomServices;
import com.ralnorio.simbackup.view.fragment.BackupFragment;
import com.ralnorio.simbackup.view.fragment.HomeFragment;
import com.ralnorio.simbackup.view.fragment.NoteFragment;
import com.ralnorio.simbackup.view.fragment.SafetyBoxFragment;
import com.evvavex.zgcalendar.calendar.newmonth.fragment.ScheduleFragment;

import shared.backup.app.contract.MainView;
import shared.backup.app.mvp.BasePresenter;
import shared.backup.app.presenter.MainPresenterImpl;
import shared.backup.app.startup.AppStarter;
import shared.backup.app.util.ActivityUtil;
import shared.common.base.AppGlobals;
import shared.common.base.LifecycleHelper;
import shared.common.base.device.info.SystemInfoHelper;
import shared.tools.util.StorageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainAct extends BaseMvpActivity<MainAct, MainPresenterImpl> implements MainView, BottomNavigationView.OnNavigationItemSelectedListener, View.OnLongClickListener {

    /**
     * Static, so queued messages reach the activity only through a weak reference; once the
     * activity is gone, handleMessage returns without doing anything.
     */
    private static class MainHandler extends Handler {

        public WeakReference<AppCompatActivity> activityRef;
        public MainAct activity;

        public MainHandler(MainAct activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            activity = (MainAct) activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 0: {
                    // at most once a day
                    long firstTime = SPUtils.getInstance().getLong("firstDate", 0L);
                    // The check runs once a full day (86,400,000 ms) has passed since the stored
                    // time, and the default of 0 lets the first run through. Example: stored
                    // 1,000,000 and now 90,000,000 gives 87,400,000 < 90,000,000, so it runs. The
                    // new time is saved before the check is called, so the next check waits
                    // another day whatever this one returns.
                    if (firstTime + 86400000L < System.currentTimeMillis()) {
                        long firstDateLong = System.currentTimeMillis();
                        SPUtils.getInstance().put("firstDate", firstDateLong);
                        ((MainPresenterImpl) getPresenter(activity)).checkUserState();
                    }
                    break;
                }
                // Sent from onResume, so the version check repeats each time the activity comes to
                // the foreground.
                case 1: {
                    ((MainPresenterImpl) getMainPresenter(activity)).checkAppVersion();
                    break;
                }
            }
        }
    }

    /**
     * Static access to the presenter for the static handler class; getPresenter below returns the
     * same object.
     */
    public static BasePresenter getMainPresenter(MainAct activity){
      return activity.getMvpPresenter();
    }
	
    public static BasePresenter getPresenter(MainAct activity){
      return activity.getMvpPresenter();
    }
    
    public BottomNavigationView mBv;

    /**
     * Slot order matches the tabs: 0 home, 1 notes, 2 safety box, 3 schedule, 4 backup. onResume
     * casts slot 0 to HomeFragment, which holds because only a HomeFragment is ever placed there.
     */
    public Fragment[] mFragments = new Fragment[5];

    /**
     * Created during construction with the no-argument Handler constructor, so its messages run on
     * the main looper; onDestroy sets it to null.
     */
    public MainHandler mHandler = new MainAct.MainHandler(this);

    /**
     * Fragments known to be in the fragment manager, filled by the restore loop and by
     * addFragment; hideOtherFragments hides each of them except the target.
     */
    public ArrayList<Fragment> addedFragments=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initListener() {
        mBv.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public void initView() {
     	
    }

    @Override
    public void initData() {
        SimStateReceive.getInstance().register(this);

        // A null tint list keeps each tab drawable's own colors, so the selected and default icon
        // swaps show as drawn.
        mBv.setItemIconTintList(null);
        // Home is the first tab shown, so its icon starts in the selected state.
        mBv.getMenu().findItem(R.id.item_tab1).setIcon(R.drawable.tab_icon_home_sel);

        // The first child holds the item views keyed by the menu ids; every tab gets this
        // activity's long-click listener, which consumes the press.
        mBv.getChildAt(0).findViewById(R.id.item_tab1).setOnLongClickListener(this);
        mBv.getChildAt(0).findViewById(R.id.item_tab2).setOnLongClickListener(this);
        mBv.getChildAt(0).findViewById(R.id.item_tab3).setOnLongClickListener(this);
        mBv.getChildAt(0).findViewById(R.id.item_tab4).setOnLongClickListener(this);
        mBv.getChildAt(0).findViewById(R.id.item_tab5).setOnLongClickListener(this);

        // Message 0 runs the once-a-day user-state check three seconds after setup.
        mHandler.sendEmptyMessageDelayed(0, 3000L);
        AppGlobals.systemInfo = SystemInfoHelper.getSystemInfo();

        // After recreation the fragment manager has already restored the tab fragments, so they
        // are reused instead of adding new instances on top of them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            int index = -1;
            if (restored instanceof HomeFragment) {
                index = 0;
            } else if (restored instanceof NoteFragment) {
                index = 1;
            } else if (restored instanceof SafetyBoxFragment) {
                index = 2;
            } else if (restored instanceof ScheduleFragment) {
                index = 3;
            } else if (restored instanceof BackupFragment) {
                index = 4;
            }
            // Only the first restored fragment of each type fills its slot; later duplicates and
            // fragments of other types are left out of addedFragments.
            if (index >= 0 && mFragments[index] == null) {
                mFragments[index] = restored;
                addedFragments.add(restored);
            }
        }

        // Runs after the restore loop, so only slots still empty get new instances.
        if (mFragments[0] == null) {
            mFragments[0] = new HomeFragment();
        }

        if (mFragments[1] == null) {
            mFragments[1] = new NoteFragment();
        }

        if (mFragments[2] == null) {
            mFragments[2] = new SafetyBoxFragment();
        }

        if (mFragments[3] == null) {
            mFragments[3] = new ScheduleFragment();
        }

        if (mFragments[4] == null) {
            mFragments[4] = new BackupFragment();
        }

        // addFragment skips a restored home fragment because it is already added;
        // hideOtherFragments then leaves home as the only visible tab.
        addFragment(mFragments[0]);
        hideOtherFragments(mFragments[0]);

        AppStarter.start(getBaseContext());
    }

    @Override
    public MainPresenterImpl createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleHelper.get(this).release();
        LifecycleHelper.remove(this);
        if (mHandler != null) {
            // Drops any pending message 0 or 1 so no check reaches the presenter after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        SimStateReceive.getInstance().unregister(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press on every tab, so no further long-click handling
        // runs.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 1 runs the version check on every resume.
        mHandler.sendEmptyMessage(1);
        
        CustomServices.startAction(this,"LOAD_PIC");
		CustomServices.startAction(this,"TIMING_BACKUP");
		CustomServices.startAction(this,"UPDATE_MOBILE_PHONE");
		
		// Off the main thread, this waits 2 s and refreshes the home tab, then waits 4 s more and
		// refreshes again, about 6 s after resume in all. Nothing runs when storage is
		// unavailable, and any exception is only logged.
		new Thread(() -> {
                try {
                    if (StorageUtils.isStorageAvailable(MainAct.this)) {
                        if(mFragments[0] != null){
                        Thread.sleep(2000);
                        ((HomeFragment)mFragments[0]).refresh();
                    }
                    if(mFragments[0] != null){
                        Thread.sleep(4000);
                        ((HomeFragment)mFragments[0]).refresh();
                    }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Log.e("nimei","e="+e);
                }
            }).start();
    }

    /**
     * Puts every tab back on its default icon; onNavigationItemSelected calls this first so that
     * only the newly chosen tab keeps a selected icon.
     */
    public final void resetMenuIcons() {
        mBv.getMenu().findItem(R.id.item_tab1).setIcon(R.drawable.tab_icon_home_def);
        mBv.getMenu().findItem(R.id.item_tab2).setIcon(R.drawable.tab_icon_notes_def);
        mBv.getMenu().findItem(R.id.item_tab3).setIcon(R.drawable.tab_icon_safebox_def);
        mBv.getMenu().findItem(R.id.item_tab4).setIcon(R.drawable.tab_icon_calendar_def);
        mBv.getMenu().findItem(R.id.item_tab5).setIcon(R.drawable.tab_icon_backup_def);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment to=null;
        resetMenuIcons();
        // An id outside the five tabs leaves "to" null and changes no fragment, but the method
        // still returns true.
        switch (item.getItemId()) {
            case R.id.item_tab1:
                to=mFragments[0];
                item.setIcon( R.drawable.tab_icon_home_sel );
                break;
            case R.id.item_tab2:
                to=mFragments[1];
                item.setIcon( R.drawable.tab_icon_notes_sel );
                break;
            case R.id.item_tab3:
                to=mFragments[2];
                item.setIcon( R.drawable.tab_icon_safebox_sel );
                break;
            case R.id.item_tab4:
                to=mFragments[3];
                item.setIcon( R.drawable.tab_icon_calendar_sel );
                break;
            case R.id.item_tab5:
                to=mFragments[4];
                item.setIcon( R.drawable.tab_icon_backup_sel );
                break;
        }

        // The fragment is added before it is shown because hideOtherFragments expects the target
        // to be in the fragment manager.
        if(to!=null){
            addFragment(to);
            hideOtherFragments(to);
        }
        return true;
    }

    /**
     * Hides each other added fragment in its own transaction, then shows the target in one more;
     * fragments never recorded in addedFragments are not touched.
     */
    public final void hideOtherFragments(Fragment to){
        for (Fragment frag : addedFragments) {
            if(frag!=to){
                FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                tr.hide(frag);
                tr.commit();
            }
        }
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.show(to);
        tr.commit();
    }

    public final void addFragment(Fragment fragment){
        // The isAdded guard keeps a fragment from being added twice to home_container; the
        // fragment is recorded in addedFragments together with the commit.
        if(!fragment.isAdded()){
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            tr.add(R.id.home_container,fragment);
            tr.commit();
            addedFragments.add(fragment);
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoEntity responseInfo) {
        if (responseInfo == null) return;

        try {
            // A status of "200" triggers loading the user detail; a null status throws inside
            // equals, which is caught, so nothing happens.
            if (responseInfo.getStatus().equals("200")) {
                getMvpPresenter().loadUserDetail();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStringEvent(String msg) {

    }

    @Override
    public void saveUserInfo(UserInfoEntity responseInfo) {
        if (responseInfo == null) {
            return;
        }

        try {
            // On status "200" the IMSI, bound phone and operator are stored under "imsi", "phone"
            // and "operator". A null status or null data throws NullPointerException, which is
            // caught, and nothing is stored.
            if (responseInfo.getStatus().equals("200")) {
                try {
                    SPUtils.getInstance().put("imsi", responseInfo.getData().getImsiTwo());
                    SPUtils.getInstance().put("phone", responseInfo.getData().getBindPhone());
                    SPUtils.getInstance().put("operator", responseInfo.getData().getOperatorTwo());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showVersionUpdate(AppVersionEntity responseInfo) {
        // Opens the update dialog only when the server's version code is higher than the installed
        // one: server 12 against installed 11 shows it, and equal codes do not. A missing response
        // or missing data is ignored.
        if (responseInfo != null && responseInfo.getData() != null && responseInfo.getData().getVerCode() > AppUtils.getAppVersionCode()) {
            ActivityUtil.showUpdateDialog(this, responseInfo);
        }
    }
}
