/*
 * Carries just the numeric status code of a delete reply, read through getCode.
 */
package com.zg.lib_common.entity;

/**
 * 云盘删除文件的返回，code 为0表示成功
 */
public class DeleteFileBean {
    private int code;

    public int getCode() {
        return code;
    }
}
