/*
 * Binds FileBean.ResourceListBean entries to rows of item_recover_phone_apk, showing the name, a
 * checkbox, a status label and an app icon. The label's text, color and activated and selected
 * flags depend on apkState. States 0 and 1 set all of these inside the when. States 2 to 5 set
 * only the text there, and a second check after the when gives them one shared color with both
 * flags on. The icon comes from the stored drawable bytes when pkgName is non-null, and from the
 * default resource otherwise.
 */
package com.ralnorio.simbackup.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.utils.GlideEngine
import com.zg.lib_common.entity.FileBean

class RecoverPhoneApkAdapter :
    BaseQuickAdapter<FileBean.ResourceListBean, BaseViewHolder>(R.layout.item_recover_phone_apk) {
    private val mDefaultApkIcon: Int = R.drawable.app_icon_def

    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(holder: BaseViewHolder, item: FileBean.ResourceListBean) {

        holder.setText(R.id.tv_apk_name, item.resName)
        // The checkbox shows isAppInstalled, not a separate selection flag.
        holder.getView<CheckBox>(R.id.cb_selected).isChecked = item.isAppInstalled

        val mStatusView = holder.getView<TextView>(R.id.tv_apk_state)
        // A state outside 0 to 5 sets nothing here, so a recycled view keeps the label text and
        // flags from the row it showed before.
        when (item.apkState) {
            0 -> {
                //该应用已经安装了
                mStatusView.isActivated = true
                mStatusView.isSelected = false
                mStatusView.setTextColor(ColorUtils.string2Int("#808695"))
                mStatusView.text = "已安装"
            }
            1 -> {
                //开始安装
                mStatusView.isActivated = false
                mStatusView.isSelected = true
                mStatusView.setTextColor(ColorUtils.string2Int("#0284FF"))
                mStatusView.text = "安装"
            }
            2 -> {
                //该应用未安装
                mStatusView.text = "下载"
                holder.setImageResource(R.id.iv_apk_icon, mDefaultApkIcon)
            }
            3 -> {
                mStatusView.text = "继续"
            }
            4 -> {
                // State 4 shows whatever text downLoadStatus holds, such as a progress string set
                // elsewhere.
                mStatusView.text = item.downLoadStatus
            }
            5 -> {
                mStatusView.text = "准备中"
            }
        }
        // This must run after the when because it replaces the color and flags for states 2 to 5.
        // For example, state 3 ends with the text "继续", this color, and both activated and
        // selected true.
        if (item.apkState == 2 || item.apkState == 3 || item.apkState == 4 || item.apkState == 5) {
            mStatusView.setTextColor(ColorUtils.string2Int("#4A4AD5"))
            mStatusView.isActivated = true
            mStatusView.isSelected = true
        }
        // The saved icon bytes are used only when a package name is present. The bytes are decoded
        // into a Drawable before loading.
        if (item.pkgName != null) {
            val drawable = ImageUtils.bytes2Drawable(item.mDrawableBytes)
            GlideEngine.createGlideEngine().loadImageApkIcon(
                context, drawable,
                holder.getView<ImageView>(R.id.iv_apk_icon)
            )
        } else {
            // getDrawable with a theme argument needs API 21, which matches the RequiresApi on
            // convert.
            GlideEngine.createGlideEngine().loadImageApkIcon(
                context,
                context.resources.getDrawable(R.drawable.app_icon_def, null),
                holder.getView<ImageView>(R.id.iv_apk_icon)
            )
        }
    }
}
