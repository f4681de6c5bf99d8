/*
 * Holds one entry of a merged list of folders and files, with isDir telling the two apart and an
 * optional nested IconBean holding two URL strings. Both types can travel through an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: id, name, size,
 * mediaType, lastOpTime, createDate, icon, the isDir byte, then iconBean.
 */
package com.cyberia.hecaicloud.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MergeFolderAndFileBean implements Parcelable {

    private String id;
    private String parentId;
    private String name;
    /**
     * Boxed so it can be null; a null size is parceled as 0, so after a round trip getSize returns
     * 0 instead of null.
     */
    private Long size;
    private int mediaType;
    private String lastOpTime;
    private String createDate;
    /**
     * Typed as Object, so any value can be stored here; within this class it is read back only by
     * getPath and toString.
     */
    private Object path;
    private String icon;
    private boolean isDir;
    private IconBean iconBean;

    public MergeFolderAndFileBean() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, because changing one side
     * without the other shifts every later value. parentId and path stay null on the copy.
     */
    protected MergeFolderAndFileBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        size = in.readLong();
        mediaType = in.readInt();
        lastOpTime = in.readString();
        createDate = in.readString();
        icon = in.readString();
        // isDir travels as one byte, and any non-zero value reads back as true.
        isDir = in.readByte() != 0;
        // Uses IconBean's class loader so its CREATOR can be found; a null iconBean that was
        // written comes back as null.
        iconBean = in.readParcelable(IconBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; it rebuilds an entry through the Parcel constructor.
     */
    public static final Creator<MergeFolderAndFileBean> CREATOR = new Creator<MergeFolderAndFileBean>() {
        @Override
        public MergeFolderAndFileBean createFromParcel(Parcel in) {
            return new MergeFolderAndFileBean(in);
        }

        @Override
        public MergeFolderAndFileBean[] newArray(int size) {
            return new MergeFolderAndFileBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    // parentId and path are not parceled
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        // Unboxing a null Long would throw NullPointerException, so null is replaced by 0 here.
        parcel.writeLong(size == null ? 0L : size);
        parcel.writeInt(mediaType);
        parcel.writeString(lastOpTime);
        parcel.writeString(createDate);
        parcel.writeString(icon);
        parcel.writeByte((byte) (isDir ? 1 : 0));
        parcel.writeParcelable(iconBean, i);
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getId() {
        return id;
    }
    public String getParentId() {
        return parentId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setParentId(String parentId) {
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
    public boolean isDir() {
        return isDir;
    }

    public void setDir(boolean dir) {
        isDir = dir;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public IconBean getIconBean() {
        return iconBean;
    }

    public void setIconBean(IconBean iconBean) {
        this.iconBean = iconBean;
    }

    @Override
    public String toString() {
        // Leaves iconBean out of the text.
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

    /**
     * A pair of URL strings, url and bigUrl, parceled in that order, so the Parcel constructor
     * must read them back in the same order.
     */
    public static class IconBean implements Parcelable{
        private String url;
        private String bigUrl;

        public IconBean(String url, String bigUrl) {
            this.url = url;
            this.bigUrl = bigUrl;
        }

        protected IconBean(Parcel in) {
            url = in.readString();
            bigUrl = in.readString();
        }

        public static final Creator<IconBean> CREATOR = new Creator<IconBean>() {
            @Override
            public IconBean createFromParcel(Parcel parcel) {
                return new IconBean(parcel);
            }

            @Override
            public IconBean[] newArray(int i) {
                return new IconBean[i];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(url);
            parcel.writeString(bigUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Leaves both URLs null.
         */
        public IconBean() {
        }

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
}
