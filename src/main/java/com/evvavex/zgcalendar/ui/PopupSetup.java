/*
 * A popup window whose content view is inflated from the popup_setup layout; it has no behaviour
 * of its own beyond that.
 */
package com.evvavex.zgcalendar.ui;

import android.content.Context;
import android.view.View;

import com.evvavex.zgcalendar.R;

import razerdp.basepopup.BasePopupWindow;

public class PopupSetup extends BasePopupWindow {

    public PopupSetup(Context context) {
        super(context);

    }

    @Override
    public   View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_setup);

        return contentView;
    }
}
