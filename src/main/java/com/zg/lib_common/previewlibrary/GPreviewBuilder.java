/*
 * Collects preview options as extras on one Intent, and every setter returns the builder so calls
 * chain. start() sets the target class and launches from the fragment when one was given, else
 * from the activity. setData and setSingleData write the same "imagePaths" key, so the later call
 * wins. The keys "position", "type", "isShow" and "safeboxPath" are those GPreviewActivity reads.
 */
package com.zg.lib_common.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zg.lib_common.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the Intent of a preview screen and starts it. Without to(...) the screen is
 * GPreviewActivity, which falls back to GPreviewActivity.imgUrls when no data is set here.
 */
public final class GPreviewBuilder {

    /**
     * How the screen shows the page position: dots, or "current/total".
     */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity mContext;
    private final Fragment mFragment;
    /**
     * Only one Intent is used, so a second start() call sends the same extras again.
     */
    private final Intent intent = new Intent();
    private Class<? extends Activity> className = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity, Fragment fragment) {
        mContext = activity;
        mFragment = fragment;
    }

    public static GPreviewBuilder from(@NonNull Activity activity) {
        return new GPreviewBuilder(activity, null);
    }

    public static GPreviewBuilder from(@NonNull Fragment fragment) {
        // requireActivity throws if the fragment is not attached. This keeps mContext non-null for
        // start().
        return new GPreviewBuilder(fragment.requireActivity(), fragment);
    }

    public GPreviewBuilder to(@NonNull Class<? extends Activity> className) {
        this.className = className;
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(@NonNull List<T> imgUrls) {
        // The elements are copied into an ArrayList of Parcelable because the extra needs that
        // element type, which IThumbViewInfo satisfies.
        intent.putParcelableArrayListExtra("imagePaths", new ArrayList<Parcelable>(imgUrls));
        return this;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setSingleData(@NonNull T imgUrl) {
        ArrayList<Parcelable> list = new ArrayList<>();
        list.add(imgUrl);
        intent.putParcelableArrayListExtra("imagePaths", list);
        return this;
    }

    /**
     * false hides the position indicator when there is only one image.
     */
    public GPreviewBuilder setSingleShowType(boolean isShow) {
        intent.putExtra("isShow", isShow);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        // The index is not checked here; GPreviewActivity clamps it to the list size.
        intent.putExtra("position", currentIndex);
        return this;
    }

    public GPreviewBuilder setType(@NonNull IndicatorType type) {
        // The enum travels as a Serializable and is read back with getSerializableExtra.
        intent.putExtra("type", type);
        return this;
    }

    public GPreviewBuilder setTime(long time) {
        intent.putExtra("fileTime", time);
        return this;
    }

    public GPreviewBuilder setFileName(String fileName) {
        intent.putExtra("fileName", fileName);
        return this;
    }

    public GPreviewBuilder setFilePath(String filePath) {
        intent.putExtra("filePath", filePath);
        return this;
    }

    public GPreviewBuilder setFileSize(long fileSize) {
        intent.putExtra("fileSize", fileSize);
        return this;
    }

    public GPreviewBuilder setFileId(long fileId) {
        intent.putExtra("fileId", fileId);
        return this;
    }

    public GPreviewBuilder setSafeboxPath(String safeboxPath) {
        // Any non-null value keeps GPreviewActivity's copy and move menu hidden.
        intent.putExtra("safeboxPath", safeboxPath);
        return this;
    }

    /**
     * Starts the screen with no window animation: the image's own enter animation replaces it.
     */
    public void start() {
        intent.setClass(mContext, className);
        if (mFragment != null) {
            mFragment.startActivity(intent);
        } else {
            mContext.startActivity(intent);
        }
        // Runs after either launch path and removes the default window animation.
        mContext.overridePendingTransition(0, 0);
    }
}
