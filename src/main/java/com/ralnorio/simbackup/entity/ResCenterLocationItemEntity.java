package com.ralnorio.simbackup.entity;

import java.util.List;

/**
 * Reply of loc/list: the locations the resource centre can be switched to.
 */
public class ResCenterLocationItemEntity {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String locName;

        public String getLocName() {
            return locName;
        }
    }
}
