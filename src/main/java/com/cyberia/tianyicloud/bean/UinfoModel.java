package com.cyberia.tianyicloud.bean;

/**
 * Reply of nas?method=uinfo (FileManagerApi.getUserInfo); no field of it is read.
 */
public class UinfoModel {
}
