/*
 * Throttles clicks: isFastClick2 returns true only when 500 ms have passed since its last true
 * result, shared by all callers.
 */
package com.cyberia.hecaicloud.view;

class DelayUtils2 {
    public static long lastTime2;
    public static final int MIN_DELAY_TIME= 500;

    public static boolean isFastClick2(){
        boolean flag2=false;
        long curTime=System.currentTimeMillis();
        if((curTime-lastTime2)>=MIN_DELAY_TIME){
            flag2=true;
            lastTime2=curTime;
        }
        return flag2;
    }
}
