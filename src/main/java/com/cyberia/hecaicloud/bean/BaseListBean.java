package com.cyberia.hecaicloud.bean;

/**
 * The file object that the list calls (list, imagelist, videolist, audiolist, doclist) return.
 * Times are in seconds; category 1 video, 2 audio, 3 picture, 4 document.
 */
public class BaseListBean {
    private long fs_id;
    private String path;
    private String server_filename;
    private long size;
    private long server_mtime;
    private long server_ctime;
    private int isdir;
    private int category;
    private ThumbsBean thumbs;

    public long getFs_id() {
        return fs_id;
    }

    public String getPath() {
        return path;
    }

    public String getServer_filename() {
        return server_filename;
    }

    public long getSize() {
        return size;
    }

    public long getServer_mtime() {
        return server_mtime;
    }

    public long getServer_ctime() {
        return server_ctime;
    }

    public int getIsdir() {
        return isdir;
    }

    public int getCategory() {
        return category;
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
