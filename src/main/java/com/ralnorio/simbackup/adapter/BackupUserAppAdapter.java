/*
 * Binds each user app in the backup selection list, showing its checked state, its name, and its
 * icon decoded from a stored byte array.
 */
package com.ralnorio.simbackup.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ApplicationEntity;
import com.ralnorio.simbackup.utils.GlideEngine;

import org.jetbrains.annotations.NotNull;

public class BackupUserAppAdapter extends BaseQuickAdapter<ApplicationEntity, BaseViewHolder> {

    public BackupUserAppAdapter() {
        super(R.layout.item_backup_app);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ApplicationEntity item) {
        CheckBox checkBox = helper.getView(R.id.cb_backup_app_select);
        checkBox.setChecked(item.isCheck());
        helper.setText(R.id.tv_name, item.getName());
        // The entity keeps its icon as bytes, so each bind turns them into a Bitmap before handing
        // it to the Glide-based loader.
        GlideEngine.createGlideEngine().loadImage(getContext(), ImageUtils.bytes2Bitmap(item.getIcon()),
                (ImageView) helper.getView(R.id.iv_icon));
    }
}
