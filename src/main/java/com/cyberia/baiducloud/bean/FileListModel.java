package com.cyberia.baiducloud.bean;

import java.util.List;

/**
 * Reply of file?method=list. errno -6 means the access token is no longer valid.
 */
public class FileListModel {
    private int errno;
    private List<ListBean> list;

    public int getErrno() {
        return errno;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseListBean {
    }
}
