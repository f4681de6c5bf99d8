// Stand-in for DialogV3 (not served by Maven Central): the android.app.Dialog behind every dialog, with isShow kept up to date.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog {
    public boolean isShow;
    protected Dialog dialog;

    /** Puts content in a new dialog window at the given gravity and shows it. */
    protected void build(Context context, View content, int gravity) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content.getLayoutParams() != null) {
            dialog.setContentView(content, content.getLayoutParams());
        } else {
            dialog.setContentView(content);
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(d -> isShow = false);
        show();
    }

    public void show() {
        dialog.show();
        isShow = true;
    }

    public void doDismiss() {
        isShow = false;
        dialog.dismiss();
    }
}
