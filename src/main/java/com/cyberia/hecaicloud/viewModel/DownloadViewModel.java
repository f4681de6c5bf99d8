/*
 * Download-list view model in which each call goes straight to one DownloadRepository, built from
 * the application in the constructor and kept for the view model's life. It adds no state or
 * checks of its own, so threading and the handling of null or duplicate input are whatever the
 * repository does. Three calls go beyond the base type: a status update by row id, a separate live
 * list, and switching the repository to another user.
 */
package com.cyberia.hecaicloud.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cyberia.hecaicloud.room.DownloadEntity;
import com.cyberia.hecaicloud.room.DownloadRepository;

import java.util.List;

public class DownloadViewModel extends BaseLoadViewModel<DownloadEntity>
{
    private DownloadRepository downloadRepository;


    public DownloadViewModel(@NonNull Application application)
    {
        super(application);
        downloadRepository = new DownloadRepository(application);
    }

    @Override
    public void insert(DownloadEntity... entities)
    {
        downloadRepository.insert(entities);
    }

    @Override
    public void delete(DownloadEntity entity)
    {
        downloadRepository.delete(entity);
    }

    @Override
    public void update(DownloadEntity entity)
    {
        downloadRepository.update(entity);
    }

    @Override
    public void updateByName(String saveName, long refreshSize, long totalSize, int downloadStatus)
    {
        downloadRepository.updateByName(saveName, refreshSize, totalSize, downloadStatus);
    }

    /**
     * Targets one row by its id, unlike updateByName, which matches on the saved name.
     */
    public void updateStatusById(long id,int downloadStatus)
    {
        downloadRepository.updateStatusById(id,downloadStatus);
    }

    @Override
    public void resetStatus(int newStatus)
    {
        downloadRepository.resetStatus(newStatus);
    }

    @Override
    public boolean isExists(String filename)
    {
        return downloadRepository.isExists(filename);
    }

    @Override
    public List<DownloadEntity> getAll()
    {
        return downloadRepository.getAll();
    }

    /**
     * Used in place of the base getAllLiveData, which this class leaves returning null.
     */
    public LiveData<List<DownloadEntity>> getAllLiveDataDownload()
    {
        return downloadRepository.getAllLiveDataDownload();
    }

    @Override
    public LiveData<List<DownloadEntity>> getAllLoadingData()
    {
        return downloadRepository.getAllLoadingData();
    }

    @Override
    public LiveData<List<DownloadEntity>> getAllFinishData()
    {
        return downloadRepository.getAllFinishData();
    }

    @Override
    public void onCleared()
    {
        super.onCleared();
    }

    /**
     * Passes the context on so the repository can switch to another user; the view model itself
     * keeps no user state.
     */
    public void changeUser(Context context)
    {
        downloadRepository.changeUser(context);
    }
}
