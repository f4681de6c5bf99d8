/*
 * Parcelable image entry. writeToParcel writes url, then the optional bounds, and the Parcel
 * constructor reads them back in the same order. CREATOR uses that constructor to rebuild entries
 * carried in an intent's "imagePaths" extra.
 */
package com.zg.lib_common.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcel;

/**
 * A picture path or URL for the preview, with the bounds of its thumbnail when the list set them.
 */
public class GalleryViewInfo implements IThumbViewInfo {

    private final String url;
    private Rect mBounds;

    public GalleryViewInfo(String url) {
        this.url = url;
    }

    protected GalleryViewInfo(Parcel in) {
        url = in.readString();
        // Must read in the order writeToParcel writes. Rect's class loader is used to restore the
        // bounds, and bounds that were null come back as null.
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * Bounds can be set after construction, once the thumbnail's on-screen position is known.
     */
    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    public static final Creator<GalleryViewInfo> CREATOR = new Creator<GalleryViewInfo>() {
        @Override
        public GalleryViewInfo createFromParcel(Parcel source) {
            return new GalleryViewInfo(source);
        }

        @Override
        public GalleryViewInfo[] newArray(int size) {
            return new GalleryViewInfo[size];
        }
    };
}
