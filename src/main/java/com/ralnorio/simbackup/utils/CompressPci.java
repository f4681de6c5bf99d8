/*
 * Compresses one picture with Luban, stores it encrypted and inserts a decrypted copy into a
 * rich-text editor, showing a loading popup while this runs. The compressed file is renamed and
 * moved into the external "picture" media directory. MoveSafeFileUtil then moves and encrypts it
 * into the notes picture directory with a ".supersim" suffix, using the safe-box key from
 * AESHelper. The editor receives NoteAESUtils' decrypted output for the encrypted file only after
 * that move succeeds. The whole pipeline runs inside the Luban callbacks started by launch(), so
 * compressBitmap returns before the result is known.
 */
package com.ralnorio.simbackup.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.rex.editor.view.RichEditorNew;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.ToastUtils;

import java.io.File;

import javax.crypto.Cipher;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressPci {




    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void compressBitmap(final Context context, String path, final LoadingPopupView loadingPopupView, final RichEditorNew mRichEditor) {
        // 压缩图片
        try {
            Luban.with(context)
                    .load(path)
                    .ignoreBy(5)
                    .setRenameListener(filePath -> {
                        // Every output is named "NOTE_" plus the current time in
                        // yyyyMMdd_HHmmssSSS form and ".jpeg", whatever the input was called.
                        String strTime = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyyMMdd_HHmmssSSS");

                        return "NOTE_" + strTime + ".jpeg";

                    })
                    .filter(filePath -> !(TextUtils.isEmpty(filePath) || filePath.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                            if (loadingPopupView.isShow()){
                                loadingPopupView.dismiss();
                            }
                            loadingPopupView.show();
                            loadingPopupView.setTitle("正在加载...");
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtils.e("===图片地址===：:" + file.getAbsolutePath());
                            // 压缩成功后调用，返回压缩后的图片文件
                            String target = Constanst.getExternalMediaPath(context,"picture") + file.getName();
                            //创建输出文件夹
                            boolean existsDir = FileUtils.createOrExistsDir(target);
                            LogUtils.e("===existsDir===" + existsDir);
                            if (existsDir) {
                                //移动图片到指定备份图片目录
                                boolean moveTo = FileUtils.move(file.getAbsolutePath(), target);
                                File f = new File(target);
                                //移动目标目录下的文件并加密和删除
                                File destFile = new File(Constanst.getRootPath(context) + Constanst.NOTES_DB_SAVE_PATH + Constanst.NOTES_PICTURE_SAVE_PATH + f.getName() + ".supersim");

                                // When the move fails, nothing is encrypted or inserted, but the
                                // popup is still dismissed after this block.
                                if (moveTo) {
                                    //加密并且删除图片
                                    String encryptFile = AESHelper.getSafeBoxPwd(context);
                                    Cipher cipher = AESHelper.initAESCipher(encryptFile, Cipher.ENCRYPT_MODE);
                                    boolean moveInSafeFile1;
                                    try {
                                        // AESHelper's static ParentDocumentFile is cleared before
                                        // every move.
                                        AESHelper.ParentDocumentFile = null;
                                        moveInSafeFile1 = MoveSafeFileUtil.moveIn(target, destFile.getAbsolutePath(), encryptFile, cipher, null);
                                    } catch (Exception e) {
                                        // A failure with an empty key is reported to the user as a
                                        // key error; any other failure is only logged. In both
                                        // cases the picture is left out of the editor.
                                        if (TextUtils.isEmpty(encryptFile)) {
                                            ToastUtils.showToast("密钥获取失败");
                                        }
                                        e.printStackTrace();
                                        moveInSafeFile1 = false;
                                    }
                                    // The editor gets the decrypted copy of the encrypted file,
                                    // and only after a successful move.
                                    if (moveInSafeFile1) {
                                        mRichEditor.insertImage(NoteAESUtils.decryptNoteFile(context, destFile.getAbsolutePath()));
                                    }
                                }
                                loadingPopupView.dismiss();
                            } else {
                                try {
                                    loadingPopupView.dismiss();
                                    ToastUtils.showToast("创建文件夹失败");
                                    // Thrown and caught at once; the user is shown a toast and the
                                    // failure is written to the stack-trace log.
                                    throw new Exception("创建文件夹失败");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                        }
                    }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
