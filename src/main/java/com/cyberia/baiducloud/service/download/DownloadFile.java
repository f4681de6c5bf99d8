/*
 * Downloads one cloud file to local storage and blocks the calling thread until the transfer ends.
 * start() reuses a link cached in DownloadRepository under the file name, or asks NetworkRequest
 * for the file's details to get a fresh dlink. Either way createDownloadTask hands the URL to
 * FileDownloader, whose listener writes progress, pause and finish states back to the repository.
 * Each listener outcome that ends the transfer sets released and notifies on fs_id, which wakes
 * start(). A 404 error instead loops back to getFileDetail for a new link and does not release the
 * wait.
 */
package com.cyberia.baiducloud.service.download;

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
import com.cyberia.baiducloud.bean.FileDetailModel;
import com.cyberia.baiducloud.http.NetworkRequest;
import com.cyberia.baiducloud.room.DownloadEntity;
import com.cyberia.baiducloud.room.DownloadRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class DownloadFile {


    String taskName;
    String downloadPath;
    String fileName;
    /**
     * Id of the cloud file. It keys the status updates, and its boxed value is the monitor that
     * start() waits on and that every ending callback notifies.
     */
    Long fs_id = 0L;
    /** Set under fs_id once start() may stop waiting. */
    boolean released;
    DownloadRepository downloadRepository;
    Context context;

    public DownloadFile(Context context, String taskName, String fileName, String downloadPath, long fs_id, DownloadRepository downloadRepository) {
        this.taskName = taskName;
        this.fileName = fileName;
        this.downloadPath = downloadPath;
        this.context = context;
        this.downloadRepository = downloadRepository;
        this.fs_id = fs_id;

    }

    /**
     * Blocks until released is set, so a caller running it on a single-thread executor downloads
     * files strictly one after another. With no cached link the detail request runs
     * asynchronously, and with a cached link the task is created on a new thread. A name failing
     * isPlainName is marked paused and returns at once without waiting.
     */
    public void start() {
        String url = downloadRepository.getDownloadUrl(fileName);
        if (TextUtils.isEmpty(url)) {
            getFileDetail(taskName, 1, 1, 0, downloadPath);
        } else if (!isPlainName(fileName)) {
            downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
            return;
        } else {
            new Thread(() -> {
                // downloadPath is joined by plain concatenation, so it must already end with a
                // separator, which preparedDownload adds for media paths.
                String path = downloadPath + fileName;
                createDownloadTask(url, path);
            }).start();
        }

        // Block until the download finishes, pauses or fails
        synchronized (fs_id) {
            try {
                // released is checked before waiting, so a notify that arrives before the wait
                // starts is not lost, and the loop also absorbs spurious wakeups.
                while (!released) {
                    fs_id.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs on the main thread. It records the finished file by name with its final directory plus
     * a trailing separator, its size and a speed of -1, then refreshes the media index for its
     * path. completed() posts the file after any move, so the recorded directory is where the file
     * actually ended up.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                File file = (File) msg.obj;
                Log.e("nimei", "DOWNLOAD_STATE_FINISH 1 =" + file.getName());
                downloadRepository.updateByName(file.getName(), file.getParent() + File.separator, file.length(), -1, DownloadManagerService.DOWNLOAD_STATE_FINISH);
                FileUtils.updateMediaFile(file.getPath());
                Log.e("nimei", "DOWNLOAD_STATE_FINISH 2 file.getPath()=" + file.getPath());

            }
        }
    };


    /**
     * Fetches details for fs_id, and the first list entry supplies the real file name and dlink.
     * The dlink plus the current access token becomes the download URL and is cached under the
     * file name, so a later start() can skip this request. A DOWNLOAD task inserts or refreshes
     * the row, while any other task only stores the new download id for fs_id.
     */
    private void getFileDetail(String taskName, int thumb, int dlink, int extra, String downloadPath) {

        Log.e("nimei", "taskName=" + taskName);
        Log.e("nimei", "downloadPath=" + downloadPath);

        NetworkRequest.getFileDetail(fs_id, thumb, dlink, extra, new Observer<FileDetailModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FileDetailModel fileDetailModel) {
                FileDetailModel.ListBean listBean = fileDetailModel.getList().get(0);
                // Names with path parts are refused before anything is written to disk, and
                // start() is released because no download will follow.
                if (!isPlainName(listBean.getFilename())) {
                    downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                    synchronized (fs_id) {
                        released = true;
                        fs_id.notify();
                    }
                    return;
                }
                int downloadId = createDownloadTask(listBean.getDlink() + "&access_token=" + NetworkRequest.getAccessToken(), downloadPath + listBean.getFilename());
                Log.e("nimei", "downloadId=" + downloadId);
                if (taskName.equals(DownloadManagerService.DOWNLOAD)) {
                    insertDatabase(listBean, downloadPath, downloadId);
                } else {
                    downloadRepository.updateDownloadidByFsid(fs_id, downloadId);
                }
                downloadRepository.setDownloadUrl(listBean.getFilename(), listBean.getDlink() + "&access_token=" + NetworkRequest.getAccessToken());

            }

            @Override
            public void onError(Throwable e) {
                // Any request failure is recorded as paused so the user can restart it.
                downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                synchronized (fs_id) {
                    released = true;
                    fs_id.notify();
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }


    /**
     * fileDownload
     *
     * @param url      文件下载地址
     * @param filePath 指定文件保存路径
     */
    private int createDownloadTask(String url, String filePath) {
        Log.e("nimei", "url=" + url);
        Log.e("nimei", "path=" + filePath);


        // Returns the id FileDownloader assigns on start(), which getFileDetail stores so a STOP
        // intent can pause the task. Progress callbacks come at most every 100 ms, a failing
        // transfer is retried up to 20 times before error() fires, and an existing file is not
        // forcibly downloaded again.
        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(filePath).addHeader("User-Agent", "pan.baidu.com")
                .setCallbackProgressMinInterval(100)
                .setAutoRetryTimes(20).
                        setForceReDownload(false).setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("nimei", "new File(path).getName()=" + new File(filePath).getName() + ", soFarBytes=" + soFarBytes + ",task.getSpeed()" + task.getSpeed());
                        // Progress rows are matched by the file name taken from filePath, not by
                        // fs_id.
                        downloadRepository.updateByName(new File(filePath).getName(), soFarBytes, task.getSpeed(), DownloadManagerService.DOWNLOAD_STATE_DOWNLOADING);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        File file = new File(filePath);
                        Log.e("nimei", "completed=" + task.getTargetFilePath() + "   =" + file.getName());
                        try {

                            // Files staged under the media external path are moved out by
                            // replacing that prefix with "/", reversing the nesting
                            // preparedDownload adds. If the move fails, the file keeps its staged
                            // path and that path is what gets recorded.
                            if (filePath.startsWith(Constanst.getMediaExternalPath(context))) {

                                String newPath = filePath.replace(Constanst.getMediaExternalPath(context), "/");

                                Log.e("nimei", "newPath=" + newPath);
                                if (moveFile(context, file, new File(newPath))) {
                                    file = new File(newPath);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("nimei", "e=" + e);
                        }
                        // The finish record is queued on the main thread before start() is
                        // released, so it is posted even if the worker moves straight on to the
                        // next file.
                        Message message = mHandler.obtainMessage();
                        message.what = 0;
                        message.obj = file;
                        mHandler.sendMessage(message);
                        synchronized (fs_id) {
                            released = true;
                            fs_id.notify();
                        }

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("nimei", "paused=" + FileUtils.getFileSize(soFarBytes));
                        // A pause and any non-404 error both record the paused state and release start().
                        downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                        synchronized (fs_id) {
                            released = true;
                            fs_id.notify();
                        }

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("nimei", "error=" + e);
                        // An expired download link answers 404: fetch a fresh one and retry
                        if (e.toString().startsWith("com.liulishuo.filedownloader.exception.FileDownloadHttpException: response code error: 404")) {
                            new Thread(() -> {
                                getFileDetail(taskName, 1, 1, 0, downloadPath);
                            }).start();
                        } else {
                            downloadRepository.updateStatusById(fs_id, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                            synchronized (fs_id) {
                                released = true;
                                fs_id.notify();
                            }
                        }


                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("nimei", "warn");

                    }
                });


        return task.start();


    }

    /**
     * Writes a placeholder row holding only the name and the current time, inserting it or
     * overwriting it depending on whether the name already exists.
     */
    private void insertDatabase(String fileName) {
        if (!downloadRepository.isExists(fileName)) {

            downloadRepository.insert(new DownloadEntity(0, fileName, 0, 0, System.currentTimeMillis(), 0, 0, null, 0, null));
        } else {


            downloadRepository.update(new DownloadEntity(0, fileName, 0, 0, System.currentTimeMillis(), 0, 0, null, 0, null));
        }

    }

    /**
     * Inserts a new row with zero bytes done. If the name already exists, it refreshes the row
     * with the bytes already on disk as the starting size, so a resumed download shows its
     * progress at once. File.length() gives 0 when the file is absent.
     */
    private void insertDatabase(FileDetailModel.ListBean listBean, String downloadPath, int downloadId) {
        if (!downloadRepository.isExists(listBean.getFilename())) {
            downloadRepository.insert(new DownloadEntity(downloadId, listBean.getFilename(), 0, listBean.getSize(), System.currentTimeMillis(), 0, 0, getThumbnail(listBean), listBean.getFs_id(), downloadPath));
        } else {
            long downloadSize = 0;
            try {
                downloadSize = new File(downloadPath, listBean.getFilename()).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadRepository.update(new DownloadEntity(downloadId, listBean.getFilename(), downloadSize, listBean.getSize(), System.currentTimeMillis(), 0, 0, getThumbnail(listBean), listBean.getFs_id(), downloadPath));
        }

    }

    /**
     * Accepts only a single path segment: "b.txt" passes, while "a/b.txt", "." and ".." fail. This
     * way the name is always used as one entry directly inside downloadPath.
     */
    private static boolean isPlainName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }

    /**
     * Returns the url3 thumbnail when present, otherwise the four-character string "null" rather
     * than a null reference.
     */
    public static String getThumbnail(FileDetailModel.ListBean listBean) {
        String url = "null";
        try {
            FileDetailModel.ListBean.ThumbsBean thumbsBean = listBean.getThumbs();
            if (thumbsBean != null) {
                if (thumbsBean.getUrl3() != null) {
                    url = thumbsBean.getUrl3();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;

    }

    /**
     * Tries a plain rename first. When that fails, it deletes any existing target, creates the
     * target's parent and moves the file through DocumentsContract using document URIs, which
     * needs API 24 (N) or later. Below that level, or when no source URI resolves, it returns
     * false and the file stays where it was.
     */
    public boolean moveFile(Context context, File sourceFile, File targetFile) {
        boolean ret = sourceFile.renameTo(targetFile);
        if (!ret) {
            //This move task cannot be proceeded with rename method. Trying to proceed with old-fashioned way
            boolean success = false;
            String sourceUri = DocumentsUtils.getDocumentFileUri(sourceFile, false, context);
            String sourceParentUri = DocumentsUtils.getDocumentFileUri(sourceFile.getParentFile(), false, context);
            String targetParentUri = DocumentsUtils.getDocumentFileUri((targetFile.getParentFile()), false, context);

            //If the targetFiles exists delete that
            if (targetFile.exists()) {
                FileUtils.delete(context, targetFile);
                FileUtils.updateFileMediaStore(context, targetFile.getPath());
            }
            if (!targetFile.getParentFile().exists()) {
                FileUtils.mkdirs(this.context, targetFile.getParentFile());
            }
            try {
                if (sourceUri != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        success = DocumentsContract.moveDocument(context.getContentResolver(), Uri.parse(sourceUri), Uri.parse(sourceParentUri), Uri.parse(targetParentUri)) != null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        } else return true;
    }
}
