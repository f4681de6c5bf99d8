/*
 * Searches files by name as the user types and shows the matches in a RecyclerView, with a loading
 * indicator and an empty state. afterTextChanged resets the list, cancels any pending message 257
 * and schedules a new one with the typed text 800 ms later. SearchHomeHandler then calls
 * HandlerServices.startSearch, passing the activity's handler for the reply, and shows the list
 * that arrives as message 256. onResume repeats the search when the file in the file field no
 * longer exists. onDestroy drops pending messages, nulls the handler and calls
 * HandlerServices.release.
 */
package com.ralnorio.simbackup.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.services.HandlerServices;
import com.wang.avi.AVLoadingIndicatorView;
import com.zg.lib_common.entity.FileBean;

import e.d.a.a.p;
import e.d.a.a.u;
import app.backup.core.adapter.FileSearchAdapter;
import app.backup.core.util.RecyclerViewUtils;
import app.backup.core.ui.listener.SearchFileClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchHomeAct extends BaseActivity implements TextWatcher, OnItemClickListener {
    public EditText mEtSearch;
    public TextView mTvCancel;
    public RecyclerView mRvFile;
    public ProgressBar mPBar;
    public TextView mTvLoading;
    public LinearLayout mLayoutProgress;
    public ImageView mIvEmpty;
    public TextView mTvEmpty;
    public AVLoadingIndicatorView mAvi;
    public TextView mTvLoadingContent;
    /**
     * Current results: created in initData, then replaced by each list delivered in message 256.
     */
    public ArrayList<FileBean> fileList;
    public Context context;
    public FileSearchAdapter adapter;
    /**
     * Built while the activity is constructed, so the no-argument Handler binds to that thread's
     * looper; it refers to the activity only weakly.
     */
    public SearchHomeAct.SearchHomeHandler handler = new SearchHomeAct.SearchHomeHandler(this);
    /**
     * Checked in onResume: when set and the file has gone from disk, the search is rerun.
     */
    public File file = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_search_notes;
    }

    @Override
    public void initExtra() {
    }

    @Override
    public void initData() {
        // Must run before the first afterTextChanged, which calls isEmpty and clear on this list.
        this.fileList = new ArrayList();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each keystroke clears the old results and switches the screen to the loading state until
        // message 256 arrives.
        RecyclerViewUtils.reset(this.mRvFile);
        if(!this.fileList.isEmpty()) {
            this.fileList.clear();
        }

        u.b(new Object[]{"afterTextChanged:" + s.toString()});
        this.mTvLoadingContent.setText("正在加载...");
        this.mAvi.c();
        this.mAvi.setVisibility(View.VISIBLE);
        this.mTvLoadingContent.setVisibility(View.VISIBLE);
        this.mIvEmpty.setVisibility(View.GONE);
        this.mTvEmpty.setVisibility(View.GONE);
        this.mRvFile.setVisibility(View.GONE);
        // Restart the delayed search so it only runs once typing pauses
        Handler searchHandler = this.handler;
        if(searchHandler != null) {
            searchHandler.removeMessages(257);
        }

        Message message = this.handler.obtainMessage();
        message.what = 257;
        message.obj = s.toString();
        // Example: typing a, then b 200 ms later, posts 257 for a, then removes it and posts 257
        // for ab, so only ab is searched, 800 ms after the last key.
        this.handler.sendMessageDelayed(message, 800L);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public void bindListeners() {
        this.mEtSearch.addTextChangedListener(this);
        this.adapter.setOnFileClickListener(new SearchFileClickListener(this));
    }

    @Override
    public void initView() {
        this.mEtSearch.setHint("请输入文件名称");
        p.b(this.mEtSearch);
        this.context = this;
        // The adapter must exist before bindListeners, which registers the file click listener on
        // it.
        this.adapter = new FileSearchAdapter(this, 411);
        this.mRvFile.setLayoutManager(new LinearLayoutManager(this));
        this.mRvFile.setAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.handler != null) {
            // Removing every pending message stops a scheduled 257 from starting a search once the
            // screen is gone.
            this.handler.removeCallbacksAndMessages((Object)null);
            this.handler = null;
        }

        HandlerServices.release(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.file != null && !this.file.exists()) {
            String s = this.mEtSearch.getText().toString();
            // Reruns the search for the current text after only 10 ms, so the list is rebuilt
            // without the deleted file's entry being reused.
            if(s != null && !s.isEmpty()) {
                Message message = this.handler.obtainMessage();
                message.what = 257;
                message.obj = s;
                this.handler.sendMessageDelayed(message, 10L);
            }
        }

    }

    public void onViewClicked() {
        this.finish();
    }

    /**
     * Static and holding a WeakReference, so a queued message does not keep the activity alive;
     * the strong activity field is set only while one message is handled and is cleared
     * afterwards.
     */
    private static class SearchHomeHandler extends Handler {
        public WeakReference<Activity> activityRef;
        public SearchHomeAct activity;

        public SearchHomeHandler(SearchHomeAct activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            this.activity = (SearchHomeAct)this.activityRef.get();
            if(this.activity != null) {
                // 256 delivers the search results, 257 starts a search for the given text
                switch(msg.what) {
                    case 256:
                        try {
                            // The list is whatever HandlerServices sent with what 256. An empty
                            // list shows the empty icon and text and hides the RecyclerView.
                            this.activity.fileList = (ArrayList) msg.obj;
                            this.activity.mIvEmpty.setVisibility(this.activity.fileList.isEmpty() ? View.VISIBLE : View.GONE);
                            this.activity.mTvEmpty.setVisibility(this.activity.fileList.isEmpty() ? View.VISIBLE : View.GONE);
                            this.activity.mRvFile.setVisibility(this.activity.fileList.isEmpty() ? View.GONE : View.VISIBLE);
                            this.activity.adapter.setFiles(this.activity.fileList);
                            this.activity.mAvi.a();
                            this.activity.mAvi.setVisibility(View.GONE);
                            this.activity.mTvLoadingContent.setVisibility(View.GONE);
                            HandlerServices.release(this.activity);
                            u.b(new Object[]{"加载完成"});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 257:
                        String searchText = (String)msg.obj;
                        // The activity's own handler is passed as the target for the 256 reply.
                        HandlerServices.startSearch(this.activity, HandlerServices.SEARCH_FILES, this.activity.handler, searchText);
                }

            }
            // Drops the strong reference so only the weak one remains between messages.
            this.activity = null;
        }
    }
}
