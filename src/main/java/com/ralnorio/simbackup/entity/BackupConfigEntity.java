/*
 * Describes one backup set: a task name, time, device, folder, OS version, backup format number,
 * carrier type and a list of per-app items. Only the seven scalar and string fields go through the
 * Parcel; packages is not written, so an instance rebuilt through CREATOR has packages null until
 * it is filled again.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BackupConfigEntity implements Parcelable {

    public String name;             // 备份任务的任务昵称

    public String time;             // 备份的时间

    public String device;



    public String bakFolder;        // 备份存放的目录

    public String osVersion;        // 备份的Android版本

    public int bakVersion;          // 备份文件当前的版本

    public int carriergType;        // 运营商类型

    /**
     * Not parceled, so it is null after unparceling, and toString then prints null for it.
     */
    public ArrayList<BackupConfigItemModel> packages;   // 备份app列表

    public BackupConfigEntity() {

    }

    /**
     * Reads follow writeToParcel's order: five strings, then bakVersion and carriergType as ints.
     */
    protected BackupConfigEntity(Parcel in) {
        name = in.readString();
        time = in.readString();
        device = in.readString();
        bakFolder = in.readString();
        osVersion = in.readString();
        bakVersion = in.readInt();
        carriergType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(device);
        dest.writeString(bakFolder);
        dest.writeString(osVersion);
        dest.writeInt(bakVersion);
        dest.writeInt(carriergType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BackupConfigEntity> CREATOR = new Creator<BackupConfigEntity>() {
        @Override
        public BackupConfigEntity createFromParcel(Parcel in) {
            return new BackupConfigEntity(in);
        }

        @Override
        public BackupConfigEntity[] newArray(int size) {
            return new BackupConfigEntity[size];
        }
    };

    @Override
    public String toString() {
        // packages prints through ArrayList.toString, which calls each item's toString.
        return "BackupConfigEntity{" +
                "name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", device='" + device + '\'' +
                ", bakFolder='" + bakFolder + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", bakVersion=" + bakVersion +
                ", carriergType=" + carriergType +
                ", packages=" + packages +
                '}';
    }

    /**
     * Plain public-field holder that does not implement Parcelable.
     */
    public static class BackupConfigItemModel {

        public String packageName;   // app包名
        public String bakFile;       // 该app的apk路径
        public double pkgSize;      // 该app的apk大小
        public String pkgMd5;      // 该app的apk的md5
        /**
         * A byte array, so the string concatenation in toString prints its type and identity hash,
         * not its contents.
         */
        public byte[] iconPath;           // 该app的图标
        public int id;
        public double dataSize;
        public String bakAppDataPath;

        @Override
        public String toString() {
            // Prints every field except id.
            return "BackupConfigItemModel{" +
                    "packageName='" + packageName + '\'' +
                    ", bakFile='" + bakFile + '\'' +
                    ", pkgSize=" + pkgSize +
                    ", pkgMd5='" + pkgMd5 + '\'' +
                    ", iconPath='" + iconPath + '\'' +
                    ", dataSize=" + dataSize +
                    ", bakAppDataPath='" + bakAppDataPath + '\'' +
                    '}';
        }
    }
}
