package com.cyberia.hecaicloud.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Base for the upload and download view models. Every operation does nothing by default, so a
 * subclass must override each one it exposes.
 */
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

    /**
     * Without an override this always reports false, and the list getters below return null.
     */
    public boolean isExists(String filename)
    {
        boolean result = false;
        return result;
    }

    public List<ENTITY> getAll()
    {
        List<ENTITY> liveData = null;
        return liveData;
    }

    public LiveData<List<ENTITY>> getAllLiveData()
    {
        LiveData<List<ENTITY>> liveData = null;
        return liveData;
    }

    public LiveData<List<ENTITY>> getAllLoadingData()
    {
        LiveData<List<ENTITY>> liveData = null;
        return liveData;
    }

    public LiveData<List<ENTITY>> getAllFinishData()
    {
        LiveData<List<ENTITY>> liveData = null;
        return liveData;
    }


    @Override
    public void onCleared()
    {
        super.onCleared();
    }
}
