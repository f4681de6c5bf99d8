/*
 * Draws a percentage as a ring centred in the view's padded content area. setProgress stores the
 * clamped value and calls invalidate, and each onDraw pass works the square and oval out again
 * from the current size and padding. It strokes a full-circle track, then an arc whose sweep
 * follows the stored value. Both paints share the stroke width set in the constructor, and onDraw
 * reads it back to inset the oval.
 */
package com.zg.lib_common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A percentage drawn as a ring: a grey track and a blue arc that starts at 12 o'clock and runs
 * clockwise. Values outside 0..100 are clamped.
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3dp converted to pixels: at density 2 the stroke is 6px, and onDraw insets the oval by
        // 3px on each side.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#DDDDDD"));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(stroke);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(Color.parseColor("#0284FF"));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is pulled in by half the stroke width;
        // without it the outer half of the ring would be cut off at the content edge.
        float half = progPaint.getStrokeWidth() / 2;
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square in the content box: width 200, height 120 and no padding give size
        // 120, left 40 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // The sweep is worked out in float, so progress 33 gives 118.8 degrees instead of being
        // truncated.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progPaint);
    }
}
