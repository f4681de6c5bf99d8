/*
 * Exercises backup to and recovery from a signed-in cloud drive served by the HecaiServer stub,
 * working through the app's own screens. Most tests start a new user and seed phone data, notes,
 * safe-box files or calendar events. They then sign in with the code the stub sends to PHONE and
 * drive the backup or recover pages with the helpers at the end. Results are checked on screen and
 * in the stub: zips lists the files in one type's folder under the user id, and the server's
 * reports record each operation. Uploaded phone-data zips are also unzipped with the card's key
 * and compared byte for byte with the card's own backup files.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavex.zgcalendar.utils.BackupUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonPrimitive;
import com.ralnorio.simbackup.utils.ZIPUtils;
import com.ralnorio.simbackup.view.activity.CloudBackupManagerActivity;
import com.ralnorio.simbackup.view.activity.CloudRecoverActivity;
import com.ralnorio.simbackup.view.activity.SelectedBackupActivity;
import com.ralnorio.simbackup.view.activity.SplashActivity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import host.AppProcess;
import host.Host;
import host.Start;
import stubserver.HecaiServer;

/** Backup of phone data, notes, the safe box and the card's calendar to a signed-in cloud drive and recovery from there (the 和彩云 drive, disk state 1). */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {
    /**
     * Phone number that keys the stub drive account; signIn, folderMade and zips all use it.
     */
    private static final String PHONE = "13900139000";
    /**
     * The drive's name as the footer switch shows it after "备份至".
     */
    private static final String DRIVE = "和彩云网盘";
    /**
     * Content of both safe-box test files, kept so the restored file can be compared.
     */
    private static final byte[] PLAN = "meet at the north gate".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    /**
     * Row titles of the four phone-data types, in the order recoverFromDrive expects their
     * statuses.
     */
    static final String[] PHONE_DATA = {"手机联系人", "手机短信", "手机通话记录", "手机日历"};
    /**
     * Pairs each phone-data type's drive folder with its file path under the card's 我的备份 folder,
     * used to check that each uploaded zip unzips to that file.
     */
    static final String[][] FOLDERS = {{"supersim_contact", "contact/contact.xml"}, {"supersim_sms", "sms/sms.xml"},
            {"supersim_calllog", "calllog/calllog.vcs"}, {"supersim_phonecalendar", "calendar/calendar.vcs"}};

    @Test
    public void backsUpPhoneDataAndTheCardsNotesZippedWithTheKeyIntoTheDrivesTypeFolders() throws Exception {
        Host host = new Host("cloud-backup-hecai");
        Start.newUser(host);
        BackupLocalTest.putPhoneData(host);
        signIn(host);

        backUpToDrive(host, DRIVE, "手机联系人", "手机短信", "手机通话记录", "手机日历", "超卡笔记");

        assertTrue(host.describe(), host.texts().contains("成功备份到超级SIM卡和和彩云网盘"));
        // One status per ticked row, five in all.
        assertEquals(Arrays.asList("备份成功", "备份成功", "备份成功", "备份成功", "备份成功"), BackupLocalTest.statuses(host));
        assertEquals(1, zips(host, "supersim_note").size());
        // The notes zip made from this page is named digits, "_0,", digits, ".zip"; compare the
        // name made from the notes page below.
        assertTrue(zips(host, "supersim_note").get(0).name.matches("\\d+_0,\\d+\\.zip"));
        for (String[] folder : FOLDERS) {
            List<HecaiServer.Content> zips = zips(host, folder[0]);
            assertEquals(folder[0], 1, zips.size());
            unzipsToTheCardsBackup(host, zips.get(0).name, zips.get(0).bytes, folder[1]);
        }
        // The server's report must describe the backup as the ticked rows joined by commas in
        // ticking order.
        assertTrue(Host.server().reports().stream().anyMatch(report ->
                report.get("operationDesc").getAsString().equals("备份:手机联系人,手机短信,手机通话记录,手机日历,超卡笔记")));
    }

    @Test
    public void recoversPhoneDataFromTheDriveWhenTheCardHoldsNoBackup() throws Exception {
        Host host = new Host("cloud-recover-hecai");
        Start.newUser(host);
        BackupLocalTest.putPhoneData(host);
        // Snapshot taken before the backup, compared with the phone data after recovery.
        List<String> before = BackupLocalTest.phoneData(host);
        signIn(host);
        backUpToDrive(host, DRIVE, PHONE_DATA);
        recoverFromDrive(host, before);
    }

    @Test
    public void aDriveWithTooLittleSpaceStopsTheBackup() throws Exception {
        Host host = new Host("cloud-full-hecai");
        Start.newUser(host);
        BackupLocalTest.putPhoneData(host);
        // A disk size of 0 MB on the stub account, set before signing in, leaves no room for any
        // upload.
        Host.hecai().setDiskSizeMb(0);
        signIn(host);

        backUpToDrive(host, DRIVE, "手机联系人");

        assertTrue(host.describe(), host.texts().contains("云盘空间不足，请清理后再备份"));
        // The refusal keeps the user on the backup page, and nothing reaches the contacts folder.
        assertTrue(host.top() instanceof SelectedBackupActivity);
        assertEquals(0, zips(host, "supersim_contact").size());
    }

    @Test
    public void aBackupUnderAnotherKeyFailsToRecoverFromTheDrive() throws Exception {
        Host host = new Host("cloud-wrong-key");
        Start.newUser(host);
        BackupLocalTest.putPhoneData(host);
        signIn(host);
        backUpToDrive(host, DRIVE, "手机联系人");
        BackupLocalTest.wipeAllBut(host, "", "");
        // Leaves the drive's zip, made under the earlier key, as the only backup while the card
        // now holds a different key.
        recoverUnderAnotherKey(host, "手机联系人");

        BackupLocalTest.recover(host, "手机联系人");

        // Recovery must end on a text starting with "数据恢复未完成", with the phone's contacts still
        // empty.
        assertTrue(host.describe(), host.texts().stream().anyMatch(text -> text.startsWith("数据恢复未完成")));
        assertEquals(Arrays.asList("恢复失败"), BackupLocalTest.statuses(host));
        assertEquals(Collections.emptyList(), BackupLocalTest.phoneData(host));
    }

    @Test
    public void aNotesBackupUnderAnotherKeyFailsToRecoverFromTheDrive() throws Exception {
        Host host = new Host("cloud-wrong-key-notes");
        Start.newUser(host);
        signIn(host);
        writeNote(host, "周末计划");
        backUpToDrive(host, DRIVE, "超卡笔记");
        recoverUnderAnotherKey(host, "超卡笔记");

        // The notes row is ticked and both confirmations tapped by hand; the wait accepts either
        // end text.
        BackupLocalTest.row(host, "超卡笔记").findViewById(R.id.cb_selected).performClick();
        host.run();
        host.tap(R.id.btn_confirm);
        host.tap(R.id.tv_confirm); // the card's notes are to be overwritten
        host.runUntil("the recovery to end", () -> host.texts().contains("完成") || host.texts().contains("返回"));

        assertTrue(host.describe(), host.texts().stream().anyMatch(text -> text.startsWith("数据恢复未完成")));
        assertEquals(Arrays.asList("恢复失败"), BackupLocalTest.statuses(host));
    }

    @Test
    public void notesGoToTheDriveFromTheirCloudBackupPage() throws Exception {
        Host host = new Host("cloud-notes-hecai");
        Start.newUser(host);
        signIn(host);
        writeNote(host, "周末计划");
        // With one note written, the page shows "笔记1" before the upload.
        backUpNotes(host, "笔记1");
        List<HecaiServer.Content> zips = zips(host, "supersim_note");
        assertEquals(1, zips.size());
        // Named digits, underscore, digits, then ",1.zip" when made from the notes page.
        assertTrue(zips.get(0).name, zips.get(0).name.matches("\\d+_\\d+,1\\.zip"));
        // The stub's cloud reports must hold a type 1 report for notes under this user's id.
        assertTrue(Host.server().cloudReports().stream().anyMatch(report -> report.get("content").getAsString().equals("笔记")
                && report.get("type").getAsInt() == 1 && report.get("userId").getAsString().equals(FileUtils.getUserIdString(host.app))));
    }

    @Test
    public void aDeletedNoteComesBackFromTheDriveAfterManageModeDeletedTheNewerBackup() throws Exception {
        Host host = new Host("cloud-notes-recover-hecai");
        Start.newUser(host);
        signIn(host);
        writeNote(host, "周末计划");
        backUpNotes(host, "笔记1");
        host.tap(R.id.btn_backup);
        // The note is deleted through a long press and the delete confirm, so the next backup
        // counts "笔记0" and the drive holds two zips, the newer one without the note.
        NotesTest.longPress(host, "周末计划");
        host.tap(R.id.tv_delete);
        host.tap(R.id.tv_confirm);
        assertFalse(host.texts().contains("周末计划"));
        backUpNotes(host, "笔记0");

        // Opens the drive's backup list for notes.
        host.tap(R.id.tv_recover);
        host.runUntil("the drive's backups listed", () -> host.top() instanceof CloudBackupManagerActivity
                && host.texts().contains("其他备份"));
        rowWith(host, "其他备份").performClick(); // a header: the newest backup stays the one to recover
        // With only the header clicked, recovery still targets the newest backup, so its confirm
        // shows and is cancelled.
        host.tap(R.id.btn_recover);
        assertTrue(host.describe(), host.texts().contains("是否恢复此备份笔记?"));
        host.tap(R.id.tv_cancel);
        // The ivInstallApk tap enters the list's manage mode, where clicking the "笔记0" row, then
        // recover and confirm, deletes that newer backup.
        host.tap(R.id.ivInstallApk);
        rowWith(host, "笔记0").performClick();
        host.tap(R.id.btn_recover);
        host.tap(R.id.tv_confirm);
        host.runUntil("the newer backup deleted", () -> zips(host, "supersim_note").size() == 1 && !host.texts().contains("其他备份"));
        // The zip left is the one ending ",1.zip", which holds the note.
        assertTrue(zips(host, "supersim_note").get(0).name.endsWith(",1.zip"));
        // Back out and recover again; the remaining backup is now the one restored.
        host.tap(R.id.ivBack);
        host.tap(R.id.btn_recover);
        host.tap(R.id.tv_confirm);
        host.runUntil("the restore", () -> host.top() instanceof CloudRecoverActivity && host.texts().contains("笔记恢复成功~"));
        // A type 2 report follows the restore; the id is wrapped in a JsonPrimitive so it equals
        // the report's string field.
        assertTrue(Host.server().cloudReports().stream().anyMatch(report -> report.get("type").getAsInt() == 2
                && new JsonPrimitive(FileUtils.getUserIdString(host.app)).equals(report.get("userId"))));

        // The notes list shows the deleted note again.
        host.tap(R.id.btn_backup);
        assertTrue(host.describe(), host.texts().contains("周末计划"));
    }

    @Test
    public void theSafeBoxGoesToTheDriveFromItsSetupMenuAfterAnEmptyHistoryAndComesBackInPlaceOfLaterFiles() throws Exception {
        Host host = new Host("cloud-safebox-hecai");
        // Files are placed on the phone before start so moveIn can pick them.
        SafeBoxTest.put(SafeBoxTest.phone("Documents/plan.txt"), PLAN);
        SafeBoxTest.put(SafeBoxTest.phone("Documents/later.txt"), PLAN);
        Start.newUser(host);
        signIn(host);
        SafeBoxTest.openSafeBox(host);
        SafeBoxTest.moveIn(host, R.id.btDoc, "plan.txt");
        // The stored copy and its bytes are kept for comparison after the restore.
        File[] stored = SafeBoxTest.safeBox(host, Constanst.SAFE_BOX_DOCFILE_PATH);
        byte[] bytes = Files.readAllBytes(stored[0].toPath());
        openSafeBoxCloudPage(host);
        // Before any upload the history page shows the empty-history text and hides the recover
        // button.
        host.tap(R.id.tv_recover);
        host.runUntil("the history", () -> host.top() instanceof CloudBackupManagerActivity && !host.texts().contains("正在加载..."));
        assertTrue(host.describe(), host.texts().contains("无备份数据～"));
        assertFalse(host.find(R.id.btn_recover).isShown());
        host.tap(R.id.ivBack);

        host.tap(R.id.btn_backup);
        host.runUntil("the upload", () -> host.texts().contains("成功从卡备份到和彩云网盘") && !zips(host, "supersim_SafeBox").isEmpty());
        assertEquals(1, zips(host, "supersim_SafeBox").size());
        // Safe-box zips are named digits, then "_1.zip".
        assertTrue(zips(host, "supersim_SafeBox").get(0).name.matches("\\d+_1\\.zip"));
        // After the upload a second file moves in, so the safe box holds two files the restore
        // must bring back to one.
        host.tap(R.id.btn_backup);
        SafeBoxTest.moveIn(host, R.id.btDoc, "later.txt");
        assertEquals(2, SafeBoxTest.safeBox(host, Constanst.SAFE_BOX_DOCFILE_PATH).length);

        openSafeBoxCloudPage(host);
        host.tap(R.id.tv_recover);
        host.runUntil("the drive's backup listed", () -> host.texts().contains("最新备份"));
        host.tap(R.id.btn_recover);
        host.tap(R.id.tv_confirm);
        host.runUntil("the restore", () -> host.top() instanceof CloudRecoverActivity && host.texts().contains("保险箱恢复成功~"));
        // The safe box must hold exactly the first stored file again, with its original bytes.
        assertEquals(Arrays.asList(stored), Arrays.asList(SafeBoxTest.safeBox(host, Constanst.SAFE_BOX_DOCFILE_PATH)));
        assertArrayEquals(bytes, Files.readAllBytes(stored[0].toPath()));
    }

    @Test
    public void notesLeftHalfMovedByAnInterruptedRestoreArePutBackAfterTheNextStart() {
        Host host = new Host("cloud-notes-interrupted");
        Start.newUser(host);
        writeNote(host, "周末计划");
        host.closeAll();
        File notes = new File(Constanst.getPackagePath(host.app) + Constanst.NOTES_DB_SAVE_PATH); // as the restore leaves them when the app dies moving the backup in
        // The notes folder is renamed to note_temp and an empty folder made in its place; the type
        // "note" and status 3 saved next complete the state the app finds on its next start.
        assertTrue(notes.renameTo(new File(notes.getParent(), "note_temp")) && notes.mkdir());
        FileUtils.saveCloudBackupRecoverType(host.app, "note");
        FileUtils.saveCloudBackupRecoverStatus(host.app, 3);
        AppProcess.fresh(host.app);

        host.launch(SplashActivity.class);
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab2);
        host.run();
        // Opening the notes tab shows the restore-error prompt; confirming puts the moved notes
        // back.
        assertTrue(host.describe(), host.texts().contains("恢复笔记异常"));
        host.tap(R.id.tv_confirm);
        host.runUntil("the restore", () -> host.texts().contains("笔记还原成功~"));
        host.runUntil("the report", () -> Host.server().cloudReports().stream()
                .anyMatch(report -> new JsonPrimitive(FileUtils.getUserIdString(host.app)).equals(report.get("userId"))));
        host.tap(R.id.btn_backup);
        assertTrue(host.describe(), host.texts().contains("周末计划"));
        // The saved recover status is back to 0 after the repair.
        assertEquals(0, FileUtils.getCloudBackupRecoverStatus(host.app));
    }

    @Test
    public void aSuperCardCalendarEventGoesToTheDriveFromItsRowAndComesBackIntoThePhonesCalendar() throws Exception {
        Host host = new Host("cloud-calendar-hecai");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        CalendarTest.addEvent(host, CalendarTest.addCalendar(host), "生日会", CalendarTest.at(today, 19), CalendarTest.at(today, 21));
        Start.newUser(host);
        signIn(host);
        File card = new File(Constanst.getRootPath(host.app) + Constanst.APP_CALENDER_FILE_SAVE_PATH + "calenda.vcs");
        BackupUtils.startBackupRecoverService(host.app, "backup"); // the calendar module's copy on the card, as in CalendarTest
        host.runUntil("the calendar on the card", () -> card.length() > 0);
        // The backup page's card-calendar row must count one item and show the card file's size as
        // FileUtils.getFileSize formats it.
        BackupLocalTest.mine(host);
        host.tap(R.id.tv_backup);
        host.runUntil("the rows counted", () -> host.texts().stream().anyMatch(text -> text.endsWith("项,")));
        View row = BackupLocalTest.row(host, "超卡日历");
        assertEquals("1项,", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(FileUtils.getFileSize(card.length()), ((TextView) row.findViewById(R.id.tv_size)).getText().toString());

        backUpToDrive(host, DRIVE, "超卡日历");
        assertTrue(host.describe(), host.texts().contains("成功备份到超级SIM卡和和彩云网盘"));
        // Calendar zips are named digits, then "_1.zip".
        assertTrue(zips(host, "supersim_calendar").get(0).name.matches("\\d+_1\\.zip"));
        host.tap(R.id.btCancel);
        // Phone and card calendars are emptied, so the event can only return from the drive.
        BackupLocalTest.wipeAllBut(host, "", "");
        assertTrue(card.delete() && CalendarTest.titles(host).isEmpty());
        host.tap(R.id.tv_restore);
        host.runUntil("the drive's backup listed", () -> !host.texts().contains("正在加载...") && host.texts().contains("超卡日历"));
        BackupLocalTest.recover(host, "超卡日历");

        assertTrue(host.describe(), host.texts().contains("数据恢复成功"));
        assertEquals(Arrays.asList("恢复成功"), BackupLocalTest.statuses(host));
        // Waits for both the card file and the phone's event rather than taking the success text
        // to mean both are in place.
        host.runUntil("the calendar synced", () -> card.exists() && CalendarTest.titles(host).contains("生日会"));
        host.tap(R.id.btCancel);
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab4);
        // The calendar tab then lists the restored event.
        host.run();
        assertTrue(host.describe(), host.texts().contains("19:00-21:00  生日会"));
    }

    // ---------------------------------------------------------------- the user's way

    /** The notes tab, then a new note with this title. */
    static void writeNote(Host host, String title) {
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab2);
        // Lets the tab switch finish before the add button is tapped.
        host.run();
        host.tap(R.id.ivAddNotes);
        host.type(R.id.et_notes_title, title);
        host.tap(R.id.ivSetup);
    }

    /** Notes -> 更多 -> 笔记云备份 once the page counted the notes ("笔记<n>") and found the drive's folder, then 加密备份 to the end. */
    static void backUpNotes(Host host, String count) {
        host.tap(R.id.ll_more);
        host.tapText("笔记云备份");
        // Waits both for the count text and for the type's folder in the stub, so the upload has
        // somewhere to go.
        host.runUntil("the page loaded and the drive's folder made", () -> host.texts().stream().anyMatch(text -> text.contains(count))
                && folderMade(host, "supersim_note"));
        // Counted before the tap, so the wait below needs a new zip rather than an earlier one.
        int before = zips(host, "supersim_note").size();
        host.tap(R.id.btn_backup);
        host.runUntil("the upload", () -> host.texts().contains("成功从卡备份到和彩云网盘") && zips(host, "supersim_note").size() > before);
    }

    /** The safe box's setup -> 保险箱云备份, once the page counted the files and found the drive's folder. */
    static void openSafeBoxCloudPage(Host host) {
        host.tap(R.id.ivSetup);
        host.tapText("保险箱云备份");
        host.runUntil("the page loaded and the drive's folder made", () -> host.texts().stream()
                .anyMatch(text -> text.contains("保险箱备份数据总量")) && folderMade(host, "supersim_SafeBox"));
    }

    /** The list row showing a text that contains this part. */
    static View rowWith(Host host, String part) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view whose text contains the part, ignoring case.
        host.top().getWindow().getDecorView().findViewsWithText(found, part, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no row with " + part + " on " + host.describe(), found.isEmpty());
        // Takes the first match and climbs parents to the direct child of a RecyclerView, which is
        // the row; the loop expects the text to sit inside a RecyclerView.
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Home -> 网盘 -> 和彩云: signs in with the SMS code the drive sends. */
    static void signIn(Host host) {
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.hecaiyun_netdisk);
        host.type(R.id.et_number, PHONE);
        host.tap(R.id.send_verification_code);
        // The stub keeps the last code sent to the number, which is typed back as the user would.
        host.type(R.id.verification_code, Host.hecai().lastCode(PHONE));
        host.tap(R.id.tv_login);
    }

    /** The backup page (opened from Mine if needed): ticks these rows, turns "备份至<drive>" on and backs up, waiting for the end or the refusal. */
    static void backUpToDrive(Host host, String drive, String... rows) {
        // Opens the page from Mine only when not already on it, so the helper also works right
        // after an earlier backup.
        if (!(host.top() instanceof SelectedBackupActivity)) {
            BackupLocalTest.mine(host);
            host.tap(R.id.tv_backup);
        }
        // The rows are ready once some text ends with "项,", a count.
        host.runUntil("the rows counted", () -> host.texts().stream().anyMatch(text -> text.endsWith("项,")));
        for (String row : rows) {
            // run after each click lets every tick settle before the next.
            BackupLocalTest.row(host, row).performClick();
            host.run();
        }
        driveSwitchOn(host, drive);
        host.tap(R.id.btn_confirm);
        // Ends on either end button's text or the space refusal, so full-drive tests return too.
        host.runUntil("the backup to end", () -> host.texts().contains("完成") || host.texts().contains("返回")
                || host.texts().contains("云盘空间不足，请清理后再备份"));
    }

    /** The backup page's footer switch "备份至<drive>" turned on. */
    static void driveSwitchOn(Host host, String drive) {
        host.runUntil("the rows counted", () -> host.texts().stream().anyMatch(text -> text.endsWith("项,")));
        BackupLocalTest.row(host, "备份提醒");
        CompoundButton toDrive = (CompoundButton) host.find(R.id.swc_switch);
        assertEquals("备份至" + drive, toDrive.getText().toString());
        // Clicks only when off, since a click toggles the switch.
        if (!toDrive.isChecked()) {
            toDrive.performClick();
            host.run();
        }
        assertTrue(toDrive.isChecked());
    }

    /** Checks that a zip from the drive unzips with the key to the card's backup file (a path under 我的备份). */
    static void unzipsToTheCardsBackup(Host host, String name, byte[] zip, String file) throws IOException {
        // The stub's zip bytes are written to the cache so ZIPUtils can read them from a path.
        File copy = new File(host.app.getCacheDir(), name);
        Files.write(copy.toPath(), zip);
        File unzipped = new File(host.app.getCacheDir(), "unzipped");
        // Unzipping must succeed with the card's encryption key, and the name must end in ".zip".
        assertTrue(name, name.endsWith(".zip") && ZIPUtils.unZipFile(copy.getPath(), unzipped.getPath(), FileUtils.getEncryptKey(host.app)));
        // The card's own file under 我的备份 must equal the unzipped one; the message names the file.
        assertArrayEquals(file, Files.readAllBytes(new File(Constanst.getRootPath(host.app) + "我的备份/" + file).toPath()),
                Files.readAllBytes(new File(unzipped, file).toPath()));
    }

    /** From the backup's end: with the card's backups and the phone's data gone, the recover page brings the phone data back from the drive. */
    static void recoverFromDrive(Host host, List<String> before) {
        host.tap(R.id.btCancel);
        // Deleting the card's backup folder leaves the drive as the only source.
        FileUtils.deleteAllDir(host.app, new File(Constanst.getRootPath(host.app) + "我的备份"));
        BackupLocalTest.wipeAllBut(host, "", "");
        host.tap(R.id.tv_restore);
        host.runUntil("the drive's backups listed", () -> !host.texts().contains("正在加载...") && host.texts().contains(PHONE_DATA[0]));

        BackupLocalTest.recover(host, PHONE_DATA);

        assertTrue(host.describe(), host.texts().contains("恢复成功~"));
        assertEquals(Arrays.asList("恢复成功", "恢复成功", "恢复成功", "恢复成功"), BackupLocalTest.statuses(host));
        assertEquals(before, BackupLocalTest.phoneData(host));
    }

    /** From the backup's end: with the card's backups gone and another key, the recover page lists the drive's backup of this row. */
    static void recoverUnderAnotherKey(Host host, String row) {
        host.tap(R.id.btCancel);
        FileUtils.deleteAllDir(host.app, new File(Constanst.getRootPath(host.app) + "我的备份"));
        // Writes a different key at the card root, so the drive's zips no longer match it.
        FileUtils.createLocationPwd(host.app, Constanst.getRootPath(host.app), "UKey9876543210");
        host.tap(R.id.tv_restore);
        host.runUntil("the drive's backups listed", () -> !host.texts().contains("正在加载...") && host.texts().contains(row));
    }

    /** Whether the drive holds the folder 我的文件夹/超级SIM卡/我的备份/<type>/<user id>. */
    static boolean folderMade(Host host, String type) {
        // Walks the chain one name at a time; a null stays null, so any missing step yields false.
        HecaiServer.Catalog folder = Host.hecai().catalog(PHONE, "root", "我的文件夹");
        for (String name : new String[] {"超级SIM卡", "我的备份", type, FileUtils.getUserIdString(host.app)}) {
            folder = folder == null ? null : Host.hecai().catalog(PHONE, folder.id, name);
        }
        return folder != null;
    }

    /** The files in the drive's folder 我的文件夹/超级SIM卡/我的备份/<type>/<user id> (none while it is missing). */
    static List<HecaiServer.Content> zips(Host host, String type) {
        // Walks the same chain, returning an empty list at the first missing folder.
        HecaiServer.Catalog folder = Host.hecai().catalog(PHONE, "root", "我的文件夹");
        for (String name : new String[] {"超级SIM卡", "我的备份", type, FileUtils.getUserIdString(host.app)}) {
            folder = Host.hecai().catalog(PHONE, folder.id, name);
            if (folder == null) {
                return new ArrayList<>();
            }
        }
        List<HecaiServer.Content> zips = new ArrayList<>();
        // Collects every item of the account whose parent is the final folder, without descending
        // into subfolders.
        for (HecaiServer.Content content : Host.hecai().account(PHONE).contents.values()) {
            if (content.parentId.equals(folder.id)) {
                zips.add(content);
            }
        }
        return zips;
    }
}
