/*
 * Base fragment for a transfer list hosted in TransmissionActivity. It combines a RecyclerView, a
 * LoadSir status layer, a fragment-scoped view model and an edit mode for selecting and deleting
 * items. onCreateView builds the layout, but data and listeners are wired only on the first
 * onResume. Edit mode is driven by adapter status codes. The delete item in the activity's bottom
 * menu pauses, then deletes, the selected items on a background thread behind a progress dialog.
 * MyAsyncTask splits a list into an unfinished section and a finished section, each under a title
 * row, on one shared single-thread executor, then posts the result to the adapter.
 */
package com.cyberia.baiducloud.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zg.lib_common.databinding.LayoutUpdownloadBinding;
import com.cyberia.baiducloud.R;
import com.cyberia.baiducloud.adapter.BaseAdapter;
import com.cyberia.baiducloud.adapter.IBean;
import com.cyberia.baiducloud.viewModel.BaseLoadViewModel;
import com.cyberia.baiducloud.viewModel.OnItemClickListener;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MODEL is found by reflection from the subclass's type arguments. Subclasses must assign mAdapter
 * before initView runs.
 */
public class BaseLoadFragment<MODEL extends BaseLoadViewModel, BEAN extends IBean, ADATER extends BaseAdapter> extends Fragment {

    /**
     * 多状态显示布局
     */
    public LoadService mLoadService;
    public Context mContext;
    LayoutUpdownloadBinding binding;
    MODEL mViewModel;
    ADATER mAdapter;
    /**
     * Set by casting the host activity, so a host other than TransmissionActivity throws
     * ClassCastException in initView.
     */
    TransmissionActivity mActivity;
    public ProgressDialog progressDialog;
    /**
     * 列表整理任务的执行线程，任务按提交顺序依次执行
     */
    private ExecutorService mTaskExecutor;
    /**
     * 是否第一次加载
     */
    private boolean isFirstLoad = true;
    public boolean selectStatus = true;
    /**
     * 是否处于触摸状态
     */
    public boolean isTouch = false;
    /**
     * Holds the latest RecyclerView scroll state reported by the scroll listener, for example 0
     * when idle.
     */
    public int isScrolling = 0;

    List<BEAN> finishDatas;
    List<BEAN> loadDatas;

    /**
     * isTouch is true only after ACTION_DOWN. The next event of any other kind, including the
     * first ACTION_MOVE, clears it. Returning false lets the RecyclerView handle the touch as
     * usual.
     */
    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener mTouchListener=(v,event)->{
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            isTouch=true;
        }else {
            isTouch=false;
        }
        return false;
    };


    @Nullable
    @Override
    public View onCreateView
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        initView(inflater, container);
        // initView must run first, because getRootView reads binding. LoadSir wraps that root with
        // a retry callback that does nothing, and the wrapping load layout is returned as the
        // fragment's view.
        mLoadService = LoadSir.getDefault().register(getRootView(), v -> {

        });
        mLoadService.showSuccess();
        return mLoadService.getLoadLayout();
    }
    protected int getLayoutId() {
        return R.layout.layout_updownload;
    }

    public View getRootView(){
        return binding.getRoot();
    }
    /**
     * 初始化View
     */
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The subclass must already have assigned mAdapter, or setActivity throws
        // NullPointerException.
        mActivity = (TransmissionActivity) getActivity();
        mAdapter.setActivity(mActivity);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        /**
         * 初始化列表
         */
        binding.recyclerLinear.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerLinear.setAdapter(mAdapter);
        binding.recyclerLinear.setOnTouchListener(mTouchListener);
        mLoadService.showSuccess();

        // Reads the first type argument of the direct generic superclass, for example
        // DownloadViewModel for DownloadFragment. The cast fails for any subclass that is not a
        // direct, parameterized subclass. The view model is scoped to this fragment.
        Class<MODEL> modelClass = (Class<MODEL>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        mViewModel = ViewModelProviders.of(this).get(modelClass);
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void OnClick() {
                // Each click updates the title with the current selection count; failures are only
                // logged.
                try {
                    mActivity.setSelectTitle(getSelectedFile().size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnLongClick() {
                // A long press enters edit mode and sets the title count to 1.
                select();
                mActivity.setSelectTitle(1);
            }
        };
        mAdapter.setListener(listener);

        mActivity.mBinding.navigationSeletorView.setOnNavigationItemSelectedListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.menu_delete:
                            showDeleteDialog();
                            break;
                    }
                    // Returning false keeps the tapped item from showing as selected. Only the
                    // delete item has an action.
                    return false;
                });
        binding.recyclerLinear.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrolling = newState;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes initData and initListener run once, on the first resume, and not again on later
        // resumes.
        if (isFirstLoad) {
            isFirstLoad = false;
            lazyLoad();
        }
    }

    private void lazyLoad() {
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTaskExecutor != null) {
            // Shutdown lets queued sorting tasks finish but rejects new ones. MyAsyncTask.execute
            // creates a new executor when it finds this one shut down.
            mTaskExecutor.shutdown();
        }
    }

    public void onBackPressed() {
        // 486: 编辑状态
        if (mAdapter.getStatus() == 486) {
            // In edit mode, back leaves edit mode; otherwise it closes the host activity.
            cancelStatus();
        } else {
            getActivity().finish();
        }
    }


    public void select() {
        selectStatus = true;
        // 486: 编辑状态
        setEditStatus(486);
        mActivity.mBinding.bottomMenu.setVisibility(View.VISIBLE);
    }

    public void cancelStatus() {
        selectStatus = false;
        // 74: 普通状态
        setEditStatus(74);
        mActivity.mBinding.bottomMenu.setVisibility(View.GONE);
        mActivity.setNormalTitle();

    }

    public void setEditStatus(int status) {
        if (mAdapter != null) {
            mAdapter.initMap();
            mAdapter.setStatus(status);
        }
    }

    /**
     * 获取选中文件
     */
    public ArrayList<BEAN> getSelectedFile() {
        ArrayList<BEAN> selectFile = new ArrayList<>();
        // Returns a new list. A NullPointerException from the adapter yields an empty list instead
        // of a failure.
        try {
            selectFile.addAll(mAdapter.getSelectedFile());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return selectFile;
    }

    /**
     * 全选
     */
    public void selectedAll() {
        try {
            mAdapter.selectedAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title is refreshed even when selectedAll threw.
        mActivity.setSelectTitle(getSelectedFile().size());
    }

    /**
     * 删除文件
     */
    @SuppressLint("SetTextI18n")
    private void showDeleteDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setCancelable(false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete, null);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        TextView tv_name2 = contentView.findViewById(R.id.tv_name2);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        // Acts on the activity's current fragment, which may not be this one, because the dialog
        // is opened from the activity's shared bottom menu.
        ArrayList<BEAN> selectedFile = mActivity.getCurrentFragment().getSelectedFile();
        // With 3 selected items the title reads 删除3个项目. With exactly one item, the title and the
        // message switch to single-item wording.
        tv_name.setText("删除" + selectedFile.size() + "个项目");
        if (selectedFile.size() == 1) {
            tv_name.setText("删除");
            tv_name2.setText("你确定要删除该项目吗？");
        }
        dialog.setContentView(contentView);
        tv_sure.setOnClickListener(v -> {
            try {
                // Running transfers are paused before deletion. The base pause does nothing, and
                // subclasses override it.
                mActivity.getCurrentFragment().pause(selectedFile);
                mActivity.getCurrentFragment().startDelete(selectedFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Cancel also leaves edit mode through the activity.
            mActivity.cancelStatus();
        });
        dialog.show();
    }

    public void startDelete(ArrayList<BEAN> datas) {
        // The progress dialog is shown first, and the worker thread dismisses it after the last
        // delete. Items are deleted one by one with the current fragment's view model. Edit mode
        // is cancelled right away, without waiting for the thread.
        preloadDataInThread();
        BaseLoadViewModel vm = mActivity.getCurrentFragment().mViewModel;
        Thread thread = new Thread(() -> {
            for (IBean bean : datas) {
                vm.delete(bean);
            }
            progressDialog.dismiss();
        });
        thread.start();
        mActivity.cancelStatus();
    }

    public void pause(ArrayList<BEAN> selectedFile) {


    }

    public void preloadDataInThread() {
        // The dialog is created once and then reused. If it is already showing, only the
        // non-cancelable flag is applied. Otherwise it is shown, given the loading layout and made
        // cancelable again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.progress_notitle);
        }
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_loading, null);
            progressDialog.setContentView(contentView);
            progressDialog.setCancelable(true);
        }

    }

    /**
     * Holds one sorting run. The title beans are shared with the caller, and each run overwrites
     * their totals.
     */
    public class MyAsyncTask {
        List<BEAN> allData = new ArrayList<>();
        List<BEAN> loadingData = new ArrayList<>();
        List<BEAN> finishData = new ArrayList<>();
        BEAN loadingTitle;
        BEAN finishTitle;
        Activity activity;

        public MyAsyncTask(Activity activity, List<BEAN> datas, BEAN loadingtitle, BEAN finishtitle) {
            this.activity = activity;
            this.allData = datas;
            this.loadingTitle = loadingtitle;
            this.finishTitle = finishtitle;
        }

        public void execute() {
            // All calls share one single-thread executor, so tasks run in the order submitted.
            if (mTaskExecutor == null || mTaskExecutor.isShutdown()) {
                // An executor shut down in onDestroy is replaced, so later tasks can still run.
                mTaskExecutor = Executors.newSingleThreadExecutor();
            }
            mTaskExecutor.execute(() -> {
                doInBackground();
            });

        }

        protected void doInBackground() {
            // For example, statuses 4, 1, 4 give the loading title with total 1 and one item, then
            // the finished title with total 2 and two items: five rows in all. An empty group gets
            // no title row, so an empty input gives an empty list.
            loadingData = new ArrayList<>();
            finishData = new ArrayList<>();
            for (IBean bean : allData) {
                // 4: 已完成
                if (bean.getStatus() == 4) {
                    finishData.add((BEAN) bean);
                } else {
                    loadingData.add((BEAN) bean);
                }
            }
            allData = new ArrayList<>();
            if (loadingData.size() != 0) {
                loadingTitle.setTotalSize(loadingData.size());
                loadingData.add(0, loadingTitle);
                allData.addAll(loadingData);
            }
            if (finishData.size() != 0) {
                finishTitle.setTotalSize(finishData.size());
                finishData.add(0, finishTitle);
                allData.addAll(finishData);
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // While the user is touching the list, this update is dropped rather than
                    // queued; a later run supplies fresh data.
                    if (!isTouch) {
                        mAdapter.setAllData(allData);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }
}
