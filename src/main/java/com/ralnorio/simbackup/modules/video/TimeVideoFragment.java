/*
 * Shows one bucket's videos grouped by date in a RecyclerView through TimeGalleryAdapter. initData
 * loads the date list, the videos for each date and the count for each date on a new thread,
 * stores all three under the instance lock, then messages a main-looper handler, which gives them
 * to the adapter and toggles the empty-state tips. Selection mode follows the adapter's status: a
 * long press or an entry from the safe box sets EDIT, and cancelStatus or back restores NORMAL.
 * initView reads the bucket arguments set by newInstance, and the bucket path must be non-null
 * because it is passed to new File.
 */
package com.ralnorio.simbackup.modules.video;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.ralnorio.simbackup.modules.picure.adapter.TimeGalleryAdapter;
import com.ralnorio.simbackup.utils.DataManager;
import com.ralnorio.simbackup.utils.DeleteFileUtil;
import com.ralnorio.simbackup.utils.FileManager2;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import com.zg.lib_common.previewlibrary.GPreviewActivity;

public class TimeVideoFragment extends LocalFileManagerFragment {

    /**
     * True when the activity's pathType is 0; it picks the volume for the date queries.
     */
    private boolean isLocal = false;
    FileBean deleteFile;
    /**
     * Message code that tells the handler a background load has finished.
     */
    private static final int MSG_PRELOAD_DATA_FINISHED = 10;
    private VideoManager manager;
    private LinearLayoutManager layoutManager;
    private TimeGalleryAdapter adapter;
    private String bucketpath;
    private String bucketId;
    private DataManager dataManager;
    private List<String> dateList;
    /**
     * Maps each date key from dateList to that date's videos.
     */
    private Map<String, List<PictureInfo>> pictureMap;
    /**
     * Maps each date key to its item count.
     */
    private Map<String, Integer> integerMap;
    private RecyclerView mRvTimeGallery;

    /**
     * Bound to the main looper, so load results reach the adapter on the UI thread.
     */
    MyHandler mHandler = new MyHandler(Looper.getMainLooper(), getActivity());

    public static TimeVideoFragment newInstance(String bucketId, String bucketpath) {
        TimeVideoFragment fragment = new TimeVideoFragment();
        Bundle bundle = new Bundle();
        // The bucket id is stored under the key "bucketName", which initView reads back into
        // bucketId.
        bundle.putString("bucketName", bucketId);
        bundle.putString("bucketpath", bucketpath);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mBaseFileActivity.mFrament = this;
        // Defaults to an empty bucket id when no arguments were set.
        bucketId = "";
        if (getArguments() != null) {
            bucketId = getArguments().getString("bucketName");
            bucketpath = getArguments().getString("bucketpath");
        }
        mBaseFileActivity.mTitle.setText("视频");
        File currentDir = new File(bucketpath);
        // The bucket's parent directory becomes the activity's root path.
        mBaseFileActivity.setRootPath(currentDir.getParent());
        mBaseFileActivity.filePathAdapter.setListener(null);
        isLocal = (mBaseFileActivity.getPathType() == 0);
        mRvTimeGallery = root.findViewById(R.id.rv_file);
        layoutTips = root.findViewById(R.id.layout_tips);
        // The drawable is the adapter's placeholder icon.
        adapter = new TimeGalleryAdapter(getActivity(), mBaseFileActivity, R.drawable.video_icon_def1);
        layoutManager = new LinearLayoutManager(getActivity());
        mRvTimeGallery.setLayoutManager(layoutManager);
        mRvTimeGallery.setAdapter(adapter);

        // Opened from the safe box, the page starts directly in the status set with select()
        // (EDIT), with zero items selected.
        if (mBaseFileActivity.isFromSafeBox) {
            select();
            setSafeBoxStatus();
            mBaseFileActivity.setCopyMoveStatus(false, true);
            mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
            adapter.setStatus(TimeGalleryAdapter.EDIT);
            mBaseFileActivity.setSelectCount(0);
            mBaseFileActivity.setSelectTitle(0);
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnInnerItemListener(new TimeGalleryAdapter.OnItemClickListener() {
            @Override
            public void OnInnerItemClick(int outterPosition, int position, List<GalleryViewInfo> videoInfos) {
                String path = videoInfos.get(position).getUrl();
                // Opens the tapped video with type code 2, the same code VideoFragment sets on
                // video FileBeans; the outer position is not used.
                FileManager2.openFile(mBaseFileActivity, 2, new File(path));
            }

            @Override
            public void OnLongClick(int position, PictureInfo pictureInfo) {
                // A long press puts the adapter in EDIT before select() starts selection mode.
                adapter.setStatus(TimeGalleryAdapter.EDIT);
                select();
            }
        });

    }

    @Override
    protected void initData() {
        // Each call starts a fresh thread, so every reload through updateFileList() runs its own
        // load.
        new Thread(new Runnable() {

            @Override
            public void run() {
                preloadDataInThread();
                // Sent after the load returns, whatever it produced.
                mHandler.sendEmptyMessage(MSG_PRELOAD_DATA_FINISHED);
            }
        }).start();
    }

    @Override
    public void updateFileList() {
        initData();
    }

    protected void preloadDataInThread() {
        VideoManager videoManager = new VideoManager();
        manager = videoManager;
        dataManager = new DataManager();
        List<String> dates;
        Map<String, List<PictureInfo>> pictures;
        Map<String, Integer> counts;
        // Entries from the safe box use the overloads that take no volume flag.
        if (mBaseFileActivity.isFromSafeBox) {
            dates = videoManager.getDateList(mBaseFileActivity, bucketId);
            pictures = videoManager.getPictureByTime(mBaseFileActivity, bucketId);
            counts = videoManager.getmapIntegerByTime(mBaseFileActivity, bucketId);
        } else {
            dates = videoManager.getDateList(mBaseFileActivity, bucketId, isLocal);
            pictures = videoManager.getPictureByTime(mBaseFileActivity, bucketId, isLocal);
            counts = videoManager.getmapIntegerByTime(mBaseFileActivity, bucketId, isLocal);
        }
        // All three results are swapped together under the lock that OnLoadDataFinish also holds,
        // so the adapter never gets a mix of old and new data.
        synchronized (this) {
            dateList = dates;
            pictureMap = pictures;
            integerMap = counts;
        }
    }

    /**
     * Runs on the main thread through mHandler. A null or empty map shows the tips layout.
     */
    protected synchronized void OnLoadDataFinish() {
        adapter.update(dateList, pictureMap, integerMap);
        if (pictureMap == null || pictureMap.size() == 0) {
            layoutTips.setVisibility(View.VISIBLE);
        } else {
            layoutTips.setVisibility(View.GONE);
        }

    }

    @Override
    public void setEditStatus(int i) {
        // Skips the call before initView has created the adapter.
        if (adapter != null) {
            adapter.setStatus(i);
        }
    }


    @Override
    public boolean onBackPressed() {
        // In status EDIT outside the safe box, back ends selection; otherwise it pops the back
        // stack. It always returns true, so back is always consumed.
        if (adapter.getStatus() == TimeGalleryAdapter.EDIT && !mBaseFileActivity.isFromSafeBox) {
            cancelStatus();
        } else {
            mBaseFileActivity.getSupportFragmentManager().popBackStack();
        }
        return true;
    }

    /**
     * initView overwrites this flag from pathType, so only a call made after initView and before a
     * reload changes what is loaded.
     */
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    @Override
    public List<FileBean> getSelectedFile() {
        return adapter.getSelectedFile();
    }

    @Override
    public List<FileBean> getCurrentFileList() {
        return null;
    }

    @Override
    public String getCurrentFilePath() {
        return null;
    }

    @Override
    public void updateFileList(List<FileBean> list) {

    }


    @Override
    public boolean selectedAll() {
        // An empty adapter reports false without trying to select.
        if (adapter.getItemCount() < 1) {
            return false;
        }
        return adapter.selectedAll();
    }

    @Override
    public boolean selectedFileIsDirectory() {
        // Entries are always videos, never directories.
        return false;
    }

    @Override
    public boolean deleteFiles() {
        adapter.getSelectMap();
        // Deletion reports progress through the inherited handler and returns DeleteFileUtil's
        // result.
        return DeleteFileUtil.delete(this, getSelectedFile(), handler, "正在删除");
    }


    @Override
    public void cancelStatus() {
        // The base status is reset first, then the adapter's selections are cleared.
        super.cancelStatus();
        if (adapter != null) {
            adapter.initMap();
            // NORMAL is the status restored on cancel; EDIT is the status set together with select().
            setEditStatus(TimeGalleryAdapter.NORMAL);
        }
        mBaseFileActivity.mTitle.setText("视频");

    }

    @Override
    public void onDestroy() {
        // The preview URL list is static and shared with GPreviewActivity, so it is cleared and
        // dropped when this fragment is destroyed.
        if (GPreviewActivity.imgUrls != null) {
            GPreviewActivity.imgUrls.clear();
            GPreviewActivity.imgUrls = null;
        }
        super.onDestroy();
    }

    public TimeGalleryAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the manager's cached date data along with the view.
        if (manager != null) {
            manager.dateList = null;
            manager.map = null;
        }
    }

    class MyHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public MyHandler(Looper mainLooper, Activity activity) {

            super(mainLooper);
            mWeakReference = new WeakReference<Activity>(activity);
        }

        public MyHandler(Activity activity) {

            mWeakReference = new WeakReference<Activity>(activity);
        }


        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void handleMessage(Message msg) {
            // Each message schedules the progress dialog to be dismissed 100 ms later on the main
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) progressDialog.dismiss();
                }
            }, 100);
            switch (msg.what) {
                // Message 0 starts a full reload.
                case 0:
                    initData();
                    break;
                case MSG_PRELOAD_DATA_FINISHED:
                    OnLoadDataFinish();
                    break;
            }
        }

    }

    @Override
    public void updateGlide() {
        clearImageDiskCache(mBaseFileActivity);//清理glide磁盘
        clearImageMemoryCache(mBaseFileActivity);//清理glide内存
        try {
            // The flag is set on the adapter before the reload so the refreshed list picks it up;
            // any exception is logged rather than thrown.
            adapter.updateGlide = true;
            updateFileList();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("nimei", "e=" + e);

        }
    }
}
