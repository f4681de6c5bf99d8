/*
 * Gives the RecyclerView a new vertical LinearLayoutManager that refuses vertical scrolling,
 * replacing any layout manager set before.
 */
package com.ralnorio.simbackup.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewStopScrollHelp {
    public static void stopRun(Context context,RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                //垂直方向是否允许滚动，默认是true
                return false;
            }
        });
    }
}
