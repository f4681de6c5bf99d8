/*
 * Binds each ApplicationEntity to one row of item_recover_important. Each row shows a checkbox
 * from isCheck, the name, a summary of item count and formatted size, the backup date, and an
 * icon. The icon is chosen by comparing the item's name with localized string resources, so a name
 * must match one of those strings exactly to get its icon. Row ids are simply adapter positions.
 */
package com.ralnorio.simbackup.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.widget.CheckBox
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.entity.ApplicationEntity
import com.ralnorio.simbackup.utils.GlideEngine
import com.zg.lib_common.FileUtils

class RecoverImportantAdapter : BaseQuickAdapter<ApplicationEntity, BaseViewHolder>(R.layout.item_recover_important,null) {
    /**
     * getTypeIcon reads this list by index, so reordering the entries changes which icon each name
     * gets.
     */
    var mIcon = arrayListOf(
        R.drawable.backup_icon_note,
        R.drawable.backup_icon_calendar1,
        R.drawable.backup_icon_safebox,
        R.drawable.list_icon_contacts,
        R.drawable.list_icon_message,
        R.drawable.list_icon_call,
        R.drawable.backup_icon_calendar2
    )
    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(holder: BaseViewHolder, item: ApplicationEntity,) {
        holder.getView<CheckBox>(R.id.cb_selected).isChecked = item.isCheck
        holder.setText(R.id.tv_name, item.name)
        // A dataCount of -1 leaves out the count part. For example, 12 gives "12项，" followed by
        // the size text, while -1 gives only the size text.
        holder.setText(
            R.id.tv_content,
            "${if (item.dataCount == -1) "" else "" + item.dataCount + "项，"}${FileUtils.getFileSize(item.fileSize.toLong())}"
        )
        // fileCreateTime is treated as epoch milliseconds and formatted as yyyy/MM/dd after the
        // label.
        holder.setText(
            R.id.tv_recent_backup,
            "最近备份:" + TimeUtils.millis2String(item.fileCreateTime.toLong(), "yyyy/MM/dd")
        )
        GlideEngine.createGlideEngine().loadImage(
            context,
            getTypeIcon(item.name),
            holder.getView<ImageView>(R.id.iv_icon)
        )
    }
    /**
     * Matches the exact name against each resource string in turn and returns the icon at the
     * paired index.
     */
    private fun getTypeIcon(name:String):Int{
        return when(name){
            context.getString(R.string.super_card_notes)->{mIcon[0]}
            context.getString(R.string.super_card_calendar)->{mIcon[1]}
            context.getString(R.string.super_card_safebox)->{mIcon[2]}
            context.getString(R.string.phone_contact)->{mIcon[3]}
            context.getString(R.string.phone_sms)->{mIcon[4]}
            context.getString(R.string.phone_calllog)->{mIcon[5]}
            context.getString(R.string.phone_calendar)->{mIcon[6]}
            else ->{
                // A name that matches none of the strings yields 0, and that value is still passed
                // to loadImage as the image.
                0
            }
        }
    }

    /**
     * Ids follow position, so an item's id changes when rows are inserted or removed above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
