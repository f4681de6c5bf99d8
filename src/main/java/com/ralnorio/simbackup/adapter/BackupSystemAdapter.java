/*
 * Binds each system-data entry of the backup selection list. It shows the checkbox state, name,
 * icon and item count, plus an estimated-time label chosen from the item count and the data size.
 */
package com.ralnorio.simbackup.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ApplicationEntity;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public class BackupSystemAdapter extends BaseQuickAdapter<ApplicationEntity, BaseViewHolder> {

    public BackupSystemAdapter() {
        super(R.layout.item_backup_sys);
    }

    /**
     * Prints up to 11 fractional digits with no trailing zeros, so a size of 3.5 renders as "3.5"
     * and 2.0 renders as "2".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

    /**
     * Scratch text that is rebuilt on every bind and only has meaning inside convert.
     */
    private String time;

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ApplicationEntity item) {
        CheckBox checkBox = helper.getView(R.id.cb_backup_sys_select);
        checkBox.setChecked(item.isCheck());
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageDrawable(R.id.iv_icon, item.getDrawable());
        helper.setText(R.id.tv_count, item.getDataCount() + "项");
        helper.setGone(R.id.tv_load, false);
        // Zero items gives a fixed 1-second estimate and 1 to 100 items a fixed 22-second
        // estimate; more than 100 items uses the data size as the number of minutes.
        if (item.getDataCount() == 0) {
            time = "预计时间:1秒钟";
        } else if (item.getDataCount() > 0 && item.getDataCount() <= 100) {
            time = "预计时间:22秒钟";
        } else {
            time = "预计时间:" + decimalFormat.format(item.getDataSize()) + "分钟";
        }
        // Once a size is known, the count text is hidden and the label shows the estimate; until
        // then the count stays visible and the label says the estimate is still being calculated.
        helper.setGone(R.id.tv_count, item.getDataSize() > 0 ? false : true);
        helper.setText(R.id.tv_load, item.getDataSize() > 0 ? time : "预估时间:正在计算中");
    }
}
