/*
 * Row holder for the upload and download lists. The constructor takes an inflated item binding,
 * uses its root as the row view and copies the binding's child views into public fields. An
 * adapter can then fill name, size, time, speed, icon, progress and selection without going
 * through the binding.
 */
package com.cyberia.hecaicloud.viewModel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.databinding.UpdownloadFileitemBinding;
import com.zg.lib_common.view.CircularProgressView;

public class UpDownloadViewHolder extends RecyclerView.ViewHolder
{
    public TextView        filename;
    public TextView        speed;
    public TextView        filesize;
    public TextView        time;
    public ImageView       imageView;
    public View            percentLayout;
    public CircularProgressView  percentProgress;
    public CheckBox        cbSelect;
    public UpdownloadFileitemBinding mBinding;


    public UpDownloadViewHolder(UpdownloadFileitemBinding binding)
    {
        // The binding's root becomes the item view that RecyclerView measures and recycles.
        super(binding.getRoot());
        mBinding = binding;
        filename = mBinding.tvFileName;
        filesize = mBinding.tvFileSize;
        time     = mBinding.tvTime;
        speed    = mBinding.tvFileSpeed;

        imageView = mBinding.ivFileImg;
        percentLayout = mBinding.percentLayout;
        percentProgress = mBinding.percentProgressBar;

        cbSelect = mBinding.cbSelect;

    }
}
