/*
 * Holds a feedback item (code, status, message, name, selection flag) that can travel in an
 * Android Parcel. writeToParcel emits the fields in a fixed order, and the Parcel constructor,
 * called through CREATOR, reads them back in that same order.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedBackEntity  implements Parcelable {

    private int code;
    private String status;
    private String message;
    private String name;
    private boolean selStatus;

    /**
     * The read order must match writeToParcel exactly. Inserting or reordering a field on one side
     * only shifts every later value onto the wrong field.
     */
    protected FeedBackEntity(Parcel in) {
        code = in.readInt();
        status = in.readString();
        message = in.readString();
        name = in.readString();
        // The boolean travels as one byte, so any nonzero value restores true.
        selStatus = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<FeedBackEntity> CREATOR = new Creator<FeedBackEntity>() {
        @Override
        public FeedBackEntity createFromParcel(Parcel in) {
            return new FeedBackEntity(in);
        }

        @Override
        public FeedBackEntity[] newArray(int size) {
            return new FeedBackEntity[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public FeedBackEntity() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelStatus() {
        return selStatus;
    }

    public void setSelStatus(boolean selStatus) {
        this.selStatus = selStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(name);
        // Written as 1 or 0 to match the nonzero test in the Parcel constructor.
        dest.writeByte((byte) (selStatus ? 1 : 0));
    }

    @Override
    public String toString() {
        return "FeedBackEntity{" +
                "code=" + code +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", name='" + name + '\'' +
                ", selStatus=" + selStatus +
                '}';
    }
}
