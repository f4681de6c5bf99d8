/*
 * RecyclerView holder for one upload or download row. It keeps the generated binding and copies
 * its views into public fields, so an adapter can fill in name, size, time, speed, icon, progress
 * and selection state.
 */
package com.cyberia.tianyicloud.viewModel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zg.lib_common.databinding.UpdownloadFileitemBinding;
import com.zg.lib_common.view.CircularProgressView;

public class UpDownloadViewHolder extends RecyclerView.ViewHolder {
    public TextView filename;
    public TextView filesize;
    public TextView time;
    public TextView speed;
    public ImageView imageView;
    public View percentLayout;
    public CircularProgressView percentProgress;
    public CheckBox cbSelect;
    public UpdownloadFileitemBinding mBinding;

    /**
     * The binding's root becomes the holder's itemView. Each field is set once here and aliases a
     * view in the binding, so writing through the field or through mBinding reaches the same
     * widget.
     */
    public UpDownloadViewHolder(UpdownloadFileitemBinding updownloadFileitemBinding) {
        super(updownloadFileitemBinding.getRoot());
        mBinding = updownloadFileitemBinding;
        filename = mBinding.tvFileName;
        filesize = mBinding.tvFileSize;
        time = mBinding.tvTime;
        speed = mBinding.tvFileSpeed;
        imageView = mBinding.ivFileImg;
        percentLayout = mBinding.percentLayout;
        percentProgress = mBinding.percentProgressBar;
        cbSelect = mBinding.cbSelect;
    }
}
