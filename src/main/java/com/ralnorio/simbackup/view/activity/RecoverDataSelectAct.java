/*
 * Lets the user tick system data items to restore on a two-tab pager, then loads group data in the
 * background and opens RecoverProgressAct. startRecover reads check states from RecoverSystemFra's
 * static application list and builds a comma-joined name list for an event report. It stops on
 * empty data, no selection, a restricted device with SMS chosen, or a failed SMS permission check.
 * RecoverDataLoadTask fills groups on a worker thread, and onPostExecute checks free space before
 * passing groups on. The restore button shows only on the first tab, and onDestroy cancels the
 * task and resets StorageUtils.busy.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.GroupEntity;
import com.ralnorio.simbackup.view.fragment.RecoverSystemFra;
import com.ralnorio.simbackup.view.fragment.RecoverUserAppFra;
import com.wang.avi.AVLoadingIndicatorView;

import app.simcard.backup.adapter.FragmentAdapter;
import app.simcard.backup.report.EventReporter;
import app.simcard.backup.util.ActivityUtil;
import app.simcard.backup.util.AppDataManager;
import app.common.util.StorageUtils;
import app.common.util.ToastUtils;
import app.common.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 解密恢复
 */
public class RecoverDataSelectAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvSetup;
    public ImageView mIvPhoto;
    public RelativeLayout mLayoutToolbar;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public Button mBackup;
    public AVLoadingIndicatorView mAvi;
    public TextView mTvLoadingContent;
    public RelativeLayout mRlLoading;
    /**
     * The order matches fragments: index 0 is RecoverSystemFra and index 1 is RecoverUserAppFra,
     * and onPageSelected relies on position 0 being the system tab.
     */
    public String[] tabTitles = {"系统", "应用"};
    public ArrayList<GroupEntity> groups;
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public String smsName;
    /**
     * hasSelection, selectedText and selectedBuilder are all rebuilt on each startRecover call.
     */
    public boolean hasSelection;
    public String selectedText;
    public StringBuilder selectedBuilder;
    /**
     * Replaced with a new task once the old one finishes, because an AsyncTask instance can
     * execute only once.
     */
    public RecoverDataLoadTask loadTask = new RecoverDataLoadTask(this);

    @Override
    public int getLayoutId() {
        return R.layout.act_backup_revcover_select;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTvTitle.setText("解密恢复");
        mBackup.setText("恢复");
        fragments.add(new RecoverSystemFra());
        fragments.add(new RecoverUserAppFra());
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));

        mTabLayout.setupWithViewPager(mViewPager);

        // setupWithViewPager fills tabs from the adapter, so they are cleared and rebuilt here
        // from tabTitles.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = mTabLayout.newTab();
            tabAt.setText(tabTitles[i]);
            mTabLayout.addTab(tabAt);
        }
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initExtra() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.backup:
                startRecover();
                break;
        }
    }

    public final void startRecover() {
        if (!checkReady()) {
            return;
        }
        if (selectedBuilder == null) {
            selectedBuilder = new StringBuilder();
        }
        // The builder is reused across taps, so it is emptied to keep earlier picks from leaking
        // into this report.
        selectedBuilder.setLength(0);
        hasSelection = false;
        if (RecoverSystemFra.getApplications() == null || RecoverSystemFra.getApplications().isEmpty()) {
            ToastUtils.show("没有可恢复的数据");
            return;
        }
        // Cleared so smsName reflects only the current check states.
        if (!TextUtils.isEmpty(smsName)) {
            smsName = "";
        }
        for (ApplicationEntity entity : RecoverSystemFra.getApplications()) {
            // smsName becomes non-empty only when the item named "短信" is checked, and that drives
            // the restriction and permission checks below.
            if (entity.getName().equals("短信") && entity.isCheck()) {
                smsName = entity.getName();
            }
            if (entity.isCheck()) {
                hasSelection = true;
                selectedBuilder.append(entity.getName() + ",");
            }
        }
        // If A and B are checked, the builder holds "A,B," and selectedText becomes ":A,B". If
        // nothing is checked, the builder is empty and selectedText becomes ",".
        selectedText = selectedBuilder.toString().endsWith(",") ? ":" + selectedBuilder.substring(0, selectedBuilder.length() - 1) : "," + selectedBuilder.toString();
        // The report is sent before the no-selection check, so an empty pick is still reported,
        // with ",".
        EventReporter.getInstance().report("2000", "恢复" + selectedText);
        if (!hasSelection) {
            ToastUtils.show("请选择一项数据恢复");
            return;
        }
        // On a restricted device where state is not 1, choosing SMS shows the feature dialog
        // instead of restoring. A selection without SMS passes this check.
        if (DeviceUtils.isRestricted(this) && state != 1) {
            if (!TextUtils.isEmpty(smsName)) {
                ActivityUtil.showFeatureDialog("恢复功能", RecoverDataSelectAct.this);
                return;
            }
        }
        if (!TextUtils.isEmpty(smsName)) {
            if (!checkSmsPermission()) {
                return;
            }
        }
        // AsyncTask 只能执行一次，执行结束后重新创建
        if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            // A task that is still running makes repeat taps do nothing.
            return;
        }
        if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new RecoverDataLoadTask(this);
        }
        // A PENDING task, either the initial one or one just replaced, is started here.
        loadTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // cancel(true) may interrupt the worker thread, and with the cancel, onPostExecute is
            // not called, so no progress screen opens.
            loadTask.cancel(true);
            loadTask = null;
        }
        // Resets the shared busy flag whatever the task's state.
        StorageUtils.busy = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the system tab shows the restore button, because startRecover reads only
        // RecoverSystemFra's list.
        if (position == 0) {
            mBackup.setVisibility(View.VISIBLE);
        } else {
            mBackup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private static class RecoverDataLoadTask extends AsyncTask<Void, Void, Void> {

        public RecoverDataSelectAct activity;
        public WeakReference<AppCompatActivity> activityRef;

        public RecoverDataLoadTask(RecoverDataSelectAct activity) {
            this.activity = activity;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // activity is refreshed from the weak reference, and setup stops if the activity is
            // gone.
            activity = (RecoverDataSelectAct) activityRef.get();
            if (activity == null) {
                return;
            }
            activity.mRlLoading.setVisibility(View.VISIBLE);
            activity.mAvi.c();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs on the worker thread. groups is written here and read by onPostExecute on the
            // main thread after this returns.
            activity.groups = AppDataManager.getInstance().getGroups(activity);
            if (activity.groups != null && activity.groups.isEmpty()) {

            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.mRlLoading.setVisibility(View.GONE);
            activity.mAvi.a();
            // The toast treats the 2000 argument as 2G. With too little space, the user stays on
            // this screen.
            if (!StorageUtils.hasEnoughSpace(activity, 2000)) {
                ToastUtils.show("存储卡空间不足2G，请先整理空间后恢复");
            } else {
                Intent intent = new Intent(activity, RecoverProgressAct.class);
                // groups goes over as a parcelable list under "mGroups", and this activity
                // finishes so back navigation skips it.
                intent.putParcelableArrayListExtra("mGroups", activity.groups);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
