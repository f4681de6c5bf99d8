/*
 * Receives download commands through startService intents and turns each into work on background
 * threads. A DOWNLOAD intent records every selected file as waiting in DownloadRepository, then
 * queues one DownloadFile per fs_id on a single-thread executor. Because DownloadFile.start()
 * blocks until its transfer ends, those files download one at a time. RESTART queues one file the
 * same way, and STOP pauses a running FileDownloader task by its id.
 */
package com.cyberia.baiducloud.service.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.cyberia.baiducloud.room.DownloadEntity;
import com.cyberia.baiducloud.room.DownloadRepository;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManagerService extends Service {

    public static final String TASKNAME = "taskName";
    public static final String DOWNLOAD = "download";
    public static final String RESTART = "restart";
    public static final String STOP = "stop";
    /**
     * Status codes stored in the repository. DownloadFile writes DOWNLOADING, PAUSE and FINISH,
     * and this class writes WAITING and PAUSE.
     */
    public static final int DOWNLOAD_STATE_WAITING = 0;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATE_PAUSE = 2;
    public static final int DOWNLOAD_STATE_READY = 3;
    public static final int DOWNLOAD_STATE_FINISH = 4;
    public static final int DOWNLOAD_STATE_FAIL = 5;
    public static final int DOWNLOAD_STATE_RESTART = 6;

    public static final String DOWNLOADPATH = "downloadPath";
    public static final String DOWNLOAD_ID = "downloadId";

    DownloadRepository downloadRepository;


    /**
     * Called from onStartCommand on the main thread, so each branch hands its blocking work to
     * another thread. A null intent, or one without extras, throws inside the try and is ignored.
     */
    protected void onHandleIntent(@Nullable Intent intent) {
        String taskName;
        String downloadPath;
        try {
            taskName = intent.getExtras().getString(TASKNAME);
            downloadPath = intent.getExtras().getString(DOWNLOADPATH);
        } catch (Exception e) {
            return;
        }
        switch (taskName) {
            case DOWNLOAD:
                ToastUtils.showLongToast("已加入下载任务列表");
                String finalDownloadPath = preparedDownload(downloadPath);
                long[] fs_ids = intent.getExtras().getLongArray("fs_id");
                // Nothing is queued without fs_ids. The arrays are read by the same index, so
                // fs_ids, sizes and thumbnails must be at least as long as fileNames, and
                // fileNames at least as long as fs_ids.
                if (fs_ids == null || fs_ids.length == 0)
                    break;
                long[] fileSizes = intent.getExtras().getLongArray("selectedFileSize");
                String[] fileNames = intent.getExtras().getStringArray("selectedFileNames");
                String[] thumbUrlArr = intent.getExtras().getStringArray("selectedFileThumbUrl");


                // Rows are written before any download starts, so every selected file shows as
                // waiting in the list.
                if (fileNames != null) {
                    for (int i = 0; i < fileNames.length; i++) {

                        insertDatabase(fileNames[i], finalDownloadPath, fs_ids[i], fileSizes[i], thumbUrlArr[i]);

                    }
                }
                if (fileNames == null)
                    break;
                // Files are downloaded one after another on a single worker thread
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                for (int j = 0; j < fs_ids.length; j++) {
                    long fsId = fs_ids[j];
                    String fileName = fileNames[j];
                    executorService.execute(() -> {
                        DownloadFile downloadFile = new DownloadFile(DownloadManagerService.this, taskName, fileName, finalDownloadPath, fsId, downloadRepository);
                        downloadFile.start();
                        Log.e("nimei", "downloadFile=" + downloadFile.fs_id);
                    });
                }
                // shutdown() lets the queued downloads finish but accepts no more. Each DOWNLOAD
                // intent gets its own executor, so files from separate intents download in
                // parallel with each other.
                executorService.shutdown();

                break;
            case RESTART:
                ToastUtils.showLongToast("开始下载");
                // getLong gives 0 when the extra is missing. The download path is used as sent,
                // without passing through preparedDownload.
                Long fs_id = intent.getExtras().getLong("fs_id");
                String fileName = intent.getExtras().getString("fileName");
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(() -> {
                    DownloadFile downloadFile = new DownloadFile(DownloadManagerService.this, taskName, fileName, downloadPath, fs_id, downloadRepository);
                    downloadFile.start();
                });
                service.shutdown();

                break;
            case STOP:
                // Runs off the main thread. The paused() callback writes the paused state again once the
                // library stops the task.
                new Thread(() -> {
                    int downId = intent.getExtras().getInt("downloadId");
                    String name = intent.getExtras().getString("download_name");
                    downloadRepository.updateStatusByName(name, DOWNLOAD_STATE_PAUSE);
                    FileDownloader.getImpl().pause(downId);
                }).start();

                break;

        }



    }


    @Override
    public void onCreate() {
        // The repository is built here, before any start command is handled, since onHandleIntent
        // uses it from the first intent on.
        downloadRepository = new DownloadRepository(getBaseContext());
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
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
        Log.e("nimei", "DownloadManagerService onDestroy");
    }

    /**
     * Creates the requested folder. When that folder lies on the volume path from
     * StorageManagerUtils, it nests the whole path under the app's media external path and adds a
     * trailing separator. For example, with volume "/v", a requested "/v/Download" becomes the
     * media path followed by "/v/Download/". A null or other path is returned unchanged.
     */
    private String preparedDownload(String downloadPath) {
        Log.e("nimei", "downloadPath=" + downloadPath);
        if (downloadPath != null) {
            if (!new File(downloadPath).exists()) {
                new File(downloadPath).mkdirs();
            }
        }
        if (downloadPath != null && downloadPath.startsWith(StorageManagerUtils.getVolumePaths(DownloadManagerService.this, false))) {
            String mediaExternalPath = Constanst.getMediaExternalPath(this);
            if (!new File(mediaExternalPath).exists()) {
                new File(mediaExternalPath).mkdirs();
            }
            downloadPath = new File(mediaExternalPath, downloadPath).getPath() + File.separator;
            if (!new File(downloadPath).exists()) new File(downloadPath).mkdirs();
            Log.e("nimei", "mediaExternalPath=" + mediaExternalPath);
        }
        return downloadPath;
    }


    /**
     * Stores the file as WAITING with zero bytes done, inserting or overwriting the row keyed by
     * name. The download id stays 0 until getFileDetail stores the real one.
     */
    private void insertDatabase(String fileName, String downloadPath, long fs_id, long size, String thumbUrl) {
        if (!downloadRepository.isExists(fileName)) {
            downloadRepository.insert(new DownloadEntity(0, fileName, 0, size, System.currentTimeMillis(), 0, DOWNLOAD_STATE_WAITING, thumbUrl, fs_id, downloadPath));
        } else {

            downloadRepository.update(new DownloadEntity(0, fileName, 0, size, System.currentTimeMillis(), 0, DOWNLOAD_STATE_WAITING, thumbUrl, fs_id, downloadPath));
        }

    }


}
