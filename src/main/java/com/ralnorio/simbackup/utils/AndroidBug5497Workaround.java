/*
 * Keeps an activity's content frame sized to the visible window area, so the layout shrinks when
 * the soft keyboard covers part of the screen. assistActivity creates an instance, and that
 * instance registers a global layout listener on the android.R.id.content frame. On each layout
 * pass possiblyResizeChildOfContent compares the visible frame's bottom edge with the last value
 * seen; when it has changed, it sets the frame's height and requests a new layout. The content
 * view must already be set, because the frame is looked up in the constructor.
 */
package com.ralnorio.simbackup.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    private ViewGroup.LayoutParams frameLayoutParams;
    public static boolean isFront;

    private boolean isRootContentView = false;

    private View mChildOfContent;
    private Activity activity;
    private int usableHeightPrevious;
    /**
     * Static, so it holds the last keyboard height measured by any instance.
     */
    private static int mKeyBoardHeight;


    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;

        isRootContentView = false;
        mChildOfContent = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(
                0);
        mChildOfContent = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }


    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always sets the height. Later
        // passes act only on a change, so the layout requested below does not cause another
        // resize.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            if (Build.VERSION.SDK_INT < 19) {
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Below API 19 the visible frame's top offset is taken off the root height before
                // comparing.
                usableHeightSansKeyboard -= r.top;
            }

            // Example: a root height of 1920 and a visible bottom of 1100 give a diff of 820. That
            // is above 1920 / 6 = 320, so the frame height becomes 1100 and 820 is stored as the
            // keyboard height. A diff of 100 would restore the full 1920.
            int diff = usableHeightSansKeyboard - usableHeightNow;
            // A difference above a sixth of the height is taken as the keyboard being shown
            if (Math.abs(diff) > usableHeightSansKeyboard / 6) {
                frameLayoutParams.height = usableHeightSansKeyboard - diff;
                mKeyBoardHeight = diff;

            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.setLayoutParams(frameLayoutParams);
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Returns the bottom edge of the visible window frame, not its height, which is why it is
        // compared against the root view height.
        return r.bottom;
    }
}
