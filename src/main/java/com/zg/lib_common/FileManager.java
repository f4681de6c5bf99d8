/*
 * Opens a local file for viewing and looks up MediaStore content URIs for a path. openFile turns
 * away unsupported or empty files with a toast and shows pictures in the in-app gallery preview.
 * For any other file it builds an ACTION_VIEW intent whose URI comes from one of the three lookup
 * methods, or from a FileProvider URI when no MediaStore row matches, and hands it to an app that
 * handles the file's MIME type. The singleton fields are filled once by getInstance, and none of
 * the static methods here read them.
 */
package com.zg.lib_common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;

import java.io.File;

public class FileManager {

    private static ContentResolver mContentResolver;
    private static Object mLock = new Object();
    private static FileManager mInstance;
    private static Context mContext;

    /**
     * Double-checked lazy creation: the first caller's context and its ContentResolver are kept,
     * and contexts passed on later calls are ignored.
     */
    public static FileManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new FileManager();
                    mContext = context;
                    mContentResolver = context.getContentResolver();
                }
            }
        }
        return mInstance;
    }

    public static void openFile(Context context, File file) {

        // A file must match one of the filter groups or end in .apk. The next branch then turns
        // away .wma, .flv, .tiff and .jp2, and a zero-length file is refused last.
        if (!FileFilterUtil.isAllDocFile(file)
                && !FileFilterUtil.isMusicFile(file)
                && !FileFilterUtil.isPictureFile(file)
                && !FileFilterUtil.isVideoFile(file)
                && !file.getName().toLowerCase().endsWith(".apk")) {
            ToastUtils.showToast("暂不支持查看此格式文件");
            return;
        } else if (file.getName().toLowerCase().endsWith(".wma")
                || file.getName().toLowerCase().endsWith(".flv")
                || file.getName().toLowerCase().endsWith(".tiff")
                || file.getName().toLowerCase().endsWith(".jp2")) {
            ToastUtils.showToast("暂不支持查看此格式文件");
            return;
        } else if (file.length() == 0) {
            ToastUtils.showToast("数据无效，无法查看");
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (FileFilterUtil.isMusicFile(file)) {
                uri = getAudioContentUri(context, file.getAbsolutePath());
            } else if (FileFilterUtil.isVideoFile(file)) {
                uri = getVideoContentUri(context, file.getAbsolutePath());
            } else {
                uri = getFileContentUri(context, file.getAbsolutePath());
            }
            if (uri == null) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            }
            // NEW_TASK lets the activity start from a non-Activity context, and the grant flags
            // let the receiving app use the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        String mimeType = FileUtils.getMIMEType(file);

        // Pictures skip the intent and open in the in-app preview, so the context must be an
        // Activity here or the cast throws.
        if (FileFilterUtil.isPictureFile(file)) {
            GPreviewBuilder.from((Activity) context)
                    .setSingleData(new GalleryViewInfo(file.getAbsolutePath()))
                    .setCurrentIndex(0)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
            return;
        }

        intent.setDataAndType(uri, mimeType);
        // Both handlers show the same toast, so a missing viewer app and any other launch failure
        // look the same to the user.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast("没有找到应用打开");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("没有找到应用打开");
        }
    }


    /**
     * Finds the video row whose DATA column equals the absolute path and appends its _ID to the
     * external video URI, so id 42 gives .../video/media/42. It returns null when no row matches,
     * and openFile then falls back to FileProvider. The cursor is closed on both paths.
     */
    public static Uri getVideoContentUri(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            Uri baseUri = Uri.parse(MediaStore.Video.Media.getContentUri("external").toString());
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    /**
     * Same lookup as getVideoContentUri against the audio table, giving an external audio URI or
     * null.
     */
    public static Uri getAudioContentUri(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            Uri baseUri = Uri.parse(MediaStore.Audio.Media.getContentUri("external").toString());
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }


    /**
     * Same lookup against the general Files table, which indexes files of any type, so documents
     * and APKs can also get a MediaStore URI.
     */
    public static Uri getFileContentUri(Context context, String path) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse(MediaStore.Files.getContentUri("external").toString());
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }
}
