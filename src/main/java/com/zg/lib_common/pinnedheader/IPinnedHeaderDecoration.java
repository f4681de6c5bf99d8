package com.zg.lib_common.pinnedheader;

import android.graphics.Rect;

/**
 * Lets callers ask for the current pinned header's rect and its adapter position.
 */
public interface IPinnedHeaderDecoration {
    /**
     * @return the view's rect of current pinned header view
     */
    Rect getPinnedHeaderRect();

    /**
     * @return the position of current pinned header
     */
    int getPinnedHeaderPosition();
}
