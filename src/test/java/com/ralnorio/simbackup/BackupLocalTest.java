/*
 * Robolectric tests that drive the app's Mine tab the way a user would, through Host, and then
 * check what lands on the card, on the phone and on the server. Each test first runs
 * Start.newUser. Phone data is seeded straight into the contacts, SMS, call log and calendar
 * providers. It is backed up to the "我的备份" folder, and can be wiped and recovered. The sorted line
 * dump from phoneData is compared before and after. backUp and recover walk the screens using
 * mine, row and statuses. They leave the progress screen on top, which is why tests tap btCancel
 * before navigating again. Other tests cover app (apk) backup and restore, rows blocked without a
 * drive, the reminder popup, a changed key and an empty phone.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.view.activity.RecoverProgressActivity;
import com.ralnorio.simbackup.view.activity.SelectedRecoverActivity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.Host;
import host.PackageInstallerHost;
import host.PhoneDataHost;
import host.Start;

/** Backup of phone data and apps to the super SIM card and their recovery, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class BackupLocalTest {
    /**
     * The four phone-data row titles, shared by backUp and recover. statuses returns one entry per
     * title in the progress list.
     */
    private static final String[] PHONE_DATA = {"手机联系人", "手机短信", "手机通话记录", "手机日历"};

    /**
     * Each of the four files must be non-empty and must hold neither a '<' nor the first contact's
     * name or number. So none of them is stored as readable XML or plain vCard text.
     */
    @Test
    public void backsUpContactsSmsCallLogAndCalendarEncryptedToTheCard() throws Exception {
        Host host = new Host("backup-phone-data");
        Start.newUser(host);
        putPhoneData(host);

        backUp(host, PHONE_DATA);

        assertTrue(host.texts().contains("成功备份到超级SIM卡~"));
        assertEquals(Arrays.asList("备份成功", "备份成功", "备份成功", "备份成功"), statuses(host));
        // Each kind gets its own subfolder. Contacts and SMS use .xml names, calls and calendar
        // use .vcs.
        File folder = new File(Constanst.getRootPath(host.app) + "我的备份");
        for (String file : new String[] {"contact/contact.xml", "sms/sms.xml", "calllog/calllog.vcs", "calendar/calendar.vcs"}) {
            String text = new String(Files.readAllBytes(new File(folder, file).toPath()), StandardCharsets.UTF_8);
            assertFalse(file, text.isEmpty() || text.contains("<") || text.contains("张三") || text.contains("13900000001"));
        }
        // The server may hold several reports, so only one whose operationDesc is "备份:" followed
        // by the four titles joined by commas has to exist.
        assertTrue(Host.server().reports().stream().anyMatch(report ->
                report.get("operationDesc").getAsString().equals("备份:手机联系人,手机短信,手机通话记录,手机日历")));
    }

    /**
     * Snapshots the phone, backs up, then wipes all but one contact and one SMS before recovering.
     * Equal dumps prove that only the missing data came back. If recovery re-inserted the kept
     * contact or SMS, it would appear twice in the sorted lines.
     */
    @Test
    public void recoversTheBackupIntoThePhoneWithoutDuplicates() throws Exception {
        Host host = new Host("recover-phone-data");
        Start.newUser(host);
        putPhoneData(host);
        List<String> before = phoneData(host);
        backUp(host, PHONE_DATA);
        // Closes the progress screen that backUp leaves on top, so recover can navigate from the
        // main screen.
        host.tap(R.id.btCancel);
        wipeAllBut(host, "李四", "您的话费余额为50元");

        recover(host, PHONE_DATA);

        assertTrue(host.texts().contains("恢复成功~"));
        assertEquals(Arrays.asList("恢复成功", "恢复成功", "恢复成功", "恢复成功"), statuses(host));
        assertEquals(before, phoneData(host));
        // While its progress screen is open, the app holds the default SMS role, which Android
        // requires for writing SMS. Cancelling and confirming "确定" hands the role back to
        // PhoneDataHost.MESSAGING.
        assertEquals(host.app.getPackageName(), Telephony.Sms.getDefaultSmsPackage(host.app));
        host.tap(R.id.btCancel);
        host.tapText("确定");
        assertEquals(PhoneDataHost.MESSAGING, Telephony.Sms.getDefaultSmsPackage(host.app));
    }

    @Test
    public void backsUpAnAppToTheCardOffersItsInstallerAndDeletesItsBackup() throws Exception {
        Host host = new Host("apps");
        Start.newUser(host);
        PackageInfo notes = host.phone.installApp("随手记", "com.example.notes", "1.2");
        host.phone.installApp("天气通", "com.example.weather", "2.0");
        mine(host);
        host.tap(R.id.tv_backup);
        // The second page of the selection pager lists installed apps rather than phone data.
        page(host, 1);
        host.runUntil("the apps listed", () -> host.texts().contains("天气通"));
        // row returns the RecyclerView item, and clicking it ticks that app.
        View row = row(host, "随手记");
        row.performClick();
        host.run();
        ((View) row.getParent().getParent()).findViewById(R.id.btn_confirm).performClick();
        host.runUntil("the backup to end", () -> host.texts().contains("完成"));
        File copy = new File(Constanst.getRootPath(host.app) + "我的备份/apk/随手记.apk");
        assertTrue(host.texts().contains("成功备份到超级SIM卡~"));
        // The card copy must match the installed package's sourceDir byte for byte. The next line
        // shows that only the ticked app was copied.
        assertArrayEquals(bytes(new File(notes.applicationInfo.sourceDir)), bytes(copy));
        assertFalse(new File(copy.getParent(), "天气通.apk").exists());
        host.tap(R.id.btCancel);

        // With the package gone, the restore row offers "安装" instead of "已安装".
        shadowOf(host.app.getPackageManager()).removePackage("com.example.notes");
        host.tap(R.id.tv_restore);
        page(host, 1);
        host.runUntil("the backups listed", () -> host.texts().contains("随手记"));
        View state = row(host, "随手记").findViewById(R.id.tv_apk_state);
        assertEquals("安装", ((TextView) state).getText().toString());
        state.performClick();
        host.run();
        // host.outside records intents sent outside the app, and the installer intent is the last
        // one.
        Intent installer = host.outside.get(host.outside.size() - 1);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().getPath().endsWith("我的备份/apk/随手记.apk"));
        // Once the install is simulated, the row turns to "已安装" without being reopened.
        PackageInstallerHost.install(host);
        host.runUntil("the row installed", () -> "已安装".equals(((TextView) row(host, "随手记").findViewById(R.id.tv_apk_state)).getText().toString()));
        // The package is removed and then ACTION_PACKAGE_REMOVED is broadcast with a package: URI.
        // The row must react to that broadcast and go back to "安装".
        shadowOf(host.app.getPackageManager()).removePackage("com.example.notes");
        host.app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.notes", null)));
        host.runUntil("the row back to 安装", () -> "安装".equals(((TextView) row(host, "随手记").findViewById(R.id.tv_apk_state)).getText().toString()));

        // In the backup manager, ticking the row and deleting must remove the apk file, close the
        // dialog and drop the row. After going back, the restore list no longer offers it either.
        host.tap(R.id.tv_backup_apk_manager);
        row(host, "随手记").performClick();
        host.tap(R.id.btn_delete);
        host.runUntil("the backup deleted", () -> !copy.exists() && host.dialog() == null && !host.texts().contains("随手记"));
        host.tap(R.id.ivBack);
        assertFalse(host.texts().contains("随手记"));
    }

    /**
     * Each of the three super-card rows asks for drive sign-in, and declining with "暂不登录" leaves
     * its checkbox unticked.
     */
    @Test
    public void superCardRowsStayBlockedWithoutASignedInDrive() {
        Host host = new Host("super-card-rows");
        Start.newUser(host);
        mine(host);
        host.tap(R.id.tv_backup);
        host.runUntil("the rows counted", () -> host.texts().stream().anyMatch(text -> text.endsWith("项,")));

        for (String name : new String[] {"超卡笔记", "超卡日历", "超卡保险箱"}) {
            View row = row(host, name);
            row.performClick();
            host.run();
            assertTrue(host.texts().contains("备份数据同步到云盘，需要您先登录云盘。"));
            host.tapText("暂不登录");
            assertFalse(((CompoundButton) row(host, name).findViewById(R.id.cb_backup_sys_select)).isChecked());
        }
        // Called only for its scrolling: it swipes the lists until "备份提醒" is shown, so that
        // swc_switch becomes findable.
        row(host, "备份提醒");
        CompoundButton toDrive = (CompoundButton) host.find(R.id.swc_switch);
        assertEquals("未登录云盘", toDrive.getText().toString());
        // The first tap on the drive switch shows no dialog. The second tap shows the sign-in
        // prompt. In both cases the switch stays off.
        toDrive.performClick();
        host.run();
        assertFalse(toDrive.isChecked());
        assertEquals(null, host.dialog());
        toDrive.performClick();
        host.run();
        assertFalse(toDrive.isChecked());
        assertTrue(host.texts().contains("备份数据同步到云盘，需要您先登录云盘。"));
    }

    /**
     * Choosing "7天1次" and confirming closes the popup. No alarm is scheduled and no backup folder
     * is created.
     */
    @Test
    public void backupReminderPopupShowsItsChoicesAndClosesStoringNothing() {
        Host host = new Host("reminder");
        Start.newUser(host);
        mine(host);
        host.tap(R.id.tv_backup);
        host.runUntil("the rows counted", () -> host.texts().stream().anyMatch(text -> text.endsWith("项,")));
        row(host, "备份提醒");
        host.tap(R.id.tv_backup_remind_set_content);

        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("备份提醒设置", "3天1次", "7天1次", "15天1次", "不提醒")));
        host.tapText("7天1次");
        host.tap(R.id.tv_confirm);
        assertEquals(null, host.dialog());
        assertEquals(null, shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertFalse(new File(Constanst.getRootPath(host.app) + "我的备份").exists());
    }

    /**
     * The backup is made under one key, and the key is replaced before recovering. Empty strings
     * passed to wipeAllBut keep nothing, since every seeded contact and SMS has a non-empty name
     * and body.
     */
    @Test
    public void aBackupMadeUnderAnotherKeyRecoversNothing() throws Exception {
        Host host = new Host("wrong-key");
        Start.newUser(host);
        FileUtils.createLocationPwd(host.app, Constanst.getRootPath(host.app), "UKey1234567890");
        putPhoneData(host);
        backUp(host, PHONE_DATA);
        host.tap(R.id.btCancel);
        FileUtils.createLocationPwd(host.app, Constanst.getRootPath(host.app), "UKey9876543210");
        wipeAllBut(host, "", "");

        mine(host);
        host.tap(R.id.tv_restore);
        host.runUntil("the backups read", () -> host.dialog() == null);

        // Under the new key the contacts and SMS backups are not offered. Calls and calendar are
        // still listed, but with "0项", and recovering them fails and leaves the phone empty.
        assertFalse(host.texts().contains("手机联系人") || host.texts().contains("手机短信"));
        for (String name : new String[] {"手机通话记录", "手机日历"}) {
            assertTrue(((TextView) row(host, name).findViewById(R.id.tv_content)).getText().toString().startsWith("0项"));
        }
        recover(host, "手机通话记录", "手机日历");
        assertTrue(host.texts().contains("数据恢复未完成"));
        assertEquals(Arrays.asList("恢复失败", "恢复失败"), statuses(host));
        assertEquals(Collections.emptyList(), phoneData(host));
    }

    /**
     * Only a calendar with no events is added, so all four backups are empty. Deleting sms.xml
     * must hide the SMS row while the other three still recover successfully.
     */
    @Test
    public void anEmptyPhoneBacksUpEmptyFilesAndAMissingFileIsNotOffered() {
        Host host = new Host("empty-phone");
        Start.newUser(host);
        host.app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, values(
                CalendarContract.Calendars.ACCOUNT_NAME, "本机", CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL"));
        backUp(host, PHONE_DATA);
        assertTrue(host.texts().contains("成功备份到超级SIM卡~"));
        assertEquals(Arrays.asList("备份成功", "备份成功", "备份成功", "备份成功"), statuses(host));
        host.tap(R.id.btCancel);
        new File(Constanst.getRootPath(host.app) + "我的备份/sms/sms.xml").delete();
        mine(host);
        host.tap(R.id.tv_restore);
        host.runUntil("the backups read", () -> host.dialog() == null);
        assertFalse(host.texts().contains("手机短信"));

        recover(host, "手机联系人", "手机通话记录", "手机日历");

        assertTrue(host.texts().contains("恢复成功~"));
        // The added calendar does not appear, because phoneData lists events and not calendars.
        assertEquals(Collections.emptyList(), phoneData(host));
    }

    // ---------------------------------------------------------------- the user's way

    /** Main screen -> Mine -> 备份 -> 重要数据: ticks these rows and backs them up, waiting for the end. */
    static void backUp(Host host, String... rows) {
        mine(host);
        host.tap(R.id.tv_backup);
        // The rows show counts ending in "项," once they are loaded. Ticking before that could act
        // on rows whose data is still being read.
        host.runUntil("the rows counted", () -> host.texts().stream().anyMatch(text -> text.endsWith("项,")));
        // Each click toggles a row, so a title passed twice ends up unticked.
        for (String row : rows) {
            row(host, row).performClick();
            host.run();
        }
        host.tap(R.id.btn_confirm);
        // The progress screen ends on either "完成" or "返回", and either one counts as the end.
        host.runUntil("the backup to end", () -> host.texts().contains("完成") || host.texts().contains("返回"));
    }

    /** Main screen -> Mine -> 恢复 -> 重要数据: ticks these backups and recovers them ("解密恢复"), waiting for the end. */
    static void recover(Host host, String... rows) {
        // Navigation is skipped when the recover list is already on top, as in the tests that
        // inspect it first.
        if (!(host.top() instanceof SelectedRecoverActivity)) {
            mine(host);
            host.tap(R.id.tv_restore);
        }
        // rows must not be empty, or rows[0] throws ArrayIndexOutOfBoundsException.
        host.runUntil("the backups listed", () -> host.texts().contains(rows[0]));
        for (String row : rows) {
            // The cb_selected checkbox is clicked rather than the row itself.
            row(host, row).findViewById(R.id.cb_selected).performClick();
            host.run();
        }
        host.tap(R.id.btn_confirm);
        // If the first confirm leaves a confirmation on top instead of the progress screen, a
        // second tap on btn_confirm accepts it.
        if (!(host.top() instanceof RecoverProgressActivity)) {
            host.tap(R.id.btn_confirm);
        }
        host.runUntil("the recovery to end", () -> host.texts().contains("完成") || host.texts().contains("返回"));
    }

    /** Swipes the selection screen's pager to this tab. */
    static void page(Host host, int page) {
        ((ViewPager) host.find(R.id.view_pager)).setCurrentItem(page);
        // Lets the page change and its list binding settle before the caller looks for views.
        host.run();
    }

    static byte[] bytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // The IOException is wrapped in an AssertionError so that callers inside assertions
            // need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Selects the Mine tab of the bottom navigation and lets the fragment switch run.
     */
    static void mine(Host host) {
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab5);
        host.run();
    }

    /** The list row (item view of a RecyclerView) that shows this text. */
    static View row(Host host, String text) {
        // Tries the screen as it is first, then up to ten swipes, each followed by host.run so new
        // rows get bound.
        View view = Host.findText(host.top().getWindow().getDecorView(), text);
        for (int swipe = 0; view == null && swipe < 10; swipe++) {
            swipeUp(host.top().getWindow().getDecorView());
            host.run();
            view = Host.findText(host.top().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no row " + text + " on " + host.describe());
        }
        // The text must lie inside a RecyclerView. The loop climbs to the list's direct child,
        // which is the whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Scrolls every list on the screen by half its height, as a finger swiping up would. */
    private static void swipeUp(View view) {
        // Only shown lists scroll, and recursion stops at the first one, so lists nested inside it
        // are not scrolled. For example, a list 1000 px high moves 500 px.
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipeUp(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The status texts of the rows on the progress screen. */
    static List<String> statuses(Host host) {
        RecyclerView list = (RecyclerView) host.find(R.id.recyclerview);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A position only has a view holder once it is bound, so each row is scrolled into
            // view and host.run is called before findViewHolderForAdapterPosition.
            list.scrollToPosition(i);
            host.run();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            statuses.add(((TextView) row.findViewById(R.id.tv_backup_item_status)).getText().toString());
        }
        return statuses;
    }

    // ---------------------------------------------------------------- the phone's data

    /** Two contacts (one with two numbers and a group), SMS in and out, two calls, two calendar events. */
    static void putPhoneData(Host host) throws Exception {
        ContentResolver resolver = host.app.getContentResolver();
        // The returned row id of the group becomes the first contact's group membership.
        Uri family = resolver.insert(ContactsContract.Groups.CONTENT_URI, values(ContactsContract.Groups.TITLE, "家人"));
        // Phones are passed as number and type pairs, so the first contact gets a mobile number
        // and a work number.
        addContact(resolver, "张三", id(family), "13900000001", Phone.TYPE_MOBILE, "01062345678", Phone.TYPE_WORK);
        // A group of -1 fails addContact's group > 0 check, so this contact has no membership.
        addContact(resolver, "李四", -1, "13900000002", Phone.TYPE_MOBILE);
        // SMS type 1 is inbox and type 2 is sent, so the phone holds one received and one sent
        // message.
        resolver.insert(Uri.parse("content://sms"), values("address", "10086", "body", "您的话费余额为50元",
                "date", 1_700_000_000_000L, "type", 1, "read", 1));
        resolver.insert(Uri.parse("content://sms"), values("address", "13900000001", "body", "晚上七点见",
                "date", 1_700_000_100_000L, "type", 2, "read", 1));
        resolver.insert(CallLog.Calls.CONTENT_URI, values(CallLog.Calls.NUMBER, "13900000001", CallLog.Calls.CACHED_NAME,
                "张三", CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE, CallLog.Calls.DATE, 1_700_000_200_000L,
                CallLog.Calls.DURATION, 65));
        resolver.insert(CallLog.Calls.CONTENT_URI, values(CallLog.Calls.NUMBER, "10086", CallLog.Calls.CACHED_NAME, "",
                CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE, CallLog.Calls.DATE, 1_700_000_300_000L,
                CallLog.Calls.DURATION, 30));
        // The events below use CALENDAR_ID 1, which matches this calendar as the first row
        // inserted into an empty table.
        resolver.insert(CalendarContract.Calendars.CONTENT_URI, values(CalendarContract.Calendars.ACCOUNT_NAME, "本机",
                CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL", CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "我的日历"));
        // Only this event has HAS_ALARM 1 and a 15-minute reminder with method 1 (alert). The
        // second event has a description and no location.
        Uri review = resolver.insert(CalendarContract.Events.CONTENT_URI, values(CalendarContract.Events.CALENDAR_ID, 1,
                CalendarContract.Events.TITLE, "项目评审", CalendarContract.Events.DTSTART, 1_700_100_000_000L,
                CalendarContract.Events.DTEND, 1_700_103_600_000L, CalendarContract.Events.EVENT_LOCATION, "三楼会议室",
                CalendarContract.Events.HAS_ALARM, 1));
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, values(CalendarContract.Reminders.EVENT_ID,
                id(review), CalendarContract.Reminders.MINUTES, 15, CalendarContract.Reminders.METHOD, 1));
        resolver.insert(CalendarContract.Events.CONTENT_URI, values(CalendarContract.Events.CALENDAR_ID, 1,
                CalendarContract.Events.TITLE, "看牙医", CalendarContract.Events.DTSTART, 1_700_200_000_000L,
                CalendarContract.Events.DTEND, 1_700_201_800_000L, CalendarContract.Events.DESCRIPTION, "带上病历"));
    }

    private static long id(Uri uri) {
        // An inserted row's id is the last path segment of the returned Uri. For example,
        // .../groups/1 gives 1.
        return Long.parseLong(uri.getLastPathSegment());
    }

    private static void addContact(ContentResolver resolver, String name, long group, Object... phones) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The raw contact has no account. Every following row points at it through back reference
        // 0, the index of this operation in the batch.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_name", null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
        // phones alternates number and type, so an odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < phones.length; i += 2) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0)
                    .withValue("mimetype", Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phones[i])
                    .withValue(Phone.TYPE, phones[i + 1]).build());
        }
        if (group > 0) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0)
                    .withValue("mimetype", GroupMembership.CONTENT_ITEM_TYPE).withValue(GroupMembership.GROUP_ROW_ID, group).build());
        }
        // The whole contact is inserted in one applyBatch call, so the back references resolve
        // within that batch.
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /**
     * Takes key and value pairs. Integer and Long values stay numeric, and anything else is cast
     * to String, where a null value is allowed and any other type throws ClassCastException.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Integer) {
                values.put((String) pairs[i], (Integer) value);
            } else if (value instanceof Long) {
                values.put((String) pairs[i], (Long) value);
            } else {
                values.put((String) pairs[i], (String) value);
            }
        }
        return values;
    }

    /** The phone loses its data: every contact but this one, every SMS but this one, the calls, groups and events. */
    static void wipeAllBut(Host host, String contact, String sms) {
        ContentResolver resolver = host.app.getContentResolver();
        // A raw contact is kept only when one of its data rows has data1 equal to contact. data1
        // holds the display name in name rows and the number in phone rows, so a number would also
        // keep a contact.
        resolver.delete(ContactsContract.RawContacts.CONTENT_URI, "_id NOT IN (SELECT raw_contact_id FROM data WHERE data1 = ?)",
                new String[] {contact});
        // Groups and events are deleted with caller_is_syncadapter=true, so the provider removes
        // the rows instead of only flagging them as deleted.
        resolver.delete(Uri.parse("content://com.android.contacts/groups?caller_is_syncadapter=true"), null, null);
        // Every SMS is deleted except those whose body equals sms.
        resolver.delete(Uri.parse("content://sms"), "body != ?", new String[] {sms});
        resolver.delete(CallLog.Calls.CONTENT_URI, null, null);
        resolver.delete(CalendarContract.Events.CONTENT_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true")
                .build(), null, null);
        resolver.delete(CalendarContract.Reminders.CONTENT_URI, null, null);
    }

    /** The phone's data as sorted lines: contacts with numbers and groups, SMS, calls, events with reminders. */
    static List<String> phoneData(Host host) {
        ContentResolver resolver = host.app.getContentResolver();
        List<String> lines = new ArrayList<>();
        // Phone.CONTENT_URI joins each number with its contact's display_name.
        rows(resolver, Phone.CONTENT_URI, new String[] {"display_name", Phone.NUMBER, Phone.TYPE}, "contact ", lines);
        // The subquery turns the group row id stored in data1 into the group title.
        rows(resolver, ContactsContract.Data.CONTENT_URI, new String[] {"display_name", "(SELECT title FROM groups WHERE _id = data1)"},
                "group ", lines, "mimetype = ?", GroupMembership.CONTENT_ITEM_TYPE);
        rows(resolver, Uri.parse("content://sms"), new String[] {"address", "body", "date", "type", "read"}, "sms ", lines);
        rows(resolver, CallLog.Calls.CONTENT_URI, new String[] {"number", "name", "type", "date", "duration"}, "call ", lines);
        // The subquery adds each event's reminder minutes. "deleted = 0" leaves out events the
        // provider has only flagged as deleted.
        rows(resolver, CalendarContract.Events.CONTENT_URI, new String[] {"calendar_id", "title", "dtstart", "dtend",
                "eventLocation", "description", "hasAlarm", "(SELECT minutes FROM reminders WHERE event_id = view_events._id)"},
                "event ", lines, "deleted = 0");
        // Sorting makes the comparison independent of provider order. Row ids are never listed, so
        // re-inserted rows compare equal to the originals.
        Collections.sort(lines);
        return lines;
    }

    private static void rows(ContentResolver resolver, Uri uri, String[] columns, String prefix, List<String> lines,
                             String... selection) {
        // selection holds the where clause first and its arguments after it. An empty array means
        // no filter.
        try (Cursor cursor = resolver.query(uri, columns, selection.length == 0 ? null : selection[0],
                selection.length > 1 ? Arrays.copyOfRange(selection, 1, selection.length) : null, null)) {
            while (cursor.moveToNext()) {
                StringBuilder line = new StringBuilder(prefix);
                for (int i = 0; i < columns.length; i++) {
                    // getString returns null for an empty column, and StringBuilder appends that
                    // as "null", so missing values still compare.
                    line.append(cursor.getString(i)).append('|');
                }
                lines.add(line.toString());
            }
        }
    }
}
