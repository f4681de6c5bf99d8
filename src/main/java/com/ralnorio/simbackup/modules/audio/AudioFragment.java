/*
 * Lists audio files from the MediaStore for internal storage or the SD card, chosen by the host
 * activity's path type, where 0 means local. updateFileList ignores its argument. On subscribe it
 * shows the list cached for the current type (internalDatas or sdcardDatas) at once. It then runs
 * getAllMusic on an io thread and delivers the result on the main thread, where it replaces the
 * adapter data and the cache for the type that was queried. Subclasses can override getAllMusic to
 * supply a different source while keeping this flow.
 */
package com.ralnorio.simbackup.modules.audio;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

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
 * 音乐界面
 */
public class AudioFragment extends LocalFileManagerFragment {
    private static final String TAG = "AudioFragment";

    /**
     * Written both by the background query in subscribe and by onSubscribe on the main thread.
     */
    private List<FileBean> musics;


    public String listDataNone="此处没有任何文件哦～";



    @RequiresApi(api = 24)
    @Override
    protected void initView() {
        title = "音频";
        mBaseFileActivity.setTitle(title);
        super.initView();
    }


    @Override
    protected void initData() {
        mBaseFileActivity.mFrament = this;
        super.initData();
    }


    @RequiresApi(api = 24)
    @Override
    public void updateFileList(List<FileBean> datas) {
        // Captured on the calling thread before the query starts, so the callbacks can tell which
        // type this particular load was for.
        final boolean queryLocalType = mBaseFileActivity.getPathType() == 0;

        Observable.create(new ObservableOnSubscribe<List<FileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileBean>> emitter) throws Exception {
                boolean isLocalType = mBaseFileActivity.getPathType()==0;
                musics = getAllMusic(getContext(), mBaseFileActivity.isRecentLimit());
                // 加载期间路径类型未变才推送结果
                if (isLocalType==queryLocalType && isLocalType==(mBaseFileActivity.getPathType()==0)) {

                    emitter.onNext(musics);
                }
            }
        }).debounce(250, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<FileBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept in the inherited disposable field.
                disposable = d;
                // The inherited isLocalType field is refreshed here, and getAllMusic also writes
                // it.
                isLocalType = mBaseFileActivity.getPathType() == 0;
                if (isLocalType) {

                    musics = internalDatas;
                } else {

                    musics = sdcardDatas;
                }

                fileListAdapter.updateFileBeanData(musics);
                if (musics != null && musics.size() > 0) {
                    currentFiles = musics;
                }

                // The tips are hidden even when the cached list is empty; onNext decides again
                // once the query result arrives.
                layoutTips.setVisibility(View.GONE);

            }

            @Override
            public void onNext(List<FileBean> videos) {
                // Reads the emitted list, not the shared field musics.
                fileListAdapter.updateFileBeanData(videos);
                if (videos != null && videos.size() > 0) {
                    currentFiles = videos;
                    layoutTips.setVisibility(View.GONE);
                } else {
                    layoutTips.setVisibility(View.VISIBLE);
                    tvTips.setText(getListDataNone());
                }

                // queryLocalType was captured for this call, so the list is cached
                // under the type it was queried for.
                if (queryLocalType) {
                    internalDatas = videos;
                } else {
                    sdcardDatas = videos;
                }
            }

            // Query errors are not handled, so the cached list from onSubscribe remains shown.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 获取所有音频文件
     *
     * @param context
     */
    @RequiresApi(api = 24)
    public List<FileBean> getAllMusic(Context context, boolean isRecentLimit) {
        isLocalType = mBaseFileActivity.getPathType() == 0;
        // The root of the internal or removable volume, used as the LIKE prefix below.
        String path = StorageManagerUtils.getVolumePaths(context, isLocalType);
        int limit = 0;
        ArrayList<FileBean> musicList = new ArrayList<FileBean>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Example: a volume path "/v" gives the pattern "/v%", which matches every file whose
        // _data starts with "/v".
        String[] selectionArgs = new String[]{path + "%"};
        String selection = "_data like ?";

        // From the safe box the filter is dropped, so every audio file known to the MediaStore is
        // returned.
        if (mBaseFileActivity.isFromSafeBox) {
            selectionArgs=null;
            selection=null;
        }
        //查询
        String[] projection = new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver()
                .query(uri, projection, selection, selectionArgs, MediaStore.Audio.Media.DATE_MODIFIED + " desc");
        try {
        while (cursor.moveToNext()) {
            //路径
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            //名字
            String fileName = new File(filePath).getName();
            // /以.开头的为隐藏文件,不扫描
            if (fileName.startsWith(".")) {
                continue;
            }
            //大小
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            //时间
            long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));
            // MediaStore DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds, e.g.
            // 90 becomes 90000.
            FileBean fileBean = new FileBean(filePath, fileName, date * 1000L, size,0,false);
            fileBean.setType(3);
            musicList.add(fileBean);
            // Only rows actually added are counted, so skipped hidden files do not use up the cap.
            limit++;
            if (isRecentLimit && limit >= 50) {
                break;
            }
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musicList;

    }

    @Override
    public String getListDataNone() {
        // Returns the public field, so the empty-list text can be replaced per instance.
        return listDataNone;
    }


    @Override
    public void setFramentToBaseActivity() {
        mBaseFileActivity.mFrament = this;

    }

}
