// Stand-in for AndroidPicker (not served by Maven Central): year, month and day wheels (months and days 1-based) within a range, reporting each wheel turned.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends WheelPicker {
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int year = startYear, month = 1, day = 1;
    private boolean resetWhileWheel = true;
    private boolean useWeight;
    private int labelTextColor = 0xFF999999;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private OnWheelListener onWheelListener;

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    /** mode 0: year, month and day (the only mode here). */
    public DatePicker(Activity activity, int mode) {
        // The mode argument is ignored, and all three wheels are always built; in AndroidPicker
        // the mode decides which wheels the picker shows.
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** true: turning the year or month wheel moves the wheels after it back to their first value. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    /** true: the three wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return String.valueOf(month);
    }

    public String getSelectedDay() {
        return String.valueOf(day);
    }

    private int minMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int minDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    /** Keeps the selection in range and sets each wheel's bounds and value. */
    private void refresh() {
        year = Math.max(startYear, Math.min(endYear, year));
        int maxMonth = year == endYear ? endMonth : 12;
        month = Math.max(minMonth(), Math.min(maxMonth, month));
        int monthDays = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int maxDay = year == endYear && month == endMonth ? Math.min(endDay, monthDays) : monthDays;
        day = Math.max(minDay(), Math.min(maxDay, day));
        if (yearWheel != null) {
            set(yearWheel, startYear, endYear, year);
            set(monthWheel, minMonth(), maxMonth, month);
            set(dayWheel, minDay(), maxDay, day);
        }
    }

    private void set(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        applyCycle(wheel);
    }

    @Override
    protected View makeContentView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        yearWheel = add(layout, "年");
        monthWheel = add(layout, "月");
        dayWheel = add(layout, "日");
        refresh();
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = newVal;
            if (resetWhileWheel) {
                month = 1;
                day = 1;
            }
            refresh();
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(year - startYear, getSelectedYear());
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = newVal;
            if (resetWhileWheel) {
                day = 1;
            }
            refresh();
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(month - minMonth(), getSelectedMonth());
            }
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            day = newVal;
            if (onWheelListener != null) {
                onWheelListener.onDayWheeled(day - minDay(), getSelectedDay());
            }
        });
        return layout;
    }

    private NumberPicker add(LinearLayout layout, String label) {
        NumberPicker wheel = wheel();
        layout.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(labelTextColor);
        layout.addView(text);
        return wheel;
    }
}
