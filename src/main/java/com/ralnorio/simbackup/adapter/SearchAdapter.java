/*
 * Renders note search results. Each row shows the title and a plain-text body with the current
 * keyword highlighted, a lock icon for encrypted notes, the last-modified time, and the first
 * image found in the note's HTML. The keyword comes from the static signText field, which is
 * shared by every instance and has to be set before rows bind. Image paths embedded in the note
 * HTML are rewritten from other storage locations to the current root path before the first one is
 * loaded.
 */
package com.ralnorio.simbackup.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rex.editor.common.Utils;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.ralnorio.simbackup.utils.GlideEngine;
import com.ralnorio.simbackup.widget.SignKeyWordTextView;
import com.zg.lib_common.Constanst;

import java.io.File;
import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索页面笔记适配器
 */
public class SearchAdapter extends BaseQuickAdapter<NotesBookEntity.Note, BaseViewHolder> {
    /**
     * Used only from convert to format each note's last-modified time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public SearchAdapter() {
        super(R.layout.item_search_notes);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NotesBookEntity.Note item) {
        SignKeyWordTextView tvTitle = helper.getView(R.id.tv_search_notes_title);
        tvTitle.setText(item.getTitle());
        // signText must be non-null before any row binds, because trim is called on it. For the
        // body, runs of spaces are also collapsed, so a keyword like 'a   b' is highlighted as 'a
        // b'.
        tvTitle.setSignText(signText.trim());

        SignKeyWordTextView tvContent = helper.getView(R.id.tv_search_notes_main_body);
        tvContent.setText(Utils.getHtmlText(item.getContent()));
        tvContent.setSignText(signText.trim().replaceAll(" +", " "));

        // The lock icon is shown only when the encryption flag equals exactly 1; any other value
        // hides it.
        helper.setGone(R.id.iv_search_lock, !(item.getEncryptionLabeled() == 1));
        helper.setText(R.id.tv_search_notes_date, format.format(item.getLastModify()));
        // The HTML is scanned for src/href values. An empty result hides the picture view.
        if (!Utils.getHtmlSrcOrHrefList(item.getContent()).isEmpty()) {
            // Three possible storage layouts are built here. path points under the app's
            // Android/data backup folder, path_ points under a named top-level folder, and
            // path_new_old is path_new with a trailing slash. Whichever layout the content matches
            // is rewritten to path_new.
            String path = Constanst.getStorageMPath(getContext(), false) + "/Android/data/com.ralnorio.simbackup/backup/data/" + Constanst.NOTES_DB_SAVE_PATH + "NotePicture" + File.separator;
            String path_ = Constanst.getStorageMPath(getContext(), false) + "/超级SIM卡/" + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH;
            String path_new_old = Constanst.getRootPath(getContext()) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH + "/";
            String path_new = Constanst.getRootPath(getContext()) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH;
            String src;
            // Only one branch applies. The named-folder check comes first, then path_new_old, and
            // the Android/data layout is the fallback. Only the first src/href of the rewritten
            // content is used.
            if (item.getContent().contains("/超级SIM卡/")) {
                src = Utils.getHtmlSrcOrHrefList(item.getContent().replaceAll(path_, path_new)).get(0);
            }
            else if (item.getContent().contains(path_new_old)) {
                src = Utils.getHtmlSrcOrHrefList(item.getContent().replaceAll(path_new_old, path_new)).get(0);
                LogUtils.e("图片：" + src);
            }
            else {
                src = Utils.getHtmlSrcOrHrefList(item.getContent().replaceAll(path, path_new)).get(0);
            }
            // The picture view is made visible before loading, so a recycled row that had it
            // hidden shows it again.
            helper.setGone(R.id.iv_search_notes_pic, false);
            GlideEngine.createGlideEngine().loadImage(getContext(), src, (ImageView) helper.getView(R.id.iv_search_notes_pic));
        } else {
            helper.setGone(R.id.iv_search_notes_pic, true);
        }
    }

    /**
     * Because this field is static, one keyword is shared by all SearchAdapter instances and stays
     * in effect until it is reassigned.
     */
    public static String signText;
}
