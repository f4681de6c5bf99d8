// Stand-in for the vendor calendar backup library com.unisyou.calendarlibs (not served by Maven Central): backs the calendar provider's events up to an AES file and restores them.
package com.unisyou.calendarlibs;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import com.zg.lib_common.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Extras: opr_type 0 = back up, 1 = restore; folder_path = the backup file; aesEncryption = the
 * key. The file holds a JSON array of calendars ({calID, events: [...]}) encrypted with
 * AESUtils.encrypt.
 */
public class BackupRecoverService extends Service {
    private static final String[] COLUMNS = {Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION,
            Events.DTSTART, Events.DTEND, Events.EVENT_TIMEZONE, Events.ALL_DAY, Events.RRULE};
    private static final String[] KEYS = {"title", "description", "eventLocation", "start", "end",
            "eventTimeZone", "allDay", "rrule"};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        int type = intent.getIntExtra("opr_type", -1);
        String path = intent.getStringExtra("folder_path");
        String key = intent.getStringExtra("aesEncryption");
        new Thread(() -> {
            try {
                if (type == 0) {
                    backup(new File(path), key);
                } else if (type == 1) {
                    recover(new File(path), key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void backup(File file, String key) throws Exception {
        JSONArray events = new JSONArray();
        long calId = -1;
        try (Cursor c = getContentResolver().query(Events.CONTENT_URI, null, Events.DELETED + " != 1", null, null)) {
            while (c != null && c.moveToNext()) {
                JSONObject event = new JSONObject();
                calId = c.getLong(c.getColumnIndexOrThrow(Events.CALENDAR_ID));
                event.put("calID", calId);
                for (int i = 0; i < COLUMNS.length; i++) {
                    int column = c.getColumnIndex(COLUMNS[i]);
                    if (column >= 0 && !c.isNull(column)) {
                        event.put(KEYS[i], c.getString(column));
                    }
                }
                events.put(event);
            }
        }
        JSONArray calendars = new JSONArray().put(new JSONObject().put("calID", calId).put("events", events));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(AESUtils.encrypt(calendars.toString(), key).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void recover(File file, String key) throws Exception {
        String json = AESUtils.decrypt(this, file, key);
        if (json.isEmpty()) {
            return;
        }
        long calId;
        try (Cursor c = getContentResolver().query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            if (c == null || !c.moveToFirst()) {
                return;
            }
            calId = c.getLong(0);
        }
        JSONArray calendars = new JSONArray(json);
        for (int i = 0; i < calendars.length(); i++) {
            JSONArray events = calendars.getJSONObject(i).optJSONArray("events");
            for (int j = 0; events != null && j < events.length(); j++) {
                JSONObject event = events.getJSONObject(j);
                if (exists(event.optString("title"), event.optString("start"))) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(Events.CALENDAR_ID, calId);
                for (int k = 0; k < COLUMNS.length; k++) {
                    if (event.has(KEYS[k])) {
                        values.put(COLUMNS[k], event.getString(KEYS[k]));
                    }
                }
                getContentResolver().insert(Events.CONTENT_URI, values);
            }
        }
    }

    private boolean exists(String title, String start) {
        try (Cursor c = getContentResolver().query(Events.CONTENT_URI, new String[]{Events._ID},
                Events.TITLE + " = ? AND " + Events.DTSTART + " = ?", new String[]{title, start}, null)) {
            return c != null && c.getCount() > 0;
        }
    }
}
