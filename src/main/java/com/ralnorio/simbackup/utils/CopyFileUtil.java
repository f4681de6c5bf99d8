/*
 * Copies a list of files or directories into a destination directory on a worker thread while a
 * dialog shows percentage progress. The entry method builds the dialog, a main-looper handler that
 * updates the bar (what 261) and closes the dialog (what 257), and a thread that copies each entry
 * through the File overload and then sends what 11 to the caller's handler. Static fields here and
 * in BaseFileManagerFragment are shared across calls: a non-null mProgressDialog marks a copy in
 * progress, and isInterrupt is polled by copyDirectory and copyFile to stop early. When the
 * destination counts as external SD card, each entry is first copied into a cache directory and
 * then moved; otherwise it is copied straight to the destination.
 */
package com.ralnorio.simbackup.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.util.List;

public class CopyFileUtil {
    /**
     * Incremented once per successfully copied file in copyFile and never reset in this class, so
     * it accumulates across copies.
     */
    public static int copiedFileCount;

    /**
     * Returns false only for a null or empty list; it returns true both when a new copy starts and
     * when an already open dialog is merely shown again.
     */
    public static boolean copy(final BaseFileManagerFragment baseFileManagerFragment, final List<FileBean> fileList, final String dest, final Handler callback, final String title) {
        Context context = BaseApplication.getContext();
        // Worked out once so every entry in the list takes the same route in the File overload.
        final Boolean isTargetOtg = FileUtils.isOnExtSdCard(new File(dest), context);
        if (fileList == null || fileList.size() == 0)
            return false;
        fileList.get(0).getPath();
        // A dialog still held here means a copy is already under way, so it is shown again and no
        // second worker is started.
        if (BaseFileManagerFragment.mProgressDialog != null) {
            BaseFileManagerFragment.mProgressDialog.show();
            return true;
        }
        // The shared percentage is reset because the worker only ever raises it.
        percen = 0;
        BaseFileManagerFragment.isInterrupt = false;
        BaseFileManagerFragment.mProgressDialog = baseFileManagerFragment.showProgressDialog(baseFileManagerFragment.mBaseFileActivity, new BaseFileManagerFragment.OnBindView() {
            @Override
            public void onBind(final Dialog dialog, View customView) {
                TextView tv_title = customView.findViewById(R.id.tv_title);
                tv_title.setText(title);
                final TextView tv_pic_name = customView.findViewById(R.id.tv_pic_name);
                final TextView tv_pic_size = customView.findViewById(R.id.tv_pic_size);
                final TextView tv_sum = customView.findViewById(R.id.tv_sum);
                final ProgressBar mPb = customView.findViewById(R.id.pb);
                final TextView mTvCurrentPb = customView.findViewById(R.id.tv_current_progress);
                // Runs on the main thread. Message 257 dismisses the dialog and clears
                // mProgressDialog so that a later call can start a new copy.
                mHandler = new android.os.Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if(msg.what == 261){
                            FileBean fileBean = (FileBean) msg.obj;
                            mPb.setProgress(fileBean.getTotalProgress());
                            mTvCurrentPb.setText(fileBean.getTotalProText());
                        } else if(msg.what == 257){
                            if (dialog != null) {
                                dialog.dismiss();
                                BaseFileManagerFragment.mProgressDialog = null;
                            }
                            if(mHandler!=null){
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler = null;
                            }
                        }
                        super.handleMessage(msg);
                    }
                };
                // A one-element array lets the cancel listener set a flag that the worker lambda
                // reads.
                final boolean[] cancelled = {false};
                final Thread thread = new Thread(() -> {
                    int size = fileList.size();
                    for (int i = 0; i < size; i++) {
                        // Progress is reported before the entry is copied: with 4 entries, i = 0
                        // gives 0.25, so 25, and i = 3 gives 100.
                        float percent = (float) (i + 1) / (float) size;
                        int progress = (int) (percent * 100);
                        try {
                            if(progress>percen){
                                percen =progress;
                            }
                            if (percen > 100) {
                                percen = 100;
                            }
                            FileBean fileBean = new FileBean();
                            fileBean.setTotalProgress(percen);
                            fileBean.setTotalProText(percen + "%");
                            // Once a cancel has cleared mHandler this call throws, the catch
                            // swallows it, and the check after the copy ends the loop.
                            Message message = mHandler.obtainMessage();
                            message.what=261;
                            message.obj=fileBean;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FileBean model = fileList.get(i);
                        // The result is ignored, so a failed entry does not stop the remaining
                        // ones.
                        copy(new File(model.getPath()), dest, context, isTargetOtg);
                        if (BaseFileManagerFragment.isInterrupt || cancelled[0]) {
                            Log.e("nimei", "线程已经结束，我要退出1");
                            return;
                        }
                        // Pauses one second after entries 500, 1000 and so on; i = 0 is excluded
                        // because 0 % 500 is also 0.
                        if (i!=0&&i % 500 == 0) {//每复制500个文件休息1s
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Forces the bar to 100% on the UI thread before the close message is sent.
                    baseFileManagerFragment.mBaseFileActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPb.setProgress(100);
                            mTvCurrentPb.setText("100%");
                        }
                    });
                    try{
                        Message message = mHandler.obtainMessage();
                        message.what=257;
                        mHandler.sendMessage(message);
                        // The caller is notified only after this 500 ms pause plus a 100 ms delay,
                        // so the dialog has been asked to close first.
                        Thread.sleep(500);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (callback != null)
                        callback.sendEmptyMessageDelayed(11, 100);
                    // Reset so that copyFile and copyDirectory are not stopped during the next
                    // copy.
                    BaseFileManagerFragment.isInterrupt = false;
                });
                thread.start();
                //              设置点击事件
                customView.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                    // The thread interrupt can abort a blocking channel transfer with
                    // ClosedByInterruptException, while isInterrupt stops the loops in
                    // copyDirectory and copyFile.
                    cancelled[0] = true;
                    //                    中断线程，退出方法
                    thread.interrupt();
                    BaseFileManagerFragment.isInterrupt = true;
                    if (callback != null) {
                        callback.sendEmptyMessageDelayed(11, 100);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                        BaseFileManagerFragment.mProgressDialog = null;
                    }
                    if(mHandler!=null){
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler = null;
                    }
                    BaseFileManagerFragment.mProgressDialog = null;
                });
            }
        });
        return true;
    }

    /**
     * Highest percentage reported so far in the current copy.
     */
    static int percen;
    /**
     * Main-thread handler of the open dialog; null when no dialog is active.
     */
    static Handler mHandler;

    /**
     * Leaves mProgressDialog set, so a later call to copy shows this dialog again rather than
     * starting a new copy.
     */
    public static void dismiss() {
        if (BaseFileManagerFragment.mProgressDialog != null) BaseFileManagerFragment.mProgressDialog.dismiss();
    }

    /**
     * Copy a file to the given directory.
     *
     * @param src the source file or directory
     * @param dest the target directory
     */
    public static boolean copy(File src, String dest, Context context, Boolean copyToExSDIfTargetIsExt) {
        if (context == null)
            context = BaseApplication.getContext();
        if (src == null || !src.exists())
            return false;
        // A null flag means the destination is checked here; a non-null flag decides the route by
        // its own value.
        if ((copyToExSDIfTargetIsExt == null && FileUtils.isOnExtSdCard(new File(dest), context)) || (copyToExSDIfTargetIsExt != null && copyToExSDIfTargetIsExt == true)) {
            String targetDir = Constanst.getCacheCopyPath(context);

            String srcName = src.getName();
            // The same name serves both as the cache copy's name and as the move target, and dest
            // is joined by plain concatenation, so it must end with a path separator.
            String name = FileUtils.haveSameNameNoPath(0, dest, srcName, srcName);
            if (!copy(src.getPath(), targetDir + name))
                return false;
            if (!MoveFileUtil.move(targetDir + name, dest + name))
                return false;
        } else {
            String srcName = src.getName();
            String name = FileUtils.haveSameNameNoPath(0, dest, srcName, srcName);
            dest = dest + name;

            if (!copy(src.getPath(), dest))
                return false;
        }
        // This returns false for a null or missing src or when the inner copy fails.
        return true;
    }

    // 安卓copy接口
    private static boolean copy(String src, String dest) {
        // Sends files to copyFile and anything else that exists to copyDirectory.
        boolean flag = false;
        File s = new File(src);
        File d = new File(dest);
        if (!s.exists()) {
            Log.d("nimei", " 复制文件失败:" + src + "不存在");
            return flag;
        }

        if (s.isFile()) {
            flag = copyFile(s, d); //复制文件
        } else {
            flag = copyDirectory(s, d); //复制目录
        }
        return flag;
    }

    /**
     * 复制文件夹到指定目录
     */
    public static boolean copyDirectory(File src, File desc) {
        boolean flag = false;
        // 判断源文件是否是目录
        if (!src.isDirectory()) {
            return flag;
        } else {
            // 目标不是文件夹时创建，创建失败则返回false
            if (!desc.isDirectory()) {
                if (!desc.mkdirs()) {
                    return false;
                }
            }
        }

        // listFiles returns null when the directory cannot be read, and that counts as a failure.
        File[] files = src.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            // Checked before every entry so that a cancel stops partway through a tree.
            if (BaseFileManagerFragment.isInterrupt) {
                Log.e("nimei", "线程已经结束，我要退出1");
                return false;
            }
            File copy = new File(desc, f.getName()); //参数1：父路径  参数2：子路径
            if (f.isFile()) {
                //文件则复制文件
                flag = copyFile(f, copy);
                if (!flag)
                    return false;
            } else if (f.isDirectory()) {
                flag = copyDirectory(f, copy);
                if (!flag)
                    return false;
            }
        }
        return true;
    }

    /**
     * 复制文件到指定位置
     */
    public static boolean copyFile(File src, File desc) {
        boolean flag = false;
        try {
            // createNewFile returns false when the file already exists, and the output stream
            // below then truncates and overwrites it.
            desc.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("操作失败");
            return flag;
        }
        if (!desc.exists()) {
            ToastUtils.showToast("操作失败");
            return flag;
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {

            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(desc).getChannel();
            long size = inChannel.size();
            long position = 0;
            // transferTo may move fewer bytes than requested, so it loops: for a 10 MB file it
            // might move 8 MB and then 2 MB. A zero return is thrown as an error instead of
            // looping forever.
            while (position < size) {
                long n = inChannel.transferTo(position, size - position, outChannel);//是Java API中提供的用于复制文件内容的方法
                if (n <= 0) {
                    throw new IOException("transfer stopped at " + position + " of " + size);
                }
                position += n;
            }
            flag = true;
            // Even a complete file is deleted and reported as failed if a cancel was seen by the
            // time the transfer ended.
            if (BaseFileManagerFragment.isInterrupt) {
                if (desc.exists()) {
                    DeleteFileUtil.deleteFile(BaseApplication.getContext(), desc);
                }
                Log.e("nimei", "线程已经结束，我要退出");
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The cause is recognised only from the exception's text.
            if (e.toString().contains("File name too long")) {
                ToastUtils.showToast("文件名太长，操作失败");
            }
            return flag;
        } catch (IOException e) {
            e.printStackTrace();
            // Partial output is deleted only for a cancel; other I/O errors leave it in place.
            if ((e instanceof ClosedByInterruptException || BaseFileManagerFragment.isInterrupt) && desc.exists()) {
                DeleteFileUtil.deleteFile(BaseApplication.getContext(), desc);
            }
            return flag;
        } finally {
            try {
                if (inChannel != null)
                    inChannel.close();
                if (outChannel != null)
                    outChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Reached only after a successful transfer, because every failure path returns earlier.
        desc.setLastModified(src.lastModified());//设置文件最后修改日期
        FileUtils.updateMediaFile(desc.getPath());// 更新媒体库信息
        copiedFileCount++;
        return flag;
    }
}
