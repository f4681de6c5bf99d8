/*
 * Application subclass that sets up process-wide services once at start-up. In onCreate it
 * configures the statistics service, then runs the base class setup. It then wires image preview
 * loading, turns off logging and loads the SQLCipher native libraries. Finally it sets up crash
 * reporting, LoadSir page states, a preference flag and the X5 web core. Shared state lives in
 * SPUtils preferences: isSelected is read to decide analytics authorization, and the initNetdisk
 * and isCloudBackup flags are written. onTerminate pauses and clears downloads and resets
 * isCloudBackup.
 */
package com.ralnorio.simbackup;

import android.os.Build;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.filedownloader.FileDownloader;
import com.ralnorio.simbackup.utils.GlideImageLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.zg.lib_common.base.CommonBaseApplication;
import com.zg.lib_common.loadsir.CustomCallback;
import com.zg.lib_common.loadsir.DownloadEmptyCallback;
import com.zg.lib_common.loadsir.EmptyCallback;
import com.zg.lib_common.loadsir.ErrorCallback;
import com.zg.lib_common.loadsir.LoadingCallback;
import com.zg.lib_common.loadsir.TimeoutCallback;
import com.zg.lib_common.loadsir.UploadEmptyCallback;
import com.zg.lib_common.previewlibrary.ZoomMediaLoader;

import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;

public class BaseApplication extends CommonBaseApplication {
    private int mStartCount;
    private static boolean threadLoopLock;
    /**
     * Cached from the "isSelected" preference in onCreate.
     */
    private boolean isSelected;
    public static boolean firstNoteBookLock;
    public static boolean isNoteBookLock;

    @Override
    public void onCreate() {
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        super.onCreate();
        ZoomMediaLoader.getInstance().init(new GlideImageLoader());
        LogUtils.getConfig().setLogSwitch(false);
        // SQLCipher's native libraries must be loaded before any encrypted database is opened.
        SQLiteDatabase.loadLibs(this);
        // Defaults to false when the key is absent, so analytics authorization is granted only
        // after the flag has been stored as true.
        isSelected = SPUtils.getInstance().getBoolean("isSelected", false);
        if(isSelected){
            StatService.setAuthorizedState(this, true);
        }
        initTencentBugly();
        initLoadSir();
        initNetdisk();
        initTbsX5();

    }

    private void initTencentBugly() {

        // The last argument turns the crash SDK's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Brand and model are attached as user data to every crash report.
        CrashReport.putUserData(getApplicationContext(), "brand", android.os.Build.BRAND);
        CrashReport.putUserData(getApplicationContext(), "model", android.os.Build.MODEL);
    }

    private void initLoadSir() {
        // Registers every page state LoadSir may show. LoadingCallback is the default, so
        // registered targets start in the loading state.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new UploadEmptyCallback())
                .addCallback(new DownloadEmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new CustomCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();

    }
    private void initTbsX5() {
        //x5内核初始化接口
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                //x5內核初始化完成
            }
        };

        // The settings are applied through initTbsSettings before initX5Environment runs below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.initX5Environment(this, preInitCallback);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Running downloads are paused first, then their stored task data is cleared.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().clearAllTaskData();
        // Android calls onTerminate only in emulated process environments, so this reset does not
        // run on a production device.
        SPUtils.getInstance().put("isCloudBackup",false);
    }

    private void initNetdisk() {
        SPUtils.getInstance().put("initNetdisk",true);
    }
}
