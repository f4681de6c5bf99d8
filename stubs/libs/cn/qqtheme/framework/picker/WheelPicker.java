// Stand-in for AndroidPicker (not served by Maven Central): the common part of the pickers: android.widget.NumberPicker wheels in a content view.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/** The app embeds getContentView() in its own layout; the pickers are never shown as their own dialog. */
public abstract class WheelPicker {
    protected final Activity activity;
    private View contentView;
    private boolean cycleDisable;
    private int textSize = 16;
    private int textColor = 0xFF0288CE;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Only for a picker shown as a dialog, which these never are. */
    public void setCanceledOnTouchOutside(boolean canceled) {
    }

    /** NumberPicker draws its own dividers; their length and colour stay as the theme gives them. */
    public void setDividerRatio(float ratio) {
    }

    public void setDividerColor(int color) {
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** NumberPicker has one text colour: the wheels take the focused one. */
    public void setTextColor(int focusColor, int normalColor) {
        this.textColor = focusColor;
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = makeContentView();
        }
        return contentView;
    }

    protected abstract View makeContentView();

    protected NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
            wheel.setTextColor(textColor);
        }
        return wheel;
    }

    /** Call after the wheel's values are set. */
    protected void applyCycle(NumberPicker wheel) {
        wheel.setWrapSelectorWheel(!cycleDisable);
    }
}
