/*
 * Runs a cloud backup upload as a started service and stops it when asked over EventBus. Each
 * start command hands its intent to a fresh thread, which builds an upload task for the first file
 * in "uploadFiles" and starts it. The task is kept in a field so the main-thread event handler can
 * pause it when the stop message arrives, after which the service stops itself.
 */
package com.cyberia.hecaicloud.service.backup;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zg.lib_common.entity.FileBean;
import com.cyberia.hecaicloud.service.upload.IRunningTask;
import com.cyberia.hecaicloud.utils.UploadMessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云备份服务
 */
public class CloudBackupService extends Service {
    public static final String TAG = "CloudBackupManagerService";
    /**
     * Holds the last task started; a later start command replaces it, so a stop pauses only the
     * most recent upload.
     */
    IRunningTask task;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("nimei", "onCreate===================================");
        //注册EventBus
        EventBus.getDefault().register(this);

    }

    /**
     * Not a framework callback here; onStartCommand calls it on its own thread. A null intent or
     * an empty file list throws inside the try, and the exception is only printed.
     */
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            String catalogID = intent.getStringExtra("Target_CatalogID");
            ArrayList<FileBean> uploadFiles = intent.getExtras().getParcelableArrayList("uploadFiles");
            if (uploadFiles != null) {
                //默认一次只上传一个
                task = UploadBackupFile.getInstance(uploadFiles.get(0).getPath(), catalogID);
                task.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the upload start off the main thread; two quick start commands run their threads
        // at the same time.
        new Thread(() -> onHandleIntent(intent)).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("nimei", "onDestroy====================================");
        //注销EventBus
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadMessageEvent event) {
        String message = event.getMessage();
        // Any other message of this event type is ignored; stopSelf leads to onDestroy, which
        // unregisters the service from EventBus.
        if (message != null && message.equals("stop_baidu_cloud_backup")) {
            Log.e("nimei", "点击停止备份");
            if (task != null) {
                task.pause();
            }
            stopSelf();
        }

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
