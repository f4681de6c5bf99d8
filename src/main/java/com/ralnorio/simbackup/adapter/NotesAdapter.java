/*
 * Binds notes into item_notes: the title, the note HTML reduced to plain text, and the
 * last-modified time. When the HTML has any src or href link, a thumbnail is shown. For it, the
 * code rewrites whichever of three picture-folder prefixes the HTML holds to the current root
 * path. It then runs the result through NoteAESUtils.decryptNoteFile and loads the first link it
 * finds. Notes with no links hide the picture view.
 */
package com.ralnorio.simbackup.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rex.editor.common.Utils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.utils.GlideEngine;
import com.ralnorio.simbackup.utils.NoteAESUtils;
import com.zg.lib_common.Constanst;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NotesAdapter extends BaseQuickAdapter<NotesBookEntity.Note, BaseViewHolder> {

    /**
     * The pattern uses 24-hour time, so one in the afternoon prints as 13:00:00.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public NotesAdapter() {
        super(R.layout.item_notes);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder viewHolder, NotesBookEntity.Note item) {
        viewHolder.setText(R.id.tv_note_title, item.getTitle());
        viewHolder.setText(R.id.tv_note_main_body, Utils.getHtmlText(item.getContent()));
        viewHolder.setText(R.id.tv_note_date, format.format(item.getLastModify()));
        if (!Utils.getHtmlSrcOrHrefList(item.getContent()).isEmpty()) {
            // Passing false to setGone makes the thumbnail visible.
            viewHolder.setGone(R.id.ivNotesPic, false);
            String getOldPath = Constanst.getStorageMPath(getContext(), false) + "/Android/data/com.ralnorio.simbackup/backup/data/"
                    + Constanst.NOTES_DB_SAVE_PATH + "NotePicture" + File.separator;
            String getOldPath2 = Constanst.getStorageMPath(getContext(), false) + "/超级SIM卡/"
                    + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH;
            String getNewSDcard = Constanst.getRootPath(getContext()) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH + "/";
            String newRootPath = Constanst.getRootPath(getContext()) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH;
            String imagePath;

            // The folder-name literal is tested first, then the current root with a trailing
            // slash, and any other content is assumed to hold the Android/data backup prefix. Only
            // the prefix of the first branch that matches is rewritten.
            if (item.getContent().contains("/超级SIM卡/")) {
                String html = item.getContent().replaceAll(getOldPath2, newRootPath);
                List<String> SrcList = Utils.getHtmlSrcOrHrefList(NoteAESUtils.decryptNoteFile(getContext(), html));
                // Only the first src or href found after decryption becomes the thumbnail path.
                imagePath = SrcList.get(0);
            } else if (item.getContent().contains(getNewSDcard)) {
                String html = item.getContent().replaceAll(getNewSDcard, newRootPath);
                List<String> SrcList = Utils.getHtmlSrcOrHrefList(NoteAESUtils.decryptNoteFile(getContext(), html));
                imagePath = SrcList.get(0);
            } else {
                String html = item.getContent().replaceAll(getOldPath, newRootPath);
                List<String> SrcList = Utils.getHtmlSrcOrHrefList(NoteAESUtils.decryptNoteFile(getContext(), html));
                imagePath = SrcList.get(0);
            }
            GlideEngine.createGlideEngine().loadImage(getContext(), imagePath, (ImageView) viewHolder.getView(R.id.ivNotesPic));
        } else {
            // setGone collapses the view, so a note without images takes no space for a picture.
            viewHolder.setGone(R.id.ivNotesPic, true);
        }

    }
}
