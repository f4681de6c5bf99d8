/*
 * Lists the backup sets found under the app's backup folder and lets the user select some of them
 * and open a delete popup. initData starts a background task that scans the folder and fills
 * fileData with up to three entries (system data, photos, apps), each created already selected,
 * then passes that list to the adapter. Selection is tracked in selectCount, which the select-all
 * checkbox, per-row checkbox clicks and refreshView keep in step with the "(selected/total项)"
 * label. The delete button only opens CustomClearFilePopup, which receives fileData and the
 * adapter.
 */
package com.ralnorio.simbackup.view.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ManageBackUpFileAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.ManageBackupFileEntity;
import com.ralnorio.simbackup.widget.CustomClearFilePopup;
import com.ralnorio.simbackup.widget.EmptyLayoutView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 管理备份文件
 */
public class ManageBackupFileActivity extends BaseActivity implements OnItemChildClickListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;

    @BindView(R.id.tv_backup_count)
    TextView mTvBackupCount;
    @BindView(R.id.tv_backup_path)
    TextView mTvBackupPath;
    @BindView(R.id.tv_backup_describe)
    TextView mTvBackupDescribe;
    @BindView(R.id.bt_clear)
    Button mBtClear;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAvi;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.rl_all)
    RelativeLayout mRlAll;
    @BindView(R.id.tv_loading_content)
    TextView mTvLoadingContent;
    @BindView(R.id.ivBack)
    ImageView mIvBack;

    /**
     * Backing list for the rows. LoadBackupDataAsync fills it in place, and onItemChildClick
     * indexes it by adapter position, so its order must match the adapter's.
     */
    private ArrayList<ManageBackupFileEntity> fileData;
    private ManageBackUpFileAdapter mAdapter;
    private BasePopupView mBasePopupView;
    /**
     * Number of rows currently checked. It starts equal to the list size after loading because
     * every entry is created selected, and bt_clear does nothing while it is 0.
     */
    private int selectCount;

    /**
     * Held so onDestroy can cancel the scan.
     */
    private LoadBackupDataAsync mBackupDataAsync;


    @Override
    protected int getLayoutId() {
        return R.layout.manage_backup_file;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Turning off change animations keeps rows from cross-fading each time a checkbox toggle
        // calls setData or notifyItemRangeChanged.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRv.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mTvTitle.setText("管理备份文件");
        mBtClear.setText("删除");
    }

    @Override
    protected void initData() {
        fileData = new ArrayList<>();
        mBackupDataAsync = new LoadBackupDataAsync(this);
        mRv.setAdapter(mAdapter = new ManageBackUpFileAdapter());

        // Started only after the adapter is set, because onPostExecute writes its results into
        // mAdapter.
        mBackupDataAsync.execute();

    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(this);
        // Only taps on a row's checkbox are reported to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.cb_radio_select);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Subscribed under the BusUtils tag "var". It recomputes the visibility of the delete button
     * and select-all row from the adapter's current data and restarts the count at 0; a list of 2
     * then shows "(0/2项)".
     */
    @BusUtils.Bus(tag = "var")
    public void refreshView() {

        mBtClear.setVisibility(mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        mRlAll.setVisibility(mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        selectCount = 0;
        mTvBackupCount.setText("(" + selectCount + "/" + mAdapter.getData().size() + "项)");
    }


    @OnClick({R.id.ivBack, R.id.cb_select_all, R.id.bt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.cb_select_all:
                // The checkbox has already flipped when the click arrives, so its new state is
                // copied to every entry. With 3 entries, checking it sets selectCount to 3 and
                // shows "(3/3项)"; unchecking it gives "(0/3项)".
                for (ManageBackupFileEntity entity : fileData) {
                    entity.setChildSelect(mCbSelectAll.isChecked());
                }
                mAdapter.notifyItemRangeChanged(0, fileData.size());
                selectCount = mCbSelectAll.isChecked() ? fileData.size() : 0;
                mTvBackupCount.setText("(" + selectCount + "/" + fileData.size() + "项)");
                break;
            case R.id.bt_clear:
                // With nothing selected, the button is ignored and no popup opens.
                if (selectCount == 0) {
                    return;
                }
                openClearDialog();
                break;
        }
    }

    private void openClearDialog() {
        // The popup cannot be closed by back, an outside touch or a drag, so it ends only through
        // its own controls. It is kept in mBasePopupView so onDestroy can dismiss it.
        mBasePopupView = new XPopup.Builder(ManageBackupFileActivity.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }
                })
                .asCustom(new CustomClearFilePopup(this, fileData, mAdapter))
                .show();
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // view is the row checkbox registered in initEvent and is already toggled, so its checked
        // state is the new selection for the entry at position.
        CheckBox cb = view.findViewById(R.id.cb_radio_select);
        ManageBackupFileEntity manageEntity = fileData.get(position);
        manageEntity.setChildSelect(cb.isChecked());
        mAdapter.setData(position, manageEntity);
        if (cb.isChecked()) {
            selectCount++;
        } else {
            // Keeps the count from going below 0.
            if (selectCount >= 1) {
                selectCount--;
            }
        }

        // Select-all mirrors whether every entry is checked. With 3 entries all checked,
        // unchecking one drops the count from 3 to 2 and clears select-all; checking it again
        // returns the count to 3 and sets select-all.
        if (selectCount == fileData.size()) {
            mCbSelectAll.setChecked(true);
        } else {
            mCbSelectAll.setChecked(false);
        }
        mTvBackupCount.setText("(" + selectCount + "/" + fileData.size() + "项)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask does not reach onPostExecute, so the results are not applied to a
        // destroyed activity's views.
        mBackupDataAsync.cancel(true);
        mBackupDataAsync = null;
        if (mBasePopupView != null) {
            mBasePopupView.dismiss();
            mBasePopupView = null;
        }
    }

    /**
     * Runs the folder scan off the main thread. onPreExecute shows the loading overlay,
     * doInBackground appends entries to the activity's fileData, and onPostExecute hands them to
     * the adapter and fills in the header.
     */
    private static class LoadBackupDataAsync extends AsyncTask<Void, Void, ArrayList<ManageBackupFileEntity>> {

        private ManageBackupFileActivity mAc;
        private WeakReference<Activity> mRef;
        private File rootPath;

        public LoadBackupDataAsync(ManageBackupFileActivity activity) {
            super();
            this.mAc = activity;
            mRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            // Re-reads the activity from the weak reference and skips showing the loader when it
            // is gone.
            mAc = (ManageBackupFileActivity) mRef.get();
            if (mAc == null) {
                return;
            }
            mAc.mRlLoading.setVisibility(View.VISIBLE);
            mAc.mAvi.show();
        }

        @Override
        protected ArrayList<ManageBackupFileEntity> doInBackground(Void... voids) {
            // Every entry's date is the backup folder's own modification time, formatted as
            // year/month/day, rather than each sub-folder's.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            StringBuilder stringBuilder = new StringBuilder();
            rootPath = new File(Constanst.getRootPath(mAc) + Constanst.MY_BACKUP_FILE_PATH);
            if (rootPath == null) {
                return mAc.fileData;
            }
            long folderSize;
            boolean hasSystemBackup = false;

            File[] files = rootPath.listFiles();
            // Entries are built only when the backup folder lists at least one item; a missing or
            // empty folder leaves fileData empty, so the empty view shows.
            if (files != null && files.length > 0) {
                // The system entry combines up to four sub-folders: contacts, SMS, call log and
                // calendar. Each one that exists adds its label with a trailing comma and adds its
                // folder size to systemSize; the entry is added only if at least one exists.
                ManageBackupFileEntity systemEntity = new ManageBackupFileEntity();
                systemEntity.setChildLabel("系统备份");
                systemEntity.setDrawable(mAc.getResources().getDrawable(R.drawable.list_icon_system));
                long systemSize = 0;


                File file = new File(Constanst.getRootPath(mAc) + Constanst.MY_BACKUP_FILE_PATH + Constanst.CONTACT_PATH);
                if (file.exists()) {
                    stringBuilder.append(mAc.getResources().getString(R.string.contact) + ",");
                    folderSize = FileUtils.getFolderSize(file);
                    systemSize += folderSize;
                    hasSystemBackup = true;
                }
                File smsFile = new File(Constanst.getRootPath(mAc) + Constanst.MY_BACKUP_FILE_PATH + Constanst.SMS_PATH);
                if (smsFile.exists()) {
                    stringBuilder.append(mAc.getResources().getString(R.string.sms) + ",");
                    folderSize = FileUtils.getFolderSize(smsFile);
                    systemSize += folderSize;
                    hasSystemBackup = true;
                }
                File callLogFile = new File(Constanst.getRootPath(mAc) + Constanst.MY_BACKUP_FILE_PATH + Constanst.CALL_LOG_PATH);
                if (callLogFile.exists()) {
                    stringBuilder.append(mAc.getResources().getString(R.string.calllog) + ",");
                    folderSize = FileUtils.getFolderSize(callLogFile);
                    systemSize += folderSize;
                    hasSystemBackup = true;
                }

                File calenderFile = new File(Constanst.getRootPath(mAc) + Constanst.MY_BACKUP_FILE_PATH + Constanst.CALENDER_PATH);
                if (calenderFile.exists()) {
                    stringBuilder.append(mAc.getResources().getString(R.string.calendar) + ",");
                    folderSize = FileUtils.getFolderSize(calenderFile);
                    systemSize += folderSize;
                    hasSystemBackup = true;
                }
                if (hasSystemBackup) {
                    // Drops the trailing comma, turning "A,B," into "A,B". hasSystemBackup guarantees at least
                    // one label has been appended.
                    systemEntity.setChildFileDescribe(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                    systemEntity.setChildFileTimeAndSize(simpleDateFormat.format(new Date(rootPath.lastModified())) +
                            " | " + FileUtils.getFileSize(systemSize));
                    systemEntity.setChildSelect(true);
                    mAc.fileData.add(systemEntity);
                    // Clears the labels so the photo entry's description starts empty.
                    stringBuilder.delete(0, stringBuilder.length());
                }


                boolean hasApkBackup = false;

                // The photo entry is added when the gallery sub-folder exists. Its description is
                // the gallery label alone and its size is that whole folder's.
                File file1 = new File(Constanst.getRootPath(mAc) + Constanst.MY_BACKUP_FILE_PATH + Constanst.GALLERY_PATH);
                if (file1.exists()) {
                    ManageBackupFileEntity galleryEntity = new ManageBackupFileEntity();
                    galleryEntity.setChildLabel("照片备份");
                    galleryEntity.setDrawable(mAc.getResources().getDrawable(R.drawable.list_icon_photo));
                    galleryEntity.setChildSelect(true);
                    stringBuilder.append(mAc.getResources().getString(R.string.gallery));
                    galleryEntity.setChildFileDescribe(stringBuilder.toString());
                    long size = FileUtils.getFolderSize(file1);
                    galleryEntity.setChildFileTimeAndSize(simpleDateFormat.format(new Date(rootPath.lastModified())) + " | " + FileUtils.getFileSize(size));
                    mAc.fileData.add(galleryEntity);
                }

                long appSize = 0;
                // Only files directly in the backup folder whose path ends in ".apk" are counted;
                // sub-folders are not searched. For example, two APKs of 3 MB and 2 MB give an
                // appSize of 5 MB.
                for (int i = 0; i < files.length; i++) {
                    String absolutePath = files[i].getAbsolutePath();
                    if (absolutePath.endsWith(".apk")) {
                        hasApkBackup = true;
                        appSize += files[i].length();
                    }
                }

                // The app entry is always built but is added to the list only when at least one
                // APK was found.
                ManageBackupFileEntity appEntity = new ManageBackupFileEntity();
                appEntity.setChildLabel("应用备份");
                appEntity.setChildSelect(true);
                appEntity.setDrawable(mAc.getResources().getDrawable(R.drawable.list_icon_app));
                appEntity.setChildFileTimeAndSize(simpleDateFormat.format(new Date(rootPath.lastModified())) + " | " + FileUtils.getFileSize(appSize));
                if (hasApkBackup) {
                    mAc.fileData.add(appEntity);
                }

            }
            // Returns the activity's own list, which this method has appended to.
            return mAc.fileData;
        }

        @Override
        protected void onPostExecute(ArrayList<ManageBackupFileEntity> fileData) {
            mAc.mRlLoading.setVisibility(View.GONE);
            mAc.mAvi.hide();
            // Every entry was created selected, so the count starts at the list size and
            // select-all is checked whenever the list is non-empty.
            mAc.selectCount = fileData.size();
            mAc.mAdapter.setList(fileData);
            // The adapter shows this view whenever its list has no rows.
            mAc.mAdapter.setEmptyView(EmptyLayoutView.getEmptyView(mAc, R.drawable.safebox_pic_empty, "此处没有任何备份文件哦～"));

            mAc.mBtClear.setVisibility(fileData.isEmpty() ? View.GONE : View.VISIBLE);
            mAc.mRlAll.setVisibility(fileData.isEmpty() ? View.GONE : View.VISIBLE);
            mAc.mRv.setVisibility(View.VISIBLE);
            mAc.mCbSelectAll.setChecked(!fileData.isEmpty());
            mAc.mTvBackupCount.setText("(" + fileData.size() + "/" + fileData.size() + "项)");
            mAc.mTvBackupPath.setText("路径：超级SIM卡/.supersim/" + Constanst.MY_BACKUP_FILE_PATH);
            mAc.mTvBackupDescribe.setText("备份数据");
        }

    }
}
