package com.ralnorio.simbackup.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.entity.NotesBookEntity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Background file jobs on the super SIM card, one action per start, run one after another.
 * Passwords, the phone number, backups and note pictures that sit under the package path
 * (written before the root directory was writable, or by an older version) belong in the root
 * directory, and the MOVE_* style actions bring them over once the root is writable; what the
 * root already holds stays. Inputs that do not fit an action name are taken from the static
 * fields, which callers set just before newInstance.
 */
public class CustomServices extends IntentService {
    /** DELETE_IMAGE: the pictures inserted into a note that was discarded. */
    public static List<String> mImgList;
    /** DELETE_NOTES_PICTURE: the pictures of notes deleted from the recycle bin. */
    public static List<String> mDataList;
    /** DEL_CHECK_IME: the picture removed from a note in the picture viewer. */
    public static String checkImgPath;
    /** UN_LOCK_NOTES_BOOK: the notebook and whether it was locked (true) or unlocked. */
    public static int notesBookId;
    public static boolean isNotesEncryption;

    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_BOOK_ID = "notesBookId";
    private static final String EXTRA_ENCRYPTION = "isNotesEncryption";

    public CustomServices() {
        super("CustomServices");
    }

    public static void newInstance(Context context, String action) {
        Intent intent = new Intent(context, CustomServices.class).setAction(action);
        List<String> paths = null;
        switch (action) {
            case "DELETE_IMAGE":
                paths = mImgList;
                break;
            case "DELETE_NOTES_PICTURE":
                paths = mDataList;
                break;
            case "DEL_CHECK_IME":
                paths = new ArrayList<>();
                if (checkImgPath != null) paths.add(checkImgPath);
                break;
            case "UN_LOCK_NOTES_BOOK":
                intent.putExtra(EXTRA_BOOK_ID, notesBookId);
                intent.putExtra(EXTRA_ENCRYPTION, isNotesEncryption);
                break;
        }
        if (paths != null) {
            intent.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(paths));
        }
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        try {
            switch (intent.getAction()) {
                case "CREATE_WARNING":
                    File warning = new File(Constanst.getRootPath(this) + "本目录文件非常重要,请勿随意删除");
                    if (rootWritable() && !warning.exists()) {
                        FileUtils.createNewFile(this, warning);
                    }
                    break;
                case "MOVE_PWD":
                    if (rootWritable()) {
                        for (String name : new String[]{Constanst.PWD_TXT, Constanst.PWD_TXT_LOGIN, Constanst.PWD_TXT_DB,
                                Constanst.PWD_TXT_PATTER_LOCK, Constanst.PWD_TXT_PATTERN_LOCK_SWITCH_TAG,
                                Constanst.IS_LOGIN_PWD_SWITCH}) {
                            move(new File(Constanst.getPackagePath(this) + name), new File(Constanst.getRootPath(this) + name));
                        }
                    }
                    break;
                case "MOVE_DATE_2":
                    // The backups the current app reads from root/我的备份/.
                    if (rootWritable()) {
                        String from = Constanst.getPackagePath(this) + Constanst.MY_BACKUP_FILE_PATH;
                        String to = Constanst.getRootPath(this) + Constanst.MY_BACKUP_FILE_PATH;
                        for (String dir : new String[]{Constanst.CONTACT_PATH, Constanst.SMS_PATH,
                                Constanst.CALL_LOG_PATH, Constanst.CALENDER_PATH, Constanst.APK_PATH}) {
                            move(new File(from + dir), new File(to + dir));
                        }
                    }
                    break;
                case "UPDATE_MOBILE_PHONE":
                    if (rootWritable()) {
                        move(new File(Constanst.getPackagePath(this) + Constanst.MD5_PHONE),
                                new File(Constanst.getRootPath(this) + Constanst.MD5_PHONE));
                    }
                    break;
                case "LOAD_PIC":
                    // Notes still point at pictures of the old package folder; the note screens
                    // rewrite those paths to root/note/.NotePicture/, where the files go here.
                    if (rootWritable()) {
                        move(new File(Constanst.getPackagePath(this) + Constanst.NOTES_DB_SAVE_PATH + "NotePicture"),
                                new File(Constanst.getNotePicturePath(this)));
                    }
                    break;
                case "MOVE_APK":
                    // The card carries the installer of this app in its root directory.
                    File apk = new File(getApplicationInfo().sourceDir);
                    File copy = new File(Constanst.getRootPath(this) + AppUtils.getAppName() + ".apk");
                    if (rootWritable() && apk.isFile() && copy.length() != apk.length()) {
                        FileUtils.copyApkFile(this, apk, copy);
                    }
                    break;
                case "NOTES":
                    copyNotes();
                    break;
                case "UN_LOCK_NOTES_BOOK":
                    int bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0);
                    int label = intent.getBooleanExtra(EXTRA_ENCRYPTION, false) ? 1 : 0;
                    NotesDatabaseHelper helper = NotesDatabaseHelper.getInstance(this);
                    for (NotesBookEntity.Note note : helper.queryNotesList()) {
                        if (note.getNoteBookId() == bookId && note.getEncryptionLabeled() != label) {
                            note.setEncryptionLabeled(label);
                            helper.upDateNotes(note);
                        }
                    }
                    copyNotes();
                    break;
                case "DELETE_IMAGE":
                case "DELETE_NOTES_PICTURE":
                case "DEL_CHECK_IME":
                    ArrayList<String> paths = intent.getStringArrayListExtra(EXTRA_PATHS);
                    if (paths != null) {
                        for (String path : paths) {
                            File file = new File(path);
                            if (file.isFile()) {
                                FileUtils.delete(this, file);
                            }
                        }
                    }
                    break;
                case "TIMING_BACKUP":
                    // No backup schedule is kept anywhere (the reminder popup stores none), so
                    // there is nothing due.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean rootWritable() {
        return FileUtils.hasWritableRootPath(this, StorageManagerUtils.getVolumePaths(this, false));
    }

    /**
     * The notes database lives under the package path; its copy in root/note/ is what backups
     * and the size display read, so it is refreshed after every change of the notes.
     */
    private void copyNotes() {
        File notes = new File(Constanst.getPackagePath(this) + Constanst.NOTES_DB_SAVE_PATH);
        File copy = new File(Constanst.getRootPath(this) + Constanst.NOTES_DB_SAVE_PATH);
        if (notes.isDirectory() && rootWritable()) {
            if (!copy.isDirectory()) {
                FileUtils.mkdirs(this, copy);
            }
            FileUtils.copyFolderFile(this, notes, copy);
        }
    }

    /**
     * Moves src to dest. A folder whose target exists already is merged entry by entry; an entry
     * the target already has stays where it is.
     */
    private void move(File src, File dest) {
        if (!src.exists()) {
            return;
        }
        if (!dest.exists()) {
            File parent = dest.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                FileUtils.mkdirs(this, parent);
            }
            FileUtils.renameTo(this, src, dest);
        } else if (src.isDirectory() && dest.isDirectory()) {
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    move(child, new File(dest, child.getName()));
                }
            }
        }
    }
}
