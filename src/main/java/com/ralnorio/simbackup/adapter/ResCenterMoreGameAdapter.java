/*
 * Lists online game entries with a thumbnail, title and description, and opens the tapped entry in
 * ResCenterHtmlActivity. As in the other resource adapters, the constructor registers the adapter
 * as its own item-click listener. The resource URL serves two roles: it is the thumbnail image
 * source in convert, and it is the address handed to the activity in onItemClick.
 */
package com.ralnorio.simbackup.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.GlideEngine;
import com.ralnorio.simbackup.view.activity.ResCenterHtmlActivity;

import org.jetbrains.annotations.NotNull;

public class ResCenterMoreGameAdapter extends BaseQuickAdapter<ResCenterItemEntity.DataBean.ResourceListBean, BaseViewHolder>
        implements OnItemClickListener {
    public ResCenterMoreGameAdapter() {
        super(R.layout.res_center_item_online_game);
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ResCenterItemEntity.DataBean.ResourceListBean item) {
        GlideEngine.createGlideEngine().loadImage(getContext(), item.getResUrl(), (ImageView) helper.getView(R.id.iv_game_thumbnail));
        helper.setText(R.id.tv_game_title, item.getResName());
        helper.setText(R.id.tv_game_content, item.getResDesc());
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        // A null or empty URL returns early, so no activity is started and nothing is logged.
        if (TextUtils.isEmpty(getData().get(position).getResUrl())) {
            return;
        }
        Intent intent = new Intent(getContext(), ResCenterHtmlActivity.class);
        // The URL travels under the extra key 'name', so the receiving activity has to read that
        // key to get the address.
        intent.putExtra("name", getData().get(position).getResUrl());
        getContext().startActivity(intent);

        // This runs only after startActivity has returned without throwing.
        LogUtils.e("==onItemClick==");

    }
}
