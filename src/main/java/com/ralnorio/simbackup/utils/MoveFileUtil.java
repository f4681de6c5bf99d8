/*
 * Moves a list of files into a destination directory, either on a background thread behind a
 * progress dialog or synchronously on the caller's thread. In the dialog variant, a worker thread
 * first posts a progress message to a main-thread handler for each entry. It then calls
 * moveBeforeCheck, which resolves a clash with an existing destination before handing the pair to
 * move. For a file clash it shows a dialog and polls the static pauseThread and isReplaceFile
 * flags. For a folder clash it renames the source. move then picks plain rename, a Storage Access
 * Framework move, or copy-then-delete, depending on which side lies on the external SD card. Run
 * state is shared through the static percen and mHandler and through BaseFileManagerFragment's
 * static mProgressDialog and isInterrupt, which the cancel button and the worker both read and
 * write.
 */
package com.ralnorio.simbackup.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.zg.lib_common.DocumentsUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.List;

/**
 * 文件移动工具类
 */
public class MoveFileUtil {

    /**
     * Highest percentage shown in the current run; reset to 0 when a dialog is created and only
     * ever raised by the worker.
     */
    static int percen = 0;
    /**
     * Main-thread handler of the running dialog; set to null when the run completes or is
     * cancelled.
     */
    static Handler mHandler;

    /**
     * 移动文件集合到outPath
     *
     * @param outPath 输出路径
     * @param title   进度框标题
     */
    public static boolean move(BaseFileManagerFragment fragment, final Activity activity, final List<FileBean> fileList,
                               final String outPath, Handler callbackHandler, String title) {
        final Context context = BaseApplication.getContext();
        boolean isS = FileUtils.isOnExtSdCard(new File(outPath), context);
        // A null or empty list returns false before any dialog is shown.
        if (fileList == null || fileList.size() == 0) {
            return false;
        }

        final String inPath = fileList.get(0).getPath();
        // A new run starts only when no progress dialog is tracked; otherwise the existing dialog
        // is shown again, no second worker starts, and the method still returns true.
        if (!(BaseFileManagerFragment.mProgressDialog != null)) {


            percen = 0;
            BaseFileManagerFragment.isInterrupt = false;

            // The fragment builds the dialog and calls onBind with its root view, and the worker
            // is created and started inside that callback.
            BaseFileManagerFragment.mProgressDialog = fragment.showProgressDialog(activity, new BaseFileManagerFragment.OnBindView() {
                @Override
                public void onBind(Dialog dialog, View rootView) {
                    ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
                    final ProgressBar mPb = rootView.findViewById(R.id.pb);
                    final TextView mTvCurrentPb = rootView.findViewById(R.id.tv_current_progress);

                    Thread th;
                    // One-element array so the cancel listener can set the flag and the worker
                    // lambda can read it while the variable itself stays effectively final.
                    final boolean[] cancelled = {false};
                    // Message 261 copies the total progress and its text from the FileBean onto
                    // the bar; message 257 dismisses the dialog, clears the tracked dialog and
                    // drops every pending message so nothing later touches the dismissed views.
                    mHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 261) {
                                FileBean fb = (FileBean) msg.obj;
                                mPb.setProgress(fb.getTotalProgress());
                                mTvCurrentPb.setText(fb.getTotalProText());
                            } else if (msg.what == 257) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    BaseFileManagerFragment.mProgressDialog = null;
                                }
                                if (mHandler != null) {
                                    mHandler.removeCallbacksAndMessages(null);
                                    mHandler = null;
                                }
                            }
                            super.handleMessage(msg);
                        }
                    };
                    th = new Thread(() -> {
                        int len = fileList.size();
                        int progress;

                        for (int i = 0; i < len; i++) {

                            // The name is appended directly, so outPath must already end with a
                            // separator, e.g. "/sdcard/Backup/" + "a.txt".
                            String outPathTemp = outPath + fileList.get(i).getName();
                            // Progress counts item i as done before it is moved: with len = 3, i =
                            // 0 gives (1 / 3.0) * 100 = 33, i = 1 gives 66 and i = 2 gives 100.
                            progress = (int) ((i + 1) / (float) len * 100);

                            try {
                                // percen only moves forward and is capped at 100, so the bar never
                                // goes backwards.
                                if (progress > percen) {
                                    percen = progress;
                                }
                                if (percen > 100) {
                                    percen = 100;
                                }
                                //首先可以让滚动条滚动
                                FileBean fileBean = new FileBean();
                                fileBean.setTotalProgress(percen);
                                fileBean.setTotalProText(percen + "%");

                                // The surrounding catch also absorbs the exception thrown here
                                // when a cancel has already set mHandler to null.
                                Message msg = mHandler.obtainMessage();
                                msg.what = 261;//表示复制进度
                                msg.obj = fileBean;

                                mHandler.sendMessage(msg);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //检测文件是否需要替换，并且选择是否移动
                            //在线程体内执行
                            moveBeforeCheck(activity, fileList.get(i).getPath(), outPathTemp);
                            // Cancellation is checked only after moveBeforeCheck returns, so a
                            // cancel takes effect between items, or earlier if the interrupt ends
                            // a conflict wait.
                            if (BaseFileManagerFragment.isInterrupt || cancelled[0]) {
                                Log.e("nimei", "线程已经结束，我要退出1");
                                return;
                            }
                            // After every 500 items (i = 500, 1000, …) the worker pauses for one
                            // second; an interrupt here is only printed.
                            if (i != 0 && i % 500 == 0) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        // The bar is forced to 100% on the UI thread even when rounding left the
                        // last posted value lower.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPb.setProgress(100);
                                mTvCurrentPb.setText("100%");
                            }
                        });
                        try {
                            Message msg = mHandler.obtainMessage();
                            // The completion message dismisses the dialog, and the 500 ms sleep
                            // lets that happen before the caller's handler is told.
                            msg.what = 257;//表示复制完成
                            mHandler.sendMessage(msg);
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The caller's handler receives what = 11 after 100 ms, both here on
                        // completion and from the cancel button.
                        if (callbackHandler != null) {
                            callbackHandler.sendEmptyMessageDelayed(11, 100);
                        }
                        // The interrupt flag is reset so the next run starts clean.
                        BaseFileManagerFragment.isInterrupt = false;
                    });
                    th.start();
                    // Cancel sets both stop flags and interrupts the worker, which ends any
                    // Thread.sleep wait in moveBeforeCheck. It then notifies the caller, dismisses
                    // the dialog and drops the handler.
                    rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                        cancelled[0] = true;
                        th.interrupt();
                        BaseFileManagerFragment.isInterrupt = true;
                        BaseFileManagerFragment.mProgressDialog = null;
                        if (callbackHandler != null) {
                            callbackHandler.sendEmptyMessageDelayed(11, 100);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                            BaseFileManagerFragment.mProgressDialog = null;
                        }
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler = null;
                        }
                    });
                }
            });
        } else {
            BaseFileManagerFragment.mProgressDialog.show();
        }

        // true means the worker was started or the dialog was shown again, not that any file was
        // moved.
        return true;
    }

    /**
     * 移动文件集合到outPath
     *
     * @param outPath 输出路径
     */
    public static String[] move(BaseFileActivity mBaseFileActivity, final List<FileBean> fileList, String outPath) {
        // A null or empty list returns null. Otherwise it returns the computed destination paths
        // in list order, whatever each individual move returned.
        if (fileList == null || fileList.size() == 0) {
            return null;
        }
        String inPath = fileList.get(0).getPath();
        final String[] outPathTemps = new String[fileList.size()];

        for (int i = 0; i < fileList.size(); i++) {
            outPathTemps[i] = outPath + fileList.get(i).getName();
            // moveBeforeCheck posts its conflict dialog to the UI thread and sleeps in a loop
            // until pauseThread is cleared, so this calling thread blocks during that wait.
            moveBeforeCheck(mBaseFileActivity, fileList.get(i).getPath(), outPathTemps[i]);
        }

        return outPathTemps;
    }

    /**
     * Choice read after the conflict wait: true deletes the existing destination and moves the
     * source, false skips the file. Shared with MoveFileUtil2.
     */
    public static boolean isReplaceFile = true;
    /**
     * Set to true before waiting on a conflict dialog; the waiting thread continues only once
     * something sets it to false. Shared with MoveFileUtil2.
     */
    public static boolean pauseThread = true;

    /**
     * A missing source returns false. An existing destination with a file source and a non-null
     * activity asks the user. An existing destination with a folder source renames the folder
     * before moving. A file source with a null activity goes straight to move despite the existing
     * destination.
     */
    public static boolean moveBeforeCheck(final Activity activity, String srcFile, String dstFile) {
        final Context context = BaseApplication.getContext();

        File srcF = new File(srcFile);
        File dstF = new File(dstFile);
        if (srcF.exists()) {
            //复制前都要检测目标文件是否存在
            if (dstF.exists()) {
                if (srcF.isFile() && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity must actually be a BaseFileActivity, or this cast fails
                            // on the UI thread.
                            BaseFileManagerFragment.showRepeatDialog((BaseFileActivity) activity, dstF, srcF);
                        }
                    });

                    pauseThread = true;
                    // Polls every 500 ms on the worker thread until pauseThread is cleared. An
                    // interrupt ends the wait and skips the file.
                    do {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            Log.e("nimei", " e=" + e);
                            // An interrupt ends the wait and returns false, leaving the file
                            // unmoved; the caller then sees the cancel flags and stops.
                            return false;
                        }
                    } while (pauseThread);

                    if (!isReplaceFile) {
                        return false;
                    } else {
                        //删除文件
                        DeleteFileUtil.delete(context, dstFile);
                    }
                } else {
                    if (!srcF.isFile()) {
                        // The name comes from FileUtils.haveSameNameNoPath for the destination's
                        // parent. The source folder is renamed to it inside its own parent, and
                        // dstFile is pointed at that name in the destination parent.
                        String realFileName = FileUtils.haveSameNameNoPath(0, dstF.getParent(), srcF.getName(), srcF.getName());
                        srcFile = srcF.getParent() + "/" + realFileName;
                        FileUtils.renameTo(context, srcF, new File(srcFile));
                        try {
                            // Waits 500 ms after the rename before moving; an interrupt here is
                            // only printed.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        dstFile = dstF.getParent() + "/" + realFileName;
                    }
                }
            }
            return move(srcFile, dstFile);
        } else {
            LogUtils.d("复制文件失败:" + srcFile + "不存在");
            return false;
        }

    }

    /**
     * Picks the method by where each path lies. SD to SD uses moveFile. SD to internal and
     * internal to SD copy into outF's parent directory and then delete the source. Internal to
     * internal uses File.renameTo. Each successful path ends by refreshing both paths in the media
     * library.
     */
    public static boolean move(String rawFile, String outFile) {
        final Context context = BaseApplication.getContext();

        File rawF = new File(rawFile);
        File outF = new File(outFile);

        if (!rawF.exists()) {
            LogUtils.d("复制文件失败:" + rawFile + "不存在");
            return false;
        } else {
            if (FileUtils.isOnExtSdCard(rawF, context)) {//如果是sd卡的文件
                //如果目标文件也在sd卡上，直接移动文件
                if (FileUtils.isOnExtSdCard(outF, context)) {
                    //移动需要备份的文件
                    if (!moveFile(context, rawF, outF)) {
                        return false;
                    }
                } else {
                    //复制到指定文件下
                    if (!CopyFileUtil.copy(rawF, outF.getParent() + "/", context, FileUtils.isOnExtSdCard(new File(outFile), context))) {
                        return false;
                    }
                    // When a cancel arrived during the copy, this branch calls
                    // DeleteFileUtil.deleteFile on rawFile, refreshes both media entries and
                    // returns false.
                    if (BaseFileManagerFragment.isInterrupt) {
                        Log.e("nimei", "线程已经结束，我要退出3");
                        DeleteFileUtil.deleteFile(context, new File(rawFile));
                        FileUtils.updateMediaFile(rawFile);
                        FileUtils.updateMediaFile(outFile);
                        return false;
                    }
                    //删除备份前的原始文件
                    DeleteFileUtil.delete(context, rawFile);
                }
            } else {//如果不是sd卡的，就是内部存储
                //如果目标文件是sd卡上的文件
                if (FileUtils.isOnExtSdCard(outF, context)) {
                    //复制到指定文件下
                    if (!CopyFileUtil.copy(rawF, outF.getParent() + "/", context, FileUtils.isOnExtSdCard(new File(outFile), context))) {
                        return false;
                    }
                    if (BaseFileManagerFragment.isInterrupt) {
                        Log.e("nimei", "线程已经结束，我要退出3");
                        DeleteFileUtil.deleteFile(context, new File(rawFile));
                        FileUtils.updateMediaFile(rawFile);
                        FileUtils.updateMediaFile(outFile);
                        return false;
                    }
                    //删除备份前的原始文件
                    DeleteFileUtil.delete(context, rawFile);
                } else {
                    // File.renameTo returns false on failure, for example across filesystems, and
                    // that failure is returned without refreshing media.
                    if (!rawF.renameTo(outF)) {
                        return false;
                    }
                }
            }
            // 更新媒体库
            FileUtils.updateMediaFile(rawFile);
            FileUtils.updateMediaFile(outFile);
            return true;

        }
    }

    /**
     * Tries File.renameTo first. If that fails, it moves through DocumentsContract.moveDocument,
     * using document URIs for the source, its parent and the destination parent. The result is
     * true only when the rename succeeded or moveDocument returned a URI. moveDocument keeps the
     * document's own name, so the file lands in newFile's parent under rawFile's name.
     */
    public static boolean moveFile(Context context, File rawFile, File newFile) {
        // Try the normal way
        boolean result = true;

        if (!rawFile.renameTo(newFile)) {
            result = false;
            // Try with Storage Access Framework.

            //源文件Uri
            String rawFilePathUri = DocumentsUtils.getDocumentFileUri(rawFile, false, context);

            //源文件及目标文件所在目录的Uri
            String parentFilePathUri = DocumentsUtils.getDocumentFileUri(rawFile.getParentFile(), false, context);
            String newParentFilePathUri = DocumentsUtils.getDocumentFileUri(newFile.getParentFile(), false, context);

            //目标文件一定不存在，要删除已有存在的同名文件
            if (newFile.exists()) {
                // Any existing file at the target is deleted and its media entry refreshed before
                // the document move.
                DeleteFileUtil.delete(context, newFile.getPath());
                FileUtils.updateFileMediaStore(context, newFile.getPath());
            }

            try {
                // A null source URI, or an API level below 24, skips the document move and leaves
                // result false; any exception from it is printed and also leaves false.
                if (rawFilePathUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri fileUri = DocumentsContract.moveDocument(context.getContentResolver(),
                            Uri.parse(rawFilePathUri),
                            Uri.parse(parentFilePathUri),
                            Uri.parse(newParentFilePathUri));
                    if (fileUri != null) {
                        result = true;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
