/*
 * Static helpers that start and stop the backup and recover services and query the remote file
 * list. Starting either service first stops any running instance, blocks the caller for 500 ms,
 * and then starts it again with the arguments packed as intent extras whose keys the services read
 * back. An upload is stopped indirectly, by posting an EventBus message that CloudBackupService
 * listens for, while the recover service is stopped directly. File-list queries go through
 * NetworkRequest and pass each RxJava callback on to the caller's ICloudCallBack.
 */
package com.cyberia.baiducloud.service.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zg.lib_common.Constanst;
import com.zg.lib_common.entity.FileBean;
import com.cyberia.baiducloud.bean.FileListModel;
import com.cyberia.baiducloud.http.NetworkRequest;
import com.cyberia.baiducloud.http.RetrofitManager;
import com.cyberia.baiducloud.impl.ICloudCallBack;
import com.cyberia.baiducloud.utils.UploadMessageEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CloudBackupManager {

    /**
     * 开启后台服务
     *
     * @param context
     * @param savePath 上传的文件的目标路径
     * @param filePath 上传文件的路径,可以是文件夹
     */
    public static void startCloudBackupService(Context context, String savePath, ArrayList<FileBean> filePath) {

        Intent intent = new Intent(context, CloudBackupService.class);
        // Stopping first destroys any running upload instance, so the start below creates a fresh
        // one whose stop flag is clear.
        context.stopService(intent);

        try {
            // Blocks the calling thread for half a second between stop and start; an interrupt
            // only prints a trace, and the start still happens.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // The keys uploadFiles and Target_Path must match the ones CloudBackupService reads, and
        // that service uploads only the first entry's path.
        bundle.putParcelableArrayList("uploadFiles", filePath);
        intent.putExtras(bundle);
        intent.putExtra("Target_Path", savePath);
        context.startService(intent);
    }

    public static void startCloudBackupService(Context context, String savePath, String filePath) {

        // Wraps a single path in a one-element list so that both overloads share the same start
        // sequence.
        FileBean fileBean = new FileBean(filePath);
        fileBean.setPath(filePath);
        ArrayList<FileBean> list = new ArrayList<>();
        list.add(fileBean);
        startCloudBackupService(context, savePath, list);
    }

    /**
     * 停止上传
     */
    public static void stopCloudBackupService() {
        // The message text must equal the one CloudBackupService.onEvent compares against; if no
        // service instance is registered, nothing is stopped.
        EventBus.getDefault().post(new UploadMessageEvent("stop_baidu_cloud_backup"));
    }

    public static void getFileList(String remotePath, ICloudCallBack callBack) {

        // Defaults: order by time, desc "1", no start offset, at most 1000 entries, show empty 1.
        getFileList(remotePath, "time", "1", null, 1000, "web", null, 1, callBack);
    }

    private static void getFileList(
            String remotePath, String order, String desc, Integer start, Integer limit,
            String web, Integer folder, Integer showEmpty, ICloudCallBack callBack) {

        NetworkRequest.getFileList(
                remotePath, order, desc, start, limit, web, folder, showEmpty,
                new Observer<FileListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        RetrofitManager.getInstance().addDisposable(d);
                    }

                    @Override
                    public void onNext(FileListModel value) {
                        callBack.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }

    public static void startDownloadService(Activity activity, long fd_id) {

        String savePath = Constanst.getCloudRecoverPath(activity);
        Intent intent = new Intent(activity, CloudRecoverService.class);
        activity.stopService(intent);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "download");
        // Without a recover path the key is left out, and CloudRecoverService then logs and
        // downloads nothing.
        if (savePath != null)
            bundle.putString("downloadPath", savePath);
        bundle.putLong("fd_id", fd_id);
        intent.putExtras(bundle);
        activity.startService(intent);
    }


    /**
     * Stopping the service runs its onDestroy, which pauses a download that has already started.
     */
    public static void stopRecoverService(Activity activity) {

        Intent intent = new Intent(activity, CloudRecoverService.class);
        activity.stopService(intent);
    }
}
