/*
 * Pairs a reply's status code with the file's download address, both exposed only through getters.
 */
package com.zg.lib_common.entity;

/**
 * 云盘文件下载地址的返回，code 为0表示成功
 */
public class DownloadFileUrlBean {
    private int code;
    private String fileDownloadUrl;

    public int getCode() {
        return code;
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }
}
