/*
 * Shows video resources as thumbnail-only rows and hands a tapped video to FileManager2 to open.
 * The resource URL drives both steps. convert picks a network or local-file image source from the
 * URL's prefix, and onItemClick treats the URL as a local path. The adapter registers itself as
 * its item-click listener at construction.
 */
package com.ralnorio.simbackup.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.FileManager2;
import com.ralnorio.simbackup.utils.GlideEngine;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class ResCenterMoreVideoAdapter extends BaseQuickAdapter<ResCenterItemEntity.DataBean.ResourceListBean, BaseViewHolder>
        implements OnItemClickListener {

    public ResCenterMoreVideoAdapter() {
        super(R.layout.res_cneter_item_video);
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ResCenterItemEntity.DataBean.ResourceListBean item) {
        if (item.getResUrl().startsWith("http://") || item.getResUrl().startsWith("https://")) {
            GlideEngine.createGlideEngine().loadImage(getContext(), item.getResUrl(), (ImageView) helper.getView(R.id.iv_video_thumbnail));
        } else {
            GlideEngine.createGlideEngine().loadImage(getContext(), Uri.fromFile(new File(item.getResUrl())), (ImageView) helper.getView(R.id.iv_video_thumbnail));
        }


    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Taps on entries with a null or empty URL are ignored.
        if (TextUtils.isEmpty(getData().get(position).getResUrl())) {
            return;
        }
        FileManager2.openFile(getContext(), 2, new File(getData().get(position).getResUrl()));
    }
}
