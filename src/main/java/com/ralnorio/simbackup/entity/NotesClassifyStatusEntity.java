/*
 * Holds a small view state, an int click status plus three boolean flags, as a Parcelable so it
 * can be passed between Android components. The fields go into the Parcel as one int followed by
 * three bytes, and the Parcel constructor reads them back in that same order.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NotesClassifyStatusEntity implements Parcelable {
    /**
     * Plain int with no range check; setClickStatus stores any value as given.
     */
    private int mClickStatus;
    private boolean isWeast;
    private boolean isSort;
    private boolean isSelectStatus;//是否是处于选择状态

    public NotesClassifyStatusEntity() {
    }

    /**
     * Order must match writeToParcel: the int first, then isWeast, isSort and isSelectStatus; each
     * byte reads as true when nonzero.
     */
    protected NotesClassifyStatusEntity(Parcel in) {
        mClickStatus = in.readInt();
        isWeast = in.readByte() != 0;
        isSort = in.readByte() != 0;
        isSelectStatus = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mClickStatus);
        dest.writeByte((byte) (isWeast ? 1 : 0));
        dest.writeByte((byte) (isSort ? 1 : 0));
        dest.writeByte((byte) (isSelectStatus ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name by the Android framework when unparceling.
     */
    public static final Creator<NotesClassifyStatusEntity> CREATOR = new Creator<NotesClassifyStatusEntity>() {
        @Override
        public NotesClassifyStatusEntity createFromParcel(Parcel in) {
            return new NotesClassifyStatusEntity(in);
        }

        @Override
        public NotesClassifyStatusEntity[] newArray(int size) {
            return new NotesClassifyStatusEntity[size];
        }
    };

    public boolean isSelectStatus() {
        return isSelectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        isSelectStatus = selectStatus;
    }

    public boolean isSort() {
        return isSort;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }

    public int getClickStatus() {
        return mClickStatus;
    }

    public void setClickStatus(int clickStatus) {
        mClickStatus = clickStatus;
    }

    public boolean isWeast() {
        return isWeast;
    }

    public void setWeast(boolean weast) {
        isWeast = weast;
    }
}
