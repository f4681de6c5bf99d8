// Stand-in for XPopup 2.x (not served by Maven Central): a FrameLayout shown in an android.app.Dialog; subclasses inflate getImplLayoutId() into it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;

public class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder; a popup shown without a builder uses the builder's defaults. */
    public XPopup.Builder options;
    private Dialog dialog;
    private boolean created;
    private boolean destroyed;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout of getImplLayoutId() has been inflated into this view. */
    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    private void create() {
        if (created) {
            return;
        }
        created = true;
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        onCreate();
    }

    /** The popup's content (built on first use, so it can be changed before show()). */
    public View getPopupContentView() {
        create();
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        create();
        XPopup.Builder o = options != null ? options : new XPopup.Builder(getContext());
        // The popup appears in a plain Dialog with no show or dismiss animation, unlike XPopup,
        // which animates each popup.
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(o.dismissOnTouchOutside);
        dialog.setCancelable(o.dismissOnBackPressed);
        dialog.setOnDismissListener(d -> {
            if (o.callback != null) {
                o.callback.onDismiss(this);
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!o.hasShadowBg) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (this instanceof BottomPopupView) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (o.atView != null) {
            int[] at = new int[2];
            o.atView.getLocationOnScreen(at);
            window.setGravity(Gravity.TOP | Gravity.START);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = at[0] + o.offsetX;
            params.y = at[1] + o.atView.getHeight();
            window.setAttributes(params);
        }
        if (o.autoOpenSoftInput) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
        if (o.autoOpenSoftInput || o.autoFocusEditText) {
            EditText editText = firstEditText(this);
            if (editText != null) {
                editText.requestFocus();
            }
        }
        if (o.callback != null) {
            o.callback.onShow(this);
        }
        return this;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return view.getVisibility() == VISIBLE ? (EditText) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    public void delayDismiss(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, delay);
    }

    /** Dismisses the popup and runs onDestroy() once. */
    public void destroy() {
        dismiss();
        if (!destroyed) {
            destroyed = true;
            onDestroy();
        }
    }
}
