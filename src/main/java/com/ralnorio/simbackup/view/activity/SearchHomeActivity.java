/*
 * Searches files by name as the user types, shows the matches in a list, and opens a tapped file
 * or browses into a tapped folder. Each edit clears the list, shows a loading spinner and
 * schedules a search message on a main-thread handler. When that message fires, the handler starts
 * a HandlerServices job with the query and itself, and a later result message swaps in the new
 * list and hides the spinner. The handler and mFileList are shared between these steps, and
 * onDestroy cancels pending messages and stops the services.
 */
package com.ralnorio.simbackup.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.SearchFileListAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.services.HandlerServices;
import com.ralnorio.simbackup.utils.FileManager2;
import com.ralnorio.simbackup.utils.RecyclerHelper;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.zg.lib_common.previewlibrary.GPreviewActivity;

public class SearchHomeActivity extends BaseActivity implements TextWatcher, OnItemClickListener {
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.rcv)
    RecyclerView mRvFile;
    @BindView(R.id.ivEmpty)
    ImageView mIvEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.avi)
    AVLoadingIndicatorView mAvi;
    @BindView(R.id.tv_loading_content)
    TextView mTvLoadingContent;
    /**
     * Created during field initialisation on the main thread, so it posts to the main looper;
     * onDestroy sets it to null.
     */
    private UIHandler mHandler = new UIHandler(this);
    /**
     * Replaced wholesale by each result message, and emptied at the start of every new search.
     */
    private ArrayList<FileBean> mFileList;
    public Context mContext;
    public SearchFileListAdapter searchFileListAdapter;

    @Override
    protected void initView() {
        mEtSearch.setHint("请输入文件名称");
        KeyboardUtils.showSoftInput(mEtSearch);
        mContext = this;
        searchFileListAdapter = new SearchFileListAdapter(SearchHomeActivity.this, 0x19b);
        mRvFile.setLayoutManager(new LinearLayoutManager(this));
        mRvFile.setAdapter(searchFileListAdapter);
        // Before any search, the empty-state image and text are shown and the list is hidden.
        mIvEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setVisibility(View.VISIBLE);
        mRvFile.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        mFileList = new ArrayList<>();

    }

    @Override
    protected void initEvent() {
        mEtSearch.addTextChangedListener(this);
        searchFileListAdapter.setListener(new SearchFileListAdapter.OnItemClickListener() {
            @Override
            public void OnClick(int position, FileBean fileBean) {
                // Files are opened by type through FileManager2; directories open BaseFileActivity
                // at that path instead.
                if (!fileBean.isDirectory()) {
                    GPreviewActivity.imgUrls = null;

                    // The opened file is remembered so onResume can tell whether it has
                    // disappeared by the time the user returns.
                    selectFile = new File(fileBean.getPath());
                    FileManager2.openFile(mContext, fileBean.getType(), selectFile);
                } else {
                    Intent intent = new Intent(BaseApplication.getContext(), BaseFileActivity.class);
                    intent.putExtra("searchFile", fileBean.getPath());
                    // Paths under the volume path returned by
                    // StorageManagerUtils.getVolumePaths(context, true) are sent with fileType 8,
                    // and all other paths with 9.
                    if (fileBean.getPath().startsWith(StorageManagerUtils.getVolumePaths(BaseApplication.getContext(), true))) {
                        intent.putExtra("fileType", 8);
                    } else {
                        intent.putExtra("fileType", 9);
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void OnLongClick() {

            }
        });
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_notes;
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages means a queued search cannot start HandlerServices after
        // the screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Also calls HandlerServices.stopHandlerServices, as the result handler does after each
        // finished search.
        HandlerServices.stopHandlerServices(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Set only when a file, not a folder, is tapped; while it is null, onResume does nothing
     * extra.
     */
    File selectFile = null;
    @Override
    protected void onResume() {
        super.onResume();
        // If the file opened from the list no longer exists on return, the same query is searched
        // again after 10 ms so the list is reloaded; an empty query skips the refresh.
        if (null != selectFile && !selectFile.exists()) {
            String text = mEtSearch.getText().toString();
            if (text != null && !text.equals("")) {
                Message msg = mHandler.obtainMessage();
                // 257: start a search
                msg.what = 257;
                msg.obj = text;
                mHandler.sendMessageDelayed(msg, 10);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit stops any list scroll, empties the current results and switches the screen to
        // its loading state before the search is scheduled.
        RecyclerHelper.forceStopRecyclerViewScroll(mRvFile);
        if (!mFileList.isEmpty()) mFileList.clear();
        LogUtils.e("afterTextChanged:" + s.toString());
        mTvLoadingContent.setText("正在加载...");
        mAvi.show();
        mAvi.setVisibility(View.VISIBLE);
        mTvLoadingContent.setVisibility(View.VISIBLE);
        mIvEmpty.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.GONE);
        mRvFile.setVisibility(View.GONE);
        // Cancelling the queued search before posting a new one gives an 800 ms debounce: typing
        // "a" and then "ab" 300 ms later removes the "a" message, so only "ab" is searched, 800 ms
        // after the second keystroke.
        if (mHandler != null) mHandler.removeMessages(257);
        Message msg = mHandler.obtainMessage();
        msg.what = 257;
        msg.obj = s.toString();
        mHandler.sendMessageDelayed(msg, 800);


    }

    /**
     * Left empty; item taps arrive through the SearchFileListAdapter listener set in initEvent.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed screen in memory, and
     * ignores any message once the activity is finishing or destroyed.
     */
    private static class UIHandler extends Handler {
        private WeakReference<Activity> mWef;

        public UIHandler(SearchHomeActivity act) {
            this.mWef = new WeakReference(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchHomeActivity mAct = (SearchHomeActivity) this.mWef.get();
            if (mAct == null || mAct.isFinishing() || mAct.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // 256: search results are ready
                case 256:
                    try {
                        // msg.obj must be an ArrayList of FileBean; a value of another type throws
                        // ClassCastException, which the catch below only prints.
                        mAct.mFileList = (ArrayList<FileBean>) msg.obj;
                        // An empty result shows the empty-state image and text and hides the list,
                        // and a non-empty result does the reverse.
                        mAct.mIvEmpty.setVisibility(mAct.mFileList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAct.mTvEmpty.setVisibility(mAct.mFileList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAct.mRvFile.setVisibility(mAct.mFileList.isEmpty() ? View.GONE : View.VISIBLE);
                        mAct.searchFileListAdapter.updateFileBeanData(mAct.mFileList);
                        mAct.mAvi.hide();
                        mAct.mAvi.setVisibility(View.GONE);
                        mAct.mTvLoadingContent.setVisibility(View.GONE);
                        HandlerServices.stopHandlerServices(mAct);
                        LogUtils.e("加载完成");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 257: start a search
                case 257:
                    String search = (String) msg.obj;
                    // Starts a LOAD_FILE job in HandlerServices and hands it the query and this
                    // activity's handler.
                    HandlerServices.newInstance(mAct, HandlerServices.LOAD_FILE, mAct.mHandler, search);
                    break;
            }
        }
    }


}
