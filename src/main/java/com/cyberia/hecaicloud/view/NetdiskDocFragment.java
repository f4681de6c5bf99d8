/*
 * Fetches the user's document files page by page and shows them in the base fragment's adapter.
 * Responses are kept in mCacheMap under keys "page1", "page2" and so on, and the displayed list is
 * concatenated from page 1 up to the current page. The static HecaiClassifyAct.docSize, shared
 * with that class, allows one automatic refresh when the first answer is empty. When selection
 * starts, copy and move are hidden in the bottom menu.
 */
package com.cyberia.hecaicloud.view;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zg.lib_common.loadsir.EmptyCallback;
import com.cyberia.hecaicloud.R;
import com.cyberia.hecaicloud.bean.DocListModel;
import com.cyberia.hecaicloud.http.NetworkRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetdiskDocFragment extends NetdiskBaseFragment {

    String title = "文档";
    private HashMap<String, List<DocListModel.InfoBean>> mCacheMap = new HashMap<>();
    List<DocListModel.InfoBean> fileList = new ArrayList<>();

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * args is unused; this does the same as calling the constructor.
     */
    public static NetdiskDocFragment newInstance(String args) {
        return new NetdiskDocFragment();
    }

    @Override
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.initView(inflater, container);
        mActivity.getMBinding().toolbar.tvTitle.setText(title);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        super.initData();
        // Requests up to 10000 entries per page, sorted by the base class's order, with desc "1".
        getDocList(page, 10000, order, "1");
    }


    private void getDocList(Integer pageNo, Integer limit, String order, String desc) {
        NetworkRequest.getDocList(pageNo, limit, order, desc, new Observer<DocListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DocListModel response) {
                if (response.getInfo() != null) {
                    if (response.getInfo().size() != 0) {
                        // Only a non-empty response moves page forward; after an empty load-more,
                        // page stays and a later load-more repeats that page number.
                        page = pageNo;
                        mCacheMap.put("page" + page, response.getInfo());
                        fileList = new ArrayList<>();
                        // Example: at page 3 with pages 1 and 3 cached, the list gets page 1's
                        // items, then page 3's; the absent page 2 is skipped.
                        for (int i = 1; i <= page; i++) {
                            if (mCacheMap.get("page" + i) != null) {
                                fileList.addAll(mCacheMap.get("page" + i));
                            }
                        }
                        adapter.update(fileList);
                    } else {
                        Log.e("nimei", "response.getInfo().size()=0");
                    }
                } else {
                    Log.e("nimei", "response.getInfo()=null");
                }
                if (mLoadService != null) {
                    // With no items and a non-zero docSize (say 5), docSize is set to 0 and
                    // refresh runs; an empty retry then shows EmptyCallback. The return skips the
                    // dialog dismissal, so the dialog stays up during the retry.
                    if (fileList == null || fileList.size() == 0) {
                        if (HecaiClassifyAct.docSize == 0) {
                            mLoadService.showCallback(EmptyCallback.class);
                        } else {
                            HecaiClassifyAct.docSize = 0;
                            refresh();
                            return;
                        }
                    } else {
                        HecaiClassifyAct.docSize = 0;
                        mLoadService.showSuccess();
                    }
                }
                if (progressDialog != null) progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // An error shows the empty state only if the list is still empty, so pages loaded
                // earlier stay visible.
                if (mLoadService != null && (fileList == null || fileList.size() == 0)) {
                    mLoadService.showCallback(EmptyCallback.class);
                }
                if (progressDialog != null) progressDialog.dismiss();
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
        // Dropping the list and cache first means only the fresh page 1 is shown once it arrives.
        if (fileList != null)
            fileList = new ArrayList<>();
        if (mCacheMap != null)
            mCacheMap.clear();
        getDocList(1, 10000, order, "1");
    }

    @Override
    public void select() {
        super.select();
        mActivity.getMBinding().navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.getMBinding().navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);
    }
}
