package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A TextView that colours every occurrence of a search keyword (ignoring case) in its text. The
 * keyword applies to the current text and to any text set later.
 */
public class SignKeyWordTextView extends AppCompatTextView {
    private static final int SIGN_COLOR = 0xFF4A4AD5;

    private String mSignText;

    public SignKeyWordTextView(Context context) {
        super(context);
    }

    public SignKeyWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignKeyWordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSignText(String signText) {
        mSignText = signText;
        // As plain text, so the marks of an earlier keyword go away.
        setText(getText().toString());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Called by the TextView constructor too, before mSignText exists.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(mSignText)) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text.toString());
        String lower = spannable.toString().toLowerCase(Locale.ROOT);
        String sign = mSignText.toLowerCase(Locale.ROOT);
        // Lower-casing may change the length of a few characters; then the positions would not fit.
        int start = lower.length() == spannable.length() ? lower.indexOf(sign) : -1;
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(SIGN_COLOR), start, start + sign.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lower.indexOf(sign, start + sign.length());
        }
        super.setText(spannable, type);
    }
}
