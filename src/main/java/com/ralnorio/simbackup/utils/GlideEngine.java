package com.ralnorio.simbackup.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;

import java.io.File;

/**
 * The app's Glide helpers, also handed to PictureSelector as its image engine.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * model is anything Glide loads: a URL or path, a Uri, a Bitmap, a Drawable or a resource id.
     */
    public void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * App icons come as Drawables decoded from the package or from stored bytes.
     */
    public void loadImageApkIcon(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }

    /**
     * Shows a tall picture at full resolution, as wide as the view and as high as its aspect
     * ratio asks, for use inside a scrolling parent.
     */
    public void loadLongImage(Context context, int resId, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .override(Target.SIZE_ORIGINAL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null && resource.getWidth() > 0) {
                            int width = imageView.getWidth() > 0 ? imageView.getWidth()
                                    : imageView.getResources().getDisplayMetrics().widthPixels;
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.getLayoutParams().height = (int) ((long) width * resource.getHeight() / resource.getWidth());
                            imageView.requestLayout();
                        }
                        super.setResource(resource);
                    }
                });
    }

    /**
     * Downloads url into Glide's disk cache and returns the cached file, or null on failure.
     * Blocks: call it off the main thread.
     */
    public File downloadImage(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
