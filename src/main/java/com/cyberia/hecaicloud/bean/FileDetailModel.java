/*
 * Maps a file-details reply: a list of entries, each giving a file's id, name, size, download
 * address and thumbnail link.
 */
package com.cyberia.hecaicloud.bean;

import java.util.List;

/**
 * Reply of multimedia?method=filemetas: dlink is the download address (the access token is
 * appended to it).
 */
public class FileDetailModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long fs_id;
        private String filename;
        /**
         * Kept as a long so that sizes beyond the int range of about 2.1 billion still fit.
         */
        private long size;
        private String dlink;
        /**
         * Stays null when the reply has no thumbs object, so check it before calling getUrl3.
         */
        private ThumbsBean thumbs;

        public long getFs_id() {
            return fs_id;
        }

        public String getFilename() {
            return filename;
        }

        public long getSize() {
            return size;
        }

        public String getDlink() {
            return dlink;
        }

        public ThumbsBean getThumbs() {
            return thumbs;
        }

        public static class ThumbsBean {
            private String url3;

            public String getUrl3() {
                return url3;
            }
        }
    }
}
