/*
 * Shows a progress dialog that the user cannot cancel, with a range of 0 to 100, then downloads on
 * a worker thread into path. Progress and the final outcome go back to the main thread through a
 * Handler on the main looper. On success the file goes to AppUtils.installApp; on any failure the
 * file is deleted and a toast is shown. The dialog is created on the calling thread, so call this
 * from the main thread.
 */
package com.ralnorio.simbackup.updateapk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.zg.lib_common.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new version of the app while a progress dialog shows the percentage, then hands the
 * package to the system installer.
 */
public class BgUpdate {

    public static void updateForDialog(Activity activity, String url, String path) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        // The worker thread must not touch the dialog or show a toast itself, so every UI change
        // is posted through this handler.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File apk = new File(path);
            boolean done = false;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    // contentLength is -1 when the server sends no length; progress updates are
                    // then skipped and the bar stays at 0.
                    long total = body.contentLength();
                    long read = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            if (total > 0) {
                                // Multiplying before dividing, in long, gives e.g. 4096 of 8192
                                // bytes read = 409600 / 8192 = 50.
                                final int percent = (int) (read * 100 / total);
                                main.post(() -> dialog.setProgress(percent));
                            }
                        }
                    }
                    // Reached only after a successful reply was fully copied and both streams
                    // closed; a non-2xx reply or a missing body leaves done false.
                    done = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!done) {
                // Removes a partial or empty file, so a failed download leaves nothing behind to
                // install.
                apk.delete();
            }
            final boolean success = done;
            main.post(() -> {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (success) {
                    AppUtils.installApp(apk);
                } else {
                    ToastUtils.showToast("下载失败,请重试!");
                }
            });
        }).start();
    }
}
