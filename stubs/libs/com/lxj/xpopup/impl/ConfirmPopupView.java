// Stand-in for XPopup 2.x (not served by Maven Central): a centred popup with title, content, cancel and confirm (tv_title, tv_content, tv_cancel, tv_confirm).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private final int bindLayoutId;

    /** bindLayoutId 0 builds a plain layout in code; another layout must hold the four ids above. */
    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        if (bindLayoutId == 0) {
            addView(plainLayout());
        }
        TextView tvTitle = findViewById(id("tv_title"));
        TextView tvContent = findViewById(id("tv_content"));
        TextView tvCancel = findViewById(id("tv_cancel"));
        TextView tvConfirm = findViewById(id("tv_confirm"));
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        if (tvContent != null && content != null) {
            tvContent.setText(content);
        }
        if (tvCancel != null) {
            if (cancelText != null) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            // This stub dismisses before it calls onCancel, while XPopup's ConfirmPopupView calls
            // onCancel first and dismisses after.
            tvCancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
        if (tvConfirm != null) {
            if (confirmText != null) {
                tvConfirm.setText(confirmText);
            }
            // This stub always dismisses before it calls onConfirm, while XPopup calls onConfirm
            // first and dismisses only when the popup's autoDismiss option is on, which it is by
            // default.
            tvConfirm.setOnClickListener(v -> {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            });
        }
    }

    /** The app's id of that name, or a stable made-up id when the app has none. */
    private int id(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : name.hashCode() & 0x00ffffff;
    }

    private LinearLayout plainLayout() {
        Context context = getContext();
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(20 * dp, 20 * dp, 20 * dp, 12 * dp);
        box.setMinimumWidth(280 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        TextView tvTitle = text(context, "tv_title", Color.parseColor("#222222"), 18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(tvTitle);
        TextView tvContent = text(context, "tv_content", Color.parseColor("#555555"), 15);
        tvContent.setPadding(0, 12 * dp, 0, 12 * dp);
        box.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView tvCancel = text(context, "tv_cancel", Color.parseColor("#666666"), 16);
        tvCancel.setText("取消");
        TextView tvConfirm = text(context, "tv_confirm", Color.parseColor("#3F51B5"), 16);
        tvConfirm.setText("确定");
        for (TextView button : new TextView[]{tvCancel, tvConfirm}) {
            button.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
            buttons.addView(button);
        }
        box.addView(buttons);
        return box;
    }

    private TextView text(Context context, String name, int color, int sp) {
        TextView view = new TextView(context);
        view.setId(id(name));
        view.setTextColor(color);
        view.setTextSize(sp);
        return view;
    }
}
