/*
 * Shows upload records from UploadRepository in a list with pinned headers, rebuilding the rows
 * through MyAsyncTask with two header entries. Two LiveData observers drive this: one receives all
 * uploads and toggles the empty view, the other reacts when no uploads remain in progress. pause
 * posts one UploadMessageEvent per eligible entry on EventBus.
 */
package com.cyberia.baiducloud.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zg.lib_common.loadsir.UploadEmptyCallback;
import com.zg.lib_common.pinnedheader.PinnedHeaderItemDecoration;
import com.cyberia.baiducloud.adapter.UploadRecyclerAdapter;
import com.cyberia.baiducloud.room.UploadEntity;
import com.cyberia.baiducloud.room.UploadRepository;
import com.cyberia.baiducloud.utils.UploadMessageEvent;
import com.cyberia.baiducloud.viewModel.UploadViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadFragment extends BaseLoadFragment<UploadViewModel, UploadEntity, UploadRecyclerAdapter> {
    UploadEntity finishtitle;
    UploadEntity loadingtitle;
    /**
     * Latest full upload list, kept so the in-progress observer can rebuild the view.
     */
    List<UploadEntity> alldatas = new ArrayList<>();

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // mAdapter is assigned before super.initView runs, so it is already set during the base
        // view setup.
        mAdapter = new UploadRecyclerAdapter();
        super.initView(inflater, container);
    }

    @Override
    protected void initData() {
        super.initData();
        binding.recyclerLinear.setAdapter(mAdapter);
        binding.recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());
        UploadRepository mRepository = new UploadRepository(getActivity());
        // Header rows passed to MyAsyncTask on every rebuild; they are created here, not read from
        // the repository.
        loadingtitle = new UploadEntity(  "正在上传", 0L, 0L, 0L, 0, 123456789,   null, null, null);
        finishtitle = new UploadEntity(  "上传完成", 0L, 0L, 0L, 0, 123456789,   null, null, null);
        // showSuccess runs before the size check; a non-empty list is rebuilt only when
        // DelayUtils2.isFastClick2() returns true, so some emissions are not redrawn here.
        mRepository.getAllLiveData().observe(this, allUploads -> {
            alldatas = allUploads;
            if (mLoadService != null) {
                mLoadService.showSuccess();
                if (allUploads.size() == 0) {
                    mLoadService.showCallback(UploadEmptyCallback.class);
                } else {
                    if (DelayUtils2.isFastClick2()) {
                        new MyAsyncTask( getActivity(),allUploads, loadingtitle, finishtitle).execute();
                    }
                }

            }
        });
        // When the in-progress list becomes empty, the last full list is rebuilt without the
        // DelayUtils2 check.
        mRepository.getAllLoadingData().observe(this, uploadEntities -> {
            if (uploadEntities.size() == 0) {
                if (alldatas != null && alldatas.size() != 0) {
                    new MyAsyncTask( getActivity(), alldatas, loadingtitle, finishtitle).execute();
                }
            }
        });

    }

    @Override
    public void pause(ArrayList<UploadEntity> list) {

        // A null or empty selection posts nothing.
        if (list == null || list.size() == 0) return;
        for (UploadEntity item : list) {
            // only entries in status 0, 1 or 3 are posted
            if (item.getStatus() != 0
                    && item.getStatus() != 1
                    && item.getStatus() != 3) {
                continue;
            }
            // Each event carries only the entry's filename.
            EventBus.getDefault().post(new UploadMessageEvent(item.getFilename()));
        }
    }
}
