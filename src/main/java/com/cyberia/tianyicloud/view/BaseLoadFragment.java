/*
 * Base fragment for a list screen hosted by TransmissionActivity. It inflates a RecyclerView
 * layout, wraps it in a LoadSir load layout, and on the first onResume wires up the adapter,
 * ViewModel and listeners. Clicks and long clicks move the adapter between status 486 (set by
 * select) and 74 (set by cancelStatus), and the activity's title and bottom menu follow. Deleting
 * goes through a confirmation dialog, then a progress dialog, then a background thread calling the
 * ViewModel. MyAsyncTask regroups list data off the UI thread and posts it to the adapter.
 */
package com.cyberia.tianyicloud.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zg.lib_common.databinding.LayoutUpdownloadBinding;
import com.cyberia.tianyicloud.R;
import com.cyberia.tianyicloud.adapter.BaseAdapter;
import com.cyberia.tianyicloud.adapter.IBean;
import com.cyberia.tianyicloud.viewModel.BaseLoadViewModel;
import com.cyberia.tianyicloud.viewModel.OnItemClickListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A subclass must assign mAdapter before calling super.initView and must be hosted by a
 * TransmissionActivity, because initView casts the activity and calls mAdapter.setActivity.
 */
public class BaseLoadFragment<MODEL extends BaseLoadViewModel, BEAN extends IBean, ADATER extends BaseAdapter>
        extends Fragment {
    /**
     * Created in initData from the subclass's first type argument; startDelete takes the current
     * fragment's instance from the activity instead of reading this field.
     */
    MODEL mViewModel;
    ADATER mAdapter;
    /**
     * Makes initData and initListener run on the first onResume only; later resumes keep the same
     * views and listeners.
     */
    private boolean isFirstLoad = true;
    public boolean selectStatus = true;
    /**
     * Read by MyAsyncTask: while true, a prepared list update is dropped instead of applied.
     */
    public boolean isTouch = false;
    /**
     * Holds the latest scroll state passed to the scroll listener added in initListener.
     */
    public int isScrolling = 0;
    TransmissionActivity mActivity;
    List<BEAN> finishDatas;
    List<BEAN> loadDatas;
    LayoutUpdownloadBinding binding;
    public Context mContext;
    public LoadService mLoadService;

    public ProgressDialog progressDialog;

    /**
     * Set true on ACTION_DOWN and false on any other action, including ACTION_MOVE, so it stays
     * true only until the next touch event; returning false leaves the event to the RecyclerView.
     */
    View.OnTouchListener mTouchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouch = true;
        } else {
            isTouch = false;
        }
        return false;
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        initView(inflater, container);
        // LoadSir wraps the binding root, and the returned load layout becomes the fragment's
        // view, so initView must have built the root first; the reload listener is empty, so a
        // retry tap does nothing.
        mLoadService = LoadSir.getDefault().register(getRootView(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });
        return mLoadService.getLoadLayout();
    }

    protected int getLayoutId() {
        return R.layout.layout_updownload;
    }

    public View getRootView() {
        return binding.getRoot();
    }

    /**
     * 布局
     *
     * @param inflater
     * @param container
     */
    protected void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {

        // attachToRoot is false because the view reaches the framework through the LoadSir layout,
        // not by being added to container here.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Throws ClassCastException for any other host activity; mAdapter must already be non-null
        // on the next line.
        mActivity = (TransmissionActivity) getActivity();
        mAdapter.setActivity(mActivity);

    }

    /**
     * 数据处理
     */
    protected void initData() {

        binding.recyclerLinear.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerLinear.setAdapter(mAdapter);
        binding.recyclerLinear.setOnTouchListener(mTouchListener);
        // 由子类声明的第一个泛型参数得到 ViewModel 类型
        Type t = getClass().getGenericSuperclass();
        // For DownloadFragment, whose superclass is BaseLoadFragment<DownloadViewModel,
        // DownloadEntity, DownloadRecyclerAdapter>, index 0 yields DownloadViewModel; a subclass
        // whose direct superclass has no type arguments makes this cast fail.
        Class<MODEL> modelClass = (Class<MODEL>) ((ParameterizedType) t).getActualTypeArguments()[0];
        // Scoped to this fragment, so repeated calls return the same instance while its
        // ViewModelStore lives.
        mViewModel = ViewModelProviders.of(this).get(modelClass);

    }

    /**
     * 监听
     */
    protected void initListener() {
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void OnClick() {
                try {
                    // getSelectedFile returns an empty list rather than null when the adapter
                    // throws NullPointerException; any other exception is logged and the title
                    // stays as it was.
                    mActivity.setSelectTitle(getSelectedFile().size());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnLongClick() {
                // A long click always enters selection mode and sets the title count to 1 without
                // reading the adapter's selection.
                select();
                mActivity.setSelectTitle(1);
            }
        };
        mAdapter.setListener(listener);

        // The bottom menu belongs to the activity, and setting a listener replaces the previous
        // one, so the last fragment to run initListener handles the menu.
        mActivity.mBinding.navigationSeletorView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                if (item.getItemId() == R.id.menu_delete) {

                    showDeleteDialog();
                }

                // Returning false means the tapped menu item is not shown as selected.
                return false;
            }
        });


        binding.recyclerLinear.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Stores the raw RecyclerView scroll-state constant, 0 when idle.
                isScrolling = newState;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding built in onCreateView already exists here, which initData and initListener
        // both rely on.
        if (isFirstLoad) {
            //加载数据
            isFirstLoad = false;
            lazyLoad();
        }
    }

    /**
     * 初始化数据
     */
    private void lazyLoad() {
        initData();
        initListener();
    }

    /**
     * 点击返回按钮
     */
    public void onBackPressed() {
        // 486 is the status select() sets; in that state Back leaves selection mode instead of
        // finishing the activity.
        if (mAdapter.getStatus() == 486) {
            cancelStatus();
        } else {
            getActivity().finish();
        }

    }

    /**
     * 执行删除操作
     *
     * @param items
     */
    public void startDelete(ArrayList<BEAN> items) {

        // Shows the progress dialog on the UI thread before the worker starts; the worker
        // dismisses it after the last item.
        preloadDataInThread();
        // Deletes go through the ViewModel of the activity's current fragment, which may be a
        // different fragment from this one.
        BaseLoadViewModel mViewModel = mActivity.getCurrentFragment().mViewModel;
        // Items are deleted in order on one new thread; an exception from delete ends the loop
        // before the dismiss, leaving the dialog showing.
        Thread thread = new Thread(() -> {
            for (IBean item : items) {
                mViewModel.delete(item);
            }
            progressDialog.dismiss();
        });

        // The thread is started and selection mode is left at once, without waiting for the
        // deletes to finish.
        thread.start();
        //取消选择状态
        mActivity.cancelStatus();
    }

    /**
     * 暂停任务
     *
     * @param items
     */
    public void pause(ArrayList<BEAN> items) {

    }

    /**
     * 多选
     */
    public void select() {
        // setEditStatus resets the adapter's selection map before switching to 486, so each
        // selection starts empty.
        selectStatus = true;
        setEditStatus(486);
        mActivity.mBinding.bottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * 取消选择状态
     */
    public void cancelStatus() {
        // Returns the adapter to status 74 with a fresh selection map, hides the bottom menu and
        // restores the activity's normal title.
        selectStatus = false;
        setEditStatus(74);
        mActivity.mBinding.bottomMenu.setVisibility(View.GONE);
        mActivity.setNormalTitle();
    }

    public void setEditStatus(int status) {
        if (mAdapter != null) {
            // initMap runs before setStatus so every mode change starts from a fresh selection
            // map; with a null adapter both are skipped.
            mAdapter.initMap();
            mAdapter.setStatus(status);
        }
    }

    public ArrayList<BEAN> getSelectedFile() {
        // Copies into a new list that callers can keep after the adapter's selection changes; a
        // NullPointerException from the adapter yields an empty list.
        ArrayList<BEAN> datas = new ArrayList<>();
        try {
            datas.addAll(mAdapter.getSelectedFile());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return datas;
    }

    public void selectedAll() {
        try {
            mAdapter.selectedAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count is read even when selectedAll threw, so the title shows whatever the adapter
        // now reports.
        mActivity.setSelectTitle(getSelectedFile().size());
    }

    @SuppressLint("SetTextI18n")
    private void showDeleteDialog() {
        Dialog d = new Dialog(getContext(), R.style.BottomDialog);
        // Not cancelable, so only the confirm or cancel button closes it.
        d.setCancelable(false);

        View delete = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete, null);
        TextView mDelete = delete.findViewById(R.id.tv_name);
        TextView mSureDelete = delete.findViewById(R.id.tv_sure);
        TextView mText = delete.findViewById(R.id.tv_name2);
        TextView mCancel = delete.findViewById(R.id.tv_cancel);

        // The selection is read once, when the dialog is built, and the confirm handler acts on
        // this same list.
        ArrayList<BEAN> selectFiles = mActivity.getCurrentFragment().getSelectedFile();
        // With 3 items the first line reads 删除3个项目; with exactly one it becomes 删除, and the second
        // line asks about a single item.
        mDelete.setText("删除" + selectFiles.size() + "个项目");
        if (selectFiles.size() == 1) {
            mDelete.setText("删除");
            mText.setText("你确定要删除该项目吗？");
        }
        d.setContentView(delete);
        mSureDelete.setOnClickListener(v -> {
            try {
                // pause runs before startDelete, so DownloadFragment pauses active downloads
                // before deletion begins; an exception from either is logged and the dialog still
                // closes.
                mActivity.getCurrentFragment().pause(selectFiles);
                mActivity.getCurrentFragment().startDelete(selectFiles);
            } catch (Exception e) {
                e.printStackTrace();
            }
            d.dismiss();
        });
        mCancel.setOnClickListener((v) -> {
                    d.dismiss();
                    // Cancel also leaves selection mode through the activity.
                    mActivity.cancelStatus();
                }
        );
        d.show();
    }
    public void preloadDataInThread() {
        // Created on first use and reused by later deletes.
        if (progressDialog == null) {
            //执行耗时操作前实例化进度条，创建自定义样式dialog
            progressDialog = new ProgressDialog(getActivity(),R.style.progress_notitle);
        }
        //设置进度条不可取消
        progressDialog.setCancelable(false);
        // A dialog that is already showing stays up and is now non-cancelable; a newly shown
        // dialog gets the custom view and ends up cancelable.
        if (!progressDialog.isShowing()) {
            //显示加载框
            progressDialog.show();
            //设置自定义动画
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_loading,null);
            progressDialog.setContentView(v);
            progressDialog.setCancelable(true);

        }
    }

    /**
     * Inner class: it holds the enclosing fragment and reads that fragment's isTouch and mAdapter
     * when posting results.
     */
    public class MyAsyncTask  {
        Activity activity;
        List<BEAN> loadingData = new ArrayList<>();
        List<BEAN> finishData = new ArrayList<>();
        List<BEAN> allData = new ArrayList<>();
        BEAN loadingTitle;
        BEAN finishTitle;

        public MyAsyncTask(Activity activity, List<BEAN> allData, BEAN loadingTitle, BEAN finishTitle) {
            this.activity = activity;
            this.allData = allData;
            this.loadingTitle = loadingTitle;
            this.finishTitle = finishTitle;
        }
        public void execute() {
            // Each call uses a fresh single-thread executor; shutdown lets the submitted task
            // finish and then ends the thread.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> doInBackground());
            executorService.shutdown();
        }

        protected void doInBackground() {
            loadingData = new ArrayList<>();
            finishData = new ArrayList<>();

            for (BEAN obj : allData) {

                // Items with status 4 go to the group headed by finishTitle; every other status
                // goes to the group headed by loadingTitle.
                if (obj.getStatus() == 4) {
                    finishData.add(obj);
                } else {
                    loadingData.add(obj);
                }
            }

            // Example: statuses 1, 4, 2 for a, b, c give [loadingTitle(total 2), a, c,
            // finishTitle(total 1), b]; an empty group gets no header, and empty input gives an
            // empty list.
            allData = new ArrayList<>();
            if (loadingData.size() != 0) {
                // The header objects are shared across runs, so setTotalSize overwrites the count
                // from the previous run.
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
                    // During a touch the update is dropped, not retried; the adapter keeps its old
                    // data until another task runs.
                    if (!isTouch) {
                        mAdapter.setAllData(allData);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }
}
