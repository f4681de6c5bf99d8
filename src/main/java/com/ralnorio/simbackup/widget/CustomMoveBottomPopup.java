/*
 * Bottom popup for moving one note to another notebook chosen from a list. onCreate loads every
 * notebook from NotesDatabaseHelper, preselects the first and shows them in NotesMoveAdapter. Row
 * taps keep exactly one flagged entry and record its index in pos. Confirm writes the new notebook
 * id and that notebook's flags to the note, persists it, and removes it from the caller's adapter
 * and list. Choosing the note's current notebook only dismisses.
 */
package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesAdapter;
import com.ralnorio.simbackup.adapter.NotesMoveAdapter;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.services.CustomServices;
import com.ralnorio.simbackup.utils.RecyclerHelper;
import com.zg.lib_common.ToastUtils;

import java.util.ArrayList;

public class CustomMoveBottomPopup extends BottomPopupView implements View.OnClickListener, OnItemClickListener {
    private Context mContext;
    private RecyclerView mRcv;

    private NotesBookEntity.Note notes;
    private TextView mCancel, mConfirm;
    /**
     * pos starts at 0, which matches the first notebook being preselected in onCreate.
     */
    private int pos, notesPosition;
    private NotesDatabaseHelper mHelper;
    private NotesAdapter mNotesAdapter;
    private NotesMoveAdapter mAdapter;
    private ArrayList<NotesBookEntity> mNotesBookData;
    private ArrayList<NotesBookEntity.Note> notesData;

    public CustomMoveBottomPopup(@NonNull Context context, NotesBookEntity.Note notes, NotesAdapter adapter, ArrayList<NotesBookEntity.Note> data, int notesPosition) {
        super(context);
        notesData = data;
        mContext = context;
        this.notes = notes;
        mNotesAdapter = adapter;
        this.notesPosition = notesPosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRcv = (RecyclerView) findViewById(R.id.rcv_notes_move);
        mCancel = (TextView) findViewById(R.id.tv_move_cancel);
        mConfirm = (TextView) findViewById(R.id.tv_move_confirm);
        mHelper = NotesDatabaseHelper.getInstance(mContext);
        mAdapter = new NotesMoveAdapter();
        mRcv.setAdapter(mAdapter);
        mCancel.setOnClickListener(this::onClick);
        mConfirm.setOnClickListener(this::onClick);
        mAdapter.setOnItemClickListener(this);
        mAdapter.addChildClickViewIds(R.id.rl_notes_move);
        mNotesBookData = mHelper.queryNotesBook();
        // Precondition: queryNotesBook() must return at least one notebook, or get(0) throws.
        mNotesBookData.get(0).setSelect(true);
        mAdapter.setList(mNotesBookData);
        RecyclerHelper.forceStopRecyclerViewScroll(mRcv);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_notes_book_move_popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_move_confirm:
                // pos holds the last tapped row, or 0 if no row was tapped.
                NotesBookEntity entity = mAdapter.getData().get(pos);
                if (notes.getNoteBookId() != entity.getNoteBookId()) {
                    // note and notes are the same object, so the setters that pass back its own
                    // getters leave those fields unchanged; only the notebook id, delete flag and
                    // encryption label actually change.
                    NotesBookEntity.Note note = notes;
                    note.setId(notes.getId());
                    note.setTitle(notes.getTitle());
                    note.setContent(notes.getContent());
                    note.setIsWasted(notes.getIsWasted());
                    note.setLastModify(notes.getLastModify());
                    note.setNoteBookId(entity.getNoteBookId());
                    notes.setNotesBookDel(entity.getNotesBookDel());
                    notes.setEncryptionLabeled(entity.getNotesBookEncryptStatus());
                    // The database is updated first, then the note is removed from both the
                    // caller's adapter and its backing list so the two stay in step.
                    mHelper.upDateNotes(notes);
                    mNotesAdapter.remove(notes);
                    notesData.remove(notes);
                    ToastUtils.showToast("成功移动笔记~");
                } else {
                    // The note is already in this notebook, so nothing is written and
                    // CustomServices is not started.
                    dismiss();
                    return;
                }
                break;
        }
        // Runs after a move and also for any other clicked view such as cancel, since only confirm
        // has a case in the switch.
        CustomServices.newInstance(mContext, "NOTES");
        dismiss();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Keeps a single selection: every flag is cleared, the tapped row is flagged, and the
        // whole list is redrawn.
        pos = position;
        LogUtils.e("==onItem===" + position);
        for (NotesBookEntity ne : mAdapter.getData()) {
            if (ne.isSelect()) {
                ne.setSelect(false);
            }
        }
        mAdapter.getData().get(position).setSelect(true);
        mAdapter.notifyDataSetChanged();
    }
}
