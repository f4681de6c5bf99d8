/*
 * Lists audio entries fetched through NetworkRequest.getAudioList. initView shows a loading
 * spinner, and initData attaches the adapter and asks for the first batch. Each response is
 * appended to audioList, and the whole accumulated list is passed to the adapter. Load-more asks
 * for the next batch, starting after the entries already held; pull-to-refresh only closes its
 * indicator.
 */
package com.cyberia.tianyicloud.view;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.adapter.NetdiskAudioAdapter;
import com.cyberia.tianyicloud.base.BaseActivity;
import com.cyberia.tianyicloud.bean.AudioModel;
import com.cyberia.tianyicloud.databinding.ActNetdiskPictureBinding;
import com.cyberia.tianyicloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 网盘音频列表
 */
public class NetdiskAudioAct extends BaseActivity implements  OnRefreshListener, OnRefreshLoadMoreListener {
    int page = 1;
    final  int num = 10000;
    String order = "time";
    List<AudioModel.ListBean> audioList = new ArrayList<>();
    ActNetdiskPictureBinding binding;
    NetdiskAudioAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.act_netdisk_picture;
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.toolbar.tvTitle.setText("音频");
        binding.toolbar.ivBack.setOnClickListener(this::onViewClicked);
        // The spinner is hidden in onNext and onError.
        binding.avLoading.show();
        binding.avLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The adapter must exist before getAudioList, because its callback calls adapter.update.
        adapter = new NetdiskAudioAdapter(this);
        binding.rvFile.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFile.setAdapter(adapter);
        // The audio query takes a category (2, audio) and a start offset; page, num and order
        // are not passed.
        getAudioList(2, 0);
        binding.refLayout.setOnRefreshListener(this);
        binding.refLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


    /**
     * Both values go to NetworkRequest in order; callers pass 2 as pageIndex and the current entry
     * count as pageSize.
     */
    private void getAudioList(Integer pageIndex, Integer pageSize) {
        NetworkRequest.getAudioList(pageIndex, pageSize, new Observer<AudioModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AudioModel audioModel) {
                // The spinner is hidden on the first response even when it carries no list.
                binding.avLoading.hide();
                binding.avLoading.setVisibility(View.GONE);
                if (audioModel.getList() != null) {
                    // Batches are appended, never replaced, so update receives every entry loaded
                    // so far each time.
                    audioList.addAll(audioModel.getList());
                    adapter.update(audioList);
                }

            }

            @Override
            public void onError(Throwable e) {
                binding.avLoading.hide();
                binding.avLoading.setVisibility(View.GONE);
                // A failed batch leaves audioList unchanged, so the next load-more asks again from
                // the same offset.
                Toast.makeText(NetdiskAudioAct.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The load-more indicator closes immediately, before the request is sent, so it does not
        // track the network call.
        binding.refLayout.finishLoadMore();
        page++;
        // The offset is the number of entries already held; with 25 loaded the call is
        // getAudioList(2, 25), and new entries land after them.
        getAudioList(2, audioList.size());

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh only closes its indicator; nothing is requested and the list stays as it is.
        binding.refLayout.finishRefresh();
    }
}
