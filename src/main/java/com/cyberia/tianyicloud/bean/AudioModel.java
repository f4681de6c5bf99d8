/*
 * Parsed audio category listing, read through getters, where each ListBean is one file. size and
 * server_mtime are boxed Long values, so they stay null when a reply leaves them out, and they
 * must be checked before unboxing.
 */
package com.cyberia.tianyicloud.bean;

import java.util.List;

/**
 * Reply of multimedia?method=categorylist for audio. server_mtime is in seconds.
 */
public class AudioModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String path;
        private String server_filename;
        private Long size;
        private Long server_mtime;

        public String getPath() {
            return path;
        }

        public String getServer_filename() {
            return server_filename;
        }

        public Long getSize() {
            return size;
        }

        public Long getServer_mtime() {
            return server_mtime;
        }
    }
}
