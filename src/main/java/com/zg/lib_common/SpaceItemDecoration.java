/*
 * Sets per-item offsets for a grid RecyclerView, splitting each column gap between its two
 * neighbours and adding a top gap to every row after the first.
 */
package com.zg.lib_common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表间距：spacing 为列间距，lineSpacing 为行间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int lineSpacing;

    public SpaceItemDecoration(int spanCount, int spacing, int lineSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.lineSpacing = lineSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // These shares make each gap between two columns add up to spacing, with the outer edges
        // getting less. With spanCount 3 and spacing 30: column 0 gets 0 and 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions below spanCount form the first row and get no top offset; this and the column
        // math assume each item takes one column.
        if (position >= spanCount) {
            outRect.top = lineSpacing;
        }
    }
}
