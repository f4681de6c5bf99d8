/*
 * Binds cloud backup records into a sectioned list, where header rows show a group name and normal
 * rows show a selection control and a two-line summary of creation time, item count and file size.
 * For types 3 to 6 the summary is built by splitting backupContent on commas; other types read it
 * as a plain integer. The second line is then sized at 13dp with an absolute size span. The parsed
 * count and the size are written back into the item's dataBean. The shared static
 * CloudBackupItemEntity.changeStatus picks a radio button (1) or a checkbox (2), and any exception
 * while binding hides the row body.
 */
package com.ralnorio.simbackup.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.CheckBox
import android.widget.RadioButton
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnorio.simbackup.R
import com.ralnorio.simbackup.entity.CloudBackupItemEntity
import com.zg.lib_common.FileUtils

class CloudBackupDataAdapter :
    BaseSectionQuickAdapter<CloudBackupItemEntity, BaseViewHolder>(R.layout.rcv_item_head_cloud_backup) {
    /**
     * Shared across every convert call and overwritten by each branch before it is passed to the
     * view, so it never carries one row's text into another.
     */
    private var sp: SpannableString? = null

    init {
        // Normal rows use this layout, while header rows use the layout given to the constructor.
        setNormalLayout(R.layout.rcv_item_cloud_backup)
    }

    override fun convertHeader(holder: BaseViewHolder, item: CloudBackupItemEntity) {
        holder.setText(R.id.tv_head, item.headName)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CloudBackupItemEntity) {
        var dataCount = 0
        var fileSize = 0L
        try {
            val rbSelect: RadioButton = holder.getView(R.id.rb_select)
            val cbSelect: CheckBox = holder.getView(R.id.cb_select)
            // With values other than 1 or 2, neither control's visibility or checked state is set,
            // so a recycled holder keeps its previous state.
            if (CloudBackupItemEntity.changeStatus === 1) {
                holder.setGone(R.id.rb_select, false)
                holder.setGone(R.id.cb_select, true)
                rbSelect.isChecked = item.dataBean.isSelect
            } else if (CloudBackupItemEntity.changeStatus === 2) {
                holder.setGone(R.id.cb_select, false)
                holder.setGone(R.id.rb_select, true)
                cbSelect.isChecked = item.dataBean.isSelect
            }
            val createTimeText = TimeUtils.millis2String(item.dataBean.createTime.toLong(), "yyyy年MM月dd日 HH:mm")
            fileSize = item.dataBean.fileSize
            // This array is all nulls; for types 3 to 6 it is replaced, and other types never read
            // it.
            var content = arrayOfNulls<String>(item.dataBean.backupContent.length)
            // For example, "x_2,15.db" yields ["2", "15.db"]. If there is no "_", indexOf returns
            // -1, the substring starts at 0 and the whole string is split.
            if (item.backupCloudType === 3 || item.backupCloudType === 4 || item.backupCloudType === 5 || item.backupCloudType === 6) {
                // The part after the first "_" holds comma-separated values
                content = item.dataBean.backupContent
                    .substring(item.dataBean.backupContent.indexOf("_") + 1, item.dataBean.backupContent.length)
                    .split(",").toTypedArray()
            }
            if (item.backupCloudType === 3) {
                var sizeText = ""
                val s = try {
                    // The first try expects two entries and counts the second one up to its last
                    // dot, so ["2", "15.db"] gives dataCount 15 and the text shows 2 and 15.
                    dataCount = content[1]!!.substring(0, content[1]!!.lastIndexOf(".")).toInt()
                    sizeText = FileUtils.getFileSize(fileSize)
                    "$createTimeText\n笔记本${content[0]!!.toInt()}、笔记${content[1]!!.substring(0, content[1]!!.lastIndexOf("."))}\t\t$sizeText"
                } catch (e: Exception) {
                    // Fallback for a single entry such as "15.db", which gives dataCount 15. If
                    // that also fails, dataCount becomes -1 and the count is left out of the text.
                    e.printStackTrace()
                    var size = sizeText
                    try {
                        dataCount = content[0]!!.substring(0, content[0]!!.lastIndexOf(".")).toInt()
                        size = FileUtils.getFileSize(fileSize)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dataCount = -1
                    }
                    "$createTimeText\n${if (dataCount != -1) "${dataCount}项\t\t" else ""} $size"
                }

                sp = SpannableString(s)
                // The span starts at the first "笔" when present, otherwise at the newline, so only
                // the second line gets the 13dp size.
                sp!!.setSpan(
                    AbsoluteSizeSpan(ConvertUtils.dp2px(13f)),
                    if (s.contains("笔")) s.indexOf("笔") else s.indexOf("\n"),
                    s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (item.backupCloudType === 4) {
                // Accepts a plain integer ("15") or a value with a dot suffix ("15.txt"). Any
                // other value gives -1, and the count is dropped from the text.
                dataCount = try {
                    content[0]!!.toInt()
                } catch (exception: Exception) {
                    try {
                        content[0]!!.substring(0, content[0]!!.lastIndexOf(".")).toInt()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        -1
                    }
                }
                val length = FileUtils.getFileSize(fileSize)
                val s =
                    "$createTimeText\n${if (dataCount != -1) "${dataCount}项\t\t" else ""}$length"
                sp = SpannableString(s)
                sp!!.setSpan(
                    AbsoluteSizeSpan(ConvertUtils.dp2px(13f)),
                    s.indexOf("\n"), s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (item.backupCloudType === 5) {
                var sizeText = ""
                val s = try {
                    // Tries the dot-suffixed form first. The fallback reads a plain integer and
                    // appends the second entry up to its last dot, so ["3", "7.x"] shows 3
                    // followed by 7. With a single entry, content[1] throws after dataCount is
                    // set, and the count is reset to -1.
                    dataCount = content[0]!!.substring(0, content[0]!!.lastIndexOf(".")).toInt()
                    sizeText = FileUtils.getFileSize(fileSize)
                    "$createTimeText\n${dataCount}项\t\t$sizeText"
                } catch (e: Exception) {
                    e.printStackTrace()
                    var extra = ""
                    var size = sizeText
                    try {
                        dataCount = content[0]!!.toInt()
                        size = FileUtils.getFileSize(fileSize)
                        extra = content[1]!!.substring(0, content[1]!!.lastIndexOf("."))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dataCount = -1
                    }
                    "$createTimeText\n${if (dataCount != -1) "${dataCount}项" else ""}$extra\t\t$size"
                }
                sp = SpannableString(s)
                sp!!.setSpan(
                    AbsoluteSizeSpan(ConvertUtils.dp2px(13f)),
                    s.indexOf("\n"), s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (item.backupCloudType === 6) {
                // Same parsing as type 4: a plain integer first, then the dot-suffixed form, else
                // -1.
                dataCount = try {
                    content[0]!!.toInt()
                } catch (exception: Exception) {
                    try {
                        content[0]!!.substring(0, content[0]!!.lastIndexOf(".")).toInt()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        -1
                    }
                }
                val length = FileUtils.getFileSize(fileSize)
                val s =
                    "$createTimeText\n${if (dataCount != -1) "${dataCount}项\t\t" else ""}$length"
                sp = SpannableString(s)
                sp!!.setSpan(
                    AbsoluteSizeSpan(ConvertUtils.dp2px(13f)),
                    s.indexOf("\n"), s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // A non-numeric value here throws and reaches the outer catch, which hides the row
                // body.
                dataCount = item.dataBean.backupContent?.toInt()!!
                val length = FileUtils.getFileSize(fileSize)
                val s =
                    "$createTimeText\n${dataCount}项\t\t$length"
                sp = SpannableString(s)
                sp!!.setSpan(
                    AbsoluteSizeSpan(ConvertUtils.dp2px(13f)),
                    s.indexOf("\n"), s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // A count of -1 is stored as it is, which marks content that could not be parsed.
            item.dataBean.dataCount=dataCount
            item.dataBean.fileSize=fileSize
            holder.setText(R.id.tv_content, sp)
            // Shows the body again, because a recycled holder may have been hidden by an earlier
            // failed bind.
            holder.setGone(R.id.rl_body, false)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // Hiding the body prevents a half-filled row from showing stale text from a
                // recycled holder.
                holder.setGone(R.id.rl_body, true)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
