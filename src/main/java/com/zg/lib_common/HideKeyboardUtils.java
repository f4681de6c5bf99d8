/*
 * Decides whether a touch should hide the soft keyboard by testing it against the given view's
 * on-screen bounds.
 */
package com.zg.lib_common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 隐藏虚拟键盘
 */
public class HideKeyboardUtils {


    /**
     * 点击非编辑框部位
     * v 当前点击的view
     * event 当前事件
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = { 0, 0 };
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Raw coordinates are screen-based, matching getLocationOnScreen. The strict
            // comparisons make a touch exactly on the edge count as outside, so it returns true.
            // Any view that is not an EditText returns false.
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }




}
