/*
 * Robolectric tests of the Baidu drive screens against the BaiduServer from
 * BaiduDriveHost.server(). The tests fill the server with put and mkdir and inspect it with node,
 * paths and calls. Most tests start from signedIn, which signs a new user in through the net-disk
 * tile. Helpers then tap rows, popup items and the bottom menu as a finger would, each followed by
 * host.run so posted work settles. WebViewHost shadows the web view for the authorize page. A tall
 * screen is used because rows and crumbs read only the list children that are laid out.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cyberia.baiducloud.view.BaiduGPreviewActivity;
import com.cyberia.baiducloud.view.NetdiskActivity;
import com.cyberia.baiducloud.view.NetdiskClassifyAct;
import com.cyberia.baiducloud.view.TransmissionActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.view.activity.MainActivity;
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity;
import com.ralnorio.simbackup.view.activity.SelectedBackupActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import host.BaiduDriveHost;
import host.Host;
import host.Start;
import host.WebViewHost;
import stubserver.BaiduServer;

/** The Baidu drive from the home screen's net-disk tile, against the drive stand-in (stubserver.BaiduServer). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewHost.class, qualifiers = "w360dp-h1600dp")
public class BaiduDriveTest {
    /**
     * Wall-clock time of the last tapTransfer. It is static, so tapTransfer's one-second wait also
     * counts taps made earlier in the same test.
     */
    private static long lastTransferTap;
    /**
     * Set from BaiduDriveHost.server() when each test instance is created. The tests change its
     * files, quota and behaviour directly.
     */
    private final BaiduServer drive = BaiduDriveHost.server();

    /**
     * Tapping baidu_netdisk returns to the main screen with the stored token equal to the one
     * token the server issued, and drive state 0. The tile then opens the drive home, showing 0B
     * used of a 2.0GB default.
     */
    @Test
    public void signInOnTheAuthorizePageSavesTheTokenAndTheTileThenOpensTheDrive() throws InterruptedException {
        Host host = new Host("baidu-sign-in");
        Start.newUser(host);
        host.tap(R.id.ll_net_disk);
        assertTrue(host.top() instanceof NetdiskSelectActivity);
        host.tap(R.id.baidu_netdisk);

        assertTrue(host.top() instanceof MainActivity);
        assertEquals(drive.tokens(), Collections.singleton(SPUtils.getInstance().getString(CloudDiskSPGlobalUtils.ACCESS_TOKEN)));
        assertEquals(0, CloudDiskSPGlobalUtils.getCurrentCloudDiskState());
        host.tap(R.id.ll_net_disk);
        assertTrue(host.top() instanceof NetdiskClassifyAct);
        assertTrue(host.texts().contains("已用0B/2.0GB"));
    }

    /**
     * Used is 3000+2000+4000+500+250+250+0 = 10000 B, shown as 9.8KB of 40000 B = 39.1KB, giving
     * 10000/40000 = 25 progress. Pictures are 5000 B = 4.9KB. Documents are e.txt plus f.pdf, 500
     * B. The empty g.zip falls into none of the four categories.
     */
    @Test
    public void driveHomeShowsTheAccountTheQuotaAndEachCategoryFromTheStoredFiles() throws InterruptedException {
        Host host = signedIn("baidu-home");
        drive.total = 40_000;
        drive.put("/相册/a.jpg", new byte[3000]);
        drive.put("/相册/2025/b.png", new byte[2000]);
        drive.put("/c.mp4", new byte[4000]);
        drive.put("/音乐/d.mp3", new byte[500]);
        drive.put("/e.txt", new byte[250]);
        drive.put("/文档/f.pdf", new byte[250]);
        drive.put("/g.zip", new byte[0]);
        host.tap(R.id.ll_net_disk);

        assertEquals(drive.userName, text(host, R.id.tvAccount));
        assertEquals("已用9.8KB/39.1KB", text(host, R.id.tvAvailableSize));
        assertEquals(25, ((ProgressBar) host.find(R.id.pbStorageSeekBar)).getProgress());
        assertEquals("2文件，4.9KB", text(host, R.id.tvPicture));
        assertEquals("1文件，3.9KB", text(host, R.id.tvVideo));
        assertEquals("1文件，500.0B", text(host, R.id.tvAudio));
        assertEquals("2文件，500.0B", text(host, R.id.tvDoc));
    }

    @Test
    public void browseFoldersWithBreadcrumbsBackAndPullToRefresh() throws InterruptedException {
        Host host = signedIn("baidu-browse");
        drive.put("/相册/a.jpg", new byte[3000]);
        drive.put("/相册/2025/b.png", new byte[2000]);
        drive.put("/e.txt", new byte[250]);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.rl_baidu_file_list);
        // Only the top level is listed, with the folder before the file. The files below 相册 appear
        // after opening it.
        assertEquals(Arrays.asList("相册", "e.txt"), rows(host));

        tapRow(host, "相册");
        tapRow(host, "2025");
        assertEquals(Arrays.asList("b.png"), rows(host));
        // The breadcrumbs start at "云盘", and each back press drops the last one.
        assertEquals(Arrays.asList("云盘", "相册", "2025"), crumbs(host));
        back(host);
        assertEquals(Arrays.asList("2025", "a.jpg"), rows(host));
        assertEquals(Arrays.asList("云盘", "相册"), crumbs(host));
        drive.put("/相册/new.txt", new byte[10]);
        ((RefreshLayout) host.find(R.id.refLayout)).autoRefresh();
        host.run();
        assertEquals(Arrays.asList("2025", "a.jpg", "new.txt"), rows(host));
        back(host);
        assertEquals(Arrays.asList("相册", "e.txt"), rows(host));
        // Back at the root of the list, the next back press leaves for the drive home.
        back(host);
        assertTrue(host.top() instanceof NetdiskClassifyAct);
    }

    @Test
    public void eachCategoryScreenListsTheStoredFilesOfItsKind() throws InterruptedException {
        Host host = signedIn("baidu-categories");
        drive.put("/相册/a.jpg", new byte[3000]);
        drive.put("/相册/2025/b.png", new byte[2000]);
        drive.put("/c.mp4", new byte[4000]);
        drive.put("/音乐/d.mp3", new byte[500]);
        drive.put("/e.txt", new byte[250]);
        drive.put("/文档/f.pdf", new byte[250]);
        drive.put("/g.zip", new byte[10]);
        host.tap(R.id.ll_net_disk);

        host.tap(R.id.layoutPicture);
        // Picture and video screens are checked by the number of laid-out cells, while audio and
        // document screens are checked by the names that rows reads.
        assertEquals(2, ((ViewGroup) host.find(R.id.rv_file)).getChildCount());
        back(host);
        host.tap(R.id.layoutVideo);
        assertEquals(1, ((ViewGroup) host.find(R.id.rv_file)).getChildCount());
        back(host);
        host.tap(R.id.layoutAudio);
        assertEquals(Arrays.asList("d.mp3"), rows(host));
        back(host);
        host.tap(R.id.layoutDocument);
        assertEquals(Arrays.asList("f.pdf", "e.txt"), rows(host));
        back(host);
        assertTrue(host.top() instanceof NetdiskClassifyAct);
    }

    @Test
    public void previewAPictureWithDetailsRenameAndDelete() throws InterruptedException {
        Host host = signedIn("baidu-preview");
        drive.put("/相册/a.jpg", new byte[3000]);
        drive.put("/相册/b.png", new byte[2000]);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.layoutPicture);

        tapCell(host, 1);
        assertTrue(host.top() instanceof BaiduGPreviewActivity);
        tapMenu(host, R.id.action_details);
        assertTrue(host.texts().containsAll(Arrays.asList("a.jpg", "2.93KB", "net://相册/a.jpg")));
        host.tap(R.id.tv_enter);
        tapMenu(host, R.id.menu_more);
        tapInPopup(host, "重命名");
        host.type(R.id.et_rename, "海边.jpg");
        host.tap(R.id.tv_sure);
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(drive.node("/相册/海边.jpg") != null);
        // After renaming, the preview closes back to NetdiskActivity, and the server holds the
        // file under the new name.
        assertTrue(host.top() instanceof NetdiskActivity);

        tapCell(host, 0);
        tapMenu(host, R.id.menu_delete);
        host.tap(R.id.tv_sure);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Cell 0 is now the renamed picture. Deleting it leaves only the folder and b.png, because
        // paths lists every path under the root.
        assertEquals(Arrays.asList("/相册", "/相册/b.png"), drive.paths("/"));
    }

    @Test
    public void newFolderRenameDeleteCopyAndMoveInTheAllFilesView() throws InterruptedException {
        Host host = signedIn("baidu-file-ops");
        drive.put("/相册/a.jpg", new byte[3000]);
        drive.put("/e.txt", "e".getBytes());
        drive.put("/f.txt", new byte[50]);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.rl_baidu_file_list);

        // ivSetup opens a popup whose tvNewFolder item asks for the new folder's name.
        host.tap(R.id.ivSetup);
        tapInPopup(host, R.id.tvNewFolder);
        host.type(R.id.et_rename, "收藏");
        host.tap(R.id.tv_sure);
        assertTrue(drive.node("/收藏").dir);
        assertEquals(Arrays.asList("收藏", "相册", "e.txt", "f.txt"), rows(host));

        longPressRow(host, "e.txt");
        tapMenu(host, R.id.menu_more);
        tapInPopup(host, "重命名");
        host.type(R.id.et_rename, "e2.txt");
        host.tap(R.id.tv_sure);
        // Renaming keeps the file's content. Here the single byte "e" is found at the new path.
        assertEquals("e", new String(drive.node("/e2.txt").data));
        assertEquals(Arrays.asList("收藏", "相册", "e2.txt", "f.txt"), rows(host));

        longPressRow(host, "f.txt");
        tapMenu(host, R.id.menu_delete);
        host.tap(R.id.tv_sure);
        assertEquals(null, drive.node("/f.txt"));
        assertEquals(Arrays.asList("收藏", "相册", "e2.txt"), rows(host));

        // Copying opens the target folder with tapRow and pastes there, so the source stays at the
        // root. The move below takes 相册 with its picture out of the root.
        longPressRow(host, "e2.txt");
        tapMenu(host, R.id.menu_copy);
        tapRow(host, "收藏");
        tapMenu(host, R.id.menu_paste);
        assertEquals(Arrays.asList("e2.txt"), rows(host));
        back(host);
        longPressRow(host, "相册");
        tapMenu(host, R.id.menu_move);
        tapRow(host, "收藏");
        tapMenu(host, R.id.menu_paste);
        assertEquals(Arrays.asList("/e2.txt", "/收藏", "/收藏/e2.txt", "/收藏/相册", "/收藏/相册/a.jpg"), drive.paths("/"));
        // These rows are those of 收藏, which is still open after the paste.
        assertEquals(Arrays.asList("相册", "e2.txt"), rows(host));
    }

    @Test
    public void uploadFromTheFilePickerToTheRootAndToAChosenFolder() throws Exception {
        Host host = signedIn("baidu-upload");
        drive.mkdir("/备份");
        // 9 MiB + 100 bytes split into parts of 4 MiB, 4 MiB and 1 MiB + 100 bytes, which is three
        // upload calls.
        byte[] report = bytes(9 * 1024 * 1024 + 100);
        byte[] photo = bytes(1000);
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        Files.write(new File(folder, "报告.pdf").toPath(), report);
        Files.write(new File(folder, "photo.jpg").toPath(), photo);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.tvInput);
        host.tap(R.id.btOther);
        host.tap(R.id.rl_internal);
        tapRow(host, "Download");
        tapRow(host, "报告.pdf");
        host.tap(R.id.btn_upload);
        host.runUntil("the upload", () -> drive.node("/报告.pdf") != null);
        assertArrayEquals(report, drive.node("/报告.pdf").data);
        assertEquals(3, Collections.frequency(drive.calls(), "upload")); // 4 MiB parts
        assertTrue(host.top() instanceof TransmissionActivity);
        back(host);
        host.tap(R.id.tvInput);
        host.tap(R.id.btOther);
        host.tap(R.id.rl_internal);
        tapRow(host, "Download");
        tapRow(host, "photo.jpg");
        // btn_upload_path opens a folder picker, so this file goes to /备份 instead of the root.
        host.tap(R.id.btn_upload_path);
        tapRow(host, "备份");
        host.tap(R.id.btn_upload);
        host.runUntil("the upload", () -> drive.node("/备份/photo.jpg") != null);
        assertArrayEquals(photo, drive.node("/备份/photo.jpg").data);
        // The transfer list counts both finished uploads.
        assertTrue(host.texts().contains("上传完成(2)"));
    }

    @Test
    public void downloadFromTheListArrivesOnTheSimCardWithTheSameBytes() throws Exception {
        Host host = signedIn("baidu-download");
        byte[] movie = bytes(300_000);
        drive.put("/视频/movie.mp4", movie);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.rl_baidu_file_list);
        tapRow(host, "视频");
        longPressRow(host, "movie.mp4");
        tapMenu(host, R.id.menu_download);
        host.tap(R.id.rl_download_default);

        // The default download target is the Netdiskfile_Download folder on host.simCard. The wait
        // ends when the file reaches the full length.
        File arrived = new File(host.simCard, "Netdiskfile_Download/movie.mp4");
        host.runUntil("the download", () -> arrived.length() == movie.length);
        assertArrayEquals(movie, Files.readAllBytes(arrived.toPath()));
    }

    @Test
    public void aDownloadLargerThanTheFreeSpaceLessFiftyMegabytesIsRefused() throws Exception {
        Host host = signedIn("baidu-no-space");
        drive.put("/movie.mp4", bytes(1000));
        // ShadowStatFs uses 4096-byte blocks, so 12 200 free blocks are 49 971 200 B. Less 50 000
        // 000 B leaves −28 800 B, which is smaller than the 1000-byte file, so the download is
        // refused before any filemetas call.
        ShadowStatFs.registerStats(host.simCard, 2_097_152, 12_200, 12_200); // 49.97 MB free on the card
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.rl_baidu_file_list);
        longPressRow(host, "movie.mp4");
        tapMenu(host, R.id.menu_download);
        host.tap(R.id.rl_download_default);

        assertEquals("下载失败，存储空间不足", ShadowToast.getTextOfLatestToast());
        assertFalse(drive.calls().contains("filemetas"));
        assertFalse(new File(host.simCard, "Netdiskfile_Download/movie.mp4").exists());
    }

    @Test
    public void uploadingUnderATakenNameKeepsBothFilesAndTheSameContentOnlyOnce() throws Exception {
        Host host = signedIn("baidu-same-name");
        drive.put("/a.txt", "old".getBytes());
        drive.put("/b.txt", "same".getBytes());
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        Files.write(new File(folder, "a.txt").toPath(), "new".getBytes());
        Files.write(new File(folder, "b.txt").toPath(), "same".getBytes());
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.tvInput);
        host.tap(R.id.btOther);
        host.tap(R.id.rl_internal);
        tapRow(host, "Download");
        tapRow(host, "a.txt");
        tapRow(host, "b.txt");
        host.tap(R.id.btn_upload);
        // Only three files exist at the end. b.txt, whose content matches, is not stored a second
        // time.
        host.runUntil("both uploads", () -> drive.paths("/").size() == 3);

        assertEquals("old", new String(drive.node("/a.txt").data));
        assertEquals("same", new String(drive.node("/b.txt").data));
        // In sorted order "/a.txt" comes before "/a_…" because '.' sorts below '_', and both come
        // before "/b.txt", so index 1 is the renamed upload.
        String renamed = drive.paths("/").get(1);
        // The new copy's name is a.txt with an underscore, eight digits, an underscore and six
        // digits added before the extension.
        assertTrue(renamed, renamed.matches("/a_\\d{8}_\\d{6}\\.txt"));
        assertEquals("new", new String(drive.node(renamed).data));
    }

    @Test
    public void thePausedUploadResumesFromThePartsTheDriveHolds() throws Exception {
        Host host = signedIn("baidu-resume");
        byte[] report = bytes(9 * 1024 * 1024);
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        Files.write(new File(folder, "报告.pdf").toPath(), report);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.tvInput);
        host.tap(R.id.btOther);
        host.tap(R.id.rl_internal);
        tapRow(host, "Download");
        tapRow(host, "报告.pdf");
        // The server stalls the upload after the first part, so the pause tap lands while the
        // second part is in flight.
        drive.stallAfterParts(1);
        host.tap(R.id.btn_upload);
        host.runUntil("the second part", drive::stalled);
        tapTransfer(host, "报告.pdf");
        // Releasing lets the stalled call return. The task is already paused, so it stops there
        // without creating the file.
        drive.release();
        host.run();
        assertTrue(host.texts().contains("暂停上传"));
        assertEquals(null, drive.node("/报告.pdf"));
        tapTransfer(host, "报告.pdf");
        host.runUntil("the upload", () -> drive.node("/报告.pdf") != null);
        assertArrayEquals(report, drive.node("/报告.pdf").data);
        // 9 MiB makes parts of 4, 4 and 1 MiB, so three upload calls in total across pause and
        // resume.
        assertEquals(3, Collections.frequency(drive.calls(), "upload")); // the parts held were not sent again
    }

    @Test
    public void theTransferListShowsFinishedUploadsAndDownloadsAndDeletesEntries() throws Exception {
        Host host = signedIn("baidu-transfers");
        drive.put("/song.mp3", bytes(2000));
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        Files.write(new File(folder, "memo.txt").toPath(), "memo".getBytes());
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.rl_baidu_file_list);
        longPressRow(host, "song.mp3");
        tapMenu(host, R.id.menu_download);
        host.tap(R.id.rl_download_default);
        File song = new File(host.simCard, "Netdiskfile_Download/song.mp3");
        host.runUntil("the download", () -> song.length() == 2000);
        back(host);
        host.tap(R.id.tvInput);
        host.tap(R.id.btOther);
        host.tap(R.id.rl_internal);
        tapRow(host, "Download");
        tapRow(host, "memo.txt");
        host.tap(R.id.btn_upload);
        host.runUntil("the upload", () -> drive.node("/memo.txt") != null);
        assertTrue(host.texts().containsAll(Arrays.asList("上传完成(1)", "memo.txt")));

        // The wait lets the tab switch below get through.
        Thread.sleep(500); // the two lists share a 500 ms wall-clock throttle (DelayUtils2); nobody switches tabs faster
        tapRow(host, "下载列表");
        assertTrue(host.texts().containsAll(Arrays.asList("下载完成(1)", "song.mp3")));
        longPressRow(host, "song.mp3");
        tapMenu(host, R.id.menu_delete);
        host.tap(R.id.tv_sure);
        // Deleting the entry empties the download list, but the downloaded file stays on the card.
        assertTrue(host.texts().contains("暂无下载记录"));
        assertTrue(song.exists());
    }

    @Test
    public void anExpiredTokenSignsOutWithANoticeWhereTheCloudBackupScreenMeetsIt() throws InterruptedException {
        Host host = signedIn("baidu-expired");
        // Every token the server has issued is rejected from now on. The notes tab's "笔记云备份" is
        // where the app first meets the rejection.
        drive.expireTokens();
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab2);
        host.runUntil("the notes", () -> host.dialog() == null);
        host.tap(R.id.ll_more);
        host.tapText("笔记云备份");

        assertEquals("百度网盘：登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof NetdiskSelectActivity);
        // Signing out clears the stored token and sets drive state -1, so the tile opens the
        // selection screen again.
        assertEquals("", SPUtils.getInstance().getString(CloudDiskSPGlobalUtils.ACCESS_TOKEN));
        assertEquals(-1, CloudDiskSPGlobalUtils.getCurrentCloudDiskState());
    }

    @Test
    public void signOutFromTheDriveHomeReturnsTheTileToTheSelectionScreen() throws InterruptedException {
        Host host = signedIn("baidu-sign-out");
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.ivMore);
        // tvExit in the ivMore popup signs out and returns to the main screen.
        tapInPopup(host, R.id.tvExit);

        assertTrue(host.top() instanceof MainActivity);
        assertEquals("", SPUtils.getInstance().getString(CloudDiskSPGlobalUtils.ACCESS_TOKEN));
        host.tap(R.id.ll_net_disk);
        assertTrue(host.top() instanceof NetdiskSelectActivity);
    }

    @Test
    public void phoneDataGoesToTheDriveZippedWithTheKeyAndComesBackWhenTheCardHoldsNoBackup() throws Exception {
        Host host = new Host("baidu-cloud-backup");
        Start.newUser(host);
        BackupLocalTest.putPhoneData(host);
        List<String> before = BackupLocalTest.phoneData(host);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.baidu_netdisk);
        CloudBackupTest.backUpToDrive(host, "百度网盘", CloudBackupTest.PHONE_DATA);

        assertTrue(host.describe(), host.texts().contains("成功备份到超级SIM卡和百度网盘"));
        assertEquals(Arrays.asList("备份成功", "备份成功", "备份成功", "备份成功"), BackupLocalTest.statuses(host));
        for (String[] folder : CloudBackupTest.FOLDERS) {
            // Each backup folder pair in CloudBackupTest.FOLDERS names a folder under the user's
            // id on the drive, which must hold two entries. The second entry's bytes are unzipped
            // and compared with the card's backup.
            List<String> zips = drive.paths("/超级SIM卡/我的备份/" + folder[0] + "/" + FileUtils.getUserIdString(host.app));
            assertEquals(folder[0], 2, zips.size());
            CloudBackupTest.unzipsToTheCardsBackup(host, drive.node(zips.get(1)).name(), drive.node(zips.get(1)).data, folder[1]);
        }
        // The upload cache folder must be empty or absent after the backup.
        String[] left = new File(Constanst.getUploadPath(host.app)).list();
        assertTrue(Arrays.toString(left), left == null || left.length == 0); // the parts went with the upload cache

        CloudBackupTest.recoverFromDrive(host, before);
    }

    @Test
    public void theBackupPageShowsTheDrivesQuotaAndADriveWithTooLittleSpaceStopsTheBackup() throws Exception {
        Host host = new Host("baidu-cloud-full");
        Start.newUser(host);
        BackupLocalTest.putPhoneData(host);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.baidu_netdisk);
        drive.put("/相册/a.jpg", new byte[3000]);
        // Total equals used, so no space is left. The page shows 3000 B as 2.9KB/2.9KB.
        drive.total = 3000; // full: the page counts two contacts as 0 bytes (0.2 each)
        BackupLocalTest.mine(host);
        host.tap(R.id.tv_backup);
        host.tap(R.id.ivInstallApk);
        assertEquals("(已使用)2.9KB/2.9KB", text(host, R.id.tv_space));
        back(host);

        CloudBackupTest.backUpToDrive(host, "百度网盘", "手机联系人");

        assertTrue(host.describe(), host.texts().contains("云盘空间不足，请清理后再备份"));
        assertTrue(host.top() instanceof SelectedBackupActivity);
        // The backup stops before any precreate call, which is the first step of an upload, and
        // the selection screen stays on top.
        assertFalse(drive.calls().contains("precreate"));
    }

    /** A new user on the main screen, signed in to the drive through the net-disk tile. */
    private static Host signedIn(String name) throws InterruptedException {
        Host host = new Host(name);
        Start.newUser(host);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.baidu_netdisk);
        return host;
    }

    private static byte[] bytes(int size) {
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the same size always give the same bytes.
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private static String text(Host host, int id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The names in the file list, top to bottom. */
    private static List<String> rows(Host host) {
        return names(host.find(R.id.rv_file), R.id.tv_file_name);
    }

    private static List<String> crumbs(Host host) {
        return names(host.find(R.id.rv_file_path), R.id.tv_sub_path);
    }

    private static List<String> names(View list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            TextView name = ((ViewGroup) list).getChildAt(i).findViewById(id);
            // Children without a visible name view are skipped. Only laid-out children are read,
            // so rows scrolled off screen are missed.
            if (name != null && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void tapMenu(Host host, int item) {
        ((BottomNavigationView) host.find(R.id.navigation_seletor_view)).setSelectedItemId(item);
        host.run();
    }

    private static void tapCell(Host host, int index) {
        ((ViewGroup) host.find(R.id.rv_file)).getChildAt(index).findViewById(R.id.rl_list_file).performClick();
        host.run();
    }

    /** Taps the progress circle of a transfer row (the list ignores a tap within 1 s of wall-clock time of the last). */
    private static void tapTransfer(Host host, String name) throws InterruptedException {
        // Sleeps for whatever remains of one second since the last tap. For example, a last tap
        // 300 ms ago gives a 700 ms wait.
        long wait = lastTransferTap + 1000 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        View row = clickable(host, name);
        // Climbs from the clickable row to the ancestor that contains the progress circle.
        while (row.findViewById(R.id.percent_layout) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.percent_layout).performClick();
        lastTransferTap = System.currentTimeMillis();
        host.run();
    }

    private static void tapRow(Host host, String name) {
        clickable(host, name).performClick();
        host.run();
    }

    private static void longPressRow(Host host, String name) {
        clickable(host, name).performLongClick();
        host.run();
    }

    /** The view a finger on this text reaches: the text's nearest clickable ancestor (a list row). */
    private static View clickable(Host host, String text) {
        View view = Host.findText(host.top().getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" on " + host.describe(), view != null);
        // A row may only handle long clicks, so either flag stops the climb.
        while (!view.isClickable() && !view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void back(Host host) {
        // Activity handles back on key up only after a matching key down, so both events are sent.
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.run();
    }

    /** Taps a row of the popup menu on top by its title. */
    private static void tapInPopup(Host host, String title) {
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View row = Host.findText(popup.getContentView(), title);
        // Menu rows in the popup list react through the AdapterView's item-click listener. The
        // loop climbs to the list's direct child and passes its position and id.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        host.run();
    }

    private static void tapInPopup(Host host, int id) {
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Popups built from plain views, such as new folder and exit, are tapped by view id
        // instead.
        popup.getContentView().findViewById(id).performClick();
        host.run();
    }
}
