package com.ralnorio.simbackup.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Tells a repeated click on the same view within a given time from a new click.
 */
public class FastDouble {
    private static long sLastClickTime;
    private static WeakReference<View> sLastView = new WeakReference<>(null);

    /**
     * True when the same view was clicked less than interval ms ago; that click is then dropped
     * and the time of the last accepted click is kept.
     */
    public static boolean isFastDoubleClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        if (view != null && sLastView.get() == view && now - sLastClickTime < interval) {
            return true;
        }
        sLastView = new WeakReference<>(view);
        sLastClickTime = now;
        return false;
    }
}
