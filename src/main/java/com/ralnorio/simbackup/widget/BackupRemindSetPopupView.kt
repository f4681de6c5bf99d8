/*
 * Shows a centered popup with a fixed list of option labels and a confirm button. onCreate builds
 * the inner adapter from remindContent, binds the views from the layout given by getImplLayoutId,
 * and registers the popup itself as the click listener for both the confirm text and the list
 * rows. Confirm only dismisses the popup, and a row click runs onItemClick, which has an empty
 * body.
 */
package com.ralnorio.simbackup.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.ralnorio.simbackup.R

/**
 * 备份提醒设置
 */
class BackupRemindSetPopupView(context: Context) : CenterPopupView(context), View.OnClickListener, OnItemClickListener {

    var mAdapter: RemindSetAdapter? = null

    var remindContent = arrayListOf("3天1次", "7天1次", "15天1次", "不提醒")

    var mTvTitle: TextView? = null
    var mRecyclerView: RecyclerView? = null
    var mTvConfirm: TextView? = null

    override fun onCreate() {
        super.onCreate()

        mAdapter = RemindSetAdapter().apply {
            setList(remindContent)
        }

        // These lookups expect the layout from getImplLayoutId to contain all three ids, and each
        // !! below throws if one is missing.
        mTvTitle = findViewById(R.id.tv_title)
        mTvConfirm = findViewById(R.id.tv_confirm)
        mRecyclerView = findViewById(R.id.recyclerView)

        mTvTitle!!.text = "备份提醒设置"

        mRecyclerView!!.adapter = mAdapter
        // 确定
        mTvConfirm!!.setOnClickListener(this)

        mAdapter!!.setOnItemClickListener(this)
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.rcv_selected_backup_remind_set

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    inner class RemindSetAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_selected_backup_remind_set) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val ivSelected = holder.getView<AppCompatImageView>(R.id.iv_Selected)
            holder.setText(R.id.tv_text, item)
            // Selection depends on row position alone, so only the first row's image is marked
            // selected.
            ivSelected.isSelected = holder.layoutPosition == 0
        }
    }
}
