package com.cyberia.tianyicloud.utils;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup menu of the module's screens; each caller supplies its content in onCreateContentView.
 */
public abstract class CommonPopu extends BasePopupWindow {

    public CommonPopu(Context context) {
        super(context);
    }
}
