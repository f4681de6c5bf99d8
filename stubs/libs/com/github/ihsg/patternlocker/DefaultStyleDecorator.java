// Stand-in for PatternLocker (not served by Maven Central): the colours and line width of a pattern locker.
package com.github.ihsg.patternlocker;

public class DefaultStyleDecorator {
    final int normalColor;
    final int fillColor;
    private final int hitColor;
    private final int errorColor;
    final float lineWidth;

    public DefaultStyleDecorator(int normalColor, int fillColor, int hitColor, int errorColor, float lineWidth) {
        this.normalColor = normalColor;
        this.fillColor = fillColor;
        this.hitColor = hitColor;
        this.errorColor = errorColor;
        this.lineWidth = lineWidth;
    }

    public int getHitColor() {
        return hitColor;
    }

    public int getErrorColor() {
        return errorColor;
    }
}
