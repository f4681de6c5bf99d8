/*
 * Binds BackupRalnoRioInfoBean items to item_backup_card_folder_name rows; convert sets nothing,
 * so each row shows the layout exactly as inflated.
 */
package com.ralnorio.simbackup.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.entity.BackupRalnoRioInfoBean

class BackupRalnoRioFolderNameAdapter() :
    BaseQuickAdapter<BackupRalnoRioInfoBean, BaseViewHolder>(R.layout.item_backup_card_folder_name) {
    override fun convert(holder: BaseViewHolder, item: BackupRalnoRioInfoBean) {

    }
}
