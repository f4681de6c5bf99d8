package com.cyberia.hecaicloud.bean;

/**
 * Reply of file?method=list (FileManagerApi.getFileList); its entries are file objects.
 */
public class FileListModel {

    public static class ListBean extends BaseListBean {
    }
}
