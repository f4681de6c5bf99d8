/*
 * Shows netdisk videos in the same four-column grid, layout, binding and adapter as the picture
 * screen, with results parsed as PictureListModel. initData requests page 1 through
 * NetworkRequest.getVideoList. Each onLoadMore raises the shared page counter and asks for the
 * next 60, and every response is appended to pictureList before the whole list is handed to the
 * adapter. On failure the spinner hides and a toast appears, and the counter steps back if the
 * failed page was the newest.
 */
package com.cyberia.tianyicloud.view;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zg.lib_common.SpaceItemDecoration;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.adapter.NetdiskGalleryAdapter;
import com.cyberia.tianyicloud.base.BaseActivity;
import com.cyberia.tianyicloud.bean.PictureListModel;
import com.cyberia.tianyicloud.databinding.ActNetdiskPictureBinding;
import com.cyberia.tianyicloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NetdiskVideoAct extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    ActNetdiskPictureBinding binding;
    GridLayoutManager layoutManager;
    NetdiskGalleryAdapter adapter;
    /**
     * Last page requested. It is raised in onLoadMore and lowered again by onError when the newest
     * page fails.
     */
    int page = 1;
    final int num = 60;
    String order = "time";
    /**
     * Grows with each page and is not cleared, so adapter.update always receives all videos loaded
     * so far.
     */
    List<PictureListModel.InfoBean> pictureList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_netdisk_picture;
    }

    @Override
    protected void initView() {

        binding = DataBindingUtil.setContentView(this, getLayoutId());

        binding.toolbar.tvTitle.setText("视频");
        binding.toolbar.ivBack.setOnClickListener(this::onViewClicked);

        binding.avLoading.show();
        binding.avLoading.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        adapter = new NetdiskGalleryAdapter(this);

        layoutManager = new GridLayoutManager(this, 4);
        binding.rvFile.setLayoutManager(layoutManager);
        binding.rvFile.addItemDecoration(new SpaceItemDecoration(4, 0, getResources().getDimensionPixelSize(R.dimen.x20)));
        binding.rvFile.setHasFixedSize(true);
        binding.rvFile.setAdapter(adapter);

        getVideoList(page, num, order, "1");
        binding.refLayout.setOnRefreshListener(this);
        binding.refLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }


    /**
     * 获取视频列表
     */
    private void getVideoList(Integer page, Integer pageSize, String sortOder, String type) {

        NetworkRequest.getVideoList(page, pageSize, sortOder, type, new Observer<PictureListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PictureListModel pictureListModel) {
                binding.avLoading.hide();
                binding.avLoading.setVisibility(View.GONE);
                // Recreates the list if it is null, so addAll below is never called on a missing
                // list.
                if (pictureList == null) {
                    pictureList = new ArrayList<>();
                }
                if (pictureListModel.getInfo() != null) {
                    pictureList.addAll(pictureListModel.getInfo());
                }
                // Called even when info is null, so the adapter is refreshed with the unchanged
                // list.
                adapter.update(pictureList);
            }

            @Override
            public void onError(Throwable e) {
                binding.avLoading.hide();
                binding.avLoading.setVisibility(View.GONE);
                // The page parameter shadows the field. For example, page 2 failing while the
                // field is 2 sets the field to 1, so the next load-more requests page 2 again; a
                // failure of page 1 leaves the field at 1.
                if (page > 1 && page == NetdiskVideoAct.this.page) {
                    NetdiskVideoAct.this.page--;
                }
                Toast.makeText(NetdiskVideoAct.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The footer indicator is closed immediately rather than after the response.
        binding.refLayout.finishLoadMore();
        page++;
        getVideoList(page, num, order, "1");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only closes the refresh indicator; nothing is reloaded and the list keeps its items.
        binding.refLayout.finishRefresh();
    }
}
