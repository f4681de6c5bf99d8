/*
 * Holds one row of the UploadEntity table: a file keyed by its name, together with a time,
 * progress and total sizes, speed, status, an upload id and two paths. UploadDao_Impl binds it
 * through the getters and public fields and rebuilds it through the nine-argument constructor,
 * whose parameters follow column order. It also serves as an IBean, overriding setFilename,
 * setTotalSize and getStatus.
 */
package com.cyberia.hecaicloud.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyberia.hecaicloud.adapter.IBean;

/**
 * 描述：上传文件实体类
 */
@Entity
public class UploadEntity implements IBean {
    /**
     * The primary key: a duplicate insert is ignored, and update, delete and the by-name
     * statements all locate rows by this value.
     */
    @PrimaryKey
    @NonNull
    public String filename;
    @ColumnInfo(name = "time")
    private long time;
    @ColumnInfo(name = "progressSize")
    private long progressSize;
    @ColumnInfo(name = "totalSize")
    private long totalSize;
    @ColumnInfo(name = "speed")
    private int speed;
    /**
     * The DAO selects and resets rows with values 0, 1 and 3 together, and selects finished rows
     * by 4.
     */
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "uploadId")
    public String uploadId;
    @ColumnInfo(name = "filePath")
    public String filePath;
    @ColumnInfo(name = "targetPath")
    public String targetPath;


    public void setProgressSize(long progressSize) {
        this.progressSize = progressSize;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * The parameter order matches the order in which the DAO reads columns; swapping two longs
     * such as progressSize and totalSize would still compile but would store each value in the
     * wrong field.
     */
    public UploadEntity(@NonNull String filename, long time, long progressSize, long totalSize, int speed, int status, String uploadId, String filePath, String targetPath) {
        this.filename = filename;
        this.time = time;
        this.progressSize = progressSize;
        this.totalSize = totalSize;
        this.speed = speed;
        this.status = status;
        this.uploadId = uploadId;
        this.filePath = filePath;
        this.targetPath = targetPath;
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

    public long getProgressSize() {
        return progressSize;
    }

    /**
     * Writes progressSize, the same field setProgressSize writes; totalSize changes only through
     * setTotalSize or the constructor.
     */
    public void setSize(long size) {
        this.progressSize = size;
    }

    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    @Override
    public String toString() {
        return "UploadEntity{" +
                "filename='" + filename + '\'' +
                ", time=" + time +
                ", progressSize=" + progressSize +
                ", totalSize=" + totalSize +
                ", speed=" + speed +
                ", status=" + status +
                ", uploadId='" + uploadId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", targetPath='" + targetPath + '\'' +
                '}';
    }

}
