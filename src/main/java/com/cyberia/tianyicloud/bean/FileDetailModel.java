package com.cyberia.tianyicloud.bean;

/**
 * Reply of multimedia?method=filemetas (FileManagerApi.getFileDetail); no field of it is read.
 */
public class FileDetailModel {
}
