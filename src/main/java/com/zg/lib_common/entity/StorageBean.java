/*
 * Describes one storage or category entry: whether it exists, a display name, a type code, a logo
 * resource id, a total size and a file count. The type is set only by the constructor and has no
 * setter, so each instance keeps the category it was built with. Other fields start as false, null
 * or 0 until their setters run.
 */
package com.zg.lib_common.entity;

public class StorageBean {
    private boolean isExist;
    private String diskName;
    private int type;
    private int logoResId;
    private long totalMemory; //存储空间总大小
    private long fileNumber; //文件数量

    /**
     * Type codes 0 to 10; the Chinese comments give each one's meaning (other, picture, video,
     * audio, document, app, recent, copy, internal storage, SD card, document list).
     */
    public static final int TYPE_OTHER = 0;  //其他
    public static final int TYPE_PICTURE = 1;  //图片
    public static final int TYPE_VIDEO = 2;  //视频
    public static final int TYPE_AUDIO = 3;  //音频
    public static final int TYPE_DOCUMENT = 4;  //文档
    public static final int TYPE_APP = 5;  //应用
    public static final int TYPE_RECENT = 6;  //最近
    public static final int TYPE_COPY = 7;  //复制
    public static final int TYPE_INTERNAL = 8;  //内部存储
    public static final int TYPE_SDCARD = 9;  //外部SD卡
    public static final int TYPE_DOCUMENT_LIST = 10;  //文档列表


    /**
     * Takes one of the TYPE_ constants; the value is not checked, so any int is accepted.
     */
    public StorageBean(int type) {
        this.type = type;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public int getType() {
        return type;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public String getDiskName() {
        return diskName;
    }

    public void setDiskName(String diskName) {
        this.diskName = diskName;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public long getFileNumber() {
        return fileNumber;
    }

    /**
     * Lowercase f in the name, so bean tools looking for setFileNumber will not find this setter.
     */
    public void setfileNumber(long fileNumber) {
        this.fileNumber = fileNumber;
    }
}
