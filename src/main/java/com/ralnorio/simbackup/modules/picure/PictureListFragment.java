/*
 * Lists image files from the MediaStore under the volume chosen by the activity's path type,
 * newest first, and opens them in the gallery preview. updateFileList runs getPictures on an io
 * thread through RxJava: at subscription the cached list for the current storage, internalDatas or
 * sdcardDatas, is shown at once. The fresh result then replaces it on the main thread and
 * refreshes that cache. A tap builds a preview list from currentFiles and starts it at the tapped
 * index, turning away empty files and two formats.
 */
package com.ralnorio.simbackup.modules.picure;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 图片列表布局fragment
 */
public class PictureListFragment extends LocalFileManagerFragment {

    private static final String TAG = "PictureListFragment";
    private List<FileBean> pictures;
    /**
     * Returned by getListDataNone and shown in the tip when a load finds no pictures.
     */
    public String listDataNone = "此处没有任何文件哦～";

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {
        super.initView();
        this.title = "图片";
        mBaseFileActivity.setTitle(title);
    }

    @Override
    protected void initData() {
        mBaseFileActivity.mFrament = this;
        // pictures gets an empty list before the base initData runs.
        pictures = new ArrayList<>();
        super.initData();
    }

    @Override
    public void updateFileList(List<FileBean> path) {
        // The source emits at most once and never completes, so debounce holds that single list
        // for 250 ms before passing it on.
        Observable.create(new ObservableOnSubscribe<List<FileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileBean>> emitter) throws Exception {
                boolean queryLocalType = false;
                queryLocalType = mBaseFileActivity.getPathType() == 0;
                pictures = getPictures(getContext(), mBaseFileActivity.isRecentLimit());
                // only emit if the path type did not change while loading
                if (queryLocalType == (mBaseFileActivity.getPathType() == 0)) {
                    emitter.onNext(pictures);
                }
            }
        }).debounce(250, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<FileBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs at subscription, before the io work, so the cached list appears at once.
                disposable = d;
                // Fixed at subscription; onNext uses it to choose which cache to refresh.
                isLocalType = mBaseFileActivity.getPathType() == 0;
                if (isLocalType) {
                    pictures = internalDatas;
                } else {
                    pictures = sdcardDatas;
                }
                fileListAdapter.updateFileBeanData(pictures);
                if (pictures != null && pictures.size() > 0) {
                    currentFiles = pictures;
                }
                // The tip is hidden even when the cache is empty; currentFiles is replaced only by
                // a non-empty cache.
                layoutTips.setVisibility(View.GONE);
            }

            @Override
            public void onNext(List<FileBean> fileBeans) {
                // Show the emitted list, since pictures may have been replaced by a later load.
                pictures = fileBeans;
                fileListAdapter.updateFileBeanData(pictures);
                if (pictures != null && pictures.size() > 0) {
                    currentFiles = pictures;
                    layoutTips.setVisibility(View.GONE);
                } else {
                    layoutTips.setVisibility(View.VISIBLE);
                    tvTips.setText(getListDataNone());
                }
                // Stored under the storage read at subscription, not at emission.
                if (isLocalType) {
                    internalDatas = pictures;
                } else {
                    sdcardDatas = pictures;
                }
            }

            // An error leaves the cached list on screen.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Queries MediaStore for image rows whose DATA starts with the volume root (LIKE root + "%"),
     * sorted by DATE_MODIFIED descending. Hidden names and files no longer on disk are skipped and
     * do not count toward the limit of 50 when isRecent is set. On any exception the rows gathered
     * so far are returned, and the cursor is always closed.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> getPictures(Context context, boolean isRecent) {

        int mCount = 0;
        // Path type 0 asks for the internal volume path; anything else asks for the other volume.
        String rootPath = StorageManagerUtils.getVolumePaths(context,mBaseFileActivity.getPathType()==0);
        List<FileBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED};
            String[] selectionArgs = {rootPath + "%"};
            String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " " + " desc";
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + " like ?", selectionArgs, sortOrder + "");

            while (cursor.moveToNext()) {

                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                // The last path segment of the row's file path.
                String directoryName = new File(path).getName();
                if (directoryName.startsWith(".") || !new File(path).exists()) {//过滤掉隐藏文件或文件夹
                    continue;
                }
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                long lastModify = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
                // DATE_MODIFIED is in seconds, so it is multiplied by 1000, e.g. 5 becomes 5000
                // ms.
                FileBean pictureInfo = new FileBean(path, directoryName, lastModify * 1000, size, id, false);
                pictureInfo.setType(1);
                list.add(pictureInfo);
                mCount++;
                // With isRecent, the loop stops once 50 files are kept; the else branch changes
                // nothing.
                if (isRecent && mCount >= 50) {
                    break;
                } else {
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public String getListDataNone() {
        return listDataNone;
    }

    /**
     * A file that is missing or zero bytes long (File.length returns 0 for both) only shows a
     * toast. The extension check ignores case. The preview list is built from currentFiles in
     * order, so index must be a position in currentFiles.
     */
    @Override
    public void openFile(Context pageContext, FileBean file, int index) {
        File f = new File(file.getPath());
        if (f.length() == 0) {
            ToastUtils.showToast("数据无效，无法查看");
            return;
        }
        if (file.getName().toLowerCase().endsWith(".tiff") || file.getName().toLowerCase().endsWith(".jp2")) {
            ToastUtils.showToast("暂不支持查看此格式文件");
            return;
        }
        List<GalleryViewInfo> pictures = getPictureInfo(currentFiles);
        GPreviewBuilder.from((Activity) pageContext).setData(pictures).setCurrentIndex(index).setType(GPreviewBuilder.IndicatorType.Number).start();
    }

    /**
     * One preview entry per file path, in list order.
     */
    private List<GalleryViewInfo> getPictureInfo(List<FileBean> currentFiles) {
        List<GalleryViewInfo> list = new ArrayList<>();
        for (FileBean fileBean : currentFiles) {
            list.add(new GalleryViewInfo(fileBean.getPath()));
        }
        return list;
    }

    /**
     * Lets the activity register this list as its current fragment again.
     */
    @Override
    public void setFramentToBaseActivity() {
        mBaseFileActivity.mFrament = this;
    }
}
