/*
 * Maps one download row, keyed by filename, and also serves as an IBean for list adapters. The
 * constructor fills every column except downloadUrl, which is set afterwards through its field,
 * setter or DownloadDao.setDownloadUrl. The private columns are read and written by Room through
 * their matching getters and setters, so each needs both.
 */
package com.cyberia.tianyicloud.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyberia.tianyicloud.adapter.IBean;

@Entity
public class DownloadEntity implements IBean {

    /**
     * Primary key and never null. Changing it through setFilename makes later update or delete
     * calls aim at the new name, not the stored row.
     */
    @NonNull
    @PrimaryKey
    public String filename;
    /**
     * These private columns work with Room only because each one has a getter and a setter whose
     * names match the field.
     */
    @ColumnInfo(name = "downloadId")
    private int downloadId;
    @ColumnInfo(name = "progressSize")
    private long progressSize;
    @ColumnInfo(name = "totalSize")
    private long totalSize;
    @ColumnInfo(name = "time")
    private long time;
    @ColumnInfo(name = "speed")
    private int speed;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "thumbnail")
    public String thumbnail;
    /**
     * fsid is a plain column, not a key, and the DAO's by-fsid updates match on it.
     */
    @ColumnInfo(name = "fsid")
    public long fsid;
    @ColumnInfo(name = "filePath")
    public String filePath;
    @ColumnInfo(name = "mediaType")
    public int mediaType;
    @ColumnInfo(name = "downloadUrl")
    public String downloadUrl;

    /**
     * Room matches constructor parameters to columns by name, so the parameter order can differ
     * from the field order. For example, downloadId comes first and totalSize comes before time.
     * downloadUrl is not a parameter, so Room fills it through its field after construction.
     */
    public DownloadEntity(int downloadId, String filename, long progressSize, long totalSize, long time, int speed, int status, String thumbnail, long fsid, String filePath, int mediaType) {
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
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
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
