package com.cyberia.tianyicloud.bean;

/**
 * Reply of file.rename: code 0 on success.
 */
public class RenameFileBean {
    private int code;

    public int getCode() {
        return code;
    }
}
