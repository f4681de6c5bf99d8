/*
 * Reports whether 1000 ms have passed since the previous call; every call, true or false, resets
 * lastTime, so calls closer than 1000 ms keep returning false.
 */
package com.cyberia.tianyicloud.view;

class DelayUtils {
    public static long lastTime;
    public static final int MIN_DELAY_TIME = 1000;
    /**距上次调用超过最小间隔时返回 true*/
    public static boolean isFastClick() {
        boolean fast = false;
        long currentTime = System.currentTimeMillis();
       if ((currentTime - lastTime) >= MIN_DELAY_TIME) {
           fast = true;
       }
       lastTime = currentTime;
       return fast;
    }
}
