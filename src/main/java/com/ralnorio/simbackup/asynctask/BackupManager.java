/*
 * Backs up or restores a list of ApplicationEntity items one at a time on a background thread. For
 * each item it starts a matching sub-task chosen by package name, then polls that sub-task's
 * progress every 500 ms. Per-item progress is folded into an overall percentage and passed to
 * onTotalProgressUpdate on the main thread, where subclasses pick it up. Once any item fails, each
 * later item is marked failed without being run. At the end, ConfigManager.create runs only after
 * a full, uncancelled run with no failure; every other finish after the loop calls
 * ConfigManager.destroy.
 */
package com.ralnorio.simbackup.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.apk.ApkBackupRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calender.CalenderBackupRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calllogs.CallLogBackRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.contact.ContactBackupRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.gallery.GalleryBackupRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.mms.MMSBackupRecoverAsyncTask;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.utils.ConfigManager;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class BackupManager extends AsyncTask<String, Integer, Boolean> {
    private static final String TAG = "ZsBackup.BackupManager";

    /**
     * Sub-task progress at or below PERCENT_FAILED means the item failed, and at or above
     * PERCENT_SUCCESS means it finished.
     */
    public static final int PERCENT_FAILED = -1;
    public static final int PERCENT_SUCCESS = 100;

    /**
     * Index of the item being processed, which is also the number of items already finished;
     * onProgressUpdate reads it on the main thread.
     */
    protected int taskCount = 0;
    private Context context;
    /**
     * Captured from the list size in onPreExecute and used as the divisor for overall progress.
     */
    private int totalTask;
    private ArrayList<ApplicationEntity> applicationBeans;
    private static final long PROGRESS_UPDATE_STEP = 500;
    private static final int TASK_TIME_OUT = 100000;

    /**
     * Once this is above zero, every remaining item is skipped and marked failed.
     */
    private int failedCount = 0;
    /**
     * The running sub-task, kept so doCancel can stop it.
     */
    private BackupRecoverInterface backupRecoverInterface;
    private volatile int percent;


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        totalTask = applicationBeans.size();
    }

    /**
     * With 4 items, taskCount 1 and a sub-task at 50, the else branch gives 1/4*100 + 50/4 = 37.5,
     * truncated to 37.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // A finished or failed item reports the share of items counted so far.
        if (values[0] == PERCENT_FAILED || values[0] == PERCENT_SUCCESS) {
            // publishProgress runs again after taskCount++, so a finished second item of four
            // first reports 1*100/4 = 25, then 2*100/4 = 50.
            onTotalProgressUpdate(taskCount * 100 / totalTask);
        } else {
            int appPercent = (int) ((float) taskCount / totalTask * 100 + (float) values[0] / totalTask);
            onTotalProgressUpdate(appPercent);
        }
    }

    @Override
    protected void onPostExecute(Boolean o) {
        super.onPostExecute(o);
    }

    public BackupManager(Context context, ArrayList<ApplicationEntity> applicationBeans) {
        this.context = context;
        this.applicationBeans = applicationBeans;
    }

    /**
     * Cancels this task and, when the current sub-task is an MMS, contact, call log, calendar or
     * gallery task, interrupts that sub-task too.
     */
    public void doCancel(boolean mayInterruptIfRunning) {
        cancel(mayInterruptIfRunning);
        BackupRecoverInterface backupRecoverInterface = this.backupRecoverInterface;
        if (backupRecoverInterface instanceof MMSBackupRecoverAsyncTask) {
            ((MMSBackupRecoverAsyncTask) backupRecoverInterface).cancel(true);
        }
        if (backupRecoverInterface instanceof ContactBackupRecoverAsyncTask) {
            ((ContactBackupRecoverAsyncTask) backupRecoverInterface).cancel(true);
        }
        if (backupRecoverInterface instanceof CallLogBackRecoverAsyncTask) {
            ((CallLogBackRecoverAsyncTask) backupRecoverInterface).cancel(true);
        }
        if (backupRecoverInterface instanceof CalenderBackupRecoverAsyncTask) {
            ((CalenderBackupRecoverAsyncTask) backupRecoverInterface).cancel(true);
        }
        if (backupRecoverInterface instanceof GalleryBackupRecoverAsyncTask) {
            ((GalleryBackupRecoverAsyncTask) backupRecoverInterface).cancel(true);
        }
    }

    /**
     * Returns true only when no item failed. If the list is empty, it returns false at once
     * without calling ConfigManager.
     */
    @Override
    protected Boolean doInBackground(String... strings) {
        while (true) {
            if (taskCount >= applicationBeans.size()) {
                return false;
            }
            ApplicationEntity applicationBeanItem = applicationBeans.get(taskCount);
            // getTask starts the sub-task as a side effect, so it is called only while nothing has
            // failed.
            backupRecoverInterface = failedCount <= 0 ? getTask(taskCount) : null;
            final int[] progress = {0};
            if (backupRecoverInterface != null && failedCount <= 0) {
                int lastProgress = progress[0];
                // poll the running task until it finishes, fails or is cancelled
                while (true) {
                    progress[0] = backupRecoverInterface.getProgress();
                    try {
                        Thread.sleep(PROGRESS_UPDATE_STEP);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (progress[0] != lastProgress) {
                        lastProgress = progress[0];
                    }
                    applicationBeanItem.setPercent(lastProgress);
                    publishProgress(progress[0]);
                    // A cancel breaks out with an in-between value, which counts as neither
                    // failure nor success below, although taskCount still advances.
                    if (progress[0] <= PERCENT_FAILED || progress[0] >= PERCENT_SUCCESS || isCancelled()) {
                        break;
                    }
                }
                // Only a failure value from the sub-task raises failedCount; a cancelled item does
                // not.
                if (progress[0] <= PERCENT_FAILED) {
                    failedCount++;
                }
            } else {
                // Reached for every item after the first failure, so the whole tail of the list is
                // marked -1.
                failedCount++;
                progress[0] = PERCENT_FAILED;
                applicationBeanItem.setPercent(progress[0]);
            }
            // Size is recorded only for successful items. A 5,000,000-byte backup folder becomes
            // 5,000,000 / 1,048,576 = 4 whole megabytes.
            if (progress[0] == PERCENT_SUCCESS) {
                String backupFile = applicationBeanItem.getBackupAbsoluteFile();
                File file = new File(backupFile);
                if (file.exists() && file.isFile()) {
                    applicationBeanItem.setSize(FileUtils.byte2Megabyte(file.length()));
                } else if (file.exists() && file.isDirectory()) {
                    long size = FileUtils.getFolderSize(file);
                    applicationBeanItem.setSize(size / (1024 * 1024));
                }
            }
            taskCount++;
            publishProgress(progress[0]);
            // Ends the loop after the last item or once the task is cancelled.
            if (taskCount >= totalTask || isCancelled()) {
                break;
            }
        }
        boolean result = false;
        // The three checks mean the full item set is created only for a complete, clean run;
        // partial or cancelled runs are removed instead.
        if (failedCount == 0 && taskCount == totalTask && !isCancelled()) {
            ConfigManager.create(applicationBeans);
        } else {
            ConfigManager.destroy(applicationBeans);
        }
        // Cancellation does not affect the result, so a cancelled run with no failures still
        // returns true.
        if (failedCount == 0) {
            result = true;
        }
        return result;
    }

    /**
     * Rows 0, 1, 3 and 4 of Constanst.SYSTEM_APPS select the sub-task by package name. Row 0 is
     * split further by display name into the contact or call-log task, and any other package gets
     * the APK task.
     */
    private BackupRecoverInterface getTask(int index) {
        ApplicationEntity applicationBeanItem = applicationBeans.get(index);
        BackupRecoverInterface backupRecoverInterface = null;
        //联系人
        if (applicationBeanItem.getPackageName().equals(Constanst.SYSTEM_APPS[0][0])) {
            // Contact and call-log items share one package name, so the localized contact label
            // tells them apart.
            if (applicationBeanItem.getName().equals(context.getString(R.string.contact))) {
                backupRecoverInterface = new ContactBackupRecoverAsyncTask(context, applicationBeanItem);
                ((ContactBackupRecoverAsyncTask) backupRecoverInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                backupRecoverInterface = new CallLogBackRecoverAsyncTask(context, applicationBeanItem);
                ((CallLogBackRecoverAsyncTask) backupRecoverInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (applicationBeanItem.getPackageName().equals(Constanst.SYSTEM_APPS[1][0])) {
            backupRecoverInterface = new MMSBackupRecoverAsyncTask(context, applicationBeanItem);
            ((MMSBackupRecoverAsyncTask) backupRecoverInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (applicationBeanItem.getPackageName().equals(Constanst.SYSTEM_APPS[3][0])) {
            backupRecoverInterface = new CalenderBackupRecoverAsyncTask(context, applicationBeanItem);
            ((CalenderBackupRecoverAsyncTask) backupRecoverInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (applicationBeanItem.getPackageName().equals(Constanst.SYSTEM_APPS[4][0])) {
            backupRecoverInterface = new GalleryBackupRecoverAsyncTask(context, applicationBeanItem);
            ((GalleryBackupRecoverAsyncTask) backupRecoverInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Each sub-task runs on THREAD_POOL_EXECUTOR, so it works concurrently with this
            // task's polling loop.
            backupRecoverInterface = new ApkBackupRecoverAsyncTask(context, applicationBeanItem);
            ((ApkBackupRecoverAsyncTask) backupRecoverInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return backupRecoverInterface;
    }
    /**
     * Receives the overall percentage on the main thread after each publishProgress call.
     */
    protected void onTotalProgressUpdate(int percent) {
        // 子类重载
    }
}
