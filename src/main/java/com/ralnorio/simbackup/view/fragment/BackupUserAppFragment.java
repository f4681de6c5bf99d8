/*
 * Lists the user's installed apps with checkboxes and hands the chosen ones to
 * BackupProgressActivity. loadData starts LoadBackupAppData, which shows a loading overlay, builds
 * the app list off the main thread and then fills apkData, the adapter and the "(n/m项)" label.
 * Nothing starts selected: the count starts at 0 and goes up and down as rows are toggled. The
 * all-select box is ticked only when every row is checked. The selection is passed through a
 * static field on BackupProgressActivity rather than through the intent.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.BackupUserAppAdapter;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.base.LazyLoadFragment;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.GroupEntity;
import com.ralnorio.simbackup.view.activity.BackupProgressActivity;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BackupUserAppFragment extends LazyLoadFragment implements OnItemChildClickListener {
    @BindView(R.id.backup)
    Button mBackup;
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAvi;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.cb_all_select)
    CheckBox mCbAllSelect;
    @BindView(R.id.tv_sys_label)
    TextView mTvSysLabel;
    @BindView(R.id.tv_sys_count)
    TextView mTvSysCount;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_label)
    LinearLayout mLlLabel;
    /**
     * Null until LoadBackupAppData finishes; the click handlers read it directly.
     */
    private ArrayList<ApplicationEntity> apkData;

    private BackupUserAppAdapter mAdapter;
    private LoadBackupAppData mAppData;
    private ArrayList<GroupEntity> mGroupsList;
    /**
     * Starts at 0, matching the unselected list shown after loading.
     */
    private int selectCount;
    /**
     * Only ever set to true, from the scan in startBackup.
     */
    private boolean isSelect;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_backup_recover;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Change animations are turned off so that replacing a single row on toggle does not
        // cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRv.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mTvSysLabel.setText(getResources().getString(R.string.application));
        mBackup.setText(getString(R.string.backup));
    }

    @Override
    protected void initData() {
        mGroupsList = new ArrayList<>();
        mAdapter = new BackupUserAppAdapter();
        mRv.setAdapter(mAdapter);
    }


    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.addChildClickViewIds(R.id.cb_backup_app_select);
    }

    @Override
    protected void loadData() {
        mAppData = new LoadBackupAppData(this);
        mAppData.execute();
    }

    @OnClick({R.id.cb_all_select, R.id.backup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all_select:
                // Only rows whose state differs from the all-select box are replaced, so rows that
                // already match are not redrawn.
                for (int i = 0; i < apkData.size(); i++) {
                    if (mCbAllSelect.isChecked() && !apkData.get(i).isCheck()) {
                        apkData.get(i).setCheck(mCbAllSelect.isChecked());
                        mAdapter.setData(i, apkData.get(i));
                    } else if (!mCbAllSelect.isChecked() && apkData.get(i).isCheck()) {
                        apkData.get(i).setCheck(mCbAllSelect.isChecked());
                        mAdapter.setData(i, apkData.get(i));
                    }
                }
                // Example: with 8 apps, ticking gives "(8/8项)" and unticking gives "(0/8项)".
                selectCount = mCbAllSelect.isChecked() ? apkData.size() : 0;
                mTvSysCount.setText("(" + selectCount + "/" + apkData.size() + "项)");
                break;
            case R.id.backup:
                startBackup();
                break;
            default:
                break;
        }

    }


    private void startBackup() {
        // Unlike the system screen, this does one fixed space check with 100 before looking at the
        // selection.
        if (!FileUtils.getUsableSpace_2(getActivity(), 100)) {
            ToastUtils.showToast("存储卡空间不足，请先整理空间后备份");
            return;
        }
        // isSelect becomes true if at least one app is checked.
        for (ApplicationEntity data : apkData) {
            if (data.isCheck()) {
                isSelect = data.isCheck();
            }
        }
        if (!isSelect) {
            ToastUtils.showToast("请选择一项进行备份");
            return;
        }
        // The chosen apps are handed over through a static field that BackupProgressActivity
        // reads, instead of through intent extras.
        BackupProgressActivity.mGroupsApkList = mManager.getSelectUserAppData(getActivity(), apkData);
        Intent backupIntent = new Intent(getActivity(), BackupProgressActivity.class);
        getActivity().startActivity(backupIntent);

        // Finishing the host activity leaves the progress screen in its place.
        getActivity().finish();
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String errMsg) {

    }


    /**
     * 更新CheckBox标志
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The box has already toggled when this runs, so isChecked() gives the new state.
        CheckBox cbSelect = view.findViewById(R.id.cb_backup_app_select);
        ApplicationEntity data = apkData.get(position);
        data.setCheck(cbSelect.isChecked());
        mAdapter.setData(position, data);
        if (cbSelect.isChecked()) {
            selectCount += 1;
        } else
            selectCount -= 1;
        // Example: with 3 apps and 2 checked, checking the third makes selectCount 3, which ticks
        // the all-select box.
        mCbAllSelect.setChecked(selectCount == apkData.size() ? true : false);
        mTvSysCount.setText("(" + selectCount + "/" + apkData.size() + "项)");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onPostExecute from touching the views after destruction.
        if (mAppData != null) {
            mAppData.cancel(true);
            mAppData = null;
        }
    }


    private static class LoadBackupAppData extends AsyncTask<Boolean, Void, ArrayList<ApplicationEntity>> {
        /**
         * Strong reference used by the callbacks; onPreExecute refreshes it from mWef.
         */
        private BackupUserAppFragment mFragment;
        private WeakReference<Fragment> mWef;

        public LoadBackupAppData(BackupUserAppFragment fragment) {
            mFragment = fragment;
            mWef = new WeakReference<>(mFragment);
        }


        @Override
        protected ArrayList<ApplicationEntity> doInBackground(Boolean... booleans) {

            // Builds the installed-app list on a worker thread.
            return mFragment.mManager.getUserBackupApps(mFragment.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mFragment = (BackupUserAppFragment) mWef.get();
            if (mFragment == null) return;
            // The overlay stays visible until onPostExecute hides it.
            mFragment.mRlLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<ApplicationEntity> backupUserAppList) {
            mFragment.mRlLoading.setVisibility(View.GONE);
            mFragment.apkData = backupUserAppList;
            mFragment.mAdapter.setList(backupUserAppList);
            // With no apps, the header and backup button are hidden, so an empty list offers no
            // backup action.
            mFragment.mLlLabel.setVisibility(backupUserAppList.isEmpty() ? View.GONE : View.VISIBLE);
            mFragment.mBackup.setVisibility(backupUserAppList.isEmpty() ? View.GONE : View.VISIBLE);
            // The label starts at zero selected, for example "(0/12项)", matching the unchecked
            // rows.
            mFragment.mTvSysCount.setText("(" + (0) + "/" + backupUserAppList.size() + "项)");
        }
    }
}
