/*
 * Room entity for one download record in the DownloadEntity table, also usable as an IBean;
 * filename is the primary key, so each file name maps to at most one row. The DAO queries filter
 * and sort on status, time, fsid and filename, and progress, speed and status change through the
 * by-name updates.
 */
package com.cyberia.hecaicloud.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyberia.hecaicloud.adapter.IBean;

@Entity
public class DownloadEntity implements IBean {
    @ColumnInfo(name = "downloadId") private int downloadId;
    /**
     * Non-null key: a second insert with the same name is dropped by DownloadDao.insert, and
     * updates by name reach this row only.
     */
    @NonNull
    @PrimaryKey()
    @ColumnInfo(name = "filename") public String filename;
    @ColumnInfo(name = "time") private long time;              ///下载开始时间(创建时间)
    @ColumnInfo(name = "progressSize") private long progressSize;   ///下载进度
    @ColumnInfo(name = "totalSize") private long totalSize;   ///总大小
    @ColumnInfo(name = "speed") private int speed;
    /**
     * DAO queries treat 0, 1 and 3 as in progress and 4 as finished; resetStatus rewrites all
     * in-progress values at once.
     */
    @ColumnInfo(name = "status") private int status;
    @ColumnInfo(name = "thumbnail") public String thumbnail;
    /**
     * Used by updateStatusById and updateDownloadidByFsid; unlike filename it is not unique, so
     * one call may touch several rows.
     */
    @ColumnInfo(name = "fsid") public long fsid;
    @ColumnInfo(name = "filePath") public String filePath;
    /**
     * Not a constructor parameter, so a new entity holds a null downloadUrl until setDownloadUrl
     * or DownloadDao.setDownloadUrl fills it.
     */
    @ColumnInfo(name = "downloadUrl") public String downloadUrl;

    /**
     * Parameter order differs from field order: progressSize and totalSize come before time, so
     * swapped long arguments still compile but store wrong values.
     */
    public DownloadEntity(int downloadId, String filename, long progressSize, long totalSize, long time, int speed, int status, String thumbnail, long fsid, String filePath) {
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
     * setFilename, getStatus and setTotalSize satisfy IBean; changing filename on a stored entity
     * makes update and delete target the row with the new name.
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

    /**
     * Lists all eleven columns, which makes a row readable in logs.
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
