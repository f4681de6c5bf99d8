/*
 * Android service that turns start commands into download work: the taskName extra selects a new
 * batch download, a pause, or a restart of one file. A batch first records each file as waiting in
 * DownloadRepository. It then runs one DownloadFile per file id on a single-thread executor.
 * Because DownloadFile.start blocks until its download ends, the files download one after another.
 * Download paths on the volumes reported by StorageManagerUtils are remapped under the media
 * external path, and DownloadFile maps them back once a download completes.
 */
package com.cyberia.tianyicloud.service.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.cyberia.tianyicloud.bean.FileInfoEntity;
import com.cyberia.tianyicloud.room.DownloadEntity;
import com.cyberia.tianyicloud.room.DownloadRepository;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManagerService extends Service {
    /**
     * Intent extra keys. TASKNAME carries one of DOWNLOAD, RESTART or STOP.
     */
    public static final String TASKNAME = "taskName";
    public static final String DOWNLOADPATH = "downloadPath";
    public static final String DOWNLOAD_ID = "downloadId";
    public static final String DOWNLOAD = "download";
    public static final String RESTART = "restart";
    public static final String STOP = "stop";

    /**
     * 等待下载
     */
    public static final int DOWNLOAD_STATE_WAITING = 0;
    /**
     * 下载进行中
     */
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    /**
     * 下载暂停
     */
    public static final int DOWNLOAD_STATE_PAUSE = 2;
    /**
     * 准备下载
     */
    public static final int DOWNLOAD_STATE_READY = 3;
    /**
     * 下载完成
     */
    public static final int DOWNLOAD_STATE_FINISH = 4;
    /**
     * 下载错误
     */
    public static final int DOWNLOAD_STATE_FAIL = 5;
    /**
     * 下载重启
     */
    public static final int DOWNLOAD_STATE_RESTART = 6;

    DownloadRepository downloadRepository;

    @Override
    public void onCreate() {
        // The repository is built before any command reaches onHandleIntent, which relies on it.
        downloadRepository = new DownloadRepository(getApplication());

        super.onCreate();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Commands are handled on the main thread. onHandleIntent hands the blocking download work
        // to executors or new threads.
        onHandleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    protected void onHandleIntent(@Nullable Intent intent) {
        String taskName;
        String downloadPath;
        try {
            // A null intent, as on a sticky restart, or missing extras throw here, and the command
            // is dropped.
            taskName = intent.getExtras().getString(TASKNAME);
            downloadPath = intent.getExtras().getString(DOWNLOADPATH);
        } catch (Exception e) {
           return;
        }
        switch (taskName) {
            case DOWNLOAD:
                ToastUtils.showLongToast("已加入下载任务列表");
                // Remaps and creates the target directory before any record stores it.
                String preparedPath = preparedDownload(downloadPath);

                // Without file ids nothing is queued. The other arrays are read at the same index
                // i, so they must be at least as long as the id array.
                long[] fitleIdLists = intent.getExtras().getLongArray("fileId");
                if(fitleIdLists == null || fitleIdLists.length == 0){
                    return;
                }
                String[] selectedFileNames = intent.getExtras().getStringArray("selectedFileNames");
                long[] selectedFileSize = intent.getExtras().getLongArray("selectedFileSize");
                String[] selectedFileThumbUrls = intent.getExtras().getStringArray("selectedFileThumbUrl");
                int[] mediaTypes = intent.getExtras().getIntArray("mediaType");

                // Records are written here, before any download starts, so every queued file shows
                // as waiting.
                if( selectedFileNames != null ){
                    for(int i=0;i<selectedFileNames.length ; i++){
                        insertDatabase(selectedFileNames[i],preparedPath,fitleIdLists[i],selectedFileSize[i],mediaTypes[i],selectedFileThumbUrls[i]);
                    }
                }
                // A single worker runs the DownloadFile jobs one at a time. Each start blocks
                // until its download ends, so later files wait their turn.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                for(int i=0;i<fitleIdLists.length ; i++){
                    Long fileId = fitleIdLists[i];
                    int mediaType = mediaTypes[i];
                    String selectedFileThumbUrl = selectedFileThumbUrls[i];
                    String fileName = selectedFileNames[i];
                    String finalDownloadPath = preparedPath;
                    executorService.execute(() -> {
                        DownloadFile downloadFile = new DownloadFile(this,taskName, fileName, finalDownloadPath ,selectedFileThumbUrl,fileId,mediaType ,downloadRepository);
                        downloadFile.start();
                        Log.e("nimei", "downloadFile="+downloadFile.fileId);
                    });
                }
                // shutdown lets queued jobs run to the end but accepts no new ones.
                executorService.shutdown();
                break;
            case STOP:
                // The status is written by name first. Then the library task with that id is
                // paused, which fires DownloadFile's paused callback and releases its waiting
                // start.
                new Thread(() -> {
                    int downloadId = intent.getExtras().getInt("downloadId");
                    String downloadName = intent.getExtras().getString("download_name");
                    downloadRepository.updateStatusByName(downloadName, DOWNLOAD_STATE_PAUSE);
                    FileDownloader.getImpl().pause(downloadId);
                }).start();
                break;
            // Handles one file, using downloadPath as given without preparedDownload. Passing
            // RESTART as taskName makes DownloadFile update the task id instead of inserting a
            // record.
            case RESTART://重新下载同 新建任务 TASKNAME = DOWNLOAD
                ToastUtils.showLongToast("开始下载");
                long fileId = intent.getExtras().getLong("fileId");
                int mediaType1 = intent.getExtras().getInt("mediaType");
                ExecutorService executorService1 = Executors.newSingleThreadExecutor();

                String selectedFileThumbUrl1 = intent.getExtras().getString("selectedFileThumbUrl");
                String fileName1 = intent.getExtras().getString("fileName");
                executorService1.execute(() -> new DownloadFile(this,taskName, fileName1, downloadPath,selectedFileThumbUrl1,fileId,mediaType1 ,downloadRepository).start());
                executorService1.shutdown();
        }
    }

    /**
     * Creates downloadPath and returns it unchanged unless it starts with the volume path string
     * from StorageManagerUtils. In that case a mirrored directory under the media external path is
     * returned. Example: with media path M and downloadPath "/mnt/usb/Down/", the result is M +
     * "/mnt/usb/Down/".
     */
    private String preparedDownload(String downloadPath) {
        Log.e("nimei", "downloadPath="+downloadPath);

        if(downloadPath!=null && !new File(downloadPath).exists())
        {
            new File(downloadPath).mkdirs();
        }

        if (downloadPath.startsWith(StorageManagerUtils.getVolumePaths(this, false))) {

            String mediaExternalPath = Constanst.getMediaExternalPath(this);

            if(!new File(mediaExternalPath).exists()){
                new File(mediaExternalPath).mkdirs();
            }
            // File(parent, child) appends an absolute child to the parent, so the whole original
            // path is kept under the media path. The trailing separator lets file names be
            // appended directly.
            downloadPath = new File(mediaExternalPath,downloadPath).getPath()+ File.separator;

            if(!new File(downloadPath).exists()){
                new File(downloadPath).mkdirs();
            }
            Log.e("nimei", "mediaExternalPath="+mediaExternalPath);
        }
        return downloadPath;
    }


    /**
     * Returns the icon URL from the file info. When the icon is null, or reading it throws (for
     * example if it is not a String), the literal text "null" is returned instead.
     */
    public static String getThumbnail(FileInfoEntity fileInfoEntity) {
        String selectedFileThumbUrl = "null";//添加文件缩略图
        try {
            String  icon = (String) fileInfoEntity.getFile().getIcon();
            if(icon != null ){
                selectedFileThumbUrl = icon;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedFileThumbUrl;
    }

    /**
     * 添加下载任务信息到数据库
     * @param name
     * @param path
     * @param downid
     * @param size
     */
    private void insertDatabase(String name, String path, long downid, long size, int mediaType, String text) {
        // The downid parameter receives a file id and is stored in the position DownloadFile fills
        // with fileId. The task id position stays 0 until DownloadFile supplies one. An existing
        // name is overwritten as waiting, with 0 where DownloadFile stores the local file length.
        if (!downloadRepository.isExists(name)) {
            downloadRepository.insert(new DownloadEntity(0, name, 0, size, System.currentTimeMillis(), DOWNLOAD_STATE_WAITING, 0,text, downid, path,mediaType));
        } else {
            downloadRepository.update(new DownloadEntity(0, name, 0, size, System.currentTimeMillis(), DOWNLOAD_STATE_WAITING, 0, text,downid, path,mediaType));
        }
    }




    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start commands.
        return null;
    }

    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj!=null){
                File file = (File) msg.obj;
                Log.e("nimei", "DOWNLOAD_STATE_FINISH 1");
                downloadRepository.updateByName(file.getName(), file.getParent() + File.separator, file.length(), -1, DownloadManagerService.DOWNLOAD_STATE_FINISH);
                FileUtils.updateMediaFile(file.getPath());
                Log.e("nimei", "DOWNLOAD_STATE_FINISH 2 "+"file.getPath()="+file.getPath());
            }
        }
    };
}
