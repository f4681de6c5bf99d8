/*
 * Application base class that, when the process starts, keeps the application Context in a static
 * field for code that has no Context of its own. It also configures the FileDownloader library
 * once, using URL connections with 60-second connect and read timeouts and a single connection per
 * download.
 */
package com.zg.lib_common.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class CommonBaseApplication extends MultiDexApplication {
    /**
     * Null until onCreate has run, so getContext returns null if it is called earlier.
     */
    protected static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(60_000) // set connection timeout.
                        .readTimeout(60_000) // set read timeout.
                ))
                .connectionCountAdapter(new FileDownloadHelper.ConnectionCountAdapter() {
                    @Override
                    public int determineConnectionCount(int downloadId, String url, String path, long totalBytes) {
                        // Returning 1 for every task keeps each download on one connection rather
                        // than splitting it into several parts.
                        return 1;
                    }
                }).commit();

    }
    public static Context getContext() {
        return context;
    }
}
