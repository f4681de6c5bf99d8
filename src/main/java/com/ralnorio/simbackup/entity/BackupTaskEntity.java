/*
 * Represents one saved backup task with its name, time text, configuration path, root path and a
 * selection flag, and is parcelable so it can pass between components. compareTo parses the time
 * text with a per-instance formatter so that lists sort newest first.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BackupTaskEntity implements Parcelable, Comparable<BackupTaskEntity> {
    public String name;

    public String time;

    public String configAbsolutePath;//配置文件的绝对路径

    public String backupPath;//备份的根目录

    public boolean isSelect;



    public BackupTaskEntity(){

    }

    protected BackupTaskEntity(Parcel in) {
        name = in.readString();
        time = in.readString();
        configAbsolutePath = in.readString();
        backupPath = in.readString();
        isSelect = in.readByte() != 0;
    }

    public static final Creator<BackupTaskEntity> CREATOR = new Creator<BackupTaskEntity>() {
        @Override
        public BackupTaskEntity createFromParcel(Parcel in) {
            return new BackupTaskEntity(in);
        }

        @Override
        public BackupTaskEntity[] newArray(int size) {
            return new BackupTaskEntity[size];
        }
    };

    @Override
    public int compareTo(BackupTaskEntity o) {
        if (o == null || o.time == null || o.time.isEmpty()) {
            return 1;//将空数据往后放
        }
        if (time == null || time.isEmpty()) {
            return -1;
        }
        // Both times are parsed to epoch milliseconds, and if either fails to parse, the pair
        // compares as 0 after the stack trace is printed.
        long cur = 0, other = 0;
        try {
            cur = simpleDataFormat.parse(time).getTime();
            other = simpleDataFormat.parse(o.time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        long result = cur - other;
        // Larger milliseconds mean a later time and return -1, so for values 2000 and 1000 this
        // entry sorts ahead of the other.
        if (result > 0) {//时间较新的排在前面
            return -1;
        } else if (result < 0) {
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * The pattern separates hours, minutes and seconds with hyphens, so time strings must use that
     * form. The field initializer runs before every constructor body, including the Parcel one.
     */
    private SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.CHINA);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(configAbsolutePath);
        dest.writeString(backupPath);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
