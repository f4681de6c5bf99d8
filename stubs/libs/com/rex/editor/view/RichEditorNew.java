// Stand-in for the rex RichEditor library (not served by Maven Central): the editable note editor; typing and inserted pictures rewrite the kept HTML (android.text.Html, each picture as <img src="…" alt="图片无法显示">) and are reported to the listener.
package com.rex.editor.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEditorNew extends RichEditor {

    public interface OnTextChangeNewListener {
        /** text is the editor's HTML after the change. */
        void onTextChange(String text);
    }

    private static final Pattern ENTITY = Pattern.compile("&#(\\d+);");
    private static final Pattern PICTURE = Pattern.compile("<img src=\"([^\"]*)\">");
    private OnTextChangeNewListener mTextChangeListener;

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        mText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mRendering) {
                    return;
                }
                mHtml = PICTURE.matcher(unescape(Html.toHtml(s))).replaceAll("<img src=\"$1\" alt=\"图片无法显示\">");
                if (mTextChangeListener != null) {
                    mTextChangeListener.onTextChange(mHtml);
                }
            }
        });
    }

    /** Html.toHtml writes every non-ASCII character as &#N;: a web page's HTML keeps them as they are. */
    private static String unescape(String html) {
        Matcher entity = ENTITY.matcher(html);
        StringBuffer out = new StringBuffer();
        while (entity.find()) {
            int code = Integer.parseInt(entity.group(1));
            entity.appendReplacement(out, code < 0x80 ? entity.group() : Matcher.quoteReplacement(new String(Character.toChars(code))));
        }
        return entity.appendTail(out).toString();
    }

    public void setOnTextChangeListener(OnTextChangeNewListener listener) {
        mTextChangeListener = listener;
    }

    public void focusEditor() {
        mText.requestFocus();
        ((EditText) mText).setSelection(mText.length());
    }

    public void setHint(String hint) {
        mText.setHint(hint);
    }

    /** Puts the picture at url (a path or file: URI) at the cursor, or at the end when there is none. */
    public void insertImage(String url) {
        Editable text = ((EditText) mText).getText();
        int at = mText.getSelectionEnd() >= 0 ? mText.getSelectionEnd() : text.length();
        SpannableStringBuilder picture = new SpannableStringBuilder("\uFFFC");
        picture.setSpan(new ImageSpan(loadPicture(url), url), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.insert(at, picture);
    }

    @Override
    public void destroy() {
        mTextChangeListener = null;
        super.destroy();
    }
}
