/*
 * JSON reply with a string status and the resources themselves; each DataBean mixes server fields
 * with screen state that only setters change.
 */
package com.ralnorio.simbackup.entity;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Objects;

/**
 * Reply of push/module/getMoreResource: a flat list of resources of one module. Local APK files
 * become DataBeans too; two beans are equal when their resName is.
 */
public class ResMoreCenterItemEntity {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No constructor is declared, so Gson runs the default one, and downLoadStatus keeps its label
     * when the JSON omits it.
     */
    public static class DataBean {
        private String resName;
        /**
         * The icon for a server item, the file path for a local one.
         */
        private String resUrl;
        private String resAddr;
        private String resSize;
        private long createTime;
        private String downLoadStatus = "下载";
        private boolean appInstalled;
        /**
         * transient, so Gson neither reads nor writes the icon; it is null until setResDrawable is
         * called.
         */
        private transient Drawable resDrawable;
        private String resDetailUrl;

        /**
         * Matches on resName only, and only against other DataBeans of this class, so a bean here
         * never equals a ResourceListBean of ResCenterItemEntity with the same name.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DataBean)) return false;
            return Objects.equals(resName, ((DataBean) o).resName);
        }

        /**
         * Agrees with equals, giving 0 for a null name.
         */
        @Override
        public int hashCode() {
            return Objects.hashCode(resName);
        }

        public String getResName() {
            return resName;
        }

        /**
         * Renaming a bean changes its equality and hash, so do it before adding the bean to a
         * hash-based set.
         */
        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getResUrl() {
            return resUrl;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public String getResAddr() {
            return resAddr;
        }

        public String getResSize() {
            return resSize;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDownLoadStatus() {
            return downLoadStatus;
        }

        public boolean isAppInstalled() {
            return appInstalled;
        }

        public void setAppInstalled(boolean appInstalled) {
            this.appInstalled = appInstalled;
        }

        public Drawable getResDrawable() {
            return resDrawable;
        }

        public void setResDrawable(Drawable resDrawable) {
            this.resDrawable = resDrawable;
        }

        public String getResDetailUrl() {
            return resDetailUrl;
        }
    }
}
