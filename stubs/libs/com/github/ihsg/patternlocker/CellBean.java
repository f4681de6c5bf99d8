// Stand-in for PatternLocker (not served by Maven Central): one of the nine cells, its index (0..8, row by row) and where it is drawn.
package com.github.ihsg.patternlocker;

public class CellBean {
    public final int id;
    public final float x;
    public final float y;
    public final float radius;

    public CellBean(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
