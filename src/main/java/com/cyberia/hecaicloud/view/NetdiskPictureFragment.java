/*
 * Shows the cloud drive's pictures in a four-column grid and loads them page by page through
 * NetworkRequest.getPictureList. initData sets up the grid and requests the base class's current
 * page, onLoadMore asks for the page after it, and refresh empties the cache and starts again at
 * page 1. Each non-empty response is stored under its page number, then pages 1..n are joined in
 * order into fileList and passed to the adapter. If the result is empty, a non-zero
 * HecaiClassifyAct.pictureSize triggers one refresh after it is reset to 0; otherwise the empty
 * view is shown.
 */
package com.cyberia.hecaicloud.view;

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
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.bean.PictureListModel;
import com.cyberia.hecaicloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetdiskPictureFragment extends NetdiskBaseFragment {
    String title = "图片";
    @Override
    public String getTitle() {
        return title;
    }
    /**
     * The type argument is not used, so every call returns a new instance with default state.
     */
    public static NetdiskPictureFragment newInstance(String type) {
        return new NetdiskPictureFragment();
    }
    GridLayoutManager layoutManager;
    /**
     * Keys are "page" plus the page number, e.g. "page1", "page2", so load-more results can be
     * joined back together in page order.
     */
    private HashMap<String,List<PictureListModel.InfoBean>> mCacheMap = new HashMap<>();
    /**
     * Always replaced by a newly built list rather than changed in place.
     */
    List<PictureListModel.InfoBean> fileList = new ArrayList<>();
    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.initView(inflater, container);
        mActivity.getMBinding().toolbar.tvTitle.setText(title);
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        super.initData();
        layoutManager = new GridLayoutManager(getActivity(), 4);
        mBinding.rvFile.setLayoutManager(layoutManager);
        mBinding.rvFile.addItemDecoration(new SpaceItemDecoration(4,0,getResources().getDimensionPixelSize(R.dimen.x20)));
        mBinding.rvFile.setHasFixedSize(true);
        mBinding.rvFile.setAdapter(adapter);
        getPictureList(page,10000,order,"1");

    }
    private void getPictureList(Integer pageNum, Integer pageSize, String sortOrder, String type){
        NetworkRequest.getPictureList(pageNum, pageSize, sortOrder, type, new Observer<PictureListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PictureListModel pictureListModel) {
                if(pictureListModel.getInfo()!=null){
                    if(pictureListModel.getInfo().size()!=0){
                        // page moves forward only when a response has items. Example: pages 1 and
                        // 2 are loaded and load-more asks for 3; an empty answer leaves page at 2,
                        // so the next load-more asks for 3 again.
                        page = pageNum;
                        mCacheMap.put("page" + page, pictureListModel.getInfo());
                        fileList = new ArrayList<>();
                        // Rebuilds from page 1 up to the current page and skips missing keys.
                        // Example: with "page1" and "page3" cached and no "page2", the list is
                        // page 1's items followed by page 3's.
                        for(int page1 = 1; page1 <= page; page1++){
                            if(mCacheMap.get("page" + page1)!=null){
                                fileList.addAll(mCacheMap.get("page" + page1));
                            }
                        }
                        adapter.update(fileList);
                    }else{
                        Log.e("nimei", "response.getInfo().size()=0");
                    }
                }else {
                    Log.e("nimei", "response.getInfo()=null");
                }
                if(mLoadService!=null) {
                    // An empty response leaves the earlier fileList untouched, so items already
                    // loaded stay on screen and the empty view appears only when nothing was ever
                    // loaded.
                    if(fileList==null||fileList.size()==0){
                        // pictureSize works as a one-shot retry flag. It is cleared before
                        // refresh, so a second empty result shows the empty view instead of
                        // looping, and the return leaves the dialog for the retry's callback to
                        // dismiss.
                        if(HecaiClassifyAct.pictureSize==0){
                            mLoadService.showCallback(EmptyCallback.class);
                        }else {
                            HecaiClassifyAct.pictureSize = 0;
                            refresh();
                            return;
                        }
                    }else{
                        HecaiClassifyAct.pictureSize = 0;
                        mLoadService.showSuccess();
                    }
                }
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request replaces the screen with the empty view only when no items are
                // shown yet.
                if(mLoadService!=null && (fileList==null||fileList.size()==0)){
                    mLoadService.showCallback(EmptyCallback.class);
                }
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Asks for the page after the last one that returned items.
        getPictureList(page+1,10000,order,"1");
    }

    @Override
    public void refresh() {
        // Clears the list and the page cache before fetching page 1, so the rebuild loop only
        // joins newly fetched pages.
        if(fileList != null)fileList = new ArrayList<>();
        if(mCacheMap != null)mCacheMap.clear();
        getPictureList(1,10000,order,"1");
    }
    @Override
    public void select() {
        super.select();
        // While selecting pictures, copy and move are hidden from the bottom menu.
        mActivity.getMBinding().navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.getMBinding().navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);
    }
}
