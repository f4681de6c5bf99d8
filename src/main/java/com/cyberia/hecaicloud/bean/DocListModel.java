/*
 * Holds the info entries of a list reply; each entry adds nothing to the shared file-object
 * fields.
 */
package com.cyberia.hecaicloud.bean;

import java.util.List;

/**
 * Reply of file?method=doclist and audiolist.
 */
public class DocListModel {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean extends BaseListBean {
    }
}
