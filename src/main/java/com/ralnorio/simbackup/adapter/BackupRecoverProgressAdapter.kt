/*
 * Binds ApplicationEntity rows into item_process_list to show each item's progress during backup
 * or restore. The integer backupStatus picks a status label, a text color and whether a success
 * icon appears.
 */
package com.ralnorio.simbackup.adapter

import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.entity.ApplicationEntity

class BackupRecoverProgressAdapter :
    BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_process_list) {
        private var mBackupStatus: String?=null

    override fun convert(holder: BaseViewHolder, item: ApplicationEntity) {



        val tvBackupItemName = holder.getView<TextView>(R.id.tv_backup_item_name)
        val tvBackupItemStatus = holder.getView<TextView>(R.id.tv_backup_item_status)
        tvBackupItemName.text=item.name
        // Negative codes -5 to -1 are restore states and positive codes 1 to 6 are backup states.
        // Zero or any other code yields an empty label, which also clears text left over from a
        // recycled row.
        val backupStatus = when (item.backupStatus) {
            -5 -> "恢复失败"
            -4 -> "解密恢复"
            -3 -> "正在下载"
            -2 -> "等待恢复"
            -1 -> "恢复成功"
            1 -> "备份成功"
            2 -> "等待备份"
            3 -> "正在上传"
            4 -> "数据加密"
            5 -> "备份失败"
            6 -> "正在加密"
            else -> ""
        }
        tvBackupItemStatus.text=backupStatus
        // Only the failure codes 5 and -5 get the first color; code 3, for example, uses the
        // second.
        holder.setTextColor(R.id.tv_backup_item_status, ColorUtils.string2Int(if (item.backupStatus == 5 || item.backupStatus ==-5){"#FF6960"}else{"#808695"}))
        // Success codes 1 and -1 put icon_success_ok at the right end. Every other code clears all
        // four compound drawables, so a reused row drops the icon.
        if (item.backupStatus ==1 || item.backupStatus == -1  ){
            tvBackupItemStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_success_ok, 0);
        }else{
            tvBackupItemStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
