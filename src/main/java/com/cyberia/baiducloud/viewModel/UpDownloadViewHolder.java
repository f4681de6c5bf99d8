/*
 * Row holder for the shared upload/download list item. It keeps the binding and caches the name,
 * size, time, speed, icon, circular progress and checkbox views in public fields, so an adapter
 * can fill them without going through mBinding.
 */
package com.cyberia.baiducloud.viewModel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.databinding.UpdownloadFileitemBinding;
import com.zg.lib_common.view.CircularProgressView;

/**
 * ViewHolder管理类
 */
public class UpDownloadViewHolder extends RecyclerView.ViewHolder {

    /**
     * The cached fields below are the same view objects held by this binding. Views not cached can
     * still be reached through it.
     */
    public UpdownloadFileitemBinding mBinding;
    public TextView filename, filesize, speed, time;
    public ImageView imageView;
    public View percentLayout;
    public CircularProgressView percentProgress;
    public CheckBox cbSelect;

    public UpDownloadViewHolder(UpdownloadFileitemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        // 文件名
        filename = mBinding.tvFileName;
        // 文件大小
        filesize = mBinding.tvFileSize;
        // 上传下载时间
        time = mBinding.tvTime;
        // 上传下载速度
        speed = mBinding.tvFileSpeed;
        // Icon view for the row's file.
        imageView = mBinding.ivFileImg;
        // 圆型进度条
        percentLayout = mBinding.percentLayout;
        // 圆型进度条
        percentProgress = mBinding.percentProgressBar;
        // 多选框
        cbSelect = mBinding.cbSelect;
    }
}
