/*
 * Generic AndroidViewModel base that declares the insert, delete, update, status-reset and query
 * operations that the download and upload view models in this package override. Every body here
 * does nothing or returns false or null, so a caller gets real data only from a subclass that
 * overrides that method.
 */
package com.cyberia.tianyicloud.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class BaseLoadViewModel<ENTITY> extends AndroidViewModel {
    public BaseLoadViewModel(@NonNull Application application) {
        super(application);
    }

    public void insert(ENTITY... entities) {
    }

    public void delete(ENTITY entity) {
    }

    public void update(ENTITY entity) {
    }

    /**
     * Parameters carry a progress update keyed by file MD5; this base ignores them.
     */
    public void updateByName(String fileMD5, long totalFileSize, long currentFileSize, int state) {
    }

    public void resetStatus(int resetState) {
    }

    public boolean isExists(String fileMD5) {
        return false;
    }

    public List<ENTITY> getAll() {
        return null;
    }

    public LiveData<List<ENTITY>> getAllLiveData() {
        return null;
    }

    public LiveData<List<ENTITY>> getAllLoadingData() {
        return null;
    }

    public LiveData<List<ENTITY>> getAllFinishData() {
        return null;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

}
