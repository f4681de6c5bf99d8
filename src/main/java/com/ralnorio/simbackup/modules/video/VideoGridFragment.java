/*
 * Shows video folders as a two-column grid of buckets, and opens a TimeVideoFragment for a bucket
 * when it is tapped. preloadDataInThread fills mBucketMap through VideoManager, using the
 * unfiltered query in safe-box mode and the isPhone-filtered one otherwise. OnLoadDataFinish then
 * hands that list to the adapter and toggles the empty tip, so it relies on the preload having run
 * first. Much of the state touched here, such as the title, path bar and mode flags, lives on the
 * host mBaseFileActivity.
 */
package com.ralnorio.simbackup.modules.video;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseLoadDataFragment;
import com.ralnorio.simbackup.entity.BucketInfo;
import com.ralnorio.simbackup.modules.picure.adapter.BucketAdapter;

import java.util.List;

public class VideoGridFragment extends BaseLoadDataFragment {

    private BucketAdapter adapter;

    private RecyclerView mRvBucket;
    private List<BucketInfo> mBucketMap;

    private VideoManager videoManager;

    @Override
    protected void initView() {
        mBaseFileActivity.mFrament=null;
        mBaseFileActivity.setTitle("视频");
        mBaseFileActivity.setCurrentFrament("VideoGridFragment");

        mRvBucket = root.findViewById(R.id.recycler_view);

        adapter = new BucketAdapter(getActivity(), mBaseFileActivity, R.drawable.home_video_def);
        // Two columns that scroll vertically; each cell is one bucket from mBucketMap.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBucket.setLayoutManager(layoutManager);
        mRvBucket.setAdapter(adapter);



        //保险箱模式
        if (mBaseFileActivity.isFromSafeBox) {
            // Safe-box mode hides the host's path bar and shows this layout's own bottom menu
            // instead.
            mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
            root.findViewById(R.id.bottom_menu_safebox).setVisibility(View.VISIBLE);
            mBaseFileActivity.setCopyMoveStatus(false,true);
            mBaseFileActivity.setTitle("视频");
          mBaseFileActivity.btnBack.setBackgroundResource(R.drawable.nav_icon_back);

        }



        // This check comes after the safe-box block, so upload-to-cloud mode hides the bottom menu
        // even when safe-box mode has just shown it.
        if (mBaseFileActivity.isUploadToCloud) {
            root.findViewById(R.id.bottom_menu_safebox).setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(
                new BucketAdapter.OnItemClickListener() {
                    @Override
                    public void OnClick(String bucketId, String picUrl, int position) {

                        // The tapped bucket's id and cover URL are passed on, so the next screen
                        // lists only that bucket's videos.
                        TimeVideoFragment fragment = TimeVideoFragment.newInstance(bucketId,picUrl);
                        mBaseFileActivity.replaceFragment(fragment);
                    }

                });

    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void preloadDataInThread() {
        videoManager = VideoManager.getInstance();
        if (mBaseFileActivity.isFromSafeBox) {

            mBucketMap = videoManager.getAllBuckets(mBaseFileActivity);
        } else {

            // pathType 0 becomes isPhone true, which keeps only videos whose path starts with the
            // primary external storage directory.
            mBucketMap = videoManager.getAllBuckets(mBaseFileActivity, mBaseFileActivity.pathType == 0);
        }

    }

    @Override
    protected void OnLoadDataFinish() {

        adapter.updateData(mBucketMap);
        ViewGroup layoutTips = root.findViewById(R.id.layout_tips);
        // With zero buckets the grid stays empty and the tips layout is shown in its place.
        if (mBucketMap.size()>0){
            layoutTips.setVisibility(View.GONE);
        }else {
            layoutTips.setVisibility(View.VISIBLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from TimeVideoFragment, so the host's root path
        // is reset to "/" each time.
        mBaseFileActivity.setRootPath("/");

        // Select-all is hidden while the bucket grid is shown; INVISIBLE keeps its layout space.
        mBaseFileActivity.ivSelecteAll.setVisibility(View.INVISIBLE);


    }

    @Override
    protected int getResId() {
        return R.layout.fra_gallery;
    }

}
