/*
 * Robolectric tests run the app against TianyiServer, a stub of the cloud drive, with WebViewHost
 * shadowing web views and a fixed 360 by 800 dp screen. Each test signs a new user in through
 * signIn or openDrive, seeds the stub with put, acts through taps, long presses and a pull
 * gesture, and asserts both on the screen's texts and on the stub's files, tokens and recorded
 * method calls. The app's network work completes asynchronously, so helpers wait with runUntil
 * instead of checking right after a tap. The last section reuses BackupLocalTest and
 * CloudBackupTest helpers to back up to the drive and recover from it.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cyberia.tianyicloud.utils.DeviceUtils;
import com.cyberia.tianyicloud.view.TianYiNetDiskActivity;
import com.cyberia.tianyicloud.view.TianYiNetDiskInfoAct;
import com.cyberia.tianyicloud.view.TianyiGPreviewActivity;
import com.cyberia.tianyicloud.view.TransmissionActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.view.activity.CloudDiskInfoActivity;
import com.ralnorio.simbackup.view.activity.MainActivity;
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import host.Host;
import host.Start;
import host.TianyiHost;
import host.WebViewHost;
import stubserver.TianyiServer;

/** The Tianyi cloud drive from the app's start: sign-in, the file browser, transfers, the drive's info, backup to it and recovery from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewHost.class, qualifiers = "w360dp-h800dp")
public class TianyiDriveTest {
    /**
     * The app's folder on the drive; files put under it appear at the browser's top level.
     */
    private static final String ROOT = "/我的应用/超级SIM卡";
    /**
     * The same stub that signIn reaches through TianyiHost.server(); tests seed it and read back
     * what the app wrote.
     */
    private final TianyiServer drive = TianyiHost.server();

    @Test
    public void signInThroughTheWebPageSavesTheTokenAndTheTileThenOpensTheDrive() {
        Host host = new Host("tianyi-sign-in");
        signIn(host);

        // Sign-in passes through the drive's web login screen and ends on the main screen with
        // disk state 2 stored and the Home tile no longer saying 未登录 (not signed in).
        assertTrue(host.screens.contains("TianYiNetdiskLoginAct"));
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(2, CloudDiskSPGlobalUtils.getCurrentCloudDiskState());
        assertFalse(host.describe(), host.texts().contains("未登录"));
        String token = CloudDiskSPGlobalUtils.getAccessToken();
        // The stored access token must be one the stub issued.
        assertTrue(drive.hasToken(token));

        host.tap(R.id.ll_net_disk);
        assertTrue(host.top() instanceof TianYiNetDiskActivity);
        // Opening the browser leaves the app folder under the stub's MY_APPS folder.
        assertEquals(TianyiServer.MY_APPS, drive.find(ROOT).parentId);

        host.tap(R.id.ivBack);
        BottomNavigationView tabs = (BottomNavigationView) host.find(R.id.bv);
        tabs.setSelectedItemId(R.id.item_tab5);
        // Showing the Mine tab makes the app fetch a new token; the wait ends once the stored
        // token changes, and the stub must know the new one too.
        host.runUntil("a new token", () -> !token.equals(CloudDiskSPGlobalUtils.getAccessToken()));
        assertTrue(drive.hasToken(CloudDiskSPGlobalUtils.getAccessToken()));
    }

    @Test
    public void browserListsTheRootEntersFoldersFollowsBreadcrumbsAndRefreshes() {
        Host host = new Host("tianyi-browse");
        // Two levels of folders plus a root file let the test walk down two levels and back up.
        drive.put(ROOT + "/照片", "cat.jpg", new byte[] {1, 2, 3});
        drive.put(ROOT + "/照片/2026", "dog.jpg", new byte[] {4, 5});
        drive.put(ROOT, "notes.txt", "hello".getBytes());
        openDrive(host);

        shows(host, "照片", "notes.txt");
        tapRow(host, "照片");
        shows(host, "cat.jpg", "2026");
        showsNo(host, "notes.txt");
        tapRow(host, "2026");
        shows(host, "dog.jpg");

        // After entering 2026, the text 照片 also appears in the breadcrumbs, and tapping it returns
        // one level up to cat.jpg.
        tapRow(host, "照片");
        shows(host, "cat.jpg");
        showsNo(host, "dog.jpg");
        // Back goes up one level to the root; a second back at the root leaves the browser.
        host.tap(R.id.ivBack);
        shows(host, "notes.txt");

        // A file added on the drive stays hidden until the list is pulled down to refresh.
        drive.put(ROOT, "later.txt", "new".getBytes());
        showsNo(host, "later.txt");
        refresh(host);
        shows(host, "later.txt");
        host.tap(R.id.ivBack);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void previewShowsAPictureAndDownloadsRenamesAndDeletesIt() throws Exception {
        Host host = new Host("tianyi-preview");
        byte[] picture = bytes(3000);
        drive.put(ROOT, "cat.jpg", picture);
        openDrive(host);

        tapRow(host, "cat.jpg");
        assertTrue(host.top() instanceof TianyiGPreviewActivity);
        // The preview shows the date part of the file's lastOpTime, the text before the first
        // space.
        String day = drive.find(ROOT + "/cat.jpg").lastOpTime.split(" ")[0];
        shows(host, day);

        host.tap(R.id.menu_download);
        // The default download place is the card's Netdiskfile_Download folder; the wait ends once
        // the file there has the full length.
        host.tap(R.id.rl_download_default);
        File downloaded = new File(host.simCard, "Netdiskfile_Download/cat.jpg");
        host.runUntil("the download", () -> downloaded.length() == picture.length);
        assertArrayEquals(picture, Files.readAllBytes(downloaded.toPath()));

        host.tap(R.id.menu_more);
        tapMenu(host, "重命名");
        host.type(R.id.et_rename, "kitten.jpg");
        // Renaming from the preview returns to the browser, and the drive's root then holds only
        // the new name.
        host.tap(R.id.tv_sure);
        assertTrue(host.top() instanceof TianYiNetDiskActivity);
        assertEquals(Arrays.asList("kitten.jpg"), drive.list(ROOT));
        shows(host, "kitten.jpg");

        tapRow(host, "kitten.jpg");
        host.tap(R.id.menu_delete);
        host.tap(R.id.tv_sure);
        assertTrue(host.top() instanceof TianYiNetDiskActivity);
        assertTrue(drive.list(ROOT).isEmpty());
        showsNo(host, "kitten.jpg");
    }

    @Test
    public void uploadFromTheFilePickerPutsTheSameBytesIntoTheDrive() throws Exception {
        Host host = new Host("tianyi-upload");
        byte[] data = bytes(200_000);
        Files.write(new File(host.simCard, "report.pdf").toPath(), data);
        openDrive(host);

        pickAndUpload(host, "report.pdf");
        // Uploading opens the transfer list, which counts the finished upload.
        assertTrue(host.top() instanceof TransmissionActivity);
        shows(host, "上传完成(1)");
        assertArrayEquals(data, drive.find(ROOT + "/report.pdf").data);
        List<String> methods = drive.methods();
        // A resumable upload is created before it is committed; indexOf gives the first call of
        // each method.
        assertTrue(methods.indexOf("file.resume.create") < methods.indexOf("file.resume.commit"));
        host.tap(R.id.ivBack);
        assertTrue(host.top() instanceof TianYiNetDiskActivity);
        shows(host, "report.pdf");
    }

    @Test
    public void downloadOfSelectedFilesBringsTheSameBytesToThePhone() throws Exception {
        Host host = new Host("tianyi-download");
        byte[] first = bytes(150_000);
        byte[] second = bytes(7);
        drive.put(ROOT, "a.bin", first);
        drive.put(ROOT, "b.txt", second);
        openDrive(host);

        // A long press starts selection with a.bin, so the tap then adds b.txt instead of opening
        // it.
        pressRow(host, "a.bin");
        tapRow(host, "b.txt");
        host.tap(R.id.menu_download);
        host.tap(R.id.rl_download_default);
        File folder = new File(host.simCard, "Netdiskfile_Download");
        host.runUntil("both downloads", () -> new File(folder, "a.bin").length() == first.length
                && new File(folder, "b.txt").length() == second.length);
        assertArrayEquals(first, Files.readAllBytes(new File(folder, "a.bin").toPath()));
        assertArrayEquals(second, Files.readAllBytes(new File(folder, "b.txt").toPath()));

        host.tap(R.id.ivTransmission);
        // The download list on the transfer screen reports both finished downloads.
        tapRow(host, "下载列表");
        shows(host, "下载完成(2)");
    }

    @Test
    public void transferListShowsProgressPausesResumesAndDeletesAnUpload() throws Exception {
        Host host = new Host("tianyi-transfers");
        // 8 << 20 is 8 MiB (8,388,608 bytes); with slow uploads on, the upload stays in progress
        // long enough to be paused.
        byte[] data = bytes(8 << 20);
        Files.write(new File(host.simCard, "movie.mp4").toPath(), data);
        openDrive(host);
        drive.setSlowUploads(true);

        pickAndUpload(host, "movie.mp4");
        host.runUntil("progress", () -> host.texts().contains("正在上传(1)") && progress(host) > 0);
        // The first tap on the running upload pauses it, and nothing is on the drive yet.
        tapTransfer(host, "movie.mp4");
        shows(host, "暂停上传");
        assertNull(drive.find(ROOT + "/movie.mp4"));
        drive.setSlowUploads(false);

        // The second tap resumes it; with slow uploads off, it finishes and the full bytes reach
        // the drive.
        tapTransfer(host, "movie.mp4");
        shows(host, "上传完成(1)");
        assertArrayEquals(data, drive.find(ROOT + "/movie.mp4").data);

        // Deleting the finished entry from the transfer list only removes the record, and the
        // drive keeps the file.
        pressRow(host, "movie.mp4");
        host.tap(R.id.menu_delete);
        host.tap(R.id.tv_sure);
        showsNo(host, "movie.mp4");
        assertNotNull(drive.find(ROOT + "/movie.mp4"));
    }

    @Test
    public void browserMakesFoldersRenamesDeletesMovesAndCopies() {
        Host host = new Host("tianyi-file-operations");
        drive.put(ROOT, "a.txt", "A".getBytes());
        drive.put(ROOT, "b.txt", "B".getBytes());
        drive.put(ROOT, "old.txt", "O".getBytes());
        drive.put(ROOT + "/旧文件夹", "c.txt", "C".getBytes());
        openDrive(host);

        newFolder(host, "文档");
        shows(host, "文档");
        // A second folder with an existing name still calls folder.create, but the drive's root
        // keeps a single 文档.
        newFolder(host, "文档");
        host.runUntil("the second folder.create", () -> drive.methods().stream().filter("folder.create"::equals).count() == 2);
        assertEquals(Arrays.asList("a.txt", "b.txt", "old.txt", "旧文件夹", "文档"), drive.list(ROOT));

        // A long press selects a.txt, and the more menu then offers rename for it.
        pressRow(host, "a.txt");
        host.tap(R.id.menu_more);
        tapMenu(host, "重命名");
        host.type(R.id.et_rename, "renamed.txt");
        host.tap(R.id.tv_sure);
        shows(host, "renamed.txt");

        // old.txt and the folder 旧文件夹 are both selected; deleting them also removes the folder's
        // contents.
        pressRow(host, "old.txt");
        tapRow(host, "旧文件夹");
        host.tap(R.id.menu_delete);
        host.tap(R.id.tv_sure);
        showsNo(host, "old.txt");
        assertNull(drive.find(ROOT + "/旧文件夹/c.txt"));

        pressRow(host, "b.txt");
        // For a move, the browser is navigated into 文档 and the paste puts b.txt there, so the root
        // no longer has it.
        host.tap(R.id.menu_move);
        tapRow(host, "文档");
        host.tap(R.id.menu_paste);
        shows(host, "b.txt");

        pressRow(host, "b.txt");
        host.tap(R.id.menu_copy);
        // For a copy, tapping 云盘 returns to the root, where the paste puts a copy of b.txt while
        // the moved file stays in 文档.
        tapRow(host, "云盘");
        host.tap(R.id.menu_paste);
        shows(host, "b.txt");
        // The root now lists renamed.txt, 文档 and the copy, and the copy keeps the content B.
        assertEquals(Arrays.asList("renamed.txt", "文档", "b.txt"), drive.list(ROOT));
        assertEquals(Arrays.asList("b.txt"), drive.list(ROOT + "/文档"));
        assertArrayEquals("B".getBytes(), drive.find(ROOT + "/b.txt").data);
    }

    @Test
    public void driveInfoShowsTheUserAndTheSpaceUsedAndSignOutForgetsTheDrive() {
        Host host = new Host("tianyi-info");
        // 3 << 20 puts 3 MiB on the drive, so the used space is not zero.
        drive.put(ROOT, "a.bin", bytes(3 << 20));
        openDrive(host);
        // The expected text joins the stub's used bytes and a 10 GiB total (10L << 30), both
        // formatted by DeviceUtils.formatFileSize.
        String used = DeviceUtils.formatFileSize(drive.used(), false) + "/" + DeviceUtils.formatFileSize(10L << 30, false);

        host.tap(R.id.ivSetup);
        // The drive info entry in the browser's settings popup shows the stub's nickname and the
        // used and total space.
        tapInPopup(host, R.id.tvNetdiskInfo);
        assertTrue(host.top() instanceof TianYiNetDiskInfoAct);
        shows(host, drive.nickname, "(已使用)" + used);
        host.tap(R.id.ivBack);
        host.tap(R.id.ivBack);

        BottomNavigationView tabs = (BottomNavigationView) host.find(R.id.bv);
        tabs.setSelectedItemId(R.id.item_tab5);
        host.run();
        // The Mine tab's backup page shows the same figures on the drive's info screen, with the
        // phone number masked.
        host.tap(R.id.tv_backup);
        host.tap(R.id.ivInstallApk);
        assertTrue(host.top() instanceof CloudDiskInfoActivity);
        shows(host, "189****5678", "(已使用)" + used);
        // tv_exit signs out; afterwards the Home tile opens NetdiskSelectActivity instead of the
        // browser.
        host.tap(R.id.tv_exit);
        assertFalse(CloudDiskSPGlobalUtils.isCloudDiskLogin());
        host.tap(R.id.ivBack);
        tabs.setSelectedItemId(R.id.item_tab1);
        host.run();
        host.tap(R.id.ll_net_disk);
        assertTrue(host.top() instanceof NetdiskSelectActivity);
    }

    @Test
    public void anExpiredTokenShowsNothingUntilTheMineTabRefreshesIt() {
        Host host = new Host("tianyi-expired");
        drive.put(ROOT, "a.txt", "A".getBytes());
        signIn(host);
        // With the stub's tokens expired, the browser's folder call is refused and the list stays
        // empty.
        drive.expireAccessTokens();

        host.tap(R.id.ll_net_disk);
        host.runUntil("the refused folder", () -> drive.methods().contains("folder.create"));
        showsNo(host, "a.txt");
        host.tap(R.id.ivBack);
        BottomNavigationView tabs = (BottomNavigationView) host.find(R.id.bv);
        // The Mine tab fetches a fresh token the stub accepts, and reopening the drive then lists
        // a.txt.
        tabs.setSelectedItemId(R.id.item_tab5);
        host.runUntil("a new token", () -> drive.hasToken(CloudDiskSPGlobalUtils.getAccessToken()));
        tabs.setSelectedItemId(R.id.item_tab1);
        host.run();
        host.tap(R.id.ll_net_disk);
        shows(host, "a.txt");
    }

    @Test
    public void anUploadWithNoSpaceLeftFailsAndLeavesTheDriveAsItWas() throws Exception {
        Host host = new Host("tianyi-no-space");
        Files.write(new File(host.simCard, "big.bin").toPath(), bytes(5000));
        openDrive(host);
        // The capacity of 4000 bytes is less than the 5000-byte file, so the drive refuses the
        // upload.
        drive.setCapacity(4000);

        pickAndUpload(host, "big.bin");
        shows(host, "上传失败");
        assertTrue(drive.list(ROOT).isEmpty());
        // The upload was created but never committed, and the root stays empty.
        assertTrue(drive.methods().contains("file.resume.create"));
        assertFalse(drive.methods().contains("file.resume.commit"));
    }

    // ---- the user's ways through the app ----

    /** A new user signs in to the Tianyi drive from the Home tile and is back on the main screen. */
    static void signIn(Host host) {
        Start.newUser(host);
        host.tap(R.id.ll_net_disk);
        // Waiting until the stub records oauth.authorize lets the login page load before
        // tianyi_netdisk is tapped.
        host.runUntil("the login address", () -> TianyiHost.server().methods().contains("oauth.authorize"));
        host.tap(R.id.tianyi_netdisk);
        // Sign-in is done when the main screen is back and CloudDiskSPGlobalUtils reports a login.
        host.runUntil("the token", () -> host.top() instanceof MainActivity && CloudDiskSPGlobalUtils.isCloudDiskLogin());
    }

    /** Signed in, the Home tile opens the drive's browser at the app's folder. */
    static void openDrive(Host host) {
        signIn(host);
        host.tap(R.id.ll_net_disk);
        // The wait also needs a tianyiUserId entry in the default SPUtils store, besides the
        // browser being on top.
        host.runUntil("the drive's folder", () -> host.top() instanceof TianYiNetDiskActivity && SPUtils.getInstance().contains("tianyiUserId"));
    }

    /** "上传" in the browser, "其他" in its dialog, the super SIM card in the picker, this file, "上传". */
    static void pickAndUpload(Host host, String name) {
        host.tap(R.id.tvInput);
        host.tap(R.id.btOther);
        host.tap(R.id.rl_sdcard);
        tapRow(host, name);
        host.tap(R.id.btn_upload);
    }

    static void newFolder(Host host, String name) {
        // Opens the browser's settings popup, picks new folder, and confirms the name typed into
        // the et_rename field.
        host.tap(R.id.ivSetup);
        tapInPopup(host, R.id.tvNewFolder);
        host.type(R.id.et_rename, name);
        host.tap(R.id.tv_sure);
    }

    /** Waits until the screen shows these texts. */
    static void shows(Host host, String... texts) {
        // containsAll needs all the texts on screen at the same time.
        host.runUntil(Arrays.toString(texts), () -> host.texts().containsAll(Arrays.asList(texts)));
    }

    static void showsNo(Host host, String text) {
        host.runUntil("no " + text, () -> !host.texts().contains(text));
    }

    /** 1 once the first transfer row ("sent/size") shows bytes sent, else 0. */
    static int progress(Host host) {
        // The first transfer row's tv_file_size reads sent/size; the part before the slash is
        // compared with FileUtils.getFileSize(0) to tell whether any bytes have gone.
        String sent = ((TextView) host.find(R.id.tv_file_size)).getText().toString().split("/")[0];
        return sent.equals(FileUtils.getFileSize(0)) ? 0 : 1;
    }

    /** A row of the transfer list (the list takes taps less than a second apart as one). */
    static void tapTransfer(Host host, String name) {
        // Waiting 1100 ms clears the one-second window, so back-to-back pause and resume taps are
        // each taken.
        pause(1100);
        tapRow(host, name);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static void tapInPopup(Host host, int id) {
        // Uses the most recently shown PopupWindow of the app and clicks the view with this id
        // inside it.
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        host.run();
    }

    /** Taps the item of the popup menu on screen that has this title. */
    static void tapMenu(Host host, String title) {
        // The first ListView in the popup holds the menu; each adapter item is compared by
        // String.valueOf with the title and clicked with a null view, and no match fails the test.
        ListView list = find(shadowOf(host.app).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                host.run();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * A depth-first search, parent before children, that returns the first view of the type or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static byte[] bytes(int size) {
        // Seeding Random with the size makes the content repeatable: the same size always gives
        // the same bytes, e.g. bytes(7) in every run.
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        return data;
    }

    /** Pulls the list down and lets go. */
    static void refresh(Host host) {
        // A drag at the layout's horizontal middle, from y 20 down in ten 60-pixel moves 20 ms
        // apart to y 620, released 220 ms after the press.
        View layout = host.find(R.id.refLayout);
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, 20 + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, 620, 0));
        host.run();
    }

    /** Taps (or long-presses) the list row that shows this name. */
    static void tapRow(Host host, String name) {
        row(host, name).performClick();
        host.run();
    }

    static void pressRow(Host host, String name) {
        row(host, name).performLongClick();
        host.run();
    }

    private static View row(Host host, String name) {
        // Host.findText looks through the whole top window; the parents are then climbed to the
        // first view that takes clicks or long clicks, which is the row.
        View view = Host.findText(host.top().getWindow().getDecorView(), name);
        if (view == null) {
            throw new AssertionError("no row " + name + " on " + host.describe());
        }
        while (!view.isClickable() && !view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    // ---- backup to the drive and recovery from it (disk state 2) ----

    @Test
    public void phoneDataGoesZippedWithTheKeyToTheDrivesTypeFoldersAndComesBackFromThere() throws Exception {
        Host host = new Host("tianyi-cloud-backup");
        signIn(host);
        // putPhoneData fills the phone, and before keeps its contents for the comparison after
        // recovery.
        BackupLocalTest.putPhoneData(host);
        List<String> before = BackupLocalTest.phoneData(host);

        // The page must report a backup to both the card and the drive, and each of the four rows
        // must say 备份成功 (backed up).
        CloudBackupTest.backUpToDrive(host, "天翼云盘", CloudBackupTest.PHONE_DATA);
        assertTrue(host.describe(), host.texts().contains("成功备份到超级SIM卡和天翼云盘"));
        assertEquals(Arrays.asList("备份成功", "备份成功", "备份成功", "备份成功"), BackupLocalTest.statuses(host));
        // Each FOLDERS entry pairs a type folder on the drive with what its zip must unpack to on
        // the card; each type folder holds exactly one zip.
        for (String[] type : CloudBackupTest.FOLDERS) {
            List<String> zips = drive.list(backups(host, type[0]));
            assertEquals(type[0], 1, zips.size());
            CloudBackupTest.unzipsToTheCardsBackup(host, zips.get(0), drive.find(backups(host, type[0]) + "/" + zips.get(0)).data, type[1]);
        }
        List<String> methods = drive.methods();
        // The folders are made before the upload is created, and the commit comes last.
        assertTrue(methods.indexOf("folder.create") < methods.indexOf("file.resume.create")
                && methods.indexOf("file.resume.create") < methods.indexOf("file.resume.commit"));

        CloudBackupTest.recoverFromDrive(host, before);
    }

    @Test
    public void appsGoRawToTheDrivesAppFolderAndAreListedDownloadedAndDeletedFromThere() throws Exception {
        Host host = new Host("tianyi-cloud-apps");
        signIn(host);
        // Two apps are installed in the shadow package manager so they can be backed up.
        PackageInfo notes = host.phone.installApp("随手记", "com.example.notes", "1.2");
        PackageInfo weather = host.phone.installApp("天气通", "com.example.weather", "2.0");
        BackupLocalTest.mine(host);
        host.tap(R.id.tv_backup);
        CloudBackupTest.driveSwitchOn(host, "天翼云盘");
        BackupLocalTest.page(host, 1);
        host.runUntil("the apps listed", () -> host.texts().contains("天气通"));
        BackupLocalTest.row(host, "随手记").performClick();
        host.run();
        // The confirm button is looked up two parents above the row, in the page around the list.
        View row = BackupLocalTest.row(host, "天气通");
        row.performClick();
        host.run();
        ((View) row.getParent().getParent()).findViewById(R.id.btn_confirm).performClick();
        host.runUntil("the backup to end", () -> host.texts().contains("完成") || host.texts().contains("返回"));

        assertTrue(host.describe(), host.texts().contains("成功备份到超级SIM卡和天翼云盘"));
        String folder = backups(host, "supersim_app");
        // Each APK is stored on the drive under the standard Base64 of its UTF-8 name followed by
        // .apk.
        String notesApk = Base64.getEncoder().encodeToString("随手记.apk".getBytes(StandardCharsets.UTF_8));
        String weatherApk = Base64.getEncoder().encodeToString("天气通.apk".getBytes(StandardCharsets.UTF_8));
        assertEquals(Arrays.asList(notesApk, weatherApk), drive.list(folder));
        // The uploaded bytes equal each app's installed APK file.
        assertArrayEquals(BackupLocalTest.bytes(new File(notes.applicationInfo.sourceDir)), drive.find(folder + "/" + notesApk).data);
        assertArrayEquals(BackupLocalTest.bytes(new File(weather.applicationInfo.sourceDir)), drive.find(folder + "/" + weatherApk).data);

        host.tap(R.id.btCancel);
        // Uninstalling one app and deleting the card's local backups means the restore page lists
        // the drive's copies: 下载 (download) for the removed app and 已安装 (installed) for the other.
        shadowOf(host.app.getPackageManager()).deletePackage("com.example.notes");
        FileUtils.deleteAllDir(host.app, new File(Constanst.getRootPath(host.app) + "我的备份"));
        host.tap(R.id.tv_restore);
        host.runUntil("the drive's backups listed", () -> !host.texts().contains("正在加载..."));
        BackupLocalTest.page(host, 1);
        host.runUntil("the drive's apps listed", () -> host.texts().containsAll(Arrays.asList("随手记", "天气通")));
        assertEquals("下载", ((TextView) BackupLocalTest.row(host, "随手记").findViewById(R.id.tv_apk_state)).getText().toString());
        assertEquals("已安装", ((TextView) BackupLocalTest.row(host, "天气通").findViewById(R.id.tv_apk_state)).getText().toString());
        // Tapping 下载 fetches the APK into internal Download; the state turns to 安装 (install), and
        // the bytes match the original.
        BackupLocalTest.row(host, "随手记").findViewById(R.id.tv_apk_state).performClick();
        host.runUntil("the app downloaded", () -> "安装".contentEquals(
                ((TextView) BackupLocalTest.row(host, "随手记").findViewById(R.id.tv_apk_state)).getText()));
        assertArrayEquals(BackupLocalTest.bytes(new File(notes.applicationInfo.sourceDir)),
                BackupLocalTest.bytes(new File(Constanst.getInternalPath(host.app) + "Download/随手记.apk")));

        // The APK manager deletes the chosen backup from the drive, so only the other app's file
        // remains.
        host.tap(R.id.tv_backup_apk_manager);
        BackupLocalTest.row(host, "随手记").performClick();
        host.tap(R.id.btn_delete);
        host.runUntil("the backup deleted", () -> host.dialog() == null && !host.texts().contains("随手记"));
        assertEquals(Arrays.asList(weatherApk), drive.list(folder));
        host.tap(R.id.ivBack);
        assertFalse(host.texts().contains("随手记"));
        assertTrue(host.texts().contains("天气通"));
    }

    @Test
    public void anUploadWhoseReplyIsLostIsConfirmedFromTheDrivesUploadState() throws Exception {
        Host host = new Host("tianyi-lost-reply");
        signIn(host);
        BackupLocalTest.putPhoneData(host);
        // The stub drops the reply to the next upload; the app then asks file.resume.info and
        // commits once, giving exactly those three calls in order and one zip.
        drive.loseUploadReplies(1);

        CloudBackupTest.backUpToDrive(host, "天翼云盘", "手机联系人");
        assertTrue(host.describe(), host.texts().contains("成功备份到超级SIM卡和天翼云盘"));
        assertEquals(1, drive.list(backups(host, "supersim_contact")).size());
        assertEquals(Arrays.asList("file.resume.create", "file.resume.info", "file.resume.commit"),
                drive.methods().stream().filter(method -> method.startsWith("file.resume")).collect(Collectors.toList()));
    }

    @Test
    public void anUploadTheDriveRefusesEndsTheBackupAsFailed() throws Exception {
        Host host = new Host("tianyi-backup-refused");
        signIn(host);
        BackupLocalTest.putPhoneData(host);
        BackupLocalTest.mine(host);
        host.tap(R.id.tv_backup);
        host.runUntil("the rows counted", () -> host.texts().stream().anyMatch(text -> text.endsWith("项,")));
        BackupLocalTest.row(host, "手机联系人").performClick();
        CloudBackupTest.driveSwitchOn(host, "天翼云盘");
        drive.setCapacity(0); // the drive fills up after the page has read its free space
        host.tap(R.id.btn_confirm);
        host.runUntil("the backup to end", () -> host.texts().contains("完成") || host.texts().contains("返回"));

        assertTrue(host.describe(), host.texts().contains("返回"));
        // Only the contacts row was chosen, its status reads 备份失败 (backup failed), and no upload
        // was committed.
        assertEquals(Arrays.asList("备份失败"), BackupLocalTest.statuses(host));
        assertFalse(drive.methods().contains("file.resume.commit"));
    }

    /** The drive's folder of this backup type for the signed-in user: 超级SIM卡/我的备份/<type>/<user id>. */
    static String backups(Host host, String type) {
        // The last part comes from FileUtils.getUserIdString, so each signed-in user gets separate
        // backup folders.
        return ROOT + "/我的备份/" + type + "/" + FileUtils.getUserIdString(host.app);
    }
}
