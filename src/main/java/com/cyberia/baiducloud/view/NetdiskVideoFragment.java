/*
 * Loads a video listing through NetworkRequest.getVideoList into a four-column grid, reusing the
 * picture item model for each entry. Every page that returns items is cached under its page
 * number, and the displayed list is rebuilt from all cached pages on each such response. initData
 * sets up the RecyclerView and fetches the inherited page; onLoadMore fetches the next one, and
 * refresh clears everything and fetches page 1. The shared NetdiskClassifyAct.videoSize value
 * decides whether an empty result shows the empty view or triggers one reload from page 1.
 */
package com.cyberia.baiducloud.view;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zg.lib_common.SpaceItemDecoration;
import com.zg.lib_common.loadsir.EmptyCallback;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.bean.PictureListModel;
import com.cyberia.baiducloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetdiskVideoFragment extends NetdiskBaseFragment {


    String title = "视频";
    GridLayoutManager layoutManager;

    /**
     * Maps "page" plus number, e.g. "page2", to that page's items so the list can be rebuilt in
     * page order.
     */
    private HashMap<String, List<PictureListModel.InfoBean>> mCacheMap = new HashMap<>();

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The order argument is ignored; the inherited order field is used for requests.
     */
    public static NetdiskVideoFragment newInstance(String order) {
        NetdiskVideoFragment fragment = new NetdiskVideoFragment();
        return fragment;
    }

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.initView(inflater, container);
        mActivity.mBinding.toolbar.tvTitle.setText(title);

    }

    /**
     * Current contents of the grid; the empty check after each response and on error reads it.
     */
    List<PictureListModel.InfoBean> fileList=new ArrayList<>();
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        super.initData();
        layoutManager = new GridLayoutManager(getActivity(), 4);
        mBinding.rvFile.setLayoutManager(layoutManager);
        mBinding.rvFile.addItemDecoration(
                new SpaceItemDecoration(4, 0, getResources().getDimensionPixelSize(R.dimen.x20)));
        mBinding.rvFile.setHasFixedSize(true);

        mBinding.rvFile.setAdapter(adapter);
        // Page size 10000 and desc "1" are passed with the inherited page and order.
        getVideoList(page, 10000, order, "1");
    }

    private void getVideoList(Integer pageNum, Integer pageSize, String order, String desc) {
        NetworkRequest.getVideoList(pageNum, pageSize, order, desc, new Observer<PictureListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PictureListModel response) {
                if (response.getInfo() != null) {
                    if (response.getInfo().size() != 0) {
                        // Only a page with items moves page forward, so after an empty page the
                        // next load-more repeats the same number.
                        page = pageNum;
                        mCacheMap.put("page" + page, response.getInfo());
                        // rebuild the list from every cached page
                        fileList=new ArrayList<>();
                        // Missing pages are skipped: cached pages 1 and 2 with page = 2 give page
                        // 1's items, then page 2's.
                        for (int i = 1; i <= page; i++) {
                            if (mCacheMap.get("page" + i) != null) {

                                fileList.addAll(mCacheMap.get("page" + i));
                            }
                        }
                        adapter.update((List) fileList);
                    } else {
                        Log.e("nimei", "response.getInfo().size()=0");
                    }
                } else {
                    Log.e("nimei", "response.getInfo()=null");
                }
                // When the list is empty and videoSize is non-zero, videoSize is zeroed and
                // refresh reloads page 1 once; the return skips the dialog dismiss so the dialog
                // stays up during that reload.
                if (mLoadService != null) {
                    if (fileList == null || fileList.size() == 0) {
                        if (NetdiskClassifyAct.videoSize != 0) {
                            NetdiskClassifyAct.videoSize=0;
                            refresh();
                            return;
                        }
                        mLoadService.showCallback(EmptyCallback.class);

                    } else {
                        // Clearing videoSize on a non-empty result means a later empty result
                        // shows the empty view rather than reloading.
                        NetdiskClassifyAct.videoSize=0;
                        mLoadService.showSuccess();
                    }
                }

                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("nimei", "getVideoList error", e);
                // Items already loaded stay visible on error; the empty view appears only if
                // nothing was loaded.
                if (mLoadService != null && (fileList == null || fileList.size() == 0))
                    mLoadService.showCallback(EmptyCallback.class);
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }




    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Asks for page + 1; page only takes that value if the response has items.
        getVideoList(page + 1, 10000, order, "1");
    }

    @Override
    public void refresh() {
        // With the list and cache cleared, an empty page-1 response leads to the empty view or the
        // single videoSize reload rather than the old items.
        if (fileList != null)
            fileList=new ArrayList<>();
        if (mCacheMap != null)
            mCacheMap.clear();
        getVideoList(1, 10000, order, "1");
    }


    @Override
    public void select(){
        super.select();
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);

    }

}
