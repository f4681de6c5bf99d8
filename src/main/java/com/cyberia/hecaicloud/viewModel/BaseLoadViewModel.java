/*
 * Shared base for the transfer-list view models, typed by the row entity so a screen can hold
 * either list through one type. Each data method here does nothing and returns false or null;
 * DownloadViewModel and UploadViewModel override most of them to forward to a repository built in
 * their constructors.
 */
package com.cyberia.hecaicloud.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class BaseLoadViewModel<ENTITY> extends AndroidViewModel
{
    public BaseLoadViewModel(@NonNull Application application)
    {
        super(application);
    }

    public void insert(ENTITY... entities)
    {}

    public void delete(ENTITY entity)
    {}

    public void update(ENTITY entity)
    {}

    public void updateByName(String filename, long refreshSize, long totalSize, int uploadStatus)
    {}

    public void resetStatus(int newStatus)
    {}

    public boolean isExists(String filename)
    {
        return false;
    }

    public List<ENTITY> getAll()
    {
        return null;
    }

    /**
     * Neither subclass overrides this, so it returns null for both of them.
     */
    public LiveData<List<ENTITY>> getAllLiveData()
    {
        return null;
    }

    public LiveData<List<ENTITY>> getAllLoadingData()
    {
        return null;
    }

    public LiveData<List<ENTITY>> getAllFinishData()
    {
        return null;
    }


    @Override
    public void onCleared()
    {
        super.onCleared();
    }
}
