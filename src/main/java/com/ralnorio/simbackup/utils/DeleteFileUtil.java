/*
 * Deletes files and directories by local path, falling back to the Storage Access Framework when a
 * plain File.delete fails, and removes matching MediaStore rows so media queries stop listing
 * removed files. The batch entry point shows a progress dialog, runs the deletions on a worker
 * thread and takes progress through the static mHandler, which deleteFile(Context, File) posts to
 * after each removal. The static BaseFileManagerFragment.isInterrupt flag is checked between list
 * entries and between directory children, so cancel stops the walk at the next check. While the
 * static progress dialog exists a batch counts as running, and a second batch is refused.
 */
package com.ralnorio.simbackup.utils;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.zg.lib_common.DocumentsUtils;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class DeleteFileUtil {
    /**
     * Main-thread handler of the running batch, null when none runs; the worker compares it with
     * its own handler to spot cancel or replacement, and deleteFile(Context, File) posts 261
     * progress messages to it.
     */
    static Handler mHandler;

    /**
     * 批处理删除，显示进度对话框
     */
    public static boolean delete(BaseFileManagerFragment baseFileManagerFragment, List<FileBean> paths, final Handler scHandler, String title ) {


        // Returns true as soon as the dialog and worker are set up, before any file is gone; the
        // end is reported later to scHandler with what 0, cancel with what 11. Returns false for a
        // null or empty list or when a batch dialog already exists.
        final Context context= BaseApplication.getContext();
        if (paths != null && paths.size() != 0) {
            String parent = paths.get(0).getPath();


            // Denominator of the percent shown; each 261 message adds its obj count to deleteSize,
            // which is compared against this total.
            final long totalSize = FileUtils.getFolderCount(paths);
            // percen and deleteSize are static and shared by all batches, so they are reset before
            // each new batch.
            // An existing dialog means a batch is already running. It is shown again and false is
            // returned without starting a second delete thread.
            if (BaseFileManagerFragment.mProgressDialog != null) {
                BaseFileManagerFragment.mProgressDialog.show();
                return false;
            }
            percen=0;
            deleteSize=0;


            // The handler and worker are created inside onBind, so deletion only starts once the
            // dialog's view has been bound.
            BaseFileManagerFragment.mProgressDialog = baseFileManagerFragment.showProgressDialog(baseFileManagerFragment.mBaseFileActivity, new BaseFileManagerFragment.OnBindView() {
                @Override
                public void onBind(Dialog dialog, View view) {
                    ((TextView) view.findViewById(R.id.tv_title)).setText(title);
                    final ProgressBar mPb = view.findViewById(R.id.pb);
                    final TextView mTvCurrentPb = view.findViewById(R.id.tv_current_progress);

                    //TODO  这里处理handler
                    mHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // 261: 进度更新
                            if (msg.what == 261) {
                                if (totalSize > 0) {
                                    deleteSize += (int) msg.obj;

                                    // Example: totalSize 8 and messages with obj 1, 1, 1 and 2
                                    // give deleteSize 5, and 5 / 8 * 100 = 62.5 truncates to 62.
                                    // percen only ever rises, so the bar never moves back, and it
                                    // is capped at 100.
                                    int calcPercen = (int) ((double) deleteSize / totalSize * 100);
                                    if (calcPercen > percen) {
                                        percen = calcPercen;
                                    }

                                    if (percen > 100) {
                                        percen = 100;
                                    }
                                } else {
                                    // With a zero total there is nothing to divide by, so any
                                    // progress message shows 100% at once.
                                    percen = 100;
                                }
                                mPb.setProgress(percen);
                                mTvCurrentPb.setText(percen + "%");
                            } else if (msg.what == 257) {
                                // 257: 删除完成

                                if (mHandler != null) {
                                    // Dropping queued messages and clearing mHandler also tells
                                    // this batch's worker, and any later deleteFile call, that no
                                    // batch handler is active.
                                    mHandler.removeCallbacksAndMessages(null);   // 删除所有要执行的任务

                                    mHandler = null;
                                }
                                if (dialog != null) {
                                    dialog.dismiss();

                                    // Clearing the static dialog lets the next batch start instead
                                    // of re-showing this one.
                                    BaseFileManagerFragment.mProgressDialog=null;
                                }


                                if (scHandler != null) {
                                    // The caller hears 100 ms later, with what 0, that the batch
                                    // has finished.
                                    scHandler.sendEmptyMessageDelayed(0, 100);
                                }

                            }
                            super.handleMessage(msg);
                        }
                    };
                    // Kept so the worker can tell whether mHandler has since become null (cancel
                    // or finish) or a newer batch's handler.
                    final Handler batchHandler = mHandler;

                    final Thread thread = new Thread(() -> {
                        // Clears a cancel flag left by an earlier batch before the walk begins;
                        // deleteFile and deleteDirectory read the same flag.
                        BaseFileManagerFragment.isInterrupt=false;
                        for (int i = 0, n = paths.size(); i < n; i++) {
                            if (BaseFileManagerFragment.isInterrupt || mHandler != batchHandler) {
                                Log.e("nimei","线程已经结束，我要退出1");
                                break;
                            }
                            // Each entry's path is deleted, then its safePath if it has one;
                            // results are ignored, so one failed entry does not stop the loop.
                            DeleteFileUtil.delete(context, paths.get(i).getPath());

                            String safePath = paths.get(i).getSafePath();
                            if (safePath != null && !safePath.isEmpty()) {
                                DeleteFileUtil.delete(context, safePath);

                            }

                        }

                        // 将进度条设置到100%
                        baseFileManagerFragment.mBaseFileActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the loop however it ended, and forces the bar to 100
                                // regardless of the counted progress.
                                mPb.setProgress(100);
                                mTvCurrentPb.setText(100 + "%");
                                try {

                                    // If cancel has already cleared or replaced mHandler, this
                                    // batch posts nothing.
                                    if (mHandler != batchHandler) {
                                        return;
                                    }
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = 257;
                                    // The 700 ms delay keeps the full bar visible before message
                                    // 257 dismisses the dialog.
                                    mHandler.sendMessageDelayed(msg, 700);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("nimei", "1=" + e);

                                }
                            }
                        });

                    });
                    thread.start();

                    view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                        // Setting isInterrupt makes the worker loop and the recursive delete
                        // methods stop at their next check; files already removed stay removed.
                        thread.interrupt();
                        BaseFileManagerFragment.isInterrupt=true;
                        BaseFileManagerFragment.mProgressDialog = null;

                        if (scHandler != null) {
                            // The caller hears with what 11 that the batch was cancelled.
                            scHandler.sendEmptyMessageDelayed(11, 100);
                        }
                        dialog.dismiss();

                        if (mHandler != null) {

                            mHandler.removeCallbacksAndMessages(null);   // 删除所有要执行的任务

                            // With mHandler null the worker's final runnable also skips posting
                            // 257.
                            mHandler = null;
                        }
                    });
                }
            });
        } else {
            return false;
        }
        return true;
    }



    /**
     * Same per-entry deletion as the batch variant, but on the calling thread and with no dialog;
     * false only for a null or empty list, true otherwise whatever each deletion returned.
     */
    public static boolean delete(Context context, List<FileBean> paths) {

        if (paths != null && paths.size() != 0) {
            for (int i = 0, n = paths.size(); i < n; i++) {
                DeleteFileUtil.delete(context, paths.get(i).getPath());

                String safePath = paths.get(i).getSafePath();
                if (safePath != null && !safePath.isEmpty()) {
                    DeleteFileUtil.delete(context, safePath);

                }

            }



        } else {
            return false;
        }
        return true;
    }

    /**
     * Percent last shown for the current batch; it only increases within a batch.
     */
    static int percen;
    /**
     * Running sum of the counts carried by 261 messages for the current batch.
     */
    static long deleteSize;


    /**
     * @param context 上下文
     * @param path    文件绝对路径
     * @return 成功true 否则false
     */
    public static boolean delete(Context context , String path) {

        // Dispatches on what is found on disk: a regular file goes to deleteFile, anything else to
        // deleteDirectory. Any exception is logged and yields false.
        File file = new File(path);
        try {
            if (!file.exists() ){
                //删除文件非手动删除的，而mediaStore数据库还不知道;就更新其数据库
                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getPath()});
                LogUtils.d("nimei  删除文件失败:" + path + "不存在");
                return false;
            }

            if (file.isFile()) {
                return deleteFile(context , path);
            } else {
                return deleteDirectory(context ,path);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("nimei", "2=" + e);
        }

        return false;

    }

    /**
     * 删除单个文件
     *
     * @param filePath
     *            被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(Context context ,String filePath) {

        // Once cancel is set, every remaining file deletion returns false without touching the
        // file.
        if (BaseFileManagerFragment.isInterrupt) {
            Log.e("nimei","线程已经结束，我要退出1");
            return false;
        }
        try {
            File file = new File(filePath);
            if (deleteFile(context ,file)) {

                // On success the file's MediaStore row is removed; on failure
                // FileUtils.updateMediaFile is called on the path instead.
                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{filePath});
                return true;
            } else {
                FileUtils.updateMediaFile(file.getPath());
                Log.e("nimei","删除单个文件" + filePath + "失败！");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("nimei", "3=" + e);
            //如果真实文件不存在了,就更新其数据库
            try {
                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{filePath});
                Log.e("nimei"," context.getContentResolver().delete更新数据库");

            } catch (Exception re) {
                e.printStackTrace();
                Log.e("nimei", "4=" + re);

            }
            return false;
        }

    }

    /**
     * 删除目录及目录下的文件
     *
     * @param dirPath
     *            被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(Context context ,String dirPath) {
        try {
            // 如果dir不以文件分隔符结尾，自动添加文件分隔符
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            File dirFile = new File(dirPath);
            // 如果dir对应的文件不存在，或者不是一个目录，则退出
            if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
                System.out.println("删除目录失败：" + dirPath + "不存在！");
                return false;
            }

            // Tried before listing children: File.delete fails on a non-empty directory, so
            // deleteFile(Context, File) then tries removing the whole tree through
            // DocumentsContract. If either way removed it, listFiles returns null and the method
            // returns true without walking children.
            deleteFile(context, dirFile); //删除目录文件本身

            // 删除文件夹中的所有文件包括子目录
            File[] files = dirFile.listFiles();
            if (files == null) {
                return !dirFile.exists();
            }

            // Otherwise the children go one by one, files through deleteFile and subdirectories
            // recursively, with a cancel check before each; their results are ignored and the
            // final delete of the emptied directory decides the return value.
            for (int i = 0; i < files.length; i++) {

                if (BaseFileManagerFragment.isInterrupt) {
                    Log.e("nimei","线程已经结束，我要退出1");
                    return false;
                }

                // 删除子文件
                if (files[i].isFile()) {
                    deleteFile(context , files[i].getAbsolutePath());
                }
                // 删除子目录
                else if (files[i].isDirectory()) {
                    deleteDirectory(context ,files[i].getAbsolutePath());
                }
            }
            // 删除当前目录
            if (dirFile.delete()) {
                System.out.println("删除目录" + dirPath + "成功！");
                return true;

            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("nimei", "4=" + e);
        }
        return false;
    }

    public static boolean deleteFile(Context context ,File file) {
        // A plain delete is tried first; the document URI is looked up and deleteDocument called
        // only if it fails.
        boolean deleted = file.delete();
        try {

            if (!deleted) {
                    String DocumentFileUri = DocumentsUtils.getDocumentFileUri(file, false, context);
                    Object count = 1;
                    // deleteDocument removes a directory's whole subtree at once, so its folder
                    // count is reported as progress instead of 1.
                    if (file.isDirectory()) {   //是目录文件，要获取子文件个数
                        count = FileUtils.getFolderCount(file);
                    }

                    // deleteDocument can throw FileNotFoundException, caught below, in which case
                    // deleted stays false.
                    if (DocumentsContract.deleteDocument(context.getContentResolver(), Uri.parse(DocumentFileUri))) {
                        deleted = true;

                        try {
                            if (mHandler != null) {
                                Message msg = mHandler.obtainMessage();

                                msg.what = 261;
                                msg.obj = count;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("nimei", "e3=" + e);
                        }
                    }

            } else {
                // Reached only after the plain delete succeeded, reporting one unit; an exception
                // while posting is caught and the result stays true.
                if (deleted) {
                    try {

                        Message msg = mHandler.obtainMessage();

                        msg.what = 261;

                        msg.obj = 1;

                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (FileNotFoundException e) {
            Log.e("nimei", "e1=" + e);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("nimei", "e2=" + e);
            e.printStackTrace();
        }


        // True when either the plain or the document deletion succeeded; progress posting never
        // changes it.
        return deleted;
    }

}
