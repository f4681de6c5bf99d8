package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field for an SMS verification code. Its right end shows a label ("发送验证码"); a tap on
 * the label calls the click listener, which sends the code, while a tap elsewhere just types.
 * onStartTime counts 60 s down on the label, during which it cannot be tapped; onResetTime and
 * the end of the count show the label again, onCancel stops the count.
 */
public class VerCodeEditText extends AppCompatEditText {
    private static final long COUNT_DOWN_MILLIS = 60_000L;
    private static final int LABEL_COLOR = 0xFF4A4AD5;
    private static final int COUNTING_COLOR = 0xFF9A9FAE;

    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBasePaddingRight;
    private final int mGap;
    private String mVerCodeText = "";
    private String mLabel = "";
    private boolean mCounting;
    private boolean mTouchOnText;
    private CountDownTimer mTimer;
    private OnClickListener mLabelClickListener;

    public VerCodeEditText(Context context) {
        this(context, null);
    }

    public VerCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBasePaddingRight = getPaddingRight();
        mGap = (int) (8 * getResources().getDisplayMetrics().density);
        mLabelPaint.setTextSize(getTextSize());
        mLabelPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setVerCodeText(String text) {
        mVerCodeText = text == null ? "" : text;
        if (!mCounting) {
            showLabel(mVerCodeText);
        }
    }

    public void onStartTime() {
        stopTimer();
        mCounting = true;
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                showLabel((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mCounting = false;
                showLabel(mVerCodeText);
            }
        };
        showLabel(COUNT_DOWN_MILLIS / 1000 + "s");
        mTimer.start();
    }

    public void onResetTime() {
        onCancel();
        showLabel(mVerCodeText);
    }

    public void onCancel() {
        stopTimer();
        mCounting = false;
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void showLabel(String label) {
        mLabel = label;
        int right = mBasePaddingRight + (int) mLabelPaint.measureText(mLabel) + mGap;
        if (getPaddingRight() != right) {
            setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
        }
        invalidate();
    }

    /**
     * Only a tap on the label reaches this listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mLabelClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onLabel = event.getX() >= getWidth() - getPaddingRight();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchOnText = !onLabel;
        }
        if (mTouchOnText) {
            return super.onTouchEvent(event);
        }
        // A tap on the label clicks at once, without first taking the focus for typing.
        if (event.getAction() == MotionEvent.ACTION_UP && onLabel) {
            performClick();
        }
        return true;
    }

    /**
     * A click that did not come from a tap on the typing area (a tap on the label, or a click
     * made in code) sends the code unless the count is running.
     */
    @Override
    public boolean performClick() {
        boolean onText = mTouchOnText;
        mTouchOnText = false;
        boolean handled = super.performClick();
        if (!onText && !mCounting && mLabelClickListener != null) {
            mLabelClickListener.onClick(this);
            return true;
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLabel.isEmpty()) {
            return;
        }
        mLabelPaint.setColor(mCounting ? COUNTING_COLOR : LABEL_COLOR);
        Paint.FontMetrics metrics = mLabelPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        // The text scrolls sideways inside an EditText; the label stays put.
        canvas.drawText(mLabel, getScrollX() + getWidth() - mBasePaddingRight, getScrollY() + baseline, mLabelPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        onCancel();
        super.onDetachedFromWindow();
    }
}
