// Stand-in for IndicatorSeekBar (not served by Maven Central): a SeekBar (0..android:max, default 100) whose progress snaps to its ticks.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The layout may give app:isb_ticks_count (an integer attr): with n > 1 ticks the progress snaps to the
 * n evenly spaced values from 0 to max (5 ticks over 100: 0, 25, 50, 75, 100).
 */
public class IndicatorSeekBar extends SeekBar {
    private int ticks;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("isb_ticks_count".equals(attrs.getAttributeName(i))) {
                ticks = attrs.getAttributeIntValue(i, 0);
            }
        }
        // The real IndicatorSeekBar extends View, but this stub is a SeekBar that uses its own
        // change listener, so another setOnSeekBarChangeListener call would drop the snapping.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (snap(progress) != progress) {
                    setProgress(snap(progress));
                } else if (listener != null) {
                    listener.onSeeking(new SeekParams(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    private int snap(int progress) {
        if (ticks < 2) {
            return progress;
        }
        // getMax() here comes from android:max, while the real library reads app:isb_max.
        float step = getMax() / (float) (ticks - 1);
        return Math.round(Math.round(progress / step) * step);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }
}
