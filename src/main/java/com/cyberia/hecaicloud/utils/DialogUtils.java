package com.cyberia.hecaicloud.utils;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

public class DialogUtils {

    /**
     * Builds a loading popup that back and outside touches do not close; the caller shows and
     * dismisses it.
     */
    public static LoadingPopupView showLoadingDialog(Context context) {
        return new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asLoading();
    }
}
