/*
 * Upload-side view model that forwards each operation to an UploadRepository built from the
 * application. Its shape matches the download model, except that it overrides getAllLiveData
 * itself and has no status update by row id. Lists arrive either directly or as LiveData that an
 * observer can follow.
 */
package com.cyberia.tianyicloud.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyberia.tianyicloud.room.UploadEntity;
import com.cyberia.tianyicloud.room.UploadRepository;

import java.util.List;

public class UploadViewModel extends BaseLoadViewModel<UploadEntity> {
    private UploadRepository uploadRepository;

    public UploadViewModel(@NonNull Application application) {
        super(application);
        // The repository is created from the Application, so it holds no screen reference and
        // lives as long as this view model.
        uploadRepository = new UploadRepository(application);
    }

    @Override
    public void insert(UploadEntity... entities) {
        uploadRepository.insert(entities);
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
    public void updateByName(String fileMD5, long totalFileSize, long currentFileSize, int state) {
        // The row is chosen by fileMD5, and its total size, current size and state are replaced
        // with the given values.
        uploadRepository.updateByName(fileMD5, totalFileSize, currentFileSize, state);
    }

    @Override
    public void resetStatus(int resetState) {
        // resetState is passed straight to the repository, which decides which rows it applies to.
        uploadRepository.resetStatus(resetState);
    }

    @Override
    public boolean isExists(String fileMD5) {
        return uploadRepository.isExists(fileMD5);
    }

    @Override
    public List<UploadEntity> getAll() {
        // Returns a plain List rather than LiveData, so callers get no later changes; where the
        // repository runs this query is up to the repository.
        return uploadRepository.getAll();
    }

    @Override
    public LiveData<List<UploadEntity>> getAllLiveData() {
        // Unlike the download model, the full list is served through the inherited method name.
        return uploadRepository.getAllLiveData();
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
     * Delegates a user switch to the repository with the caller's context.
     */
    public void changeUser(Context context) {
        uploadRepository.changeUser(context);
    }

}
