/*
 * Shows picture folders as rows with a name, an item count and a cover image, and passes a tap on
 * a row to the registered listener with that folder's id, cover path and position. Rows come from
 * updateData, which replaces the list and redraws every row; until then there are no rows. When
 * the activity's isFromSafeBox flag is set, each row also gets a corner badge, chosen by whether
 * the cover path lies under a volume path from StorageManagerUtils.
 */
package com.ralnorio.simbackup.modules.picure.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.entity.BucketInfo;
import com.zg.lib_common.StorageManagerUtils;

import java.io.File;
import java.util.List;

public class BucketAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BucketInfo> mBucketList;
    private OnItemClickListener onItemClickListener;
    private BaseFileActivity mBaseFileActivity;
    String externalStorageDir = null;
    String sdcard = null;
    /**
     * Drawable resource that Glide shows in place of a cover image that fails to load.
     */
    private int  errorDrawable;


    public BucketAdapter(Context context, BaseFileActivity baseFileActivity, int errorDrawable) {
        mContext = context;
        mBaseFileActivity = baseFileActivity;
        this.errorDrawable = errorDrawable;
        externalStorageDir = Environment.getExternalStorageDirectory().toString();
        //获取sd卡路径
        sdcard = StorageManagerUtils.getVolumePaths(mContext,false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fra_picture_item_bucket, parent, false);
        return new BucketViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String bucketName = mBucketList.get(position).getBucketName();
        // A name that is a path to an existing file or folder is cut to its last segment, so
        // "/storage/emulated/0/DCIM" shows as "DCIM"; any other name is shown unchanged.
        if (bucketName != null && new File(bucketName).exists()) {
            bucketName = new File(bucketName).getName();
        }
        BucketViewHolder bucketViewHolder = (BucketViewHolder) holder;
        bucketViewHolder.mTvBucketName.setText(bucketName);
        bucketViewHolder.mTvBucketNumber.setText(mBucketList.get(position).getTotal()+"项");
        Glide.with(mContext).load(mBucketList.get(position).getPicture()).error(errorDrawable)
                .into(bucketViewHolder.mIvBucket);
        // The listener reads the list at click time by the bound position, so
        // setOnItemClickListener has to be called before a row can be tapped.
        bucketViewHolder.view.setOnClickListener(view -> {
            onItemClickListener.OnClick(mBucketList.get(position).getBucketId()
                    ,mBucketList.get(position).getPicture() ,position);
        });
        // The cover path is checked against the path that getVolumePaths returns for true: a path
        // starting with it gets the phone badge, and every other path gets the SIM card badge.
        if (mBaseFileActivity.isFromSafeBox){
            bucketViewHolder.mIvSources.setVisibility(View.VISIBLE);
            String picture = mBucketList.get(position).getPicture();
            String rootPath = StorageManagerUtils.getVolumePaths(mContext,true);
            if (picture.startsWith(rootPath))
                bucketViewHolder.mIvSources.setBackgroundResource(R.drawable.home_icon_angle_phone);
            else
                bucketViewHolder.mIvSources.setBackgroundResource(R.drawable.home_icon_angle_simcard);
        }
    }

    @Override
    public int getItemCount() {
        // No rows before updateData is called, or after it is given null.
        return mBucketList == null ? 0 : mBucketList.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws all rows.
     */
    public void updateData(List<BucketInfo> bucketList) {
        mBucketList = bucketList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the row root, which receives the click listener, and the four child views of the
     * bucket row layout.
     */
    class BucketViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mIvBucket;
        TextView mTvBucketName;
        TextView mTvBucketNumber;
        ImageView mIvSources;

        public BucketViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mIvBucket = itemView.findViewById(R.id.iv_bucket_img);
            mTvBucketName = itemView.findViewById(R.id.tv_bucket_name);
            mTvBucketNumber = itemView.findViewById(R.id.tv_bucket_number);
            mIvSources = itemView.findViewById(R.id.iv_bucket_sources);

        }
    }

    /**
     * Row tap callback, given the bucket id, the cover picture path and the adapter position.
     */
    public interface OnItemClickListener{
        void OnClick(String bucketId,String picUrl,int position);
    }
}
