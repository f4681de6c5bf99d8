/*
 * Holds one folder-or-file entry of a cloud listing and lets it pass between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle fields in the same order,
 * because a Parcel carries no field names. CREATOR calls that constructor to rebuild an instance
 * and also allocates arrays of the type. parentId and path are not written, so a copy rebuilt from
 * a Parcel has both as null whatever the sender held. The nested IconBean holds a pair of image
 * URLs and is written inside the outer bean as a nested Parcelable.
 */
package com.cyberia.tianyicloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MergeFolderAndFileBean implements Parcelable {
    /**
     * id is a primitive long, so an unset id reads as 0 rather than null, unlike the boxed
     * parentId and size.
     */
    private long id;
    private Long parentId;

    private String name;

    private Long size;

    private int mediaType;
    private String lastOpTime;
    private String createDate;
    /**
     * path is typed as Object, so toString prints whatever that object's own toString gives, and
     * it is left out of parceling.
     */
    private Object path;

    private String icon;

    /**
     * Tells a folder apart from a file; it goes into the Parcel as one byte.
     */
    private boolean isDir;
    private IconBean iconBean;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one, so
     * adding, removing or reordering a write without the matching read shifts every later value.
     * size is a boxed Long passed to writeLong, so it must be non-null before parceling or
     * unboxing throws.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.size);
        dest.writeInt(this.mediaType);
        dest.writeString(this.lastOpTime);
        dest.writeString(this.createDate);
        dest.writeString(this.icon);
        // Example: isDir true writes byte 1, false writes 0; the reader turns any nonzero byte
        // back into true.
        dest.writeByte(this.isDir ? (byte) 1 : (byte) 0);
        // The icon bean goes last and is written with its class name, which the reader resolves
        // with a class loader.
        dest.writeParcelable(this.iconBean, flags);
    }

    public MergeFolderAndFileBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; parentId and path are never read here and
     * stay null.
     */
    protected MergeFolderAndFileBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.size = in.readLong();
        this.mediaType = in.readInt();
        this.lastOpTime = in.readString();
        this.createDate = in.readString();
        this.icon = in.readString();
        this.isDir = in.readByte() != 0;
        // IconBean's class loader is handed to readParcelable so the class name written by
        // writeParcelable can be resolved back to IconBean.
        this.iconBean = in.readParcelable(IconBean.class.getClassLoader());
    }

    public static final Creator<MergeFolderAndFileBean> CREATOR = new Creator<MergeFolderAndFileBean>() {
        @Override
        public MergeFolderAndFileBean createFromParcel(Parcel source) {
            return new MergeFolderAndFileBean(source);
        }

        @Override
        public MergeFolderAndFileBean[] newArray(int size) {
            return new MergeFolderAndFileBean[size];
        }
    };

    /**
     * Pair of icon URLs, url and bigUrl; both are parceled as strings in that order.
     */
    public static class IconBean implements Parcelable {
        private String url;
        private String bigUrl;

        public IconBean(String url, String bigUrl) {
            this.url = url;
            this.bigUrl = bigUrl;
        }

        public IconBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.bigUrl);
        }

        /**
         * Reads url then bigUrl, mirroring writeToParcel; changing the order on one side only
         * would swap the two URLs.
         */
        protected IconBean(Parcel in) {
            this.url = in.readString();
            this.bigUrl = in.readString();
        }

        public static final Creator<IconBean> CREATOR = new Creator<IconBean>() {
            @Override
            public IconBean createFromParcel(Parcel source) {
                return new IconBean(source);
            }

            @Override
            public IconBean[] newArray(int size) {
                return new IconBean[size];
            }
        };

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }

        @Override
        public String toString() {
            return "IconBean{" +
                    "url='" + url + '\'' +
                    "bigUrl='" + bigUrl + '\'' +
                    '}';
        }
    }

    public long getId() {
        return id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getLastOpTime() {
        return lastOpTime;
    }

    public void setLastOpTime(String lastOpTime) {
        this.lastOpTime = lastOpTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getPath() {
        return path;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isDir() {
        return isDir;
    }

    public void setDir(boolean dir) {
        isDir = dir;
    }

    public IconBean getIconBean() {
        return iconBean;
    }

    public void setIconBean(IconBean iconBean) {
        this.iconBean = iconBean;
    }

    /**
     * Prints size inside quotes as if it were a string, and leaves iconBean out.
     */
    @Override
    public String toString() {
        return "MergeFolderAndFileBean{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", mediaType=" + mediaType +
                ", lastOpTime='" + lastOpTime + '\'' +
                ", createDate='" + createDate + '\'' +
                ", path='" + path + '\'' +
                ", icon='" + icon + '\'' +
                ", isDir=" + isDir +
                '}';
    }
}
