/*
 * Adapts Glide to the preview library's loader interface. Requests are tied to the page fragment's
 * lifecycle, so Glide drops them when the fragment stops or is destroyed. A request listener
 * reports each outcome to the library's LoadListener.
 */
package com.ralnorio.simbackup.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zg.lib_common.previewlibrary.loader.IZoomMediaLoader;

/**
 * The preview screens' image loader: Glide, bound to the page fragment's lifecycle.
 */
public class GlideImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String path, @NonNull ImageView imageView,
                             @NonNull LoadListener listener) {
        Glide.with(fragment)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onLoadFailed();
                        // Returning false keeps Glide's own failure handling, such as an error
                        // placeholder; the listener is only informed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadSucceed();
                        // False lets Glide still put the drawable into imageView; true would leave
                        // the view empty.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(context).clearMemory();
    }
}
