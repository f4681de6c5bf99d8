/*
 * Wraps the upload DAO taken from the AppDatabase singleton and forwards each call to it
 * unchanged, except isExists, which turns the DAO's 0 or 1 into a boolean. It does no threading of
 * its own, so writes and getAll run on whichever thread calls them. changeUser swaps the DAO for
 * one from a new database lookup.
 */
package com.cyberia.baiducloud.room;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public class UploadRepository {
    private UploadDao uploadDao;
    private LiveData<List<UploadEntity>> liveDataAllLoadingupload;
    private LiveData<List<UploadEntity>> liveDataAllFinishupload;

    public UploadRepository(Context context) {
        // Both LiveData fields start null in a new object, so both DAO queries are always built
        // here.
        uploadDao = AppDatabase.getInstance(context).getUploadDao();
        if (liveDataAllLoadingupload == null) {
            liveDataAllLoadingupload = uploadDao.getAllLoadingData();
        }
        if (liveDataAllFinishupload == null) {
            liveDataAllFinishupload = uploadDao.getAllFinishData();
        }
    }


    public void insert(UploadEntity... entitys) {
        uploadDao.insert(entitys);
    }

    public void delete(UploadEntity entity) {
        uploadDao.delete(entity);
    }


    public void update(UploadEntity entity) {
        uploadDao.update(entity);
    }


    public void updateByName(String filename, long progressSize, long speed, int status) {
        uploadDao.updateByName(filename, progressSize, speed, status);
    }


    public void updateByName(String filename, long speed, int status) {
        uploadDao.updateByName(filename, speed, status);
    }


    public void updateIDByName(String cachePath, String id) {
        uploadDao.updateIDByName(cachePath, id);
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

    public LiveData<List<UploadEntity>> getAllLoadingData() {
        // Each call builds a new LiveData from the DAO rather than returning the one cached in the
        // field.
        return uploadDao.getAllLoadingData();
    }

    public LiveData<List<UploadEntity>> getAllFinishData() {
        return uploadDao.getAllFinishData();
    }


    public boolean isExists(String filename) {
        // The DAO returns 1 for a stored filename and 0 otherwise, so this is true only for an
        // existing row.
        return (uploadDao.isExists(filename) == 1) ? true : false;
    }

    public void changeUser(Context context) {
        // Clears the shared instance field before asking for the DAO again; LiveData handed out
        // earlier still belongs to the old DAO and does not switch over.
        AppDatabase.instance = null;
        uploadDao = AppDatabase.getInstance(context).getUploadDao();
        liveDataAllLoadingupload = uploadDao.getAllLoadingData();
        liveDataAllFinishupload = uploadDao.getAllFinishData();
    }

}
