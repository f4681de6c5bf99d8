/*
 * Shows the phone's built-in data entries (such as messages and the gallery) as a checkable list,
 * lets the user pick which to back up, and then opens BackupProgressActivity with the chosen
 * items. The base class calls initView, initData, initEvent and loadData to set up the screen.
 * loadData first shows the list from getSystemBackupList, then runs LoadBackupData to fetch the
 * full entries off the main thread. When that task finishes it fills sysData, and from then on
 * sysData is the single source for row state, the selection count and the "(n/m项)" label. The
 * click handlers treat an empty sysData as "still calculating".
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.BackupSystemAdapter;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.base.LazyLoadFragment;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.GroupEntity;
import com.ralnorio.simbackup.presenter.BatchInsertUserInfoPresenter;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.view.activity.BackupProgressActivity;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.MiuiUtils;
import com.zg.lib_common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BackupSystemFragment extends LazyLoadFragment implements OnItemChildClickListener {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.backup)
    Button mBackup;//备份
    @BindView(R.id.cb_all_select)
    CheckBox mCbAllSelect; //全选
    @BindView(R.id.tv_sys_label)
    TextView mTvSysLabel;//提示语
    @BindView(R.id.tv_sys_count)
    TextView mTvSysCount; //数量
    @BindView(R.id.ll_label)
    LinearLayout mLlLabel;
    private BackupSystemAdapter mAdapter;

    /**
     * The running loader, kept so onDestroy can cancel it if the screen goes away before loading
     * finishes.
     */
    private LoadBackupData mBackupData;
    private ArrayList<GroupEntity> mGroupList;
    /**
     * Stays empty until LoadBackupData.onPostExecute replaces it; every click path checks
     * isEmpty() to detect that loading is not yet done.
     */
    private ArrayList<ApplicationEntity> sysData;
    /**
     * Number of checked entries, updated step by step by the row and all-select handlers and
     * compared with sysData.size() to decide whether the all-select box is ticked.
     */
    private int selectCount;
    private boolean isSelect = false;
    /**
     * Holds the entry name "短信" when that entry is checked, otherwise empty; startBackup uses it
     * to decide whether to show the MIUI SMS dialog.
     */
    private String mms;
    /**
     * Reused across backup attempts; startBackup clears it on each call before collecting names.
     */
    private StringBuilder builder;
    private String selectName;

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
        sysData = new ArrayList<>();
        mTvSysLabel.setText(R.string.sysytem_label);
        mBackup.setText(getString(R.string.encrypt_backup));
        mBackup.setVisibility(View.VISIBLE);
        mLlLabel.setVisibility(View.VISIBLE);
        mCbAllSelect.setChecked(true);
        // Turning off change animations stops a row from cross-fading each time setData replaces
        // it after a checkbox toggle.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRv.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    protected void initData() {
        mGroupList = new ArrayList<>();
        mAdapter = new BackupSystemAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.addChildClickViewIds(R.id.cb_backup_sys_select);
    }

    @Override
    protected void loadData() {
        // Shows the quick list right away; onPostExecute later replaces it with the loaded
        // entries.
        mAdapter.setList(mManager.getSystemBackupList(getActivity()));
        mBackupData = new LoadBackupData(this);
        mBackupData.execute();
    }


    @OnClick({R.id.cb_all_select, R.id.backup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all_select:
                // While loading, the click has already toggled the box, so it is forced back to
                // checked to match the default all-selected state.
                if (sysData.isEmpty()) {
                    mCbAllSelect.setChecked(true);
                    ToastUtils.showToast("正在计算中请稍后...");
                    return;
                }
                // Only rows whose state differs from the all-select box are changed, so rows that
                // already match are not redrawn.
                for (int i = 0; i < sysData.size(); i++) {
                    if (mCbAllSelect.isChecked() && !sysData.get(i).isCheck()) {
                        sysData.get(i).setCheck(mCbAllSelect.isChecked());
                        mAdapter.setData(i, sysData.get(i));
                    } else if (!mCbAllSelect.isChecked() && sysData.get(i).isCheck()) {
                        sysData.get(i).setCheck(mCbAllSelect.isChecked());
                        mAdapter.setData(i, sysData.get(i));
                    }
                }
                // Example: with 5 entries, ticking gives "(5/5项)" and unticking gives "(0/5项)".
                selectCount = mCbAllSelect.isChecked() ? sysData.size() : 0;
                mTvSysCount.setText("(" + selectCount + "/" + sysData.size() + "项)");
                break;
            case R.id.backup:
                startBackup();
                break;
            default:
                break;
        }
    }

    private void startBackup() {

        /**
         * 检查存储卡剩余空间是否足够
         */
        for(ApplicationEntity entity : sysData){
            // A checked gallery entry is checked against the size in FileUtils.countIMGSize. Any
            // other entry, checked or not, is checked with getUsableSpace_2 and 100. The first
            // failure shows the low-space toast and stops the backup.
            if(entity.isCheck() && entity.getName().equals(getString(R.string.gallery))){
                if (!FileUtils.getUsableSpace(getActivity(), FileUtils.countIMGSize)) {
                    ToastUtils.showToast("存储卡空间不足，请先整理空间后备份");
                    return;
                }
            } else {
                if (!FileUtils.getUsableSpace_2(getActivity(), 100)) {
                    ToastUtils.showToast("存储卡空间不足，请先整理空间后备份");
                    return;
                }
            }
        }

        if (builder == null) {
            builder = new StringBuilder();
        }
        builder.setLength(0);
        isSelect = false;
        if (sysData == null || sysData.isEmpty()) {
            ToastUtils.showToast("正在计算中请稍后...");
            return;
        }
        // Cleared before the scan so that an SMS choice from an earlier attempt does not carry
        // over.
        if (!TextUtils.isEmpty(mms)) {
            mms = "";
        }
        for (ApplicationEntity entity : sysData) {
            if (entity.getName().equals("短信") && entity.isCheck()) {
                mms = entity.getName();
            }
            if (entity.isCheck()) {
                // If a permission check fails for any checked entry, the whole backup stops,
                // leaving builder partly filled.
                if (!checkPermission(entity.getName())) return;
                builder.append(entity.getName() + ",");
                isSelect = true;
            }
        }
        // Example: with builder "短信,通讯录," this gives ":短信,通讯录". If nothing is checked, builder is
        // empty and the result is a single ",".
        selectName = builder.toString().endsWith(",") ? ":" + builder.substring(0, builder.length() - 1) : "," + builder.toString();
        //埋点-备份
        BatchInsertUserInfoPresenter.getInstance().batchInsertUserInfo("1000", "备份" + selectName);

        if (!isSelect) {
            ToastUtils.showToast("请选择一项进行备份");
            return;
        }

        // The dialog is shown only when SMS is selected, the device is MIUI and service_sms_code
        // is not 1; in that case the backup does not start.
        if (!TextUtils.isEmpty(mms) && TextUtils.equals(mms, mms) && MiuiUtils.isMIUI(getActivity()) && service_sms_code != 1) {
            DialogUtils.showMIUISMSDialog("备份功能", (AppCompatActivity) getActivity());
            return;
        }
        mManager.setBackupName(getString(R.string.my_backup));
        mManager.setBackupPath("/.supersim/");
        Intent backupIntent = new Intent(getActivity(), BackupProgressActivity.class);
        Bundle bundle = new Bundle();
        // The chosen entries go to BackupProgressActivity as a parcelable list under the key
        // "backupData".
        bundle.putParcelableArrayList("backupData", mManager.getSelectSystemData(getActivity(), sysData));
        backupIntent.putExtras(bundle);
        getActivity().startActivity(backupIntent);
        // Finishing the host activity means the progress screen replaces this screen instead of
        // stacking on top of it.
        getActivity().finish();
    }

    /**
     * 更新CheckBox标志
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The box has already toggled by the time this runs, so isChecked() is the user's new
        // choice.
        CheckBox cbSelect = view.findViewById(R.id.cb_backup_sys_select);
        if (sysData.isEmpty()) {
            cbSelect.setChecked(true);
            ToastUtils.showToast("正在计算中请稍后...");
            return;
        }
        ApplicationEntity data = sysData.get(position);
        data.setCheck(cbSelect.isChecked());
        mAdapter.setData(position, data);
        // Example: with 5 entries all checked (5), unchecking one gives 4, the all-select box
        // clears and the label reads "(4/5项)".
        if (cbSelect.isChecked()) {
            selectCount += 1;
        } else
            selectCount -= 1;
        mCbAllSelect.setChecked(selectCount == sysData.size() ? true : false);
        mTvSysCount.setText("(" + selectCount + "/" + sysData.size() + "项)");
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling with interrupt stops onPostExecute from running, so it will not write into a
        // destroyed fragment.
        if (mBackupData != null) {
            mBackupData.cancel(true);
            mBackupData = null;
        }
    }

    private static class LoadBackupData extends AsyncTask<Boolean, Void, ArrayList<ApplicationEntity>> {
        /**
         * Strong reference used by all three callbacks; onPreExecute reloads it from mWef.
         */
        private BackupSystemFragment mFragment;
        private WeakReference<Fragment> mWef;

        public LoadBackupData(BackupSystemFragment fragment) {
            mFragment = fragment;
            mWef = new WeakReference<>(mFragment);
        }

        @Override
        protected ArrayList<ApplicationEntity> doInBackground(Boolean... booleans) {

            // Runs on a worker thread, so the entry data is built without blocking the UI.
            return mFragment.mManager.getSystemBackupData(mFragment.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mFragment = (BackupSystemFragment) mWef.get();
            if (mFragment == null) return;
        }

        @Override

        protected void onPostExecute(ArrayList<ApplicationEntity> backupSystemList) {
            // Every loaded entry counts as selected, which matches the all-select box being
            // checked in initView.
            mFragment.sysData = backupSystemList;
            mFragment.selectCount = backupSystemList.size();
            mFragment.mTvSysCount.setText("(" + backupSystemList.size() + "/" + backupSystemList.size() + "项)");
            mFragment.mAdapter.setList(backupSystemList);
        }
    }
}
