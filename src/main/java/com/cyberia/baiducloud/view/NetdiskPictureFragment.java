/*
 * Loads a picture listing through NetworkRequest.getPictureList and shows it in a four-column
 * grid. Each page that returns items is stored in a per-page cache, and the displayed list is
 * rebuilt from that cache on every such response. initData wires the RecyclerView and requests the
 * inherited page; onLoadMore asks for the next page, and refresh clears the cache and starts again
 * from page 1. The response handler chooses between the success and empty views and resets the
 * shared NetdiskClassifyAct.pictureSize value, which, when non-zero, triggers one reload from page
 * 1 if nothing is listed.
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

public class NetdiskPictureFragment extends NetdiskBaseFragment {


    String title = "图片";

    /**
     * Keys are "page" plus the page number, e.g. "page3"; each value is the item list that page
     * returned, so the full list can be rebuilt in page order.
     */
    private HashMap<String, List<PictureListModel.InfoBean>> mCacheMap = new HashMap<>();
    GridLayoutManager layoutManager;

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The order argument is not stored; requests use the inherited order field.
     */
    public static NetdiskPictureFragment newInstance(String order) {
        NetdiskPictureFragment fragment = new NetdiskPictureFragment();
        return fragment;
    }

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.initView(inflater, container);
        mActivity.mBinding.toolbar.tvTitle.setText(title);

    }
    /**
     * The list last handed to the adapter; the empty check in onNext and onError reads it.
     */
    List<PictureListModel.InfoBean> fileList=new ArrayList<>();
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        super.initData();
        // Four columns, matching the span count given to SpaceItemDecoration below.
        layoutManager = new GridLayoutManager(getActivity(), 4);
        mBinding.rvFile.setLayoutManager(layoutManager);
        mBinding.rvFile.addItemDecoration(
                new SpaceItemDecoration(4, 0, getResources().getDimensionPixelSize(R.dimen.x20)));
        mBinding.rvFile.setHasFixedSize(true);
        mBinding.rvFile.setAdapter(adapter);

        // Asks for the inherited page number with a page size of 10000 and desc "1".
        getPictureList(page, 10000, order, "1");
    }

    private void getPictureList(Integer pageNum, Integer pageSize, String order, String desc) {
        NetworkRequest.getPictureList(pageNum, pageSize, order, desc, new Observer<PictureListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PictureListModel response) {
                if (response.getInfo() != null) {
                    if (response.getInfo().size() != 0) {
                        // page only moves once a page actually returns items, so a null or empty
                        // page leaves it unchanged and the next load-more asks for the same number
                        // again.
                        page = pageNum;
                        mCacheMap.put("page" + page, response.getInfo());
                        // rebuild the list from every cached page
                        fileList=new ArrayList<>();
                        // Gaps are skipped: with pages 1 and 3 cached and page = 3, the list is
                        // page 1's items followed by page 3's.
                        for (int i = 1; i <= page; i++) {
                            if (mCacheMap.get("page" + i) != null) {

                                fileList.addAll(mCacheMap.get("page" + i));
                            }
                        }
                        // The adapter always receives the whole rebuilt list, not only the newly
                        // loaded page.
                        adapter.update((List) fileList);

                    } else {
                        Log.e("nimei", "response.getInfo().size()=0");
                    }
                } else {
                    Log.e("nimei", "response.getInfo()=null");
                }
                // When nothing is listed but NetdiskClassifyAct.pictureSize is non-zero, this
                // reloads once from page 1 instead of showing the empty view. The return skips the
                // dialog dismiss, so the dialog stays up for that reload.
                if (mLoadService != null) {
                    if (fileList == null || fileList.size() == 0) {
                        if (NetdiskClassifyAct.pictureSize != 0) {
                            NetdiskClassifyAct.pictureSize = 0;
                            refresh();
                            return;
                        }
                        mLoadService.showCallback(EmptyCallback.class);

                    } else {
                        // A non-empty result also clears pictureSize, so a later empty result
                        // shows the empty view instead of reloading.
                        NetdiskClassifyAct.pictureSize=0;
                        mLoadService.showSuccess();
                    }
                }

                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // The empty view replaces the content only when nothing is loaded yet; a failed
                // load-more keeps earlier items on screen.
                Log.e("nimei", "getPictureList error", e);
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
        // Requests page + 1; page itself only becomes that value in onNext when the page has
        // items.
        getPictureList(page + 1, 10000, order, "1");
    }

    @Override
    public void refresh() {

        // Resetting fileList and the cache means that if page 1 comes back empty, the empty check
        // in onNext sees zero items and shows the empty view or does the one pictureSize reload,
        // instead of keeping the old list.
        if (fileList != null)
            fileList=new ArrayList<>();
        if (mCacheMap != null)
            mCacheMap.clear();
        getPictureList(1, 10000, order, "1");
    }


    @Override
    public void select(){
        super.select();
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);

    }

}
