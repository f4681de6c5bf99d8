/*
 * Binds each FileBean.ResourceListBean into an item_backup_apk_manager row: the checkbox mirrors
 * isSelected, the label shows resName, and the icon comes either from stored image bytes or from a
 * default drawable. Every value is set again on each bind, so a recycled holder never keeps the
 * previous item's state.
 */
package com.ralnorio.simbackup.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.widget.CheckBox

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.utils.GlideEngine
import com.zg.lib_common.entity.FileBean

class BackupApkManagerAdapter :
    BaseQuickAdapter<FileBean.ResourceListBean, BaseViewHolder>(R.layout.item_backup_apk_manager) {
    /**
     * getDrawable(id, theme) exists only from API 21, so the default-icon branch needs this level.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: FileBean.ResourceListBean) {
        val cbApkStatus = holder.getView<CheckBox>(R.id.cb_selected)
        cbApkStatus.isChecked = item.isSelected
        holder.setText(R.id.tv_apk_name, item.resName)
        // A non-null pkgName means the icon comes from mDrawableBytes, which ImageUtils turns into
        // a Drawable before GlideEngine loads it; otherwise app_icon_def is used.
        if (item.pkgName != null) {
            GlideEngine.createGlideEngine().loadImageApkIcon(
                context,
                ImageUtils.bytes2Drawable(item.mDrawableBytes),
                holder.getView(R.id.iv_apk_icon)
            )
        } else {
            GlideEngine.createGlideEngine().loadImageApkIcon(
                context,
                context.resources.getDrawable(R.drawable.app_icon_def, null),
                holder.getView(R.id.iv_apk_icon)
            );
        }

    }

}
