// Stand-in for PatternLocker (not served by Maven Central): a small 3x3 grid that shows a drawn pattern's cells, in red when it is wrong.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {
    private final List<Integer> hitList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateState(List<Integer> hitIndexList, boolean isError) {
        hitList.clear();
        if (hitIndexList != null) {
            hitList.addAll(hitIndexList);
        }
        this.isError = isError;
        invalidate();
    }

    /**
     * Only the nine cells are drawn, in fixed colours; the library's indicator also joins the hit
     * cells with a line and takes its colours from XML attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        float radius = Math.min(w, h) * 0.3f;
        for (int i = 0; i < 9; i++) {
            boolean hit = hitList.contains(i);
            paint.setStyle(hit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            paint.setColor(!hit ? 0xFFBBBBBB : isError ? 0xFFF44336 : 0xFF3F51B5);
            canvas.drawCircle(w * (i % 3 + 0.5f), h * (i / 3 + 0.5f), radius, paint);
        }
    }
}
