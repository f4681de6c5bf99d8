/*
 * Returns true when at least 1000 ms have passed since the previous call; every call, accepted or
 * not, resets the timer.
 */
package com.cyberia.baiducloud.view;

class DelayUtils {
    public static long lastTime;
    public static final int MIN_DELAY_TIME= 1000;

    public static boolean isFastClick(){
        boolean flag=false;
        long curTime=System.currentTimeMillis();
        if((curTime-lastTime)>=MIN_DELAY_TIME){
            flag=true;
        }
        lastTime=curTime;
        return flag;
    }
}
