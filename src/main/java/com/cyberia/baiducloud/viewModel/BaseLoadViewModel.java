/*
 * Base for a transfer-record ViewModel over ENTITY. Its writes do nothing, isExists returns false
 * and every query returns null, so a subclass must override any method its callers use.
 */
package com.cyberia.baiducloud.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class BaseLoadViewModel<ENTITY> extends AndroidViewModel {
    public BaseLoadViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Varargs, so it takes zero, one or many entities; the base ignores all of them.
     */
    public void insert(ENTITY... entitys) {
    }

    public void delete(ENTITY entity) {
    }

    public void update(ENTITY entity) {
    }

    /**
     * The subclasses pass a file name through the name parameter.
     */
    public void updateByName(String name, long progressSize, long speed, int status) {
    }

    public void resetStatus(int status) {
    }

    public boolean isExists(String name) {
        return false;
    }

    /**
     * Returns null, not an empty list, when a subclass does not override it.
     */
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
