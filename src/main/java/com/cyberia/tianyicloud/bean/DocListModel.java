/*
 * Parsed document listing, where each InfoBean is one entry with its path, name, size, time and
 * directory field. Every numeric field is boxed, so any of them may be null, and unboxing a
 * missing one throws NullPointerException.
 */
package com.cyberia.tianyicloud.bean;

import java.util.List;

/**
 * Reply of file?method=doclist. local_mtime is in seconds.
 */
public class DocListModel {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String path;
        private String server_filename;
        private Long size;
        private Long local_mtime;
        private Integer isdir;

        public String getPath() {
            return path;
        }

        public String getServer_filename() {
            return server_filename;
        }

        public Long getSize() {
            return size;
        }

        public Long getLocal_mtime() {
            return local_mtime;
        }

        public Integer getIsdir() {
            return isdir;
        }
    }
}
