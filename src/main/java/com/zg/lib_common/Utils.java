/*
 * Throttles clicks with one timestamp shared by every caller.
 */
package com.zg.lib_common;

/**
 * 防止重复点击
 */
public class Utils {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击超过1秒返回true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean flag = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // The timestamp is updated even on a false result, so taps under 1000 ms apart keep
        // returning false.
        lastClickTime = now;
        return flag;
    }
}
