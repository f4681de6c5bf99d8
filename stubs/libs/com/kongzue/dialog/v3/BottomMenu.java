// Stand-in for DialogV3 (not served by Maven Central): a bottom sheet listing the menu texts and a cancel row; a click dismisses it and reports the item.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {

    public static BottomMenu show(Context context, String[] menuTexts, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // These rows have one fixed look whatever DialogSettings.style and theme hold, unlike
        // DialogV3, whose menus follow the global style and theme.
        for (int i = 0; i <= menuTexts.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(i < menuTexts.length ? menuTexts[i] : "取消");
            item.setTextColor(Color.parseColor(i < menuTexts.length ? "#222222" : "#888888"));
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            item.setPadding(0, pad, 0, pad);
            item.setOnClickListener(v -> {
                menu.doDismiss();
                if (index < menuTexts.length && listener != null) {
                    listener.onClick(menuTexts[index], index);
                }
            });
            box.addView(item);
        }
        menu.build(context, box, Gravity.BOTTOM);
        return menu;
    }
}
