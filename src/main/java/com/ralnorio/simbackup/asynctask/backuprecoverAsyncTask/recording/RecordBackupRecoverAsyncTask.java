/*
 * An AsyncTask that also implements BackupRecoverInterface. Its background step does no work and
 * returns null. Progress is read through getProgress, which returns the last value passed to
 * onProgressUpdate, or 100 once isFinish is true. Each new instance resets the shared static
 * recordSynchCount to zero.
 */
package com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.recording;

import android.content.Context;
import android.os.AsyncTask;

import com.ralnorio.simbackup.asynctask.BackupRecoverInterface;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.zg.lib_common.Constanst;

import java.io.File;

public class RecordBackupRecoverAsyncTask extends AsyncTask<Void, Integer, Void> implements BackupRecoverInterface {
    private Constanst.ActionType actionType;
    private String encrRecover;
    private ApplicationEntity applicationBean;
    /**
     * Static, so one counter is shared by every instance, and each constructor call sets it back
     * to zero.
     */
    public static int recordSynchCount = 0;
    private Context mContext;
    int backupFiles = 0;

    private File mFile;
    private String[] mPathList;
    private String recordPath;
    private boolean isFinish;
    private String path;
    /**
     * Volatile so a value written in onProgressUpdate on the main thread is visible to a
     * getProgress caller on any other thread.
     */
    private volatile int progress;


    public RecordBackupRecoverAsyncTask(Context context, ApplicationEntity applicationBean) {
        this.mContext = context;
        this.applicationBean = applicationBean;

        isFinish = false;
        progress = 0;
        recordSynchCount = 0;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first value is kept. A publishProgress call with no arguments would throw
        // ArrayIndexOutOfBoundsException here.
        this.progress = values[0];
    }


    @Override
    public int getProgress() {
        // Once finished, 100 is stored and returned whatever the last update was.
        if (isFinish) {
            progress = 100;
        }
        return progress;
    }
}
