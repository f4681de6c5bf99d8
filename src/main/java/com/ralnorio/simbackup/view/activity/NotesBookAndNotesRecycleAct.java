/*
 * Shows deleted notebook and notes records, read a page at a time from
 * NotesDatabaseHelper.queryRecycleNotesBook, in a RecyclerView inside a SmartRefreshLayout. Each
 * load runs in an AsyncTask that counts the total and reads the current page. The page is then
 * posted to UpdateHandler on the main thread, which appends it to currentManagerData and hands the
 * whole list to the adapter. Pull-to-refresh clears the accumulated list and restarts at page 1;
 * load-more advances currentPage until it reaches the page count derived from totalNum. A long
 * press opens a CustomRecyclePopup for that item, and leaving the screen sets result code 2500.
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

public class NotesBookAndNotesRecycleAct extends BaseActivity implements OnItemLongClickListener, OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * The message code for a loaded page; the handler takes msg.obj as the new page only when what
     * equals this.
     */
    private static final int UPDATE_PRODUCTS = 256;

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rcv_recycle)
    RecyclerView mRcvRecycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Kept as a double so the division in onLoadMore is floating-point before Math.ceil; it is
     * cast to int when passed to the query.
     */
    private double pageSize = 100; //分页的条数
    private ArrayList<NotesBookAndNotesManagerEntity> mManagerData;
    private NotesBookAndNotesRecycleAdapter mAdapter;
    /**
     * Page index starting at 1; reset to 1 by onRefresh and incremented by onLoadMore.
     */
    private int currentPage = 1;// 默认分页的页数
    private int pageNum ; // 查询出的总页数
    private double totalNum ; // 查询出的总条数
    /**
     * Survives across load-more calls and is emptied only in onRefresh, so each page is appended
     * to what is already shown.
     */
    private ArrayList<NotesBookAndNotesManagerEntity> currentManagerData; // 每次分页加载都会采用累加的方式重新加载 NotesBookAndNotesManagerEntity ,便于数据加载
    private BasePopupView mBasePopupView;
    /**
     * A Handler built without a Looper argument uses the looper of the thread that constructs the
     * activity, which is the main thread.
     */
    private UpdateHandler mHandler = new UpdateHandler(this);


    @Override
    protected void initView() {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("回收站");
    }

    @Override
    protected void initData() {
        // Must exist before the first load completes, because the handler appends each page into
        // this list.
        currentManagerData = new ArrayList<>();
        mAdapter = new NotesBookAndNotesRecycleAdapter();
        mRcvRecycle.setAdapter(mAdapter);
        // 执行异步任务，加载数据
        new LoadDelBookNotesData(NotesBookAndNotesRecycleAct.this).execute();
    }

    @Override
    protected void initEvent() {
        // Blocks interaction with the list while a refresh is in progress.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.addChildLongClickViewIds(R.id.ll_recycle_notes_book);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_notes_book_notes_recycle;
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        // Both the back icon and the system back key go through openActivity, so the caller
        // receives result 2500 either way.
        openActivity();
    }

    @Override
    public void onBackPressed() {
        openActivity();
        LogUtils.e("===onBackPressed===");
    }

    /**
     * 返回笔记本分类页面，提供返回值
     */
    private void openActivity() {
        // The result code is what the calling screen receives; the intent passed with it is the
        // result data.
        setResult(2500, new Intent(this, NotesBookActivity.class));
        finish();
    }

    /*
      基础 Adapter 长按事件监听
     */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // 长按弹出popup的功能
        openBottomDialog(position,view);
        // Returning false reports the long press as not consumed.
        return false;
    }

    /**
     * 打开底部弹窗，提供选择相对应的功能
     */
    private void openBottomDialog(int position,View view) {
        // The position indexes the adapter's current data, which is the accumulated list set by
        // the handler.
        NotesBookAndNotesManagerEntity manager = mAdapter.getData().get(position);

        mBasePopupView = new XPopup.Builder(NotesBookAndNotesRecycleAct.this)
                .dismissOnBackPressed(false) //按返回键不关闭
                .dismissOnTouchOutside(false) //按空白区域不关闭
                .enableDrag(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // getNotesBookDel() equal to 1 selects the notebook row container,
                        // otherwise the notes row; the row is highlighted while the popup is shown
                        // and cleared again on dismiss.
                        if (manager.getNotesBookDel()==1) {
                            view.findViewById(R.id.ll_recycle_notes_book).setSelected(true);
                        } else {
                            view.findViewById(R.id.ll_notes).setSelected(true);
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (manager.getNotesBookDel()==1){
                            view.findViewById(R.id.ll_recycle_notes_book).setSelected(false);
                        }else {
                            view.findViewById(R.id.ll_notes).setSelected(false);
                        }

                    }
                })
                .asCustom(new CustomRecyclePopup(NotesBookAndNotesRecycleAct.this, position, manager, mAdapter));
        mBasePopupView.show();
    }


    /**
     * 当recyclerview数据为空时，提供“空空如也~”提示框
     */
    private View getEmptyView() {
        // Inflated with a null parent, so each call creates a new view; the handler calls this
        // after every load.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_common, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("空空如也~");
        return emptyView;
    }


    // 刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing before the reload keeps the new page 1 from being appended after the old data.
        if (!currentManagerData.isEmpty()) {
            currentManagerData.clear();
        }
        currentPage = 1;
        new LoadDelBookNotesData(NotesBookAndNotesRecycleAct.this).execute();
    }

    // 加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //计算出需要分页的页数，注意点数量要强转double
        pageNum = (int) Math.ceil(totalNum / pageSize);
        // Example: totalNum 250 / pageSize 100 = 2.5, ceil gives 3 pages, so currentPage goes
        // 1→2→3 and the next pull finishes with no more data; totalNum 0 gives pageNum 0 and stops
        // at once.
        if (currentPage < pageNum) {
            currentPage++;
            new LoadDelBookNotesData(NotesBookAndNotesRecycleAct.this).execute();
        } else {
            // Marks the footer as having no more data, so no further page is requested.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 采用异步任务加载数据
     */
    private static class LoadDelBookNotesData extends AsyncTask<Void, Void, ArrayList<NotesBookAndNotesManagerEntity>> {
        /**
         * doInBackground and onPostExecute reach the activity's paging fields and handler through
         * this field.
         */
        private NotesBookAndNotesRecycleAct mActivity;
        private WeakReference<NotesBookAndNotesRecycleAct> mReference; // 弱引用，防止发生内存泄漏

        public LoadDelBookNotesData(NotesBookAndNotesRecycleAct notesBookAndNotesRecycleAct) {
            this.mActivity = notesBookAndNotesRecycleAct;
            mReference = new WeakReference<>(notesBookAndNotesRecycleAct);
        }

        @Override
        protected ArrayList<NotesBookAndNotesManagerEntity> doInBackground(Void... voids) {
            // The total comes from querying page 1 with a page size of 10000000 and counting the
            // rows; onLoadMore uses it to compute pageNum.
            mActivity.totalNum = NotesDatabaseHelper.getInstance(mActivity).queryRecycleNotesBook(false, 10000000, 1).size();
            // Reads only the page selected by currentPage, using pageSize cast to int.
            ArrayList<NotesBookAndNotesManagerEntity> entityArrayList = NotesDatabaseHelper.getInstance(mActivity).queryRecycleNotesBook(false,(int) mActivity.pageSize,mActivity.currentPage);
            return entityArrayList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mActivity = mReference.get();
            if (mActivity == null ){
                return;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<NotesBookAndNotesManagerEntity> notesBookAndNotesManagerEntities) {
            // The page is handed to the handler as UPDATE_PRODUCTS and applied on a later pass of
            // the main looper.
            Message msg = mActivity.mHandler.obtainMessage();
            msg.what = UPDATE_PRODUCTS;
            msg.obj = notesBookAndNotesManagerEntities;
            mActivity.mHandler.sendMessage(msg);
        }
    }

    /**
     * Applies each loaded page on the main thread. It re-reads the activity from a weak reference
     * on each message.
     */
    private static class UpdateHandler extends Handler {

        private WeakReference<Activity> mRef;
        private NotesBookAndNotesRecycleAct mAct;

        public UpdateHandler(NotesBookAndNotesRecycleAct act) {
            this.mAct = act;
            this.mRef = new WeakReference(this.mAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Returns without touching any view if the activity has been reclaimed.
            mAct = (NotesBookAndNotesRecycleAct) this.mRef.get();
            if (mAct == null) {
                return;
            }


            if (msg.what == UPDATE_PRODUCTS) {
                mAct.mManagerData = (ArrayList<NotesBookAndNotesManagerEntity>) msg.obj;
            }
            // Example: a refresh shows page 1 with 100 rows; a load-more that returns 50 rows
            // appends them, and the adapter then shows 150.
            mAct.currentManagerData.addAll(mAct.mManagerData);
            mAct.mAdapter.setList(mAct.currentManagerData);
            // The empty view is set on every load; the adapter shows it when the list it was given
            // is empty.
            mAct.mAdapter.setEmptyView(mAct.getEmptyView());
            // Ends whichever indicator started this load; the first load from initData has neither
            // indicator active, so both checks are skipped.
            if (mAct.mRefreshLayout.isRefreshing() ){
                mAct.mRefreshLayout.finishRefresh();
            }
            if (mAct.mRefreshLayout.isLoading()){
                mAct.mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the popup does not outlive the activity's window; nulling it keeps a later
        // call from dismissing it again.
        if (mBasePopupView!=null){
            mBasePopupView.dismiss();
            mBasePopupView=null;
        }
    }
}
