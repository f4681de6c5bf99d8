/*
 * Gson target whose entries sit under "info", each with the shared BaseListBean fields and nothing
 * more.
 */
package com.cyberia.baiducloud.bean;

import java.util.List;

/**
 * Reply of file?method=imagelist and videolist.
 */
public class PictureListModel {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean extends BaseListBean {
    }
}
