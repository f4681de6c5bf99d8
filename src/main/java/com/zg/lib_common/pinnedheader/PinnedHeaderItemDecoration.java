/*
 * On every frame the decoration looks back from the first visible adapter position for a pinned
 * position. It binds that row into its own cached view holder, measures it to the list's inner
 * width, and draws it under the top padding. The drawn rectangle and position are stored so that
 * getPinnedHeaderRect and getPinnedHeaderPosition describe the header just drawn.
 */
package com.zg.lib_common.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the last pinned row at or above the first visible row over the top of the list, so a
 * section title stays in view while its rows scroll. The next pinned row pushes it up. It works
 * with a PinnedHeaderAdapter and draws nothing for any other adapter.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {

    /**
     * One Rect is reused on every frame. It stays empty whenever no header was drawn.
     */
    private final Rect mPinnedHeaderRect = new Rect();
    private int mPinnedHeaderPosition = RecyclerView.NO_POSITION;
    /**
     * The holder is kept across frames and rebuilt only when the header's view type changes, so
     * sections of one type share a single view.
     */
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedViewType = RecyclerView.INVALID_TYPE;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Resetting first means each early return below reports an empty rect and NO_POSITION.
        mPinnedHeaderRect.setEmpty();
        mPinnedHeaderPosition = RecyclerView.NO_POSITION;
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        // Walks back to the nearest pinned row. If the first visible row is 7 and rows 3 and 5 are
        // pinned, the header is 5. A first position of NO_POSITION (-1) skips the loop.
        for (int i = firstPosition; i >= 0; i--) {
            if (adapter.isPinnedPosition(i)) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int viewType = adapter.getItemViewType(headerPosition);
        if (mPinnedHolder == null || mPinnedViewType != viewType) {
            mPinnedHolder = adapter.onCreatePinnedViewHolder(parent, viewType);
            mPinnedViewType = viewType;
        }
        adapter.onBindPinnedViewHolder(mPinnedHolder, headerPosition);
        View header = mPinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed positive layout height is measured exactly. Wrap or match heights are measured
        // unconstrained, so the header takes its content height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        // A header that is not VISIBLE, or that measured to zero height, is not drawn, and the
        // rect stays empty.
        if (header.getVisibility() != View.VISIBLE || header.getMeasuredHeight() == 0) {
            return;
        }

        // The next pinned row on screen pushes the drawn header up once it reaches the header's
        // bottom edge.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && adapter.isPinnedPosition(position)) {
                // With top padding 0 and a header 60 tall, a next pinned row at top 40 gives
                // min(0, 40 - 0 - 60) = -20, so the header is drawn 20 px higher. Once that row's
                // top is 60 or more, the offset is 0.
                offset = Math.min(0, child.getTop() - parent.getPaddingTop() - header.getMeasuredHeight());
                break;
            }
        }

        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        // Save and restore keep the translation from affecting anything drawn on the canvas later.
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        mPinnedHeaderRect.set(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
        mPinnedHeaderPosition = headerPosition;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return mPinnedHeaderRect;
    }

    @Override
    public int getPinnedHeaderPosition() {
        return mPinnedHeaderPosition;
    }
}
