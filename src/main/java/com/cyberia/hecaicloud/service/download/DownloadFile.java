/*
 * Downloads one cloud file for a queue thread and keeps that thread blocked until the download
 * reaches an end state. start looks up a cached download link by file name. Without one, it asks
 * the server for the file detail, builds the link from the first list entry plus the access token,
 * records the row and caches the link. FileDownloader callbacks write progress and status into the
 * repository, and a completed file is moved out of the media external directory and handed to a
 * main-thread handler that marks the row finished. Completion, pause, a non-404 error, a failed
 * detail request and a rejected server file name each set finished and notify on fs_id; a 404
 * fetches a fresh link instead.
 */
package com.cyberia.hecaicloud.service.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DocumentsUtils;
import com.zg.lib_common.FileUtils;
import com.cyberia.hecaicloud.bean.FileDetailModel;
import com.cyberia.hecaicloud.http.NetworkRequest;
import com.cyberia.hecaicloud.room.DownloadEntity;
import com.cyberia.hecaicloud.room.DownloadRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * 下载文件
 */

public class DownloadFile {

    /**
     * Runs on the main looper, so the finished-row update and the media rescan happen there rather
     * than on the downloader thread. The row is matched by file name and stored with its parent
     * directory plus a separator and the length on disk.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                File file = (File) msg.obj;
                Log.e("nimei", "DOWNLOAD_STATE_FINISH 1 =" + file.getName());
                //下载完成
                downloadRepository.updateByName(file.getName(), file.getParent() + File.separator, file.length(), -1, DownloadManagerService.DOWNLOAD_STATE_FINISH);
                /**
                 * 下载好文本可能没有在相册显示
                 * /sdcard/应用名/文件名.jpg
                 * 其实在jpg文件夹下
                 */
                FileUtils.updateMediaFile(file.getPath());
                Log.e("nimei", "DOWNLOAD_STATE_FINISH 2 file.getPath()=" + file.getPath());

            }
        }
    };


    /**
     * Serves both as the cloud file id used in requests and repository updates and as the monitor
     * for the wait in start and every notify. It is assigned once in the constructor, so the
     * waiter and the notifiers lock the same object.
     */
    Long fs_id;//文件id

    // Set under the fs_id lock before each notify, so a notify that comes before the wait is kept.
    boolean finished;

    /**
     * downloadPath is joined to file names by plain concatenation, so it needs a trailing
     * separator.
     */
    String downloadPath, taskName, fileName;
    Context context;

    /**
     * Only stores its arguments; nothing runs until start.
     */
    public DownloadFile(Context context, String taskName, String fileName, String downloadPath, long fs_id, DownloadRepository downloadRepository) {
        this.taskName = taskName;
        this.fileName = fileName;
        this.downloadPath = downloadPath;
        this.context = context;
        this.downloadRepository = downloadRepository;
        this.fs_id = fs_id;

    }

    /**
     * Blocks the calling thread until finished is set. With a cached link, the download starts on
     * a new thread so this thread can reach the wait; without one, the detail request's callbacks
     * start it. A cached link whose file name fails the check marks the row paused and returns
     * without waiting.
     */
    public void start() {
        String downloadUrl = downloadRepository.getDownloadUrl(fileName);
        if (TextUtils.isEmpty(downloadUrl)) {
            //为空即以前没下载过
            getFileDetail(taskName, 1, 1, 0, downloadPath);
        } else {
            if (!isPlainFileName(fileName)) {
                downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                return;
            }
            new Thread(() -> createDownloadTask(downloadUrl, downloadPath + fileName)).start();
        }
        //同步
        synchronized (fs_id) {
            try {
                // An interrupt ends the wait even though finished is still false.
                while (!finished) {
                    fs_id.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared with the service that created this object; rows are found by file name or by fs_id.
     */
    DownloadRepository downloadRepository;

    /**
     * 获取下载路径
     *
     * @param page
     * @param num
     * @param order 0 1
     */
    private void getFileDetail(String taskName, int page, int num, int order, String downloadPath) {
        Log.e("nimei", "taskName=" + taskName);
        Log.e("nimei", "downloadPath=" + downloadPath);
        // Only the first entry of the reply is used, so page 1 with one item per page is enough.
        NetworkRequest.getFileDetail(fs_id, page, num, order, new Observer<FileDetailModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FileDetailModel fileDetailModel) {
                FileDetailModel.ListBean listBean = fileDetailModel.getList().get(0);
                // The server's file name is joined to downloadPath, so a name that would not name
                // a file directly inside that directory pauses the row and releases the waiting
                // thread.
                if (!isPlainFileName(listBean.getFilename())) {
                    downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                    //同步继续
                    synchronized (fs_id) {
                        finished = true;
                        fs_id.notify();
                    }
                    return;
                }
                // The link gets the access token appended after '&', the same string that is
                // cached below; the returned id goes into the row.
                int downloadId = createDownloadTask(listBean.getDlink() + "&access_token=" + NetworkRequest.getAccessToken(),
                        downloadPath + listBean.getFilename());
                Log.e("nimei", "downloadId=" + downloadId);
                // A "download" task inserts or refreshes the whole row; any other task name, such
                // as the one sent for restarts, only updates the stored download id by fs_id.
                if (taskName.equals("download")) {
                    //插入
                    insertDatabase(listBean, downloadPath, downloadId);
                } else {
                    downloadRepository.updateDownloadidByFsid(fs_id, downloadId);
                }
                //下载链接存储
                downloadRepository.setDownloadUrl(listBean.getFilename(), listBean.getDlink() + "&access_token=" + NetworkRequest.getAccessToken());
            }

            @Override
            public void onError(Throwable e) {
                //下载错误
                downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                //同步继续
                synchronized (fs_id) {
                    finished = true;
                    fs_id.notify();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds and starts the task and returns its id. Progress is reported at most every 100 ms and
     * failures retry up to 20 times; unlike the recovery service, force re-download is off.
     */
    private int createDownloadTask(String fileUrl, final String path) {
        Log.e("nimei", "url=" + fileUrl);
        Log.e("nimei", "path=" + path);

        return FileDownloader.getImpl().create(fileUrl)
                .setPath(path)
                //百度网盘文件需要设置
                .addHeader("User-Agent", "pan.baidu.com")
                .setCallbackProgressMinInterval(100)
                .setAutoRetryTimes(20)
                .setForceReDownload(false)
                .setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("nimei", "new File(path).getName()=" + new File(path).getName() + ", soFarBytes=" + soFarBytes + ",task.getSpeed()" + task.getSpeed());
                        // The row is found by the file
                        // name taken from path.
                        downloadRepository.updateByName(new File(path).getName(), soFarBytes, task.getSpeed(), DownloadManagerService.DOWNLOAD_STATE_DOWNLOADING);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        File file = new File(path);
                        Log.e("nimei", "completed=" + task.getTargetFilePath() + "   =" + file.getName());

                        try {
                            //此路径改为sd卡  /storage/emulated/0
                            if (path.startsWith(Constanst.getMediaExternalPath(context))) {
                                // Moves the file back to the path it had before preparedDownload
                                // nested it: with media path /m, a download at /m/storage/x/a.jpg
                                // targets //storage/x/a.jpg, which File reads as /storage/x/a.jpg.
                                String newPath = path.replace(Constanst.getMediaExternalPath(context), "/");
                                Log.e("nimei", "newPath=" + newPath);
                                // If the move fails, file still points to the media copy, so that
                                // location is the one recorded.
                                if (moveFile(context, file, new File(newPath))) {
                                    file = new File(newPath);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("nimei", "e=" + e);

                        }



                        // The row update is only queued to the main thread here, so the next
                        // queued download can begin before it is written.
                        Message message = mHandler.obtainMessage();
                        message.what = 0;
                        message.obj = file;
                        mHandler.sendMessage(message);

                        //同步继续
                        synchronized (fs_id) {
                            finished = true;
                            fs_id.notify();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        // A pause, including one sent by the service's stop command, marks the row
                        // paused and releases the waiter so the queue moves on.
                        Log.e("nimei", "paused=" + FileUtils.getFileSize(soFarBytes));
                        //暂停后的状态改为
                        downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                        //同步继续
                        synchronized (fs_id) {
                            finished = true;
                            fs_id.notify();
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                        Log.e("nimei", "error=" + e);
                        //表过期了  此时需要进行重新下载
                        if (e.toString().startsWith("com.liulishuo.filedownloader.exception.FileDownloadHttpException: response code error: 404")) {
                            new Thread(() -> {
                                getFileDetail(taskName, 1, 1, 0, downloadPath);
                            }).start();
                        } else {
                            //下载错误  设置下载状态为已暂停
                            downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                            //同步继续
                            synchronized (fs_id) {
                                finished = true;
                                fs_id.notify();
                            }
                        }


                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("nimei", "warn");

                    }
                }).start();
    }

    /**
     * 插入
     *
     * @param fileName
     */
    private void insertDatabase(String fileName) {
        if (!downloadRepository.isExists(fileName)) {
            downloadRepository.insert(
                    new DownloadEntity(0, fileName, 0,
                            0, System.currentTimeMillis(), 0,
                            0, null, 0, null));
        } else {
            downloadRepository.update(
                    new DownloadEntity(0, fileName, 0,
                            0, System.currentTimeMillis(), 0,
                            0, null, 0, null));
        }

    }

    /**
     * 插入
     *
     * @param listBean
     */
    private void insertDatabase(FileDetailModel.ListBean listBean, String downloadPath, int downloadId) {
        // A new row starts with 0 bytes downloaded; an existing row takes the current length of
        // the file on disk, which is 0 when the file is missing.
        if (!downloadRepository.isExists(listBean.getFilename())) {
            downloadRepository.insert(
                    new DownloadEntity(downloadId, listBean.getFilename(), 0,
                            listBean.getSize(), System.currentTimeMillis(), 0,
                            0, getThumbnail(listBean), listBean.getFs_id(), downloadPath));
        } else {
            long downloadSize = 0;
            try {
                downloadSize = new File(downloadPath, listBean.getFilename()).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadRepository.update(
                    new DownloadEntity(downloadId, listBean.getFilename(), downloadSize,
                            listBean.getSize(), System.currentTimeMillis(), 0,
                            0, getThumbnail(listBean), listBean.getFs_id(), downloadPath));
        }

    }

    /**
     * Accepts a name only if it is non-null, not . or .., and contains neither the platform
     * separator nor '/': "a.jpg" passes, "d/a.jpg" fails, and an empty string passes.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.equals(".") && !name.equals("..")
                && name.indexOf(File.separatorChar) < 0 && name.indexOf('/') < 0;
    }

    /**
     * Falls back to the literal string "null" when the thumbnail URL is null or reading it throws,
     * for example when getThumbs returns null.
     */
    public static String getThumbnail(FileDetailModel.ListBean bean) {
        String thumbnail = "null";
        try {
            thumbnail = bean.getThumbs().getUrl3();
            if (thumbnail == null) {
                thumbnail = "null";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbnail;
    }


    /**
     * 移动文件
     *
     * @param context 上下文上下文
     * @param srcFile 源文件   /storage/emulated/0/Android/media/包名/123.jpg
     * @param destDir 目标文件 /storage/emulated/0/恢复/123.jpg
     * @return boolean 成功true , 失败false
     */
    public boolean moveFile(Context context, File srcFile, File destDir) {
        boolean result = srcFile.renameTo(destDir);
        if (!result) {
            boolean r = false;
            String srcUri = DocumentsUtils.getDocumentFileUri(srcFile, false, context);
            String srcDirUri = DocumentsUtils.getDocumentFileUri(srcFile.getParentFile(), false, context);
            String destDirUri = DocumentsUtils.getDocumentFileUri(destDir.getParentFile(), false, context);
            if (destDir.exists()) {
                FileUtils.delete(context, destDir);
                FileUtils.updateFileMediaStore(context, destDir.getPath());
            }
            if (!destDir.getParentFile().exists()) {
                FileUtils.mkdirs(this.context, destDir.getParentFile());
            }
            try {
                if (srcUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (DocumentsContract.moveDocument(context.getContentResolver(), Uri.parse(srcUri), Uri.parse(srcDirUri), Uri.parse(destDirUri)) != null) {
                        r = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = r;
        }
        return result;
    }

}
