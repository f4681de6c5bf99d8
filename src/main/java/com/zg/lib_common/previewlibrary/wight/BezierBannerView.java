/*
 * Draws page dots for a ViewPager. attachToViewpager reads the page count and current page,
 * registers this view as a page listener and asks for a new layout. onMeasure sizes the view to
 * fit count dots, and onDraw paints every dot, then the selected dot at position plus offset. Only
 * onPageScrolled changes that state, so the selected dot glides between dots during a swipe.
 */
package com.zg.lib_common.previewlibrary.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the attached pager. The white dot marks the current page and
 * slides along with the swipe.
 */
public class BezierBannerView extends View implements ViewPager.OnPageChangeListener {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int position;
    private float offset;

    public BezierBannerView(Context context) {
        this(context, null);
    }

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are scaled by screen density so the dots keep the same physical size on every
        // screen.
        radius = 4 * density;
        spacing = 12 * density;
        unselectedPaint.setColor(Color.parseColor("#80FFFFFF"));
        selectedPaint.setColor(Color.WHITE);
    }

    public void attachToViewpager(@NonNull ViewPager viewPager) {
        // The count is read once here, so pages added to the adapter later are not drawn.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        position = viewPager.getCurrentItem();
        offset = 0;
        viewPager.addOnPageChangeListener(this);
        // The view's width depends on count, so it needs a new layout as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the radius is 8 and the spacing 24, so 3 dots need 3 * 16 + 2 * 24 = 96 px
        // plus padding. With 0 dots the content width is 0.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radius;
        // The distance between dot centres is one diameter plus the spacing.
        float step = 2 * radius + spacing;
        float first = getPaddingLeft() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(first + i * step, cy, radius, unselectedPaint);
        }
        if (count > 0) {
            // At position 1 with offset 0.5, the selected dot's centre is first + 1.5 * step,
            // halfway between dots 1 and 2.
            canvas.drawCircle(first + (position + offset) * step, cy, radius, selectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
