package com.ralnorio.simbackup.entity;

/**
 * One media folder (MediaStore bucket): its name, id, the first picture or video found in it and
 * how many items it holds.
 */
public class BucketInfo {

    private String bucketName;
    private String bucketId;
    private String picture;
    public int total;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getTotal() {
        return total;
    }
}
