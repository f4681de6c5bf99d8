package com.ralnorio.simbackup.share;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * File helpers for sharing.
 */
public class FileUtil {

    /**
     * A content Uri another app may read, served by the app's file provider. The Uri is the same
     * for every content type, so type only documents what the caller shares.
     */
    public static Uri getFileUri(Context context, String type, File file) {
        return UriUtils.file2Uri(file);
    }
}
