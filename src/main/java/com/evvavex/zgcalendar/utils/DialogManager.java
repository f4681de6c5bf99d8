package com.evvavex.zgcalendar.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.zg.lib_common.Constanst;

public class DialogManager {

    /**
     * A menu at the anchor with the given entries. "…云备份" opens the cloud backup page of the
     * safe box (保险箱) or of the calendar.
     */
    public static void showSelectDialog(Activity activity, View anchor, String[] items) {
        new XPopup.Builder(activity)
                .hasShadowBg(false)
                .atView(anchor)
                .asAttachList(items, null, (position, text) -> {
                    if (text.endsWith("云备份")) {
                        Intent intent = new Intent();
                        intent.setClassName(activity, "com.ralnorio.simbackup.view.activity.CloudBackupActivity");
                        intent.putExtra(Constanst.CLOUD_TYPE_NAME, text.contains("保险箱") ? 4 : 2);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
