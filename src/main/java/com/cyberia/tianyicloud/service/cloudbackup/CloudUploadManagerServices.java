/*
 * A background service that starts one CloudUploadFile per file passed in an intent and lets
 * EventBus messages pause those uploads. onStartCommand reads the target folder id and the file
 * list from the extras. Each upload starts on its own AsyncTask, which adds the returned task to
 * taskList. The service registers with EventBus in onCreate and unregisters in onDestroy. The stop
 * message pauses every task, and any other message is matched against upload ids. onBind returns
 * null, so the service cannot be bound.
 */
package com.cyberia.tianyicloud.service.cloudbackup;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zg.lib_common.entity.FileBean;
import com.cyberia.tianyicloud.utils.UploadMessageEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudUploadManagerServices extends Service {

    public static final String TAG = "CloudUploadManagerServices";
    /**
     * Holds whichever start() finished last, and each task overwrites it.
     */
    ICloudRunningTask task;
    /**
     * Copy-on-write because AsyncTask threads add to the list while the EventBus handler iterates
     * it. Iteration works on a snapshot and cannot throw ConcurrentModificationException.
     */
    List<ICloudRunningTask> taskList = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Long currentFolderId = null;
        ArrayList<FileBean> fileBeans = null;
        try {
            // A missing "currentId" gives -1. A null intent or null extras throws into the catch,
            // which leaves fileBeans null so that no upload starts.
            currentFolderId = intent.getLongExtra("currentId", -1);
            fileBeans = intent.getExtras().getParcelableArrayList("uploadFiles");
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (fileBeans != null) {
            Iterator<FileBean> iterator = fileBeans.iterator();

            while (iterator.hasNext()) {
                FileBean next = iterator.next();

                CloudUploadFile cloudUploadFile = CloudUploadFile.getInstance(CloudUploadManagerServices.this, next.getPath(), currentFolderId);
                // AsyncTask.execute() runs tasks one after another on a shared background thread.
                // Each file's MD5 pass therefore waits for the previous task to finish.
                new AsyncTask<Void, Void, Void>() {

                    @SuppressLint("WrongThread")
                    @Override
                    protected Void doInBackground(Void... voids) {
                        task = cloudUploadFile.start();
                        taskList.add(task);
                        return null;
                    }
                }.execute();


            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UploadMessageEvent uploadMessageEvent) {
        // The stop message pauses every task. Any other message is treated as an upload id.
        if(uploadMessageEvent != null && uploadMessageEvent.getMessage().equals("stop_tianyi_cloud_backup")){
            pause();
        }else{
            pause(uploadMessageEvent.getMessage());
        }
    }

    /**
     * Pauses each task whose upload id equals the argument. It returns the size of the list rather
     * than the number of tasks paused, or 0 when the list is empty.
     */
    public int pause(String uploadId) {

        if(taskList != null && taskList.isEmpty() == false) {
            for(ICloudRunningTask runningTask : taskList){
                if(runningTask.getUploadId().equals(uploadId)){
                    runningTask.pause();
                }
            }
        }else{
            return 0;
        }
        return taskList.size();
    }

    /**
     * Pauses every task and returns the list size, or 0 when the list is empty.
     */
    public int pause() {

        if(taskList != null && taskList.isEmpty() == false) {
            for(ICloudRunningTask runningTask : taskList){
                runningTask.pause();
            }
        }else{
            return 0;
        }
        return taskList.size();
    }
}
