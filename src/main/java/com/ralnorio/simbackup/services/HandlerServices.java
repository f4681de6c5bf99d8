package com.ralnorio.simbackup.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the searches of the search screens off the main thread and posts each result to the
 * handler the caller passed in: LOAD_FILE sends message 256 with the files and folders of both
 * volumes whose name contains the keyword, LOAD_NOTES_DATA sends message 512 with the matching
 * notes. stopHandlerServices drops the searches asked for so far, queued or running; the service
 * stops by itself once it has nothing left to do.
 */
public class HandlerServices extends IntentService {
    public static final String LOAD_FILE = "LOAD_FILE";
    public static final String LOAD_NOTES_DATA = "LOAD_NOTES_DATA";

    private static final String EXTRA_KEY_WORD = "keyWord";
    private static final String EXTRA_REQUEST = "request";
    private static final AtomicInteger sRequests = new AtomicInteger();
    private static final Map<Integer, Handler> sHandlers = new ConcurrentHashMap<>();
    private static volatile int sDroppedUpTo;

    public HandlerServices() {
        super("HandlerServices");
    }

    public static void newInstance(Context context, String action, Handler handler, String keyWord) {
        int request = sRequests.incrementAndGet();
        sHandlers.put(request, handler);
        context.startService(new Intent(context, HandlerServices.class).setAction(action)
                .putExtra(EXTRA_KEY_WORD, keyWord).putExtra(EXTRA_REQUEST, request));
    }

    public static void stopHandlerServices(Context context) {
        sDroppedUpTo = sRequests.get();
        sHandlers.keySet().removeIf(request -> request <= sDroppedUpTo);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int request = intent.getIntExtra(EXTRA_REQUEST, 0);
        Handler handler = sHandlers.remove(request);
        String keyWord = intent.getStringExtra(EXTRA_KEY_WORD);
        if (handler == null || keyWord == null) {
            return;
        }
        if (LOAD_FILE.equals(intent.getAction())) {
            ArrayList<FileBean> files = new ArrayList<>();
            if (!keyWord.trim().isEmpty()) {
                String word = keyWord.toLowerCase(Locale.ROOT);
                String phone = StorageManagerUtils.getVolumePaths(this, true);
                String card = StorageManagerUtils.getVolumePaths(this, false);
                search(new File(phone), request, word, files);
                if (!TextUtils.isEmpty(card) && !card.equals(phone)) {
                    search(new File(card), request, word, files);
                }
            }
            if (request > sDroppedUpTo) {
                handler.obtainMessage(256, files).sendToTarget();
            }
        } else if (LOAD_NOTES_DATA.equals(intent.getAction())) {
            handler.obtainMessage(512, NotesDatabaseHelper.getInstance(this).searchNoteBookAndNotes(keyWord)).sendToTarget();
        }
    }

    /**
     * Collects every entry below dir whose name contains word; hidden entries are skipped.
     */
    private void search(File dir, int request, String word, ArrayList<FileBean> result) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (request <= sDroppedUpTo) {
                return;
            }
            String name = file.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (name.toLowerCase(Locale.ROOT).contains(word)) {
                FileBean bean = new FileBean(file.getAbsolutePath(), name, file.lastModified(), file.length(), 0, file.isDirectory());
                if (!file.isDirectory()) {
                    // Same codes as the file lists: 1 picture, 2 video, 3 music, 4 document.
                    bean.setType(FileFilterUtil.isPictureFile(name) ? 1 : FileFilterUtil.isVideoFile(name) ? 2
                            : FileFilterUtil.isMusicFile(name) ? 3 : FileFilterUtil.isAllDocFile(name) ? 4 : 0);
                }
                result.add(bean);
            }
            if (file.isDirectory()) {
                search(file, request, word, result);
            }
        }
    }
}
