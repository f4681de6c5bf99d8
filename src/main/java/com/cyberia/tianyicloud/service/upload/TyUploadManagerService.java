/*
 * Android service that turns each start command into sequential uploads. A background thread takes
 * the file list from the intent or, failing that, from the static field, and records every file as
 * a queued row. It then starts one TyUploadFile per file; each start() blocks until that file
 * succeeds, fails or pauses, so files go one at a time. Event-bus messages pause tasks by file
 * name, and destroying the service pause-resets every task it started.
 */
package com.cyberia.tianyicloud.service.upload;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.cyberia.tianyicloud.room.UploadEntity;
import com.cyberia.tianyicloud.room.UploadRepository;
import com.cyberia.tianyicloud.utils.UploadMessageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TyUploadManagerService extends Service {

    public static final String TAG = "UploadManagerService";
    /**
     * Copy-on-write because the upload thread adds tasks while onDestroy and event-bus pauses
     * iterate the list. Tasks are never removed, so it holds every task from every command.
     */
    List<IRunningTask> taskList = new CopyOnWriteArrayList<>();
    IRunningTask task;
    /**
     * Hand-off from TyUploadManager.startUploadService; the next start command without a
     * parcelable list takes it and clears it.
     */
    public static  List<FileBean> uploadFiles;

    private String encryptMD5File;

    UploadRepository uploadRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        uploadRepository = new UploadRepository(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Work moves off the main thread because each task's start() blocks until its upload ends.
        new Thread(() -> {
            String uploadId = null;
            Long currentId = null;
            List<FileBean> uploadFiles1=null;

            try {
                uploadId = intent.getStringExtra("uploadId");
                // A missing extra yields -1 rather than null.
                currentId = intent.getLongExtra("currentId", -1);
                Bundle bundle = intent.getExtras();
                 // Throws if the intent has no extras; the catch then leaves the list null so the
                 // static hand-off is used.
                 uploadFiles1 = bundle.getParcelableArrayList("uploadFiles");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uploadFiles1 == null) {
                uploadFiles1 = uploadFiles;
                // Cleared so that a later command does not upload the same list again.
                uploadFiles = null;
            }
            if (uploadFiles1 != null) {
                ToastUtils.showLongToast("已加入上传任务列表"
                );
                // All files are inserted first, with target 0 and the request's upload id, so the
                // whole batch shows as queued before the first upload begins; each task later
                // rewrites its own row.
                for (FileBean uploadFile : uploadFiles1) {
                    insertDatabase(uploadFile.getPath(), uploadId, 0L);
                }
                for (FileBean uploadFile : uploadFiles1) {
                    // start() blocks, so the loop advances only after success, failure or pause
                    // wakes it; the task field ends up referring to the last task started.
                    task = TyUploadFile.getInstance(this, uploadFile.getPath(), currentId, uploadId, uploadRepository);
                    taskList.add(task);
                    task.start();
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        for (IRunningTask task : this.taskList) {
            Log.e("nimei", "onDestroy =" + task.getUploadName());
            // Each task resets status and wakes its start(), but a running upload is cancelled
            // only at its next callback.
            task.pauseOfReset();
        }
    }

    @Subscribe
    public void onEvent(UploadMessageEvent event) {
        String msg = event.getMessage();
        pause(msg);

    }

    /**
     * Returns the number of tracked tasks, not the number paused; every task whose upload name
     * matches is paused.
     */
    public int pause(String taskName) {
        if (taskList == null || taskList.isEmpty()) {
            Log.w(TAG, "request pause but not exist  =" + taskName);
            return 0;
        }
        Log.e("nimei", "pause name =" + taskName);

        for (IRunningTask task : this.taskList) {
            Log.e("nimei", "pause task.getUploadName() =" + task.getUploadName());
            if (task.getUploadName().equals(taskName)) {
                task.pause();
            }
        }
        return taskList.size();
    }

    /**
     * Same upsert as TyUploadFile.insertDatabase, keyed by file name.
     */
    public void insertDatabase(String uploadPath, String uploadId, Long targetId) {
        File file = new File(uploadPath);
        if (uploadRepository.isExists(file.getName())) {
            uploadRepository.update(new UploadEntity(file.getName(), System.currentTimeMillis(),
                    0, file.length(), 0,
                    0, uploadId, uploadPath,
                    targetId));
        } else {
            uploadRepository.insert(new UploadEntity(file.getName(), System.currentTimeMillis(),
                    0, file.length(), 0,
                    0, uploadId, uploadPath,
                    targetId));
        }

    }
}
