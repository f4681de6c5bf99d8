/*
 * Download list fragment that feeds repository download data into the base fragment's sectioned
 * list. Two LiveData observers trigger re-sorting. One fires on every change of all downloads,
 * limited to one sort per 500 ms. The other fires whenever the loading list becomes empty, so the
 * final state is shown even if its update was skipped. pause stops only waiting, downloading or
 * ready tasks through FileDownloader.
 */
package com.cyberia.baiducloud.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.FileDownloader;
import com.zg.lib_common.loadsir.DownloadEmptyCallback;
import com.zg.lib_common.pinnedheader.PinnedHeaderItemDecoration;
import com.cyberia.baiducloud.adapter.DownloadRecyclerAdapter;
import com.cyberia.baiducloud.room.DownloadEntity;
import com.cyberia.baiducloud.room.DownloadRepository;
import com.cyberia.baiducloud.service.download.DownloadManagerService;
import com.cyberia.baiducloud.viewModel.DownloadViewModel;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends BaseLoadFragment<DownloadViewModel, DownloadEntity, DownloadRecyclerAdapter> {
    List<DownloadEntity> alldatas = new ArrayList<>();
    DownloadEntity loadingtitle;
    DownloadEntity finishtitle;

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The adapter is created before super.initView, which calls setActivity on it.
        mAdapter =new DownloadRecyclerAdapter();
        super.initView(inflater, container);
    }

    @Override
    protected void initData() {
        super.initData();
        binding.recyclerLinear.setAdapter(mAdapter);
        binding.recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());
        DownloadRepository repository=new DownloadRepository(getActivity());
        // Placeholder entities used only as section title rows; MyAsyncTask sets their totals.
        loadingtitle=  new DownloadEntity(123456789,"正在下载",0L,0L,0L,0,0,null,0L,null);
        finishtitle=  new DownloadEntity(123456789,"下载完成",0L,0L,0L,0,0,null,0L,null);
        repository.getAllLiveData().observe(this,s->{
            alldatas=s;
            if(mLoadService!=null){
                mLoadService.showSuccess();
                if (s.size() == 0) {
                   mLoadService.showCallback(DownloadEmptyCallback.class);
                } else {
                    // An update within 500 ms of the last accepted one is not sorted, but alldatas
                    // still keeps it.
                    if(DelayUtils2.isFastClick2()){
                        new MyAsyncTask(getActivity(),s,loadingtitle,finishtitle).execute();
                    }
                }
            }
        });
        repository.getAllLoadingData().observe(this,s->{
            // Once no download is loading, the last full list is sorted without the time limit.
            if(s.size()==0){
                if(alldatas!=null&&alldatas.size()!=0){
                    new MyAsyncTask(getActivity(),alldatas,loadingtitle,finishtitle).execute();
                }
            }
        });

    }

    @Override
    public void pause(ArrayList<DownloadEntity> selectedFile) {
        // A null or empty selection is ignored.
        if(selectedFile!=null&&selectedFile.size()!=0){
            for(DownloadEntity data:selectedFile){
                // 只暂停状态为 WAITING、DOWNLOADING、READY 的任务
                if(data.getStatus()==DownloadManagerService.DOWNLOAD_STATE_WAITING||data.getStatus()==DownloadManagerService.DOWNLOAD_STATE_DOWNLOADING||data.getStatus()==DownloadManagerService.DOWNLOAD_STATE_READY){
                    FileDownloader.getImpl().pause(data.getDownloadId());
                }
            }
        }
    }
}
