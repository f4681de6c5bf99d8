/*
 * Static helpers that start the upload service with an intent carrying the remote directory under
 * "Target_Path" and the upload id under "uploadId". The file list reaches the service through its
 * static field or, in the debug variant, inside the intent extras.
 */
package com.cyberia.hecaicloud.service.upload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zg.lib_common.entity.FileBean;

import java.util.ArrayList;

public class UploadManager {
    /**
     * 启动上传服务，上传 uploadFiles 中的文件。
     * targetPath 为文件在网盘里要上传到的目标目录。
     */
    public static void startUploadService(Context context, String targetPath, String uploadId, ArrayList<FileBean> uploadFiles) {
        Intent intent = new Intent(context, UploadManagerService.class);
        Bundle bundle = new Bundle();
        // The list travels through the static field and the bundle stays empty; a null or empty
        // list leaves the field as it was.
        if (uploadFiles != null && uploadFiles.size() > 0) {
            UploadManagerService.uploadFiles = uploadFiles;
        }
        intent.putExtras(bundle);
        intent.putExtra("Target_Path", targetPath);
        intent.putExtra("uploadId", uploadId);
        context.startService(intent);
    }

    /**
     * 上传单个文件的方法。
     * filePath 为单个文件的路径。
     * path 为文件在网盘里要上传到的目标目录。
     */
    public static void startUploadService(Context context, String path, String filePath, String uploadId) {
        // Wraps one local path as a FileBean to reuse the list overload; path is the remote
        // directory and filePath the local file.
        FileBean bean = new FileBean(filePath);
        bean.setPath(filePath);
        ArrayList<FileBean> arr = new ArrayList<>();
        arr.add(bean);
        startUploadService(context, path, uploadId, arr);
    }


    public static void startDebugUploadService(Context context, String targetPath, String uploadId, ArrayList<FileBean> uploadFiles) {
        Intent intent = new Intent();
        // Targets the service by explicit component in another application package, putting the
        // list in the bundle under "uploadFiles", the key the service reads first.
        ComponentName comp = new ComponentName("com.ralnorio.simbackup2", "com.cyberia.hecaicloud.service.upload.UploadManagerService");
        intent.setComponent(comp);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("uploadFiles", uploadFiles);
        intent.putExtras(bundle);
        intent.putExtra("Target_Path", targetPath);
        intent.putExtra("uploadId", uploadId);
        context.startService(intent);
    }

}
