/*
 * Binds ApplicationEntity rows into item_backup_important and styles three special entries
 * differently from the rest. When the item name equals one of three string resources, the
 * checkbox's unchecked image and both text colors depend on isAsync. Every other row always uses
 * the default checkbox image and the regular colors. The check state, name, icon and the optional
 * count and size line are then set, and all of them are reset on each bind for recycled holders.
 */
package com.ralnorio.simbackup.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.widget.CheckBox

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.zg.lib_common.FileUtils

class BackupImportantAdapter : BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_backup_important) {
    @SuppressLint("UseCompatLoadingForDrawables", "NewApi")
    override fun convert(holder: BaseViewHolder, item: ApplicationEntity) {

        val cbBackupSysSelect = holder.getView<CheckBox>(R.id.cb_backup_sys_select)
        val name = item.name
        // The match is on display text, so only rows whose name equals one of these resource
        // strings take this branch; any other name falls to the default styling.
        if ((name == context.resources.getString(R.string.super_card_notes)
                    || name == context.resources.getString(R.string.super_card_calendar)
                    ) || name == context.resources.getString(R.string.super_card_safebox)
        ) {
            setSelectorDrawable(
                cbBackupSysSelect,
                context.resources.getDrawable(if (!item.isAsync) R.drawable.icon_checkbox_dis else R.drawable.list_icon_check_default, null),
                context.resources.getDrawable(R.drawable.list_icon_check_sel, null)
            )
            // When isAsync is false, each text gets the paler color of its pair. When it is true,
            // the colors match the default branch exactly.
            holder.setTextColor(
                R.id.tv_name, if (item.isAsync) {
                    ColorUtils.string2Int("#17233D")
                } else {
                    ColorUtils.string2Int("#8B919E")
                }
            )

            holder.setTextColor(
                R.id.tv_count, if (item.isAsync) {
                    ColorUtils.string2Int("#808695")
                } else {
                    ColorUtils.string2Int("#BFC2CA")
                }
            )

        } else {
            setSelectorDrawable(
                cbBackupSysSelect,
                context.resources.getDrawable(R.drawable.list_icon_check_default, null),
                context.resources.getDrawable(R.drawable.list_icon_check_sel, null)
            )
            holder.setTextColor(R.id.tv_name, ColorUtils.string2Int("#17233D"))
            holder.setTextColor(R.id.tv_count, ColorUtils.string2Int("#808695"))
        }

        cbBackupSysSelect.isChecked = item.isCheck
        holder.setText(R.id.tv_name, item.getName())
        holder.setImageDrawable(R.id.iv_icon, item.getDrawable())
        // The count stays hidden when there is no size. tv_size is cleared, so a recycled row
        // does not keep its previous text.
        holder.setGone(R.id.tv_count, TextUtils.isEmpty(item.getFileSize()))
        // getFileSize() must hold a decimal number here, since toLong() throws otherwise. The
        // count is shown with a fixed text suffix, and the size is formatted by FileUtils.
        if (!TextUtils.isEmpty(item.getFileSize())) {
            holder.setText(R.id.tv_count, item.getDataCount().toString() + "项,")
            holder.setText(R.id.tv_size, FileUtils.getFileSize(item.getFileSize().toLong()))
        } else {
            holder.setText(R.id.tv_size, "")
        }
    }

    /**
     * Builds a two-state button drawable. StateListDrawable uses the first state set that matches,
     * and the negated attribute matches when the view is not checked. Checked rows therefore show
     * drawableSelect and all others show drawableNormal.
     */
    private fun setSelectorDrawable(
        cbButton: CheckBox,
        drawableNormal: Drawable,
        drawableSelect: Drawable
    ) {
        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_checked), drawableSelect)
        drawable.addState(intArrayOf(-android.R.attr.state_checked), drawableNormal)
        cbButton.buttonDrawable = drawable
    }

}
