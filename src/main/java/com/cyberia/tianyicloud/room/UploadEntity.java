/*
 * Describes one upload record that Room keeps as a row of the `UploadEntity` table, keyed by
 * `filename`. The DAO writes the nine columns and reads them back through the constructor.
 * `filename`, `uploadId`, `filePath` and `targetId` are public fields that the DAO accesses
 * directly; the rest are private and reached through getters.
 */
package com.cyberia.tianyicloud.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyberia.tianyicloud.adapter.IBean;

@Entity
public class UploadEntity implements IBean {
    /**
     * Primary key matched by the DAO's insert-ignore, update and delete. Changing it on a loaded
     * entity makes a later update or delete target a different row.
     */
    @NonNull
    @PrimaryKey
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
    @ColumnInfo(name = "uploadId")
    public String uploadId;
    @ColumnInfo(name = "filePath")
    public String filePath;
    /**
     * Boxed so that an absent target can be stored and read back as NULL instead of 0.
     */
    @ColumnInfo(name = "targetId")
    public Long targetId;
    /**
     * `setProgressSize` and `setSize` both write `progressSize`.
     */
    public void setProgressSize(long size) {
        this.progressSize = size;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * The `size` parameter fills `progressSize`, not `totalSize`; the DAO's row mapping passes its
     * arguments in this order.
     */
    public UploadEntity(@NonNull String filename, long time, long size, long totalSize, int speed, int status, String uploadId,String filePath,Long targetId) {
        this.filename = filename;
        this.time = time;
        this.progressSize = size;
        this.totalSize = totalSize;
        this.speed = speed;
        this.status = status;
        this.uploadId = uploadId;
        this.filePath = filePath;
        this.targetId = targetId;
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
     * Writes `progressSize`, the same field as `setProgressSize`.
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
    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        // `targetId` is printed inside quotes even though it is numeric, and a null value shows as
        // 'null'.
        return "UploadEntity{" +
                "filename='" + filename + '\'' +
                ", time=" + time +
                ", progressSize=" + progressSize +
                ", totalSize=" + totalSize +
                ", speed=" + speed +
                ", status=" + status +
                ", uploadId='" + uploadId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }
}
