/*
 * Lists picture buckets in a two-column grid and opens a TimeGalleryFragment for the tapped
 * bucket, passing its id and picture url. Loading follows the base fragment's two steps:
 * preloadDataInThread fills mBucketMap from PictureManager, then OnLoadDataFinish gives it to the
 * adapter and shows or hides the empty tip. Safe-box and cloud-upload flags on the host activity
 * decide the bottom menu and title bar.
 */
package com.ralnorio.simbackup.modules.picure;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseLoadDataFragment;
import com.ralnorio.simbackup.entity.BucketInfo;
import com.ralnorio.simbackup.modules.picure.adapter.BucketAdapter;

import java.util.List;

public class PictureGridFragment extends BaseLoadDataFragment {

    private BucketAdapter adapter;
    private List<BucketInfo> mBucketMap;

    @Override
    protected int getResId() {
        return R.layout.fra_gallery;
    }

    @Override
    protected void initView() {
        // Unlike the list fragments, this grid clears the activity's current fragment instead of
        // registering itself.
        mBaseFileActivity.mFrament = null;
        mBaseFileActivity.setTitle("图片");
        mBaseFileActivity.setCurrentFrament("PictureGridFragment");

        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        adapter = new BucketAdapter(getActivity(), mBaseFileActivity,R.drawable.home_photo_def);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (mBaseFileActivity.isFromSafeBox) {
            mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
            root.findViewById(R.id.bottom_menu_safebox).setVisibility(View.VISIBLE);
            mBaseFileActivity.setCopyMoveStatus(false,true);
            mBaseFileActivity.setTitle("图片");
            mBaseFileActivity.btnBack.setBackgroundResource(R.drawable.nav_icon_back);
        }
        // Runs after the safe-box block, so cloud upload hides that menu even when the grid was
        // opened from the safe box.
        if (mBaseFileActivity.isUploadToCloud)
            root.findViewById(R.id.bottom_menu_safebox).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((bucketId, picUrl, position) -> {
            TimeGalleryFragment gridFragment = TimeGalleryFragment.newInstance(bucketId,picUrl);
            mBaseFileActivity.replaceFragment(gridFragment);
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void preloadDataInThread() {
        PictureManager mManager = PictureManager.getInstance();
        if (mBaseFileActivity.isFromSafeBox) {
            mBucketMap = mManager.getAllBuckets(mBaseFileActivity);
        } else {
            // Path type 0 selects local storage.
            mBucketMap = mManager.getAllBuckets(mBaseFileActivity,mBaseFileActivity.pathType==0);
        }
    }

    @Override
    protected void OnLoadDataFinish() {
        adapter.updateData(mBucketMap);
        ViewGroup layoutTips = root.findViewById(R.id.layout_tips);
        // An empty bucket list shows the tip layout.
        if (mBucketMap.size() > 0) {
            layoutTips.setVisibility(View.GONE);
        } else {
            layoutTips.setVisibility(View.VISIBLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the root path to "/" and hides select-all, which the bucket grid does
        // not offer.
        mBaseFileActivity.setRootPath("/");
        mBaseFileActivity.ivSelecteAll.setVisibility(View.INVISIBLE);

    }
}
