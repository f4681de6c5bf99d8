/*
 * A popup window whose content view is inflated from the hecai_pop_window_common layout; it adds
 * no other behavior.
 */
package com.ralnorio.simbackup.widget;

import android.content.Context;
import android.view.View;

import com.ralnorio.simbackup.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonPopu extends BasePopupWindow {


    public CommonPopu(Context context) {
        super(context);


    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.hecai_pop_window_common);

    }


}
