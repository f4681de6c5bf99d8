/*
 * Static helpers that report device facts as display strings: CPU hardware name, RAM and storage
 * totals, screen size in pixels, baseband and kernel versions, SD card sizes, battery capacity and
 * ROM name/version. Sizes use decimal units, dividing by one million kB or one billion bytes per
 * GB. Several methods return a fallback such as "0", "0.0" or null on the failures they catch.
 */
package com.zg.lib_common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class RomUtils {

    /**
     * 获取CPU
     */
    public static String getCPUVersion() {
        return Build.HARDWARE;
    }

    /**
     * 获取当前运行内存容量。
     */
    public static String getRamSize() {
        String path = "/proc/meminfo";
        String firstLine = "0";
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader);
            // Only the first line is read, and it must be the MemTotal line in kB. Every non-digit
            // is then stripped, so "MemTotal: 3882456 kB" becomes 3882456 and formats as "3.9GB".
            // If the file can't be read, the result is "0GB".
            firstLine = br.readLine();
            firstLine = firstLine.substring(firstLine.indexOf("MemTotal:"));
            firstLine = firstLine.replaceAll("\\D+", "");
            firstLine =String.format("%.1f", Integer.parseInt(firstLine) / 1000000.0);
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return firstLine+"GB";
    }

    /**
     * 获取当前机身内存容量。
     */
    public static String getRomSize() {
        String size = null;
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Block size times block count, widened to long before multiplying, divided by 1e9:
            // 4096-byte blocks × 30,000,000 gives "122.9GB". Returns null if StatFs fails.
            String s = String.format("%.1f", statFs.getBlockSize() * (long) statFs.getBlockCount() / 1000000000.0);
            size = s +"GB";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static int getPhoneWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }
    public static int getPhoneHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }
    /**
     *
     * @return 基带版本
     */
    public static String getBaseband_Ver(){
        // Build.getRadioVersion exists from API 14, so older versions get an empty string.
        if (Build.VERSION.SDK_INT>=14) {
            return Build.getRadioVersion();
        }
        return "";
    }
    /**
     * 获取linux核心版本
     */
    public static String getLinuxCore_Ver(){
        String kernelVersion="";
        kernelVersion=System.getProperty("os.version");
        return kernelVersion;
    }

    public static String getSdTotalSize(Context context) {


        // When StorageManagerUtils returns no path, the result is "0" and no size is queried.
        // Otherwise the path is looked up again for the size call.
        if (TextUtils.isEmpty(StorageManagerUtils.getVolumePaths(context, false))) {
            return "0";
        }
        return FileUtils.getTotal(context, StorageManagerUtils.getVolumePaths(context, false));
    }

    public static String getSdUseSize(Context context) {
        if (TextUtils.isEmpty(StorageManagerUtils.getVolumePaths(context, false))) {
            return "0";
        }
        // Unlike getSdTotalSize, the used size is formatted here with the system Formatter, which
        // adds a unit suffix.
        return Formatter.formatFileSize(context, FileUtils.getSdCardUser(

                StorageManagerUtils.getVolumePaths(context, false)));
    }

    /**
     * 获取电池容量
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getBattey(Context context) {
        Object mPowerProfile = null;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            // PowerProfile is a hidden framework class, so it is created and queried by
            // reflection. Its "battery.capacity" value is truncated to an int string, and any
            // reflection failure gives "0.0".
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(context);

            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile, "battery.capacity");

            return String.valueOf((int)batteryCapacity);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(0.0);
        }
    }


    /**
     * 获取系统版本
     */
    public static String getRomInfo(){
       // Joins the name and version from the utilcode library's RomInfo with "/".
       return  com.blankj.utilcode.util.RomUtils.getRomInfo().getName()+"/"+ com.blankj.utilcode.util.RomUtils.getRomInfo().getVersion();
    }


}
