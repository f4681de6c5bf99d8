/*
 * Runs an upload for each start command on its own worker thread and cancels it when a stop
 * message arrives over EventBus. The service registers with EventBus in onCreate and unregisters
 * in onDestroy. The worker thread and the main-thread event handler share task and stopRequested,
 * which are set and checked inside synchronized(this). Because of this, a stop that arrives before
 * the task exists still prevents the task from being created.
 */
package com.cyberia.baiducloud.service.backup;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zg.lib_common.entity.FileBean;
import com.cyberia.baiducloud.service.upload.IRunningTask;
import com.cyberia.baiducloud.utils.UploadMessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudBackupService extends Service {

    IRunningTask task;
    /**
     * Set once by a stop event and never cleared, so this instance creates no further tasks after
     * a stop.
     */
    private boolean stopRequested;
    public static final String TAG = "CloudBackupManagerService";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("nimei", "onCreate===================================");
        EventBus.getDefault().register(this);
    }

    protected void onHandleIntent(@Nullable Intent intent) {

        try {
            String targetPath = intent.getStringExtra("Target_Path");
            // Missing extras, or an empty list at the get(0) below, throw an exception that the
            // catch block swallows.
            ArrayList<FileBean> uploadFiles = intent.getExtras().getParcelableArrayList("uploadFiles");
            if (uploadFiles != null) {
                synchronized (this) {
                    if (stopRequested) {
                        return;
                    }
                    task = UploadBackupFile.getInstance(this, uploadFiles.get(0).getPath(), targetPath);
                }
                task.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent carries no files, so this start is ended and the system is told not to
            // recreate the service for it.
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // Each start command gets its own thread, which keeps the upload off the main thread; the
        // result from super is START_STICKY.
        new Thread(() -> onHandleIntent(intent)).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("nimei", "onDestroy====================================");
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadMessageEvent event) {
        String message = event.getMessage();
        if (message != null && message.equals("stop_baidu_cloud_backup")) {
            Log.e("nimei", "点击停止备份");
            // the upload task is created on a worker thread and may not exist yet
            synchronized (this) {
                // The flag is set before task is checked, so a worker that has not yet built its
                // task sees the flag and returns.
                stopRequested = true;
                if (task != null) {
                    task.pause();
                }
            }
            stopSelf();
        }
    }
}
