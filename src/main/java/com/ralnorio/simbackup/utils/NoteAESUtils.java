/*
 * Rewrites references to encrypted ".supersim" files in note text so they point at decrypted
 * copies. The text is either one existing file path or markup whose link values come from
 * Utils.getHtmlSrcOrHrefList. Each ".supersim" entry is resolved against the note picture
 * directory, decrypted by AESHelper.decryptNoteFile, and swapped in the text for File.separator
 * plus the decrypted file's path. Any decryption failure shows a toast and leaves that entry
 * unchanged.
 */
package com.ralnorio.simbackup.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.rex.editor.common.Utils;
import com.zg.lib_common.Constanst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoteAESUtils {

    public static String decryptNoteFile(Context context, String text){
        String notePicturePath = Constanst.getNotePicturePath(context);
            if (text != null) {
                List<String> mUrls = new ArrayList<>();
                // A bare path is used only if it ends with ".supersim" and exists; any other text
                // is parsed for links.
                if (text.endsWith(".supersim") && new File(text).exists()){
                    mUrls.add(text);
                }else {
                    mUrls = Utils.getHtmlSrcOrHrefList(text);
                }
                // A null or empty list returns the text untouched.
                if (mUrls != null && mUrls.size() != 0) {
                    for (int i = 0; i < mUrls.size(); i++) {
                        String tp = mUrls.get(i);
                        Log.e("nimei","imgPath="+tp);
                        if (tp.endsWith(".supersim")) {
                            if (!tp.startsWith(notePicturePath)){
                                // 不在笔记图片目录下但仍存在的文件不处理
                                if (new File(tp).exists()){
                                    continue;
                                }else {
                                    // A missing file outside the picture directory is retried
                                    // there by name, e.g. "/old/a.supersim" becomes
                                    // notePicturePath + "a.supersim"; it is skipped if that is
                                    // missing too.
                                    tp = notePicturePath + new File(tp).getName();
                                    if (!new File(tp).exists()){
                                        continue;
                                    }
                                }
                            }
                            Log.e("nimei","imgPath2="+tp);
                            File name = AESHelper.decryptNoteFile(context, tp);
                            if (name != null && name.exists()) {
                                // The original entry, not the rewritten tp, is replaced, and
                                // String.replace swaps every occurrence of it.
                                text = text.replace(mUrls.get(i), File.separator + name.getPath());
                            } else {
                                Toast.makeText(context, "图片解密失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }
            }
            Log.e("nmei","html="+text);
        return text;
    }




}
