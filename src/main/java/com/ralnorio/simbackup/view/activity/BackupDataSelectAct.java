/*
 * Lets the user choose what to include in an encrypted backup. initData builds two tab pages for
 * system items and user apps, then starts LoadBackupDataTask. That task loads both app lists off
 * the main thread and posts them on the event bus with flags 1 and 2. The backup button runs
 * startBackup, which requires a selection and records the backup name and path, then starts
 * PrepareBackupTask. That task loads groups into the static groups field and, if any exist and
 * there is enough free space, opens BackupProgressAct and closes this screen.
 */
package com.ralnorio.simbackup.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.CommonEventVBusEntity;
import com.ralnorio.simbackup.entity.GroupEntity;
import com.ralnorio.simbackup.view.fragment.BackupSystemFra;
import com.ralnorio.simbackup.view.fragment.BackupUserAppFra;
import com.wang.avi.AVLoadingIndicatorView;

import ext.simapp.core.adapter.TabFragmentAdapter;
import ext.simapp.core.presenter.StatisticsReporter;
import ext.simapp.core.util.ActivityUtil;
import ext.simapp.core.util.AppDataManager;
import ext.helper.common.StoragePermissionUtils;
import ext.helper.common.StorageUtils;
import ext.helper.common.ToastHelper;

import event.bus.core.EventPoster;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BackupDataSelectAct extends BaseActivity {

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

    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Each task instance is built once per activity, and AsyncTask allows execute only once per
     * instance. PrepareBackupTask disables the backup button in onPreExecute, which keeps a second
     * press from executing it again.
     */
    public LoadBackupDataTask loadTask = new LoadBackupDataTask(BackupDataSelectAct.this);
    /**
     * Static so the static nested PrepareBackupTask can write it. It holds the groups from the
     * last preparation and outlives this activity.
     */
    public static ArrayList<GroupEntity> groups;
    public PrepareBackupTask prepareTask = new PrepareBackupTask(BackupDataSelectAct.this);
    /**
     * Built in startBackup from the checked system item names and used only in the statistics
     * report.
     */
    public String backupSuffix;
    /**
     * Reused across clicks and cleared at the start of each startBackup.
     */
    public StringBuilder selectedNames;
    public ArrayList<ApplicationEntity> systemApps;
    public ArrayList<ApplicationEntity> userApps;
    /**
     * Recomputed on every startBackup; true once any system or user entry is checked.
     */
    public boolean hasSelection = false;
    /**
     * Set to the SMS entry's name when that entry is checked. It gates the feature-notice check.
     */
    public String smsName;
    public String[] tabTitles = {"系统", "应用"};

    @Override
    public int getLayoutId() {
        return R.layout.act_backup_revcover_select;
    }

    @Override
    public void initData() {
        fragments.add(new BackupSystemFra());
        fragments.add(new BackupUserAppFra());
        mViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count (2), so the pager keeps both pages alive while the other
        // one is shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.g();
        // Creates one new tab for each entry of tabTitles, in order.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.b(tabTitles[i]);
            mTabLayout.a(tab);
        }
        // Uses the thread pool executor instead of the default serial one, so loading does not
        // wait behind other queued AsyncTasks.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void initView() {
        mTvTitle.setText("加密备份");
        mBackup.setText("备份");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initOther() {

    }

    /**
     * Shared handler for the back and backup buttons, which the binding class wires up; it
     * dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.backup:
                startBackup();

                break;
        }
    }

    /**
     * Validates the current selection, reports it, and starts PrepareBackupTask. It returns early
     * when isActionAllowed is false or when the SMS check below shows a notice.
     */
    public final void startBackup() {

        if (!isActionAllowed()) {

            return;
        }
        if (selectedNames == null) {
            selectedNames = new StringBuilder();
        }
        selectedNames.setLength(0);
        hasSelection = false;
        if (systemApps != null && !systemApps.isEmpty()) {
            // smsName is reset only when it already has text, so a null value stays null until the
            // SMS entry is found checked.
            if (!TextUtils.isEmpty(smsName))
                smsName = "";
            for (ApplicationEntity entity : systemApps) {
                // The SMS entry is identified only by its display name.
                if (entity.getName().equals("短信") && entity.isCheck()) {
                    smsName = entity.getName();
                }

                if (entity.isCheck()) {
                    hasSelection = true;
                    selectedNames.append(entity.getName() + ",");
                }

            }
            // Example: with "短信" and "通讯录" checked, selectedNames is "短信,通讯录," and the suffix
            // becomes ":短信,通讯录". With nothing checked, the builder is empty and the suffix is ",".
            backupSuffix = (selectedNames.toString().endsWith(",") ? ":" + selectedNames.substring(0, selectedNames.length() - 1) : "," + selectedNames.toString());

            // The report is only sent when the system list is non-empty, and the names of user
            // apps never appear in it.
            StatisticsReporter.getInstance().report("1000", "备份" + backupSuffix);
        }
        if (userApps != null && !userApps.isEmpty()) {
            // Stops at the first checked user app, because only the yes/no answer is needed here.
            for (ApplicationEntity entity : userApps) {
                if (entity.isCheck()) {
                    hasSelection = true;
                    break;
                }
            }
        }

        if (!hasSelection) {

            ToastHelper.show("请选择一项进行备份");
        } else {
            if ((systemApps == null || systemApps.isEmpty()) && (userApps == null || userApps.isEmpty())) {

            } else {
                if (!TextUtils.isEmpty(smsName)) {
                    if (TextUtils.equals(smsName, smsName)) {
                        // With SMS selected, a passing storage-permission check together with a
                        // statusFlag other than 1 shows a feature notice and ends the method
                        // without preparing a backup.
                        if (StoragePermissionUtils.check(BackupDataSelectAct.this) && statusFlag != 1) {
                            ActivityUtil.showFeatureNotice("备份功能", BackupDataSelectAct.this);
                            return;
                        }
                    }
                }
                // The backup name and folder are stored in the shared AppDataManager before
                // preparation starts.
                AppDataManager.getInstance().setBackupName(getString(R.string.my_backup));
                AppDataManager.getInstance().setBackupPath("/.supersim/");
                // Runs on the default serial executor, unlike the load task.
                prepareTask.execute();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the background thread and stops onPostExecute from running, so a
        // late task does not update views of a destroyed activity.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (prepareTask != null) {
            prepareTask.cancel(true);
            prepareTask = null;
        }
        // The lists are only cleared and dropped when non-empty; an empty list stays referenced.
        if (systemApps != null && !systemApps.isEmpty()) {
            systemApps.clear();
            systemApps = null;
        }
        if (userApps != null && !userApps.isEmpty()) {
            userApps.clear();
            userApps = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    ///---------------------------------------------------------------内部类------------------------------------------------
    private static class LoadBackupDataTask extends AsyncTask<Boolean, Void, Boolean> {
        /**
         * onPreExecute reassigns act from the weak reference, while doInBackground and
         * onPostExecute use act directly.
         */
        public WeakReference<Activity> activityRef;
        public BackupDataSelectAct act;

        public LoadBackupDataTask(BackupDataSelectAct activity) {
            act = activity;
            activityRef = new WeakReference<Activity>(act);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            act = (BackupDataSelectAct) activityRef.get();
            // A null activity here only skips showing the loader; the background work still runs.
            if (act == null) {
                return;
            }
            act.mRlLoading.setVisibility(View.VISIBLE);
            act.mAvi.c();
        }

        @Override
        public Boolean doInBackground(Boolean... params) {
            // Both of the manager's stored lists are set to null before the lists are loaded
            // again.
            AppDataManager.getInstance().setSystemApps((ArrayList<ApplicationEntity>) null);
            AppDataManager.getInstance().setUserApps((ArrayList<ApplicationEntity>) null);
            // These activity fields are written on the background thread and read on the main
            // thread in onPostExecute. The method returns null, so success is always null.
            act.systemApps = AppDataManager.getInstance().loadSystemApps(act);
            act.userApps = AppDataManager.getInstance().loadUserApps(act);
            return null;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            act.mRlLoading.setVisibility(View.GONE);
            act.mAvi.a();
            // Flag 1 marks the system list and flag 2 the user list. A null list is posted as is.
            EventPoster.getInstance().post(new CommonEventVBusEntity(act.systemApps, 1));
            EventPoster.getInstance().post(new CommonEventVBusEntity(act.userApps, 2));
        }
    }

    private static class PrepareBackupTask extends AsyncTask<Void, Void, Void> {
        /**
         * Loads the groups in the background, then decides whether to move on to the progress
         * screen.
         */
        public WeakReference<Activity> activityRef;
        public BackupDataSelectAct act;

        public PrepareBackupTask(BackupDataSelectAct activity) {
            act = activity;
            activityRef = new WeakReference<Activity>(act);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The button is disabled before the reference check, using the act stored by the
            // constructor, so a second press cannot start the task again.
            act.mBackup.setEnabled(false);
            act = (BackupDataSelectAct) activityRef.get();
            if (act == null) {
                return;
            }
            act.mRlLoading.setVisibility(View.VISIBLE);
            act.mAvi.c();

        }

        @Override
        public Void doInBackground(Void... params) {
            // Writes the static field, so the result is visible through the class after this
            // activity is gone.
            groups = AppDataManager.getInstance().loadGroups(act);
            return null;
        }

        @Override
        public void onPostExecute(Void success) {
            super.onPostExecute(success);
            act.mRlLoading.setVisibility(View.GONE);
            act.mAvi.a();

            // With no groups the loader is hidden and nothing else happens; the button stays
            // disabled from onPreExecute.
            if (groups == null || groups.isEmpty()) {
                return;
            }
            // The 2000 threshold matches the toast's 2G message; when space is short the user
            // stays on this screen.
            if (!StorageUtils.hasFreeSpace(act, 2000)) {
                ToastHelper.show("存储卡空间不足2G，请先整理空间后备份");

            } else {
                // Finishing after starting the progress screen means Back does not return to this
                // selection screen.
                Intent intent = new Intent(act, BackupProgressAct.class);
                act.startActivity(intent);
                act.finish();
            }
        }
    }
}
