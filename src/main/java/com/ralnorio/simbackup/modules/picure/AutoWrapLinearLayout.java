/*
 * A `LinearLayout` that wraps its children onto several lines. `onMeasure` places children left to
 * right until the next one plus the horizontal gap would pass the width. It stores each line's
 * child count in `childOfLine` and sets its own height to the sum of the line heights plus
 * vertical gaps. `onLayout` reads `childOfLine`, so it depends on a preceding measure. In fill
 * mode each child gets equal left and right padding so a line spans the full width. In wrap mode
 * children keep their measured widths. `mOriginWidth` keeps each child's first measured width, so
 * padding added at layout does not change later wrapping.
 */
package com.ralnorio.simbackup.modules.picure;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralnorio.simbackup.R;

import java.util.ArrayList;
import java.util.List;

public class AutoWrapLinearLayout extends LinearLayout {

    /**
     * Gaps are in pixels, read from attributes or setters, and default to 0.
     */
    private int mVerticalGap = 0;
    private int mHorizontalGap = 0;
    private int mFillMode = MODE_FILL_PARENT;

    public static final int MODE_FILL_PARENT = 0;//子view将按照因为拉伸而拥有的宽度进行等距分配
    public static final int MODE_WRAP_CONTENT = 1;//子view将保持原始宽度

    /**
     * Child counts per line in child order, rebuilt on every measure and read by both layout
     * methods.
     */
    private List<Integer> childOfLine;
    /**
     * Indexed by child position and filled once per index; it is never cleared here, so entries
     * stay tied to positions.
     */
    private List<Integer> mOriginWidth = new ArrayList<>();

    public AutoWrapLinearLayout(Context context) {
        super(context);
    }

    public AutoWrapLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Absent attributes fall back to 0, which makes the fill mode `MODE_FILL_PARENT`. The
        // one-argument constructor keeps the field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoWrapRadioGroup);
        mHorizontalGap = typedArray.getDimensionPixelSize(R.styleable.AutoWrapRadioGroup_horizontal_gap, 0);
        mVerticalGap = typedArray.getDimensionPixelSize(R.styleable.AutoWrapRadioGroup_vertical_gap, 0);
        mFillMode = typedArray.getInteger(R.styleable.AutoWrapRadioGroup_auto_fill_mode_flags, 0);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any mode value other than 0 uses the wrap-content layout.
        if (mFillMode == MODE_FILL_PARENT) {
            layoutModeFillParent();
        } else {
            layoutWrapContent();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        childOfLine = new ArrayList<>();

        int currentLineWidth = 0;
        int totalLineHeight = 0;
        int childOfCurrentLine = 0;

        int currentLineMaxHeight = 0;
        int myMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();


        for (int i = 0; i < childCount; i++) {

            View actionChild = getChildAt(i);

            if (mFillMode == MODE_FILL_PARENT) {
                // In fill mode a child is measured normally once. Later passes force the cached
                // width with EXACTLY, which undoes the widening from an earlier fill layout.
                if (mOriginWidth.size() <= i) {
                    measureChild(actionChild, widthMeasureSpec, heightMeasureSpec);
                    mOriginWidth.add(actionChild.getMeasuredWidth());
                } else {
                    int widthSpec = MeasureSpec.makeMeasureSpec(mOriginWidth.get(i), MeasureSpec.EXACTLY);
                    int heightSpec = MeasureSpec.makeMeasureSpec(actionChild.getMeasuredHeight(), MeasureSpec.EXACTLY);
                    actionChild.measure(widthSpec, heightSpec);
                }

            } else {
                measureChild(actionChild, widthMeasureSpec, heightMeasureSpec);
            }


            //计算自己
            int actualHeight = actionChild.getMeasuredHeight();
            int actualWidth = actionChild.getMeasuredWidth();

            //计算当前行
            currentLineWidth += (childOfCurrentLine > 0 ? mHorizontalGap : 0) + actualWidth;
            // The wrap test counts mHorizontalGap between children. For example, at width 300 and
            // gap 0, three 100-wide children share one line and a fourth starts line two.
            if (currentLineWidth <= myMaxWidth) {
                currentLineMaxHeight = Math.max(actualHeight, currentLineMaxHeight);
                childOfCurrentLine++;
            } else {
                // The finished line's count is stored and this child opens the next line. A first
                // child wider than the layout stores a count of 0 here.
                childOfLine.add(childOfCurrentLine);
                totalLineHeight += currentLineMaxHeight;
                currentLineWidth = actualWidth;
                currentLineMaxHeight = actualHeight;
                childOfCurrentLine = 1;
            }


        }
        childOfLine.add(childOfCurrentLine);
        // Removes the zero counts that arise when the very first child alone is wider than the
        // layout.
        for (int i = 0; i < childOfLine.size(); i++) {
            if (childOfLine.get(i) == 0) {
                childOfLine.remove(i);
            }
        }

        // Adds the last line's height, then one gap between each pair of lines. For example,
        // heights 40, 40 and 30 with gap 8 give 110 + 16 = 126.
        totalLineHeight += currentLineMaxHeight;
        totalLineHeight += mVerticalGap * (childOfLine.size() - 1);


        //设置自身的宽高
        setMeasuredDimension(myMaxWidth, totalLineHeight);
    }

    private void layoutModeFillParent() {
        int familyWidth = getMeasuredWidth();
        int offsetLeft = 0;
        int offsetTop = 0;
        int index = 0;

        for (int i = 0; i < childOfLine.size(); i++) {
            int currentLineChild = childOfLine.get(i);
            int currentLineMaxHeight = 0;
            int currentLineTotalWidth = 0;

            for (int c = 0; c < currentLineChild; c++) {
                currentLineTotalWidth += getChildAt(c + index).getMeasuredWidth();
            }
            // Width left after children and gaps is split as equal left and right padding. For
            // width 300, children 100 and 80 and gap 10, the remainder is 110 and the padding is
            // 110/2/2 = 27. Integer division leaves 2 pixels unused at the line end.
            int horizontalRemain = familyWidth - currentLineTotalWidth - (currentLineChild - 1) * mHorizontalGap;
            int padding = horizontalRemain / currentLineChild / 2;


            for (int k = 0; k < currentLineChild; k++) {
                View child = getChildAt(index);
                currentLineMaxHeight = Math.max(currentLineMaxHeight, child.getMeasuredHeight());
                // Only left and right padding are replaced; top and bottom keep their values.
                child.setPadding(padding, child.getPaddingTop(), padding, child.getPaddingBottom());
                final int childWidthSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + 2 * padding, MeasureSpec.EXACTLY);
                final int childHeightSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
                // Re-measured to the widened size so the layout bounds and the next offset use it.
                child.measure(childWidthSpec, childHeightSpec);
                child.layout(offsetLeft,
                        offsetTop,
                        offsetLeft + child.getMeasuredWidth(),
                        offsetTop + child.getMeasuredHeight());

                offsetLeft += child.getMeasuredWidth() + mHorizontalGap;
                index++;
            }
            offsetTop += currentLineMaxHeight + mVerticalGap;
            offsetLeft = 0;

        }
    }

    private void layoutWrapContent() {

        int offsetLeft = 0;
        int offsetTop = 0;
        int index = 0;
        for (int i = 0; i < childOfLine.size(); i++) {
            // Holds the exclusive end index of this line's children, not a count.
            int currentLineChild = index + childOfLine.get(i);
            int currentLineMaxHeight = 0;
            while (index < currentLineChild) {
                View child = getChildAt(index);
                currentLineMaxHeight = Math.max(currentLineMaxHeight, child.getMeasuredHeight());
                child.layout(offsetLeft,
                        offsetTop,
                        offsetLeft + child.getMeasuredWidth(),
                        offsetTop + child.getMeasuredHeight());

                offsetLeft += child.getMeasuredWidth() + mHorizontalGap;
                index++;
            }
            offsetTop += currentLineMaxHeight + mVerticalGap;
            offsetLeft = 0;
        }
    }

    /**
     * The setters only store the value and request no layout; it takes effect on the next measure
     * and layout.
     */
    public void setHorizontalGap(int horizontalGap) {
        this.mHorizontalGap = horizontalGap;
    }

    public void setFillMode(int fillMode) {
        mFillMode = fillMode;
    }

    public void setVerticalGap(int verticalGap) {
        this.mVerticalGap = verticalGap;
    }
}
