/*
 * Finds a storage volume path: the primary external storage directory, or the first other volume
 * reported as mounted. The list of volume paths and each volume's state come from StorageManager
 * through reflection. Any failure there gives an empty result, which checkSdCardStatus reads as no
 * second volume.
 */
package com.zg.lib_common;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 存储卷路径：主存储（手机内部存储）与可移除的第二存储（超级SIM卡）
 */
public class StorageManagerUtils {

    /**
     * isPrimary 为 true 返回主存储路径，false 返回已挂载的超级SIM卡路径（没有时为""），路径末尾不带"/"
     */
    public static String getVolumePaths(Context context, boolean isPrimary) {
        // This is read before the branch because the search below also uses it, skipping the
        // primary volume by exact string match.
        String primary = Environment.getExternalStorageDirectory().getPath();
        if (isPrimary) {
            return primary;
        }
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            // Both methods are found by name at run time; if either lookup fails, the catch below
            // leads to the empty result.
            Method getVolumePaths = sm.getClass().getMethod("getVolumePaths");
            Method getVolumeState = sm.getClass().getMethod("getVolumeState", String.class);
            String[] paths = (String[]) getVolumePaths.invoke(sm);
            if (paths != null) {
                for (String path : paths) {
                    if (!path.equals(primary) && Environment.MEDIA_MOUNTED.equals(getVolumeState.invoke(sm, path))) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 超级SIM卡是否存在且已挂载
     */
    public static boolean checkSdCardStatus(Context context) {
        return !TextUtils.isEmpty(getVolumePaths(context, false));
    }
}
