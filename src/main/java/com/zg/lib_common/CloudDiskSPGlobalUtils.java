/*
 * Reads the current cloud disk type and access token from the default SPUtils store.
 */
package com.zg.lib_common;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 当前登录的云盘信息（登录页写入 SPUtils）
 */
public class CloudDiskSPGlobalUtils {
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String CURRENT_CLOUD_DISK_TYPE = "CURRENT_CLOUD_DISK_TYPE";

    /**
     * 当前云盘类型：0百度 1和彩云 2天翼，-1未登录
     */
    public static int getCurrentCloudDiskState() {
        return SPUtils.getInstance().getInt(CURRENT_CLOUD_DISK_TYPE, -1);
    }

    public static String getAccessToken() {
        return SPUtils.getInstance().getString(ACCESS_TOKEN);
    }

    public static boolean isCloudDiskLogin() {
        // Login is judged by the token alone and the stored disk type is not consulted. SPUtils
        // returns "" for a missing token.
        return !TextUtils.isEmpty(getAccessToken());
    }
}
