/*
 * Copies a list of files and folders into a destination directory while a progress dialog shows
 * the percentage done. The list entry point sums the sizes, resets the shared counters and shows
 * the dialog; its binder (CopyFileUtil2$1) starts a worker thread that calls copy(File, ...) for
 * each entry. That call builds a target path and hands off to copyFile or copyDirectory, which
 * recurse through folders. The static fields mHandler, fsize, percen and leftBytes are shared
 * between the worker and the UI handler for one run. The static
 * BaseFileManagerFragment.isInterrupt flag stops the loops on cancel.
 */
package com.ralnorio.simbackup.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.zg.lib_common.DocumentsUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class CopyFileUtil2 {
    /**
     * Set by CopyFileUtil2$1.onBind and cleared to null when the run finishes or is cancelled.
     */
    static Handler mHandler;
    /**
     * Running total in KB, reset by CopyFileUtil2$1.onBind before each run. Read bytes are
     * accumulated and only whole KB are added, so reads smaller than 1 KB still count.
     */
    public static int fsize;

    /**
     * Returns false only for a null or empty list; otherwise true, whether a new dialog was shown
     * or an open one reshown. Folders are measured with FileUtils.getFolderSize and files with
     * their FileBean size.
     */
    public static boolean copy(final BaseFileManagerFragment fragment, final List<FileBean> file, final String destPath, final Handler callback, final String title) {
        Context context = BaseApplication.getContext();
        Boolean isMoveToSd = FileUtils.isOnExtSdCard(new File(destPath), context);
        long totalSize = 0;
        if (file == null || file.size() == 0) {
            return false;
        }
        for (FileBean f : file) {
            totalSize += (f.isDirectory() ? FileUtils.getFolderSize(new File(f.getPath())) : f.getSize());
        }
        String filePath = file.get(0).getPath();
        // When a progress dialog is already open it is only reshown, and no second copy is
        // started.
        if (BaseFileManagerFragment.mProgressDialog != null) {
            BaseFileManagerFragment.mProgressDialog.show();
            return true;
        }
        // Integer division to KB, e.g. 3,145,728 bytes becomes 3072, the unit fsize uses.
        final long finalTotalSize = totalSize / 1024;
        percen = 0;
        leftBytes = 0;
        BaseFileManagerFragment.OnBindView onBindView = new CopyFileUtil2$1(title, finalTotalSize, file, destPath, context, isMoveToSd, fragment, callback);
        BaseFileManagerFragment.mProgressDialog = fragment.showProgressDialog(fragment.mBaseFileActivity, onBindView);
        return true;
    }

    public static void dismiss() {
        if (BaseFileManagerFragment.mProgressDialog != null) {
            BaseFileManagerFragment.mProgressDialog.dismiss();
        }
    }

    /**
     * Highest percentage shown in the current run, kept between 0 and 100.
     */
    static int percen;
    // Bytes read that have not yet made up a whole KB of fsize.
    private static int leftBytes;

    /**
     * copy 复制文件到目标文件夹
     *
     * @param source     源文件
     * @param targetDir  目标文件夹路径
     * @param context
     * @param isMoveToSd
     */
    public static boolean copy(File source, String targetDir, Context context, Boolean isMoveToSd, Handler handler) {
        if (context == null) {
            context = BaseApplication.getContext();
        }
        // A missing source returns false, but the worker loop ignores the result and moves on to
        // the next entry.
        if (source == null || !source.exists()) {
            return false;
        }
        String fileName = source.getName();
        // The target is targetDir joined directly to the returned name with no separator added, so
        // targetDir has to end with one.
        String prefix = targetDir + FileUtils.haveSameNameNoPath(0, targetDir, fileName, fileName);
        // Returns the result of the copy.
        return copy(source.getPath(), prefix, handler);
    }

    /**
     * 复制文件或文件夹
     *
     * @param srcPath
     * @param destPath
     * @return
     */
    public static boolean copy(String srcPath, String destPath, Handler handler) {

        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.exists()) { // 判断源文件是否存在
            Log.d("nimei", " 复制文件失败:" + srcPath + "不存在");
            return false;
        }

        // Regular files are copied directly; anything else that exists is treated as a directory.
        if (src.isFile()) { // 复制文件
            return copyFile(src, dest, handler);
        }
        // 复制文件夹
        return copyDirectory(src, dest, handler);
    }

    /*** 复制文件夹* @param srcDir   源文件夹* @param destDir 目标文件夹* @return*/
    public static boolean copyDirectory(File srcDir, File destDir, Handler handler) {
        // Copies depth first and stops at the first failed entry or when the cancel flag is set.
        // Entries already copied are kept. listFiles returning null also counts as failure.
        if (!srcDir.isDirectory()) {
            return false;
        }
        if (!destDir.isDirectory() && !DocumentsUtils.mkdirs(BaseApplication.getContext(), destDir)) { // 目标文件夹不存在，则创建文件夹
            return false;
        }
        File[] srcFiles = srcDir.listFiles();
        if (srcFiles == null) {
            return false;
        }
        for (File src : srcFiles) {
            if (BaseFileManagerFragment.isInterrupt) {
                Log.e("nimei", "线程已经结束，我要退出1");
                return false;
            }
            File dest = new File(destDir, src.getName());
            if (src.isFile()) {
                if (!copyFile(src, dest, handler)) { // 复制文件
                    return false;
                }
            } else if (src.isDirectory()) {
                if (!copyDirectory(src, dest, handler)) { // 复制文件夹
                    return false;
                }
            }
        }
        return true;
    }

    /*** 复制文件 * @param srcFile  源文件* @param destFile 目标文件* @return*/
    public static boolean copyFile(File srcFile, File destFile, Handler handler) {

        boolean isOpeSuccess = true;
        if (!srcFile.exists()) {
            Log.e("nimei", "file not exist:" + srcFile.getAbsolutePath());
            return false;
        }
        if (!destFile.getParentFile().isDirectory()) {
            if (!DocumentsUtils.mkdirs(BaseApplication.getContext(), destFile.getParentFile())) {
                Log.e("nimei", "mkdir failed:" + destFile.getParent());
                return false;  //文件夹创建失败
            }
        }
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(DocumentsUtils.getInputStream(BaseApplication.getContext(), srcFile));
            if (!destFile.exists()) {
                // Creation is checked with exists afterwards. On failure a toast is shown, and the
                // finally block still closes the open input stream.
                DocumentsUtils.createNewFile(BaseApplication.getContext(), destFile);
                if (!destFile.exists()) {
                    ToastUtils.showToast("操作失败");
                    return false;
                }
            }
            out = new BufferedOutputStream(DocumentsUtils.getOutputStream(BaseApplication.getContext(), destFile));
            // Each read posts one progress message, so a 1 MB file sends about 256.
            byte[] buffer = new byte[4096]; // 4k
            int temp;
            while ((temp = in.read(buffer, 0, buffer.length)) != -1) {
                if (temp > 0) {
                    out.write(buffer, 0, temp);
                    FileBean fileBean = new FileBean();
                    // Only whole KB move into fsize. Example: a 1500-byte read makes leftBytes
                    // 1500, adds 1 to fsize and leaves 476 for the next read.
                    leftBytes += temp;
                    fsize += leftBytes / 1024;
                    leftBytes %= 1024;
                    // Carries the running KB total of the whole run, not the size of this file.
                    fileBean.setSize(fsize);
                    Message message = handler.obtainMessage();
                    message.what = 261;
                    message.obj = fileBean;
                    handler.sendMessage(message);

                    // On cancel the partial target is deleted and the loop ends. isOpeSuccess
                    // stays true, so callers rely on the flag rather than the return value.
                    if (BaseFileManagerFragment.isInterrupt) {
                        if (destFile.exists()) {
                            DeleteFileUtil.deleteFile(BaseApplication.getContext(), destFile);
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("nimei", "copy 线程已经结束，我要退出");
                        break;
                    }
                }

            }
            out.flush();
        } catch (Exception e) {
            // Any exception while opening, reading or writing turns the result into false.
            isOpeSuccess = false;
            Log.e("nimei", "exception:", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs on every path after the streams are opened, including cancel and failed
            // creation, and also copies the source timestamp and refreshes the MediaStore entry.
            destFile.setLastModified(srcFile.lastModified());
            FileUtils.updateFileMediaStore(BaseApplication.getContext(), destFile.getPath());
        }

        return isOpeSuccess;
    }
}
