/*
 * One Room row per upload, keyed by filename, holding its time, progress and total byte counts,
 * speed, a status code, an upload id and the source and target paths. The DAO builds instances
 * through the nine-argument constructor when it reads rows and reads them back through the getters
 * and public fields when it writes, so field order and column names must stay in step with the
 * DAO's SQL.
 */
package com.cyberia.baiducloud.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyberia.baiducloud.adapter.IBean;

@Entity
public class UploadEntity implements IBean {
    /**
     * Primary key; every delete, update and existence check in the DAO matches rows by this value,
     * and inserting a second entity with the same filename is ignored.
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
    @ColumnInfo(name = "status")
    private int status;
    /**
     * Nullable; stored as NULL until set here or by the DAO's updateIDByName.
     */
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
     * Used by the DAO when it maps cursor rows, with arguments in the same order as the table's
     * columns.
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

    public void setSize(long totalSize) {
        this.progressSize = totalSize;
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

    public void setSpeed(int progress) {
        this.speed = progress;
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
