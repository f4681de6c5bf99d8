/*
 * Supplies item_backup_super_card rows for BackupRalnoRioInfoBean items without binding any item
 * data, and adds a helper that resizes a view.
 */
package com.ralnorio.simbackup.adapter

import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.entity.BackupRalnoRioInfoBean

class BackupRalnoRioItemAdapter() :
    BaseQuickAdapter<BackupRalnoRioInfoBean, BaseViewHolder>(R.layout.item_backup_super_card) {
    override fun convert(holder: BaseViewHolder, item: BackupRalnoRioInfoBean) {

    }

    /**
     * Width and height are taken in dp and converted to pixels with ConvertUtils. Reassigning
     * layoutParams makes the view request a new layout, and this is skipped when the stored values
     * already equal the arguments.
     */
    fun setViewLayoutParams(view: View, nWidth: Int, nHeight: Int) {
        val para: ViewGroup.LayoutParams = view.layoutParams
        if (para.height != nHeight || para.width != nWidth) {
            para.width = ConvertUtils.dp2px(nWidth.toFloat())
            para.height = ConvertUtils.dp2px(nHeight.toFloat())
            view.layoutParams = para
        }
    }

}
