/*
 * Background service that queues upload jobs from start intents and pause events. Each start
 * spawns a thread that reads the target path, upload id and file list, writes a database row for
 * every file, then runs one UploadFile per file in turn. Because start() blocks until that file
 * pauses, fails or finishes, files are sent one after another. Pause events find tasks by file
 * name, and destroying the service pauses and resets every task.
 */
package com.cyberia.hecaicloud.service.upload;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.cyberia.hecaicloud.room.UploadEntity;
import com.cyberia.hecaicloud.room.UploadRepository;
import com.cyberia.hecaicloud.utils.UploadMessageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadManagerService extends Service {
    public static final String TAG = "UploadManagerService";
    /**
     * Fallback list set by UploadManager, used when the intent carries no list.
     */
    public static List<FileBean> uploadFiles;
    IRunningTask task;
    /**
     * Copy-on-write, so pause() and onDestroy() can iterate on the main thread while the worker
     * thread adds tasks.
     */
    List<IRunningTask> taskList = new CopyOnWriteArrayList<>();
    private volatile boolean destroyed;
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


    @Override
    @SuppressLint("StaticFieldLeak")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs off the main thread because each task's start() blocks until that file is done.
        new Thread(() -> {
            String targetPath = "/";
            String uploadId = null;
            List<FileBean> files = null;
            // A null intent or missing extras throws here and is caught; values not yet read keep
            // their defaults, e.g. targetPath stays "/" when the intent is null.
            try {
                targetPath = intent.getStringExtra("Target_Path");
                files = intent.getExtras().getParcelableArrayList("uploadFiles");
                uploadId = intent.getStringExtra("uploadId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (files == null) {
                files = uploadFiles;
            }
            List<FileBean> finalFiles = files;
            String finalUploadId = uploadId;
            String finalTargetPath = targetPath;
            if (finalFiles != null) {
                ToastUtils.showLongToast("已加入上传任务列表");
                // Every row is written before any upload starts, so all queued files have rows up
                // front.
                for (FileBean item : finalFiles) {
                    insertDatabase(item.getPath(), finalUploadId, finalTargetPath);
                }

                for (FileBean item : finalFiles) {
                    // Checked before each file so no new task starts after onDestroy; tasks
                    // already running are paused there instead.
                    if (destroyed) {
                        break;
                    }
                    task = UploadFile.getInstance(this, item.getPath(), finalTargetPath, finalUploadId, uploadRepository);
                    taskList.add(task);
                    task.start();
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        for (IRunningTask item : taskList) {
            Log.e("nimei", "onDestroy =" + item.getUploadName());
            item.pauseOfReset();
        }
    }

    /**
     * EventBus delivers pause requests whose message is the file name to pause.
     */
    @Subscribe
    public void onEvent(UploadMessageEvent event) {
        pause(event.getMessage());
    }

    /**
     * Pauses every task whose file name equals name and returns the task count, or 0 when there
     * are none.
     */
    public int pause(String name) {
        if (taskList == null || taskList.isEmpty()) {
            Log.w(TAG, "request pause but not exist  =" + name);
            return 0;
        }
        Log.e("nimei", "pause id =" + name);
        for (IRunningTask task : taskList) {
            Log.e("nimei", "pause task.getUploadName() =" + task.getUploadName());
            if (task.getUploadName().equals(name)) {
                task.pause();
            }
        }
        return taskList.size();
    }

    /**
     * Rows are keyed by file name: an existing row for the name is updated with a fresh entity
     * holding the current time, file length, upload id, local path and target.
     */
    public void insertDatabase(String path, String id, String target) {
        File file = new File(path);
        if (uploadRepository.isExists(file.getName())) {
            uploadRepository.update(new UploadEntity(file.getName(), System.currentTimeMillis(), 0L, file.length(), 0, 0, id, path, target));
        } else {
            uploadRepository.insert(new UploadEntity(file.getName(), System.currentTimeMillis(), 0L, file.length(), 0, 0, id, path, target));
        }
    }
}
