/*
 * Runs one cloud-drive file download and blocks the calling thread in start until that download
 * ends. start takes a download URL cached in DownloadRepository under the file name, or asks
 * NetworkRequest for file info to get one. It then starts a FileDownloader task whose listener
 * writes progress, pause and finish states back to the repository. The terminal paths set released
 * and notify on fileId, the monitor that start waits on; an HTTP error whose code begins with 40
 * instead refetches the link and keeps start waiting. A finished file staged under the media
 * external path is moved to the path it mirrors, and its finish record update and media scan run
 * on the main thread.
 */
package com.cyberia.tianyicloud.service.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DocumentsUtils;
import com.zg.lib_common.FileUtils;
import com.cyberia.tianyicloud.bean.FileInfoEntity;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.room.DownloadEntity;
import com.cyberia.tianyicloud.room.DownloadRepository;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class DownloadFile {

    String taskName;
    /**
     * Boxed id of the cloud file. Besides identifying records, this object is the monitor that
     * start waits on and that every callback notifies, so it must stay the same instance for the
     * whole run.
     */
    Long fileId;
    String fileName;
    Context context;

    String downloadPath;
    DownloadRepository downloadRepository;
    String selectedFileThumbUrl;
    int mediaType;
    /**
     * Set true under the fileId lock when the download completes, pauses or fails for good. start
     * keeps waiting while this is false, and start resets it before beginning.
     */
    boolean released;


    public DownloadFile(Context context,String taskName, String fileName, String downloadPath, String selectedFileThumbUrl,long fileId,int mediaType ,DownloadRepository downloadRepository) {
        this.taskName = taskName;
        this.fileName = fileName;
        this.downloadPath = downloadPath;
        this.selectedFileThumbUrl = selectedFileThumbUrl;
        this.context = context;
        this.downloadRepository = downloadRepository;
        this.fileId = fileId;
        this.mediaType = mediaType;
    }

    /**
     * Runs on the main looper. A message carrying the final File marks its record finished by
     * name, storing the parent directory with a trailing separator, the file length and speed -1.
     * It then asks FileUtils to refresh the media entry. Messages with a null obj are ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.obj!=null){
                File file = (File) msg.obj;
                Log.e("nimei", "DOWNLOAD_STATE_FINISH 1 ="+file.getName());

                downloadRepository.updateByName(file.getName(), file.getParent() + File.separator, file.length(), -1, DownloadManagerService.DOWNLOAD_STATE_FINISH);
                FileUtils.updateMediaFile(file.getPath());
                Log.e("nimei", "DOWNLOAD_STATE_FINISH 2 "+"file.getPath()="+file.getPath());
            }
        }
    };

    public void start() {
        released = false;
        // The URL is looked up by file name. A null or empty result means there is no cached link,
        // so file info is fetched from the server first.
        String downloadUrl = downloadRepository.getDownloadUrl(fileName);
        if(TextUtils.isEmpty(downloadUrl)){
            getFileInfo(taskName,mediaType,downloadPath);
        }else{
            // The task is created on a separate thread while this thread goes straight on to the
            // wait below.
            new Thread(()->{
                createDownloadTask(downloadUrl,downloadPath + fileName);
            }).start();
        }
        // Block until the download finishes, pauses or fails
        synchronized (fileId) {
            try {
                while (!released) {
                    fileId.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void getFileInfo(String taskName,int mediaType,String downloadPath) {
        Log.e("nimei", "taskName="+taskName+"\n"
                +" downloadPath="+downloadPath+"\n"
                +" fileId="+fileId
                );
        // The observer either starts the real download or, on failure, marks the record paused and
        // releases start.
        NetworkRequest.getFileInfo(fileId,mediaType, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                try {
                    FileInfoEntity fileInfoEntity = GsonUtils.fromJson(responseBody.string(), FileInfoEntity.class);
                    // Code 0 means the server returned the file; any other code pauses the record.
                    if(fileInfoEntity.getCode() == 0){
                        // The server-supplied name is joined to downloadPath. Names with
                        // separators or dot entries are therefore refused, and the record is
                        // paused instead.
                        if (!isPlainFileName(fileInfoEntity.getFile().getName())) {
                            downloadRepository.updateStatusById(fileId, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                            synchronized (fileId) {
                                released = true;
                                fileId.notify();
                            }
                            return;
                        }
                        // The returned value is the FileDownloader task id, which the record keeps
                        // so a later STOP can pause this task.
                        int downid = createDownloadTask(fileInfoEntity.getFile().getFileDownloadUrl(),downloadPath +fileInfoEntity.getFile().getName());
                        // For a new download the record is inserted or refreshed with the task id.
                        // For restarts, including link refetches started from a restart, only the
                        // stored task id changes.
                        if(taskName.equals(DownloadManagerService.DOWNLOAD)){
                            insertDatabase(fileInfoEntity.getFile(), downloadPath,downid);
                        }else{//重新开始任务与新建任务不同的是存在下载错误时获取下载链接后，只需更新下载id即可,
                            downloadRepository.updateDownloadidByFsid(fileId,downid);
                        }
                        // Caching the URL by name lets the next start skip this request.
                        downloadRepository.setDownloadUrl(fileInfoEntity.getFile().getName(),fileInfoEntity.getFile().getFileDownloadUrl());
                    } else {
                        downloadRepository.updateStatusById(fileId, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                        synchronized (fileId) {
                            released = true;
                            fileId.notify();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("nimei", "e="+e);
                    synchronized (fileId) {
                        released = true;
                        fileId.notify();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                downloadRepository.updateStatusById(fileId, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                synchronized (fileId) {
                    released = true;
                    fileId.notify();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Example: "a.txt" passes. "", "..", and "dir/a.txt" all fail; for "dir/a.txt", getName gives
     * "a.txt", which differs from the input.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && new File(name).getName().equals(name) && name.indexOf('/') < 0;
    }

    /**
     * Builds and starts a FileDownloader task that writes downloadUrl to path, and returns the id
     * given by start().
     */
    private int createDownloadTask(String downloadUrl, String path) {
        Log.e("nimei", "url="+downloadUrl+"\n"
                +" path="+path+"\n"
                +" fileId="+fileId
                );
        return FileDownloader.getImpl().create(downloadUrl)
                .setPath(path)
                .setCallbackProgressTimes(300)
                .setCallbackProgressMinInterval(400)
                .setAutoRetryTimes(20) //设置自动重试20次
                .setForceReDownload(false)
                .setListener(new FileDownloadLargeFileListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                        Log.e("nimei", "new File(path).getName()="+new File(path).getName()+", soFarBytes="+soFarBytes+",task.getSpeed()"+task.getSpeed());

                        // Progress updates the record found by the file's name, not by fileId. It
                        // stores bytes so far, the current speed and the downloading state.
                        downloadRepository.updateByName(new File(path).getName(), soFarBytes, task.getSpeed(), DownloadManagerService.DOWNLOAD_STATE_DOWNLOADING);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {

                        File file = new File(path);
                        Log.e("nimei", "completed="+task.getTargetFilePath()+"   ="+file.getName());
                        try {
                            // Files staged under the media external path are moved back to the
                            // location they mirror there. A failed move keeps the staged file.
                            if (path.startsWith(Constanst.getMediaExternalPath(context))) {
                                // Example: a staged path M + "/mnt/usb/Down/a.jpg", with M the
                                // media external path, becomes "//mnt/usb/Down/a.jpg". File reads
                                // that as "/mnt/usb/Down/a.jpg". Only a successful move points
                                // file at the new location, so the finish record names where the
                                // file really is.
                                String newPath = path.replace(Constanst.getMediaExternalPath(context), "/");
                                Log.e("nimei", "newPath="+newPath);
                                if (moveFile(context,file,new File(newPath))) {
                                    file = new File(newPath);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The finish update is posted to the main thread, and start is released
                        // right after posting. start can therefore return before that update has
                        // run.
                        Message message = mHandler.obtainMessage();
                        message.what = 0;
                        message.obj= file;
                        mHandler.sendMessage(message);
                        synchronized (fileId) {
                            released = true;
                            fileId.notify();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Log.e("nimei", "paused="+ FileUtils.getFileSize(soFarBytes));

                        // A pause, including one requested by a STOP command, keeps the partial
                        // file and marks the record paused.
                        downloadRepository.updateStatusById(fileId, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                        synchronized (fileId) {
                            released = true;
                            fileId.notify();
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("nimei", "error="+e);
                        // The check matches the exception text, so any response code whose digits
                        // begin with 40, such as 403 or 404, triggers a link refetch. start is not
                        // released here and keeps waiting for the new task's callbacks.
                        if(e.toString().startsWith("com.liulishuo.filedownloader.exception.FileDownloadHttpException: response code error: 40")){
                            // The download link has expired; fetch a new one
                            new Thread(() -> getFileInfo(taskName,mediaType,downloadPath)).start();
                        }else{
                            // Any other error marks the record paused rather than failed, so the
                            // user can restart it.
                            downloadRepository.updateStatusById(fileId, DownloadManagerService.DOWNLOAD_STATE_PAUSE);
                            synchronized (fileId) {
                                released = true;
                                fileId.notify();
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
     * 添加下载任务信息到数据库
     * @param name
     * @param path
     * @param downid
     */
    private void insertDatabase(FileInfoEntity.FileBean name, String path,int downid) {
        // Records are keyed by file name. A new name gets a waiting record with 0 in its third
        // field. An existing one is rewritten as waiting, with the length of the file already at
        // path.
        if (!downloadRepository.isExists(name.getName())) {
            downloadRepository.insert(new DownloadEntity(downid, name.getName(), 0, name.getSize(), System.currentTimeMillis(), DownloadManagerService.DOWNLOAD_STATE_WAITING, 0, selectedFileThumbUrl,fileId, path,mediaType));
        } else {
            long length = 0;
            try {
                // File.length returns 0 when the file is absent, so a missing partial file stores
                // 0.
                length = new File(path, name.getName()).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadRepository.update(new DownloadEntity(downid, name.getName(), length, name.getSize(), System.currentTimeMillis(), DownloadManagerService.DOWNLOAD_STATE_WAITING, 0, selectedFileThumbUrl,fileId, path,mediaType));
        }
    }

    /**
     * 天翼云盘文件移动
     * @param context
     * @param srcFile
     * @param destFile
     * @return
     */
    public boolean moveFile(Context context, File srcFile, File destFile) {
        // A plain rename fails across file systems or where the app cannot write directly. In
        // those cases the document-provider route below is tried.
        boolean result = srcFile.renameTo(destFile);
        if (!result) {
            String filePath = null;
            String srcRootPath = null;
            String destRootPath = null;
            // DocumentsContract.moveDocument needs document URIs for the source file and for both
            // parent directories.
            filePath = DocumentsUtils.getDocumentFileUri(srcFile, false, context);
            srcRootPath = DocumentsUtils.getDocumentFileUri(srcFile.getParentFile(), false, context);
            destRootPath = DocumentsUtils.getDocumentFileUri(destFile.getParentFile(), false, context);

            // An existing target is deleted and its media-store entry refreshed, so the move does
            // not collide with it.
            if (destFile.exists()) {
                FileUtils.delete(context, destFile);
                FileUtils.updateFileMediaStore(context, destFile.getPath());
            }

            if(!destFile.getParentFile().exists()){
                FileUtils.mkdirs(this.context,destFile.getParentFile());
            }

            try {
                // moveDocument exists from API 24. Below that, or with no source URI, the failed
                // rename result is returned. A null result URI or an exception also leaves the
                // result false.
                if (filePath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = DocumentsContract.moveDocument(context.getContentResolver(), Uri.parse(filePath), Uri.parse(srcRootPath), Uri.parse(destRootPath));
                    if (uri != null) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
