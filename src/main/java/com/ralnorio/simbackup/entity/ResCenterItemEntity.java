/*
 * Plain replies read from JSON. The top level holds a string status and a list of modules; each
 * module holds its own settings and resource list, and each resource carries both server fields
 * and screen state such as the download label, the install flag and the list position. The two
 * Parcelable beans write and read their fields through a Parcel in one fixed order, so a bean can
 * be put into an Intent or Bundle.
 */
package com.ralnorio.simbackup.entity;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Reply of the resource centre lists (push/module/getResourceCenterList, res/main, center/more):
 * a string status and one DataBean per module. Local APK and media files are turned into
 * ResourceListBeans too.
 */
public class ResCenterItemEntity {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One module. Its name, type and resource list can be changed after parsing through the
     * setters, while id, indexNum and resShow come only from JSON.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * 1 apps, 2 no "more" entry, 3 games, 4 audio, 5 video.
         */
        private int type;
        /**
         * How many resources the home page shows.
         */
        private int indexNum;
        /**
         * 1 puts local APKs after the server's, any other value before them.
         */
        private int resShow;
        /**
         * Null when the reply carries no list; setResourceList swaps the reference and does not
         * merge.
         */
        private List<ResourceListBean> resourceList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIndexNum() {
            return indexNum;
        }

        public int getResShow() {
            return resShow;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<ResourceListBean> resourceList) {
            this.resourceList = resourceList;
        }

        /**
         * Parcel-only banner entry: its sole constructor reads from a Parcel, so it is made only
         * through CREATOR or from JSON.
         */
        public static class BannerListBean implements Parcelable {
            private String url;

            protected BannerListBean(Parcel in) {
                url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
            }

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors.
                return 0;
            }

            /**
             * Required by Parcelable: the framework looks up this static CREATOR to rebuild beans
             * from a Parcel.
             */
            public static final Creator<BannerListBean> CREATOR = new Creator<BannerListBean>() {
                @Override
                public BannerListBean createFromParcel(Parcel in) {
                    return new BannerListBean(in);
                }

                @Override
                public BannerListBean[] newArray(int size) {
                    return new BannerListBean[size];
                }
            };

            public String getUrl() {
                return url;
            }
        }

        /**
         * One resource. resUrl is the icon for a server item and the file path for a local one;
         * resAddr is the server's download address. The resource centre's app rows (res/main) take
         * resUrl as the download address and resPic as the icon. Two beans are equal when their resName is,
         * which is how a local APK is matched to a server item. The drawable is neither parcelled
         * nor read from JSON.
         */
        public static class ResourceListBean implements Parcelable {
            private String resName;
            private String resUrl;
            private String resAddr;
            private String resPic;
            private String resDesc;
            private String resSize;
            private long createTime;
            /**
             * Starts as the download label. Gson keeps this value when the JSON lacks the field,
             * because the class has a no-argument constructor that Gson calls first.
             */
            private String downLoadStatus = "下载";
            private boolean appInstalled;
            /**
             * transient keeps the icon out of Gson, which skips transient fields by default, and
             * the icon is not written to the Parcel either, so it is null after either trip.
             */
            private transient Drawable resDrawable;
            private String resDetailUrl;
            private boolean downLoadCompleted;
            /**
             * Set by callers through setItemPosition and parcelled as an int.
             */
            private int itemPosition;

            public ResourceListBean() {
            }

            /**
             * Must read in exactly the order writeToParcel writes: resName, resUrl, resAddr,
             * resPic, resDesc, resSize, createTime, downLoadStatus, appInstalled, resDetailUrl,
             * downLoadCompleted, itemPosition. A new field must go at the same position in both,
             * or every later field is read from the wrong slot.
             */
            protected ResourceListBean(Parcel in) {
                resName = in.readString();
                resUrl = in.readString();
                resAddr = in.readString();
                resPic = in.readString();
                resDesc = in.readString();
                resSize = in.readString();
                createTime = in.readLong();
                // Overwrites the default label with whatever was written, which may be null.
                downLoadStatus = in.readString();
                // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte
                // reads back as true.
                appInstalled = in.readByte() != 0;
                resDetailUrl = in.readString();
                downLoadCompleted = in.readByte() != 0;
                itemPosition = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(resName);
                dest.writeString(resUrl);
                dest.writeString(resAddr);
                dest.writeString(resPic);
                dest.writeString(resDesc);
                dest.writeString(resSize);
                dest.writeLong(createTime);
                dest.writeString(downLoadStatus);
                dest.writeByte((byte) (appInstalled ? 1 : 0));
                dest.writeString(resDetailUrl);
                dest.writeByte((byte) (downLoadCompleted ? 1 : 0));
                dest.writeInt(itemPosition);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ResourceListBean> CREATOR = new Creator<ResourceListBean>() {
                @Override
                public ResourceListBean createFromParcel(Parcel in) {
                    return new ResourceListBean(in);
                }

                @Override
                public ResourceListBean[] newArray(int size) {
                    return new ResourceListBean[size];
                }
            };

            /**
             * Only resName counts, so a local APK bean named "Foo" equals the server bean named
             * "Foo" even when the URLs, sizes and status differ; two beans with null names are
             * equal too.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ResourceListBean)) return false;
                return Objects.equals(resName, ((ResourceListBean) o).resName);
            }

            /**
             * Kept in step with equals: it hashes resName alone, giving 0 when the name is null.
             * Changing resName through setResName while the bean is in a HashSet or is a HashMap
             * key leaves it in the wrong bucket.
             */
            @Override
            public int hashCode() {
                return Objects.hashCode(resName);
            }

            public String getResName() {
                return resName;
            }

            public void setResName(String resName) {
                this.resName = resName;
            }

            public String getResUrl() {
                return resUrl;
            }

            public void setResUrl(String resUrl) {
                this.resUrl = resUrl;
            }

            public String getResAddr() {
                return resAddr;
            }

            public String getResPic() {
                return resPic;
            }

            public String getResDesc() {
                return resDesc;
            }

            public String getResSize() {
                return resSize;
            }

            public void setResSize(String resSize) {
                this.resSize = resSize;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDownLoadStatus() {
                return downLoadStatus;
            }

            public void setDownLoadStatus(String downLoadStatus) {
                this.downLoadStatus = downLoadStatus;
            }

            public boolean isAppInstalled() {
                return appInstalled;
            }

            public void setAppInstalled(boolean appInstalled) {
                this.appInstalled = appInstalled;
            }

            public Drawable getResDrawable() {
                return resDrawable;
            }

            public void setResDrawable(Drawable resDrawable) {
                this.resDrawable = resDrawable;
            }

            public String getResDetailUrl() {
                return resDetailUrl;
            }

            public boolean isDownLoadCompleted() {
                return downLoadCompleted;
            }

            public void setDownLoadCompleted(boolean downLoadCompleted) {
                this.downLoadCompleted = downLoadCompleted;
            }

            public int getItemPosition() {
                return itemPosition;
            }

            public void setItemPosition(int itemPosition) {
                this.itemPosition = itemPosition;
            }
        }
    }
}
