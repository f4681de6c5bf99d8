/*
 * Shows the pictures of one bucket in a four-column grid, loading them with PictureManager on a
 * worker thread and handing the result to the main thread as a Handler message. initData starts
 * the thread, preloadDataInThread fills pictureList, and MSG_PRELOAD_DATA_FINISHED leads to
 * OnLoadDataFinish, which feeds the adapter and toggles the empty tip. A tap publishes the
 * adapter's preview list through GPreviewActivity's static imgUrls, records thumbnail screen
 * bounds and opens the preview; a long press switches the adapter to EDIT for selection. Deletion
 * removes the selected files and then reuses the same reload path. Flags on mBaseFileActivity
 * decide safe-box behaviour and which storage is read.
 */
package com.ralnorio.simbackup.modules.picure;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.entity.PictureInfo;
import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.ralnorio.simbackup.modules.picure.adapter.GalleryAdapter;
import com.ralnorio.simbackup.utils.DeleteFileUtil;
import com.zg.lib_common.SpaceItemDecoration;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.zg.lib_common.recycleriew.BaseRVAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.zg.lib_common.previewlibrary.GPreviewActivity;

public class GalleryListFrament extends LocalFileManagerFragment implements View.OnClickListener {

    private RecyclerView mRvGallery;
    private GridLayoutManager layoutManager;
    private PictureManager pictureManager;

    /**
     * Read from the "bucketName" argument in initView and again in cancelStatus; it picks the
     * bucket to load and is the page title.
     */
    private String bucketName;

    private GalleryAdapter adapter;

    /**
     * Written on the worker thread and read on the main thread only after the finish message
     * arrives; deleteFiles also indexes it by adapter position.
     */
    private List<PictureInfo> pictureList;
    /**
     * True when the activity's path type is 0; updateFileList writes it back to the activity as 0
     * or 1.
     */
    private boolean isLocal = false;

    /**
     * The bucket name is stored under the key that initView and cancelStatus read back.
     */
    public static GalleryListFrament newInstance(String bucketName) {
        GalleryListFrament fragment = new GalleryListFrament();
        Bundle args = new Bundle();
        args.putString("bucketName", bucketName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Registers this grid with the host activity as its current fragment.
        mBaseFileActivity.mFrament = this;
        // Stays empty without arguments; with arguments, Bundle.getString returns null if the key
        // is missing.
        bucketName = "";
        if (getArguments() != null) {
            bucketName = getArguments().getString("bucketName");
            mBaseFileActivity.mTitle.setText(bucketName);
        }
        isLocal = mBaseFileActivity.getPathType() == 0;
        mRvGallery = root.findViewById(R.id.rv_file);

        layoutTips = root.findViewById(R.id.layout_tips);
        tvTips = root.findViewById(R.id.tv_tips);
        tvTips.setText(getListDataNone());

        adapter = new GalleryAdapter(getActivity(), mBaseFileActivity);
        layoutManager = new GridLayoutManager(getActivity(), 4);
        mRvGallery.setLayoutManager(layoutManager);
        mRvGallery.addItemDecoration(new SpaceItemDecoration(4, 3, 4));
        // Tells RecyclerView that adapter changes never resize the RecyclerView itself, so it
        // skips that relayout.
        mRvGallery.setHasFixedSize(true);

        mRvGallery.setAdapter(adapter);


        // Opened from the safe box, the grid starts in status EDIT with zero selected and the path
        // bar hidden.
        if (mBaseFileActivity.isFromSafeBox) {
            select();
            setSafeBoxStatus();
            mBaseFileActivity.setCopyMoveStatus(false,true);
            mBaseFileActivity.mRvFilePath.setVisibility(View.GONE);
            adapter.setStatus(GalleryAdapter.EDIT);
            mBaseFileActivity.setSelectCount(0);
            mBaseFileActivity.setSelectTitle(0);
        }

    }

    @Override
    protected void initListener() {
        adapter.setListener(new BaseRVAdapter.OnItemClickListener<PictureInfo>() {
            @Override
            public void OnClick(int position, PictureInfo mData) {
                // The preview activity reads this static list; onDestroy clears it again.
                GPreviewActivity.imgUrls = adapter.getGalleryViewInfoList();
                // Each item from the first visible one onward gets its on-screen rect, so the
                // preview can start from the tapped thumbnail's position.
                computeBoundsBackward(layoutManager.findFirstVisibleItemPosition());
                GPreviewBuilder.from(getActivity())
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number).start();
            }

            @Override
            public void OnLongClick(int position, PictureInfo mData) {
                adapter.setStatus(GalleryAdapter.EDIT);
                select();
            }
        });
    }

    @Override
    protected void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                preloadDataInThread();
                mHandler.sendEmptyMessage(MSG_PRELOAD_DATA_FINISHED);
            }
        }).start();
    }

    /**
     * Walks from the given position to the end of the preview list and stores each attached item's
     * thumbnail rect. Positions without a laid-out view get an empty Rect, and earlier positions
     * keep their old bounds. Example: 30 items with views for 8..23 gives real rects to 8..23 and
     * empty ones to 24..29.
     */
    private void computeBoundsBackward(int firstCompletelyVisiblePos) {
        for (int i = firstCompletelyVisiblePos; i < adapter.getGalleryViewInfoList().size(); i++) {
            View itemView = layoutManager.findViewByPosition(i);
            Rect itemRect = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(com.ralnorio.simbackup.R.id.iv_img);
                thumbView.getGlobalVisibleRect(itemRect);
            }
            adapter.getGalleryViewInfoList().get(i).setBounds(itemRect);
        }
    }

    /**
     * Runs on the worker thread; the safe-box case uses the overload without the storage flag.
     */
    protected void preloadDataInThread() {
        pictureManager = PictureManager.getInstance();
        if (mBaseFileActivity.isFromSafeBox) {
            pictureList = pictureManager.getPictureByBucket(mBaseFileActivity, bucketName);
        } else {
            pictureList = pictureManager.getPictureByBucket(mBaseFileActivity, bucketName, isLocal);
        }
    }

    /**
     * Runs on the main thread from the handler; the adapter is updated first, so an empty result
     * also clears the grid.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void OnLoadDataFinish() {
        adapter.update(pictureList);
        if (pictureList == null || pictureList.size() == 0) {
            layoutTips.setVisibility(View.VISIBLE);
        }else {
            // The root path becomes the first picture's folder, e.g.
            // /storage/emulated/0/DCIM/Camera/a.jpg gives /storage/emulated/0/DCIM/Camera.
            mBaseFileActivity.setRootPath(new File(pictureList.get(0).getPath()).getParent());
            layoutTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateFileList() {
        // Outside the safe box, the activity's path type is set back to this grid's storage: true
        // gives 0 and false gives 1.
        if (!mBaseFileActivity.isFromSafeBox && !mBaseFileActivity.isSafeBox) {
            mBaseFileActivity.setPathType(isLocal ? 0 : 1);
        }
        updateFileList(null);
    }

    @Override
    public void updateFileList(List<FileBean> path) {
        // The path argument is ignored; every refresh reloads the whole bucket.
        initData();
    }

    @Override
    public boolean selectedAll() {
        // An empty grid reports false without asking the adapter.
        if (adapter.getItemCount() < 1) {
            return false;
        }
        return adapter.selectedAll();
    }

    @Override
    public List<FileBean> getSelectedFile() {
        return adapter.getSelectedFile();
    }

    FileBean deleteFile;
    @Override
    public boolean deleteFiles() {
        // Keys are adapter positions, which line up with pictureList indices.
        Map<Integer, Boolean> selected = adapter.getSelectMap();
        List<FileBean> files = new ArrayList<FileBean>();

        preloadDataInThread("正在删除...");
        // The worker builds a bean per selected position, deletes them, reloads the bucket and
        // posts the same finish message as initData.
        new Thread(() -> {
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i)) {
                    deleteFile = new FileBean();
                    deleteFile.setPath(pictureList.get(i).getPath());
                    files.add(deleteFile);
                }
            }
            // When nothing is selected, the delete step is skipped but the reload still runs.
            if (files.size() != 0) {
                DeleteFileUtil.delete(getActivity(), files);
            }
            preloadDataInThread();
            mHandler.sendEmptyMessage(MSG_PRELOAD_DATA_FINISHED);
        }).start();

        // Returns before the deletion has finished.
        return true;
    }

    @Override
    public void cancelStatus() {
        super.cancelStatus();
        if (adapter != null) {
            adapter.initMap();
            // Status NORMAL is applied only after the selection map is reset.
            setEditStatus(GalleryAdapter.NORMAL);
        }
        // Puts the bucket name back as the title in place of any selection title.
        if (getArguments() != null) {
            bucketName = getArguments().getString("bucketName");
            mBaseFileActivity.mTitle.setText(bucketName);
        }
    }

    /**
     * Does nothing until initView has created the adapter.
     */
    @Override
    public void setEditStatus(int statusNow) {
        if (adapter != null) {
            adapter.setStatus(statusNow);
        }
    }

    @Override
    public boolean onBackPressed() {
        // In status EDIT outside the safe box, back leaves that status rather than popping the
        // fragment. The event is always consumed.
        if (adapter.getStatus() == GalleryAdapter.EDIT && !mBaseFileActivity.isFromSafeBox) {
            cancelStatus();
        } else {
            // Outside EDIT, or in the safe box, back pops the fragment stack.
            mBaseFileActivity.getSupportFragmentManager().popBackStack();
        }
        return true;
    }

    /**
     * initView reassigns this flag from the path type, so it only steers loads after initView has
     * run.
     */
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    @Override
    public void onDestroy() {
        // Emptied and dropped so the static field no longer holds this grid's preview items.
        if (GPreviewActivity.imgUrls != null) {
            GPreviewActivity.imgUrls.clear();
            GPreviewActivity.imgUrls = null;
        }
        super.onDestroy();
    }

    /**
     * This grid gives no file list, path or directory selection to callers: null, null and false.
     */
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

    /**
     * Code 10 leads to OnLoadDataFinish; code 0 starts a fresh load.
     */
    private static final int MSG_PRELOAD_DATA_FINISHED = 10;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends.
     */
    MyHandler mHandler = new MyHandler(Looper.getMainLooper(),getActivity());

    class MyHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<Activity>(activity);
        }

        public MyHandler(Looper mainLooper, Activity activity) {
            super(mainLooper);
            mWeakReference = new WeakReference<Activity>(activity);
        }
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void handleMessage(Message msg) {
            // A Handler on the current (main) looper closes the progress dialog 100 ms after any
            // message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            }, 100);
            switch (msg.what) {
                case 0:
                    initData();
                    break;
                case MSG_PRELOAD_DATA_FINISHED:
                    OnLoadDataFinish();
                    break;
            }
        }
    }
}
