/*
 * Lists document entries fetched page by page through NetworkRequest.getDocList, ordered by
 * "time". Each response is appended to docList, and the adapter receives the whole accumulated
 * list. Load-more advances page and requests it; a failed page request moves page back, so the
 * next load-more asks for it again. Pull-to-refresh only closes its indicator.
 */
package com.cyberia.tianyicloud.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.adapter.NetdiskDocAdapter;
import com.cyberia.tianyicloud.base.BaseActivity;
import com.cyberia.tianyicloud.bean.DocListModel;
import com.cyberia.tianyicloud.databinding.ActNetdiskPictureBinding;
import com.cyberia.tianyicloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NetdiskDocAct extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    int page = 1;
    final  int num = 10000;
    String order = "time";
    List<DocListModel.InfoBean> docList = new ArrayList<>();
    ActNetdiskPictureBinding binding;
    NetdiskDocAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.act_netdisk_picture;
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.toolbar.tvTitle.setText("文档");
        binding.toolbar.ivBack.setOnClickListener(this::onViewClicked);
        // The spinner stays up until the first response or error.
        binding.avLoading.show();
        binding.avLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Created before getDocList so the response callback can update it.
        adapter = new NetdiskDocAdapter(this);
        binding.rvFile.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFile.setAdapter(adapter);
        // The first request asks for page 1 with up to 10000 entries ordered by "time", with "1"
        // passed through as orderType.
        getDocList(page, num, order, "1");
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

    private void getDocList(Integer pageIndex, Integer pageSize, String nameOrder, String orderType) {
        NetworkRequest.getDocList(pageIndex, pageSize, nameOrder, orderType, new Observer<DocListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DocListModel docListModel) {
                binding.avLoading.hide();
                binding.avLoading.setVisibility(View.GONE);
                if (docListModel.getInfo() != null) {
                    // Pages are appended, so docList grows with each successful load-more.
                    docList.addAll(docListModel.getInfo());
                    adapter.update(docList);
                }
            }

            @Override
            public void onError(Throwable e) {
                binding.avLoading.hide();
                binding.avLoading.setVisibility(View.GONE);
                // Example: onLoadMore moves page from 1 to 2, and page 2 fails, so page drops back
                // to 1 and the next load-more asks for 2 again; if page has already moved on to 3,
                // this failure leaves it alone, and a failed first page never changes it.
                if (pageIndex > 1 && pageIndex == page) {
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The indicator closes at once, not when the page arrives.
        binding.refLayout.finishLoadMore();
        // page is advanced before the request, so onError compares against this new value.
        page++;
        getDocList(page, num, order,"1");

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only closes the indicator; no data is reloaded.
        binding.refLayout.finishRefresh();
    }

}
