package com.ralnorio.simbackup.entity;

import java.util.List;

/**
 * Reply of push/module/getSingleResource: the home banner. Each resource gives the picture
 * (resAddr) and the page opened on a tap (resUrl).
 */
public class ResBannerEntity {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ResourceListBean> resourceList;

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public static class ResourceListBean {
            private String resAddr;
            private String resUrl;

            public String getResAddr() {
                return resAddr;
            }

            public String getResUrl() {
                return resUrl;
            }
        }
    }
}
