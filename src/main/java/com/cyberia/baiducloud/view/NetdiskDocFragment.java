/*
 * Lists document entries from the netdisk page by page and shows them through the inherited
 * adapter and load-state view. Each reply from NetworkRequest.getDocList is stored in mCacheMap
 * under "page" plus its page number. The shown list is rebuilt by joining cached pages 1 through
 * page, in order. refresh clears the cache and reloads page 1, and onLoadMore asks for page + 1.
 * An empty result while NetdiskClassifyAct.docSize is nonzero triggers one refresh before the
 * empty state is shown.
 */
package com.cyberia.baiducloud.view;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zg.lib_common.loadsir.EmptyCallback;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.bean.DocListModel;
import com.cyberia.baiducloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetdiskDocFragment extends NetdiskBaseFragment {
    String title = "文档";

    /**
     * Page replies keyed "page1", "page2" and so on; refresh clears it, so a reload never mixes
     * old pages in.
     */
    private HashMap<String, List<DocListModel.InfoBean>> mCacheMap = new HashMap<>();
    List<DocListModel.InfoBean> fileList = new ArrayList<>();

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The type argument is not read, and no arguments bundle is set.
     */
    public static NetdiskDocFragment newInstance(String type) {
        NetdiskDocFragment fragment = new NetdiskDocFragment();
        return fragment;
    }

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.initView(inflater, container);
        mActivity.mBinding.toolbar.tvTitle.setText(title);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        super.initData();
        // Asks for up to 10000 entries per page; the "1" is passed through as desc.
        getDocList(page, 10000, order, "1");
    }

    private void getDocList(Integer page, Integer num, String order, String desc) {

        NetworkRequest.getDocList(page, num, order, desc, new Observer<DocListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DocListModel response) {
                if (response.getInfo()!=null){
                    if (response.getInfo().size()==0){
                        Log.e("nimei","response.getInfo().size()=0");
                    }else {
                        // The page here is the requested page captured by the observer, copied
                        // into the field only when the reply has entries, so an empty or failed
                        // load-more leaves the field unchanged.
                        NetdiskDocFragment.this.page = page;
                        mCacheMap.put("page" + NetdiskDocFragment.this.page, response.getInfo());
                        fileList = new ArrayList<>();
                        // Example: with replies for pages 1 and 2 cached, page is 2 and fileList
                        // holds page 1's entries followed by page 2's; a page with no cache entry
                        // is skipped.
                        for (int i = 1; i <= NetdiskDocFragment.this.page; i++) {
                            if (mCacheMap.get("page" + i) != null) fileList.addAll(mCacheMap.get("page" + i));
                        }
                        adapter.update((List) fileList);
                    }
                }else {
                    Log.e("nimei","response.getInfo()=null");
                }

                if (mLoadService!=null){
                    if (fileList!=null&&fileList.size()!=0){
                        NetdiskClassifyAct.docSize=0;
                        mLoadService.showSuccess();
                    }else {
                        // docSize is zeroed before the refresh, so if the refresh also comes back
                        // empty the empty state is shown instead of another refresh; the return
                        // skips the dialog dismissal here, leaving it to the refresh's reply.
                        if (NetdiskClassifyAct.docSize!=0){
                            NetdiskClassifyAct.docSize=0;
                            refresh();
                            return;
                        }else {
                            mLoadService.showCallback(EmptyCallback.class);
                        }
                    }
                }
                if (progressDialog!=null)progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("nimei", "getDocList error", e);
                // On error the empty state is shown only if nothing is listed yet, so pages
                // already shown stay visible.
                if (mLoadService!=null&&(fileList==null||fileList.size()==0)){
                    mLoadService.showCallback(EmptyCallback.class);
                }
                if (progressDialog!=null)progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

        getDocList(page + 1, 10000, order, "1");
    }

    @Override
    public void refresh() {
        if (fileList != null) fileList = new ArrayList<>();
        if (mCacheMap != null) mCacheMap.clear();
        getDocList(1,10000, order, "1");
    }

    @Override
    public void select() {
        super.select();
        // Copy and move are hidden from the bottom menu while selecting in this list.
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);
    }

}
