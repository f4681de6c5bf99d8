/*
 * Loads the system applications on a background task and shows them as one group in an expandable
 * list, with a loading panel and progress text while the task runs. lazyLoad starts LoadAppsTask
 * on the thread pool. Before reading the apps, the task copies a backup folder from external
 * storage into the app directory when config.json is missing there, then waits on
 * StorageUtils.copying. ProgressHandler turns progress messages into percentage text and clears
 * copying at 100, which ends that wait. The result is kept in the static applications field,
 * readable through getApplications, and onDestroy cancels the task and clears the list.
 */
package com.ralnorio.simbackup.view.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.RecoverSystemAdapter;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.GroupEntity;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.Constants;

import modules.app.main.base.BaseFragment;
import modules.app.main.base.BasePresenter;
import modules.app.main.util.AppDataManager;
import modules.app.main.util.SystemUtils;
import modules.tools.common.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 恢复系统界面
 */
public class RecoverSystemFra extends BaseFragment {

    public ExpandableListView mRecoverDataList;
    public RelativeLayout mRlLoading;
    public AVLoadingIndicatorView mAvi;
    public TextView mTvLoadingContent;
    public TextView mEmptyTips;


    public ArrayList<GroupEntity> groups;
    public RecoverSystemAdapter adapter;
    /**
     * Static, so the loaded list is shared through getApplications beyond this instance; onDestroy
     * clears and nulls it only when it is non-empty.
     */
    public static ArrayList<ApplicationEntity> applications;
    /**
     * Created with the fragment; an AsyncTask can be executed only once, so each fragment instance
     * loads once.
     */
    public RecoverSystemFra.LoadAppsTask loadTask = new RecoverSystemFra.LoadAppsTask(this);
    public RecoverSystemFra.ProgressHandler handler = new RecoverSystemFra.ProgressHandler(this);

    public static ArrayList<ApplicationEntity> getApplications(){
        return applications;
    }


    @Override
    public int getLayoutId() {
        return R.layout.far_recover_system_data_select;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        groups = new ArrayList<>();
        adapter = new RecoverSystemAdapter(getActivity());
        mRecoverDataList.setAdapter(adapter);
        mRecoverDataList.expandGroup(0);
    }

    @Override
    public void initListener() {

    }



    @Override
    public void initView() {

    }

    @Override
    public void lazyLoad() {
        // Uses the thread pool executor rather than AsyncTask's default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class ProgressHandler extends Handler {
        public WeakReference<Fragment> fragmentRef;
        public RecoverSystemFra fragment;

        public ProgressHandler(RecoverSystemFra fragment) {
            this.fragment = fragment;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fragment = (RecoverSystemFra) fragmentRef.get();
            // Messages with what 17 carry an Integer percentage in obj; a failed cast or view
            // update is printed and ignored. Reaching 100 clears StorageUtils.copying, which
            // releases the wait loop in doInBackground.
            if (msg.what == 17) {
                try {
                    int progressValue = (int) msg.obj;
                    fragment.mTvLoadingContent.setText("正在加载..." + progressValue + "%");
                    if (progressValue == 100) {
                        StorageUtils.copying = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // cancel(true) allows the running background work to be interrupted, and a cancelled
        // AsyncTask does not call onPostExecute.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;

        }
        if (applications != null && !applications.isEmpty()) {
            applications.clear();
            applications = null;
        }

    }

    private static class LoadAppsTask extends AsyncTask<Void,Void,Void> {

        public RecoverSystemFra fragment;
        public WeakReference<Fragment> fragmentRef;

        public LoadAppsTask(RecoverSystemFra fragment) {
            this.fragment = fragment;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Resets the manager's application list, then copies the backup folder into the app
         * directory only when config.json is not already there; copyDir reports progress to this
         * fragment's handler.
         */
        @Override
        public Void doInBackground(Void... voids) {
            AppDataManager.getInstance().setApplications((ArrayList<ApplicationEntity>) null);
            File configJson = new File(Constants.getAppDirPath(fragment.getActivity()) + Constants.backupFolderName + "config.json");
            File backupDir = new File(Constants.getStorageRoot(fragment.getActivity(),false)
                    + "/Android/data/com.ralnorio.simbackup/backup/data/" + Constants.backupFolderName);

            if (!configJson.exists()) {
                File dst = new File(Constants.getAppDirPath(fragment.getActivity()) + Constants.backupFolderName);
                StorageUtils.copyDir(fragment.getActivity(), backupDir,dst,
                        RecoverSystemFra.getHandler(fragment));
            }
            // Busy-waits until StorageUtils.copying reads false; if copying is already false, the
            // loop exits after one read.
            boolean f = false;
            //等待拷贝完成
            do {
                f = StorageUtils.copying;
            } while (f && f );
            // Stores the system apps in the manager before loadApplications runs, then keeps its
            // result in the static field that onPostExecute reads.
            AppDataManager.getInstance().setSystemApps(SystemUtils.getSystemApps());
            applications = AppDataManager.getInstance().loadApplications(fragment.getActivity());
            return null;
        }

        /**
         * Hides the loading panel and shows either the empty tip or the list; the system-apps
         * group is added only for a non-empty result, so a null or empty result leaves groups
         * empty.
         */
        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            fragment.mRlLoading.setVisibility(View.GONE);
            fragment.mAvi.a();
            fragment.mEmptyTips.setVisibility(applications == null || applications.isEmpty() ? View.VISIBLE:View.GONE);
            fragment.mRecoverDataList.setVisibility(applications == null || applications.isEmpty() ? View.GONE:View.VISIBLE);
            if (applications != null && !applications.isEmpty()) {
                GroupEntity appGroup = new GroupEntity();
                appGroup.setLabel("系统应用");
                appGroup.setChildren(applications);
                getGroups(fragment).add(appGroup);
                getAdapter(fragment).setGroups(getGroups(fragment));
            }
        }

        /**
         * Reads the fragment from the weak reference and shows the loading panel before
         * doInBackground starts, returning early if the fragment is gone.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            fragment = (RecoverSystemFra) fragmentRef.get();
            if (fragment == null) return;
            fragment.mRlLoading.setVisibility(View.VISIBLE);
            fragment.mAvi.c();
        }
    }

    /**
     * Static accessors let the static nested task reach the fragment's handler, groups and
     * adapter.
     */
    private static RecoverSystemFra.ProgressHandler getHandler(RecoverSystemFra fragment) {
        return fragment.handler;
    }

    private static ArrayList getGroups(RecoverSystemFra fragment) {
        return fragment.groups;
    }

    private static RecoverSystemAdapter getAdapter(RecoverSystemFra fragment) {
        return fragment.adapter;
    }
}
