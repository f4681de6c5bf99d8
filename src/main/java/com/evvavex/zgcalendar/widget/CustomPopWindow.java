/*
 * Wraps an Android PopupWindow that PopupWindowBuilder sets up. The builder's setters fill the
 * outer object's fields, and create passes them to a new PopupWindow, so every setting must be
 * made before create. Dimming lowers the host activity window's alpha: build and showAtLocation
 * lower it, and a dismiss listener puts it back to 1.
 */
package com.evvavex.zgcalendar.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow showing a given view; the builder can dim the screen behind it.
 */
public class CustomPopWindow {
    private final Context context;
    private View contentView;
    private int width;
    private int height;
    private boolean backgroundDark;
    /**
     * Window alpha used while dimmed; 1 would leave the screen unchanged.
     */
    private float bgDarkAlpha = 0.7f;
    private boolean outsideTouchable = true;
    /**
     * Null until create runs; showAtLocation and dissmiss both need it.
     */
    private PopupWindow popupWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Dims again on each show, so a popup shown again after a dismiss that restored full alpha
        // is dimmed once more.
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to change; any other Context gets no dimming.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    private CustomPopWindow build() {
        // The popup is built focusable; setFocusable below then makes focus follow
        // outsideTouchable.
        popupWindow = new PopupWindow(contentView, width, height, true);
        // A background drawable, here transparent, is what lets PopupWindow react to touches
        // outside it and dismiss itself.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setFocusable(outsideTouchable);
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
            // Alpha returns to 1 only through dismissal, whether by dissmiss or by an outside
            // touch.
            popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        }
        return this;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            popWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        /**
         * Dims the screen behind the popup while it shows.
         */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            popWindow.backgroundDark = dark;
            return this;
        }

        /**
         * false keeps the popup open when the user touches outside it.
         */
        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            popWindow.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            popWindow.bgDarkAlpha = alpha;
            return this;
        }

        public CustomPopWindow create() {
            return popWindow.build();
        }
    }
}
