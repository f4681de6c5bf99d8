/*
 * Runs a list of backup or restore entries one at a time on a background thread. For each entry it
 * starts a separate AsyncTask and polls that task's progress until it finishes, fails or stalls.
 * doInBackground walks applicationBeans using the shared counter taskCount, and getTask picks and
 * starts the sub-task for the current entry. Each reading is stored on the entry and published,
 * and onProgressUpdate turns it into an overall percent for onTotalProgressUpdate. After the first
 * failure no further sub-tasks are started. onPreExecute must run first, because it sets
 * totalTask, which is the divisor for progress.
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
import com.zg.lib_common.Constanst;

import java.util.List;

public class RecoverManager extends AsyncTask<String, Integer, Boolean> {

    private static final String TAG = "ZsBackup.RecoverManager";
    /**
     * Sentinel percents: -1 marks a failed or stalled entry and 100 a finished one; any value in
     * between keeps the poll loop running.
     */
    public static final int PERCENT_FAILED = -1;
    public static final int PERCENT_SUCCESS = 100;
    /**
     * Five minutes in milliseconds; a sub-task whose progress stays unchanged this long is treated
     * as failed.
     */
    private static final int TASK_TIME_OUT = 5 * 60 * 1000;
    /**
     * Poll interval in ms, which is also added to the stall timer on each unchanged reading, so
     * 600 unchanged polls reach the timeout.
     */
    private static final long PROGRESS_UPDATE_STEP = 500;
    private Context context;
    private List<ApplicationEntity> applicationBeans;
    /**
     * Counts failures across all entries; once above zero, later entries are not started and the
     * final result is false.
     */
    private int failedCount = 0;
    /**
     * The sub-task currently being polled, kept so doCancel can stop it together with this task.
     */
    private BackupRecoverInterface backupRecoverInterface;
    //已处理的异步任务个数
    protected volatile int taskCount = 0;
    private int totalTask;

    public RecoverManager(Context context, List<ApplicationEntity> applicationBeans) {
        super();
        this.context = context;
        this.applicationBeans = applicationBeans;//获取异步，各个的异步将要执行的选择任务列表
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With an empty list doInBackground returns false at once and publishes nothing, so the
        // divisions in onProgressUpdate never see zero.
        totalTask = applicationBeans.size();//获取任务的个数
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // A terminal value counts only finished entries, while any other value adds the current
        // entry's share. Example with 4 entries, 1 done, current at 60: 1*100/4 + 60/4 = 25 + 15 =
        // 40; integer division turns 50 into 12, giving 37.
        if (values[0] == PERCENT_FAILED || values[0] == PERCENT_SUCCESS) {
            onTotalProgressUpdate(taskCount * PERCENT_SUCCESS / totalTask);
        } else {
            onTotalProgressUpdate(taskCount * PERCENT_SUCCESS / totalTask + values[0] / totalTask);
        }
    }

    /**
     * Subclass hook that receives the overall percent on the main thread; empty here.
     */
    protected void onTotalProgressUpdate(int progress) {

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }

    /**
     * Cancels this task and then the running child, casting it to its concrete AsyncTask type to
     * call cancel(true), which may interrupt it.
     */
    public void doCancel(boolean mayInterruptIfRunning) {
        cancel(mayInterruptIfRunning);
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
        if (backupRecoverInterface instanceof ApkBackupRecoverAsyncTask) {
            ((ApkBackupRecoverAsyncTask) backupRecoverInterface).cancel(true);
        }
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // One pass per entry; it exits once every entry is processed or the task is cancelled.
        while (true) {//每个任务
            // Guards an empty list or an index past the end; returns false without changing
            // failedCount.
            if (taskCount >= applicationBeans.size()) {
                return false;
            }
            ApplicationEntity applicationBean = applicationBeans.get(taskCount);
            // getTask always returns a started task, so null here only means an earlier entry
            // failed and this entry goes to the failed branch.
            backupRecoverInterface = failedCount <= 0 ? getTask(taskCount) : null;
            //开启子线程备份每个文件
            int previousPercent = 0;//上一个开始百分比
            int percent = 0;//开始百分比
            int timeout = 0;//超时时间，5分钟
            if (backupRecoverInterface != null && failedCount <= 0) {
                do {
                    percent = backupRecoverInterface.getProgress();//获取进度
                    try {
                        Thread.sleep(PROGRESS_UPDATE_STEP);//睡眠0.5秒
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag; an interrupt does not end polling by
                        // itself, only the cancelled check in the while condition does.
                        Thread.currentThread().interrupt();//重设中断状态
                    }
                    // Only consecutive equal readings add to the timer, and any change resets it.
                    // Example: a child stuck at 30 for 600 polls reaches 300000 ms and is marked
                    // -1.
                    if (percent == previousPercent) {//如果百分比等于上一次百分比
                        timeout += PROGRESS_UPDATE_STEP;//时间累加
                        if (timeout >= TASK_TIME_OUT) {
                            percent = PERCENT_FAILED;//如果超过5分钟那么百分比就是失败
                            failedCount++;
                        }
                    } else {
                        previousPercent = percent;//否则当前百分比为上一次百分比
                        timeout = 0;//时间置为0
                    }
                    // Counts a failure reported by the child itself or set by the timeout above.
                    if (percent == PERCENT_FAILED) {
                        failedCount++;//如果百分比是失败，则失败个数自加
                    }
                    applicationBean.setPercent(percent);//文件百分比赋值
                    publishProgress(percent);//提示当前进度
                } while (percent > PERCENT_FAILED && percent < PERCENT_SUCCESS && !isCancelled());
            } else {
                // Entry skipped after an earlier failure; it is marked failed without starting a
                // sub-task.
                failedCount++;
                percent = PERCENT_FAILED;
                applicationBean.setPercent(percent);
            }

            // Advance to the next entry before publishing, so the terminal value counts this entry
            // as done in the total.
            taskCount++;
            publishProgress(percent);
            if (taskCount >= totalTask || isCancelled()) {
                break;
            }
        }
        // True only when no entry failed.
        return failedCount == 0;
    }

    /**
     * Matches the entry's package name against the first column of Constanst.SYSTEM_APPS rows 0,
     * 1, 3 and 4. It starts the chosen task on the thread pool so it runs beside this polling
     * loop, then returns it. Any other package is handled as an APK entry.
     */
    private BackupRecoverInterface getTask(int index) {
        BackupRecoverInterface task;
        ApplicationEntity applicationBean = applicationBeans.get(index);//获取当前任务
        // Row 0 covers two data types; the display name must equal the localized contact string to
        // pick contacts, otherwise call logs are used.
        if (applicationBean.getPackageName().equals(Constanst.SYSTEM_APPS[0][0])) {
            if (applicationBean.getName().equals(context.getString(R.string.contact))) {
                task = new ContactBackupRecoverAsyncTask(context, applicationBean);
                ((ContactBackupRecoverAsyncTask) task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//开启子任务备份各个文件
            } else {
                task = new CallLogBackRecoverAsyncTask(context, applicationBean);
                ((CallLogBackRecoverAsyncTask) task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (applicationBean.getPackageName().equals(Constanst.SYSTEM_APPS[1][0])) {
            task = new MMSBackupRecoverAsyncTask(context, applicationBean);
            ((MMSBackupRecoverAsyncTask) task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (applicationBean.getPackageName().equals(Constanst.SYSTEM_APPS[3][0])) {
            task = new CalenderBackupRecoverAsyncTask(context, applicationBean);
            ((CalenderBackupRecoverAsyncTask) task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (applicationBean.getPackageName().equals(Constanst.SYSTEM_APPS[4][0])) {
            task = new GalleryBackupRecoverAsyncTask(context, applicationBean);
            ((GalleryBackupRecoverAsyncTask) task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task = new ApkBackupRecoverAsyncTask(context, applicationBean);
            ((ApkBackupRecoverAsyncTask) task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return task;
    }
}
