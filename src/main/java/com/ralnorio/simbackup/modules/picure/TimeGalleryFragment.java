/*
 * Shows one bucket's pictures grouped by day in a RecyclerView, and supports preview, selection
 * and deletion. initData loads on a background thread with a fresh PictureManager, reading the
 * date keys, the per-key picture lists and the per-day counts. It stores them under the fragment's
 * lock, then posts MSG_PRELOAD_DATA_FINISHED to a main-looper handler, which passes them to the
 * adapter and toggles the empty tip. When opened from the safe box, the fragment starts in edit
 * mode and uses the unfiltered bucket query. Preview hands the adapter's gallery list to
 * GPreviewActivity through its static imgUrls field, which onDestroy clears.
 */
package com.ralnorio.simbackup.modules.picure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.ralnorio.simbackup.modules.picure.adapter.TimeGalleryAdapter;
import com.ralnorio.simbackup.utils.DataManager;
import com.ralnorio.simbackup.utils.DeleteFileUtil;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import com.zg.lib_common.previewlibrary.GPreviewActivity;

public class TimeGalleryFragment extends LocalFileManagerFragment {
    private static final int MSG_PRELOAD_DATA_FINISHED = 10;

    private RecyclerView mRvTimeGallery;
    private LinearLayoutManager layoutManager;
    private List<String> dateList;
    private String bucketId, bucketpath;

    private boolean isLocal = false;

    /**
     * initView reads back the "bucket_id" and "_data" argument keys; the _data path's parent
     * directory becomes the activity root path.
     */
    public static TimeGalleryFragment newInstance(String bucketId, String data) {
        TimeGalleryFragment fragment = new TimeGalleryFragment();
        Bundle args = new Bundle();
        args.putString("bucket_id", bucketId);
        args.putString("_data", data);
        fragment.setArguments(args);
        return fragment;
    }


    private TimeGalleryAdapter adapter;

    @Override
    protected void initView() {
        mBaseFileActivity.mFrament = this;
        // bucketId falls back to an empty string when the fragment has no arguments.
        this.bucketId = "";
        if (getArguments() != null) {
            bucketId = getArguments().getString("bucket_id");
            bucketpath = getArguments().getString("_data");
        }
        mBaseFileActivity.mTitle.setText("图片");
        String parent = new File(bucketpath).getParent();
        mBaseFileActivity.setRootPath(parent);
        mBaseFileActivity.filePathAdapter.setListener(null);

        // Path type 0 counts as local. isLocal is passed to PictureManager as isExter, so local
        // keeps only pictures under the external storage root.
        isLocal = mBaseFileActivity.getPathType() == 0 ? true : false;
        mRvTimeGallery = root.findViewById(R.id.rv_file);
        layoutTips = root.findViewById(R.id.layout_tips);

        adapter = new TimeGalleryAdapter(getActivity(), mBaseFileActivity, R.drawable.photo_icon_def1);
        layoutManager = new LinearLayoutManager(getActivity());
        mRvTimeGallery.setLayoutManager(layoutManager);
        mRvTimeGallery.setAdapter(adapter);
        // In the safe box, selection mode starts at once: the path bar is hidden and the selected
        // count is zeroed.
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
            public void OnInnerItemClick(int groupPosition, int childPosition, List<GalleryViewInfo> mPictureList) {
                // The static list must be set before the preview starts, because the preview reads
                // its images from it. childPosition indexes the adapter's full gallery list, not
                // the mPictureList argument.
                GPreviewActivity.imgUrls = adapter.getGalleryViewInfoList();
                File imgPath = new File(adapter.getGalleryViewInfoList().get(childPosition).getUrl());
                // File.length() returns 0 for an empty file and also for a missing one, so both
                // show a toast instead of opening the preview.
                if (imgPath.length() == 0) {
                    ToastUtils.showToast("数据无效，无法查看");
                    return;
                }

                // The extension test lowercases the name first, so ".TIFF" and ".JP2" are rejected
                // too.
                if (imgPath.getName().toLowerCase().endsWith(".tiff") || imgPath.getName().toLowerCase().endsWith(".jp2")) {
                    ToastUtils.showToast("暂不支持查看此格式文件");
                    return;
                }

                GPreviewBuilder
                        .from(TimeGalleryFragment.this)
                        .setCurrentIndex(childPosition)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();

            }

            @Override
            public void OnLongClick(int position, PictureInfo fileBean) {
                // A long press switches the adapter into edit mode and enters selection.
                adapter.setStatus(TimeGalleryAdapter.EDIT);
                select();
            }
        });
    }

    private DataManager dataManager;
    private PictureManager manager;
    private Map<String, List<PictureInfo>> pictureMap;
    private Map<String, Integer> integerMap;


    @Override
    protected void initData() {
        // The query runs off the main thread. The finished message is sent even when loading
        // failed, so the UI always leaves its loading state.
        new Thread(() -> {
            preloadDataInThread();
            mHandler.sendEmptyMessage(MSG_PRELOAD_DATA_FINISHED);
        }).start();
    }

    protected void preloadDataInThread() {
        // A new instance, rather than getInstance, starts with null caches, so each load queries
        // the media store afresh.
        PictureManager pictureManager = new PictureManager();
        manager = pictureManager;
        dataManager = new DataManager();
        List<String> dates = null;
        Map<String, List<PictureInfo>> pictures = null;
        Map<String, Integer> counts = null;
        // If a NullPointerException escapes, the remaining locals stay null, and OnLoadDataFinish
        // then shows the empty tip.
        try {
            if (mBaseFileActivity.isFromSafeBox) {
                dates = pictureManager.getDateList(getActivity(), bucketId);
                pictures = pictureManager.getPictureByTime(getActivity(), bucketId);
                counts = pictureManager.getMapIntegerByTime(getActivity(), bucketId);
            } else {
                dates = pictureManager.getDateList(getActivity(), bucketId, isLocal);
                pictures = pictureManager.getPictureByTime(getActivity(), bucketId, isLocal);
                counts = pictureManager.getMapIntegerByTime(getActivity(), bucketId, isLocal);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Locks the same monitor as the synchronized OnLoadDataFinish, so the UI never reads a
        // half-assigned set of the three fields.
        synchronized (this) {
            dateList = dates;
            pictureMap = pictures;
            integerMap = counts;
        }
    }

    @SuppressLint("HandlerLeak")
    MyHandler mHandler = new MyHandler(Looper.getMainLooper(), getActivity());

    class MyHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public MyHandler(Looper mainLooper, Activity activity) {
            super(mainLooper);
            mWeakReference = new WeakReference<>(activity);
        }

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void handleMessage(@NonNull Message msg) {
            // On every message, the progress dialog is dismissed 100 ms later; new Handler() binds
            // to the current (main) looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }, 100);
            switch (msg.what) {
                // Message 0 starts a fresh background load.
                case 0:
                    initData();
                    break;
                case MSG_PRELOAD_DATA_FINISHED:
                    OnLoadDataFinish();
                    break;

            }
        }
    }


    protected synchronized void OnLoadDataFinish() {

        // The adapter receives the keys in dateList order with their chunks and counts. The empty
        // tip shows when the map is null or has no keys.
        adapter.update(dateList, pictureMap, integerMap);
        if (pictureMap == null || pictureMap.size() == 0) {
            layoutTips.setVisibility(View.VISIBLE);
        } else {
            layoutTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateFileList() {
        initData();
    }

    @Override
    public void updateFileList(List<FileBean> list) {

    }

    @Override
    public boolean selectedAll() {
        // An empty adapter reports false without asking it to select anything.
        if (adapter.getItemCount() < 1) {
            return false;
        }
        return adapter.selectedAll();
    }

    @Override
    public List<FileBean> getSelectedFile() {
        return adapter.getSelectedFile();
    }

    @Override
    public boolean deleteFiles() {
        adapter.getSelectMap();
        // Deletes the currently selected files through the base class handler and shows a progress
        // message while it runs.
        return DeleteFileUtil.delete(this, getSelectedFile(), handler, "正在删除");
    }


    @Override
    public void cancelStatus() {
        super.cancelStatus();
        if (adapter != null) {
            // Clears the adapter's selection map before returning to normal mode and restoring the
            // title.
            adapter.initMap();
            setEditStatus(TimeGalleryAdapter.NORMAL);
        }
        mBaseFileActivity.mTitle.setText("图片");
    }

    @Override
    public void setEditStatus(int status) {
        if (adapter != null) {
            adapter.setStatus(status);
        }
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
    public boolean selectedFileIsDirectory() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Edit mode outside the safe box is left first; otherwise the fragment pops itself.
        // Returning true always consumes the back press.
        if (adapter.getStatus() == TimeGalleryAdapter.EDIT && !mBaseFileActivity.isFromSafeBox) {
            cancelStatus();
        } else {
            mBaseFileActivity.getSupportFragmentManager().popBackStack();
        }
        return true;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    @Override
    public void onDestroy() {
        // The static list would otherwise keep this fragment's gallery entries after it is gone.
        if (GPreviewActivity.imgUrls != null) {
            GPreviewActivity.imgUrls.clear();
            GPreviewActivity.imgUrls = null;
        }
        super.onDestroy();

    }

    public TimeGalleryAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears this manager's dateList and map, so the next getter calls for those fields
        // rebuild them.
        if (manager != null) {
            manager.dateList = null;
            manager.map = null;
        }
    }

    @Override
    public void updateGlide() {
        // Clears the image disk and memory caches, sets the adapter's updateGlide flag, then
        // reloads the list.
        clearImageDiskCache(mBaseFileActivity);
        clearImageMemoryCache(mBaseFileActivity);
        try {
            adapter.updateGlide = true;
            updateFileList();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("nimei", "e=" + e);
        }
    }

    FileBean deleteFile;
}
