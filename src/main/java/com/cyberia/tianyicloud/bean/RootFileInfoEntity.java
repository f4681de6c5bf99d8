package com.cyberia.tianyicloud.bean;

/**
 * Reply of folder.info for the app's root folder: code 0 with the folder id.
 */
public class RootFileInfoEntity {
    private Integer code;
    private Long id;

    public Integer getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }
}
