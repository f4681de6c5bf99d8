/*
 * Checks whether the SIM card root can be written. When it cannot, the user is asked to pick that
 * root in the document tree picker, and the picked tree URI is stored once the picker returns.
 */
package com.zg.lib_common;

import android.app.Activity;
import android.content.Intent;

/**
 * 云盘模块下载到超级SIM卡前检查写入授权
 */
public class CheckPermisionUtil {

    /**
     * 已可写入返回 true；否则打开目录选择让用户授权超级SIM卡根目录
     */
    public static boolean initSDCardPermission(Activity activity) {
        if (FileUtils.hasWritableRootPath(activity, StorageManagerUtils.getVolumePaths(activity, false))) {
            return true;
        }
        ToastUtils.showToast("请授权超级SIM卡的读写权限");
        FileUtils.showOpenDocumentTree(activity);
        return false;
    }

    /**
     * 处理目录选择结果(OPEN_DOCUMENT_TREE_CODE)
     */
    public static void onActivityResultPermission(Activity activity, Intent data) {
        // The grant is saved only when a URI came back and FileUtils.isDocuments accepts it. A
        // cancelled pick (null data) shows the failure toast.
        if (data != null && data.getData() != null && FileUtils.isDocuments(activity, data.getData().toString())) {
            FileUtils.saveTreeUri(activity, StorageManagerUtils.getVolumePaths(activity, false), data.getData());
            ToastUtils.showToast("授权成功");
        } else {
            ToastUtils.showToast("授权失败，请选择超级SIM卡根目录");
        }
    }
}
