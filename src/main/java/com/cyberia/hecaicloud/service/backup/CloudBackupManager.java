/*
 * Static entry points that start and stop the cloud backup and cloud recovery services. Upload
 * requests travel as Intent extras: the file list as a parcelable list under "uploadFiles" and the
 * target catalog under "Target_CatalogID", which CloudBackupService reads back on a worker thread.
 * A backup is stopped over the default EventBus instead of through stopService, so
 * CloudBackupService can pause its running task before it stops itself.
 */
package com.cyberia.hecaicloud.service.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zg.lib_common.Constanst;
import com.zg.lib_common.entity.FileBean;
import com.cyberia.hecaicloud.utils.UploadMessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 备份管理
 */
public class CloudBackupManager {

    public static void startCloudBackupService(Context context, String catalogID, ArrayList<FileBean> uploadFile) {
        Intent intent = new Intent(context, CloudBackupService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("uploadFiles", uploadFile);
        intent.putExtras(bundle);
        intent.putExtra("Target_CatalogID", catalogID);
        context.startService(intent);
    }

    /**
     * Wraps one path in a one-element list; CloudBackupService only uploads the first entry of the
     * list anyway.
     */
    public static void startCloudBackupService(Context context, String catalogID, String uploadFilePath) {
        FileBean fileBean = new FileBean(uploadFilePath);
        fileBean.setPath(uploadFilePath);
        ArrayList<FileBean> fileBeans = new ArrayList<>();
        fileBeans.add(fileBean);
        startCloudBackupService(context, catalogID, fileBeans);

    }

    /**
     * Reaches the service only while it is registered on EventBus, which lasts from its onCreate
     * to its onDestroy; the message string must match the one CloudBackupService compares against.
     */
    public static void stopCloudBackupService() {
        EventBus.getDefault().post(new UploadMessageEvent("stop_baidu_cloud_backup"));
    }


    public static void startDownloadService(Activity context, long fd_id) {
        String downloadPath = Constanst.getCloudRecoverPath(context);
        Intent intent = new Intent(context, CloudRecoverService.class);

        // Stops any running recovery first, then blocks the calling thread for 500 ms so the old
        // instance's onDestroy can pause its download before the new start arrives.
        context.stopService(intent);

        try {
            Thread.sleep(500);  //休眠一下,先停掉之前的  下载任务  再下载另一个任务
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        // Without a path the extra is left out, so CloudRecoverService reads null and skips
        // preparing the directory.
        if (downloadPath != null) {
            bundle.putString("downloadPath", downloadPath);
        }
        bundle.putLong("fd_id", fd_id);
        intent.putExtras(bundle);
        context.startService(intent);

    }

    public static void stopRecoverService(Activity context) {
        Intent intent = new Intent(context, CloudRecoverService.class);
        context.stopService(intent);
    }

}
