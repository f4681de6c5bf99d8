/*
 * Moves files into and out of an encrypted safe box while a progress dialog is shown. The list
 * versions of moveIn and moveOut open the dialog through BaseFileManagerFragment, start a worker
 * thread that walks the selected FileBean list, and call the per-file overloads, which encrypt or
 * decrypt through AESHelper and then delete the source. Progress and dismissal reach the dialog
 * through the static mHandler on the main looper, which reads the static percen value, and the
 * caller's handler gets an end or cancel code. BaseFileManagerFragment.mProgressDialog acts as a
 * busy flag, and isInterrupt together with a per-dialog cancelled flag act as stop signals, so a
 * new batch starts only while no dialog is recorded.
 */
package com.ralnorio.simbackup.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.zg.lib_common.AESUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

/**
 * Static helpers only; the three fields below are shared by every batch, so they carry state from
 * one run to the next unless they are reset.
 */
public class MoveSafeFileUtil {

    /**
     * Main-thread handler of the current dialog; it is set in onBind and cleared when the dialog
     * is dismissed or cancelled, so the worker can find it null.
     */
    static Handler mHandler;
    /**
     * Batch progress in percent, 0 to 100, written by the worker and read by mHandler on message
     * 0x105; it is reset to 0 before a new dialog opens.
     */
    static int percen;
    /**
     * Counts skips for names that are too long, so at most five such toasts appear per batch; it
     * is reset at batch start and at the end of the moveIn worker.
     */
    static int errorCount;


    /**
     * 移入保险箱
     */
    public static boolean moveIn(BaseFileManagerFragment baseFileManagerFragment, List<FileBean> selectPaths, Handler handler, String title) {
        // Returns false only for a null or empty list; otherwise it returns true at once while the
        // work runs on a background thread, so true does not mean the files were moved.
        Context context = BaseApplication.getContext();
        // Clears the cached parent folder so the first file of this batch resolves its own target
        // folder.
        AESHelper.ParentDocumentFile = null;

        if (selectPaths == null || selectPaths.size() == 0) {
            return false;
        }
        String[] notEncryName = new String[selectPaths.size()];
        // One key and one encrypt Cipher are made here and reused for every file and thumbnail in
        // the batch.
        String aesKey = AESHelper.getSafeBoxPwd(context);
        Cipher cipher = AESHelper.initAESCipher(aesKey, Cipher.ENCRYPT_MODE);
        String sourcePath = selectPaths.get(0).getPath();
        // A recorded dialog means a batch is already running; then nothing is started and true is
        // still returned.
        if (BaseFileManagerFragment.mProgressDialog == null) {
            percen = 0;
            errorCount = 0;
            BaseFileManagerFragment.mProgressDialog = baseFileManagerFragment.showProgressDialog(baseFileManagerFragment.mBaseFileActivity, new BaseFileManagerFragment.OnBindView() {
                @Override
                public void onBind(Dialog dialog, View view) {
                    // Clears any stop flag left by an earlier cancelled batch before the worker
                    // starts.
                    BaseFileManagerFragment.isInterrupt = false;
                    ((TextView) view.findViewById(R.id.tv_title)).setText(title);
                    final ProgressBar mPb = (ProgressBar) view.findViewById(R.id.pb);
                    final TextView mTvCurrentPb = (TextView) view.findViewById(R.id.tv_current_progress);
                    // Built on the main looper so the worker thread can update the views by
                    // message: 0x105 refreshes the bar from percen, and 0x101 dismisses the dialog
                    // and drops this handler.
                    mHandler = new Handler(Looper.getMainLooper()){
                        @Override
                        public void handleMessage(Message msg) {
                            if(msg.what== 0x105){
                                mPb.setProgress(percen);
                                mTvCurrentPb.setText(percen+"%");
                            }else if(msg.what == 0x101){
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
                   // Local to this dialog, so a cancel stops this worker even after the shared
                   // isInterrupt flag has been reset.
                   final AtomicBoolean cancelled = new AtomicBoolean(false);
                   final Thread thread =  new Thread(()-> {
                        int size = selectPaths.size();
                        for (int i = 0; i < size; i++) {
                            // Checked before each file, so a cancel lets the current file finish
                            // and stops before the next one.
                            if(BaseFileManagerFragment.isInterrupt || cancelled.get()){
                                Log.e("nimei",  "线程已经结束，我要退出1");
                                break;
                            }

                            // Percent done after this item. With size 3 the values are 33, 66 and
                            // 100 for i = 0, 1 and 2, because the cast truncates after the
                            // multiply.
                            int prog = (int)((float)(i+1)/size*100);

                            try {
                                // percen only rises and is capped at 100; the try keeps the loop
                                // going if posting the update fails, for example once mHandler has
                                // been cleared.
                                if(prog>percen){
                                    percen=prog;
                                }
                                if(percen>100){
                                    percen = 100;
                                }
                                mHandler.sendEmptyMessage(0x105);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // A random number from 100 to 999, always three digits, is put in
                            // front of the name, and moveOut strips those three characters again.
                            // Example: 457 and a.mp4 give 457a.mp4.supersim.
                            int num = (int) ((Math.random() * 9 + 1) * 100);
                            String res = num + selectPaths.get(i).getName() + ".supersim";
                            // Target folder in the safe box for this file, chosen by FileUtils
                            // from the file's bean.
                            String safeBoxClassPath = FileUtils.getSafeBoxClassPath(selectPaths.get(i), context);

                            //文件类型变化时重置缓存的父目录
                            try {
                                // For i = 0 the index -1 throws and the catch skips the reset,
                                // which was already done before the batch began.
                                if (selectPaths.get(i).getType() != selectPaths.get(i - 1).getType()) {
                                    AESHelper.ParentDocumentFile = null;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //视频附加处理,创建缩略图
                            createVideoBitmap(context, selectPaths.get(i), res, safeBoxClassPath, aesKey, cipher);
                            // A false result ends the batch; the skip for a long name returns true
                            // and lets the batch continue.
                            boolean success = moveIn(selectPaths.get(i).getPath(), safeBoxClassPath + res, aesKey, cipher, null);
                            if (!success) {
                                break;
                            }else{

                                // Every 300 files after the first (i = 300, 600, and so on) the
                                // worker pauses for one second; an interrupt from cancel ends the
                                // pause early and is only logged.
                                if(i!=0) {

                                    int ii = i % 300;
                                    if(ii==0){
                                        try {
                                            Thread.sleep(1000);
                                            Log.e("nimei",  "sleep i="+i);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        }

                        // Sets the bar to 100% on the main thread even if the loop broke early.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mPb.setProgress(100);
                                mTvCurrentPb.setText("100%");
                            }
                        });


                        // Tells the caller with code 0x42, 100 ms later, that the batch has ended;
                        // this is also sent after a break or a cancel.
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0x42, 100);
                        }
                        // Resets the shared stop flag so the next batch starts unblocked.
                        BaseFileManagerFragment.isInterrupt = false;
                        try {
                            // After a cancel the click handler has already dismissed the dialog,
                            // so 0x101 is sent only on a normal end.
                            if (!cancelled.get()) {
                                mHandler.sendEmptyMessage(0x101);
                            }
                            Thread.sleep(500);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        errorCount = 0;
                    });
                        thread.start();
                        // Cancel sets both stop flags, interrupts any sleep, sends 0x0B to the
                        // caller and closes the dialog on the main thread at once, without waiting
                        // for the worker.
                        view.findViewById(R.id.btn_cancel).setOnClickListener(view1-> {
                            cancelled.set(true);
                            thread.interrupt();
                            BaseFileManagerFragment.isInterrupt = true;
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(0x0B, 100);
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
        }
        return true;
    }


    /**
     * 加密文件
     *
     * @param save_path    需要加密的源文件的路径
     * @param source_path  加密后存储的路径
     * @param aeskey       密钥
     * @param encryptCiper 加密算法类
     * @return false表示失败, 需停止后续处理
     */
    public static boolean moveIn(String save_path, String source_path, String aeskey, Cipher encryptCiper, Handler handler) {
        // Encrypts the file at save_path into source_path and deletes save_path; a false result
        // tells the list loop to stop the batch.
        Context context = BaseApplication.getContext();
        File sourcefile = new File(save_path);
        File source_file = new File(source_path);

        if (sourcefile.exists()) {
            // Names of 100 characters or more are skipped and true is returned, so the batch moves
            // on; only the first five such skips show a toast.
            if (sourcefile.getName().length() >= 100) {
                if (errorCount < 5) {
                    errorCount++;
                    ToastUtils.showToast("文件名太长，移入保险箱失败");
                }
                return true;
            }
            // A null result means encryption failed and the batch stops; when the key is empty, a
            // separate log line records that.
            File outputfile = AESHelper.encryptFile(context, aeskey, save_path, source_path, encryptCiper);

            if (outputfile == null) {
                if(TextUtils.isEmpty(aeskey)){
                    Log.e("nimei", "密钥丢失，移入保险箱失败");
                }
                ToastUtils.showToast("文件移入保险箱失败");
                return false;
            }
            // Checked after encryption and before deletion, so a file caught by a cancel keeps its
            // original.
            if (BaseFileManagerFragment.isInterrupt) {
                Log.e("nimei",  "线程已经结束，我要退出2");
                return false;
            }
            //加密完成删除原文件
            if (outputfile.exists()) {
                DeleteFileUtil.delete(context, save_path);
            }

        } else {
            // A missing source path returns false, which ends the batch.
            LogUtils.d("复制文件失败:" + save_path + "不存在");
            return false;
        }
        return true;
    }


    /**
     * 移出保险箱
     */
    public static boolean moveOut(BaseFileManagerFragment fragment, List<FileBean> selectPaths, String moveOutPath, Handler handler, String title) {
        // Same flow as the list moveIn, but it decrypts into moveOutPath; it returns true as soon
        // as the worker is set up.
        Context context = BaseApplication.getContext();

        FileUtils.isOnExtSdCard(new File(moveOutPath), context);
        AESHelper.ParentDocumentFile = null;
        if (selectPaths == null || selectPaths.size() == 0) {
            return false;
        }

        String sourcePath = selectPaths.get(0).getPath();
        // If a dialog is already recorded, it is only shown again and no worker starts.
        if (BaseFileManagerFragment.mProgressDialog != null) {
            BaseFileManagerFragment.mProgressDialog.show();
        } else {
            // Only percen starts over here; errorCount is not touched on this path.
            percen =0 ;

            BaseFileManagerFragment.mProgressDialog = fragment.showProgressDialog(fragment.mBaseFileActivity, new BaseFileManagerFragment.OnBindView() {
                @Override
                public void onBind(Dialog dialog, View view) {
                    BaseFileManagerFragment.isInterrupt = false;
                    ((TextView) view.findViewById(R.id.tv_title)).setText(title);
                    final ProgressBar mPb = (ProgressBar) view.findViewById(R.id.pb);
                    final TextView mTvCurrentPb = (TextView) view.findViewById(R.id.tv_current_progress);
                    mHandler = new Handler(Looper.getMainLooper()){
                        @Override
                        public void handleMessage(Message msg) {
                            if(msg.what== 0x105){
                                mPb.setProgress(percen);
                                mTvCurrentPb.setText(percen+"%");
                            }else if(msg.what == 0x101){
                                if (dialog != null) {
                                    Log.e("nimei",  " 0x101 dialog.doDismiss();");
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
                   final AtomicBoolean cancelled = new AtomicBoolean(false);
                   final Thread thread =  new Thread(()->{
                        int size = selectPaths.size();
                        // The key and the decrypt Cipher are built on the worker thread; with no
                        // stored key the worker returns before the loop and before any end
                        // message.
                        String aeskey = AESHelper.getSafeBoxPwd(context);
                        if (selectPaths == null || selectPaths.size() == 0 || aeskey == null) {
                            return;
                        }
                        Cipher decryptCiper = AESHelper.initAESCipher(aeskey, Cipher.DECRYPT_MODE);

                        // Unlike moveIn, the result of each moveOut is ignored, so one failed file
                        // does not stop the rest.
                        for (int i = 0; i < size; i++) {

                            int prog = (int)((float)(i+1)/size*100);

                            try {
                                if(prog>percen){
                                    percen=prog;
                                }
                                if(percen>100){
                                    percen = 100;
                                }
                                mHandler.sendEmptyMessage(0x105);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String filename = selectPaths.get(i).getName();

                            moveOut(selectPaths.get(i).getPath(), moveOutPath, filename, decryptCiper);
                            // The stop flags are checked after each file is handled, so the file
                            // in progress is always attempted first.
                            if (BaseFileManagerFragment.isInterrupt || cancelled.get()) {
                                Log.e("nimei",  "线程已经结束，我要退出1");
                                break;
                            }

                            if(i!=0) {

                                int ii = i % 300;
                                if(ii==0){
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }


                        // Sets the final 100% through the activity's UI thread, the same way the
                        // posted Runnable does it in moveIn.
                        fragment.mBaseFileActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPb.setProgress(100);
                                mTvCurrentPb.setText("100%");
                            }
                        });


                        // 0x0B is the end code on this path, the same code the cancel button
                        // sends.
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0x0B, 100);
                        }

                        BaseFileManagerFragment.isInterrupt = false;
                        try {
                            if (!cancelled.get()) {
                                mHandler.sendEmptyMessage(0x101);
                            }
                            Thread.sleep(500);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });
                    thread.start();
                    view.findViewById(R.id.btn_cancel).setOnClickListener(view1->{
                        cancelled.set(true);
                        thread.interrupt();
                        BaseFileManagerFragment.isInterrupt = true;
                        BaseFileManagerFragment.mProgressDialog = null;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0x0B, 100);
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
        }

        return true;

    }


    /**
     * Restores the original name, decrypts save_path into moveOutPath, deletes the encrypted file
     * and passes the result to FileUtils.updateMediaFile.
     */
    public static boolean moveOut(String save_path, String moveOutPath, String filename, Cipher decrypteCiper) {
        Context context = BaseApplication.getContext();
        //文件还原为文件名
        String newFilename;
        // Names with this prefix carry an encrypted name: the first 13 characters are dropped,
        // #123# is turned back into /, and the rest is decrypted with a fixed key string; if that
        // fails, the stripped name is kept.
        if (filename.startsWith("保险箱加密文件_")) {
            filename = filename.substring(13, filename.length()).replaceAll("#123#", "/");
            try {
                filename = AESUtils.decrypt(filename, "FILENAME_AES_KEY_PLACEHOLDER");
            } catch (Exception e) {
                Log.e("nimei",  "Exception name=" + filename);
                e.printStackTrace();
            }

        }
        // Undoes the naming done by moveIn: 457a.mp4.supersim becomes 457a.mp4, and cutting the
        // three-digit prefix gives a.mp4.
        if (filename.endsWith(".supersim")) {
            newFilename = filename.replace(".supersim", "");
            filename = newFilename.substring(3, newFilename.length());
        }
        File sourcefile = new File(save_path);
        // FileUtils.haveSameName builds the final destination path from the target folder and the
        // restored name.
        String finalDes = FileUtils.haveSameName(0, moveOutPath, filename, filename);
        File source_file = new File(finalDes);

        // Only an existing regular file is decrypted; a directory or a missing path returns false.
        if (sourcefile.exists() && sourcefile.isFile()) {
            File outputfile = AESHelper.decryptFile(context, decrypteCiper, save_path, finalDes);
            if (outputfile == null) {
                ToastUtils.showToast("文件移出保险箱失败");
                return false;
            }
            // As in moveIn, a cancel noticed after decryption returns before the encrypted file is
            // deleted.
            if (BaseFileManagerFragment.isInterrupt) {
                Log.e("nimei",  "线程已经结束，我要退出2");
                return false;
            }
            //删除已经加密的文件
            if (outputfile.exists()) {
                DeleteFileUtil.deleteFile(context, sourcefile);
            }

        } else {
            LogUtils.d("复制文件失败:" + save_path + "不存在");
            return false;
        }
        // Reached only after a successful decryption.
        FileUtils.updateMediaFile(finalDes);

        return true;
    }


    /**
     * Only beans of type 2 get a thumbnail: a frame is read from the video, saved as a JPEG at
     * quality 100 under the cache copy path as res plus _img, then encrypted into the same
     * safe-box folder by moveIn, which deletes the cache copy. Any exception is caught, so the
     * video itself is still moved.
     */
    public static void createVideoBitmap(Context context, FileBean file, String res, String safeBoxClassPath, String aesKey, Cipher encryptCiper) {
        if (file.getType() == 2) {
            try {

                MediaMetadataRetriever media = new MediaMetadataRetriever();
                Bitmap bitmap;
                try {
                    media.setDataSource(file.getPath());
                    bitmap = media.getFrameAtTime();
                } finally {
                    // Released in finally so the retriever is freed even when setDataSource
                    // throws.
                    media.release();
                }
                File bitmapFile = new File(Constanst.getCacheCopyPath(context), res + "_img");
                bitmapFile.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(bitmapFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                // The result is ignored, so a failure here does not stop the batch.
                moveIn(bitmapFile.getPath(), safeBoxClassPath + bitmapFile.getName(), aesKey, encryptCiper, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
