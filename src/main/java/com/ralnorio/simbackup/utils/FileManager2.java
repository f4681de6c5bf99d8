/*
 * Reads audio, video and generic file lists from the external MediaStore and opens a file either
 * in the in-app image previewer or through an ACTION_VIEW intent. One shared instance keeps the
 * Context and ContentResolver captured by the first getInstance call, and every query method uses
 * that resolver. The query methods drop rows whose file no longer exists on disk and swallow
 * exceptions, returning whatever they had gathered. openFile is static and uses the Context passed
 * to it, not the stored one.
 */
package com.ralnorio.simbackup.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileManager;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.entity.Music;
import com.zg.lib_common.entity.Video;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.zg.lib_common.previewlibrary.GPreviewActivity;

public class FileManager2 extends FileManager {
    private static Context mContext;
    private static ContentResolver mContentResolver;
    private static volatile FileManager2 mInstance;
    private static Object mLock = new Object();


    /**
     * Double-checked locking on the volatile field creates a single instance; a context passed on
     * any later call is ignored, so the first caller's context stays stored.
     */
    public static FileManager2 getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mContext = context;
                    mContentResolver = mContext.getContentResolver();
                    mInstance = new FileManager2();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取音乐文件
     *
     * @return 音乐文件集合
     */
    public List<Music> getMusics() {
        List<Music> musics = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorted by the default audio order. Any exception, including one from a null cursor,
            // ends the scan and the list gathered so far is returned; the cursor is closed in
            // finally either way.
            cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // Rows whose DATA path is gone from disk are skipped, since the media store can
                // still list files removed elsewhere.
                if (!new File(data).exists()) {
                    continue;
                }
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                musics.add(new Music(title, data, album, artist, size, duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musics;
    }

    /**
     * 获取视频文件
     *
     * @return 视频文件集合
     */
    public List<Video> getVideos() {
        List<Video> videos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same pattern as getMusics but sorted by title; the row id is stored in each Video so
            // it can later be passed to getVideoThumbnail.
            cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, MediaStore.Video.Media.TITLE);
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                if (!new File(data).exists()) {
                    continue;
                }
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long updateTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                videos.add(new Video(id, data, name, resolution, size, updateTime, duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }

    /**
     * 获取视频缩略图
     *
     * @param id 视频id
     * @return 缩略图
     */
    public Bitmap getVideoThumbnail(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Asks MediaStore for the micro-size thumbnail of the video with that row id, decoded as
        // ARGB_8888 without dithering.
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(mContentResolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
        return bitmap;
    }

    public List<FileBean> getFilesByType(int fileType) {
        List<FileBean> fileBeans = new ArrayList<>();
        Cursor cursor = null;
        try {
            // content://media/external/file
            cursor = mContentResolver.query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE},
                    null, null, null);
            // Only _ID, DATA and SIZE are projected over all external files; a path is kept when
            // FileUtils classifies it as fileType and it still exists on disk.
            int data = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int size = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            while (cursor.moveToNext()) {
                String path = cursor.getString(data);
                if (FileUtils.getFileType(path) != fileType || !FileUtils.isExists(path)) {
                    continue;
                }
                long fileSize = cursor.getLong(size);
                FileBean fileBean = new FileBean(path, FileUtils.getFileIconByPath(path));
                fileBeans.add(fileBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileBeans;
    }

    public List<String> getImgListByDir(String dir) {
        List<String> result = new ArrayList<>();
        // Lists only the direct children of dir, not subfolders; a missing dir or a failed listing
        // yields an empty list rather than null.
        File file = new File(dir);
        if (!file.exists()) {
            return result;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return result;
        }
        for (File f : files) {
            String path = f.getAbsolutePath();
            if (!FileUtils.isPicFile(path)) {
                continue;
            }
            result.add(path);
        }
        return result;
    }

    /**
     * 打开文件，图片用内置预览，其他文件交给系统应用
     */

    public static void openFile(Context mContext, int type, File file) {

        // Accepted kinds are documents, music, pictures, videos and .apk files; anything else gets
        // the unsupported-format toast at the end.
        if (FileFilterUtil.isAllDocFile(file) || FileFilterUtil.isMusicFile(file) || FileFilterUtil.isPictureFile(file) || FileFilterUtil.isVideoFile(file)|| file.getName().toLowerCase().endsWith(".apk") ) {

            // .wma, .flv, .tiff and .jp2 pass the kind check but are still refused here, compared
            // case-insensitively.
            if (file.getName().toLowerCase().endsWith(".wma")
                    || file.getName().toLowerCase().endsWith(".flv")
                    || file.getName().toLowerCase().endsWith(".tiff")
                    || file.getName().toLowerCase().endsWith(".jp2")) {

                ToastUtils.showToast("暂不支持查看此格式文件");
                return;
            }
            // Empty files are refused before any intent or preview is built.
            if (file.length() == 0) {
                ToastUtils.showToast("数据无效，无法查看");
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //注意这段代码写在intent.setDataAndType()前;
                // 3: 音乐, 2: 视频
                if (type == 3) {
                    uri = getAudioContentUri(mContext, file.getAbsolutePath());
                } else if (type == 2) {
                    uri = getVideoContentUri(mContext, file.getAbsolutePath());
                } else {
                    uri = getFileContentUri(mContext, file.getAbsolutePath());
                }

                // FileProvider is the fallback whenever the MediaStore lookup yields null.
                if (uri == null) {
                    uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
                }
                // NEW_TASK lets a non-Activity context start the viewer, and the grant flags give
                // the receiving app access to the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                uri = Uri.fromFile(file);
            }

            String type1 = FileUtils.getMIMEType(file);

            // Pictures never use the intent: they open in the in-app previewer, and the context is
            // cast to Activity, so it has to be one on this path.
            if (FileFilterUtil.isPictureFile(file)) {
                //打开图片
                if (GPreviewActivity.imgUrls != null && GPreviewActivity.imgUrls.size() > 0) {
                    //重定向到当前的位置
                    int index = 0;
                    // Finds the position whose url equals this file's path. Example: with three
                    // entries and the file second, index becomes 1; with no match index stays 0
                    // and the first image opens.
                    int position = 0;
                    for (GalleryViewInfo itm : GPreviewActivity.imgUrls) {
                        if (itm.getUrl().equals(file.getPath())) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    GPreviewBuilder.from((Activity) mContext)
                            .setCurrentIndex(index)
                            .setType(GPreviewBuilder.IndicatorType.Number).start();
                } else {
                    // With no gallery list prepared, the previewer shows just this one image.
                    GPreviewBuilder.from((Activity) mContext)
                            .setSingleData(new GalleryViewInfo(file.getAbsolutePath()))
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Number).start();
                }
            } else {

                // Non-picture files are handed to whichever app handles this URI and MIME type; if
                // none can, a toast is shown instead of an exception escaping.
                intent.setDataAndType(uri, type1);
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("没有找到应用打开");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("没有找到应用打开");
                }
            }
        } else {

            ToastUtils.showToast("暂不支持查看此格式文件");
        }
    }
}
