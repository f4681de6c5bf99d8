/*
 * Binds a mixed recycle-bin list in which each entry is either a deleted notebook or a single
 * note, with the layout chosen by getNotesBookDel. Notebook rows show the name and a note count.
 * Note rows show the title, text taken from the HTML, the modified time and, when the HTML links
 * images, a thumbnail. The thumbnail comes from the first link after its picture-folder prefix is
 * remapped to the current root path. Unlike NotesAdapter, this code does not decrypt the HTML
 * before reading its links.
 */
package com.ralnorio.simbackup.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rex.editor.common.Utils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.NotesBookAndNotesManagerEntity;
import com.ralnorio.simbackup.utils.GlideEngine;
import com.zg.lib_common.Constanst;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NotesBookAndNotesRecycleAdapter extends BaseQuickAdapter<NotesBookAndNotesManagerEntity, BaseViewHolder> {

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public NotesBookAndNotesRecycleAdapter() {
        super(R.layout.item_notes_book_and_notes_recycle);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, NotesBookAndNotesManagerEntity item) {
        String getNewSDcard;
        // A value of 1 marks a deleted notebook and any other value draws a note row; exactly one
        // of the two containers is visible either way.
        if (item.getNotesBookDel() == 1) {
            holder.setGone(R.id.ll_recycle_notes_book, false);
            holder.setGone(R.id.ll_notes, true);
            holder.setText(R.id.tv_recycle_notes_book_name, item.getNotesBookName());
            // The count gets a literal suffix, so a notebook with 5 notes shows 5 followed by 条.
            holder.setText(R.id.tv_notes_book_count, item.getNotesSize() + "条");
        } else {
            holder.setGone(R.id.ll_recycle_notes_book, true);
            holder.setGone(R.id.ll_notes, false);
            holder.setText(R.id.tv_notes_title, item.getTitle());
            // Null or empty content falls back to an empty string before text extraction.
            holder.setText(R.id.tv_notes_main_body, Utils.getHtmlText(!TextUtils.isEmpty(item.getContent()) ? item.getContent() : ""));
            holder.setText(R.id.tv_notes_date, format.format(item.getLastModify()));
            if (!Utils.getHtmlSrcOrHrefList(item.getContent()).isEmpty()) {
                String getOldPath = Constanst.getStorageMPath(getContext(), false) + "/Android/data/com.ralnorio.simbackup/backup/data/"
                        + Constanst.NOTES_DB_SAVE_PATH + "NotePicture" + File.separator;
                String getOldPath2 = Constanst.getStorageMPath(getContext(), false) + "/超级SIM卡/"
                        + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH;
                getNewSDcard = Constanst.getRootPath(getContext()) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH + "/";
                String newRootPath = Constanst.getRootPath(getContext()) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH;
                String imagePath;
                // Prefixes are chosen in the same order as in NotesAdapter: the folder-name
                // literal first, then the root with a trailing slash, then the Android/data backup
                // prefix. The first link in the rewritten HTML becomes the image path.
                if (item.getContent().contains("/超级SIM卡/")) {
                    String html = item.getContent().replaceAll(getOldPath2, newRootPath);
                    List<String> SrcList = Utils.getHtmlSrcOrHrefList(html);
                    imagePath = SrcList.get(0);
                } else if (item.getContent().contains(getNewSDcard)) {
                    String html = item.getContent().replaceAll(getNewSDcard, newRootPath);
                    List<String> SrcList = Utils.getHtmlSrcOrHrefList(html);
                    imagePath = SrcList.get(0);
                    LogUtils.e("图片：" + imagePath);
                } else {
                    String html = item.getContent().replaceAll(getOldPath, newRootPath);
                    List<String> SrcList = Utils.getHtmlSrcOrHrefList(html);
                    imagePath = SrcList.get(0);
                }
                holder.setGone(R.id.iv_notes_pic, false);
                GlideEngine.createGlideEngine().loadImage(getContext(), imagePath, (ImageView) holder.getView(R.id.iv_notes_pic));
            } else {
                // With no links in the HTML, the image view collapses.
                holder.setGone(R.id.iv_notes_pic, true);
            }
        }

    }

}
