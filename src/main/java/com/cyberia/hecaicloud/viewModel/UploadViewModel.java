/*
 * Upload-list view model that forwards each call unchanged to one UploadRepository, built from the
 * application in the constructor and kept for the view model's life. It holds no state of its own,
 * so validation, threading and the results for missing or duplicate names come from the
 * repository. Unlike the download side it has no update by id and no extra live list, and
 * getAllLiveData keeps the base result of null.
 */
package com.cyberia.hecaicloud.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyberia.hecaicloud.room.UploadEntity;
import com.cyberia.hecaicloud.room.UploadRepository;

import java.util.List;

public class UploadViewModel extends BaseLoadViewModel<UploadEntity>
{
    private UploadRepository uploadRepository;


    public UploadViewModel(@NonNull Application application)
    {
        super(application);
        uploadRepository = new UploadRepository(application);
    }

    @Override
    public void insert(UploadEntity... entities)
    {
        uploadRepository.insert(entities);
    }

    @Override
    public void delete(UploadEntity entity)
    {
        uploadRepository.delete(entity);
    }

    @Override
    public void update(UploadEntity entity)
    {
        uploadRepository.update(entity);
    }

    @Override
    public void updateByName(String saveName, long refreshSize, long totalSize, int uploadStatus)
    {
        uploadRepository.updateByName(saveName,refreshSize,totalSize,uploadStatus);
    }

    @Override
    public boolean isExists(String filename)
    {
        return uploadRepository.isExists(filename);
    }

    @Override
    public List<UploadEntity> getAll()
    {
        return uploadRepository.getAll();
    }

    @Override
    public LiveData<List<UploadEntity>> getAllLoadingData()
    {
        return uploadRepository.getAllLoadingData();
    }

    @Override
    public LiveData<List<UploadEntity>> getAllFinishData()
    {
        return uploadRepository.getAllFinishData();
    }

    @Override
    public void resetStatus(int newStatus)
    {
        uploadRepository.resetStatus(newStatus);
    }

    @Override
    public void onCleared()
    {
        super.onCleared();
    }

    /**
     * Only the repository is told of a user switch; this class has nothing of its own to reset.
     */
    public void changeUser(Context context)
    {
        uploadRepository.changeUser(context);
    }
}
