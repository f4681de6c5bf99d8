package com.zg.lib_common.previewlibrary.wight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a preview page. transformIn grows it out of its thumbnail's rectangle (or fades it
 * in when that is unknown); transformOut shrinks it back (or fades it out) and then reports.
 */
public class SmoothImageView extends AppCompatImageView {

    public enum Status {
        STATE_IN, STATE_OUT
    }

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    private static boolean isFullscreen = false;
    private static boolean isScale = false;
    private static int duration = 300;

    /**
     * Whether the preview window covers the whole screen; thumbnail rectangles are then measured
     * against the screen instead of the window.
     */
    public static void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
    }

    /**
     * true fills the page with the image (cropping it), false fits the whole image in.
     */
    public static void setIsScale(boolean scale) {
        isScale = scale;
    }

    /**
     * Length of the enter and exit animations in milliseconds.
     */
    public static void setDuration(int millis) {
        duration = millis;
    }

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(isScale ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public void transformIn(Rect thumbBounds, final onTransformListener listener) {
        animate().cancel();
        float[] start = thumbTransform(thumbBounds);
        setPivotX(0);
        setPivotY(0);
        if (start != null) {
            setScaleX(start[0]);
            setScaleY(start[0]);
            setTranslationX(start[1]);
            setTranslationY(start[2]);
        }
        setAlpha(start != null ? 1f : 0f);
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).alpha(1f)
                .setDuration(duration)
                .withEndAction(() -> {
                    if (listener != null) {
                        listener.onTransformCompleted(Status.STATE_IN);
                    }
                })
                .start();
    }

    public void transformOut(Rect thumbBounds, final onTransformListener listener) {
        animate().cancel();
        float[] end = thumbTransform(thumbBounds);
        setPivotX(0);
        setPivotY(0);
        ViewPropertyAnimator animator = animate().setDuration(duration);
        if (end != null) {
            animator.scaleX(end[0]).scaleY(end[0]).translationX(end[1]).translationY(end[2]);
        } else {
            animator.alpha(0f);
        }
        animator.withEndAction(() -> {
            if (listener != null) {
                listener.onTransformCompleted(Status.STATE_OUT);
            }
        }).start();
    }

    /**
     * Scale and translation that lay this view, scaled evenly to the thumbnail's width, centred
     * on the thumbnail; null when the thumbnail or this view has no size yet.
     */
    private float[] thumbTransform(Rect thumb) {
        if (thumb == null || thumb.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        int[] location = new int[2];
        if (isFullscreen) {
            getLocationOnScreen(location);
        } else {
            getLocationInWindow(location);
        }
        float scale = thumb.width() / (float) getWidth();
        float dx = thumb.left - location[0];
        float dy = thumb.exactCenterY() - location[1] - getHeight() * scale / 2;
        return new float[]{scale, dx, dy};
    }
}
