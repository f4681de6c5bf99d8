package com.cyberia.tianyicloud.bean;

/**
 * Reply of file?method=filemanager (FileManagerApi.filemanager); no field of it is read.
 */
public class FileManagerModel {
}
