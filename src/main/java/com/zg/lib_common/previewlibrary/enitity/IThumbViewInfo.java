package com.zg.lib_common.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * One image of a preview: where it is loaded from, and the on-screen rectangle of its thumbnail
 * that the enter and exit animations start from and return to (null when unknown).
 */
public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();
}
