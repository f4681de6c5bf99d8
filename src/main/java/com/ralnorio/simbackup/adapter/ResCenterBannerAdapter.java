/*
 * Feeds a banner carousel. Each page is a RoundedImageView built in code with rounded corners and
 * center-crop. Glide fills it from the banner item's picture URL and shows a default drawable
 * while loading and on error. BannerAdapter holds the list given to the constructor, and the
 * stored context is used for creating views and for Glide.
 */
package com.ralnorio.simbackup.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralnorio.simbackup.R;
import com.youth.banner.adapter.BannerAdapter;
import com.zg.lib_common.entity.FileBean;

import java.util.List;

public class ResCenterBannerAdapter extends BannerAdapter<FileBean.BannerListBean, ResCenterBannerAdapter.BannerViewHolder> {


    private Context mContext;

    public ResCenterBannerAdapter(Context context, List<FileBean.BannerListBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        mContext = context;
    }


    @Override
    //和banner没关系，就是一个ViewHolder而已
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated and viewType is not read, so every page uses the same single-view
        // holder.
        RoundedImageView imageView = new RoundedImageView(mContext);
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same 15f radius is applied to all four corners.
        imageView.setCornerRadius(15f);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, FileBean.BannerListBean data, int position, int size) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default);

        // Placeholder and error use the same drawable, so a failed load looks just like one still
        // in progress.
        Glide.with(mContext).load(data.getPic()).apply(options).into(holder.imageView);

    }

    /**
     * The holder keeps the image view so onBindView can load into it without a view lookup.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imageView;

        public BannerViewHolder(@NonNull RoundedImageView  imageView) {
            super(imageView);
            this.imageView = imageView;
        }

    }


}
