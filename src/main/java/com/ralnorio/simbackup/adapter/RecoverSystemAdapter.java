/*
 * Binds each restorable system-data backup, showing its checkbox, name and icon, a line joining
 * item count and file size, and the backup time.
 */
package com.ralnorio.simbackup.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ApplicationEntity;

import org.jetbrains.annotations.NotNull;

public class RecoverSystemAdapter extends BaseQuickAdapter<ApplicationEntity, BaseViewHolder> {

    public RecoverSystemAdapter() {
        super(R.layout.item_data_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ApplicationEntity item) {
        CheckBox mCheckBox = helper.getView(R.id.cb_select);
        mCheckBox.setChecked(item.isCheck());
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageDrawable(R.id.iv_icon, item.getDrawable());
        // Both detail lines are made visible on every bind, because their text is always filled
        // in.
        helper.setGone(R.id.tv_count, false);
        // Count and size share one view; for example, 12 items with a size string render as "12项，"
        // followed by that size.
        helper.setText(R.id.tv_count, item.getDataCount() + "项，" + item.getFileSize());
        helper.setGone(R.id.tv_file_create_time, false);
        helper.setText(R.id.tv_file_create_time, "备份时间:" + item.getFileCreateTime());
    }
}
