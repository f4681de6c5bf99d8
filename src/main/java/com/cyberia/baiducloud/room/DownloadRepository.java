/*
 * A thin layer over DownloadDao: each method forwards straight to the DAO of the current
 * AppDatabase. changeUser must be called after the account switches, so that it rebuilds the DAO
 * and the cached LiveData against the new account's database file.
 */
package com.cyberia.baiducloud.room;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

public class DownloadRepository {

    /**
     * Bound to the database that existed when it was fetched. It only follows an account switch
     * after changeUser.
     */
    private DownloadDao downloadDao;

    private LiveData<List<DownloadEntity>> liveDataAllLoadingdata;

    private LiveData<List<DownloadEntity>> liveDataAllFinishdata;

    public DownloadRepository(Context context) {
        downloadDao = AppDatabase.getInstance(context).getDownloadDao();
        // Both fields start null, so these checks always pass in the constructor.
        if (liveDataAllLoadingdata == null)
            liveDataAllLoadingdata = downloadDao.getAllLoadingData();
        if (liveDataAllFinishdata == null)
            liveDataAllFinishdata = downloadDao.getAllFinishData();
    }


    public void insert(DownloadEntity... entitys) {
        // Duplicate file names are ignored rather than overwritten.
        downloadDao.insert(entitys);
    }

    public void delete(DownloadEntity downloadResources) {
        downloadDao.delete(downloadResources);
    }

    public void update(DownloadEntity downloadResources) {
        downloadDao.update(downloadResources);
    }

    public void updateByName(String name,  long progressSize,long speed, int status){
        downloadDao.updateByName(name, progressSize,speed, status);
    }

    public void updateByName(String name, String path, long progressSize,long speed, int status){
        downloadDao.updateByName(name, path, progressSize,speed, status);
    }

    public void updateByName(String name, String path,long speed, int status){
        downloadDao.updateByName(name, path,speed, status);
    }

    public void updateStatusById(long fsid,int status) {
        downloadDao.updateStatusById(fsid,status);
    }

    public void updateStatusByName(String name,int status) {
        downloadDao.updateStatusByName(name,status);
    }

    public void setDownloadUrl(String filename,String downloadUrl){
        downloadDao.setDownloadUrl(filename,downloadUrl);
    }

    public String getDownloadUrl(String filename){
        return downloadDao.getDownloadUrl(filename);
    }

    public void updateDownloadidByFsid(long fsid,int downloadId) {
        downloadDao.updateDownloadidByFsid(fsid,downloadId);
    }

    /**
     * Every row with status 0, 1 or 3 gets the given status.
     */
    public void resetStatus(int status) {
        downloadDao.resetStatus(status);
    }

    /**
     * This is synchronous. It can run on the main thread because the builder allows main-thread
     * queries.
     */
    public List<DownloadEntity> getAll() {
        return downloadDao.getAll();
    }

    /**
     * 所有数据，按时间倒序
     * @return
     */
    public LiveData<List<DownloadEntity>> getAllLiveDataDownload() {
        return downloadDao.getAllLiveDataDownload();
    }


    /**
     * 全部未完成的下载数据
     * @return
     */
    public LiveData<List<DownloadEntity>> getAllLoadingData(){
        return downloadDao.getAllLoadingData();
    }

    /**
     * 全部下载完成的数据
     * @return
     */
    public LiveData<List<DownloadEntity>> getAllFinishData(){
        return downloadDao.getAllFinishData();
    }


    /**
     * 下载完成的数据，不监听
     * @return
     */
    public List<DownloadEntity> getFinishData(){
        return downloadDao.getFinishData();
    }

    /**
     * 监听所有数据
     * @return
     */
    public LiveData<List<DownloadEntity>> getAllLiveData(){
        return downloadDao.getAllLiveData();
    }


    /**
     * 进度
     * @param filename
     * @return
     */
    public long getDownloadProgress(String filename) {
        return downloadDao.getDownloadProgress(filename);
    }

    /**
     * 下载ID
     * @param filename
     * @return
     */
    public int getDownloadId(String filename) {
        // Returns 0 when no row has this name.
        return downloadDao.getDownloadId(filename);
    }

    /**
     * 是否存在
     * @param filename
     * @return
     */
    public boolean isExists(String filename){
        // A missing row yields 0 from the DAO, so the result is false.
        return downloadDao.isExists(filename)==1;
    }

    /**
     * 切换账号后调用
     * 切换到该账号的数据库
     */
    public void changeUser(Context context){
        // Clearing the static field makes getInstance open a database named after the baiduUserId
        // stored now. LiveData fetched before this call still watches the previous database, so
        // callers must fetch it again.
        AppDatabase.instance = null;
        downloadDao = AppDatabase.getInstance(context).getDownloadDao();
        liveDataAllLoadingdata = downloadDao.getAllLoadingData();
        liveDataAllFinishdata = downloadDao.getAllFinishData();
    }
}
