/*
 * Binds audio resource entries into list rows and opens the local file when a row is tapped. The
 * constructor registers the adapter as its own item-click listener. convert fills each row, and
 * onItemClick reads the same backing data list by position. Each row's icon comes from the
 * resource name's extension, and its subtitle joins the creation date with the size.
 */
package com.ralnorio.simbackup.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.FileManager2;
import com.ralnorio.simbackup.utils.GlideEngine;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class ResCenterMoreAudioAdapter extends BaseQuickAdapter<ResCenterItemEntity.DataBean.ResourceListBean, BaseViewHolder>
        implements OnItemClickListener {

    public ResCenterMoreAudioAdapter() {
        super(R.layout.res_center_item_audio);
        // Self-registration means taps are handled without any wiring by the caller.
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ResCenterItemEntity.DataBean.ResourceListBean resourceListBean) {
        RoundedImageView roundedImageView = helper.getView(R.id.ic_round);
        // The extension test is case-sensitive and runs on the whole name. 'song.mp3' gets the
        // music icon and 'memo.m4a' the recording icon, while 'SONG.MP3' or a name with no
        // extension falls through to the generic icon.
        if (resourceListBean.getResName().endsWith(".mp3") || resourceListBean.getResName().endsWith(".ape") || resourceListBean.getResName().endsWith(".flac")) {
            GlideEngine.createGlideEngine().loadImage(getContext(),
                    getContext().getResources().getDrawable(R.mipmap.audio_music), roundedImageView);
        } else if (resourceListBean.getResName().endsWith(".amr") || resourceListBean.getResName().endsWith(".m4a")) {
            GlideEngine.createGlideEngine().loadImage(getContext(),
                    getContext().getResources().getDrawable(R.mipmap.audio_recording), roundedImageView);
        } else {
            GlideEngine.createGlideEngine().loadImage(getContext(),
                    getContext().getResources().getDrawable(R.mipmap.audio_other), roundedImageView);
        }
        helper.setText(R.id.tv_res_center_name, resourceListBean.getResName());
        // The creation time is read as epoch milliseconds and formatted as year/month/day. Two tab
        // characters separate it from the size string, which is shown exactly as stored.
        helper.setText(R.id.tv_res_center_date, TimeUtils.millis2String(resourceListBean.getCreateTime(), "yyyy/MM/dd") + "\t\t" + resourceListBean.getResSize());
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Entries with a null or empty URL are ignored, so tapping them does nothing. Otherwise
        // the URL is used as a local file path.
        if (TextUtils.isEmpty(getData().get(position).getResUrl())) {
            return;
        }
        FileManager2.openFile(getContext(), 3, new File(getData().get(position).getResUrl()));
    }

}
