// Stand-in for DialogV3 (not served by Maven Central): shows a layout in a dialog and hands the dialog and view to OnBindView.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    public static CustomDialog show(Context context, int layoutResId, OnBindView onBindView) {
        CustomDialog dialog = new CustomDialog();
        View view = LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false);
        dialog.build(context, view, Gravity.CENTER);
        if (onBindView != null) {
            onBindView.onBind(dialog, view);
        }
        return dialog;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
