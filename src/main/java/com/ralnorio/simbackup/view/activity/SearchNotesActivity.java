/*
 * Lets the user search notes as they type. Each text change cancels any pending search and
 * schedules a new one 300 ms later through UIHandler. Message 768 hands the trimmed keyword to
 * HandlerServices, and message 512 receives a list of notes. Notes whose encryption label is 0 go
 * into the adapter, and if any other note is present a header row is added that opens
 * VerifyPwdActivity. A sticky EventBus event tagged 2500 swaps in the full loaded list. Tapping a
 * result opens NotesPreviewActivity, and a note returned from it replaces the row at the
 * remembered position.
 */
package com.ralnorio.simbackup.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.SearchAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.services.HandlerServices;
import com.ralnorio.simbackup.utils.FastDouble;
import com.ralnorio.simbackup.utils.RecyclerHelper;
import com.ralnorio.simbackup.utils.WeakRefHolder;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class SearchNotesActivity extends BaseActivity implements TextWatcher, OnItemClickListener {

    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    /**
     * Working copy of the last loaded list, used only to iterate while filtering; it is cleared
     * and refilled on every 512 message.
     */
    private ArrayList<NotesBookEntity.Note> mCurrentTempNoteList;
    /**
     * Last full list delivered with message 512, encrypted notes included; refreshView shows it.
     * It stays null until the first 512 arrives.
     */
    private ArrayList<NotesBookEntity.Note> mNoteList;
    /**
     * Created during field initialisation on the main thread, so its messages run on the main
     * looper; onDestroy sets it to null.
     */
    private UIHandler mHandler = new UIHandler(this);
    private SearchAdapter mAdapter;
    /**
     * Subset of the loaded notes whose encryption label is 0; this is what the adapter shows after
     * a search.
     */
    private ArrayList<NotesBookEntity.Note> mCurrentNewNoteList;
    /**
     * Set to false at the start of each search and to true while filtering if any note has a
     * nonzero encryption label; it decides whether the header row is shown.
     */
    private boolean headerView;
    private NotesBookEntity.Note notesInfo;
    /**
     * Adapter position of the last tapped row; onActivityResult writes the returned note back at
     * this position.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_notes;
    }

    @Override
    protected void initData() {
        mCurrentTempNoteList = new ArrayList<>();
        mCurrentNewNoteList = new ArrayList<>();
        mRcv.setAdapter(mAdapter = new SearchAdapter());
        // Starts with an empty list so the empty view and its prompt appear before any search has
        // run.
        mAdapter.setList(new ArrayList<>());
        mAdapter.setEmptyView(getEmptyView());
        mEtSearch.setHint("请输入笔记标题或内容...");
        KeyboardUtils.showSoftInput(mEtSearch);
    }


    @Override
    protected void initEvent() {
        // Registered here and unregistered in onDestroy. Because refreshView is sticky, a tag-2500
        // event posted earlier is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        mEtSearch.addTextChangedListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Inflates a new view on every call; the 512 handler calls it again whenever it restores the
     * empty view.
     */
    private View getEmptyView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty_common, null);
        TextView textView = inflate.findViewById(R.id.tv_empty);
        Drawable drawable = getResources().getDrawable(R.drawable.note_pic_empty);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // The padding between icon and text is given in pixels.
        textView.setCompoundDrawablePadding(10);
        textView.setText("您可以快速搜索笔记哦~");
        return inflate;
    }

    private View getHeaderView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_search_header, null);
        LinearLayout ll_search_notes_book = inflate.findViewById(R.id.ll_search_notes_book);
        // Reads the AES-stored login password from the root path and falls back to the package
        // path when that is empty. It then passes the password and type 2500 to VerifyPwdActivity,
        // the same value refreshView checks as its event tag.
        ll_search_notes_book.setOnClickListener(v -> {
            String pwd = FileUtils.getContentByAES(this, Constanst.getRootPath(this) + Constanst.PWD_TXT_LOGIN);
            if (TextUtils.isEmpty(pwd)) {
                pwd = FileUtils.getContentByAES(this, Constanst.getPackagePath(this) + Constanst.PWD_TXT_LOGIN);
            }
            Intent intent = new Intent(this, VerifyPwdActivity.class);
            intent.putExtra("type", 2500);
            intent.putExtra("pwd", pwd);
            startActivity(intent);
        });
        return inflate;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a delayed search from starting after the activity is
        // gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        HandlerServices.stopHandlerServices(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tvCancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Debounce: each edit removes the pending 768 message and posts a new one 300 ms later.
        // For example, typing "a" then "b" within 300 ms runs only one search, for "ab".
        RecyclerHelper.forceStopRecyclerViewScroll(mRcv);
        if (mHandler != null) {
            mHandler.removeMessages(768);
        }
        // The static highlight text keeps the untrimmed input, while the keyword in the message is
        // trimmed.
        SearchAdapter.signText = s.toString();
        LogUtils.e();
        Message message = mHandler.obtainMessage();
        message.what = 768;
        message.obj = s.toString().trim();
        mHandler.sendMessageDelayed(message, 300);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position is recorded before the 500 ms double-click guard, so a rejected tap still
        // overwrites it.
        mPosition = position;
        if (!FastDouble.isFastDoubleClick(view, 500)) {
            // The tapped note travels through WeakRefHolder under key "5" rather than as an intent
            // extra; only the trimmed keyword goes in the intent.
            WeakRefHolder.Companion.getINSTANCE().saveData("5",mAdapter.getData().get(position));
            Intent intent = new Intent(this, NotesPreviewActivity.class);
            intent.putExtra("keyWord", mEtSearch.getText().toString().trim());
            startActivityForResult(intent,1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1 that carries data replaces the row at mPosition with the
        // returned "notesInfo" parcel.
        if(requestCode == 1 && data != null){
            NotesBookEntity.Note notesInfoEdit = data.getParcelableExtra("notesInfo");
            mAdapter.setData(mPosition,notesInfoEdit);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshView(EventBusEntity eventBusEntity) {
        // Replaces the filtered view with mNoteList, encrypted notes included, and drops the
        // header row.
        if (eventBusEntity.getTag() == 2500) {
            if (!mAdapter.getData().isEmpty()) {
                mAdapter.getData().clear();
            }
            if (mAdapter.hasHeaderLayout()) {
                mAdapter.removeAllHeaderView();
            }
            mAdapter.setList(mNoteList);
        }
    }

    /**
     * Holds the activity only weakly, so a delayed message still in the queue does not keep a
     * destroyed activity alive. Messages are ignored once the activity has been collected.
     */
    private static class UIHandler extends Handler {
        private WeakReference<Activity> mWef;

        public UIHandler(SearchNotesActivity searchNotesActivity) {
            mWef = new WeakReference<Activity>(searchNotesActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchNotesActivity mActivity = (SearchNotesActivity) mWef.get();
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                // debounced search request: load notes matching the keyword
                case 768:
                    // Reset here so a result list without encrypted notes removes a header left
                    // over from an earlier search.
                    mActivity.headerView = false;
                    String notesName = (String) msg.obj;
                    HandlerServices.newInstance(mActivity, HandlerServices.LOAD_NOTES_DATA, mActivity.mHandler, notesName);

                    break;
                // loaded notes: show unencrypted ones, header entry if any are encrypted
                case 512:
                    mActivity.mNoteList = (ArrayList<NotesBookEntity.Note>) msg.obj;
                    // Both working lists are emptied before refilling, so results from an earlier
                    // search never mix with the new ones.
                    if(!mActivity.mCurrentTempNoteList.isEmpty()){
                        mActivity.mCurrentTempNoteList.clear();
                    }
                    if(!mActivity.mCurrentNewNoteList.isEmpty()){
                        mActivity.mCurrentNewNoteList.clear();
                    }
                    mActivity.mCurrentTempNoteList.addAll(mActivity.mNoteList);
                    LogUtils.e("mNoteList"+mActivity.mNoteList);
                    // Example: labels [0, 1, 0] put two notes in mCurrentNewNoteList and set
                    // headerView to true.
                    for (NotesBookEntity.Note note : mActivity.mCurrentTempNoteList) {
                        if(note.getEncryptionLabeled() == 0){
                            mActivity.mCurrentNewNoteList.add(note);
                        }else{
                            mActivity.headerView = true;
                        }
                    }

                    // The header is added only once and removed again when a later result has no
                    // encrypted notes.
                    if (mActivity.headerView && !mActivity.mAdapter.hasHeaderLayout()) {
                        mActivity.mAdapter.addHeaderView(mActivity.getHeaderView());
                    } else if (!mActivity.headerView && mActivity.mAdapter.hasHeaderLayout()) {
                        mActivity.mAdapter.removeAllHeaderView();
                    }
                    // With the header shown and no plain notes to list, the empty prompt is
                    // removed so only the header row appears. Otherwise a fresh empty view is set.
                    if((mActivity.headerView && mActivity.mCurrentNewNoteList.isEmpty() && mActivity.mAdapter.hasEmptyView())||(mActivity.headerView && (mActivity.mCurrentNewNoteList.isEmpty()))){
                        mActivity.mAdapter.removeEmptyView();
                    }else {
                        mActivity.mAdapter.setEmptyView(mActivity.getEmptyView());
                    }
                    mActivity.mAdapter.setList(mActivity.mCurrentNewNoteList);
                    break;
            }
        }
    }
}
