/*
 * Describes an installed app with a name, icon, package name and integer size, and it can be
 * passed between components as a Parcelable. Only the name, package name and size pass through a
 * Parcel. An instance rebuilt through CREATOR therefore has a null icon until setApkIcon is
 * called.
 */
package com.zg.lib_common.entity;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class ApkInfoBean implements Parcelable {
    private String apkName;
    private Drawable apkIcon;
    private String apkPackageName;
    private int apkSize;

    public ApkInfoBean(String apkName, Drawable apkIcon, String apkPackageName, int apkSize) {
        this.apkName = apkName;
        this.apkIcon = apkIcon;
        this.apkPackageName = apkPackageName;
        this.apkSize = apkSize;
    }

    public ApkInfoBean() {
    }


    /**
     * Reads the fields in the same order writeToParcel writes them (name, package, size); if
     * either order changes, the values land in the wrong fields.
     */
    protected ApkInfoBean(Parcel in) {
        apkName = in.readString();
        apkPackageName = in.readString();
        apkSize = in.readInt();
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ApkInfoBean> CREATOR = new Creator<ApkInfoBean>() {
        @Override
        public ApkInfoBean createFromParcel(Parcel in) {
            return new ApkInfoBean(in);
        }

        @Override
        public ApkInfoBean[] newArray(int size) {
            return new ApkInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Drawable icon is not written, so it does not survive parcelling.
        dest.writeString(apkName);
        dest.writeString(apkPackageName);
        dest.writeInt(apkSize);
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public Drawable getApkIcon() {
        return apkIcon;
    }

    public void setApkIcon(Drawable apkIcon) {
        this.apkIcon = apkIcon;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public int getApkSize() {
        return apkSize;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }


    @Override
    public String toString() {
        return "ApkInfoBean{" +
                "apkName='" + apkName + '\'' +
                ", apkIcon=" + apkIcon +
                ", apkPackageName='" + apkPackageName + '\'' +
                ", apkSize=" + apkSize +
                '}';
    }

}
