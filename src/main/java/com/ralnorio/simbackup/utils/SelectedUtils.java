/*
 * Sets a button background from three drawable resource ids, chosen by its selected and activated
 * state.
 */
package com.ralnorio.simbackup.utils;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

public class SelectedUtils {

    // 设置button背景效果
    public static void addSelectedDrawable(Context context, int normal, int selected, int focus, Button button) {

        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(selected));
        sld.addState(new int[]{android.R.attr.state_activated}, context.getResources().getDrawable(focus));
        // The first matching entry wins: selected shows the selected drawable, activated but not
        // selected shows focus, and any other state shows normal.
        sld.addState(new int[]{-android.R.attr.state_selected}, context.getResources().getDrawable(normal));
        button.setBackground(sld);

    }

}
