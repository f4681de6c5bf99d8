/*
 * Gives callers one entry point to upload records. It takes UploadDao from AppDatabase.getInstance
 * and forwards each call to it unchanged, except isExists, which turns the DAO's 0 or 1 into a
 * boolean. It keeps the loading and finished LiveData made at construction, and changeUser fetches
 * a new DAO and both LiveData again.
 */
package com.cyberia.hecaicloud.room;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public class UploadRepository {

    /**
     * Replaced by changeUser, so every later call goes to the DAO obtained there.
     */
    private UploadDao uploadDao;
    private LiveData<List<UploadEntity>> liveDataAllLoadingupload;
    private LiveData<List<UploadEntity>> liveDataAllFinishupload;

    public UploadRepository(Context context) {
        uploadDao = AppDatabase.getInstance(context).getUploadDao();
        // Both fields are still null at this point, so both LiveData queries are always created
        // here.
        if (liveDataAllLoadingupload == null) {
            liveDataAllLoadingupload = uploadDao.getAllLoadingData();
        }
        if (liveDataAllFinishupload == null) {
            liveDataAllFinishupload = uploadDao.getAllFinishData();
        }
    }

    public void insert(UploadEntity... downlist) {
        uploadDao.insert(downlist);
    }

    public void delete(UploadEntity model) {
        uploadDao.delete(model);
    }

    public void update(UploadEntity model) {
        uploadDao.update(model);
    }

    public void updateByName(String filename, long size, long speed, int status) {
        uploadDao.updateByName(filename, size, speed, status);
    }

    public void updateByName(String filename, long speed, int status) {
        uploadDao.updateByName(filename, speed, status);
    }

    public void updateIDByName(String filename, String uploadId) {
        uploadDao.updateIDByName(filename, uploadId);
    }

    public void resetStatus(int status) {
        uploadDao.resetStatus(status);
    }

    public List<UploadEntity> getAll() {
        return uploadDao.getAll();
    }

    public LiveData<List<UploadEntity>> getAllLiveData() {
        return uploadDao.getAllLiveData();
    }

    /**
     * Each call asks the DAO for a new LiveData rather than returning the one held in the field.
     */
    public LiveData<List<UploadEntity>> getAllLoadingData() {
        return uploadDao.getAllLoadingData();
    }

    public LiveData<List<UploadEntity>> getAllFinishData() {
        return uploadDao.getAllFinishData();
    }

    public boolean isExists(String filename) {
        // A result of 1 means the filename exists; 0 means it does not.
        return uploadDao.isExists(filename) == 1;
    }

    public void changeUser(Context context) {
        // Clears the shared instance before calling getInstance, so the DAO and both LiveData come
        // from whatever getInstance returns after the clear; LiveData handed out earlier stay tied
        // to the previous DAO.
        AppDatabase.instance = null;
        uploadDao = AppDatabase.getInstance(context).getUploadDao();
        liveDataAllLoadingupload = uploadDao.getAllLoadingData();
        liveDataAllFinishupload = uploadDao.getAllFinishData();
    }
}
