/*
 * Opens the system app-details settings screen for this app's own package, where the user can
 * change its permissions.
 */
package com.zg.lib_common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到本应用的系统权限设置页
 */
public class PermissionSettingUtils {

    public static void gotoPermissionSettings(Activity activity) {
        // The package URI built from this app's package name selects which app's details page
        // Settings shows.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
