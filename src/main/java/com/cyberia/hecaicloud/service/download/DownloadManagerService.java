/*
 * Manages a queue of cloud downloads and dispatches each start command on its taskName extra. A
 * download command writes one row per selected file and queues a DownloadFile per file on a
 * single-thread executor. Because DownloadFile.start blocks until its file finishes, pauses or
 * fails, the files are fetched one after another. A restart queues one file the same way. A stop
 * marks the row paused and pauses the FileDownloader task, which in turn releases the blocked
 * queue thread.
 */
package com.cyberia.hecaicloud.service.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.cyberia.hecaicloud.room.DownloadEntity;
import com.cyberia.hecaicloud.room.DownloadRepository;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载任务管理
 */
public class DownloadManagerService extends Service {
    /**
     * Status codes stored in the repository rows; DownloadFile writes DOWNLOADING, PAUSE and
     * FINISH.
     */
    public static final int DOWNLOAD_STATE_WAITING = 0;//等待下载或继续下载
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;//下载中
    public static final int DOWNLOAD_STATE_PAUSE = 2;//暂停
    public static final int DOWNLOAD_STATE_READY = 3;//准备下载
    public static final int DOWNLOAD_STATE_FINISH = 4;//下载完成
    public static final int DOWNLOAD_STATE_FAIL = 5;//下载失败
    public static final int DOWNLOAD_STATE_RESTART = 6;//失败后的重新下载

    public static final String TASKNAME = "taskName";
    public static final String DOWNLOADPATH = "downloadPath";
    public static final String DOWNLOAD = "download";
    public static final String RESTART = "restart";
    public static final String STOP = "stop";
    public static final String DOWNLOAD_ID = "downloadId";
    DownloadRepository downloadRepository;


    /**
     * Called directly from onStartCommand, so it runs on the main thread; only the queued
     * downloads and the stop work move to other threads. A missing extras bundle returns early,
     * but a missing taskName reaches the switch as null and throws NullPointerException.
     */
    protected void onHandleIntent(@Nullable Intent intent) {
        String taskName;
        String downloadPath;
        //下载路径
        try {
            taskName = intent.getExtras().getString(TASKNAME);//下载任务
            downloadPath = intent.getExtras().getString(DOWNLOADPATH);//下载路径
        } catch (Exception e) {
            return;
        }
        switch (taskName) {
            case DOWNLOAD:
                ToastUtils.showLongToast("已加入下载任务列表");
                //直接下载
                String downloadDir = preparedDownload(downloadPath);
                long[] fsIds = intent.getExtras().getLongArray("fs_id");
                if (fsIds == null || fsIds.length == 0) {
                    return;
                }
                long[] selectedFileSize = intent.getExtras().getLongArray("selectedFileSize");
                String[] selectedFileNames = intent.getExtras().getStringArray("selectedFileNames");
                String[] selectedFileThumbUrl = intent.getExtras().getStringArray("selectedFileThumbUrl");

                // The size, name and thumbnail arrays are read by the same index as fsIds, so each
                // must be at least as long; only the names array is checked for null.
                if (selectedFileNames != null) {
                    for (int i = 0; i < fsIds.length; i++) {
                        insertDatabase(selectedFileNames[i], downloadDir, fsIds[i], selectedFileSize[i], selectedFileThumbUrl[i]);
                    }
                }

                if (selectedFileNames == null) {
                    break;
                }
                // One thread per command, so files from a single command download in order: with
                // three ids, the second starts only after the first one's start returns. A second
                // download command gets its own executor and runs in parallel.
                ExecutorService executorService = Executors.newSingleThreadExecutor();  //1.个线程执行
                for (int i = 0; i < fsIds.length; i++) {
                    Long aLong = fsIds[i];
                    String fileName = selectedFileNames[i];
                    executorService.execute(() -> {
                        DownloadFile downloadFile = new DownloadFile(DownloadManagerService.this, taskName, fileName, downloadDir, aLong, downloadRepository);
                        downloadFile.start();
                        Log.e("nimei", "downloadFile=" + downloadFile.fs_id);
                    });
                }
                // Lets queued tasks run to the end while refusing new ones, so the thread ends
                // after the last file.
                executorService.shutdown();
                break;
            case RESTART:
                ToastUtils.showLongToast("开始下载");
                // getLong yields 0 when the extra is absent. Unlike a download, a restart uses
                // downloadPath as given, without preparedDownload.
                Long fs_id = intent.getExtras().getLong("fs_id");   //文件id
                String fileName = intent.getExtras().getString("fileName");
                ExecutorService executorService1 = Executors.newSingleThreadExecutor();  //1.个线程执行
                executorService1.execute(() -> {
                    // taskName is "restart" here, so DownloadFile only updates the stored download
                    // id instead of inserting a row.
                    DownloadFile downloadFile = new DownloadFile(DownloadManagerService.this, taskName, fileName, downloadPath, fs_id, downloadRepository);
                    downloadFile.start();
                });
                executorService1.shutdown();
                break;
            case STOP:
                //停止下载任务
                new Thread(() -> {
                    // getInt yields 0 when the extra is absent.
                    int downloadId = intent.getExtras().getInt(DOWNLOAD_ID);
                    String download_name = intent.getExtras().getString("download_name");
                    //直接修改状态
                    downloadRepository.updateStatusByName(download_name, DOWNLOAD_STATE_PAUSE);
                    // Triggers DownloadFile's paused callback, which releases the queue thread
                    // waiting on that file.
                    FileDownloader.getImpl().pause(downloadId);

                }).start();

                break;
        }
    }

    @Override
    public void onCreate() {
        // Created before any start command can arrive, since onHandleIntent and every DownloadFile
        // use it.
        downloadRepository = new DownloadRepository(getBaseContext());
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("nimei", "DownloadManagerService onDestroy");

    }


    /**
     * Works the same way as CloudRecoverService.preparedDownload: it creates the directory and
     * nests paths on the storage volume under the media external directory with a trailing
     * separator.
     */
    private String preparedDownload(String downloadPath) {
        Log.e("nimei", "downloadPath=" + downloadPath);
        if (downloadPath != null) {
            File file = new File(downloadPath);
            if (!file.exists()) {
                new File(downloadPath).mkdirs();//创建下载目录
            }
        }
        if (downloadPath != null && downloadPath.startsWith(StorageManagerUtils.getVolumePaths(this, false))) {
            //以sdcard开头    则给路径加上 Android/media/包名

            String mediaExternalPath = Constanst.getMediaExternalPath(this);
            File file = new File(mediaExternalPath);
            if (!file.exists()) {
                new File(mediaExternalPath).mkdirs();
            }
            File newFile = new File(mediaExternalPath, downloadPath);
            downloadPath = newFile.getPath() + File.separator;

            if (!new File(downloadPath).exists()) {
                new File(downloadPath).mkdirs();
            }

            Log.e("nimei", "mediaExternalPath=" + mediaExternalPath);
        }
        return downloadPath;
    }

    /**
     * 插入
     *
     * @param fileName
     */
    private void insertDatabase(String fileName, String savePath, long fsId, long selectedFileSize, String selectedFileThumbUrl) {
        // Download id 0 is a placeholder; when DownloadFile fetches a link for a "download" task,
        // its own insertDatabase rewrites the row with the real id.
        if (!downloadRepository.isExists(fileName)) {
            downloadRepository.insert(
                    new DownloadEntity(0, fileName, 0,
                            selectedFileSize, System.currentTimeMillis(), 0,
                            0, selectedFileThumbUrl, fsId, savePath));
        } else {
            downloadRepository.update(
                    new DownloadEntity(0, fileName, 0,
                            selectedFileSize, System.currentTimeMillis(), 0,
                            0, selectedFileThumbUrl, fsId, savePath));
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
