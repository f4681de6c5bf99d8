/*
 * Wraps the `UploadDao` from `AppDatabase.getInstance` and forwards each call to it on the
 * caller's thread; `isExists` is the only method that changes the result, turning it into a
 * boolean. `changeUser` clears `AppDatabase.instance` and asks `getInstance` again, then rebinds
 * the DAO and both LiveData fields. The public getters query the DAO on every call rather than
 * returning those fields.
 */
package com.cyberia.tianyicloud.room;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public  class UploadRepository {
    private UploadDao uploadDao;
    private LiveData<List<UploadEntity>> liveDataAllLoadingupload;
    private LiveData<List<UploadEntity>> liveDataAllFinishupload;

    public UploadRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        uploadDao = db.getUploadDao();
        if(liveDataAllLoadingupload ==null) liveDataAllLoadingupload = uploadDao.getAllLoadingData();
        if(liveDataAllFinishupload ==null) liveDataAllFinishupload = uploadDao.getAllFinishData();
    }
    public void insert(UploadEntity... entitys) {
        uploadDao.insert(entitys);
    }
    public void delete(UploadEntity entity) {
        uploadDao.delete(entity);
    }
    public void update(UploadEntity item) {
        uploadDao.update(item);
    }
    public void updateByName(String filename, long progressSize, long speed, int status) {
        uploadDao.updateByName(filename,progressSize,speed,status);
    }
    public void updateByName(String filename, long speed, int status) {
        uploadDao.updateByName(filename,speed, status);
    }
    public void updateIDByName(String filename, String uploadId) {
        uploadDao.updateIDByName(filename, uploadId);
    }

    public void resetStatus(int status) {
        uploadDao.resetStatus(status);
    }

    /**
     * Runs the query synchronously and blocks until all rows are mapped.
     */
    public List<UploadEntity> getAll() {
        return uploadDao.getAll();
    }
    public LiveData<List<UploadEntity>> getAllLiveData() {
        return uploadDao.getAllLiveData();
    }
    public LiveData<List<UploadEntity>> getAllLoadingData() {
        return uploadDao.getAllLoadingData();
    }
    public LiveData<List<UploadEntity>> getAllFinishData() {
        return uploadDao.getAllFinishData();
    }

    /**
     * True only when the DAO returns exactly 1, which happens when a row with this `filename`
     * exists.
     */
    public boolean isExists(String filename) {
        return  uploadDao.isExists(filename)==1;
    }
    //切换用户
    public void changeUser(Context context){
        // `instance` is cleared first, so the following `getInstance` call is not handed the
        // reference held before the switch.
        AppDatabase.instance = null;
        AppDatabase db = AppDatabase.getInstance(context);
        uploadDao = db.getUploadDao();
        liveDataAllLoadingupload = uploadDao.getAllLoadingData();
        liveDataAllFinishupload = uploadDao.getAllFinishData();
    }

}
