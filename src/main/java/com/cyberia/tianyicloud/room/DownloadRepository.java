/*
 * Passes download operations straight through to the DownloadDao of the shared AppDatabase.
 * Building it opens the database for the current user if no instance exists yet. changeUser clears
 * that shared instance and fetches a DAO from the database of the user id now stored. Each
 * LiveData getter asks the DAO again, so each call returns a new LiveData.
 */
package com.cyberia.tianyicloud.room;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public class DownloadRepository {

    private DownloadDao downloadDao;

    private LiveData<List<DownloadEntity>> liveDataAllLoadingdata;
    private LiveData<List<DownloadEntity>> liveDataAllFinishdata;

    /**
     * The first repository built opens the current user's database through
     * AppDatabase.getInstance.
     */
    public DownloadRepository(Context context) {
        downloadDao = AppDatabase.getInstance(context).getDownloadDao();
        if (liveDataAllLoadingdata == null) {
            liveDataAllLoadingdata = downloadDao.getAllLoadingData();
        }
        if (liveDataAllFinishdata == null) {
            liveDataAllFinishdata = downloadDao.getAllFinishData();
        }
    }

    /**
     * Follows the DAO's ignore rule, so an entity whose filename is already stored is dropped
     * silently.
     */
    public void insert(DownloadEntity... entitys) {
        downloadDao.insert(entitys);
    }

    public void delete(DownloadEntity entitys) {
        downloadDao.delete(entitys);
    }

    public void update(DownloadEntity entitys) {
        downloadDao.update(entitys);
    }

    /**
     * Overloads are picked by argument types: (name, long, long, int) sets progress, speed and
     * status; adding a String filePath before progress sets the path as well; (name, String, long,
     * int) sets path, speed and status but keeps the old progress.
     */
    public void updateByName(String filename, long progressSize, long speed, int status) {
        downloadDao.updateByName(filename, progressSize, speed, status);
    }

    public void updateByName(String filename, String filePath, long progressSize, long speed, int status) {
        downloadDao.updateByName(filename, filePath, progressSize, speed, status);
    }

    public void updateByName(String filename, String filePath, long speed, int status) {
        downloadDao.updateByName(filename, filePath, speed, status);
    }

    /**
     * Despite the name, this matches on fsid, and every row with that fsid gets the status.
     */
    public void updateStatusById(long fsid, int status) {
        downloadDao.updateStatusById(fsid, status);
    }

    public void updateDownloadidByFsid(long fsid, int downloadid) {
        downloadDao.updateDownloadidByFsid(fsid, downloadid);
    }

    public void updateStatusByName(String filename, int status) {
        downloadDao.updateStatusByName(filename, status);
    }

    public void setDownloadUrl(String filename, String downloadUrl) {
        downloadDao.setDownloadUrl(filename, downloadUrl);
    }

    public String getDownloadUrl(String filename) {
        return downloadDao.getDownloadUrl(filename);
    }

    public void resetStatus(int status) {
        downloadDao.resetStatus(status);
    }

    public List<DownloadEntity> getAll() {
        return downloadDao.getAll();
    }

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
     * The DAO returns 1 for a stored filename and 0 otherwise, so this is true only when a row
     * exists.
     */
    public boolean isExists(String filename) {

        return downloadDao.isExists(filename) == 1;

    }


    /**
     * Call this after the new user id is saved, because getInstance reads the id only when it
     * rebuilds. DAOs fetched earlier in other places still point at the previous user's database.
     */
    public void changeUser(Context context) {
        // Drop the cached database so the next user's database is opened
        AppDatabase.instance = null;
        downloadDao = AppDatabase.getInstance(context).getDownloadDao();

        // Observers of the LiveData fetched before this call keep watching the previous database.
        liveDataAllLoadingdata = downloadDao.getAllLoadingData();

        liveDataAllFinishdata = downloadDao.getAllFinishData();
    }
}
