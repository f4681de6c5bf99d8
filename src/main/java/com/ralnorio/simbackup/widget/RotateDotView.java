/*
 * Draws a ring of dots around the view centre whose colours fade from the inactive to the active
 * colour along the ring, and spins it while attached. Attributes are read once in the constructor,
 * and dot positions are computed in onSizeChanged, so onDraw needs a size change first. Each
 * frame, onDraw moves the origin to the centre, rotates by the current angle and paints every dot.
 * run advances the angle, requests a redraw and posts itself again 60 ms later, while detaching
 * removes the pending callback.
 */
package com.ralnorio.simbackup.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ext.sim.app.Styleable;

import java.util.ArrayList;

/**
 * A ring of dots that rotates while the view is attached.
 */
public class RotateDotView extends View implements Runnable {

    public Paint paint;

    public ArrayList<Dot> dots;
    public int width;
    public int height;
    public int rotation = 0;
    public boolean rotating;
    public float radius;

    public int activeColor;
    public int inactiveColor;
    public int dotCount;
    public float dotSize;
    public int angleStep;
    public int speed;
    public int scaleMode;

    public RotateDotView(Context context) {
        this(context, null);
    }

    public RotateDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2.6 dp at density 3 gives 7.8
        // + 0.5 = 8.3, so 8 px.
        return (int) (dp * scale + 0.5f);
    }

    public final int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED keeps 70, AT_MOST caps it (AT_MOST 50 gives 50, AT_MOST 200 gives 70),
        // EXACTLY takes the given size.
        int result = 70; // default size 70 px;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(result, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
        }
        return result;
    }

    public final ArrayList<Dot> createDots() {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        ArrayList<Dot> dots = new ArrayList<>();

        for (int i = 0; i < dotCount; i++) {
            // Angles are whole degrees: 8 dots with a 45 step sit at 0, 45, ... 315.
            int angle = angleStep * i;
            double x = radius * Math.cos(angle / 180.0F * Math.PI);
            double y = radius * Math.sin(angle / 180.0F * Math.PI);
            // The fraction angle/360 blends the colours, so the dot at 0 is fully inactive and the
            // one at 315 is 0.875 of the way to active.
            int color = (int) argbEvaluator.evaluate(((float) angle / 360), inactiveColor, activeColor);
            // In mode 2 the size grows with angle and is truncated: with dotSize 8 the dot at 180
            // gets 4 and the one at 0 gets 0; other modes use dotSize for all. onDraw uses this
            // value as the circle radius.
            float size = scaleMode == 2 ? (int) ((float) angle / 360 * dotSize) : dotSize;
            dots.add(new Dot((float) x, (float) y, color, size));
        }
        return dots;
    }

    public final void initView(Context context, AttributeSet attrs, int defStyle) {
        readAttributes(context, attrs, defStyle);
        paint = new Paint();
        paint.setColor(activeColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dotSize);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray styled = context.obtainStyledAttributes(attrs, Styleable.RotateDotView, defStyle, 0);
        activeColor = styled.getColor(6, Color.argb(255, 180, 180, 180));
        // By default the inactive colour is the active colour's RGB at alpha 76 of 255.
        inactiveColor = styled.getColor(4, Color.argb(76, Color.red(activeColor),
                Color.green(activeColor), Color.blue(activeColor)));
        dotCount = styled.getInt(1, 8);
        dotSize = styled.getDimension(3, dpToPx(context, 2.6f));
        rotating = styled.getBoolean(0, true);
        // Integer division: 7 dots give 51, so they span 0 to 306. dotCount must be positive,
        // because zero throws ArithmeticException here. speed defaults to this step.
        angleStep = 360 / dotCount;
        speed = styled.getInt(5, angleStep);
        scaleMode = styled.getInt(2, 1);
        styled.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotating) {
            // rotating is read only once, from attributes; when false the loop never starts. The
            // first step comes 60 ms after attaching.
            postDelayed(this, 60);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, run would keep posting itself after the view is gone.
        removeCallbacks(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer halves of the stored size put the origin at the centre, so dot coordinates are
        // relative to it.
        canvas.translate(width / 2, height / 2);
        canvas.rotate(rotation);
        for (Dot dot : dots) {
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.width = width;
        this.height = height;
        // Dots lie on a ring at 80% of half the smaller side: a 70 by 70 view gives 28.
        radius = Math.min(this.height, this.width) / 2f * 0.8f;
        dots = createDots();
    }

    @Override
    public void run() {
        // At or past 360 it only subtracts 360, with no step added on that frame. With speed 45
        // the sequence goes 315, 360, 0; with speed 50 it goes 350, 400, 40.
        rotation = rotation >= 360 ? rotation - 360 : rotation + speed;
        // postInvalidate schedules onDraw with the new angle; the next step is posted 60 ms later,
        // so the loop continues until its callback is removed.
        postInvalidate();
        postDelayed(this, 60);
    }

    /**
     * Each dot keeps its position relative to the centre, its colour and its radius, all
     * precomputed in createDots.
     */
    private static class Dot {
        public float x;
        public float y;
        public int color;
        public float radius;

        public Dot(float x, float y, int color, float radius) {
            this.x = x;
            this.y = y;
            this.color = color;
            this.radius = radius;
        }
    }
}
