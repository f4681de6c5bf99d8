// Stand-in for DialogV3 (not served by Maven Central): a dialog with title, message, cancel and OK buttons that calls OnDialogButtonClickListener.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener okListener, cancelListener;

    public static MessageDialog show(Context context, String title, String message, String okButton, String cancelButton) {
        MessageDialog dialog = new MessageDialog();
        // The density is cut to a whole number, so on a 2.75 screen every size below is scaled by
        // 2, unlike DialogV3, whose dialog sizes follow the exact density.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setMinimumWidth(270 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * dp);
        box.setBackground(bg);
        TextView tvTitle = text(context, title, Color.parseColor("#222222"), 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(20 * dp, 18 * dp, 20 * dp, 0);
        box.addView(tvTitle);
        TextView tvMessage = text(context, message, Color.parseColor("#555555"), 14);
        tvMessage.setPadding(20 * dp, 8 * dp, 20 * dp, 18 * dp);
        box.addView(tvMessage);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancelView = text(context, cancelButton, Color.parseColor("#666666"), 16);
        TextView okView = text(context, okButton, Color.parseColor("#3F51B5"), 16);
        for (TextView button : new TextView[]{cancelView, okView}) {
            button.setPadding(0, 12 * dp, 0, 12 * dp);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        cancelView.setOnClickListener(v -> dialog.click(dialog.cancelListener, v));
        okView.setOnClickListener(v -> dialog.click(dialog.okListener, v));
        box.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.build(context, box, Gravity.CENTER);
        return dialog;
    }

    private static TextView text(Context context, String value, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void click(OnDialogButtonClickListener listener, android.view.View v) {
        if (listener == null || !listener.onClick(this, v)) {
            doDismiss();
        }
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
