/*
 * Loads the user's audio files through NetworkRequest.getAudioList and shows them in the adapter
 * inherited from NetdiskBaseFragment, along with its load service and progress dialog. Each
 * non-empty page is cached under the key "page" plus its number. The shown list is rebuilt from
 * pages 1 to the current page, so load-more appends while refresh clears the cache and starts
 * again at page 1. An empty result is handled together with NetdiskClassifyAct's static audioSize:
 * if that count is nonzero, one refresh is tried before the empty state is shown. Copy and move
 * are hidden from the selection menu.
 */
package com.cyberia.baiducloud.view;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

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

public class NetdiskAudioFragment extends NetdiskBaseFragment {
    /**
     * Shown in the hosting activity's toolbar by initView.
     */
    String title = "音频";
    /**
     * Maps keys such as "page1" to that page's items, so the full list can be rebuilt in page
     * order.
     */
    private HashMap<String, List<DocListModel.InfoBean>> mCacheMap = new HashMap<>();
    List<DocListModel.InfoBean> fileList=new ArrayList<>();


    public NetdiskAudioFragment() {

    }

    @Override
    public String getTitle() {
        return title;
    }

    public static NetdiskAudioFragment newInstance(String param1) {
        return new NetdiskAudioFragment();
    }

    @Override
    protected void initView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.initView(inflater, container);
        // Puts this fragment's title into the hosting activity's toolbar.
        mActivity.mBinding.toolbar.tvTitle.setText(title);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        super.initData();
        // A page size of 10000 means one request normally returns the whole list; order comes from
        // the base fragment.
        getAudioList(page, 10000, order, "1");
    }


    private void getAudioList(Integer pageNum, Integer pageSize, String order, String desc) {
        NetworkRequest.getAudioList(pageNum, pageSize, order, desc, new Observer<DocListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DocListModel response) {
                if (response.getInfo() != null) {
                    if (response.getInfo().size() != 0) {
                        // page moves forward only on a non-empty result, so an empty load-more
                        // leaves it unchanged and the next load-more asks for the same page again.
                        page=pageNum;
                        mCacheMap.put("page"+page,response.getInfo());
                        fileList=new ArrayList<>();
                        // Concatenates cached pages 1 to page in order and skips any page that is
                        // absent. For example, with page 2 the list is page 1's items followed by
                        // page 2's items.
                        for (int i=1;i<=page;i++){
                            if (mCacheMap.get("page"+i) != null) {
                                fileList.addAll(mCacheMap.get("page"+i));
                            }
                        }

                        // Raw cast so the bean list fits the adapter's update signature.
                        adapter.update((List) fileList);
                    } else {
                        Log.e("nimei", "response.getInfo().size()=0");
                    }
                } else {
                    Log.e("nimei", "response.getInfo()=null");
                }
                if (mLoadService != null) {
                    if (fileList == null || fileList.size() == 0) {
                        // The classify screen reported audio, so an empty result triggers one fresh
                        // fetch from page 1. audioSize is zeroed first, so a second empty result
                        // shows the empty state. Returning here leaves the dialog to that fetch.
                        if(NetdiskClassifyAct.audioSize!=0){
                            NetdiskClassifyAct.audioSize=0;
                            refresh();
                            return;
                        }
                        mLoadService.showCallback(EmptyCallback.class);
                    } else {
                        // A non-empty result clears audioSize, so a later empty result goes
                        // straight to the empty state without a retry.
                        NetdiskClassifyAct.audioSize=0;
                        mLoadService.showSuccess();

                    }
                }

                // Runs on every path through onNext except the early return for a retry, which
                // leaves the dialog to the fresh fetch.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }

            // Errors end the loading state and dismiss the progress dialog.
            @Override
            public void onError(Throwable e) {
                Log.e("nimei", "getAudioList error", e);
                if (mLoadService != null) {
                    if (fileList == null || fileList.size() == 0) {
                        mLoadService.showCallback(EmptyCallback.class);
                    } else {
                        mLoadService.showSuccess();
                    }
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Asks for the page after the last non-empty one.
        getAudioList(page + 1, 10000, order, "1");
    }

    @Override
    public void refresh() {
        // Both the list and the cache are emptied, so the rebuild in onNext starts again from page
        // 1 only.
        if(fileList!=null){
            fileList=new ArrayList<>();
        }
        if(mCacheMap!=null){
            mCacheMap.clear();
        }
        getAudioList(1, 10000, order, "1");
    }

    @Override
    public void select() {
        // Keeps the base selection behaviour, then hides the copy and move items from the
        // selection menu.
        super.select();
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_copy).setVisible(false);
        mActivity.mBinding.navigationSeletorView.getMenu().findItem(R.id.menu_move).setVisible(false);
    }



}
