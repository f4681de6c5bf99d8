/*
 * Upload-side counterpart of DownloadViewModel, where each override forwards to one
 * UploadRepository built from the Application. It overrides neither getAllLiveData nor offers an
 * id-based status update. The base getAllLiveData therefore returns null here, and status changes
 * go only through update, updateByName or resetStatus.
 */
package com.cyberia.baiducloud.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyberia.baiducloud.room.UploadEntity;
import com.cyberia.baiducloud.room.UploadRepository;

import java.util.List;

public class UploadViewModel extends BaseLoadViewModel<UploadEntity> {

    private UploadRepository uploadRepository;

    public UploadViewModel(@NonNull Application application) {
        super(application);
        uploadRepository = new UploadRepository(application);
    }

    @Override
    public void insert(UploadEntity... entitys) {
        uploadRepository.insert(entitys);
    }

    @Override
    public void delete(UploadEntity entity) {
        uploadRepository.delete(entity);
    }

    @Override
    public void update(UploadEntity entity) {
        uploadRepository.update(entity);
    }

    @Override
    public void updateByName(String name, long progressSize, long speed, int status) {
        uploadRepository.updateByName(name, progressSize, speed, status);
    }

    @Override
    public void resetStatus(int status) {
        uploadRepository.resetStatus(status);
    }

    /**
     * The lookup is by the name string passed in, the same key updateByName uses.
     */
    @Override
    public boolean isExists(String filename) {
        return uploadRepository.isExists(filename);
    }

    @Override
    public List<UploadEntity> getAll() {
        return uploadRepository.getAll();
    }

    @Override
    public LiveData<List<UploadEntity>> getAllLoadingData() {
        return uploadRepository.getAllLoadingData();
    }

    @Override
    public LiveData<List<UploadEntity>> getAllFinishData() {
        return uploadRepository.getAllFinishData();
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * Not on BaseLoadViewModel, so callers need the concrete type. It hands the given Context to
     * the repository.
     */
    public void changeUser(Context context) {
        uploadRepository.changeUser(context);
    }
}
