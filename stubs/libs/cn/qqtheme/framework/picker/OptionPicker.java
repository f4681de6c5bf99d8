// Stand-in for AndroidPicker (not served by Maven Central): one wheel over a list of texts that reports the item turned to.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionPicker extends WheelPicker {
    private final String[] items;
    private int selectedIndex;
    private OnWheelListener onWheelListener;

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public OptionPicker(Activity activity, List<String> items) {
        this(activity, items.toArray(new String[0]));
    }

    public void setSelectedIndex(int index) {
        selectedIndex = Math.max(0, Math.min(items.length - 1, index));
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public String getSelectedItem() {
        return items[selectedIndex];
    }

    @Override
    protected View makeContentView() {
        NumberPicker wheel = wheel();
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(selectedIndex);
        applyCycle(wheel);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedIndex = newVal;
            if (onWheelListener != null) {
                onWheelListener.onWheeled(newVal, items[newVal]);
            }
        });
        return wheel;
    }
}
