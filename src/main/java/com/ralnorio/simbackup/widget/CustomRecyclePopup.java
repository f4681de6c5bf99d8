/*
 * Offers restore, permanent delete or cancel for one entry of the recycle list, which may be a
 * whole deleted notebook or a single deleted note. manager.getNotesBookDel() decides the kind: 1
 * means a notebook, any other value a note. Restore rebuilds the entity with its deleted flag
 * cleared and updates it. Delete collects image file paths into CustomServices.mDataList, deletes
 * the rows and starts CustomServices with "DELETE_NOTES_PICTURE". Both actions remove the row at
 * position from the adapter. Every button then starts CustomServices with "NOTES" and dismisses
 * the popup.
 */
package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesBookAndNotesRecycleAdapter;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.EventBusEntity;
import com.ralnorio.simbackup.entity.NotesBookAndNotesManagerEntity;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.services.CustomServices;
import com.zg.lib_common.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CustomRecyclePopup extends BottomPopupView implements View.OnClickListener {


    private TextView mTvCancel, mTvDel, mTvRestore;
    private Context mContext;
    private NotesBookAndNotesManagerEntity manager;
    private NotesDatabaseHelper mHelper;
    /**
     * The adapter row holding manager. It is removed after a restore or a delete.
     */
    private int position;
    private NotesBookAndNotesRecycleAdapter mAdapter;
    private ArrayList<String> data;
    private ArrayList<NotesBookEntity> notesBookData;

    public CustomRecyclePopup(@NonNull Context context, int position, NotesBookAndNotesManagerEntity manager, NotesBookAndNotesRecycleAdapter adapter) {
        super(context);
        this.mContext = context;
        this.manager = manager;
        this.mAdapter = adapter;
        this.position = position;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_notes_book_recycle_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        data = new ArrayList<>();
        mHelper = NotesDatabaseHelper.getInstance(mContext);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvDel = findViewById(R.id.tv_delete);
        mTvRestore = findViewById(R.id.tv_restore);
        mTvCancel.setOnClickListener(this);
        mTvDel.setOnClickListener(this);
        mTvRestore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_restore: //恢复操作,判断是笔记本还是单个笔记
                // The notes are reset before the book row is updated. The (0, 0) arguments are the
                // counterpart of the (1, 1) call that CustomNotesBookDialog makes when deleting a
                // book.
                if (manager.getNotesBookDel() == 1) {
                    NotesBookEntity notesBook = new NotesBookEntity();
                    notesBook.setNoteBookId(manager.getNoteBookId());
                    notesBook.setNotesBookName(manager.getNotesBookName());
                    // The selected status is not copied from manager into the rebuilt book.
                    notesBook.setNotesBookDef(manager.getNotesBookDef());
                    notesBook.setNotesBookDel(0); //恢复笔记本， 将笔记本del的状态改为0， notes里面的del状态全部关闭
                    notesBook.setNoteBookLastModify(manager.getNoteBookLastModify());
                    notesBook.setNotesBookEncryptStatus(manager.getNotesBookEncryptStatus());
                    mHelper.queryNotesBookNotesUpdateNotesInfo(notesBook.getNoteBookId(), 0, 0);
                    mHelper.upDateNotesBook(notesBook);
                } else {
                    NotesBookEntity.Note notes = new NotesBookEntity.Note();
                    notes.setId(manager.getId());
                    notes.setTitle(manager.getTitle());
                    notes.setContent(manager.getContent());
                    // Restoring a note also clears isWasted, and the note's encryption label is
                    // taken from its notebook's encryption status.
                    notes.setIsWasted(0);
                    notes.setLastModify(manager.getLastModify());
                    notes.setNotesBookDel(0);//恢复笔记，将笔记的notesBookDel状态改为0 未删除
                    notes.setNoteBookId(manager.getNoteBookId());
                    notes.setEncryptionLabeled(manager.getNotesBookEncryptStatus());
                    mHelper.upDateNotes(notes);
                }
                ToastUtils.showToast("恢复成功～");
                mAdapter.remove(position);
                // Posts the event code 1700, the same code a notebook rename posts.
                EventBus.getDefault().post(new EventBusEntity(null, 0, null, 1700));
                break;
            case R.id.tv_delete:
                // The static list is the only way the paths reach CustomServices, so it is reset
                // before either branch assigns it.
                CustomServices.mDataList = null;
                if (manager.getNotesBookDel() == 1) {
                    NotesBookEntity notesBook = new NotesBookEntity();
                    notesBook.setNoteBookId(manager.getNoteBookId());
                    // The paths are queried before the delete call that follows.
                    CustomServices.mDataList = mHelper.queryDelNotesImgFilePath(notesBook.getNoteBookId());
                    mHelper.delNotesBook(notesBook);
                } else {
                    NotesBookEntity.Note notes = new NotesBookEntity.Note();
                    notes.setId(manager.getId());
                    CustomServices.mDataList = mHelper.querySingleDelNotesById(notes.getId());
                    mHelper.delNotes(notes.getId());
                }
                // Started only after mDataList has been assigned, because the service picks the
                // list up from that static field.
                CustomServices.newInstance(mContext, "DELETE_NOTES_PICTURE");
                mAdapter.remove(position);
                break;
            case R.id.tv_cancel:
                // Cancel does nothing here, then runs the common tail below.
                break;
        }
        // Runs for all three buttons, cancel included.
        CustomServices.newInstance(mContext, "NOTES");
        dismiss();
    }
}
