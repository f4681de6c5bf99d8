// Stand-in for PatternLocker (not served by Maven Central): draws a cell that the pattern has passed through (isError: the pattern was marked wrong).
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cellBean, boolean isError);
}
