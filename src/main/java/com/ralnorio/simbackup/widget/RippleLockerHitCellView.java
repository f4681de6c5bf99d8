package com.ralnorio.simbackup.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.ihsg.patternlocker.CellBean;
import com.github.ihsg.patternlocker.IHitCellView;

/**
 * Draws a cell the pattern has passed through as a ripple: a pale disc of the cell's size around
 * a solid dot, in the hit colour, or in the error colour when the pattern is wrong.
 */
public class RippleLockerHitCellView implements IHitCellView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHitColor;
    private int mErrorColor;

    public RippleLockerHitCellView() {
        mPaint.setStyle(Paint.Style.FILL);
    }

    public RippleLockerHitCellView setHitColor(int hitColor) {
        mHitColor = hitColor;
        return this;
    }

    public RippleLockerHitCellView setErrorColor(int errorColor) {
        mErrorColor = errorColor;
        return this;
    }

    @Override
    public void draw(Canvas canvas, CellBean cellBean, boolean isError) {
        int color = isError ? mErrorColor : mHitColor;
        mPaint.setColor(Color.argb(0x40, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, mPaint);
        mPaint.setColor(color);
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius / 3f, mPaint);
    }
}
