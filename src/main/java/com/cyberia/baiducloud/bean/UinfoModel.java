/*
 * Gson target for the account reply: error code, display name and the numeric uk, each left at its
 * default when absent.
 */
package com.cyberia.baiducloud.bean;

/**
 * Reply of nas?method=uinfo.
 */
public class UinfoModel {
    private int errno;
    private String baidu_name;
    private long uk;

    public int getErrno() {
        return errno;
    }

    public String getBaidu_name() {
        return baidu_name;
    }

    public long getUk() {
        return uk;
    }
}
