// Stand-in for the rex RichEditor library (not served by Maven Central): a scrolling TextView that keeps the note's HTML in Java and shows it through android.text.Html (pictures from their files, a grey box when unreadable); no WebView or JavaScript.
package com.rex.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rex.editor.common.Utils;

import java.util.List;

public class RichEditor extends ScrollView {
    private static final int HIGHLIGHT = 0xFFFFE082;
    private static final int MISSING_PICTURE = 0xFFBDBDBD;

    public interface OnClickTagListener {
        void onClick(String url);
    }

    public interface onScrollChangeCallback {
        /** dx and dy are the scroll deltas since the last call. */
        void onScroll(int dx, int dy);
    }

    protected final TextView mText;
    protected String mHtml = "";
    protected boolean mRendering;
    private String mKeyWord;
    private OnClickTagListener mClickTagListener;
    private onScrollChangeCallback mScrollCallback;

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected RichEditor(Context context, AttributeSet attrs, boolean editable) {
        super(context, attrs);
        setFillViewport(true);
        mText = editable ? new EditText(context) : new TextView(context);
        mText.setBackground(null);
        mText.setGravity(Gravity.TOP | Gravity.START);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mText.setPadding(padding, padding, padding, padding);
        addView(mText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GestureDetector taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return clickPicture(e);
            }
        });
        mText.setOnTouchListener((v, event) -> {
            taps.onTouchEvent(event);
            return false;
        });
    }

    public void setOnClickTagListener(OnClickTagListener listener) {
        mClickTagListener = listener;
    }

    public void setScrollChangeCallback(onScrollChangeCallback callback) {
        mScrollCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollCallback != null) {
            mScrollCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public void setHtml(String html) {
        mHtml = html == null ? "" : html;
        render();
    }

    public String getHtml() {
        return mHtml;
    }

    public void loadRichEditorCode(String html) {
        setHtml(html);
    }

    /** Shows data as the HTML content; the base URL, type, encoding and history URL play no part here. */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        setHtml(data);
    }

    /** Nothing to clear: this view keeps no page history. */
    public void clearHistory() {
    }

    /**
     * WebView.destroy allows no later calls on the view; here only the listeners and the child
     * text view go, and later calls such as setHtml still run against the detached text view.
     */
    public void destroy() {
        mClickTagListener = null;
        mScrollCallback = null;
        removeAllViews();
    }

    /** Content text size in sp. */
    public void setTextZoomFontSize(int size) {
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Marks every occurrence of the word (case ignored) in the shown text. */
    public void keyWord(String word) {
        mKeyWord = word;
        render();
    }

    public List<String> getAllSrcAndHref() {
        return Utils.getHtmlSrcOrHrefList(mHtml);
    }

    protected void render() {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(mHtml, this::loadPicture, null));
        if (mKeyWord != null && !mKeyWord.isEmpty()) {
            String lower = text.toString().toLowerCase();
            String word = mKeyWord.toLowerCase();
            for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + word.length())) {
                text.setSpan(new BackgroundColorSpan(HIGHLIGHT), at, at + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mRendering = true;
        mText.setText(text);
        mRendering = false;
    }

    /** The picture at src (a path or file: URI), scaled down to the text width. */
    protected Drawable loadPicture(String src) {
        int width = mText.getWidth() > 0 ? mText.getWidth() : getResources().getDisplayMetrics().widthPixels;
        width = Math.max(width - mText.getPaddingLeft() - mText.getPaddingRight(), 1);
        String path = src != null && src.startsWith("file:") ? Uri.parse(src).getPath() : src;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
        Drawable drawable;
        if (bitmap != null && bitmap.getWidth() > 0) {
            drawable = new BitmapDrawable(getResources(), bitmap);
            int w = Math.min(width, bitmap.getWidth());
            drawable.setBounds(0, 0, w, Math.max(bitmap.getHeight() * w / bitmap.getWidth(), 1));
        } else {
            drawable = new ColorDrawable(MISSING_PICTURE);
            drawable.setBounds(0, 0, width, width / 2);
        }
        return drawable;
    }

    private boolean clickPicture(MotionEvent e) {
        Layout layout = mText.getLayout();
        if (mClickTagListener == null || layout == null || !(mText.getText() instanceof Spanned)) {
            return false;
        }
        Spanned text = (Spanned) mText.getText();
        int x = (int) e.getX() - mText.getTotalPaddingLeft() + mText.getScrollX();
        int y = (int) e.getY() - mText.getTotalPaddingTop() + mText.getScrollY();
        int line = layout.getLineForVertical(y);
        for (ImageSpan span : text.getSpans(layout.getLineStart(line), layout.getLineEnd(line), ImageSpan.class)) {
            int start = text.getSpanStart(span);
            float left = layout.getPrimaryHorizontal(start);
            if (layout.getLineForOffset(start) == line && x >= left && x <= left + span.getDrawable().getBounds().width()) {
                mClickTagListener.onClick(span.getSource());
                return true;
            }
        }
        return false;
    }
}
