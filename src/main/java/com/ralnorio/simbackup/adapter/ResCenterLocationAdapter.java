/*
 * Lists locations in res_center_location_item, one row per DataBean, showing the city name from
 * getLocName.
 */
package com.ralnorio.simbackup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ResCenterLocationItemEntity;

import org.jetbrains.annotations.NotNull;

public class ResCenterLocationAdapter extends BaseQuickAdapter<ResCenterLocationItemEntity.DataBean, BaseViewHolder> {

    public ResCenterLocationAdapter() {
        super(R.layout.res_center_location_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ResCenterLocationItemEntity.DataBean item) {

        holder.setText(R.id.tv_res_center_location_item_city, item.getLocName());

    }
}
