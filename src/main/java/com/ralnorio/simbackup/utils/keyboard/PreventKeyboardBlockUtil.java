package com.ralnorio.simbackup.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps a button of an activity above the soft keyboard: while the keyboard covers the button,
 * the activity's content is moved up by the covered height, and moved back when it closes. One
 * instance per activity; register() starts watching, unRegister() stops and restores the layout.
 */
public class PreventKeyboardBlockUtil implements KeyboardHeightObserver {
    private static final Map<Activity, PreventKeyboardBlockUtil> sInstances = new WeakHashMap<>();

    private final WeakReference<Activity> mActivity;
    private View mBtnView;
    private View mContentView;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private int mLastHeight = -1;

    private PreventKeyboardBlockUtil(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static synchronized PreventKeyboardBlockUtil getInstance(Activity activity) {
        PreventKeyboardBlockUtil util = sInstances.get(activity);
        if (util == null) {
            util = new PreventKeyboardBlockUtil(activity);
            sInstances.put(activity, util);
        }
        return util;
    }

    /**
     * The view that must stay visible.
     */
    public PreventKeyboardBlockUtil setBtnView(View btnView) {
        mBtnView = btnView;
        return this;
    }

    public void register() {
        Activity activity = mActivity.get();
        if (activity == null || mLayoutListener != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mContentView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        final View decorView = activity.getWindow().getDecorView();
        mLayoutListener = () -> {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int height = Math.max(0, decorView.getRootView().getHeight() - visible.bottom);
            if (height != mLastHeight) {
                mLastHeight = height;
                onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void unRegister() {
        Activity activity = mActivity.get();
        if (activity != null && mLayoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mLayoutListener = null;
        if (mContentView != null) {
            mContentView.setTranslationY(0);
        }
        synchronized (PreventKeyboardBlockUtil.class) {
            if (activity != null) {
                sInstances.remove(activity);
            }
        }
    }

    /**
     * height is the part of the window hidden at the bottom (the keyboard, or only the navigation
     * bar when it is closed).
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Activity activity = mActivity.get();
        if (activity == null || mBtnView == null || mContentView == null) {
            return;
        }
        int[] location = new int[2];
        mBtnView.getLocationOnScreen(location);
        // The button's bottom as it would be without the current shift.
        int btnBottom = location[1] + mBtnView.getHeight() - (int) mContentView.getTranslationY();
        int visibleBottom = activity.getWindow().getDecorView().getRootView().getHeight() - height;
        int covered = btnBottom - visibleBottom;
        mContentView.setTranslationY(covered > 0 ? -covered : 0);
    }
}
