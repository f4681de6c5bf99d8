package com.zg.lib_common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 超级SIM卡不能直接用 File 写入时，通过授权的目录树(SAF DocumentFile)读写
 */
public class DocumentsUtils {
    private static final String SP_NAME = "DocumentsUtils";

    /**
     * 保存某个存储卷根目录对应的授权 treeUri
     */
    static void saveTreeUri(String rootPath, Uri treeUri) {
        SPUtils.getInstance(SP_NAME).put(rootPath, treeUri.toString());
    }

    static String getTreeUri(String rootPath) {
        return SPUtils.getInstance(SP_NAME).getString(rootPath);
    }

    /**
     * 找到 file 对应的 DocumentFile，中间目录不存在时创建；
     * 最后一级不存在时，isDirectory 为 true 创建目录，否则返回 null
     */
    static DocumentFile getDocumentFile(File file, boolean isDirectory, Context context) {
        String rootPath = StorageManagerUtils.getVolumePaths(context, false);
        String treeUri = getTreeUri(rootPath);
        String path = file.getAbsolutePath();
        if (TextUtils.isEmpty(rootPath) || TextUtils.isEmpty(treeUri) || !path.startsWith(rootPath)) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
        String[] parts = path.substring(rootPath.length()).split("/");
        for (int i = 0; i < parts.length && document != null; i++) {
            if (parts[i].isEmpty()) {
                continue;
            }
            DocumentFile next = document.findFile(parts[i]);
            if (next == null && (i < parts.length - 1 || isDirectory)) {
                next = document.createDirectory(parts[i]);
            }
            document = next;
        }
        return document;
    }

    /**
     * file 所在目录的 DocumentFile（不存在时创建）；没有授权目录树时（可直接写入）为该目录本身
     */
    public static DocumentFile getDocumentFile2(File file, boolean isDirectory, Context context) {
        DocumentFile parent = getDocumentFile(file.getParentFile(), true, context);
        return parent != null ? parent : DocumentFile.fromFile(file.getParentFile());
    }

    public static String getDocumentFileUri(File file, boolean isDirectory, Context context) {
        DocumentFile document = getDocumentFile(file, isDirectory, context);
        return document == null ? null : document.getUri().toString();
    }

    public static boolean mkdirs(Context context, File dir) {
        if (dir.mkdirs() || dir.isDirectory()) {
            return true;
        }
        return getDocumentFile(dir, true, context) != null;
    }

    public static boolean createNewFile(Context context, File file) {
        try {
            if (file.createNewFile() || file.exists()) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        DocumentFile parent = getDocumentFile(file.getParentFile(), true, context);
        return parent != null && parent.createFile("application/octet-stream", file.getName()) != null;
    }

    public static InputStream getInputStream(Context context, File file) throws FileNotFoundException {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            DocumentFile document = getDocumentFile(file, false, context);
            if (document == null) {
                throw e;
            }
            return context.getContentResolver().openInputStream(document.getUri());
        }
    }

    public static OutputStream getOutputStream(Context context, File file) throws FileNotFoundException {
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            if (!createNewFile(context, file)) {
                throw e;
            }
            DocumentFile document = getDocumentFile(file, false, context);
            if (document == null) {
                throw e;
            }
            return context.getContentResolver().openOutputStream(document.getUri(), "rwt");
        }
    }
}
