/*
 * Lists the user's audio files from the network into the base fragment's adapter. Each response is
 * cached by page number in mCacheMap, and the full list is rebuilt from pages 1 through page, so
 * load-more appends and refresh starts over from page 1. The static HecaiClassifyAct.audioSize,
 * shared with the category screen, lets an empty first answer trigger one automatic refresh before
 * the empty state is shown. Copy and move are removed from the selection menu.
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

public class NetdiskAudioFragment extends NetdiskBaseFragment {

    String title = "音频";
    private HashMap<String, List<DocListModel.InfoBean>> mCacheMap = new HashMap<>();
    List<DocListModel.InfoBean> fileList = new ArrayList<>();

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The argument is ignored; every call returns a fresh fragment.
     */
    public static NetdiskAudioFragment newInstance(String args) {
        return new NetdiskAudioFragment();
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
        // Starts from the base class's page and order, with a limit of 10000 and desc "1".
        getAudioList(page, 10000, order, "1");
    }


    private void getAudioList(Integer pageNo, Integer limit, String order, String desc) {
        NetworkRequest.getAudioList(pageNo, limit, order, desc, new Observer<DocListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DocListModel response) {
                if (response.getInfo() != null) {
                    if (response.getInfo().size() != 0) {
                        // page advances only when a non-empty page arrives, so an empty load-more
                        // leaves it unchanged and the next one asks for the same number again.
                        page = pageNo;
                        mCacheMap.put("page" + page, response.getInfo());
                        fileList = new ArrayList<>();
                        // Rebuilds from the cache in page order: with page 1 holding A and B and
                        // page 2 holding C and D, the adapter gets A, B, C, D; missing keys are
                        // skipped.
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
                    // If nothing is loaded but audioSize is non-zero, it is reset to 0 and refresh
                    // runs once; a second empty answer then sees 0 and shows the empty state. The
                    // early return leaves the progress dialog open during that retry.
                    if (fileList == null || fileList.size() == 0) {
                        if (HecaiClassifyAct.audioSize == 0) {
                            mLoadService.showCallback(EmptyCallback.class);
                        } else {
                            HecaiClassifyAct.audioSize = 0;
                            refresh();
                            return;
                        }
                    } else {
                        HecaiClassifyAct.audioSize = 0;
                        mLoadService.showSuccess();
                    }
                }
                if (progressDialog != null) progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // The empty state replaces the list only when nothing has been loaded yet; a
                // failed load-more keeps the current items.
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
        getAudioList(page + 1, 10000, order, "1");

    }

    @Override
    public void refresh() {
        // Clearing the list and every cached page keeps stale pages out of the reload that starts
        // at page 1.
        if (fileList != null)
            fileList = new ArrayList<>();
        if (mCacheMap != null)
            mCacheMap.clear();
        getAudioList(1, 10000, order, "1");
    }

    @Override
    public void select() {
        super.select();
        mActivity.getMBinding().navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.getMBinding().navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);
    }
}
