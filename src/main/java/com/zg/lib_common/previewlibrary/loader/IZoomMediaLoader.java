package com.zg.lib_common.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The image loader the preview pages draw through. The app hands one to ZoomMediaLoader.init.
 */
public interface IZoomMediaLoader {

    /**
     * Loads path (a file path or URL) into imageView for the lifetime of fragment and reports the
     * outcome to listener.
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String path, @NonNull ImageView imageView,
                      @NonNull LoadListener listener);

    /**
     * Frees the loader's in-memory image cache. Called when a preview screen closes.
     */
    void clearMemory(@NonNull Context context);

    interface LoadListener {
        void onLoadSucceed();

        void onLoadFailed();
    }
}
