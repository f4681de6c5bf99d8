// Stand-in for vciv (not served by Maven Central): a masked number field of 6 digits that reports each change and the complete code.
package com.wynsbin.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Typing (or setText) calls onInput with the digits so far, then onComplete once all of them are in. */
public class VerificationCodeInputView extends EditText {
    /**
     * The digit count is fixed at 6 here, and attrs only reach EditText; the vciv view reads its
     * number of boxes from its own XML attributes and draws one box per digit.
     */
    private static final int DIGITS = 6;
    private OnInputListener onInputListener;
    private boolean clearing;

    public interface OnInputListener {
        void onComplete(String code);

        void onInput(String code);
    }

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (clearing || onInputListener == null) {
                    return;
                }
                String code = s.toString();
                onInputListener.onInput(code);
                if (code.length() == DIGITS) {
                    onInputListener.onComplete(code);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /** Empties the field without calling the listener. */
    public void clearCode() {
        clearing = true;
        setText("");
        clearing = false;
    }

    public void showSoftInput() {
        requestFocus();
        getContext().getSystemService(InputMethodManager.class).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInput() {
        getContext().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
