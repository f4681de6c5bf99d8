/*
 * Shows the user's notebooks in a list and lets them select, add, rename, lock, unlock, delete or
 * make one the default. The list is loaded from NotesDatabaseHelper through message 16 to
 * UpdateHandler, and changes made in this class write the entity back through that helper, update
 * the adapter and then mostly post an EventBusEntity and call CustomServices.newInstance. Tapping
 * a row selects that notebook and closes the screen, while a row's more button opens a menu that
 * routes to topNotesBook, operatingNotebookPopup or the lock logic. Unlocking goes through a
 * separate password screen and is only finished when updateNoteBook receives an event tagged 3500.
 * The list is kept with the default notebook first, and topNotesBook relies on that order.
 */
package com.ralnorio.simbackup.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesBookCheckAdapter;
import com.ralnorio.simbackup.base.BaseActivity;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.services.CustomServices;
import com.ralnorio.simbackup.utils.FastDouble;
import com.ralnorio.simbackup.widget.CustomNotesBookDialog;
import com.zg.lib_common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotesBookActivity extends BaseActivity implements OnItemClickListener, OnItemChildClickListener {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_add_notes_book)
    RelativeLayout mRlAddNotesBook;
    @BindView(R.id.rv_notes_book)
    RecyclerView mRvNotesBook;
    @BindView(R.id.tv_notes_recycle)
    TextView mTvNotesRecycle;

    /**
     * Created in initData and used by every handler in the class, so initEvent and the handler's
     * message must run after initData.
     */
    private NotesBookCheckAdapter mAdapter;
    /**
     * Holds only the most recent popup, which onDestroy dismisses and destroys.
     */
    private BasePopupView mBasePopupView;
    private UpdateHandler mHandler;
    /**
     * Written only by UpdateHandler when message 16 arrives; later reloads go straight into the
     * adapter through getData.
     */
    private ArrayList<NotesBookEntity> mNotesBookData;

    @Override
    protected int getLayoutId() {
        return R.layout.notes_book_list;
    }

    @Override
    protected void initView() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Read from the starting intent with 0 when the extra is absent, and sent back unchanged with
     * the tag 19 event that topNotesBook posts.
     */
    private int notesBookId;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        notesBookId = getIntent().getIntExtra("notesBookId", 0);
        mHandler = new UpdateHandler(this);
        mRvNotesBook.setAdapter(mAdapter = new NotesBookCheckAdapter());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvNotesBook.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRvNotesBook.setHasFixedSize(true);
        mRvNotesBook.setNestedScrollingEnabled(false);
        // The thread only sends message 16; the database query itself runs later in
        // UpdateHandler.handleMessage, on the thread whose looper the handler was built with.
        new Thread(() -> mHandler.sendEmptyMessage(16)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPassword();
    }

    /**
     * Queries the database again on each call, so the adapter always gets a fresh list rather than
     * the one held in mNotesBookData.
     */
    private ArrayList<NotesBookEntity> getData() {
        return NotesDatabaseHelper.getInstance(this).queryNotesBook();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(this::onItemClick);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // onItemChildClick only fires for views registered here, so the more button must stay in
        // this list for its menu to open.
        mAdapter.addChildClickViewIds(R.id.ll_notes_book_more);
    }

    @OnClick({R.id.iv_close, R.id.rl_add_notes_book, R.id.tv_notes_recycle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                break;
            case R.id.rl_add_notes_book:
                //添加一个笔记本
                operatingNotebookPopup(5, 5, null);
                break;
            case R.id.tv_notes_recycle:
                // Taps within 500 ms of the last one are ignored; request code 2500 is the one
                // onActivityResult checks before reloading.
                if (!FastDouble.isFastDoubleClick(view, 500L))
                    startActivityForResult(new Intent(this, NotesBookAndNotesRecycleActivity.class), 2500);
                break;
        }
    }

    /**
     * 添加一个笔记本/重命名/删除
     */
    private void operatingNotebookPopup(int tag, int position, NotesBookEntity data) {
        // The tag is the menu index (1 rename, 3 delete) or 5 for add, and is handed with the
        // adapter to CustomNotesBookDialog. The keyboard opens unless the tag is 3 and the
        // notebook is unlocked, so deleting a notebook with encrypt status 0 shows no keyboard,
        // while delete on status 1, rename and add all open it. Back presses and outside taps do
        // not close the popup.
        mBasePopupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput((tag != 3 || data.getNotesBookEncryptStatus() == 1))
                .autoFocusEditText((tag != 3 || data.getNotesBookEncryptStatus() == 1))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Whatever the dialog changed, the list is reloaded from the database once
                        // it closes.
                        mAdapter.setNewInstance(getData());
                    }
                })
                .asCustom(new CustomNotesBookDialog(this, tag, position, data, mAdapter))
                .show();
    }

    /**
     * Moves the selected flag: the first entry found with notesBookSelect 1 is set to 0 and saved,
     * then the entry at position is set to 1 and saved. The adapter is not refreshed here, because
     * onItemClick closes the screen right after.
     */
    private void currentSelectNotesBook(int position) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            NotesBookEntity data = mAdapter.getData().get(i);
            if (data.getNotesBookSelect() == 1) {
                NotesBookEntity notesBookEntity = data;
                notesBookEntity.setNoteBookId(data.getNoteBookId());
                notesBookEntity.setNotesBookName(data.getNotesBookName());
                notesBookEntity.setNotesBookDef(data.getNotesBookDef());
                notesBookEntity.setNotesBookEncryptStatus(data.getNotesBookEncryptStatus());
                notesBookEntity.setNotesBookDel(data.getNotesBookDel());
                notesBookEntity.setNoteBookLastModify(data.getNoteBookLastModify());
                notesBookEntity.setNotesBookSelect(0);
                NotesDatabaseHelper.getInstance(this).upDateNotesBook(notesBookEntity);
                // Only the first selected entry found is cleared.
                break;
            }
        }
        // If the tapped entry was already the selected one, it is cleared above and set again
        // here, ending at 1.
        NotesBookEntity notesBookEntity = mAdapter.getData().get(position);
        notesBookEntity.setNoteBookId(notesBookEntity.getNoteBookId());
        notesBookEntity.setNotesBookName(notesBookEntity.getNotesBookName());
        notesBookEntity.setNotesBookDef(notesBookEntity.getNotesBookDef());
        notesBookEntity.setNotesBookEncryptStatus(notesBookEntity.getNotesBookEncryptStatus());
        notesBookEntity.setNotesBookDel(notesBookEntity.getNotesBookDel());
        notesBookEntity.setNoteBookLastModify(notesBookEntity.getNoteBookLastModify());
        notesBookEntity.setNotesBookSelect(1);
        NotesDatabaseHelper.getInstance(this).upDateNotesBook(notesBookEntity);
        CustomServices.newInstance(NotesBookActivity.this, "NOTES");
    }

    /**
     * 将笔记本置顶
     */
    private void topNotesBook(int position) {
        //修改原默认首页
        NotesBookEntity notesBookEntity = mAdapter.getData().get(0);
        notesBookEntity.setNoteBookId(notesBookEntity.getNoteBookId());
        notesBookEntity.setNotesBookName(notesBookEntity.getNotesBookName());
        // Index 0 is taken to be the current default, because this method and refreshNotebookLock
        // always move the entry with def 1 to the front.
        notesBookEntity.setNotesBookDef(0);
        notesBookEntity.setNotesBookEncryptStatus(notesBookEntity.getNotesBookEncryptStatus());
        notesBookEntity.setNotesBookDel(notesBookEntity.getNotesBookDel());
        notesBookEntity.setNoteBookLastModify(notesBookEntity.getNoteBookLastModify());
        NotesDatabaseHelper.getInstance(this).upDateNotesBook(notesBookEntity);
        mAdapter.setData(0, notesBookEntity);
        //替换新选中的默认首页
        NotesBookEntity data = mAdapter.getData().get(position);
        data.setNoteBookId(data.getNoteBookId());
        data.setNotesBookName(data.getNotesBookName());
        // The menu hides this choice for the default notebook, so position is not the index 0
        // entry that was just cleared.
        data.setNotesBookDef(1);
        data.setNotesBookEncryptStatus(data.getNotesBookEncryptStatus());
        data.setNotesBookDel(data.getNotesBookDel());
        data.setNoteBookLastModify(data.getNoteBookLastModify());
        NotesDatabaseHelper.getInstance(this).upDateNotesBook(data);
        mAdapter.setData(position, data);
        // Sorts by NotesBookEntity's own ordering and then pulls the new default to the front. For
        // example, with [A default, B, C] and position 2, A gets def 0, C gets def 1, and after
        // the sort C is moved to index 0.
        Collections.sort(mAdapter.getData());
        for (NotesBookEntity bookEntity :
                mAdapter.getData()) {
            if (bookEntity.getNotesBookDef() == 1) {
                mAdapter.getData().remove(bookEntity);
                mAdapter.getData().add(0, bookEntity);
                mAdapter.setNewInstance(mAdapter.getData());
                // Stopping right after the move keeps the loop from going on over a list it has
                // just changed.
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // Carries notesBookId from the starting intent, not the id of the new default.
        EventBus.getDefault().post(new EventBusEntity(null, notesBookId, null, 19));
        CustomServices.newInstance(NotesBookActivity.this, "NOTES");
    }

    /**
     * Saves a lock change, puts the entity back at position, re-sorts, and moves the default
     * notebook to the front before posting tag 1700. position must still point to the same
     * notebook in the adapter when this runs.
     */
    private void refreshNotebookLock(int position, NotesBookEntity bookEntity) {
        //保存加密标志位
        NotesDatabaseHelper.getInstance(this).upDateNotesBook(bookEntity);
        mAdapter.setData(position, bookEntity);
        Collections.sort(mAdapter.getData());
        mAdapter.notifyDataSetChanged();
        for (NotesBookEntity book :
                mAdapter.getData()) {
            if (book.getNotesBookDef() == 1) {
                mAdapter.getData().remove(book);
                mAdapter.getData().add(0, book);
                mAdapter.setNewInstance(mAdapter.getData());
                break;
            }
        }
        EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1700));
        CustomServices.newInstance(NotesBookActivity.this, "NOTES");
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The flag is cleared before the selection is saved and the screen closes.
        BaseApplication.isNoteBookLock = false;
        currentSelectNotesBook(position);
        finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        // The event is posted after finish, but the adapter data can still be read, so the tapped
        // notebook's id goes out with tag 19.
        EventBus.getDefault().post(new EventBusEntity(null
                , mAdapter.getData().get(position).getNoteBookId()
                , null, 19));
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        // The more button is the anchor the attached menu opens against.
        LinearLayout linearLayout = view.findViewById(R.id.ll_notes_book_more);
        if (view.getId() == R.id.ll_notes_book_more) {
            LogUtils.e("====onItemClick  更多=====" + i);
            NotesBookEntity notesBookEntity = mAdapter.getData().get(i);
            String[] strings = new String[]{"设为默认首页", "重命名", (notesBookEntity.getNotesBookEncryptStatus() == 0 ? "加锁" : "解锁"), "删除"};
            // The default notebook gets no set-default entry, which leaves three entries.
            if (notesBookEntity.getNotesBookDef() == 1) {
                ArrayList<String> list = new ArrayList<>(Arrays.asList(strings));
                list.remove(0);
                strings = list.toArray(new String[1]);
            }
            String[] finalStrings = strings;
            mBasePopupView = new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(linearLayout)
                    .asAttachList(strings, null,
                            (position, text) -> {
                                NotesBookEntity bookEntity = mAdapter.getData().get(i);
                                // With three entries every index moves up by one to match the
                                // four-entry layout. For example, tapping rename at index 0
                                // becomes 1 and reaches the rename case.
                                if (finalStrings.length == 3) {
                                    position++;
                                }
                                switch (position) {
                                    case 0:
                                        topNotesBook(i);
                                        break;
                                    case 1:
                                        operatingNotebookPopup(position, i, bookEntity);
                                        break;
                                    case 2:
                                        // A locked notebook is not unlocked here: the password
                                        // screen starts with the entity and its position, and the
                                        // encrypt status is only cleared when updateNoteBook
                                        // receives tag 3500.
                                        if (bookEntity.getNotesBookEncryptStatus() == 1) {
                                            Intent intent = new Intent(this, VerifyPwdActivity.class);
                                            intent.putExtra("type", 1100);
                                            intent.putExtra("ACTION_NOT_PATTENR", 2100);
                                            intent.putExtra("pwd", loginPwd);
                                            intent.putExtra("position", i);
                                            intent.putExtra("notes_book", bookEntity);
                                            startActivity(intent);
                                        } else {
                                            // An unlocked notebook is locked at once, with no
                                            // password step, by setting encrypt status 1.
                                            NotesBookEntity notesBookEntity1 = bookEntity;
                                            notesBookEntity1.setNoteBookId(bookEntity.getNoteBookId());
                                            notesBookEntity1.setNotesBookName(bookEntity.getNotesBookName());
                                            notesBookEntity1.setNotesBookDef(bookEntity.getNotesBookDef());
                                            notesBookEntity1.setNotesBookEncryptStatus(1);
                                            notesBookEntity1.setNotesBookDel(bookEntity.getNotesBookDel());
                                            notesBookEntity1.setNoteBookLastModify(bookEntity.getNoteBookLastModify());
                                            refreshNotebookLock(i, notesBookEntity1);
                                            // The static fields are set before newInstance runs
                                            // with UN_LOCK_NOTES_BOOK; updateNoteBook runs the
                                            // same steps but with isNotesEncryption false.
                                            CustomServices.notesBookId = 0;
                                            CustomServices.isNotesEncryption = true;
                                            CustomServices.notesBookId = notesBookEntity1.getNoteBookId();
                                            CustomServices.newInstance(NotesBookActivity.this, "UN_LOCK_NOTES_BOOK");
                                        }
                                        break;
                                    case 3:
                                        // At least one notebook must remain, so with a single
                                        // entry only a toast is shown and no dialog opens.
                                        if (mAdapter.getData().size() == 1) {
                                            ToastUtils.showToast("最少保留一个笔记本~");
                                            break;
                                        }
                                        operatingNotebookPopup(position, i, bookEntity);
                                        break;
                                }
                            })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for any result code, as long as the request came from the recycle
        // screen.
        if (requestCode == 2500)
            mAdapter.setNewInstance(getData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A menu or dialog may still be open when the activity is destroyed.
        if (mBasePopupView != null) {
            mBasePopupView.dismiss();
            mBasePopupView.destroy();
        }
        if (mHandler != null) {
            // Drops a message 16 that is still pending so it cannot reach the adapter after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNoteBook(EventBusEntity EventBusEntity) {
        // Only tag 3500 is handled. The attached object must be a NotesBookEntity, and the event's
        // flags are used as its list position for refreshNotebookLock.
        if (EventBusEntity.getTag() == 3500) {
            NotesBookEntity bookEntity = (NotesBookEntity) EventBusEntity.getO();
            NotesBookEntity notesBookEntity1 = bookEntity;
            notesBookEntity1.setNoteBookId(bookEntity.getNoteBookId());
            notesBookEntity1.setNotesBookName(bookEntity.getNotesBookName());
            notesBookEntity1.setNotesBookDef(bookEntity.getNotesBookDef());
            notesBookEntity1.setNotesBookEncryptStatus(0);
            notesBookEntity1.setNotesBookDel(bookEntity.getNotesBookDel());
            notesBookEntity1.setNoteBookLastModify(bookEntity.getNoteBookLastModify());
            refreshNotebookLock(EventBusEntity.getFlags(), notesBookEntity1);
            CustomServices.notesBookId = 0;
            CustomServices.isNotesEncryption = false;
            CustomServices.notesBookId = notesBookEntity1.getNoteBookId();
            CustomServices.newInstance(NotesBookActivity.this, "UN_LOCK_NOTES_BOOK");
        }
    }


    /**
     * Created in initData, so messages run on that thread's looper. It reads the activity from the
     * WeakReference on each message and returns if the activity is gone.
     */
    private static class UpdateHandler extends Handler {

        private NotesBookActivity mAct;
        private WeakReference<NotesBookActivity> mRef;

        public UpdateHandler(NotesBookActivity mAct) {
            this.mAct = mAct;
            mRef = new WeakReference<>(mAct);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mAct = mRef.get();
            if (mAct == null) {
                return;
            }
            switch (msg.what) {
                // Loads the notebooks, keeps them in mNotesBookData and replaces the adapter's
                // list with them.
                case 16:
                    mAct.mNotesBookData = NotesDatabaseHelper.getInstance(mAct).queryNotesBook();
                    mAct.mAdapter.setList(mAct.mNotesBookData);
                    break;
            }
        }
    }
}
