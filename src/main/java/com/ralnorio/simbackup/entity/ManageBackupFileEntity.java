/*
 * Describes one row of a backup-file management list. It holds group-level fields (file path,
 * label, selected count as text) and child-level fields (label, selection flag, time-and-size
 * text, description), plus an application icon. The Parcelable methods carry every field except
 * the icon. A copy rebuilt from a Parcel therefore has a null Drawable until setDrawable is called
 * again. toString also leaves the icon out.
 */
package com.ralnorio.simbackup.entity;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class ManageBackupFileEntity implements Parcelable {
    private String groupFilePath;
    private String groupLabel;
    /**
     * Stored as a String, so callers format the count themselves; nothing here computes it from
     * childSelect.
     */
    private String groupSelectCount;
    private String childLabel;
    private boolean childSelect;
    /**
     * Time and size arrive as one preformatted string rather than as separate values.
     */
    private String childFileTimeAndSize;
    private String childFileDescribe;
    /**
     * Not parcelled, so it is lost whenever the entity passes through a Parcel.
     */
    private Drawable mDrawable;//应用图标

    public ManageBackupFileEntity() {
    }

    /**
     * Reads seven values in the order writeToParcel writes them; the icon is absent from both
     * sides.
     */
    protected ManageBackupFileEntity(Parcel in) {
        groupFilePath = in.readString();
        groupLabel = in.readString();
        groupSelectCount = in.readString();
        childLabel = in.readString();
        // A nonzero byte restores true, matching the 1/0 written below.
        childSelect = in.readByte() != 0;
        childFileTimeAndSize = in.readString();
        childFileDescribe = in.readString();
    }

    public static final Creator<ManageBackupFileEntity> CREATOR = new Creator<ManageBackupFileEntity>() {
        @Override
        public ManageBackupFileEntity createFromParcel(Parcel in) {
            return new ManageBackupFileEntity(in);
        }

        @Override
        public ManageBackupFileEntity[] newArray(int size) {
            return new ManageBackupFileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the Parcel must be added at the same position in the Parcel constructor,
     * or later reads pick up shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupFilePath);
        dest.writeString(groupLabel);
        dest.writeString(groupSelectCount);
        dest.writeString(childLabel);
        dest.writeByte((byte) (childSelect ? 1 : 0));
        dest.writeString(childFileTimeAndSize);
        dest.writeString(childFileDescribe);
    }

    /**
     * Returns null on an instance created from a Parcel or by the no-arg constructor until
     * setDrawable is called.
     */
    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public String getGroupFilePath() {
        return groupFilePath;
    }

    public void setGroupFilePath(String groupFilePath) {
        this.groupFilePath = groupFilePath;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public String getGroupSelectCount() {
        return groupSelectCount;
    }

    public void setGroupSelectCount(String groupSelectCount) {
        this.groupSelectCount = groupSelectCount;
    }

    public String getChildLabel() {
        return childLabel;
    }

    public void setChildLabel(String childLabel) {
        this.childLabel = childLabel;
    }

    public boolean isChildSelect() {
        return childSelect;
    }

    public void setChildSelect(boolean childSelect) {
        this.childSelect = childSelect;
    }

    public String getChildFileTimeAndSize() {
        return childFileTimeAndSize;
    }

    public void setChildFileTimeAndSize(String childFileTimeAndSize) {
        this.childFileTimeAndSize = childFileTimeAndSize;
    }

    public String getChildFileDescribe() {
        return childFileDescribe;
    }

    public void setChildFileDescribe(String childFileDescribe) {
        this.childFileDescribe = childFileDescribe;
    }

    @Override
    public String toString() {
        // Prints the parcelled fields only; the icon is not included.
        return "ManageBackupFileEntity{" +
                "groupFilePath='" + groupFilePath + '\'' +
                ", groupLabel='" + groupLabel + '\'' +
                ", groupSelectCount='" + groupSelectCount + '\'' +
                ", childLabel='" + childLabel + '\'' +
                ", childSelect=" + childSelect +
                ", childFileTimeAndSize='" + childFileTimeAndSize + '\'' +
                ", childFileDescribe='" + childFileDescribe + '\'' +
                '}';
    }
}
