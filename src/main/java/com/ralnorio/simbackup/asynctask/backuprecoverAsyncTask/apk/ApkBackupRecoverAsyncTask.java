/*
 * Copies an installed app's APK into the backup media cache when the DataManager action is BACKUP,
 * and reports 100 once the copy call returns. For any other action nothing is done and progress
 * stays 0. The parent polls getProgress, which reads the volatile field set in onProgressUpdate on
 * the main thread.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import com.ralnorio.simbackup.asynctask.BackupRecoverInterface;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.utils.DataManager;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;

/**
 * 备份Apk
 */
public class ApkBackupRecoverAsyncTask extends AsyncTask<Void, Integer, Void> implements BackupRecoverInterface {
    private Context mContext;
    private ApplicationInfo applicationInfo;
    private ApplicationEntity applicationBean;
    private File destFile;
    private Constanst.ActionType actionType;

    private boolean isFinish;
    /**
     * Set on the main thread and read by the polling thread; it stays 0 if the copy throws, so the
     * parent's stall timer decides the outcome.
     */
    private volatile int progress;

    //构造方法
    public ApkBackupRecoverAsyncTask(Context context, ApplicationEntity applicationBean) {
        this.mContext = context;
        this.applicationBean = applicationBean;
        this.isFinish = false;
        this.progress = 0;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A task cancelled before it starts does nothing.
        if (isCancelled()) {
            return null;
        }
        actionType = DataManager.getInstance().getActionType();//获取操作状态
        try {
            applicationInfo = mContext.getPackageManager().getApplicationInfo(applicationBean.getPackageName(), 1152);
            //备份apk文件
            if (Constanst.ActionType.BACKUP.equals(actionType)) {
                String path = Constanst.getBackupResCache(mContext, "media");
                // 把应用的apk copy到备份缓存目录
                File destFromFile = new File(applicationInfo.sourceDir);
                // Only the file name of the entry's backup path is kept; it is appended to the
                // cache directory path without adding a separator.
                destFile = new File(path + new File(applicationBean.getBackupAbsoluteFile()).getName());
                FileUtils.copyApkFile(mContext, destFromFile, destFile);
                publishProgress(100);
            }
        } catch (Exception e) {
            // Any failure, such as getApplicationInfo throwing NameNotFoundException for a missing
            // package, is only printed and progress is not set.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        progress = values[0];
    }

    @Override
    public int getProgress() {
        return progress;
    }
}
