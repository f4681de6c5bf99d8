/*
 * Prepares cloud recovery downloads inside an IntentService, so intents are handled one at a time
 * on its worker thread. A "download" task resets the shared progress counter and creates the
 * download directory, moving paths that sit on the storage volume under the app's media external
 * directory. createDownloadTask builds a FileDownloader task whose progress callback writes that
 * counter, and onDestroy pauses the task named by downloadId.
 */
package com.cyberia.hecaicloud.service.backup;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;

import java.io.File;

/**
 * 云恢复  IntentService
 */
public class CloudRecoverService extends IntentService {

    /**
     * Static so other components can read recovery progress without binding; holds the bytes
     * downloaded so far and is set to zero at the start of each download task.
     */
    public static long progressSize;

    /**
     * Zero means there is no task to pause in onDestroy.
     */
    int downloadId;


    public CloudRecoverService() {
        super("CloudRecoverService");
    }

    public CloudRecoverService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A missing extras bundle throws here, and a null taskName throws at the switch, since
        // switching on a null String raises NullPointerException; unknown task names do nothing.
        String taskName = intent.getExtras().getString("taskName");
        String downloadPath = intent.getExtras().getString("downloadPath");   //下载文件路径
        switch (taskName) {
            case "download":
                progressSize = 0;
                preparedDownload(downloadPath);
                intent.getExtras().getLong("fd_id");
                break;
        }
    }

    /**
     * Creates the requested directory. When the path starts with the volume path string, the whole
     * absolute path is nested under the media external directory: for a media path /m and a
     * download path /v/Recover, new File joins them as /m/v/Recover, and a trailing separator is
     * added. Null input is returned unchanged.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadId != 0) {
            FileDownloader.getImpl().pause(downloadId);
        }
    }


    /**
     * Returns the task without starting it, so the caller must call start. Force re-download
     * fetches the file again even if one already exists at path, progress is reported at most
     * every 200 ms, and failures retry up to 20 times.
     */
    public BaseDownloadTask createDownloadTask(String fileUrl, final String path) {
        return FileDownloader.getImpl().create(fileUrl)
                .setPath(path)
                .addHeader("User-Agent", "pan.baidu.com")
                .setCallbackProgressMinInterval(200)
                .setAutoRetryTimes(20)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("nimei", "new File(path).getName()=" + new File(path).getName() + ", soFarBytes=" + soFarBytes + ",task.getSpeed()" + task.getSpeed());
                        progressSize = soFarBytes;

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        File file = new File(path);
                        Log.e("nimei", "completed=" + task.getTargetFilePath() + "   =" + file.getName());

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        Log.e("nimei", "paused=" + FileUtils.getFileSize(soFarBytes));

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("nimei", "error=" + e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("nimei", "warn");

                    }
                });
    }
}
