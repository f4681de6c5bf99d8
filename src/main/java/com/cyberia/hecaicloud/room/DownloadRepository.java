/*
 * Thin layer over DownloadDao: each method forwards to the DAO of the current shared AppDatabase,
 * and isExists turns the DAO's select-1 probe into a boolean. changeUser swaps databases when the
 * stored user id changes by closing the shared instance and rebuilding it from the new id.
 */
package com.cyberia.hecaicloud.room;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public class DownloadRepository {
    /**
     * Not final because changeUser replaces it with the DAO of the rebuilt database.
     */
    private DownloadDao downloadDao;
    /**
     * Observed queries for finished and in-progress rows, fetched again from the new DAO in
     * changeUser.
     */
    private LiveData<List<DownloadEntity>> liveDataAllFinishdata;
    private LiveData<List<DownloadEntity>> liveDataAllLoadingdata;

    /**
     * Opens or reuses the shared database, so a repository created before a user id is stored
     * works on the default-id file.
     */
    public DownloadRepository(Context application) {
        downloadDao = AppDatabase.getInstance(application).getDownloadDao();
        if (liveDataAllLoadingdata == null) liveDataAllLoadingdata = downloadDao.getAllLoadingData();
        if (liveDataAllFinishdata == null) liveDataAllFinishdata = downloadDao.getAllFinishData();
    }

    public void insert(DownloadEntity... entitys) {
        downloadDao.insert(entitys);
    }

    public void delete(DownloadEntity entity) {
        downloadDao.delete(entity);
    }

    public void update(DownloadEntity entity) {
        downloadDao.update(entity);
    }

    public void updateByName(String name, long progressSize, long speed, int status) {
        downloadDao.updateByName(name, progressSize, speed, status);
    }

    public void updateByName(String name, String filePath, long progressSize, long speed, int status) {
        downloadDao.updateByName(name, filePath, progressSize, speed, status);
    }
    public void updateByName(String name, String filePath, long speed, int status) {
        downloadDao.updateByName(name, filePath, speed, status);
    }

    public void updateStatusById(long fsid, int status) {
        downloadDao.updateStatusById(fsid, status);
    }

    public void updateStatusByName(String name, int status) {
        downloadDao.updateStatusByName(name, status);
    }

    public void setDownloadUrl(String downloadUrl, String filename) {
        downloadDao.setDownloadUrl(downloadUrl, filename);
    }

    public String getDownloadUrl(String filename) {
        return downloadDao.getDownloadUrl(filename);
    }

    public void updateDownloadidByFsid(long fsid, int downloadId) {
        downloadDao.updateDownloadidByFsid(fsid, downloadId);
    }

    /**
     * Moves every in-progress download to the given value, e.g. resetStatus(2) turns rows in
     * status 0, 1 and 3 into 2.
     */
    public void resetStatus(int status) {
        downloadDao.resetStatus(status);
    }


    public List<DownloadEntity> getAll() {
        return downloadDao.getAll();
    }

    /**
     * Each call builds a new LiveData query from the DAO rather than returning a held one.
     */
    public LiveData<List<DownloadEntity>> getAllLiveDataDownload() {
        return downloadDao.getAllLiveDataDownload();
    }

    public LiveData<List<DownloadEntity>> getAllLoadingData() {
        return downloadDao.getAllLoadingData();
    }

    public LiveData<List<DownloadEntity>> getAllFinishData() {
        return downloadDao.getAllFinishData();
    }

    public List<DownloadEntity> getFinishData() {
        return downloadDao.getFinishData();
    }

    public LiveData<List<DownloadEntity>> getAllLiveData() {
        return downloadDao.getAllLiveData();
    }

    public long getDownloadProgress(String filename) {
        return downloadDao.getDownloadProgress(filename);
    }

    public int getDownloadId(String filename) {
        return downloadDao.getDownloadId(filename);
    }

    /**
     * True only when the query yields 1, meaning a row with this filename exists.
     */
    public boolean isExists(String filename) {
        return 1 == downloadDao.isExists(filename);
    }

    /**
     * Order matters: the old instance is closed and the field cleared before getInstance,
     * otherwise getInstance would return the closed database instead of opening the file for the
     * new id.
     */
    public void changeUser(Context application) {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
        downloadDao = AppDatabase.getInstance(application).getDownloadDao();
        liveDataAllLoadingdata = downloadDao.getAllLoadingData();
        liveDataAllFinishdata = downloadDao.getAllFinishData();
    }

}
