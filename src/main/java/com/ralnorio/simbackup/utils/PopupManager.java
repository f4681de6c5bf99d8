/*
 * Singleton that shows a password prompt dialog. The dialog cannot be closed by touching outside
 * it, by pressing back or by dragging. Confirming it opens VerifyPwdActivity with the check type,
 * password and a flag for check type 0. The instance sits in a holder class, so it is built on the
 * first getSingleton call, and JVM class initialisation makes that build thread-safe.
 */
package com.ralnorio.simbackup.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.view.activity.VerifyPwdActivity;

public class PopupManager {
    /**
     * Holds the most recently shown popup; each call overwrites it.
     */
    private BasePopupView mBasePopupView;

    private PopupManager() {
    }

    public static PopupManager getSingleton() {
        return Inner.instance;
    }

    //密码验证提示框
    public void setPasswordTypePopup(final Context context, String title, String content,
                                     String confirmText, String cancelText, String pass, int checkType) {
        SpannableString spannableString = new SpannableString(content);
        // Computed before the lambda so it is sent as the extra CHECK_TYPE_1, which is true only
        // when checkType is 0.
        boolean isCheckTye0 = checkType == 0;
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Bolds characters 6 to 9 of content, so content must have at least 10 characters or
        // setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(styleSpan, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBasePopupView = new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .asConfirm(title,
                        spannableString,
                        confirmText,
                        cancelText,
                        () -> {
                            Intent intent = new Intent(context, VerifyPwdActivity.class);
                            intent.putExtra("CHECK_TYPE",checkType);  //检测类型
                            intent.putExtra("pwd",pass);
                            intent.putExtra("CHECK_TYPE_1",isCheckTye0);
                            // Always sends the fixed value 1200 as "type", whatever checkType is.
                            intent.putExtra("type", 1200);
                            context.startActivity(intent);
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        },
                        false,
                        R.layout.custom_set_password_popup)
                .show();
    }

    private static class Inner {
        private static final PopupManager instance = new PopupManager();
    }

}
