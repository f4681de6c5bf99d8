package com.ralnorio.simbackup.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView helpers.
 */
public class RecyclerHelper {

    /**
     * Stops a running fling or smooth scroll, so the list stands still while its data changes.
     */
    public static void forceStopRecyclerViewScroll(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }
}
