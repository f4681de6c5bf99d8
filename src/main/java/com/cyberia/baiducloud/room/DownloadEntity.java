/*
 * Row model for the download table that also serves as an IBean for the adapter code. Room maps
 * each annotated field to a column. Private fields go through getters and setters, public ones are
 * used directly. The only constructor takes ten of the eleven columns, so Room builds rows through
 * it and then sets downloadUrl on the public field.
 */
package com.cyberia.baiducloud.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyberia.baiducloud.adapter.IBean;

/**
 * 下载文件实体类
 */

@Entity
public class DownloadEntity implements IBean {

    /**
     * Being the key, two downloads with the same name share one row. An insert with IGNORE keeps
     * whichever row came first.
     */
    @PrimaryKey
    @NonNull
    public String filename;//下载文件名+扩展名 (应当是唯一的)

    @ColumnInfo(name = "downloadId")
    private int downloadId;//下载ID

    @ColumnInfo(name = "time")
    private long time;//时间

    @ColumnInfo(name = "progressSize")
    private long progressSize;//下载大小

    @ColumnInfo(name = "totalSize")
    private long totalSize;

    @ColumnInfo(name = "speed")
    private int speed;//速度

    /**
     * The DAO queries also treat 4 as finished.
     */
    @ColumnInfo(name = "status")
    private int status;//状态 1 下载中 0暂停中 3 等待中
    /**
     * The annotation still applies to thumbnail across the blank line.
     */
    @ColumnInfo(name = "thumbnail")

    public  String thumbnail;//缩率图
    @ColumnInfo(name = "fsid")
    public long fsid;
    @ColumnInfo(name = "filePath")
    public String filePath;
    @ColumnInfo(name = "downloadUrl")
    public String downloadUrl;

    /**
     * Room maps columns to these parameters by name, so renaming a parameter breaks loading.
     * downloadUrl is not taken here and stays null until set.
     */
    public DownloadEntity(int downloadId, String filename, long progressSize, long totalSize,  long time, int speed, int status, String thumbnail, long fsid, String filePath) {
        this.downloadId = downloadId;
        this.filename = filename;
        this.progressSize = progressSize;
        this.time = time;
        this.totalSize = totalSize;
        this.speed = speed;
        this.status = status;
        this.thumbnail = thumbnail;
        this.fsid = fsid;
        this.filePath = filePath;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * Overrides IBean, so adapter code can rename the row without knowing its type.
     */
    @Override
    public void setFilename(String filename) {
        this.filename = filename;
    }


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Overrides IBean so the adapter can read the status code without knowing the entity type.
     */
    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(@NonNull String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getFsid() {
        return fsid;
    }

    public void setFsid(long fsid) {
        this.fsid = fsid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getProgressSize() {
        return progressSize;
    }

    public void setProgressSize(long progressSize) {
        this.progressSize = progressSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Also an IBean override, letting adapter code set the size on either entity type.
     */
    @Override
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Lists all eleven columns, including downloadUrl, which the constructor does not set.
     */
    @Override
    public String toString() {
        return "DownloadEntity{" +
                "filename='" + filename + '\'' +
                ", downloadId=" + downloadId +
                ", time=" + time +
                ", progressSize=" + progressSize +
                ", totalSize=" + totalSize +
                ", speed=" + speed +
                ", status=" + status +
                ", thumbnail='" + thumbnail + '\'' +
                ", fsid=" + fsid +
                ", filePath='" + filePath + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
