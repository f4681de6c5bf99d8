/*
 * Deletes the backup categories the user marked, then rewrites the backup config JSON to match,
 * all on a worker thread started in onCreate. The worker deletes files for each selected category
 * and removes the selected entries from fileData. It then drops the matching packages from the
 * parsed config and replaces config.json. Progress, row removals and completion go as messages to
 * UpdateUIHandler, which updates the views on the thread that built the popup. The handler
 * finishes by posting a bus event and dismissing.
 */
package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.ManageBackUpFileAdapter;
import com.ralnorio.simbackup.entity.BackupConfigEntity;
import com.ralnorio.simbackup.entity.ManageBackupFileEntity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CustomDeleteBackupFilePopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Message codes shared by the worker thread and UpdateUIHandler; the worker sends them and
     * handleMessage switches on them.
     */
    private static final int UI_DeleteFileNotify = 16;
    private static final int UI_DeteleFileProgress = 17;
    private static final int UI_Complete = 18;

    private Context mContext;
    private ArrayList<ManageBackupFileEntity> fileData;
    private File[] mFiles;
    private TextView mTvProgress;
    private ProgressBar pb;
    private ManageBackUpFileAdapter mAdapter;
    private UpdateUIHandler mHandler;
    /**
     * Matched against getChildLabel() by index: entry 0 selects the root-level system files, entry
     * 1 the gallery directory, entry 2 the .apk files, in both the delete pass and the config
     * pass.
     */
    private String[] label = {"系统备份", "照片备份", "应用备份"};
    private String[] sysName = {Constanst.CONTACT_PATH, Constanst.SMS_PATH, Constanst.CALL_LOG_PATH, Constanst.CALENDER_PATH, Constanst.GALLERY_PATH};
    private File rootPath;
    private File jsonConfig;
    private String json;

    public CustomDeleteBackupFilePopup(@NonNull Context context, ArrayList<ManageBackupFileEntity> fileData, ManageBackUpFileAdapter adapter) {
        super(context);
        mContext = context;
        this.fileData = fileData;
        mAdapter = adapter;
        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // its messages run there and not on the worker.
        mHandler = new UpdateUIHandler(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        pb = (ProgressBar) findViewById(R.id.pb);
        mTvProgress = (TextView) findViewById(R.id.tv_progress);
        jsonConfig = new File(Constanst.getRootPath(getContext()) + Constanst.MY_BACKUP_FILE_PATH + "config.json");
        json = FileUtils.readConfigJson(getContext(), jsonConfig.getAbsolutePath());
        rootPath = new File(Constanst.getRootPath(mContext) + Constanst.MY_BACKUP_FILE_PATH);
        // onDestroy sets the mHandler field to null, so the lambda sends through this captured
        // reference instead of reading the field.
        final UpdateUIHandler handler = mHandler;
        new Thread(() -> {
            UpdateUIHandler mHandler = handler;
            //点击完成后 删除所有选中的备份文件 然后修改所有的json文件
            int startSum = fileData.size();
            ArrayList<ManageBackupFileEntity> fileArrayList = new ArrayList<>();
            for (int i = 0; i < fileData.size(); i++) {
                if (fileData.get(i).isChildSelect()) {
                    fileArrayList.add(fileData.get(i));
                }
            }
            for (int i = 0; i < fileArrayList.size(); i++) {//找到这次要删除的item 合集
                // Relisted for each selected category, so later passes do not see files an earlier
                // pass already deleted.
                mFiles = rootPath.listFiles();
                if (fileArrayList.get(i).getChildLabel().equals(label[0])) {
                    //删除子备份文件夹下的系统备份
                    for (int j = 0; j < mFiles.length; j++) {
                        // A system backup is any root entry whose name has neither "gallery",
                        // ".apk" nor ".json"; the ".json" test keeps config.json on disk for the
                        // config pass.
                        if (!mFiles[j].getName().contains("gallery") && !mFiles[j].getName().contains(".apk") && !mFiles[j].getName().contains(".json")) {
                            LogUtils.e("==AbsoluteFile==" + mFiles[j].getAbsolutePath());
                            FileUtils.deleteAllDir(mContext, mFiles[j].getAbsoluteFile());
                        }
                    }
                } else if (fileArrayList.get(i).getChildLabel().equals(label[1])) {
                    // Static counter in FileUtils, set to zero before delDirectory, which gets the
                    // handler and the total file count under the gallery directory.
                    FileUtils.fileCount = 0;
                    File directory = new File(Constanst.getRootPath(mContext) + Constanst.MY_BACKUP_FILE_PATH + Constanst.GALLERY_PATH);
                    FileUtils.delDirectory(mContext, directory, mHandler, getListFiles(directory).size());
                } else if (fileArrayList.get(i).getChildLabel().equals(label[2])) {
                    //删除子备份文件夹下的应用备份
                    ArrayList<File> apks = new ArrayList<>();
                    for (int j = 0; j < mFiles.length; j++) {
                        if (mFiles[j].getAbsolutePath().contains(".apk")) {
                            apks.add(mFiles[j]);
                        }
                    }
                    int count = 0;
                    for (int j = 0; j < apks.size(); j++) {
                        count++;
                        FileUtils.delete(mContext, apks.get(j));
                        Message progressMsg = mHandler.obtainMessage();
                        progressMsg.what = UI_DeteleFileProgress;
                        // Percent done after each delete, truncated; with 3 apks the second delete
                        // gives (2/3)*100 = 66.67, sent as 66.
                        progressMsg.arg1 = (int) (((float) count / apks.size()) * 100);
                        mHandler.sendMessage(progressMsg);
                    }
                }
            }
            // Removes each selected entry and posts the index it held at removal; i -= 1 rechecks
            // the element that shifted into that slot. For [A*, B*, C], A is removed at 0, then B
            // at 0, so 0 is posted twice, and the adapter removes in the same order.
            for (int i = 0; i < fileData.size(); i++) {
                if (fileData.get(i).isChildSelect()) {
                    fileData.remove(i);
                    Message message = mHandler.obtainMessage();
                    message.what = UI_DeleteFileNotify;
                    message.arg2 = i;
                    mHandler.sendMessage(message);
                    i -= 1;
                }
            }
            // With no config text there is nothing to rewrite, so the worker only signals
            // completion.
            if (TextUtils.isEmpty(json)) {
                mHandler.sendEmptyMessage(UI_Complete);
                return;
            }

            BackupConfigEntity mBackupConfigEntity = GsonUtils.fromJson(json, BackupConfigEntity.class);

            if (mBackupConfigEntity.packages == null) {
                mHandler.sendEmptyMessage(UI_Complete);
                return;
            }

            // Same list object as mBackupConfigEntity.packages, so each removal below edits the
            // parsed entity directly.
            ArrayList<BackupConfigEntity.BackupConfigItemModel> copyPackages = mBackupConfigEntity.packages;

            for (int i = 0; i < fileArrayList.size(); i++) {//找到这次要删除的item 合集
                if (fileArrayList.get(i).getChildLabel().equals(label[0])) {
                    for (int j = 0; j < copyPackages.size(); j++) {
                        // Same split as the file pass: a system entry is one whose bakFile has
                        // neither "gallery" nor ".apk". j - 1 rechecks the shifted element.
                        if (!copyPackages.get(j).bakFile.contains("gallery") && !copyPackages.get(j).bakFile.contains(".apk")) {
                            copyPackages.remove(j);
                            j = j - 1;
                        }
                    }
                } else if (fileArrayList.get(i).getChildLabel().equals(label[1])) {
                    for (int j = 0; j < copyPackages.size(); j++) {
                        if (copyPackages.get(j).bakFile.contains("gallery")) {
                            copyPackages.remove(j);
                            j = j - 1;
                        }
                    }
                } else if (fileArrayList.get(i).getChildLabel().equals(label[2])) {
                    for (int j = 0; j < copyPackages.size(); j++) {
                        if (copyPackages.get(j).bakFile.contains(".apk")) {
                            copyPackages.remove(j);
                            j = j - 1;
                        }
                    }
                }
            }
            //删除后的配置表
            FileUtils.delete(mContext, jsonConfig);
            // config.json is always deleted above, but is recreated only when some entries were
            // left unselected. For example, with 3 entries all selected, 3 < 3 is false and no new
            // config is written.
            if (fileArrayList.size() < startSum) {
                mBackupConfigEntity.packages = copyPackages;
                String updateConfigJson = GsonUtils.toJson(mBackupConfigEntity);
                //修改 json 配置文件
                if (FileUtils.createConfigJson(mContext, updateConfigJson)) {//创建 json
                    LogUtils.e("任务成功开始创建结束");
                }
            }
            if (!fileArrayList.isEmpty()) {
                fileArrayList.clear();
            }
            // Sent on the normal path after any config rewrite, and also by the two early returns
            // above.
            mHandler.sendEmptyMessage(UI_Complete);
        }).start();
    }

    /**
     * Recursively flattens a path into its regular files. The argument may be a File or any object
     * whose toString() is a path. A file returns a list holding only itself; a path that is
     * neither a file nor a directory returns an empty list.
     */
    public static ArrayList<File> getListFiles(Object obj) {
        File directory = null;
        if (obj instanceof File) {
            directory = (File) obj;
        } else {
            directory = new File(obj.toString());
        }
        ArrayList<File> files = new ArrayList<File>();
        if (directory.isFile()) {
            files.add(directory);
            return files;
        } else if (directory.isDirectory()) {
            File[] fileArr = directory.listFiles();
            for (int i = 0; i < fileArr.length; i++) {
                File fileOne = fileArr[i];
                files.addAll(getListFiles(fileOne));
            }
        }
        return files;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_del_backup_file;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued progress, removal and completion messages, so none reach the views after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Applies worker messages to the popup's views. Each message first reads the popup from the
     * weak reference and is ignored if it is gone.
     */
    private static class UpdateUIHandler extends Handler {
        private WeakReference<BottomPopupView> mRef;
        private CustomDeleteBackupFilePopup mFilePopup;

        public UpdateUIHandler(CustomDeleteBackupFilePopup filePopup) {
            mFilePopup = filePopup;
            mRef = new WeakReference<>(mFilePopup);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            mFilePopup = (CustomDeleteBackupFilePopup) mRef.get();
            if (mFilePopup == null) {
                return;
            }
            switch (msg.what) {
                case UI_DeteleFileProgress:
                    int progress = msg.arg1;
                    mFilePopup.mTvProgress.setText(progress + "%");
                    mFilePopup.pb.setProgress(progress);
                    break;

                case UI_DeleteFileNotify:
                    int pos = msg.arg2;
                    // arg2 is the fileData index posted at removal time; it is applied to the
                    // adapter in send order.
                    mFilePopup.mAdapter.remove(pos);
                    break;

                case UI_Complete:
                    // Notifies BusUtils subscribers of the "var" tag before the popup closes.
                    BusUtils.post("var");
                    mFilePopup.dismiss();
                    break;

                default:
                    break;
            }
        }
    }
}
