/*
 * Binds ApplicationEntity rows into item_backup_app, showing a check state, the name, a readable
 * size from FileUtils.getFileSize and the app icon loaded through GlideEngine.
 */
package com.ralnorio.simbackup.adapter

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.utils.GlideEngine
import com.zg.lib_common.FileUtils

class BackupPhoneApkAdapter :
    BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_backup_app){
    override fun convert(holder: BaseViewHolder, item: ApplicationEntity) {

        val cbBackupAppSelect = holder.getView<CheckBox>(R.id.cb_backup_app_select)
        // This is set on every bind because holders are reused, and a stale check would otherwise
        // carry over.
        cbBackupAppSelect.isChecked = item.isCheck
        holder.setText(R.id.tv_name,item.name)
        holder.setText(R.id.tv_size, FileUtils.getFileSize(item.fileSize.toLong()))
        GlideEngine.createGlideEngine().loadImageApkIcon(context,item.drawable,holder.getView(R.id.iv_icon))
    }
}
