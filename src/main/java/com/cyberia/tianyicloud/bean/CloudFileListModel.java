package com.cyberia.tianyicloud.bean;

/**
 * Reply of file?method=list (FileManagerApi.getFileList); no field of it is read.
 */
public class CloudFileListModel {
}
