/*
 * Turns the keep-screen-on window flag on or off for the given activity, so its screen stays lit
 * while that window is shown.
 */
package com.zg.lib_common;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕常亮
 */
public class LongLightUtils {

    public static void keepScreenLongLight(Activity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
