// Stand-in for PatternLocker (not served by Maven Central): a 3x3 grid of cells (index 0..8, row by row) that a touch drag joins into a pattern.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Each cell fills a third of the width and height; a touch within 0.3 of the smaller side of a cell from
 * its centre hits it. Down starts a pattern, moves add the cells they reach, up completes it.
 */
public class PatternLockerView extends View {
    private final List<Integer> hitList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternChangeListener listener;
    private IHitCellView hitCellView;
    private DefaultLockerNormalCellView normalCellView;
    private boolean isError;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // XML attributes are ignored, so this cell style is fixed; the library reads the colours
        // and line width from the view's XML attributes.
        normalCellView = new DefaultLockerNormalCellView(
                new DefaultStyleDecorator(0xFFBBBBBB, 0xFFFFFFFF, 0xFF3F51B5, 0xFFF44336, 4f), context);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setNormalCellView(DefaultLockerNormalCellView normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    /** Shows the drawn pattern as wrong (true) or right (false). */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    private CellBean cell(int index) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        return new CellBean(index, w * (index % 3 + 0.5f), h * (index / 3 + 0.5f), Math.min(w, h) * 0.3f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!hitList.isEmpty()) {
                    hitList.clear();
                    if (listener != null) {
                        listener.onClear(this);
                    }
                }
                isError = false;
                drawing = true;
                if (listener != null) {
                    listener.onStart(this);
                }
                hit(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hit(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    hit(event);
                    drawing = false;
                    // The finished pattern stays drawn until the next touch down; the library by
                    // default clears it by itself shortly after completion (auto clean).
                    if (listener != null && !hitList.isEmpty()) {
                        listener.onComplete(this, new ArrayList<>(hitList));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                hitList.clear();
                if (listener != null) {
                    listener.onClear(this);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hit(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        for (int i = 0; i < 9; i++) {
            CellBean cell = cell(i);
            if (!hitList.contains(i) && Math.hypot(touchX - cell.x, touchY - cell.y) <= cell.radius) {
                hitList.add(i);
                if (listener != null) {
                    listener.onChange(this, new ArrayList<>(hitList));
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DefaultStyleDecorator style = normalCellView.getStyleDecorator();
        int color = isError ? style.getErrorColor() : style.getHitColor();
        for (int i = 0; i < 9; i++) {
            if (!hitList.contains(i)) {
                normalCellView.draw(canvas, cell(i));
            }
        }
        if (!hitList.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < hitList.size(); i++) {
                CellBean cell = cell(hitList.get(i));
                if (i == 0) {
                    path.moveTo(cell.x, cell.y);
                } else {
                    path.lineTo(cell.x, cell.y);
                }
            }
            if (drawing) {
                path.lineTo(touchX, touchY);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.lineWidth);
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }
        for (int index : hitList) {
            CellBean cell = cell(index);
            if (hitCellView != null) {
                hitCellView.draw(canvas, cell, isError);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawCircle(cell.x, cell.y, cell.radius, paint);
            }
        }
    }
}
