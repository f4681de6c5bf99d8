package com.cyberia.baiducloud.bean;

/**
 * Reply of api/quota: total and used space in bytes.
 */
public class NetDiskinfoModel {
    private int errno;
    private long total;
    private long used;

    public int getErrno() {
        return errno;
    }

    public long getTotal() {
        return total;
    }

    public long getUsed() {
        return used;
    }
}
