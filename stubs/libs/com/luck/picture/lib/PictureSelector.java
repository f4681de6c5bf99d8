// Stand-in for PictureSelector v2 (not served by Maven Central): opens the system picker or camera and reads the result back as LocalMedia, copying content into the app's cache.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    // Kept from create() so that obtainMultipleResult, which gets only the Intent, can read content URIs.
    private static Context sAppContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(mActivity, false, chooseMode);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(mActivity, true, chooseMode);
    }

    /**
     * The pictures of a picker or camera result: its ClipData items, else its data URI, else the camera's
     * "data" thumbnail bitmap (saved as a JPEG). Empty for no result.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (uri != null) {
                result.add(toMedia(uri));
            }
        }
        // Without an output URI the camera returns only a small thumbnail in the "data" extra, so
        // camera pictures here are thumbnail-sized, unlike PictureSelector, which saves the full
        // photo.
        Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uris.isEmpty() && thumbnail instanceof Bitmap) {
            File file = new File(cacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                result.add(new LocalMedia(file.getPath(), file.getPath()));
            } catch (IOException e) {
                result.add(new LocalMedia(null, null));
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), uri.getPath());
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null || name.isEmpty() || name.contains("/")) {
            name = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        File copy = new File(cacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new LocalMedia(uri.toString(), copy.getPath());
        } catch (IOException | SecurityException e) {
            copy.delete();
            return new LocalMedia(uri.toString(), null);
        }
    }

    private static File cacheDir() {
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }
}
