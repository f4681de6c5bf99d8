/*
 * Download-side BaseLoadViewModel that forwards each call to one DownloadRepository, built from
 * the Application in the constructor. It does not override getAllLiveData, so that method still
 * returns null; getAllLiveDataDownload is the list source instead. updateStatusById and changeUser
 * are not on the base type, so callers need a DownloadViewModel reference to use them.
 */
package com.cyberia.baiducloud.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyberia.baiducloud.room.DownloadEntity;
import com.cyberia.baiducloud.room.DownloadRepository;

import java.util.List;

public class DownloadViewModel extends BaseLoadViewModel<DownloadEntity> {

    /**
     * Never reassigned. changeUser is passed through to this repository instead of building a new
     * one.
     */
    private DownloadRepository downloadRepository;

    public DownloadViewModel(@NonNull Application application) {
        super(application);
        downloadRepository = new DownloadRepository(application);
    }

    @Override
    public void insert(DownloadEntity... entitys) {
        downloadRepository.insert(entitys);
    }

    @Override
    public void delete(DownloadEntity entity) {
        downloadRepository.delete(entity);
    }

    @Override
    public void update(DownloadEntity entity) {
        downloadRepository.update(entity);
    }

    @Override
    public void updateByName(String name, long progressSize, long speed, int status) {
        // Progress size, speed and status are written together in one call for the record named by
        // name.
        downloadRepository.updateByName(name, progressSize, speed, status);
    }

    /**
     * Matches by fsId rather than by file name. Only downloads offer this.
     */
    public void updateStatusById(long fsid, int status) {
        downloadRepository.updateStatusById(fsid, status);
    }

    @Override
    public void resetStatus(int status) {
        downloadRepository.resetStatus(status);
    }

    @Override
    public boolean isExists(String filename) {
        return downloadRepository.isExists(filename);
    }

    @Override
    public List<DownloadEntity> getAll() {
        return downloadRepository.getAll();
    }

    /**
     * This is not an override of getAllLiveData, so code holding the base type gets null from that
     * method.
     */
    public LiveData<List<DownloadEntity>> getAllLiveDataDownload() {
        return downloadRepository.getAllLiveDataDownload();
    }

    @Override
    public LiveData<List<DownloadEntity>> getAllLoadingData() {
        return downloadRepository.getAllLoadingData();
    }

    @Override
    public LiveData<List<DownloadEntity>> getAllFinishData() {
        return downloadRepository.getAllFinishData();
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * Passes the caller's Context through to the repository, whereas the constructor used the
     * Application.
     */
    public void changeUser(Context context) {
        downloadRepository.changeUser(context);
    }
}
