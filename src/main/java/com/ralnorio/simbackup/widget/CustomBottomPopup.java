/*
 * Bottom action sheet for a single note, with rename, move, delete and cancel choices. Every
 * action button first dismisses this sheet. Rename, move and delete then open a follow-up XPopup:
 * a rename popup, a move popup, or a delete confirmation. The note, its adapter, its list
 * position, a note list and an ordering flag all come in through the constructor and are passed on
 * to those popups. Delete sets the note's isWasted flag to 1, saves the note through the database
 * helper and removes it from the adapter. The helper is obtained in onCreate.
 */
package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.adapter.NotesAdapter;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.NotesBookEntity.Note;
import com.ralnorio.simbackup.services.CustomServices;
import com.zg.lib_common.ToastUtils;

import java.util.ArrayList;

public class CustomBottomPopup extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    /**
     * 重命名
     */
    private TextView mTvRename;
    /**
     * 移动到
     */
    private TextView mTvMove;
    /**
     * 删除
     */
    private TextView mTvDel;
    /**
     * 取消
     */
    private TextView mTvCancel;
    /**
     * The note all actions apply to; delete changes this object in place before saving it.
     */
    private Note notes;
    private NotesAdapter mNotesAdapter;
    /**
     * Adapter index of the note, given to notifyItemRemoved after a delete.
     */
    private int position;
    private NotesDatabaseHelper mHelper;
    /**
     * Forwarded only to the move popup; this class does not read it.
     */
    private ArrayList<Note> notesData;
    /**
     * Forwarded only to the rename popup; nothing here reads it.
     */
    private boolean orderBy;

    /**
     * Only stores references; views are looked up in onCreate.
     */
    public CustomBottomPopup(@NonNull Context context, Note notes, NotesAdapter adapter, ArrayList<Note> notesCopyData, int pos, boolean orderBy) {
        super(context);
        this.orderBy = orderBy;
        notesData = notesCopyData;
        this.notes = notes;
        mContext = context;
        mNotesAdapter = adapter;
        position = pos;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The delete confirm handler uses this helper, so it must be set before any delete runs.
        mHelper = NotesDatabaseHelper.getInstance(mContext);

        mTvRename = findViewById(R.id.tv_rename);
        mTvMove = findViewById(R.id.tv_move);
        mTvDel = findViewById(R.id.tv_delete);
        mTvCancel = findViewById(R.id.tv_cancel);
        // this::onClick routes all four buttons to the same switch below.
        mTvRename.setOnClickListener(this::onClick);
        mTvMove.setOnClickListener(this::onClick);
        mTvDel.setOnClickListener(this::onClick);
        mTvCancel.setOnClickListener(this::onClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_notes_popup;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_rename://重命名
                // Each action closes this sheet before opening its follow-up popup, so the two are
                // not shown together.
                dismiss();
                renamePopup();
                break;

            case R.id.tv_move://移动
                dismiss();
                movePoPup();
                break;

            case R.id.tv_delete://删除
                dismiss();
                deletePopup();
                break;
        }
    }

    /**
     * 移动到
     */
    private void movePoPup() {
        // Outside touches, the back key and dragging do not close the move popup.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)// 设置是否让弹窗显示后，点击弹窗外部区域关闭弹窗
                .dismissOnBackPressed(false)// 是否让弹窗显示后，按返回键关闭弹窗
                .enableDrag(false)// 是否允许拖拽
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // onDismiss runs on any dismissal of the move popup, so this log also
                        // appears after a completed move.
                        LogUtils.e("取消了移动操作");
                    }

                })// 自定义弹窗的回调
                .asCustom(new CustomMoveBottomPopup(mContext, notes, mNotesAdapter, notesData, position))
                .show();
    }

    /**
     * 重命名
     */
    private void renamePopup() {
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)// 设置是否让弹窗显示后，点击弹窗外部区域关闭弹窗
                .dismissOnBackPressed(false)// 是否让弹窗显示后，按返回键关闭弹窗
                .enableDrag(false)// 是否允许拖拽
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }

                })// 自定义弹窗的回调
                .asCustom(new CustomRenamePopup(mContext, notes, mNotesAdapter, position, orderBy))
                .show();
    }

    /**
     * 删除
     */
    private void deletePopup() {
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)// 设置是否让弹窗显示后，点击弹窗外部区域关闭弹窗
                .dismissOnBackPressed(false)// 是否让弹窗显示后，按返回键关闭弹窗
                .asConfirm("删除笔记", "确定删除这个笔记吗？笔记将会移入回收站，请谨慎操作！", "取消", "删除", () -> {

                    // Of these setters only setIsWasted changes a value, to 1; the others write
                    // each field back unchanged.
                    notes.setId(notes.getId());
                    notes.setTitle(notes.getTitle());
                    notes.setContent(notes.getContent());
                    notes.setIsWasted(1);
                    notes.setLastModify(notes.getLastModify());
                    notes.setNoteBookId(notes.getNoteBookId());
                    notes.setNotesBookDel(notes.getNotesBookDel());
                    notes.setEncryptionLabeled(notes.getEncryptionLabeled());
                    // The flagged note is saved through the helper rather than having its row
                    // removed.
                    mHelper.upDateNotes(notes);
                    mNotesAdapter.remove(notes);
                    // position is the index given to the constructor, not one looked up from the
                    // adapter now.
                    mNotesAdapter.notifyItemRemoved(position);
                    CustomServices.newInstance(mContext, "NOTES");
                    ToastUtils.showToast("成功删除笔记~");
                }, () -> {

                }, false, R.layout.custom_delete_remind_popup)
                .show();
    }
}
