/*
 * Binds ManageBackupFileEntity rows into item_rv_manage_backup_file. A check box mirrors the
 * entry's selection flag, three text views show its label, description and time with size, and an
 * icon shows the entry's own drawable.
 */
package com.ralnorio.simbackup.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ManageBackupFileEntity;

import org.jetbrains.annotations.NotNull;

public class ManageBackUpFileAdapter extends BaseQuickAdapter<ManageBackupFileEntity, BaseViewHolder> {
    public ManageBackUpFileAdapter() {
        super(R.layout.item_rv_manage_backup_file);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder viewHolder, ManageBackupFileEntity item) {
        CheckBox checkBox = viewHolder.getView(R.id.cb_radio_select);
        // The checked state is set on every bind, so a recycled row never keeps the previous
        // entry's state.
        checkBox.setChecked(item.isChildSelect());
        viewHolder.setText(R.id.tv_backup_file_label, item.getChildLabel());
        viewHolder.setText(R.id.tv_backup_file_name, item.getChildFileDescribe());
        viewHolder.setText(R.id.tv_backup_time_size, item.getChildFileTimeAndSize());
        viewHolder.setImageDrawable(R.id.iv_icon,item.getDrawable());
    }
}
