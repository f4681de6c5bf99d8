/*
 * Reports MIUI when the system property ro.miui.ui.version.name, read by reflection on the hidden
 * SystemProperties class, is non-empty.
 */
package com.zg.lib_common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 判断是否小米MIUI系统
 */
public class MiuiUtils {

    /**
     * An empty or null property gives false, and any reflection failure is caught and also gives
     * false.
     */
    public static boolean isMIUI(Context context) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            String name = (String) c.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return !TextUtils.isEmpty(name);
        } catch (Exception e) {
            return false;
        }
    }
}
