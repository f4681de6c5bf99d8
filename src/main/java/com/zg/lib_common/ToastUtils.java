/*
 * Shows short or long toasts through the application context from CommonBaseApplication. The Toast
 * call always runs on the main thread, whichever thread calls in.
 */
package com.zg.lib_common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zg.lib_common.base.CommonBaseApplication;

/**
 * 全局吐司，在主线程显示
 */
public class ToastUtils {

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        show(CommonBaseApplication.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CommonBaseApplication.getContext(), text, duration).show();
        } else {
            // Calls from other threads post the toast to the main looper; the lambda captures the
            // text and duration.
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(CommonBaseApplication.getContext(), text, duration).show());
        }
    }
}
