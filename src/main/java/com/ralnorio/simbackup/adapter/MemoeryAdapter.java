/*
 * Shows one storage volume per row from the StorageBean list held by the BaseRVAdapter base class.
 * Each row has the volume name, a logo loaded by Glide from a resource id, and a line with the
 * file count and the total size.
 */
package com.ralnorio.simbackup.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnorio.simbackup.R;
import com.zg.lib_common.DeviceUtils;
import com.zg.lib_common.entity.StorageBean;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;

public class MemoeryAdapter extends BaseRVAdapter<StorageBean> {

    public MemoeryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position) {
        StorageBean storageBean = mDatas.get(position);
        holder.setText(R.id.tv_disk_name, storageBean.getDiskName());
        Glide.with(mContext).load(storageBean.getLogoResId()).into((ImageView) holder.getView(R.id.iv_disk_logo));
        // The file count is cast to int to fit %1$d. The size goes through
        // DeviceUtils.formatFileSize with false as its flag, and the template puts the count first
        // and the size second.
        holder.setText(R.id.tv_disk_data, String.format("%1$d文件, %2$s", (int) storageBean.getFileNumber(), DeviceUtils.formatFileSize(storageBean.getTotalMemory(), false)));
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_external_disk;
    }

}
