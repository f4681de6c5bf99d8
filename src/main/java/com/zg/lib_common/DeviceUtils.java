/*
 * Reports storage, memory and battery figures for the device. Internal figures come from StatFs on
 * the data partition. The removable volume is found by calling StorageManager's volume list
 * through reflection. Each external method first checks isStorageMounted, then resolves the path
 * with getStoragePath(context, true), then runs StatFs on it. Total RAM is parsed from
 * /proc/meminfo and available RAM comes from ActivityManager. Byte counts become text through
 * formatFileSize, which reuses the two static formatters. The class is annotated for API 24, the
 * level at which android.icu.text.DecimalFormat is available.
 */
package com.zg.lib_common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.icu.text.DecimalFormat;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import androidx.annotation.RequiresApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RequiresApi(api = Build.VERSION_CODES.N)
public class DeviceUtils {

    /**
     * Used when isInteger is true; "#0" rounds to whole units, e.g. 1700 bytes → 1.66 → "2KB".
     */
    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    /**
     * Keeps one fractional digit, e.g. 1700 bytes → 1.66 → "1.7KB".
     */
    private static DecimalFormat fileDecimalFormat = new DecimalFormat("#.0");

    /**
     * 获取存储路径
     *
     * @param is_removale 如果为true，获得外置SD卡路径，false时为内置SD卡路径
     */
    public static String getStoragePath(Context mContext, boolean is_removale) {
        // 使用getSystemService(String)检索一个StorageManager用于访问系统存储功能。
        StorageManager mStorageManager = (StorageManager) mContext
                .getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolumeClazz = null;
        Object result = null;
        String path = "";
        try {
            // 通过反射获取存储卷列表
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            // getVolumeList and StorageVolume's getPath and isRemovable are looked up by name; any
            // lookup or invocation failure is caught below and the current path is returned.
            Method getVolumeList = mStorageManager.getClass().getMethod(
                    "getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            result = getVolumeList.invoke(mStorageManager);
            final int length = Array.getLength(result);

            // Volumes are checked in the order the system lists them, and the first whose
            // removability equals is_removale wins.
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                //路径
                path = (String) getPath.invoke(storageVolumeElement);
                //是否可移动
                boolean removable = (Boolean) isRemovable
                        .invoke(storageVolumeElement);
                if (is_removale == removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when nothing matched or reflection failed. path then holds the last volume path
        // read in the loop, or the empty string if none was read.
        return path;
    }

    /**
     * 判断SD卡是否可用
     */
    public static boolean isStorageMounted(Context mContext) {
        StorageManager mStorageManager = (StorageManager) mContext
                .getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolumeClazz = null;
        Boolean result = false;
        try {
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = mStorageManager.getClass().getMethod(
                    "getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Method getState = storageVolumeClazz.getMethod("getState");
            Object result1 = getVolumeList.invoke(mStorageManager);
            final int length = Array.getLength(result1);

            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result1, i);
                String path = (String) getPath.invoke(storageVolumeElement);//路径
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                String state = (String) getState.invoke(storageVolumeElement);
                //是否为移动设备，即SD卡
                if (removable == true && state.equals("mounted") == true) {
                    return removable;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // false when no removable volume is mounted or any reflective call threw.
        return result;
    }


    /**
     * 获取内存大小
     */
    public static long getAvailableInternalMemorySize() {

        // Free bytes are available blocks × block size, e.g. 1,000,000 blocks of 4096 bytes →
        // 4,096,000,000 bytes.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Available blocks are those usable by apps, which can be fewer than the free blocks on
        // the partition.
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取可用内存大小
     */
    public static String getAvailableInternalMemory() {
        return formatFileSize(getAvailableInternalMemorySize(), false);

    }

    /**
     * 获取总内存大小
     */
    public static long getTotalInternalMemorySize() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获取总内存大小
     */
    public static String getTotalInternalMemory() {
        return formatFileSize(getTotalInternalMemorySize(), false);
    }

    /**
     * 获取已使用内存
     */
    public static long getUsedInternalMemorySize() {
        // Blocks reserved from apps are not in the available count, so they show up here as used.
        return getTotalInternalMemorySize() - getAvailableInternalMemorySize();
    }

    /**
     * 获取已使用内存
     */
    public static String getUsedInternalMemory() {
        return formatFileSize(getTotalInternalMemorySize()
                - getAvailableInternalMemorySize(), false);
    }

    /**
     * 获取外部可用内存
     */
    public static String getAvailableExternalMemory(Context context) {
        if (isStorageMounted(context)) {
            return formatFileSize(getAvailableExternalMemorySize(context),
                    false);
        } else {
            return ""; // 请求SD卡不存在
        }
    }

    /**
     * 获取外部可用内存大小
     */
    public static long getAvailableExternalMemorySize(Context context) {

        // Expects a mounted removable volume, which callers check with isStorageMounted first;
        // without one, getStoragePath(context, true) can hand back a non-removable path or an
        // empty string.
        StatFs stat = new StatFs(getStoragePath(context, true));
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取外部总内存大小
     */
    public static long getTotalExternalMemorySize(Context context) {
        if (isStorageMounted(context)) {

            StatFs stat = new StatFs(getStoragePath(context, true));
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return 0; // 请求SD卡不存在
        }
    }

    /**
     * 获取外部总内存大小
     */
    public static String getTotalExternalMemory(Context context) {
        if (isStorageMounted(context)) {
            return formatFileSize(getTotalExternalMemorySize(context), false);
        } else {
            return ""; // 请求SD卡不存在
        }
    }

    /**
     * 获取已使用内存
     */
    public static long getUsedExternalMemorySize(Context context) {
        if (isStorageMounted(context)) {
            // Each call repeats the mounted check and the reflective volume lookup, so one
            // used-size query walks the volume list several times.
            return getTotalExternalMemorySize(context)
                    - getAvailableExternalMemorySize(context);
        } else {
            return 0; // 请求SD卡不存在
        }
    }

    /**
     * 获取已使用内存
     */
    public static String getUsedExternalMemory(Context context) {
        if (isStorageMounted(context)) {
            return formatFileSize(getTotalExternalMemorySize(context)
                    - getAvailableExternalMemorySize(context), false);
        } else {
            return ""; // 请求SD卡不存在
        }
    }


    /**
     * 获得手机的总内存
     */
    public static long getTotalMemorySize(Context context) {
        String path = "/proc/meminfo";
        int totalMemorySize = 0;
        FileReader fileReader;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(path);
            bufferedReader = new BufferedReader(fileReader, 2048);
            // Relies on the first line of /proc/meminfo being the MemTotal entry, in kB.
            String readLine = bufferedReader.readLine();//第一行为总内存大小,单位kB
            int beginIndex = readLine.indexOf("MemTotal:");
            readLine = readLine.substring(beginIndex);
            bufferedReader.close();
            // Removing every non-digit leaves only the number, e.g. "MemTotal:     3882352 kB" →
            // "3882352".
            readLine = readLine.replaceAll("\\D+", "");
            totalMemorySize = Integer.parseInt(readLine);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The 1024L factor makes the product long, so 3882352 kB gives 3975528448 bytes without
        // int overflow. After an IOException the value stays 0 and 0 is returned.
        return totalMemorySize * 1024L;//获得总内存
    }

    /**
     * 获得手机的可用内存
     */
    public static long getAvailableMemory(Context mContext) {
        ActivityManager mActivityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills mMemoryInfo in place; availMem is the byte count the system reports
        // as available.
        mActivityManager.getMemoryInfo(mMemoryInfo);
        return mMemoryInfo.availMem;

    }

    /**
     * 格式化文件大小
     *
     * @param isInteger 为true时不保留小数
     */
    public static String formatFileSize(long fileSize, boolean isInteger) {
        DecimalFormat df = isInteger ? fileIntegerFormat : fileDecimalFormat;
        String fileSizeString;
        // Branches by powers of 1024. A negative size skips the byte branch, which needs > 0, and
        // lands in the KB branch because it is below 1024 * 1024.
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024 && fileSize > 0) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1024 * 1024) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            // Example: 5,242,880 / 1,048,576 = 5.0, which gives "5.0MB" with the decimal pattern
            // and "5MB" with the integer pattern.
            fileSizeString = df.format((double) fileSize / (1024 * 1024))
                    + "MB";
        } else {
            // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an int; every larger size
            // is shown in GB.
            fileSizeString = df.format((double) fileSize
                    / (1024 * 1024 * 1024)) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 电量是否过低(低于20%且未充电)
     */
    public static boolean isSystemBattery(Context context) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns the
        // last battery Intent without subscribing. A null result means no status is available, and
        // that is treated as not low.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // The level must be known (>= 0) and the scale positive. The integer percent is then
        // truncated, so level 199 of 1000 gives 19 and counts as low. Charging or full always
        // gives false.
        return level >= 0 && scale > 0 && level * 100 / scale < 20 && !charging;
    }

}
