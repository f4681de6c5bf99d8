package com.cyberia.tianyicloud.bean;

/**
 * Reply of precreate and create (FileManagerApi.uploadPrecreate, uploadCreate, upload); no field of it is read.
 */
public class UploadPreModel {
}
