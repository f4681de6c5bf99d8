/*
 * Download list built on BaseLoadFragment. It observes the download repository and rebuilds the
 * grouped list through MyAsyncTask: one header for unfinished items and one for status-4 items.
 * Full-list updates are throttled by DelayUtils2, and an empty repository shows the LoadSir empty
 * page. Before the base class deletes items, pause stops active downloads through FileDownloader.
 */
package com.cyberia.tianyicloud.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.loadsir.DownloadEmptyCallback;
import com.zg.lib_common.pinnedheader.PinnedHeaderItemDecoration;
import com.cyberia.tianyicloud.adapter.DownloadRecyclerAdapter;
import com.cyberia.tianyicloud.room.DownloadEntity;
import com.cyberia.tianyicloud.room.DownloadRepository;
import com.cyberia.tianyicloud.service.download.DownloadManagerService;
import com.cyberia.tianyicloud.viewModel.DownloadViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载Fragment
 */
public class DownloadFragment extends BaseLoadFragment<DownloadViewModel,DownloadEntity, DownloadRecyclerAdapter> {

    List<DownloadEntity> alldatas = new ArrayList<>();
    DownloadEntity loadingtitle, finishtitle;
    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Must be set before super.initView, which hands the activity to the adapter.
        mAdapter = new DownloadRecyclerAdapter();
       super.initView(inflater, container);
    }

    @Override
    protected void initData() {
        super.initData();
        binding.recyclerLinear.setAdapter(mAdapter);
        binding.recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());

        DownloadRepository repository = new DownloadRepository(getActivity());
        // The two header entries are created once and reused by every MyAsyncTask, which rewrites
        // their counts.
        loadingtitle = new DownloadEntity(123456789, "正在下载", 0, 0, 0, 0, 0, null,0,null,0);
        finishtitle = new DownloadEntity(123456789, "下载完成", 0, 0, 0, 0, 0, null,0,null,0);
        //监听所有数据
        repository.getAllLiveData().observe(this, downloadEntities -> {
            // Kept so the loading-count observer below can regroup the latest list.
            alldatas = downloadEntities;
            if (mLoadService != null) {
                // showSuccess runs first, so a non-empty list replaces an empty page shown
                // earlier.
                mLoadService.showSuccess();
                // An empty list shows the empty page; otherwise a rebuild runs only if 500 ms have
                // passed since the last accepted one, and skipped updates are not replayed.
                if (downloadEntities.size() == 0) {
                    mLoadService.showCallback(DownloadEmptyCallback.class);
                } else {
                    //限制刷新频率
                    if(DelayUtils2.isFastClick2())
                        //后台执行任务
                        new MyAsyncTask(getActivity(), downloadEntities, loadingtitle, finishtitle).execute();
                }
            }
        });

        //监听加载中任务数变化
        repository.getAllLoadingData().observe(this, downloadEntities -> {
            // When no item is loading and data exists, the list is regrouped without the
            // DelayUtils2 check, so the final state appears even if the last full-list update was
            // skipped.
            if (downloadEntities.size() == 0 && alldatas != null && alldatas.size() != 0) {
                new MyAsyncTask(getActivity(), alldatas, loadingtitle,finishtitle).execute();

            }
        });
    }


    @Override
    public void pause(ArrayList<DownloadEntity> items) {

        // A null or empty selection pauses nothing.
        if (items == null || items.size() == 0) return;
        for (DownloadEntity item : items) {
            // Only statuses WAITING, DOWNLOADING and READY are paused; other items are left as they are.
            if (item.getStatus() == DownloadManagerService.DOWNLOAD_STATE_WAITING || item.getStatus() == DownloadManagerService.DOWNLOAD_STATE_DOWNLOADING
                    || item.getStatus() == DownloadManagerService.DOWNLOAD_STATE_READY) {
                // Pauses by the entity's download id; the stored entity itself is not changed
                // here.
                FileDownloader.getImpl().pause(item.getDownloadId());
            }
        }

    }
}
