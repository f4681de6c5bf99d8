/*
 * Carries a reply made of an integer code, a message, a status string and one nested DataBean
 * describing a package release: its address, name, size, type, publish time, release note, version
 * code and name, and an update flag. Both classes implement Parcelable so an instance can cross
 * Android component boundaries inside a Bundle or Intent. The outer writeToParcel hands its
 * DataBean to writeParcelable, which delegates to DataBean.writeToParcel, and the outer Parcel
 * constructor reads it back through DataBean.CREATOR. Neither class declares any constructor
 * besides the protected one that reads a Parcel.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersionEntity implements Parcelable{

    private int code;
    private DataBean data;
    private String message;
    private String status;

    /**
     * Reads must follow the exact order and types that writeToParcel writes: the int code, then
     * data, then message, then status. If one side is reordered without the other, every later value is read
     * from the wrong place.
     */
    protected AppVersionEntity(Parcel in) {
        code = in.readInt();
        // Loading with DataBean's class loader lets the unparceler resolve the nested class from
        // the name that writeParcelable recorded, and a null data written on the other side comes
        // back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
        message = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // The outer flags are passed through so the nested write sees the same options, and this
        // slot must stay second to match the read in the constructor.
        dest.writeParcelable(data, flags);
        dest.writeString(message);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // Zero declares that no field holds a file descriptor, which holds for every field here,
        // since they are all ints, longs, strings or the nested DataBean.
        return 0;
    }


    @Override
    public String toString() {
        // The printed label is AppVersionDataBean, not the class name, and data prints through
        // DataBean.toString or as null.
        return "AppVersionDataBean{" +
                "code=" + code +
                ", data=" + data +
                ", message='" + message + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when it unparcels the
     * type, so renaming or removing it breaks readParcelable.
     */
    public static final Creator<AppVersionEntity> CREATOR = new Creator<AppVersionEntity>() {
        @Override
        public AppVersionEntity createFromParcel(Parcel in) {
            return new AppVersionEntity(in);
        }

        @Override
        public AppVersionEntity[] newArray(int size) {
            return new AppVersionEntity[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Plain release record whose Parcel constructor and writeToParcel must list the same nine
     * values in the same order and with the same types.
     */
    public static class DataBean implements Parcelable{

        private String pkgAddr;
        private String pkgName;
        private int pkgSize;
        private int pkgType;
        private long pubTime;
        private String releaseNote;
        private int verCode;
        private String verName;
        private int needUpdate;

        protected DataBean(Parcel in) {
            pkgAddr = in.readString();
            pkgName = in.readString();
            pkgSize = in.readInt();
            pkgType = in.readInt();
            // pubTime is the only long in the sequence, so reading it with readInt, or moving it,
            // would shift every later value such as releaseNote.
            pubTime = in.readLong();
            releaseNote = in.readString();
            verCode = in.readInt();
            verName = in.readString();
            needUpdate = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public String toString() {
            return "DataBean{" +
                    "pkgAddr='" + pkgAddr + '\'' +
                    ", pkgName='" + pkgName + '\'' +
                    ", pkgSize=" + pkgSize +
                    ", pkgType=" + pkgType +
                    ", pubTime=" + pubTime +
                    ", releaseNote='" + releaseNote + '\'' +
                    ", verCode=" + verCode +
                    ", verName='" + verName + '\'' +
                    ", needUpdate=" + needUpdate +
                    '}';
        }

        /**
         * needUpdate is kept as a raw int, and nothing here maps it to a boolean, so callers
         * decide which values mean an update is required.
         */
        public int getNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(int needUpdate) {
            this.needUpdate = needUpdate;
        }

        public String getPkgAddr() {
            return pkgAddr;
        }

        public void setPkgAddr(String pkgAddr) {
            this.pkgAddr = pkgAddr;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public int getPkgSize() {
            return pkgSize;
        }

        public void setPkgSize(int pkgSize) {
            this.pkgSize = pkgSize;
        }

        public int getPkgType() {
            return pkgType;
        }

        public void setPkgType(int pkgType) {
            this.pkgType = pkgType;
        }

        public long getPubTime() {
            return pubTime;
        }

        public void setPubTime(long pubTime) {
            this.pubTime = pubTime;
        }

        public String getReleaseNote() {
            return releaseNote;
        }

        public void setReleaseNote(String releaseNote) {
            this.releaseNote = releaseNote;
        }

        public int getVerCode() {
            return verCode;
        }

        public void setVerCode(int verCode) {
            this.verCode = verCode;
        }

        public String getVerName() {
            return verName;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pkgAddr);
            dest.writeString(pkgName);
            dest.writeInt(pkgSize);
            dest.writeInt(pkgType);
            dest.writeLong(pubTime);
            dest.writeString(releaseNote);
            dest.writeInt(verCode);
            dest.writeString(verName);
            dest.writeInt(needUpdate);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }



}
