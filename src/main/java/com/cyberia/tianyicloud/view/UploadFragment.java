/*
 * Shows upload records from UploadRepository as a list with pinned group headers for uploads in
 * progress and finished uploads. Two LiveData queries feed it. The full table drives the empty
 * view and rebuilds through MyAsyncTask, and the in-progress rows trigger a rebuild once none
 * remain. pause posts one UploadMessageEvent per selected entry in status 0, 1 or 3.
 */
package com.cyberia.tianyicloud.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zg.lib_common.loadsir.UploadEmptyCallback;
import com.zg.lib_common.pinnedheader.PinnedHeaderItemDecoration;
import com.cyberia.tianyicloud.adapter.UploadRecyclerAdapter;
import com.cyberia.tianyicloud.room.UploadEntity;
import com.cyberia.tianyicloud.room.UploadRepository;
import com.cyberia.tianyicloud.utils.UploadMessageEvent;
import com.cyberia.tianyicloud.viewModel.UploadViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadFragment extends BaseLoadFragment<UploadViewModel, UploadEntity, UploadRecyclerAdapter> {

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // mAdapter is set before super.initView, so it is already assigned during the base class's
        // setup.
        mAdapter = new UploadRecyclerAdapter();
        super.initView(inflater, container);
    }

    @Override
    protected void initData() {
        super.initData();
        binding.recyclerLinear.setAdapter(mAdapter);
        binding.recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());
        // The two header entries built below are passed with the rows to every MyAsyncTask, so
        // each rebuild reuses the same header objects.
        UploadRepository repository = new UploadRepository(getActivity());
        //分组标题项
        loadingtitle = new UploadEntity("正在上传", 0L, 0L, 0L, 0, 123456789, null, null, null);
        finishtitle = new UploadEntity("上传完成", 0L, 0L, 0L, 0, 123456789, null, null, null);
        repository.getAllLiveData().observe(this, items -> {
            alldatas = items;
            // Nothing happens while mLoadService is null. An empty table shows the empty callback,
            // and a non-empty one is rebuilt only when DelayUtils2.isFastClick2() returns true, so
            // some emissions are dropped.
            if (mLoadService != null) {
                mLoadService.showSuccess();
                if (items.size() == 0) {
                    mLoadService.showCallback(UploadEmptyCallback.class);
                } else {
                    if (DelayUtils2.isFastClick2())
                        new MyAsyncTask(getActivity(), items, loadingtitle, finishtitle).execute();
                }
            }
        });
        repository.getAllLoadingData().observe(this, items -> {
            // Once no upload is in progress, the list is rebuilt from the table read again (the
            // two queries' results arrive in either order). This covers an update the check above
            // may have skipped.
            if (items.size() == 0 && alldatas != null && alldatas.size() != 0) {
                new MyAsyncTask(getActivity(), repository.getAll(), loadingtitle, finishtitle).execute();
            }
        });
    }

    UploadEntity loadingtitle;
    UploadEntity finishtitle;
    /**
     * Starts empty and is replaced by each full-table emission; the in-progress observer reads it.
     */
    List<UploadEntity> alldatas = new ArrayList<>();

    @Override
    public void pause(ArrayList<UploadEntity> selectedData) {
        // A null or empty selection does nothing; otherwise, for a selection in statuses 1, 2 and
        // 3, two events are posted, for the entries in status 1 and 3.
        if (selectedData == null || selectedData.size() == 0) {
            return;
        }
        for (UploadEntity uploadEntity : selectedData) {
            if (uploadEntity.getStatus() == 0 ||
                    uploadEntity.getStatus() == 1 ||
                    uploadEntity.getStatus() == 3) {
                EventBus.getDefault().post(new UploadMessageEvent(uploadEntity.getFilename()));
            }
        }
    }
}
