// Stand-in for IndicatorSeekBar (not served by Maven Central): the progress an IndicatorSeekBar reports while it moves.
package com.warkiz.widget;

public class SeekParams {
    public final int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
