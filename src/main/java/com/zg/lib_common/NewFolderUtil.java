/*
 * Shows a dialog that asks for a folder name, checks it and creates the folder inside
 * currentFolderPath. On success the folder is reported to the media store, and message 0 is sent
 * to the caller's handler after 500 ms so the caller can refresh. If the folder already exists, a
 * toast is shown and no message is sent.
 */
package com.zg.lib_common;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;

import java.io.File;

public class NewFolderUtil {
    Context context;
    String folderName;
    /**
     * Receives the empty message 0 once a folder has been created.
     */
    Handler handler;
    /**
     * Parent directory the new folder is created in.
     */
    String currentFolderPath;
    public NewFolderUtil(Context context, String currentFolderPath,Handler handler) {
        this.context = context;
        this.currentFolderPath =currentFolderPath;
        this.handler =handler;
    }
    public void showDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        final EditText etNewname = dialogView.findViewById(R.id.et_rename);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        tvTitle.setText("新建文件夹");
        builder.setView(dialogView);

        final AlertDialog ad = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvCancel=dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(etNewname);
                ad.dismiss();
            }
        });


        TextView tvSure=dialogView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderName=etNewname.getText().toString();
                if (!TextUtils.isEmpty(folderName)) {

                    // Checks run on the name with every space removed, so an entry of only spaces
                    // is rejected. A name with a dot must have something before its last dot:
                    // ".git" is refused, while "a.b" passes.
                    String inputName = folderName.replaceAll(" ", "");
                    if (TextUtils.isEmpty(inputName)) {
                        ToastUtils.showLongToast("名称不能为空");
                        return;
                    } else if (inputName.contains(".")) {
                        String folderName = inputName.substring(0, inputName.lastIndexOf("."));
                        if (TextUtils.isEmpty(folderName)) {
                            ToastUtils.showLongToast("名称不能为空");
                            return;
                        }
                    }
                    // Forbidden characters are checked on the space-free name, which holds the
                    // same non-space characters as the typed text.
                    if (inputName.contains("/") || inputName.contains("\\") || inputName.contains(":") || inputName.contains("\"")
                            || inputName.contains("|") || inputName.contains("*") || inputName.contains("?")||inputName.contains("<")||inputName.contains(">")) {
                        ToastUtils.showLongToast("名称不支持 /\\:\"*?<>|");
                        return;
                    }
                    // The folder is created from the field trimmed at both ends, so inner spaces
                    // survive: "  my dir " is checked as "mydir" but created as "my dir".
                    folderName = folderName.trim();
                    doNewFolder(currentFolderPath+ File.separator+folderName);
                    KeyboardUtils.hideSoftInput(etNewname);
                    ad.dismiss();
                } else {
                    ToastUtils.showLongToast("名称不能为空");
                }

            }
        });

        // Touching outside does not close the dialog. A failed check returns before dismiss, so
        // the dialog stays open for the name to be corrected.
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        KeyboardUtils.showSoftInput(etNewname);
    }

    public void doNewFolder(String pathName) {
        File file = new File(pathName);
        if (!file.exists()) {
            //创建文件夹
            FileUtils.mkdirs(context,file);
            //通知媒体库更新文件夹
            FileUtils.updateFileMediaStore(context,file.getPath());
            handler.sendEmptyMessageDelayed(0,500);
        } else {
            Toast.makeText( context, "文件夹已存在",  Toast.LENGTH_SHORT).show();
        }
    }
}
