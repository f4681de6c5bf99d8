/*
 * Shows ad images for each resource's address and acts as its own item-click listener. Tapping an
 * item that has a non-empty URL opens ResCenterHtmlActivity with that URL in the "name" extra.
 */
package com.ralnorio.simbackup.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ResBannerEntity;
import com.ralnorio.simbackup.utils.GlideEngine;
import com.ralnorio.simbackup.view.activity.ResCenterHtmlActivity;

import org.jetbrains.annotations.NotNull;

public class ResCenterADAdapter extends BaseQuickAdapter<ResBannerEntity.DataBean.ResourceListBean, BaseViewHolder> implements OnItemClickListener {

    public ResCenterADAdapter() {
        super(R.layout.res_center_item_banner);
        // The listener is registered in the constructor, so clicks work without any setup by the
        // caller.
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ResBannerEntity.DataBean.ResourceListBean item) {
        GlideEngine.createGlideEngine().loadImage(getContext(), item.getResAddr(), (ImageView) holder.getView(R.id.iv_banner));
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A null or empty URL makes the tap do nothing.
        if (TextUtils.isEmpty(getData().get(position).getResUrl())) {
            return;
        }
        // position indexes getData() directly to fetch the tapped resource.
        Intent intent = new Intent(getContext(), ResCenterHtmlActivity.class);
        intent.putExtra("name", getData().get(position).getResUrl());
        getContext().startActivity(intent);

    }
}
