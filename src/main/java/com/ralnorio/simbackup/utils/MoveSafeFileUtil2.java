/*
 * Moves files into and out of an encrypted safe box, either as a batch behind a progress dialog or
 * one file at a time. The batch methods build the dialog through BaseFileManagerFragment, start
 * one worker thread that calls the single-file moveIn or moveOut for each item in order, and then
 * return at once. Workers report progress to the static mHandler with code 261, which adds each
 * reported FileBean size to fsize and raises percen; code 257 closes the dialog. The static
 * fields, BaseFileManagerFragment.isInterrupt and mProgressDialog are shared by every batch: a new
 * batch resets them and the cancel button sets them.
 */
package com.ralnorio.simbackup.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

public class MoveSafeFileUtil2 {

    /**
     * Running total of the sizes carried by code 261 messages in the current batch. It is reset to
     * 0 in onBind and is static, so any two dialogs alive at once add into the same value.
     */
    public static long fsize;
    /**
     * Highest percentage shown so far. It is reset to 0 before each dialog is built and only rises
     * while a batch runs, so a smaller later value never moves the bar back.
     */
    static int percen;
    /**
     * Main-thread handler of the current dialog, handed to the encrypt and decrypt helpers as
     * their progress target. It is set to null when code 257 is handled or when cancel is pressed.
     */
    static Handler mHandler;

    /**
     * Returns false only for a null or empty list. Otherwise it returns true as soon as the dialog
     * is requested, while the encryption itself goes on in the worker thread. When that thread
     * ends, code 66 is sent to handler.
     */
    public static boolean moveIn(BaseFileManagerFragment baseFileManagerFragment,Activity activity, List<FileBean> item, Handler handler, String title) {
        Context context = BaseApplication.getContext();
        AESHelper.ParentDocumentFile = null;
        if(item==null || item.size()==0){
            return false;
        }

        long totalSize = 0;
        for(int i=0;i<item.size();i++){
            totalSize += item.get(i).getSize();
        }

        String[] name = new String[item.size()];

        // The password and cipher are read once on the calling thread, and that single Cipher
        // instance is reused for every file in the batch.
        String password = AESHelper.getSafeBoxPwd(context);
        Cipher cipher = AESHelper.initAESCipher(password, Cipher.ENCRYPT_MODE);

        String path = item.get(0).getPath();

        // An earlier dialog is closed before a new one is made. Any exception from dismiss is
        // printed and swallowed, so the new dialog still opens.
        if(BaseFileManagerFragment.mProgressDialog !=null){
            try {
                BaseFileManagerFragment.mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Divisor for the percentage. If the batch totals under 512 bytes, this is 0; the double
        // division then gives Infinity (or NaN while fsize is 0), the int cast turns that into
        // Integer.MAX_VALUE or 0, and the clamp below caps it at 100.
        long finalTotalSize = totalSize/512;

        percen=0;
        BaseFileManagerFragment.mProgressDialog = baseFileManagerFragment.showProgressDialog(activity, new BaseFileManagerFragment.OnBindView() {
            @Override
            public void onBind(Dialog dialog, View view) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(title);
                ProgressBar mPb = view.findViewById(R.id.pb);
                TextView mTvCurrentPb = view.findViewById(R.id.tv_current_progress);
                mHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Code 261 carries a FileBean in obj whose size is added to fsize. The
                        // percentage is recomputed, kept no lower than before, capped at 100, and
                        // written to the bar only when it is higher than the bar's current
                        // progress.
                        if (msg.what == 261) {
                            FileBean f = (FileBean)msg.obj;
                            long inc = f.getSize();
                            fsize += inc;
                            int percen2 = (int) (((double)fsize / finalTotalSize) * 100);
                            if (percen2 > percen) {
                                percen = percen2;
                            }
                            if(percen > 100){
                                percen = 100;
                            }
                            if (mPb.getProgress() < percen) {
                                mPb.setProgress(percen);
                                mTvCurrentPb.setText(percen + "%");
                            }
                        }else  if (msg.what == 257) {
                            // Code 257 ends the batch: it closes the dialog, clears the shared
                            // dialog reference, drops any queued progress messages and detaches
                            // mHandler.
                            if(dialog!=null){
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

                fsize = 0;
                // This flag is local to the batch, unlike the static isInterrupt. A cancelled
                // worker can therefore tell that it was itself cancelled even after a newer batch
                // has cleared the shared flag.
                final AtomicBoolean cancelled = new AtomicBoolean(false);
                Thread thread = new Thread(() -> {
                    int len = item.size();
                    BaseFileManagerFragment.isInterrupt = false;
                    for(int i=0;i < len;++i){
                        // The prefix is always three digits from 100 to 999. For example, a random
                        // value of 0.5 gives (4.5 + 1) * 100 = 550, so photo.jpg becomes
                        // 550photo.jpg.supersim. The single-file moveOut strips exactly three
                        // characters to undo it.
                        String fname = (int) ((Math.random() * 9 + 1) * 100) + item.get(i).getName() + ".supersim";
                        String copyPath = FileUtils.getSafeBoxClassPath(item.get(i),context);
                        MoveSafeFileUtil.createVideoBitmap(context,item.get(i),fname,copyPath,password,cipher);
                        // A false result stops the whole batch. A true result continues unless
                        // cancel was pressed, which is checked only between files.
                        boolean t = moveIn(item.get(i).getPath(), copyPath + fname, password, cipher,mHandler);
                        if (t) {
                            if(BaseFileManagerFragment.isInterrupt || cancelled.get()){
                                Log.e("nimei","线程已经结束，我要退出2");
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // The bar is forced to 100% after the loop, even when the loop ended early
                    // through a failure or break.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPb.setProgress(100);
                            mTvCurrentPb.setText("100%");
                        }
                    });
                    if(handler!=null){
                        handler.sendEmptyMessageDelayed(66, 100);
                    }
                    // Resets the cancel flag so the next batch starts clean, unless this batch
                    // was cancelled and a newer batch may own the flag and the dialog.
                    if(!cancelled.get()){
                        BaseFileManagerFragment.isInterrupt=false;
                    }
                    try {
                        // Code 257 is skipped after a cancel, because the cancel listener has
                        // already closed the dialog and set mHandler to null.
                        if(!cancelled.get()){
                            mHandler.sendEmptyMessage(257);
                        }
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                });
                thread.start();

                // On cancel, the worker is interrupted and both the local and shared flags are
                // set. The caller is then sent code 11, and the dialog and handler are torn down
                // at once instead of waiting for the worker to finish.
                view.findViewById(R.id.btn_cancel).setOnClickListener(listener->{
                    thread.interrupt();
                    cancelled.set(true);
                    BaseFileManagerFragment.isInterrupt=true;
                    BaseFileManagerFragment.mProgressDialog = null;
                    if(handler!=null){
                        handler.sendEmptyMessageDelayed(11, 100);
                    }

                    if(dialog!=null){
                        dialog.dismiss();
                        BaseFileManagerFragment.mProgressDialog = null;
                    }
                    if(mHandler!=null){
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler = null;
                    }

                });
            }
        });
        return true;
    }
    /**
     * Encrypts synchronously on the calling thread with no dialog, so progress messages go to the
     * given handler. It returns null for an empty list; otherwise it returns the destination paths
     * in input order. Each path is recorded whether or not that file's moveIn succeeded.
     */
    public static String[] moveInSafebox(List<FileBean> item, Handler handler) {
        if(item==null || item.size()==0){
            return null;
        }
        Context context = BaseApplication.getContext();
        String[] name = new String[item.size()];

        String password = AESHelper.getSafeBoxPwd(context);
        Cipher cipher = AESHelper.initAESCipher(password, Cipher.ENCRYPT_MODE);
        for(int i=0;i<item.size();i++){
            String fname = item.get(i).getName();
            String fname0 = (int) ((Math.random() * 9 + 1) * 100) + fname + ".supersim";
            String copyPath = FileUtils.getSafeBoxClassPath(item.get(i),context);
            moveIn(item.get(i).getPath(), copyPath + fname0, password, cipher,handler);
            name[i] = copyPath + fname0;
        }
        return name;
    }
    /**
     * Encrypts one file to newPath and then deletes the source. It returns false if the source is
     * missing, if encryption returns null, or if the cancel flag is set once encryption is done. A
     * file name of 100 or more characters only triggers a toast and returns true, so a batch skips
     * that file and carries on.
     */
    public static boolean moveIn(String oldPath, String newPath, String password, Cipher cipher,Handler handler) {
        Context context = BaseApplication.getContext();
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        if (oldFile.exists()) {

            String newSimpleName = oldFile.getName();
            if(newSimpleName.length()>=100){
                ToastUtils.showToast("文件名太长，移入保险箱失败");
                return true;
            }

            File targetFile = AESHelper.encryptFile2(context, password, oldPath, newPath, cipher, handler);

            if (targetFile == null) {
                // An empty password gets an extra log line before the general failure toast.
                if (TextUtils.isEmpty(password)) {
                    Log.e("nimei", "密钥丢失，移入保险箱失败");
                }
                ToastUtils.showToast("文件移入保险箱失败");
                return false;
            }
            // This check comes after encryption and before deletion, so a move cancelled during
            // that step leaves the original file in place.
            if(BaseFileManagerFragment.isInterrupt){
                Log.e("nimei","线程已经结束，我要退出2");
                return false;
            }

            // Both the removed source path and the new encrypted path are refreshed in the media
            // store.
            DeleteFileUtil.delete(context,oldPath);
            FileUtils.updateFileMediaStore(context,oldPath);
            FileUtils.updateFileMediaStore(context,newPath);

            return true;
        } else {
            LogUtils.d("复制文件失败:" + oldPath + "不存在");
            return false;
        }
    }

    /**
     * Mirrors the batch moveIn for decryption into dest. If a progress dialog already exists, it
     * is only shown again: no worker starts and true is returned. Each file's result is ignored,
     * so only a cancel stops the loop. Code 11 goes to handler both on normal completion and on
     * cancel.
     */
    public static boolean moveOut(BaseFileManagerFragment baseFileManagerFragment, List<FileBean> item, String dest, Handler handler, String title) {
        Context context = BaseApplication.getContext();
        FileUtils.isOnExtSdCard(new File(dest),context);
        if(item==null || item.size()==0){
            return false;
        }
        long totalSize = 0;
        for(int i=0;i<item.size();i++){
            totalSize += item.get(i).getSize();
        }

        String path = item.get(0).getPath();

        long finalTotalSize = totalSize/512;

        if(BaseFileManagerFragment.mProgressDialog !=null){
            BaseFileManagerFragment.mProgressDialog.show();
        }else{
            percen=0;
            BaseFileManagerFragment.mProgressDialog = baseFileManagerFragment.showProgressDialog(baseFileManagerFragment.mBaseFileActivity, new BaseFileManagerFragment.OnBindView() {
                @Override
                public void onBind(Dialog dialog, View view) {
                    ((TextView) view.findViewById(R.id.tv_title)).setText(title);
                    ProgressBar mPb = view.findViewById(R.id.pb);
                    TextView mTvCurrentPb = view.findViewById(R.id.tv_current_progress);
                    mHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 261) {
                                FileBean f = (FileBean)msg.obj;
                                long inc = f.getSize();
                                fsize += inc;
                                int percen2 = (int) (((double)fsize / finalTotalSize) * 100);
                                if (percen2 > percen) {
                                    percen = percen2;
                                }
                                if(percen > 100){
                                    percen = 100;
                                }
                                if (mPb.getProgress() < percen) {
                                    mPb.setProgress(percen);
                                    mTvCurrentPb.setText(percen + "%");
                                }
                            }else  if (msg.what == 257) {
                                if(dialog!=null){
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

                    fsize = 0;
                    final AtomicBoolean cancelled = new AtomicBoolean(false);
                    Thread thread = new Thread(() -> {
                        int len = item.size();
                        BaseFileManagerFragment.isInterrupt = false;
                        for(int i=0;i < len;++i){
                            String name = item.get(i).getName();
                            // The boolean result is not checked, so one failed file does not stop
                            // the rest of the batch.
                            moveOut(item.get(i).getPath(), dest, name, mHandler);
                            if(BaseFileManagerFragment.isInterrupt || cancelled.get()){
                                Log.e("nimei","线程已经结束，我要退出2");
                                break;
                            }
                        }
                        baseFileManagerFragment.mBaseFileActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPb.setProgress(100);
                                mTvCurrentPb.setText("100%");
                            }
                        });
                        if(handler!=null){
                            handler.sendEmptyMessageDelayed(11, 100);
                        }
                        if(!cancelled.get()){
                            BaseFileManagerFragment.isInterrupt=false;
                        }
                        try {
                            if(!cancelled.get()){
                                // Sends the same 257 completion code as moveIn, through
                                // obtainMessage.
                                Message msg = mHandler.obtainMessage();
                                msg.what=257;
                                mHandler.sendMessage(msg);
                            }
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    thread.start();

                    view.findViewById(R.id.btn_cancel).setOnClickListener(listener->{
                        thread.interrupt();
                        cancelled.set(true);
                        BaseFileManagerFragment.isInterrupt=true;
                        BaseFileManagerFragment.mProgressDialog = null;
                        if(handler!=null){
                            handler.sendEmptyMessageDelayed(11, 100);
                        }
                        if(dialog!=null){
                            dialog.dismiss();
                            BaseFileManagerFragment.mProgressDialog = null;
                        }
                        if(mHandler!=null){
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
     * Decrypts one file into the directory newPath and deletes the source once the decrypted file
     * exists. The stored name is turned back into a plain name first. The result of
     * FileUtils.haveSameName is then used as the full target path.
     */
    public static boolean moveOut(String oldPath,String newPath,String name,Handler handler) {
        Context context = BaseApplication.getContext();
        if(name.startsWith("保险箱加密文件_")){
            // The prefix is cut at a fixed offset of 13 and every "#123#" becomes "/" before the
            // name is AES-decrypted. If decryption throws, the partly processed name is kept and
            // used as is.
            name = name.substring(13,name.length()).replaceAll("#123#","/");
            try {
                name = AESUtils.decrypt(name,"YOUR_FILE_NAME_AES_KEY");
            } catch (Exception e) {
                Log.e("nimei", "Exception name=" + name);
                e.printStackTrace();
            }
        }
        // Undoes the naming from moveIn. For example, 550photo.jpg.supersim loses ".supersim" and
        // then its first three characters, which leaves photo.jpg.
        if(name.endsWith(".supersim")){
            name = name.replace(".supersim","");
            name = name.substring(3,name.length());
        }

        File oldFile = new File(oldPath);
        name = FileUtils.haveSameName(0,newPath,name,name);
        File newFile = new File(name);
        if (oldFile.exists()) {

            // The password is fetched again for every file, and no cipher is passed in, unlike the
            // encrypting path.
            File targetFile = AESHelper.decryptFile2(context, AESHelper.getSafeBoxPwd(context), oldPath, name,handler);
            if (targetFile == null) {
                ToastUtils.showToast("文件移入保险箱失败");
                return false;
            }
            if(BaseFileManagerFragment.isInterrupt){
                Log.e("nimei","线程已经结束，我要退出2");
                return false;
            }

            // The source is deleted only when the decrypted target exists on disk. Both paths are
            // refreshed in the media store either way.
            if(targetFile.exists()){
                DeleteFileUtil.delete(context,oldPath);
            }


            FileUtils.updateFileMediaStore(context,oldPath);
            FileUtils.updateFileMediaStore(context,name);
            return true;
        } else {
            LogUtils.d("复制文件失败:" + oldPath + "不存在");
            return false;
        }
    }

}
