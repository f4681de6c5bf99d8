/*
 * Scans the installed applications and returns the first whose displayed label equals the given
 * name exactly, case included.
 */
package com.zg.lib_common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 按应用名查找已安装应用
 */
public class ApkInfoUtil {

    /**
     * 返回 {应用名, apk路径, 包名}，未安装时返回 null
     */
    public static String[] getApkInfo(Context context, String apkName) {
        if (apkName == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            String label = String.valueOf(info.loadLabel(pm));
            // Labels are compared as shown to the user, so when two apps share a label, the one
            // the package manager lists first wins.
            if (apkName.equals(label)) {
                return new String[]{label, info.sourceDir, info.packageName};
            }
        }
        return null;
    }
}
