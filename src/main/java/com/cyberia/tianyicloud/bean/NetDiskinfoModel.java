package com.cyberia.tianyicloud.bean;

/**
 * Reply of api/quota (FileManagerApi.getNetDiskVolume); no field of it is read.
 */
public class NetDiskinfoModel {
}
