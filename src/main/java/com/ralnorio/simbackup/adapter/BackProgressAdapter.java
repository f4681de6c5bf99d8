/*
 * Binds one row of a backup progress list for each ApplicationEntity, and the entity's percent
 * value decides what the row shows. A negative percent shows the failure icon and zero shows the
 * waiting text. Values from 1 to 99 show a live count, read from a static counter on the
 * backup/recover task that matches the row's displayed name. Exactly 100 shows the final count.
 */
package com.ralnorio.simbackup.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calender.CalenderBackupRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.calllogs.CallLogBackRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.contact.ContactBackupRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.gallery.GalleryBackupRecoverAsyncTask;
import com.ralnorio.simbackup.asynctask.backuprecoverAsyncTask.mms.MMSBackupRecoverAsyncTask;
import com.ralnorio.simbackup.entity.ApplicationEntity;

import org.jetbrains.annotations.NotNull;

public class BackProgressAdapter extends BaseQuickAdapter<ApplicationEntity, BaseViewHolder> {
    /**
     * Holds the last live count that was picked and is kept between calls, so a row whose name
     * matches no category shows the value set for an earlier row.
     */
    int sumCount = 0;

    public BackProgressAdapter() {
        super(R.layout.item_process_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ApplicationEntity item) {
        // Rows are not recycled, so each item keeps its own holder and its visibility settings are
        // never carried over into another row's binding.
        helper.setIsRecyclable(false);//设置布局不循环利用
        TextView name = helper.getView(R.id.name);
        name.setText(item.getName());
        // The name is read back from the view and trimmed, so the category checks below compare
        // against the text as it is displayed.
        String currentSyc = name.getText().toString().trim();
        int percent = item.getPercent();
        // The result image is visible only when percent is negative; any value of 0 or more hides
        // it.
        helper.setGone(R.id.result, percent < 0 ? false : true);
        if (percent < 0) {
            helper.setImageResource(R.id.result, R.drawable.backup_recover_fail);
        } else if (percent == 0) {
            helper.setText(R.id.tv_current_progress, getContext().getString(R.string.wait_to_backup));
        } else if (percent < 100) {
            // The counter is chosen by matching the name against localized category labels; for
            // example, a name equal to the contact string reads
            // ContactBackupRecoverAsyncTask.contactSynchCount.
            if (currentSyc.equals(getContext().getString(R.string.contact))) {
                sumCount = ContactBackupRecoverAsyncTask.contactSynchCount;
            } else if (currentSyc.equals(getContext().getString(R.string.sms))) {
                sumCount = MMSBackupRecoverAsyncTask.mmsSynchCount;
            } else if (currentSyc.equals(getContext().getString(R.string.calllog))) {
                sumCount = CallLogBackRecoverAsyncTask.callLogsSynchCount;
            } else if (currentSyc.equals(getContext().getString(R.string.calendar))) {
                sumCount = CalenderBackupRecoverAsyncTask.calenderSynchCount;
            } else if (currentSyc.equals(getContext().getString(R.string.gallery)) ||
                    currentSyc.equals("图库") ||
                    currentSyc.equals("照片")) {
                // Besides its localized label, the gallery counter also answers to two fixed
                // literal names.
                sumCount = GalleryBackupRecoverAsyncTask.gallerySynchCount;
            }
            helper.setText(R.id.tv_current_progress, getContext().getString(R.string.backuping) + "：" + sumCount);
        } else if (percent == 100) {
            // A target ending in .apk counts as exactly one backed-up item, and other files show
            // the entity's data count.
            if (item.getBackupAbsoluteFile().endsWith(".apk")) {
                helper.setText(R.id.tv_current_progress, "已备份：" + "1");
            } else {
                helper.setText(R.id.tv_current_progress, "已备份：" + item.getDataCount());
            }

        }
    }
}
