/*
 * Binds notebooks as targets for a move. Each row shows the name, a lock icon only when the
 * encrypt status is non-zero, and a check image whose selected state follows isSelect.
 */
package com.ralnorio.simbackup.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.NotesBookEntity;

import org.jetbrains.annotations.NotNull;

public class NotesMoveAdapter extends BaseQuickAdapter<NotesBookEntity, BaseViewHolder> {

    public NotesMoveAdapter() {
        super(R.layout.item_notes_move);

    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, NotesBookEntity item) {
        // A status of 0 collapses the lock icon, so the name takes its place.
        holder.setGone(R.id.iv_notes_book_lock, item.getNotesBookEncryptStatus() == 0);
        holder.setText(R.id.tv_notes_book_name, item.getNotesBookName());
        ((ImageView) holder.getView(R.id.iv_notes_book_check)).setSelected(item.isSelect());
    }
}
