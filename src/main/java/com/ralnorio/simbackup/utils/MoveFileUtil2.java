/*
 * Moves files to a destination directory behind a progress dialog, with progress measured in bytes
 * rather than item count. Before the worker starts, the total size is summed in KB. Each move done
 * by rename or the Storage Access Framework adds the file's length to the static fsize and posts
 * the running KB total as message 261, which the main-thread handler turns into a percentage of
 * the total. Moves across storage go through CopyFileUtil2.copy. Conflict handling waits on
 * MoveFileUtil.pauseThread and MoveFileUtil.isReplaceFile, so both utilities share one conflict
 * dialog protocol.
 */
package com.ralnorio.simbackup.utils;

import android.annotation.SuppressLint;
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
 * 文件移动工具第二版
 */
public class MoveFileUtil2 {
    /**
     * Highest percentage shown; reset at run start and raised only by the main-thread handler.
     */
    private static int percen = 0;

    /**
     * Main-thread handler for the running dialog; set to null on completion or cancel, so readers
     * copy it before use.
     */
    private static Handler mHandler;

    /**
     * Running byte total of files moved by rename in the current run; set to 0 when the dialog
     * binds.
     */
    public static long fsize;

    /**
     * 移动文件集合到outPath
     * 检测是否存在，是否替换，是否是文件
     *
     * @param outPath 输出路径
     * @param title   进度框标题
     */
    public static boolean move(final BaseFileManagerFragment fragment, final BaseFileActivity mBaseFileActivity,
                               final List<FileBean> fileList, final String outPath, Handler callbackHandler, String title) {
        final Context context = BaseApplication.getContext();
        boolean isS = FileUtils.isOnExtSdCard(new File(outPath), context);
        // A null or empty list returns false without showing a dialog.
        if (fileList == null || fileList.size() == 0) {
            return false;//前期数据准备不足，不具备文件移动条件
        }
        // Folders count their full size and files their stored size, e.g. a 3 MB folder plus a 512
        // KB file give 3145728 + 524288 = 3670016 bytes, which is 3584 KB.
        long totals = 0;
        for (FileBean fb : fileList) {
            totals += fb.isDirectory() ? FileUtils.getFolderSize(new File(fb.getPath())) : fb.getSize();
        }

        String inPath = fileList.get(0).getPath();
        // As in MoveFileUtil, an existing dialog is only shown again and no new worker is started.
        if (!(BaseFileManagerFragment.mProgressDialog != null)) {
            // Integer division, so a total under 1024 bytes becomes 0, which makes the handler
            // report 100% on its first progress message.
            final long
                    finalTotalsize = totals / 1024;
            percen = 0;
            BaseFileManagerFragment.isInterrupt = false;
            BaseFileManagerFragment.mProgressDialog = fragment.showProgressDialog(mBaseFileActivity, new BaseFileManagerFragment.OnBindView() {
                @Override
                public void onBind(Dialog dialog, View rootView) {
                    ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
                    final ProgressBar mPb = rootView.findViewById(R.id.pb);
                    final TextView mTvCurrentPb = rootView.findViewById(R.id.tv_current_progress);

                    mHandler = new Handler(Looper.getMainLooper()) {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 261) {
                                if (finalTotalsize > 0) {
                                    FileBean fb = (FileBean) msg.obj;
                                    // Cumulative KB over total KB, e.g. 1792 / 3584 gives 50; the
                                    // value only rises and is capped at 100.
                                    int num = (int) ((fb.getSize() / (double) finalTotalsize) * 100);
                                    if (num > percen) {
                                        percen = num;
                                    }
                                    if (percen > 100) {
                                        percen = 100;
                                    }

                                } else {
                                    percen = 100;
                                }
                                mPb.setProgress(percen);
                                mTvCurrentPb.setText(percen + "%");
                            } else if (msg.what == 257) {
                                // Completion dismisses the dialog, clears the tracked dialog and
                                // drops pending messages so late progress updates never reach the
                                // dismissed views.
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
                    // Both counters are set before the worker starts, so each run begins from
                    // fresh values.
                    fsize = 0;
                    CopyFileUtil2.fsize = 1;
                    // One-element array so the cancel listener can set the flag while the worker
                    // lambda reads it.
                    final boolean[] cancelled = {false};
                    Thread th = new Thread(() -> {
                        int len = fileList.size();

                        for (int i = 0; i < len; i++) {

                            // The name is appended directly, so outPath must end with a separator.
                            String outPathTemp = outPath + fileList.get(i).getName();

                            //检测文件是否需要替换，并且选择是否移动
                            //在线程体内执行
                            moveBeforeCheck(mBaseFileActivity, fileList.get(i).getPath(), outPathTemp, mHandler);
                            // The cancel flags are checked only between items, after
                            // moveBeforeCheck returns.
                            if (BaseFileManagerFragment.isInterrupt || cancelled[0]) {
                                Log.e("nimei", "线程已经结束，我要退出1");
                                return;
                            }
                        }
                        // The bar is forced to 100% at the end, since KB rounding can leave it
                        // short.
                        mBaseFileActivity.runOnUiThread(() -> {
                            mPb.setProgress(100);
                            mTvCurrentPb.setText("100%");
                        });
                        try {
                            // The completion message dismisses the dialog; the 500 ms sleep gives
                            // it time before the caller is notified.
                            Message msg = mHandler.obtainMessage();
                            msg.what = 257;
                            mHandler.sendMessage(msg);
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The caller's handler receives what = 11 after 100 ms on completion, and
                        // also from the cancel button.
                        if (callbackHandler != null) {
                            callbackHandler.sendEmptyMessageDelayed(11, 100);
                        }

                        BaseFileManagerFragment.isInterrupt = false;
                    });
                    th.start();
                    // Cancel sets both stop flags and interrupts the worker, ending any sleep in
                    // the conflict wait. It then notifies the caller and tears down the dialog and
                    // handler.
                    rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                        cancelled[0] = true;
                        th.interrupt();
                        BaseFileManagerFragment.isInterrupt = true;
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

                        BaseFileManagerFragment.mProgressDialog = null;
                    });
                }
            });
            // Returns true once the worker has started, before any file is moved.
            return true;
        } else {
            BaseFileManagerFragment.mProgressDialog.show();
        }
        return true;
    }

    //检测所要复制的文件
    public static boolean moveBeforeCheck(final BaseFileActivity activity, String srcFile, String dstFile, final Handler handler) {
        // Resolves a clash with an existing destination, then delegates to move. A missing source
        // returns false. A file clash asks the user and waits. A folder clash renames the source
        // folder. A file with a null activity goes straight to move.
        final Context context = BaseApplication.getContext();
        File srcF = new File(srcFile);
        File dstF = new File(dstFile);
        if (srcF.exists()) {
            //复制前都要检测目标文件是否存在
            if (dstF.exists()) {
                if (srcF.isFile() && activity != null) {
                    activity.runOnUiThread(() -> BaseFileManagerFragment.showRepeatDialog(activity, dstF, srcF));

                    // Uses MoveFileUtil's flags, so the shared conflict dialog clears pauseThread
                    // and sets isReplaceFile for either utility.
                    MoveFileUtil.pauseThread = true;
                    // Polls every 500 ms. An interrupt ends the wait and skips the file.
                    do {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            // An interrupt ends the wait and returns false without moving the
                            // file.
                            return false;
                        }
                    } while (MoveFileUtil.pauseThread);

                    // A declined replacement returns false and the file stays where it is;
                    // accepting deletes the existing destination first.
                    if (!MoveFileUtil.isReplaceFile) {
                        return false;
                    } else {
                        //删除文件
                        DeleteFileUtil.delete(context, dstFile);
                    }
                } else {
                    if (!srcF.isFile()) {
                        // The source folder is renamed in its own parent to the name from
                        // FileUtils.haveSameNameNoPath, and the destination path takes the same
                        // name.
                        String realFileName = FileUtils.haveSameNameNoPath(0, dstF.getParent(), srcF.getName(), srcF.getName());
                        srcFile = srcF.getParent() + "/" + realFileName;
                        FileUtils.renameTo(context, srcF, new File(srcFile));
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        dstFile = dstF.getParent() + "/" + realFileName;
                    }
                }
            }
            // The result of move is returned; every conflict outcome above that returns false
            // never reaches this call.
            return move(srcFile, dstFile, mHandler);
        } else {
            LogUtils.d("复制文件失败:" + srcFile + "不存在");
            return false;
        }
    }

    /**
     * Same storage decision as MoveFileUtil.move. Copies go through CopyFileUtil2.copy with the
     * given handler. Rename and document moves report their own progress through the static
     * handler.
     */
    public static boolean move(String rawFile, String outFile, Handler handler) {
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
                    // Adds the moved file's length to the running byte total and reports it in KB:
                    // 1048576 bytes followed by 524288 bytes gives 1572864 bytes, which is 1536
                    // KB.
                    FileBean fb = new FileBean();
                    fsize += outF.length();
                    fb.setSize(fsize / 1024);

                    // The handler is copied locally so a cancel that sets mHandler to null between
                    // the check and the send cannot break it; with no handler, the update is
                    // skipped.
                    Handler h = mHandler;
                    if (h != null) {
                        Message msg = h.obtainMessage();
                        msg.what = 261;
                        msg.obj = fb;
                        h.sendMessage(msg);
                    }
                } else {
                    //复制到指定文件下
                    if (!CopyFileUtil2.copy(rawFile, outFile, handler)) {
                        return false;
                    }
                    // A cancel during the copy returns false before the source is deleted, so the
                    // source is kept.
                    if (BaseFileManagerFragment.isInterrupt) {
                        Log.e("nimei", "线程已经结束，我要退出3");
                        return false;
                    }
                    //删除备份前的原始文件
                    DeleteFileUtil.delete(context, rawFile);
                }
            } else {//如果不是sd卡的，就是内部存储
                //如果目标文件是sd卡上的文件
                if (FileUtils.isOnExtSdCard(outF, context)) {
                    //复制到指定文件下
                    if (!CopyFileUtil2.copy(rawFile, outFile, handler)) {
                        return false;
                    }
                    if (BaseFileManagerFragment.isInterrupt) {
                        Log.e("nimei", "线程已经结束，我要退出3");
                        return false;
                    }
                    //删除备份前的原始文件
                    DeleteFileUtil.delete(context, rawFile);
                } else {
                    // Same-storage moves rely on File.renameTo, and a false result is returned
                    // without any progress update.
                    if (!rawF.renameTo(outF)) {
                        return false;
                    }
                    FileBean fb = new FileBean();
                    fsize += outF.length();
                    fb.setSize(fsize / 1024);

                    Handler h = mHandler;
                    if (h != null) {
                        Message msg = h.obtainMessage();
                        msg.what = 261;
                        msg.obj = fb;
                        h.sendMessage(msg);
                    }
                }
            }
            // 更新媒体库
            FileUtils.updateFileMediaStore(context, rawFile);
            // Both paths are refreshed through updateFileMediaStore with the context.
            FileUtils.updateFileMediaStore(context, outFile);
            return true;

        }
    }

    /**
     * Rename first, then a Storage Access Framework move into newFile's parent on API 24 and
     * above. Returns true only when the rename succeeded or moveDocument returned a URI.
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
                // A null source URI or an API level below 24 leaves result false, and an exception
                // from moveDocument is printed with result left false.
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
