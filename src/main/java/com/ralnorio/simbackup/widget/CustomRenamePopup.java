/*
 * Lets the user rename one note: the title input is prefilled, and confirm writes the new title
 * and the current time to the database and to the NotesAdapter row. The renamed note gets the
 * newest lastModify, so the adapter list is then re-sorted by lastModify, ascending when orderBy
 * is true and descending otherwise, and fully redrawn. An empty title shows a warning and keeps
 * the popup open.
 */
package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesAdapter;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.services.CustomServices;
import com.zg.lib_common.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CustomRenamePopup extends CenterPopupView implements View.OnClickListener {


    private final Context mContext;
    private NotesBookEntity.Note notes;
    private int position;
    private NotesAdapter mNotesAdapter;
    private EditText mEditText;
    private String notesName;
    /**
     * True sorts by lastModify from oldest to newest; false sorts from newest to oldest.
     */
    private boolean orderBy;
    private TextView mTvConfirm, mTvCancel, mTvWarning;
    private NotesDatabaseHelper mHelper;
    private ArrayList<NotesBookEntity.Note> notesData;

    public CustomRenamePopup(@NonNull Context context, NotesBookEntity.Note notes, NotesAdapter adapter, int position, boolean orderBy) {
        super(context);
        this.orderBy = orderBy;
        this.position = position;
        mContext = context;
        this.notes = notes;
        mNotesAdapter = adapter;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_rename_notes_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mHelper = NotesDatabaseHelper.getInstance(mContext);
        mTvConfirm = findViewById(R.id.tv_rename_confirm);
        mTvCancel = findViewById(R.id.tv_rename_cancel);
        mTvWarning = findViewById(R.id.tv_rename_warning);
        mEditText = findViewById(R.id.et_rename_input);
        mEditText.setText(notes.getTitle());
        // Places the cursor after the prefilled title.
        mEditText.setSelection(notes.getTitle().length());
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a title of only spaces counts as empty.
        notesName = mEditText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_rename_confirm:
                if (TextUtils.isEmpty(notesName)) {
                    mTvWarning.setText("名称不能为空");
                    // Returning here also skips the service call at the end of onClick.
                    return;
                } else {
                    // The local variable refers to the same object as this.notes, so the setters
                    // edit the note that was passed in.
                    NotesBookEntity.Note notes = this.notes;
                    notes.setId(this.notes.getId());
                    notes.setTitle(notesName);
                    notes.setContent(this.notes.getContent());
                    notes.setIsWasted(this.notes.getIsWasted());
                    // The new timestamp decides where the note lands. In a descending list with
                    // times [10, 8, 5], renaming the 5 at time 12 gives [12, 10, 8], with the note
                    // at index 0.
                    notes.setLastModify(System.currentTimeMillis());
                    notes.setNoteBookId(this.notes.getNoteBookId());
                    notes.setNotesBookDel(this.notes.getNotesBookDel());
                    notes.setEncryptionLabeled(this.notes.getEncryptionLabeled());
                    mHelper.upDateNotes(notes);
                    mNotesAdapter.setData(position, notes);
                    // Sorts the adapter's own list in place. Rows can move, which is why the whole
                    // list is redrawn rather than one item.
                    Collections.sort(mNotesAdapter.getData(), ((o1, o2) -> orderBy ? Long.compare(o1.getLastModify(), o2.getLastModify()) : Long.compare(o2.getLastModify(), o1.getLastModify())));
                    mNotesAdapter.notifyDataSetChanged();
                    ToastUtils.showToast("成功重命名笔记~");
                    dismiss();
                }
                break;
            case R.id.tv_rename_cancel:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after a confirm or a cancel, but not after the empty-title return.
        CustomServices.newInstance(mContext, "NOTES");
    }
}
