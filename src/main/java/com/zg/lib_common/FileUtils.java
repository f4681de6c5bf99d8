/*
 * Gathers the app's file helpers. They cover small AES-encrypted files holding passwords, keys,
 * the phone number and the user id, along with text read/write and copying with optional
 * encryption. They also cover delete, rename and size counting, MediaStore queries, and a few
 * settings kept in SPUtils. Reads and writes go through DocumentsUtils, so a removable-volume path
 * that java.io cannot open is retried through the saved SAF tree. Hidden files are looked up under
 * Constanst.getRootPath first and Constanst.getPackagePath second. The static counters count_sd,
 * totalSize_sd and fileCount build up across calls and must be reset by the caller before each
 * run.
 */
package com.zg.lib_common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;

import com.blankj.utilcode.util.SPUtils;
import com.zg.lib_common.base.CommonBaseApplication;
import com.zg.lib_common.entity.FileBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

/**
 * 文件工具：超级SIM卡上的读写(必要时走SAF)、密码类隐藏文件、媒体库查询、大小统计
 */
public class FileUtils {
    /**
     * 1024 * 1024 is computed as an int (1,048,576), which fits before it is widened to long.
     */
    public static final long MB = 1024 * 1024;
    /**
     * Long arithmetic, because MB is long.
     */
    public static final long GB = 1024 * MB;

    /**
     * 为 true 时停止迁移旧图片
     */
    public static boolean close;
    public static long TotalFileSize;
    /**
     * getApkDataSize 累计的 apk 个数和大小，调用前清零
     */
    public static int count_sd;
    /**
     * Byte total paired with count_sd; getApkDataSize only ever adds to it.
     */
    public static long totalSize_sd;
    /**
     * delDirectory 已删除的文件数，调用前清零
     */
    public static int fileCount;
    /**
     * 缓存数据，设置系统备份应用时清空
     */
    public static Object data;

    /**
     * 与 BaseFileManagerFragment.MESSAGE_RENAME 一致
     */
    private static final int MESSAGE_RENAME = 0x021;
    /**
     * 与 CustomDeleteBackupFilePopup 的删除进度消息一致
     */
    private static final int DELETE_PROGRESS = 17;

    /**
     * Keys in the default SPUtils store, which is separate from the "DocumentsUtils" store that
     * holds tree Uris.
     */
    private static final String SP_RECOVER_STATUS = "cloudBackupRecoverStatus";
    private static final String SP_RECOVER_TYPE = "cloudBackupRecoverType";
    private static final String SP_FRAGMENT_SEQUENCE = "framentSequenceArray";

    // ---------------- 密码、手机号、用户id等隐藏文件（Constanst.FILE_KEY 加密） ----------------

    public static String getContentByAES(Context context, String filePath) {
        return AESUtils.getContentByAES(context, filePath);
    }

    /**
     * A null content writes nothing and reports failure. dir and name are joined by plain
     * concatenation, so dir has to carry its own trailing separator.
     */
    private static boolean saveByAES(Context context, String dir, String name, String content) {
        if (content == null) {
            return false;
        }
        return writeFileFromString(context, dir + name, AESUtils.encrypt(content, Constanst.FILE_KEY));
    }

    /**
     * 先读根目录，没有再读应用目录
     */
    private static String readByAES(Context context, String name) {
        // TextUtils.isEmpty treats null and "" alike, so a missing or unreadable root copy falls
        // through to the package directory copy.
        String content = getContentByAES(context, Constanst.getRootPath(context) + name);
        if (TextUtils.isEmpty(content)) {
            content = getContentByAES(context, Constanst.getPackagePath(context) + name);
        }
        return content;
    }

    private static boolean existsInRootOrPackage(Context context, String name) {
        return new File(Constanst.getRootPath(context) + name).exists()
                || new File(Constanst.getPackagePath(context) + name).exists();
    }

    public static boolean createLocationLoginPwd(Context context, String dir, String pwd) {
        return saveByAES(context, dir, Constanst.PWD_TXT_LOGIN, pwd);
    }

    /**
     * 保存数据加密用的密钥
     */
    public static boolean createLocationPwd(Context context, String dir, String key) {
        return saveByAES(context, dir, Constanst.PWD_TXT, key);
    }

    public static boolean createMobilePhoneFile(Context context, String dir, String phone) {
        return saveByAES(context, dir, Constanst.MD5_PHONE, phone);
    }

    /**
     * 手势锁开关 open/shut
     */
    public static boolean createPatternLockSwitchTag(Context context, String dir, String tag) {
        return saveByAES(context, dir, Constanst.PWD_TXT_PATTERN_LOCK_SWITCH_TAG, tag);
    }

    public static boolean createPatterLockPwd(Context context, String dir, String pattern) {
        return saveByAES(context, dir, Constanst.PWD_TXT_PATTER_LOCK, pattern);
    }

    public static boolean saveUserId(Context context, String dir, String userId) {
        return saveByAES(context, dir, Constanst.USER_ID_PLAIN_TEXT, userId);
    }

    public static boolean saveUserInfoLoginPassword(Context context, String dir, String pwd) {
        return createLocationLoginPwd(context, dir, pwd);
    }

    public static boolean saveUserInfoNotesPassword(Context context, String dir, String pwd) {
        return saveByAES(context, dir, Constanst.PWD_TXT_DB, pwd);
    }

    public static boolean saveUserInfoSecretKey(Context context, String dir, String key) {
        return createLocationPwd(context, dir, key);
    }

    /**
     * 登录密码开关 yes/nos，明文
     */
    public static boolean saveUserInfoSwitchStatus(Context context, String dir, String status) {
        return writeFileFromString(context, dir + Constanst.IS_LOGIN_PWD_SWITCH, status);
    }

    public static String getMobilePhone(Context context) {
        return readByAES(context, Constanst.MD5_PHONE);
    }

    public static String getUserIdString(Context context) {
        return readByAES(context, Constanst.USER_ID_PLAIN_TEXT);
    }

    public static String getPatternLockSwitchTag(Context context) {
        return readByAES(context, Constanst.PWD_TXT_PATTERN_LOCK_SWITCH_TAG);
    }

    public static String getLoginPwd(Context context) {
        return readByAES(context, Constanst.PWD_TXT_LOGIN);
    }

    public static String getNotesPwd(Context context) {
        return readByAES(context, Constanst.PWD_TXT_DB);
    }

    public static String getEncryptPwd(Context context) {
        return readByAES(context, Constanst.PWD_TXT);
    }

    /**
     * 备份压缩包和保险箱使用的密钥
     */
    public static String getEncryptKey(Context context) {
        // Reads the same PWD_TXT file as getEncryptPwd, so the two return the same value.
        return readByAES(context, Constanst.PWD_TXT);
    }

    /**
     * 笔记数据库密钥，没有时生成一个并保存到应用目录
     */
    public static String getNotesKey(Context context) {
        String key = getNotesPwd(context);
        if (TextUtils.isEmpty(key)) {
            // A new 16-character key is saved only under the package path; on later calls
            // readByAES finds it there once the root lookup comes back empty.
            key = CommonUtils.getRandomNum(16);
            saveUserInfoNotesPassword(context, Constanst.getPackagePath(context), key);
        }
        return key;
    }

    /**
     * 根目录是否已有登录密码文件（有则新密码写到根目录）
     */
    public static boolean getLoginPassword(Context context) {
        return new File(Constanst.getRootPath(context) + Constanst.PWD_TXT_LOGIN).exists();
    }

    public static boolean checkLocationPwd(Context context) {
        return existsInRootOrPackage(context, Constanst.PWD_TXT_LOGIN);
    }

    public static boolean checkLocationMobilePhone(Context context) {
        return existsInRootOrPackage(context, Constanst.MD5_PHONE);
    }

    /**
     * 手机号中间四位显示为*
     */
    public static String changPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, e.g. "12345678901" →
        // "123****8901". null or fewer than 11 characters comes back unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---------------- 文本文件 ----------------

    public static boolean writeFileFromString(Context context, String path, String text) {
        File file = new File(path);
        // Missing parent directories are created first, through SAF if needed, so the direct
        // FileOutputStream attempt can succeed.
        if (file.getParentFile() != null && !file.getParentFile().isDirectory()) {
            mkdirs(context, file.getParentFile());
        }
        try (OutputStream out = DocumentsUtils.getOutputStream(context, file)) {
            // null text writes an empty file; the text is encoded as UTF-8.
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件不存在时返回""
     */
    public static String readFileFromString(Context context, File file) {
        // The existence check uses java.io; only the read itself can fall back to SAF.
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = DocumentsUtils.getInputStream(context, file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // The whole file is collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads stays intact.
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 写入 根目录/我的备份/config.json
     */
    public static boolean createConfigJson(Context context, String json) {
        return writeFileFromString(context, Constanst.getRootPath(context) + Constanst.MY_BACKUP_FILE_PATH
                + Constanst.CONFIG_FILE_NAME, json);
    }

    public static String readConfigJson(Context context, String path) {
        return readFileFromString(context, new File(path));
    }

    // ---------------- 超级SIM卡写入授权（SAF） ----------------

    /**
     * 存储卷根目录可直接写入，或已保存有写权限的授权目录
     */
    public static boolean hasWritableRootPath(Context context, String rootPath) {
        if (TextUtils.isEmpty(rootPath)) {
            return false;
        }
        // A root that java.io can write to needs no SAF grant.
        if (new File(rootPath).canWrite()) {
            return true;
        }
        String treeUri = DocumentsUtils.getTreeUri(rootPath);
        if (TextUtils.isEmpty(treeUri)) {
            return false;
        }
        // A saved Uri counts only while a persisted grant for it still exists with write access.
        // Grants can be revoked in system settings, which leaves the stored Uri behind.
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().toString().equals(treeUri) && permission.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    public static void saveTreeUri(Context context, String rootPath, Uri treeUri) {
        // Taking the persistable permission keeps the grant across restarts; the Uri is then
        // stored under rootPath for DocumentsUtils lookups.
        context.getContentResolver().takePersistableUriPermission(treeUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        DocumentsUtils.saveTreeUri(rootPath, treeUri);
    }

    /**
     * 是否选择了非主存储卷的根目录
     */
    public static boolean isDocuments(Context context, String uri) {
        Uri treeUri = Uri.parse(uri);
        List<String> segments = treeUri.getPathSegments();
        // Accepts only externalstorage tree Uris with exactly the segments "tree" and a document
        // id. A volume root has an id ending in ":", while a picked subfolder gives an id such as
        // "X:Download" and fails the check. The primary storage id starts with "primary" and is
        // also rejected.
        if (!"com.android.externalstorage.documents".equals(treeUri.getAuthority())
                || segments.size() != 2 || !"tree".equals(segments.get(0))) {
            return false;
        }
        String id = segments.get(1);
        return id.endsWith(":") && !id.startsWith("primary");
    }

    /**
     * 打开系统目录选择，由 onActivityResult(OPEN_DOCUMENT_TREE_CODE) 接收
     */
    public static void showOpenDocumentTree(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        activity.startActivityForResult(intent, Constanst.OPEN_DOCUMENT_TREE_CODE);
    }

    public static boolean isOnExtSdCard(File file, Context context) {
        String sdPath = StorageManagerUtils.getVolumePaths(context, false);
        // Prefix match on the removable volume root; no such volume gives false.
        return !TextUtils.isEmpty(sdPath) && file.getAbsolutePath().startsWith(sdPath);
    }

    /**
     * Returns null instead of throwing when neither java.io nor SAF can open the file, so callers
     * must check for null.
     */
    public static BufferedInputStream getInputStream(Context context, File file) {
        try {
            return new BufferedInputStream(DocumentsUtils.getInputStream(context, file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------- 文件操作 ----------------

    public static boolean mkdirs(Context context, File dir) {
        return DocumentsUtils.mkdirs(context, dir);
    }

    public static boolean createNewFile(Context context, File file) {
        return DocumentsUtils.createNewFile(context, file);
    }

    /**
     * 删除文件，目录连同内容一起删除
     */
    public static boolean delete(Context context, File file) {
        // Directories go through deleteAllDir, which calls back into delete for each child, so
        // nested trees are removed depth-first.
        if (file.isDirectory()) {
            return deleteAllDir(context, file);
        }
        // A file that does not exist counts as deleted; SAF is tried only when java.io deletion
        // fails.
        if (!file.exists() || file.delete()) {
            return true;
        }
        DocumentFile document = DocumentsUtils.getDocumentFile(file, false, context);
        return document != null && document.delete();
    }

    /**
     * 删除目录及其全部内容
     */
    public static boolean deleteAllDir(Context context, File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(context, f);
            }
        }
        // The children are removed first because java.io cannot delete a non-empty directory; the
        // directory itself then falls back to SAF.
        if (!dir.exists() || dir.delete()) {
            return true;
        }
        DocumentFile document = DocumentsUtils.getDocumentFile(dir, false, context);
        return document != null && document.delete();
    }

    public static void deleteDirectory(Context context, String path) {
        deleteAllDir(context, new File(path));
    }

    /**
     * 删除目录，每删除一个文件通过 handler 发送删除进度(百分比)
     */
    public static void delDirectory(Context context, File dir, Handler handler, int count) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    delDirectory(context, f, handler, count);
                } else if (delete(context, f)) {
                    // Only deleted regular files raise the shared counter; directories never do.
                    // The percent is fileCount*100/count capped at 100, e.g. 30 of 120 → 25, and a
                    // count of 0 or less reports 100.
                    fileCount++;
                    Message msg = handler.obtainMessage(DELETE_PROGRESS);
                    msg.arg1 = count > 0 ? Math.min(100, fileCount * 100 / count) : 100;
                    handler.sendMessage(msg);
                }
            }
        }
        // Runs after the children, so the directory is empty unless a child failed; delete would
        // then go through deleteAllDir again for whatever is left.
        delete(context, dir);
    }

    /**
     * 重命名/移动；不能直接改名时，同一目录下通过SAF改名
     */
    public static boolean renameTo(Context context, File src, File dest) {
        if (src.renameTo(dest)) {
            return true;
        }
        // The SAF fallback can only rename in place, so a move into another directory, or a src
        // with no parent, fails here.
        if (src.getParentFile() == null || !src.getParentFile().equals(dest.getParentFile())) {
            return false;
        }
        DocumentFile document = DocumentsUtils.getDocumentFile(src, false, context);
        // DocumentFile.renameTo takes only the new display name, not a path.
        return document != null && document.renameTo(dest.getName());
    }

    public static boolean copyApkFile(Context context, File src, File dest) {
        return copy(context, src, dest, null, 0);
    }

    /**
     * 把 srcDir 中的全部内容复制到 destDir
     */
    public static boolean copyFolderFile(Context context, File srcDir, File destDir) {
        File[] files = srcDir.listFiles();
        // An unlistable source or a destination that cannot be created fails at once. After that,
        // the first failed child stops the copy, and files copied before it stay in destDir.
        if (files == null || !mkdirs(context, destDir)) {
            return false;
        }
        for (File f : files) {
            File target = new File(destDir, f.getName());
            boolean ok = f.isDirectory() ? copyFolderFile(context, f, target) : copy(context, f, target, null, 0);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * 复制图片，isBac 为 true 时源文件是加密的 .bac 备份，用 pwd 解密后写出
     */
    public static boolean copyFile(Context context, String src, String dest, String pwd, boolean isBac) {
        // Without isBac the key is null, so mode is ignored and the file is copied byte for byte.
        return copy(context, new File(src), new File(dest), isBac ? pwd : null, Cipher.DECRYPT_MODE);
    }

    /**
     * 备份一张图片：先放到缓存 cachePath，再移到 备份目录/gallery/相对主存储的路径，
     * isEncrypt 为 true 时用 pwd 加密并加 .bac 后缀
     */
    public static void copyFileIMGBac(Context context, String src, String cachePath, String backupDir,
                                      String pwd, boolean isEncrypt) {
        String primary = StorageManagerUtils.getVolumePaths(context, true);
        // The backup keeps the image's path relative to primary storage. For example, a primary
        // root of /storage/emulated/0 and src /storage/emulated/0/DCIM/a.jpg give backupDir +
        // GALLERY_PATH + "/DCIM/a.jpg", with ".bac" appended when encrypting. Images outside
        // primary keep only their file name.
        String relative = src.startsWith(primary) ? src.substring(primary.length()) : File.separator + new File(src).getName();
        File target = new File(backupDir + Constanst.GALLERY_PATH + relative + (isEncrypt ? ".bac" : ""));
        File cache = new File(cachePath);
        // The copy goes to the cache file first, and the old target is deleted only after that
        // copy succeeds, so a failed copy leaves the existing backup untouched.
        if (copy(context, new File(src), cache, isEncrypt ? pwd : null, Cipher.ENCRYPT_MODE)) {
            mkdirs(context, target.getParentFile());
            delete(context, target);
            // A rename fails across volumes, or through SAF across directories; in that case the
            // cache is copied to the target and then deleted.
            if (!renameTo(context, cache, target)) {
                copy(context, cache, target, null, 0);
                delete(context, cache);
            }
        }
    }

    /**
     * 复制单个文件，key 不为空时按 mode 加密或解密
     */
    private static boolean copy(Context context, File src, File dest, String key, int mode) {
        if (dest.getParentFile() != null) {
            mkdirs(context, dest.getParentFile());
        }
        try (InputStream in = DocumentsUtils.getInputStream(context, src);
             OutputStream out = DocumentsUtils.getOutputStream(context, dest)) {
            // With a key, bytes pass through a CipherOutputStream from AESUtils.initCipher(mode,
            // key), so the same loop either encrypts or decrypts depending on mode.
            OutputStream target = key == null ? out : new CipherOutputStream(out, AESUtils.initCipher(mode, key));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                target.write(buffer, 0, len);
            }
            // try-with-resources closes only in and out, not this wrapper. Closing it here is what
            // runs the cipher's final step and writes the last block before success is reported.
            target.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean createDownloadDir(Context context) {
        return mkdirs(context, new File(Constanst.getStorageMPath(context, true) + Constanst.DOWNLOAD_PATH));
    }

    /**
     * 创建保险箱各分类目录
     */
    public static void createSafeBoxClassPath(Context context) {
        String safeBox = Constanst.getSafeBoxPath(context);
        for (String path : new String[]{Constanst.SAFE_BOX_IMAGE_PATH, Constanst.SAFE_BOX_VIDEO_PATH,
                Constanst.SAFE_BOX_AUDIO_PATH, Constanst.SAFE_BOX_DOCFILE_PATH, Constanst.SAFE_BOX_OTHER_PATH}) {
            mkdirs(context, new File(safeBox + path));
        }
    }

    /**
     * 文件移入保险箱的分类目录
     */
    public static String getSafeBoxClassPath(FileBean bean, Context context) {
        String safeBox = Constanst.getSafeBoxPath(context);
        switch (bean.getType()) {
            case FileBean.TYPE_PICTURE:
                return safeBox + Constanst.SAFE_BOX_IMAGE_PATH;
            case FileBean.TYPE_VIDEO:
                return safeBox + Constanst.SAFE_BOX_VIDEO_PATH;
            case FileBean.TYPE_AUDIO:
                return safeBox + Constanst.SAFE_BOX_AUDIO_PATH;
            case FileBean.TYPE_DOCUMENT:
                return safeBox + Constanst.SAFE_BOX_DOCFILE_PATH;
            // Every other type, APK and ZIP included, goes to the "other" folder.
            default:
                return safeBox + Constanst.SAFE_BOX_OTHER_PATH;
        }
    }

    /**
     * dir 中已有同名文件时依次改为 name(1).ext、name(2).ext…，返回完整路径
     */
    public static String haveSameName(int count, String dir, String name, String oldName) {
        return new File(dir, haveSameNameNoPath(count, dir, name, oldName)).getPath();
    }

    /**
     * 同 haveSameName，只返回文件名
     */
    public static String haveSameNameNoPath(int count, String dir, String name, String oldName) {
        // Callers pass count 0. Each round tests the candidate and, if it is taken, builds the
        // next one from oldName with count + 1. For example, with a.jpg and a(1).jpg both taken,
        // the result is a(2).jpg.
        if (!new File(dir, name).exists()) {
            return name;
        }
        count++;
        int dot = oldName.lastIndexOf('.');
        // The suffix goes before the last dot. dot > 0 treats a leading-dot name such as .nomedia
        // as having no extension, giving .nomedia(1).
        String newName = dot > 0 ? oldName.substring(0, dot) + "(" + count + ")" + oldName.substring(dot)
                : oldName + "(" + count + ")";
        return haveSameNameNoPath(count, dir, newName, oldName);
    }

    /**
     * 目录下全部文件（含子目录中的文件）
     */
    public static List<File> getDirAllFiles(String dirPath) {
        List<File> result = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Subdirectories are flattened recursively into one list of regular files; a
                    // directory that cannot be listed adds nothing.
                    result.addAll(getDirAllFiles(f.getPath()));
                } else {
                    result.add(f);
                }
            }
        }
        return result;
    }

    public static int getDirCount(File dir) {
        File[] files = dir.listFiles();
        return files == null ? 0 : files.length;
    }

    /**
     * 图片保存到相册（主存储 DCIM/Camera）
     */
    public static boolean scanFile(Context context, File file, int type) {
        String name = file.getName();
        // For type 2, a name without a picture extension gets ".jpg" appended.
        if (type == 2 && !FileFilterUtil.isPictureFile(name)) {
            name = name + ".jpg";
        }
        // A free name in DCIM is picked with haveSameNameNoPath so an existing photo is never
        // overwritten; only after a successful copy is the new path sent to the media store.
        File dest = new File(Constanst.getStorageMPath(context, true) + Constanst.DCIM,
                haveSameNameNoPath(0, Constanst.getStorageMPath(context, true) + Constanst.DCIM, name, name));
        if (copy(context, file, dest, null, 0)) {
            updateFileMediaStore(context, dest.getPath());
            ToastUtils.showToast("已保存到相册");
            return true;
        }
        ToastUtils.showToast("保存失败");
        return false;
    }

    public static void showDetailsDialog(Context context, File file) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_details, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(file.getName());
        ((TextView) view.findViewById(R.id.tv_size)).setText(getFileSize(file));
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateTimeUtil.stampToDate(file.lastModified()));
        ((TextView) view.findViewById(R.id.tv_path)).setText(file.getPath());
        view.findViewById(R.id.layout_include).setVisibility(View.GONE);
        view.findViewById(R.id.layout_resolution).setVisibility(View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.tv_enter).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 重命名成功后向 handler 发送 MESSAGE_RENAME
     */
    public static void showRenameFileDialog(Context context, File file, Handler handler) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        EditText etRename = view.findViewById(R.id.et_rename);
        etRename.setText(file.getName());
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String name = etRename.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("名称不能为空");
                return;
            }
            // Matches if any single forbidden character appears anywhere in the name.
            if (name.matches(".*[/\\\\:\"*?<>|].*")) {
                ToastUtils.showToast("名称不支持 /\\:\"*?<>|");
                return;
            }
            File dest = new File(file.getParentFile(), name);
            if (dest.exists()) {
                ToastUtils.showToast("文件名已存在");
                return;
            }
            // Both the old and the new path are rescanned so the media store drops the old entry
            // and indexes the new one.
            if (renameTo(context, file, dest)) {
                updateFileMediaStore(context, file.getPath());
                updateFileMediaStore(context, dest.getPath());
                handler.sendEmptyMessage(MESSAGE_RENAME);
            } else {
                ToastUtils.showToast("重命名失败");
            }
            // The early returns above keep the dialog open for correction; any rename attempt,
            // successful or not, closes it.
            dialog.dismiss();
        });
        dialog.show();
    }

    // ---------------- 媒体库 ----------------

    public static void updateFileMediaStore(Context context, String path) {
        FileFilterUtil.updateFileMediaStore(context, path);
    }

    public static void updateFileMediaStore(Context context, ArrayList<String[]> paths) {
        for (String[] group : paths) {
            for (String path : group) {
                updateFileMediaStore(context, path);
            }
        }
    }

    public static void updateMediaFile(String path) {
        // Uses the application Context, so it works without an Activity.
        updateFileMediaStore(CommonBaseApplication.getContext(), path);
    }

    /**
     * 把微信保存的图片视频加入媒体库
     */
    public static void updateWeixinMediaStore(Context context) {
        String primary = StorageManagerUtils.getVolumePaths(context, true);
        for (String dir : new String[]{"/tencent/MicroMsg/WeiXin/", "/Pictures/WeiXin/"}) {
            for (File f : getDirAllFiles(primary + dir)) {
                updateFileMediaStore(context, f.getPath());
            }
        }
    }

    public static ArrayList<FileBean> getAllImage(Context context, boolean isRecent) {
        return queryMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FileBean.TYPE_PICTURE, isRecent);
    }

    public static ArrayList<FileBean> getAllVideo(Context context, boolean isRecent) {
        return queryMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FileBean.TYPE_VIDEO, isRecent);
    }

    public static ArrayList<FileBean> getAllMusic(Context context, boolean isRecent) {
        return queryMedia(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, FileBean.TYPE_AUDIO, isRecent);
    }

    public static ArrayList<FileBean> getAllDocuments(Context context, boolean isRecent) {
        return queryMedia(context, MediaStore.Files.getContentUri("external"), FileBean.TYPE_DOCUMENT, isRecent);
    }

    /**
     * 按修改时间倒序查询媒体库，isRecent 时最多50个；没有文件时返回一个只带类型的占位项
     */
    private static ArrayList<FileBean> queryMedia(Context context, Uri uri, int type, boolean isRecent) {
        ArrayList<FileBean> list = new ArrayList<>();
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " desc")) {
            // Stops when the rows run out or, for isRecent, once 50 items have been kept; skipped
            // rows do not count toward the 50.
            while (cursor != null && cursor.moveToNext() && !(isRecent && list.size() >= 50)) {
                String path = cursor.getString(0);
                File file = new File(path);
                // Skips hidden names, rows whose file is no longer a regular file and, for
                // documents, paths that FileFilterUtil.isAllDocFile rejects.
                if (file.getName().startsWith(".") || !file.isFile()
                        || (type == FileBean.TYPE_DOCUMENT && !FileFilterUtil.isAllDocFile(path))) {
                    continue;
                }
                // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to get milliseconds.
                FileBean bean = new FileBean(path, file.getName(), cursor.getLong(2) * 1000, cursor.getLong(1), 0, false);
                bean.setType(type);
                list.add(bean);
            }
        }
        // Callers always get at least one element; an empty result is a bean that carries only the
        // type.
        if (list.isEmpty()) {
            FileBean bean = new FileBean();
            bean.setType(type);
            list.add(bean);
        }
        return list;
    }

    public static long[] getAllImageDataSize(Context context) {
        return getMediaDataSize(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
    }

    public static long[] getAllVideoDataSize(Context context) {
        return getMediaDataSize(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false);
    }

    public static long[] getAllMusicDataSize(Context context) {
        return getMediaDataSize(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, false);
    }

    public static long[] getAllDocumentsDataSize(Context context) {
        return getMediaDataSize(context, MediaStore.Files.getContentUri("external"), true);
    }

    /**
     * 返回 {内部存储个数, 内部存储大小, SIM卡个数, SIM卡大小}
     */
    private static long[] getMediaDataSize(Context context, Uri uri, boolean isDocument) {
        long[] result = new long[4];
        String primary = StorageManagerUtils.getVolumePaths(context, true);
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                File file = new File(path);
                if (file.getName().startsWith(".") || !file.isFile() || (isDocument && !FileFilterUtil.isAllDocFile(path))) {
                    continue;
                }
                // Paths under the primary root go to slots 0/1 and all others to 2/3. For example,
                // a 2,000-byte file elsewhere adds 1 to result[2] and 2000 to result[3].
                int i = path.startsWith(primary) ? 0 : 2;
                result[i]++;
                result[i + 1] += cursor.getLong(1);
            }
        }
        return result;
    }

    /**
     * 统计目录下的 apk，累计到 count_sd、totalSize_sd，返回 {0, 0, 个数, 大小}
     */
    public static long[] getApkDataSize(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    getApkDataSize(f.getPath());
                } else if (f.getName().toLowerCase().endsWith(".apk")) {
                    // The recursive calls add into the static counters, so the result covers
                    // everything since the caller last reset count_sd and totalSize_sd, not just
                    // this dir.
                    count_sd++;
                    totalSize_sd += f.length();
                }
            }
        }
        // Slots 0 and 1 are always zero, so the array has the same layout as getMediaDataSize,
        // with the count and size in slots 2 and 3.
        return new long[]{0, 0, count_sd, totalSize_sd};
    }

    /**
     * 目录下除图片、视频、音频、文档外的文件和文件夹，按名称排序
     */
    public static List<FileBean> getOtherFileList(Context context, String path) {
        List<FileBean> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                // Directories are kept unless their own name looks like a media or document file.
                if (name.startsWith(".") || FileFilterUtil.isPictureFile(name) || FileFilterUtil.isVideoFile(name)
                        || FileFilterUtil.isMusicFile(name) || FileFilterUtil.isAllDocFile(name)) {
                    continue;
                }
                FileBean bean = new FileBean(f.getPath(), name, f.lastModified(), f.length(), 0, f.isDirectory());
                bean.setType(FileBean.TYPE_OTHER);
                list.add(bean);
            }
        }
        return FileFilterUtil.orderByName(list, 1);
    }

    /**
     * 主存储上全部图片的路径
     */
    public static ArrayList<String> getPicSize(Context context) {
        ArrayList<String> list = new ArrayList<>();
        String primary = StorageManagerUtils.getVolumePaths(context, true);
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Only paths on primary storage that still exist as regular files are returned.
                if (path.startsWith(primary) && new File(path).isFile()) {
                    list.add(path);
                }
            }
        }
        return list;
    }

    public static String getImageFile(String path) {
        return new File(path).getName();
    }

    // ---------------- 大小、空间 ----------------

    public static String getFileSize(long size) {
        // Sizes of a kilobyte or more get two decimals, e.g. 1,536 → "1.50KB" and 3 × GB →
        // "3.00GB"; below 1024 the raw byte count is shown.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < MB) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < GB) {
            return df.format(size / (double) MB) + "MB";
        }
        return df.format(size / (double) GB) + "GB";
    }

    public static String getFileSize(File file) {
        return getFileSize(file.isDirectory() ? getFolderSize(file) : file.length());
    }

    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    public static long getFileListSize(List<FileBean> list) {
        long size = 0;
        for (FileBean bean : list) {
            File file = new File(bean.getPath());
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /**
     * 文件和文件夹的总个数（含自身）
     */
    public static long getFolderCount(List<FileBean> list) {
        long count = 0;
        for (FileBean bean : list) {
            count += getFolderCount(new File(bean.getPath()));
        }
        return count;
    }

    public static int getFolderCount(File file) {
        // Starts at 1 so the item itself is counted: a folder holding two files gives 3, and a
        // plain file gives 1.
        int count = 1;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                count += getFolderCount(f);
            }
        }
        return count;
    }

    /**
     * 超级SIM卡可用空间
     */
    public static long getUsableSpace(Context context) {
        return new File(StorageManagerUtils.getVolumePaths(context, false)).getUsableSpace();
    }

    /**
     * 超级SIM卡可用空间是否超过100个 unit
     */
    public static boolean checkSdCardSpace(Context context, long unit) {
        // fileSizeConvert(unit, 100) is unit × 100; with unit = MB, more than 104,857,600 free
        // bytes are needed.
        return getUsableSpace(context) > fileSizeConvert(unit, 100);
    }

    public static long fileSizeConvert(long unit, int n) {
        return unit * n;
    }

    public static double byte2Megabyte(long bytes) {
        return bytes / (double) MB;
    }

    public static String getTotal(Context context, String sdPath) {
        return Formatter.formatFileSize(context, new File(sdPath).getTotalSpace());
    }

    public static long getSdCardUser(String sdPath) {
        File file = new File(sdPath);
        return file.getTotalSpace() - file.getFreeSpace();
    }

    // ---------------- 文件类型 ----------------

    /**
     * 返回 FileBean.TYPE_* 类型
     */
    public static int getFileType(String path) {
        // Checks run in a fixed order, so a name that matches several filters gets the first type;
        // lower-casing lets ".APK" and ".ZIP" match.
        String name = path.toLowerCase();
        if (FileFilterUtil.isPictureFile(name)) {
            return FileBean.TYPE_PICTURE;
        } else if (FileFilterUtil.isVideoFile(name)) {
            return FileBean.TYPE_VIDEO;
        } else if (FileFilterUtil.isMusicFile(name)) {
            return FileBean.TYPE_AUDIO;
        } else if (FileFilterUtil.isAllDocFile(name)) {
            return FileBean.TYPE_DOCUMENT;
        } else if (name.endsWith(".apk")) {
            return FileBean.TYPE_APK;
        } else if (name.endsWith(".zip") || name.endsWith(".rar")) {
            return FileBean.TYPE_ZIP;
        }
        return FileBean.TYPE_OTHER;
    }

    public static int getFileIconByPath(String path) {
        // No branch tests for pictures or video, so those get the generic icon unless one of the
        // other filters matches them.
        if (new File(path).isDirectory()) {
            return R.mipmap.list_icon_folder;
        } else if (FileFilterUtil.isDocFile(path)) {
            return R.mipmap.list_icon_file_doc;
        } else if (FileFilterUtil.isXlsFile(path)) {
            return R.mipmap.list_icon_file_xls;
        } else if (FileFilterUtil.isPptFile(path)) {
            return R.mipmap.list_icon_file_ppt;
        } else if (FileFilterUtil.isPdfFile(path)) {
            return R.mipmap.ist_icon_file_pdf;
        } else if (getFileType(path) == FileBean.TYPE_ZIP) {
            return R.mipmap.list_icon_file_zip;
        } else if (FileFilterUtil.isMusicFile(path)) {
            return R.mipmap.audio_music;
        }
        return R.mipmap.list_icon_file_other;
    }

    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }

    public static boolean isPicFile(String path) {
        return FileFilterUtil.isPictureFile(path);
    }

    public static boolean isExists(String path) {
        return new File(path).exists();
    }

    // ---------------- 状态保存 ----------------

    /**
     * 云备份恢复状态，见 Constanst.RECOVER_STATUS_*
     */
    public static void saveCloudBackupRecoverStatus(Context context, int status) {
        SPUtils.getInstance().put(SP_RECOVER_STATUS, status);
    }

    public static int getCloudBackupRecoverStatus(Context context) {
        return SPUtils.getInstance().getInt(SP_RECOVER_STATUS, Constanst.RECOVER_STATUS_0);
    }

    /**
     * 云备份恢复类型：note/calender/safebox/null
     */
    public static void saveCloudBackupRecoverType(Context context, String type) {
        SPUtils.getInstance().put(SP_RECOVER_TYPE, type);
    }

    public static String getCloudBackupRecoverType(Context context) {
        // When nothing is saved this returns the four-letter string "null", not a null reference,
        // so compare with equals.
        return SPUtils.getInstance().getString(SP_RECOVER_TYPE, "null");
    }

    /**
     * 首页分组的排列顺序，默认 1..n
     */
    public static int[] getFramentSequenceArray(Context context, int n) {
        int[] array = new int[n];
        // The saved order is used only when it has exactly n entries, e.g. n = 3 with "3,1,2" →
        // {3,1,2}. Saved "2,1" has the wrong length and gives the default {1,2,3}.
        String[] saved = SPUtils.getInstance().getString(SP_FRAGMENT_SEQUENCE).split(",");
        for (int i = 0; i < n; i++) {
            array[i] = saved.length == n ? Integer.parseInt(saved[i]) : i + 1;
        }
        return array;
    }

    public static void saveFramentSequenceArray(Context context, int[] array) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            // Joined with commas in the form getFramentSequenceArray parses, e.g. {2,1,3} →
            // "2,1,3".
            sb.append(i == 0 ? "" : ",").append(array[i]);
        }
        SPUtils.getInstance().put(SP_FRAGMENT_SEQUENCE, sb.toString());
    }
}
