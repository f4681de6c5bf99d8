/*
 * Lists uploads from the Room-backed UploadRepository in a pinned-header list, under two header
 * entries, one for uploads in progress and one for finished uploads. One observer watches all
 * uploads: it shows the empty view for none, or otherwise rebuilds the grouped list in a
 * MyAsyncTask. A second observer watches uploads in progress and rebuilds from the last full list
 * once none remain. pause posts an UploadMessageEvent for each item whose status is 0, 1 or 3.
 */
package com.cyberia.hecaicloud.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zg.lib_common.loadsir.UploadEmptyCallback;
import com.zg.lib_common.pinnedheader.PinnedHeaderItemDecoration;
import com.cyberia.hecaicloud.adapter.UploadRecyclerAdapter;
import com.cyberia.hecaicloud.room.UploadEntity;
import com.cyberia.hecaicloud.room.UploadRepository;
import com.cyberia.hecaicloud.utils.UploadMessageEvent;
import com.cyberia.hecaicloud.viewModel.UploadViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadFragment extends BaseLoadFragment<UploadViewModel, UploadEntity, UploadRecyclerAdapter> {
    UploadEntity finishtitle;
    UploadEntity loadingtitle;
    List<UploadEntity> alldatas = new ArrayList<>();

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The adapter is assigned before super.initView runs.
        mAdapter = new UploadRecyclerAdapter();
        super.initView( inflater, container);
    }

    @Override
    protected void initData() {
        super.initData();
        binding.recyclerLinear.setAdapter(mAdapter);
        binding.recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());
        UploadRepository uploadRepository = new UploadRepository(getActivity());
        // The two header rows are created once and the same objects are passed to every
        // MyAsyncTask.
        loadingtitle = new UploadEntity("正在上传",0,0,0,0,123456789,null,null,null);
        finishtitle = new UploadEntity("上传完成",0,0,0,0,123456789,null,null,null);
        uploadRepository.getAllLiveData().observe(this,item -> {
            // Keeps the latest full list so the in-progress observer can rebuild from it.
            alldatas = item;
            if(mLoadService!=null){
                // showSuccess runs first; an empty list then replaces it with the upload empty
                // view.
                mLoadService.showSuccess();
                if(item.size()==0){
                    mLoadService.showCallback(UploadEmptyCallback.class);
                }else {
                    // If DelayUtils2.isFastClick2 returns false, this emission is skipped and no
                    // rebuild happens.
                    if(DelayUtils2.isFastClick2())new MyAsyncTask(getActivity(),item,loadingtitle,finishtitle).execute();
                }
            }
        });
        uploadRepository.getAllLoadingData().observe(this,item3 -> {
            // Runs only when no upload is in progress and a full list has already arrived.
            if (item3.size()==0&&alldatas!=null&&alldatas.size()!=0)new MyAsyncTask(getActivity(),alldatas,loadingtitle,finishtitle).execute();
        });

    }
    @Override
    public void pause(ArrayList<UploadEntity> list) {
        // Null or empty input does nothing. Only items with status 0, 1 or 3 get an event, and the
        // event carries just the file name.
        if(list==null||list.size()==0)return;
        for(UploadEntity item:list){
            if(item.getStatus()==0||item.getStatus()==1||item.getStatus()==3){
                EventBus.getDefault().post(new UploadMessageEvent(item.getFilename()));
            }
        }
    }
}
