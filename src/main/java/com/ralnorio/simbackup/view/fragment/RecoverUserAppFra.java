/*
 * Lists the user apps that can be recovered and lets the user install one from its row. loadData
 * starts a background task that clears AppDataManager's app list and loads the recoverable apps.
 * On the main thread the task then stores the result in the static appList, hides the loading
 * panel, and either shows the empty tip or hands the list to the adapter. Install clicks index
 * into that same appList, and onDestroy cancels the task and clears the list.
 */
package com.ralnorio.simbackup.view.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.RecoverUserAppAdapter;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.wang.avi.AVLoadingIndicatorView;

import ext.common.lib.util.AppInfo;
import ext.sim.app.base.BaseFragment;
import ext.sim.app.base.BasePresenter;
import ext.sim.app.util.AppDataManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RecoverUserAppFra extends BaseFragment implements OnItemChildClickListener {
    public RecyclerView mRvUserApp;

    public TextView mEmptyTips;

    public AVLoadingIndicatorView mAvi;

    public TextView mTvLoadingContent;

    public RelativeLayout mRlLoading;

    public RecoverUserAppAdapter adapter;
    /**
     * Static, so every instance shares one list until onDestroy clears it; onItemChildClick reads
     * rows from it, so it must stay in step with the adapter's data.
     */
    public static ArrayList<ApplicationEntity> appList;

    /**
     * An AsyncTask can execute only once, so this single instance supports one loadData call per
     * fragment; after onDestroy the field is null.
     */
    public LoadAppsTask loadTask = new LoadAppsTask(this);

    // Loads the recoverable user apps off the UI thread.
    private static class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        public RecoverUserAppFra fragment;

        /**
         * onPreExecute refreshes the strong field from this weak reference, while doInBackground
         * and onPostExecute use the strong field directly.
         */
        public WeakReference<Fragment> weakFragment;

        private ArrayList<ApplicationEntity> loadedApps;

        public LoadAppsTask(RecoverUserAppFra fragment) {
            this.fragment = fragment;
            weakFragment = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            fragment = (RecoverUserAppFra) weakFragment.get();

            // With no fragment left, no views are touched here.
            if (fragment == null) {
                return;
            }

            fragment.mRlLoading.setVisibility(View.VISIBLE);
            fragment.mAvi.c();
        }

        @Override
        public Void doInBackground(Void... voids) {
            AppDataManager.getInstance().setAppList((ArrayList) null);
            // Runs on a pool thread. The result is kept on the task and moved into the static
            // appList on the main thread in onPostExecute.
            loadedApps = AppDataManager.getInstance().loadRecoverApps(fragment.getActivity());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            appList = loadedApps;

            fragment.mRlLoading.setVisibility(View.GONE);
            fragment.mAvi.a();

            // A null or empty result shows the empty tip and skips the adapter update, so the
            // adapter keeps whatever it last held; one or more apps hides the tip.
            fragment.mEmptyTips.setVisibility(appList == null || appList.isEmpty() ? View.VISIBLE : View.GONE);

            if (appList == null || appList.isEmpty()) {
                return;
            }

            getAdapter(fragment).setNewInstance(appList);
        }
    }

    @Override
    public void initData() {
        adapter = new RecoverUserAppAdapter();
        // The adapter must exist before the load task finishes, because onPostExecute passes the
        // list to it through getAdapter.
        mRvUserApp.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(this);
        // Only taps on the install button inside a row reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.btn_install);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_recover_user_data_select;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mRvUserApp.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void loadData() {
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
        // waiting on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // cancel(true) interrupts the worker thread if it is running, and a cancelled task
            // runs onCancelled instead of onPostExecute, so the views are not updated afterwards.
            loadTask.cancel(true);
            loadTask = null;
        }
        // Only a non-empty list is cleared and nulled; an empty list stays referenced by the
        // static field.
        if (appList != null && !appList.isEmpty()) {
            appList.clear();
            appList = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_install) {
            // The adapter position is used directly as an index into appList, so both must hold
            // the same apps in the same order.
            AppInfo.installApp(appList.get(position).getRecoverAbsoluteFile());
        }
    }

    public static RecoverUserAppAdapter getAdapter(RecoverUserAppFra fragment) {
        return fragment.adapter;
    }
}
