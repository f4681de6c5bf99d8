/*
 * Downloads a single remote file, identified by its id, into a local recover folder.
 * onHandleIntent reads the task name, folder and id, prepares the folder, and then asks
 * NetworkRequest for the file's detail. The detail callback checks the filename, deletes any old
 * copy and starts a FileDownloader task using the returned download link plus the access token.
 * Progress is published through the static progressSize, and the task id kept in downloadId lets
 * onDestroy pause the download.
 */
package com.cyberia.baiducloud.service.backup;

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
import com.cyberia.baiducloud.bean.FileDetailModel;
import com.cyberia.baiducloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class CloudRecoverService extends IntentService {

    /**
     * Bytes received so far for the current download, reset to zero when a download begins; it is
     * static so it can be read without a reference to the service.
     */
    public static long progressSize;

    /**
     * The system creates the service through this no-argument constructor; the string names the
     * IntentService worker thread.
     */
    public CloudRecoverService() {

        super("CloudRecoverService");
    }

    public CloudRecoverService(String name) {

        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        String taskName = intent.getExtras().getString("taskName");
        String savePath = intent.getExtras().getString("downloadPath");

        // Only the download task name is handled; any other value does nothing.
        switch (taskName) {

            case "download":
                if (savePath == null) {
                    Log.e("nimei", "downloadPath missing");
                    break;
                }
                progressSize = 0;
                savePath = preparedDownload(savePath);
                long fd_id = intent.getExtras().getLong("fd_id");
                // Requests the detail of the single file fd_id: thumb 1, dlink 1, extra 0.
                getFileDetail(fd_id, 1, 1, 0, savePath);
                break;
        }
    }

    private String preparedDownload(String downloadPath) {

        Log.e("nimei", "downloadPath=" + downloadPath);
        if (downloadPath != null && !new File(downloadPath).exists()) {
            new File(downloadPath).mkdirs();
        }

        String primaryStoragePath = StorageManagerUtils.getVolumePaths(this, false);
        // Paths under the returned volume path are moved beneath the media external folder; all
        // other paths are returned unchanged.
        if (downloadPath.startsWith(primaryStoragePath)) {
            String mediaExternalPath = Constanst.getMediaExternalPath(this);
            if (!new File(mediaExternalPath).exists()) {
                new File(mediaExternalPath).mkdirs();
            }

            // File(parent, child) joins the whole absolute path as a child, so parent /m and
            // downloadPath /s/r give /m/s/r, and the trailing separator lets a filename be
            // appended directly.
            File file = new File(mediaExternalPath, downloadPath);
            downloadPath = file.getPath()+File.separator ;
            if (!new File(downloadPath).exists()) {
                new File(downloadPath).mkdirs();
            }
            Log.e("nimei", "mediaExternalPath=" + mediaExternalPath);

        }
        return downloadPath;
    }


    private void getFileDetail(long fsId, int thumb, int dlink, int extra, final String savePath) {

        NetworkRequest.getFileDetail(fsId, thumb, dlink, extra, new Observer<FileDetailModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FileDetailModel fileDetailModel) {
                // Only the first list entry is used, since the request names a single id.
                FileDetailModel.ListBean listBean = fileDetailModel.getList().get(0);
                String fileName = listBean.getFilename();
                // A name that could point outside savePath is refused, and nothing is downloaded.
                if (!isPlainFileName(fileName)) {
                    Log.e("nimei", "invalid filename=" + fileName);
                    return;
                }
                String path = savePath + fileName;
                if (new File(path).exists()) {
                    // An existing file at the target is removed so that the download writes a
                    // fresh copy.
                    new File(path).delete();

                }

                String dlink = listBean.getDlink();
                // The token is joined with &, so it is added as one more query parameter after
                // those already in the link.
                String link = dlink + "&access_token=" + NetworkRequest.getAccessToken();
                // start() returns the id that onDestroy later uses to pause this download.
                downloadId = createDownloadTask(link, path).start();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("nimei", "getFileDetail error=" + e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Zero means this instance has not started a download.
     */
    int downloadId;

    private static boolean isPlainFileName(String name) {
        // For example, photo.jpg passes, while a/b.jpg, ..\x and .. are rejected; the last check
        // also requires that File finds no parent part in the name.
        return name != null && !name.isEmpty()
                && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.equals(new File(name).getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadId != 0) {
            FileDownloader.getImpl().pause(downloadId);
        }
    }

    private BaseDownloadTask createDownloadTask(String link, String path) {


        // Progress is reported at most every 200 ms, failures are retried up to 20 times, and an
        // existing target is downloaded again rather than reused.
        return FileDownloader.getImpl().create(link)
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
                        Log.e("nimei", "new File(path).getName()=" + new File(path).getName()
                                + ", soFarBytes=" + soFarBytes + ",task.getSpeed()" + task.getSpeed());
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
