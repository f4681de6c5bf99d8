/*
 * Static helpers that queue uploads by starting the upload service, or ask it to pause a task over
 * the event bus.
 */
package com.cyberia.tianyicloud.service.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zg.lib_common.entity.FileBean;
import com.cyberia.tianyicloud.utils.UploadMessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TyUploadManager {
    /**
     * Wraps one path in a single-element list and delegates to the list overload.
     */
    public static void startUploadService(Context context, Long targetId, String uploadPath, String uploadId) {
        FileBean fileBean = new FileBean(uploadPath);
        fileBean.setPath(uploadPath);
        ArrayList<FileBean> fileBeans = new ArrayList<>();
        fileBeans.add(fileBean);
        startUploadService(context, targetId, fileBeans, uploadId);
    }

    public static void stopCloudBackupService() {

        // The service treats this message as a file name in pause(), so only a task whose upload
        // name equals this string is paused.
        EventBus.getDefault().post(new UploadMessageEvent("stop_tianyi_cloud_backup"));
    }

    public static void startUploadService(Context context, Long targetId, ArrayList<FileBean> uploadFiles, String uploadId) {
        Intent intent = new Intent(context, TyUploadManagerService.class);
        Bundle bundle = new Bundle();
        // The list travels through the service's static field, not the intent, and the bundle
        // stays empty. A null or empty list leaves any previously stored list in place.
        if (uploadFiles != null && uploadFiles.size() > 0) {
            TyUploadManagerService.uploadFiles = uploadFiles;
        }
        intent.putExtras(bundle);
        intent.putExtra("currentId", targetId);
        intent.putExtra("uploadId", uploadId);
        context.startService(intent);
    }


    public static void startDebugUploadService(Context context, Long targetId, ArrayList<FileBean> uploadFiles, String uploadId) {
        Intent intent = new Intent();
        // Targets the service by explicit component name and carries the list as the parcelable
        // extra the service reads before falling back to the static field.
        intent.setClassName("com.ralnorio.simbackup2", "com.cyberia.tianyicloud.service.upload.TyUploadManagerService");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("uploadFiles", uploadFiles);
        intent.putExtras(bundle);
        intent.putExtra("currentId", targetId);
        intent.putExtra("uploadId", uploadId);
        context.startService(intent);
    }
}
