/*
 * Binds notebooks for a picker list: the name, a default-notebook label, and a lock icon for
 * encrypted books. The selection flag and the default flag drive the views' selected state.
 */
package com.ralnorio.simbackup.adapter;

import android.os.Build;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.NotesBookEntity;

import org.jetbrains.annotations.NotNull;

public class NotesBookCheckAdapter extends BaseQuickAdapter<NotesBookEntity, BaseViewHolder> {

    public NotesBookCheckAdapter() {
        super(R.layout.item_notes_book_check);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void convert(@NotNull BaseViewHolder holder, NotesBookEntity item) {
        holder.setText(R.id.tv_notes_name, item.getNotesBookName());
        // setVisible keeps the label's space when it is hidden, unlike setGone used for the lock.
        // The label shows when getNotesBookDef is non-zero.
        holder.setVisible(R.id.tv_notes_book_def_home, item.getNotesBookDef() != 0);
        // An encrypt status of 0 means not encrypted, so the lock icon collapses.
        holder.setGone(R.id.iv_note_book_locked, item.getNotesBookEncryptStatus() == 0);
        ((TextView) holder.getView(R.id.tv_notes_name)).setSelected(item.getNotesBookSelect() != 0);
        ((TextView) holder.getView(R.id.tv_notes_book_def_home)).setSelected(item.getNotesBookDef() != 0);
    }
}
