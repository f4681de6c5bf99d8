/*
 * A thin static facade over the common library's device helpers, so the module's screens format
 * sizes and query storage through one class. Only formatSpeedSize adds logic of its own.
 */
package com.cyberia.tianyicloud.utils;

import android.content.Context;

/**
 * Sizes and storage paths for the module's screens.
 */
public class DeviceUtils {

    public static String formatFileSize(long fileSize, boolean isInteger) {
        return com.zg.lib_common.DeviceUtils.formatFileSize(fileSize, isInteger);
    }

    /**
     * Formats a transfer speed given in KB/s, e.g. 1536 gives "1.50MB/s".
     */
    public static String formatSpeedSize(long speedKb, boolean isInteger) {
        // Kilobytes become bytes so the byte formatter can be reused; for example, 2 becomes 2048
        // before the /s suffix is added.
        return formatFileSize(speedKb * 1024, isInteger) + "/s";
    }

    public static String getStoragePath(Context context, boolean isRemovable) {
        return com.zg.lib_common.DeviceUtils.getStoragePath(context, isRemovable);
    }

    public static long getAvailableInternalMemorySize() {
        return com.zg.lib_common.DeviceUtils.getAvailableInternalMemorySize();
    }

    public static long getAvailableExternalMemorySize(Context context) {
        return com.zg.lib_common.DeviceUtils.getAvailableExternalMemorySize(context);
    }
}
