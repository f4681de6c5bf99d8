/*
 * Lists videos from MediaStore as FileBeans, newest modification first, limited to the volume
 * chosen by the activity's pathType, and shows an empty-state message when none are found.
 * updateFileList ignores its argument, runs getVideos and pushes the result to the list adapter;
 * in recent mode the list stops at 50 entries. Subclasses override getVideos to change where the
 * list comes from.
 */
package com.ralnorio.simbackup.modules.video;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.ralnorio.simbackup.modules.LocalFileManagerFragment;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends LocalFileManagerFragment {
    private static final String TAG = VideoFragment.class.getSimpleName();

    private List<FileBean> videos;
    /**
     * Returned by getListDataNone as the empty-state text.
     */
    public String listDataNone = "此处没有任何文件哦～";

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initView() {
        // Sets the inherited title before the base initView runs.
        title = "视频";
        mBaseFileActivity.setTitle(title);
        super.initView();
    }


    @Override
    protected void initData() {
        // Makes this page the activity's target before the base class loads data.
        mBaseFileActivity.mFrament = this;
        super.initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void updateFileList(List<FileBean> list) {
        List<FileBean> videos = getVideos(getContext(), mBaseFileActivity.isRecentLimit());
        fileListAdapter.updateFileBeanData(videos);
        if (videos != null && videos.size() > 0) {
            // currentFiles changes only when the result is non-empty, so an empty result leaves
            // the previous list in currentFiles.
            currentFiles = videos;
            layoutTips.setVisibility(View.GONE);
        } else {
            layoutTips.setVisibility(View.VISIBLE);
            tvTips.setText(getListDataNone());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<FileBean> getVideos(Context context, boolean isRecentFile) {
        Cursor videoCursor = null;
        List<FileBean> videos = new ArrayList<>();
        // A prefix match on the file path: a volume path "/mnt/sd" gives the pattern "/mnt/sd%",
        // which matches files under that path. pathType 0 asks for the internal volume's path.
        String[] selectionArgs = new String[]{
                StorageManagerUtils.getVolumePaths(context, mBaseFileActivity.getPathType() == 0) + "%",
        };
        String selection = "_data like ?";
        // From the safe box the query has no filter, so videos from every volume are listed.
        if (mBaseFileActivity.isFromSafeBox) {
            selection = null;
            selectionArgs = null;
        }
        try {
            int counts = 0;
            // A null projection returns all columns. Any exception, such as a missing column, is
            // logged, and the videos collected so far are returned.
            videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    selection, selectionArgs, MediaStore.Video.Media.DATE_MODIFIED + " desc");
            while (videoCursor.moveToNext()) {
                // 获取视频的路径
                String path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                //文件名
                File file = new File(path);
                String fileName = file.getName();
                // Hidden files are skipped before counting, so they do not use up the 50-entry
                // cap.
                if (fileName.startsWith(".")) {
                    //不显示隐藏文件
                    continue;
                }
                //视频id
                int id = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                //视频大小
                long size = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                //时间
                long time = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)) * 1000;

                FileBean video = new FileBean(path, fileName, time, size, id, false);
                // Type 2 marks the bean as a video.
                video.setType(2);
                videos.add(video);
                counts++;
                // The check runs after adding, so recent mode returns at most 50 videos: the 50th
                // is added and the loop stops.
                if (isRecentFile && counts >= 50) {
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed whether the loop ends normally or by exception.
            if (videoCursor != null) {
                videoCursor.close();
            }
        }
        return videos;
    }

    @Override
    public String getListDataNone() {
        return listDataNone;
    }

    @Override
    public void setFramentToBaseActivity() {
        mBaseFileActivity.mFrament = this;
    }
}
