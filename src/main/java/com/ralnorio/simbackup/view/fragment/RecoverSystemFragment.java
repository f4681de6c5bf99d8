/*
 * Shows a checklist of system data items that can be restored from a backup, then starts the
 * restore for the checked ones. When loadData runs, a background task first checks the backup
 * folder for config.json. If it is missing, the task moves backup files there from an alternative
 * storage path and reports progress to a handler that updates the loading text. It then waits for
 * the move to finish, loads the item list and publishes it in the static sysData list. Clicks on
 * the row checkboxes and the select-all box keep each item's check flag, the selected count and
 * the count label in step. The restore button validates the selection, SMS conditions and free
 * space, then opens the progress screen and finishes the host activity. onDestroy stops the
 * handler and the task and clears sysData.
 */
package com.ralnorio.simbackup.view.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ralnorio.simbackup.adapter.RecoverSystemAdapter;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.base.LazyLoadFragment;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.entity.GroupEntity;
import com.ralnorio.simbackup.presenter.BatchInsertUserInfoPresenter;
import com.ralnorio.simbackup.utils.ConfigManager;
import com.ralnorio.simbackup.utils.DataManager;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.view.activity.RecoverProgressActivity;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.MiuiUtils;
import com.zg.lib_common.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RecoverSystemFragment extends LazyLoadFragment implements OnItemChildClickListener {

    @BindView(R.id.avi)
    AVLoadingIndicatorView mAvi;
    @BindView(R.id.tv_loading_content)
    TextView mTvLoadingContent;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.cb_all_select)
    CheckBox mCbAllSelect;
    @BindView(R.id.tv_sys_label)
    TextView mTvSysLabel;
    @BindView(R.id.tv_sys_count)
    TextView mTvSysCount;
    @BindView(R.id.backup)
    Button mBackup;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private RecoverSystemAdapter mAdapter;
    private LoadRecoverData mLoadRecoverData;
    /**
     * Static, so it is shared by every instance of this fragment until onDestroy clears it. It
     * stays null until onPostExecute assigns the loaded list. onViewClicked and onItemChildClick
     * index it by adapter position, so its order must match the adapter's rows.
     */
    public static ArrayList<ApplicationEntity> sysData;

    /**
     * Number of checked items. Row clicks move it by one, and the select-all box sets it to the
     * full size or zero. It is compared with sysData.size() to decide the select-all state.
     */
    private int selectCount;
    /**
     * Reused buffer for the comma-separated names of checked items; it is emptied at the start of
     * every restore attempt.
     */
    private StringBuilder builder;
    @BindView(R.id.ll_label)
    LinearLayout mLlLabel;

    private ArrayList<GroupEntity> mGroupDataList;
    /**
     * Holds the SMS item's name while that item is checked, otherwise empty. A non-empty value
     * triggers the MIUI and settingSmsSystemApp checks in startRecover.
     */
    private String mms;
    private boolean isSelect;
    /**
     * Label built from the checked names in startRecover and sent with the restore record.
     */
    private String selectName;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onError(String message) {

    }

    private UIHandler mUIHandler = new UIHandler(this);

    /**
     * Receives the progress messages posted during the file move and writes the percentage into
     * the loading text. Reaching 100 clears FileUtils.isMove, the flag that LoadRecoverData's
     * waiting loop polls.
     */
    private static class UIHandler extends Handler {
        private RecoverSystemFragment mFra;
        private WeakReference<Fragment> mWrf;

        public UIHandler(RecoverSystemFragment fra) {
            mFra = fra;
            mWrf = new WeakReference<Fragment>(mFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mFra = (RecoverSystemFragment) mWrf.get();
            switch (msg.what) {
                // file move progress
                case 17:
                    // The cast of msg.obj and the text update are wrapped so that a bad message is
                    // printed instead of being thrown on the main thread.
                    try {
                        int progress = (int) (msg.obj);
                        mFra.mTvLoadingContent.setText("正在加载..." + progress + "%");
                        if (progress == 100) {
                            FileUtils.isMove = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_backup_recover;
    }

    @Override
    protected void loadData() {
        // Runs on the shared thread pool rather than the default serial executor, so it does not
        // queue behind other AsyncTasks. An AsyncTask instance can execute only once, so a second
        // call on the same instance throws.
        mLoadRecoverData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void initView() {
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mBackup.setText(getString(R.string.decryptionRecovery));
    }

    @Override
    protected void initData() {
        // The task and adapter must exist before loadData executes the task and before initEvent
        // registers listeners on mAdapter.
        mLoadRecoverData = new LoadRecoverData(this);
        mGroupDataList = new ArrayList<>();
        mRv.setAdapter(mAdapter = new RecoverSystemAdapter());
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // Only the row checkbox reports child clicks. onItemChildClick reads that checkbox's state
        // after the click has toggled it.
        mAdapter.addChildClickViewIds(R.id.cb_select);
    }

    @OnClick({R.id.backup, R.id.cb_all_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_all_select:
                //全选
                for (int i = 0; i < sysData.size(); i++) {
                    if (mCbAllSelect.isChecked() && !sysData.get(i).isCheck()) {
                        sysData.get(i).setCheck(mCbAllSelect.isChecked());
                        mAdapter.setData(i, sysData.get(i));
                    } else if (!mCbAllSelect.isChecked() && sysData.get(i).isCheck()) {
                        sysData.get(i).setCheck(mCbAllSelect.isChecked());
                        mAdapter.setData(i, sysData.get(i));
                    }
                }
                // Select-all sets the count to the full size and deselect sets it to zero. With 5
                // items, the label reads "(5/5项)" or "(0/5项)".
                selectCount = mCbAllSelect.isChecked() ? sysData.size() : 0;
                mTvSysCount.setText("(" + selectCount + "/" + sysData.size() + "项)");
                break;
            case R.id.backup:
                //恢复
                startRecover();
                break;
        }
    }

    private void startRecover() {

        // builder and isSelect are reset on every attempt so that names from an earlier click are
        // not carried over.
        if (builder == null) {
            builder = new StringBuilder();
        }
        builder.setLength(0);
        isSelect = false;

        if (sysData == null || sysData.isEmpty()) {
            ToastUtils.showToast("没有可恢复的数据");
            return;
        }

        if (!TextUtils.isEmpty(mms)) {
            mms = "";
        }

        for (ApplicationEntity applicationEntity : sysData) {

            // The SMS entry is recognised by its display name. mms takes that name only when the
            // entry is checked.
            if (applicationEntity.getName().equals("短信") && applicationEntity.isCheck()) {
                mms = applicationEntity.getName();
            }

            if (applicationEntity.isCheck()) {
                // The whole restore stops at the first checked item whose permission check fails,
                // before the record is sent.
                if (!checkPermission(applicationEntity.getName())) {
                    return;
                }
                //选择状态
                isSelect = true;
                builder.append(applicationEntity.getName() + ",");
            }
        }
        String string;
        // Example: with items A and B checked, the buffer holds "A,B," and the label becomes
        // ":A,B". With nothing checked, the buffer is empty and the label is ",".
        if (builder.toString().endsWith(",")) {
            string = ":" + builder.substring(0, builder.length() - 1);
        } else {
            string = "," + builder.toString();
        }
        selectName = string;
        // Called before the isSelect test, so an attempt with no selection is recorded too, with
        // the label ",".
        BatchInsertUserInfoPresenter.getInstance().batchInsertUserInfo("2000", "恢复" + selectName);
        if (isSelect) {
            // On MIUI, restoring SMS stops with a dialog unless service_sms_code is 1.
            if (MiuiUtils.isMIUI(getActivity())) {
                if (service_sms_code != 1 && !TextUtils.isEmpty(mms)) {
                    // 检查权限
                    DialogUtils.showMIUISMSDialog("恢复功能", (AppCompatActivity) getActivity());
                    return;
                }
            }
            if (!TextUtils.isEmpty(mms)) {
                if (!settingSmsSystemApp()) {
                    return;
                }
            }

            // The free-space check runs after the SMS checks, so a low-space toast appears only
            // once those have passed.
            if (!FileUtils.getUsableSpace_2(getActivity(), 2000)) {
                ToastUtils.showToast("存储卡空间不足2G，请先整理空间后恢复");
                return;
            }
            // 执行恢复操作
            Intent intent = new Intent(getActivity(), RecoverProgressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("sysData", mManager.getSelectSysRecoverData(getActivity()));
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            // The host activity is finished right after the progress screen starts, so going back
            // does not return to this list.
            getActivity().finish();
        } else {
            ToastUtils.showToast("请选择一项数据恢复");
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        CheckBox choiseCheckBox = view.findViewById(R.id.cb_select);

        ApplicationEntity applicationEntity = sysData.get(position);
        applicationEntity.setCheck(choiseCheckBox.isChecked());
        mAdapter.setData(position, applicationEntity);


        if (choiseCheckBox.isChecked()) {
            selectCount++;
        } else {
            selectCount--;
        }
        mCbAllSelect.setChecked(selectCount == sysData.size());
        mTvSysCount.setText("(" + selectCount + "/" + sysData.size() + "项)");
    }

    /**
     * Loads the restore list off the main thread. onPreExecute and onPostExecute run on the main
     * thread to show and hide the loading view.
     */
    private static class LoadRecoverData extends AsyncTask<Void, Void, ArrayList<ApplicationEntity>> {

        private WeakReference<Fragment> mWrf;
        private RecoverSystemFragment mFra;

        public LoadRecoverData(RecoverSystemFragment fragment) {
            mFra = fragment;
            mWrf = new WeakReference<Fragment>(fragment);
        }

        @Override
        protected ArrayList<ApplicationEntity> doInBackground(Void... voids) {
            // Looks for config.json in the backup folder and names an alternative location under
            // the app's Android/data directory. Only when config.json is absent does it move all
            // files from that location into the backup folder, with progress going to mUIHandler.
            File file = new File(Constanst.getRootPath(mFra.getActivity()) + Constanst.MY_BACKUP_FILE_PATH + "config.json");
            File pathFile = new File(Constanst.getStorageMPath(mFra.getActivity(), false) + "/Android/data/com.ralnorio.simbackup/backup/data/" + Constanst.MY_BACKUP_FILE_PATH);
            if (!file.exists()) {
                file = new File(Constanst.getRootPath(mFra.getActivity()) + Constanst.MY_BACKUP_FILE_PATH);
                FileUtils.moveAllFile(mFra.getActivity(), pathFile, file, mFra.mUIHandler);
            }
            // wait until the file move has finished or the task is cancelled
            while (FileUtils.isMove && !isCancelled()) {

            }

            mFra.mManager.setBackupTask(ConfigManager.packageBackupTask());
            return DataManager.getInstance().getSystemRecoverApps(mFra.getActivity());
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The fragment is resolved from the weak reference; if it is gone, the loading view is
            // not shown.
            mFra = (RecoverSystemFragment) mWrf.get();
            if (mFra == null) {
                return;
            }
            mFra.mRlLoading.setVisibility(View.VISIBLE);
            mFra.mAvi.show();
        }

        @Override
        protected void onPostExecute(ArrayList<ApplicationEntity> applicationEntities) {
            mFra.mRlLoading.setVisibility(View.GONE);
            mFra.mAvi.hide();
            // Replaces the shared list that the click handlers index, so it must be set before any
            // selection is made.
            sysData = applicationEntities;

            mFra.mAdapter.setList(applicationEntities);
            mFra.mAdapter.setEmptyView(mFra.getEmptyView());
            // With an empty list, the label row and restore button are hidden and only the
            // adapter's empty view remains.
            if (applicationEntities.isEmpty()) {
                mFra.mLlLabel.setVisibility(View.GONE);
                mFra.mBackup.setVisibility(View.GONE);
            } else {
                mFra.mLlLabel.setVisibility(View.VISIBLE);
                mFra.mBackup.setVisibility(View.VISIBLE);
            }
            mFra.mTvSysLabel.setText(mFra.getResources().getString(R.string.sysytem_label));
            // The label starts at zero selected; for example, 4 loaded items show "(0/4项)".
            mFra.mTvSysCount.setText("(" + 0 + "/" + applicationEntities.size() + "项)");

        }

    }

    private View getEmptyView() {

        // Inflated with no parent so the adapter can attach it as its empty view.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_common, null);
        TextView tvEmpty = contentView.findViewById(R.id.tv_empty);
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.safebox_pic_empty), null, null);
        tvEmpty.setCompoundDrawablePadding(10);
        tvEmpty.setText("此处没有任何恢复文件哦～");
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUIHandler != null) {
            // Removes pending progress messages so that none reach the fragment after it is
            // destroyed.
            mUIHandler.removeCallbacksAndMessages(null);
            mUIHandler = null;
        }
        if (mLoadRecoverData != null) {
            // cancel(true) interrupts the background thread and makes isCancelled true, which also
            // ends the waiting loop in doInBackground.
            mLoadRecoverData.cancel(true);
            mLoadRecoverData = null;
        }

        if (sysData != null && !sysData.isEmpty()) {
            // Cleared here because the static list would otherwise outlive the fragment.
            sysData.clear();
            sysData = null;
        }
    }
}
