package com.cyberia.hecaicloud.bean;

/**
 * Reply of api/categoryinfo (FileManagerApi.getCategoryinfo); no field of it is read.
 */
public class CategoryinfoModel {
}
