/*
 * Shows recycled notebooks and notes as a paged list with pull-to-refresh and load-more. Each load
 * runs an AsyncTask that counts all recycled entries into totalNum, then queries one page of
 * pageSize rows at currentPage. The result goes through UpdateHandler, which appends the page to
 * currentManagerData and pushes that whole list to the adapter. Refresh resets to page one and
 * clears the accumulated list first, while load-more advances the page until the count is used up.
 * A long press opens a CustomRecyclePopup for the item, and leaving returns result code 2500 to
 * the caller.
 */
package com.ralnorio.simbackup.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesBookAndNotesRecycleAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.NotesBookAndNotesManagerEntity;
import com.ralnorio.simbackup.widget.CustomRecyclePopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NotesBookAndNotesRecycleActivity extends BaseActivity implements OnItemLongClickListener, OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rcv_recycle)
    RecyclerView mRcvRecycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Last page delivered by the handler; currentManagerData holds every page loaded since the
     * last refresh.
     */
    private ArrayList<NotesBookAndNotesManagerEntity> mManagerData;
    private NotesBookAndNotesRecycleAdapter mAdapter;
    private UpdateHandler mHandler = new UpdateHandler(this);
    /**
     * Total recycled entries, set by the background count query; a double so the ceil division in
     * onLoadMore is not truncated.
     */
    private double totalNum;
    /**
     * Rows per page, a double for the same division; cast to int when passed to the query.
     */
    private double pageSize = 100;
    /**
     * 1-based page index sent to the query; reset by onRefresh and raised by onLoadMore.
     */
    private int currentPage = 1;
    private int pageNum;
    private ArrayList<NotesBookAndNotesManagerEntity> currentManagerData;
    private BasePopupView mBasePopupView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_notes_book_notes_recycle;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("回收站");
    }

    @Override
    protected void initData() {
        currentManagerData = new ArrayList<>();
        mAdapter = new NotesBookAndNotesRecycleAdapter();
        mRcvRecycle.setAdapter(mAdapter);
        // Initial load of page one into the newly attached adapter.
        new LoadDelBookNotesData(NotesBookAndNotesRecycleActivity.this).execute();
    }

    @Override
    protected void initEvent() {
        // Content is disabled during refresh so the list cannot be touched while
        // currentManagerData is being rebuilt.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.addChildLongClickViewIds(R.id.ll_recycle_notes_book);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        openActivity();
    }

    @Override
    public void onBackPressed() {
        openActivity();
        LogUtils.e("===onBackPressed===");
    }

    private void openActivity() {
        Intent intent = new Intent(NotesBookAndNotesRecycleActivity.this, NotesBookActivity.class);
        // Both the back arrow and the system back key come through here, so the caller gets 2500
        // on either exit.
        setResult(2500, intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        openBottomDialog(position, view);
        return false;
    }

    private void openBottomDialog(int position, View itemView) {
        // The entity is captured for the popup callbacks below, where whether getNotesBookDel() is
        // 1 decides if ll_recycle_notes_book or ll_notes is highlighted.
        final NotesBookAndNotesManagerEntity manager = mAdapter.getData().get(position);
        // The popup closes only through its own actions, because back, outside taps and dragging
        // are all disabled; the reference is kept so onDestroy can dismiss it.
        mBasePopupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // The highlight is set on show and cleared on dismiss with the same test,
                        // so the row goes back to normal however the popup closes.
                        if (manager.getNotesBookDel() == 1) {
                            itemView.findViewById(R.id.ll_recycle_notes_book).setSelected(true);
                        } else {
                            itemView.findViewById(R.id.ll_notes).setSelected(true);
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (manager.getNotesBookDel() == 1) {
                            itemView.findViewById(R.id.ll_recycle_notes_book).setSelected(false);
                        } else {
                            itemView.findViewById(R.id.ll_notes).setSelected(false);
                        }
                    }
                })
                .asCustom(new CustomRecyclePopup(this, position, manager, mAdapter))
                .show();

    }

    private View getEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_common, null, false);
        TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        tv_empty.setText("空空如也~");
        return view;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The handler appends to currentManagerData, so the list must be emptied here or page one
        // would be added again after the old rows.
        if (!currentManagerData.isEmpty()) {
            currentManagerData.clear();
        }
        currentPage = 1;
        new LoadDelBookNotesData(NotesBookAndNotesRecycleActivity.this).execute();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: totalNum 250 and pageSize 100 give ceil(2.5) = 3 pages, so load-more fetches
        // pages 2 and 3 and the next pull reports no more data; totalNum 0 gives 0 pages and stops
        // at once.
        pageNum = (int) Math.ceil(totalNum / pageSize);
        if (currentPage < pageNum) {
            currentPage++;
            new LoadDelBookNotesData(NotesBookAndNotesRecycleActivity.this).execute();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    private static class LoadDelBookNotesData extends AsyncTask<Void, Void, ArrayList<NotesBookAndNotesManagerEntity>> {
        private NotesBookAndNotesRecycleActivity mActivity;
        private WeakReference<NotesBookAndNotesRecycleActivity> mReference;

        public LoadDelBookNotesData(NotesBookAndNotesRecycleActivity mActivity) {
            this.mActivity = mActivity;
            mReference = new WeakReference<>(mActivity);
        }

        @Override
        protected ArrayList<NotesBookAndNotesManagerEntity> doInBackground(Void... voids) {
            // The count comes from a full query with a 10,000,000-row page, whose size becomes
            // totalNum; the second query returns only the current page.
            ArrayList<NotesBookAndNotesManagerEntity> total = NotesDatabaseHelper.getInstance(mActivity).queryRecycleNotesBook(false, 10000000, 1);
            mActivity.totalNum = total.size();
            return NotesDatabaseHelper.getInstance(mActivity).queryRecycleNotesBook(false, (int) mActivity.pageSize, mActivity.currentPage);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mActivity = mReference.get();
            if (null == mActivity) {
                return;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<NotesBookAndNotesManagerEntity> managerEntities) {
            // The page is handed to UpdateHandler as message 0x100 rather than applied here
            // directly.
            Message message = mActivity.mHandler.obtainMessage();
            message.what = 0x100;
            message.obj = managerEntities;
            mActivity.mHandler.sendMessage(message);
        }
    }

    private static class UpdateHandler extends Handler {
        private WeakReference<Activity> mRef;
        private NotesBookAndNotesRecycleActivity mAct;

        public UpdateHandler(NotesBookAndNotesRecycleActivity act) {
            mAct = act;
            mRef = new WeakReference<Activity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is re-read from the weak reference, and the message is dropped if it
            // has been collected.
            mAct = (NotesBookAndNotesRecycleActivity) mRef.get();
            if (null == mAct) {
                return;
            }
            switch (msg.what) {
                case 0x100:
                    mAct.mManagerData = (ArrayList<NotesBookAndNotesManagerEntity>) msg.obj;
                    break;
            }
            // Appending and then setting the whole list keeps earlier pages on screen after
            // load-more; the empty view is attached each time so it shows when the combined list
            // is empty.
            mAct.currentManagerData.addAll(mAct.mManagerData);
            mAct.mAdapter.setList(mAct.currentManagerData);
            mAct.mAdapter.setEmptyView(mAct.getEmptyView());
            // Whichever of refresh or load-more started this load is ended here, so its spinner
            // stops only after the data is in the adapter.
            if (mAct.mRefreshLayout.isRefreshing()) {
                mAct.mRefreshLayout.finishRefresh();
            }
            if (mAct.mRefreshLayout.isLoading()) {
                mAct.mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup still open when the activity is destroyed, and drops the reference.
        if (mBasePopupView != null) {
            mBasePopupView.dismiss();
            mBasePopupView = null;
        }
    }
}
