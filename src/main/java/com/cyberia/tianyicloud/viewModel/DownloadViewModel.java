/*
 * Download-side view model that forwards each operation to a DownloadRepository built from the
 * application. It adds a status update by row id, a separately named full-list LiveData, and
 * changeUser. It keeps no state of its own beyond that repository.
 */
package com.cyberia.tianyicloud.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyberia.tianyicloud.room.DownloadEntity;
import com.cyberia.tianyicloud.room.DownloadRepository;

import java.util.List;

public class DownloadViewModel extends BaseLoadViewModel<DownloadEntity> {
    private DownloadRepository downloadRepository;

    public DownloadViewModel(@NonNull Application application) {
        super(application);
        // Built from the Application rather than an activity, so the repository holds no screen
        // reference while the view model survives configuration changes.
        downloadRepository = new DownloadRepository(application);
    }

    @Override
    public void insert(DownloadEntity... entities) {
        downloadRepository.insert(entities);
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
    public void updateByName(String fileMD5, long totalFileSize, long currentFileSize, int state) {
        // fileMD5 selects what the repository updates; the sizes and state are passed on
        // unchanged.
        downloadRepository.updateByName(fileMD5, totalFileSize, currentFileSize, state);
    }

    /**
     * Not declared in the base class, so callers must hold a DownloadViewModel to use it.
     */
    public void updateStatusById(long id, int state) {
        downloadRepository.updateStatusById(id, state);
    }

    @Override
    public void resetStatus(int resetState) {
        downloadRepository.resetStatus(resetState);
    }

    @Override
    public boolean isExists(String fileMD5) {
        return downloadRepository.isExists(fileMD5);
    }

    @Override
    public List<DownloadEntity> getAll() {
        return downloadRepository.getAll();
    }

    /**
     * The full download list is exposed under this name. getAllLiveData is not overridden in this
     * class, so through this type the full list comes only from this method.
     */
    public LiveData<List<DownloadEntity>> getAllLiveDataDownload() {
        return downloadRepository.getAllLiveDataDownload();
    }

    @Override
    public LiveData<List<DownloadEntity>> getAllLoadingData() {
        // The loading and finished lists come from separate repository queries, so an adapter can
        // observe each one on its own.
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

    public void changeUser(Context context) {
        // Delegates a user switch to the repository with the caller's context.
        downloadRepository.changeUser(context);
    }

}
