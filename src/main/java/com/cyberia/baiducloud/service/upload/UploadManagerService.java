/*
 * An Android service that turns start requests into UploadFile tasks and runs them one after
 * another on a background thread. Each request first records every file in UploadRepository, then
 * starts the tasks in order; start() blocks until its file pauses, fails or finishes, so the next
 * file waits its turn. Pause requests arrive as EventBus UploadMessageEvents that name a file, and
 * destroying the service resets every task.
 */
package com.cyberia.baiducloud.service.upload;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.cyberia.baiducloud.room.UploadEntity;
import com.cyberia.baiducloud.room.UploadRepository;
import com.cyberia.baiducloud.utils.UploadMessageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadManagerService extends Service {
    public final static String TAG = "UploadManagerService";
    /**
     * Fallback file list, set by UploadManager, used when the intent carries none.
     */
    public static List<FileBean> uploadFiles;
    IRunningTask task;
    UploadRepository uploadRepository;
    /**
     * Copy-on-write, so pause and onDestroy can iterate while the worker thread adds tasks.
     */
    List<IRunningTask> taskList = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets onEvent receive pause requests; onDestroy unregisters.
        EventBus.getDefault().register(this);
        uploadRepository = new UploadRepository(this);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The work runs off the main thread because each task.start() blocks.
        new Thread(() -> {
            String Target = "/";//目的目录
            String uploadId = null;
            List<FileBean> uploadFiles = null;
            try {
                Target = intent.getStringExtra("Target_Path");
                // Only startDebugUploadService puts this extra; when it is missing, the static
                // list below is used.
                uploadFiles = intent.getExtras().getParcelableArrayList("uploadFiles");
                uploadId = intent.getStringExtra("uploadId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uploadFiles == null) {
                uploadFiles = UploadManagerService.uploadFiles;
            }
            if (uploadFiles != null) {//双保险
                ToastUtils.showLongToast("已加入上传任务列表");
                // Rows for all files are written before any upload begins, so every queued file
                // appears in the repository at once.
                for (FileBean fileBean : uploadFiles) {
                    insertDatabase(fileBean.getPath(), uploadId, Target);
                }
                for (FileBean fileBean : uploadFiles) {
                    task = UploadFile.getInstance(UploadManagerService.this, fileBean.getPath(), Target, uploadId, uploadRepository);
                    taskList.add(task);
                    // Blocks until this file's upload pauses, fails or finishes.
                    task.start();
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        for (IRunningTask task : taskList) {
            Log.e("nimei", "onDestroy =" + task.getUploadName());
            // Each task stops at its worker's next pause check and resets its repository status.
            task.pauseOfReset();
        }
    }

    @Subscribe
    public void onEvent(UploadMessageEvent event) {
        // The event message is an upload file name.
        pause(event.getMessage());
    }

    /**
     * Pauses every task whose file name matches and returns the total task count rather than the
     * number paused; returns 0 when there are no tasks.
     */
    public int pause(String uploadName) {
        if (taskList == null || taskList.isEmpty()) {
            Log.w(TAG, "request pause but not exist  =" + uploadName);
            return 0;
        }
        Log.e("nimei", "pause id =" + uploadName);
        for (IRunningTask runningTask : taskList) {
            Log.e("nimei", "pause task.getUploadName() =" + runningTask.getUploadName());
            if (runningTask.getUploadName().equals(uploadName)) {
                runningTask.pause();
            }
        }
        return taskList.size();
    }

    /**
     * Rows are keyed by file name: an existing name is overwritten with the current time, length,
     * upload id and paths, otherwise a new row is inserted.
     */
    public void insertDatabase(String path, String uploadId,String targetPath) {
        File file=new File(path);
        if (uploadRepository.isExists(file.getName())) {
            uploadRepository.update(new UploadEntity(file.getName(), System.currentTimeMillis(), 0, file.length(), 0, 0, uploadId,path,targetPath)  );
        } else {
            uploadRepository.insert(new UploadEntity(file.getName(), System.currentTimeMillis(), 0, file.length(), 0, 0, uploadId,path,targetPath));
        }
    }



}
