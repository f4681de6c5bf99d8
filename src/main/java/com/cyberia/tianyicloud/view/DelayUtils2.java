/*
 * Lets a call through at most once per 500 ms; lastTime2 moves only when a call passes, so
 * rejected calls don't extend the wait.
 */
package com.cyberia.tianyicloud.view;

class DelayUtils2 {
    public static long lastTime2;
    public static final int MIN_DELAY_TIME = 500;
    /**距上次放行超过最小间隔时返回 true*/
    public static boolean isFastClick2() {
        boolean fast = false;
        long currentTime = System.currentTimeMillis();
       if ((currentTime - lastTime2) >= MIN_DELAY_TIME+0) {
           fast = true;
           lastTime2 = currentTime;
       }
       return fast;
    }
}
