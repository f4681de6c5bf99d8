/*
 * isMultiClick returns true only when 700 ms or more have passed since its previous call.
 */
package com.ralnorio.simbackup.utils;

public class ViewUtils {
    /**
     * 小于700ms的快速点击视为无效点击
     */
    private static long lastClickTime;

    public static boolean isMultiClick() {
        long time = System.currentTimeMillis();
        boolean isMultiClick = time - lastClickTime < 700;
        // The time is stored even for a rejected click, so repeated fast taps keep being rejected.
        lastClickTime = time;
        return !isMultiClick;
    }
}
