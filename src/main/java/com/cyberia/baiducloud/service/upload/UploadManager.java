/*
 * Starts UploadManagerService with a target folder, an upload id and the files to send.
 */
package com.cyberia.baiducloud.service.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zg.lib_common.entity.FileBean;

import java.util.ArrayList;

public class UploadManager {

    /**
     * The file list reaches the service through its static field, not through the intent, and only
     * when the list is non-empty; the bundle added here stays empty.
     */
    public static void startUploadService(Context context, String targetPath, String uploadId,ArrayList<FileBean> uploadFiles) {
        Intent serviceIntent = new Intent(context, UploadManagerService.class);
        Bundle bundle = new Bundle();
        if (uploadFiles != null&&uploadFiles.size()>0) UploadManagerService.uploadFiles = uploadFiles;
        serviceIntent.putExtras(bundle);
        serviceIntent.putExtra("Target_Path", targetPath);
        serviceIntent.putExtra("uploadId", uploadId);
        context.startService(serviceIntent);
    }

    /**
     * Wraps a single path in a one-element FileBean list.
     */
    public static void startUploadService(Context context, String targetPath,  String uploadfile, String uploadId) {
        FileBean fileBean = new FileBean(uploadfile);
        fileBean.setPath(uploadfile);
        ArrayList<FileBean> uploadFiles = new ArrayList<>();
        uploadFiles.add(fileBean);
        startUploadService(context, targetPath, uploadId,uploadFiles);
    }


    /**
     * Addresses the service by explicit package and class name and passes the list as the
     * "uploadFiles" parcelable extra instead of the static field.
     */
    public static void startDebugUploadService(Context context, String targetPath, String uploadId, ArrayList<FileBean> uploadFiles) {
        Intent serviceIntent = new Intent();//建立Intent对象
        serviceIntent.setClassName("com.ralnorio.simbackup2", "com.cyberia.baiducloud.service.upload.UploadManagerService");
        Bundle bundle = new Bundle();
        //这里加入要传入service的参数
        bundle.putParcelableArrayList("uploadFiles", uploadFiles);
        serviceIntent.putExtras(bundle);
        serviceIntent.putExtra("Target_Path", targetPath);
        serviceIntent.putExtra("uploadId", uploadId);
        context.startService(serviceIntent);
    }
}
