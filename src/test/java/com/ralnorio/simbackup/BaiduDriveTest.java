package com.ralnorio.simbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyberia.baiducloud.view.NetdiskClassifyAct;
import com.ralnorio.simbackup.view.activity.MainActivity;
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity;
import com.zg.lib_common.CloudDiskSPGlobalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.BaiduDriveHost;
import host.Host;
import host.Start;
import host.WebViewHost;
import stubserver.BaiduServer;

/** The Baidu drive from the home screen's net-disk tile, against the drive stand-in (stubserver.BaiduServer). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewHost.class, qualifiers = "w360dp-h1600dp")
public class BaiduDriveTest {
    private static long lastTile;
    private final BaiduServer drive = BaiduDriveHost.server();

    @Test
    public void signInOnTheAuthorizePageSavesTheTokenAndTheTileThenOpensTheDrive() throws InterruptedException {
        Host host = new Host("baidu-sign-in");
        Start.newUser(host);
        tapTile(host);
        assertTrue(host.top() instanceof NetdiskSelectActivity);
        host.tap(R.id.baidu_netdisk);

        assertTrue(host.top() instanceof MainActivity);
        assertEquals(drive.tokens(), Collections.singleton(SPUtils.getInstance().getString(CloudDiskSPGlobalUtils.ACCESS_TOKEN)));
        assertEquals(0, CloudDiskSPGlobalUtils.getCurrentCloudDiskState());
        tapTile(host);
        assertTrue(host.top() instanceof NetdiskClassifyAct);
        assertTrue(host.texts().contains("已用0B/2.0GB"));
    }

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
        tapTile(host);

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
        tapTile(host);
        host.tap(R.id.rl_baidu_file_list);
        assertEquals(Arrays.asList("相册", "e.txt"), rows(host));

        tapRow(host, "相册");
        tapRow(host, "2025");
        assertEquals(Arrays.asList("b.png"), rows(host));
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
        back(host);
        assertTrue(host.top() instanceof NetdiskClassifyAct);
    }

    @Test
    public void newFolderRenameDeleteCopyAndMoveInTheAllFilesView() throws InterruptedException {
        Host host = signedIn("baidu-file-ops");
        drive.put("/相册/a.jpg", new byte[3000]);
        drive.put("/e.txt", "e".getBytes());
        drive.put("/f.txt", new byte[50]);
        tapTile(host);
        host.tap(R.id.rl_baidu_file_list);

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
        assertEquals("e", new String(drive.node("/e2.txt").data));
        assertEquals(Arrays.asList("收藏", "相册", "e2.txt", "f.txt"), rows(host));

        longPressRow(host, "f.txt");
        tapMenu(host, R.id.menu_delete);
        host.tap(R.id.tv_sure);
        assertEquals(null, drive.node("/f.txt"));
        assertEquals(Arrays.asList("收藏", "相册", "e2.txt"), rows(host));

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
        assertEquals(Arrays.asList("相册", "e2.txt"), rows(host));
    }

    @Test
    public void signOutFromTheDriveHomeReturnsTheTileToTheSelectionScreen() throws InterruptedException {
        Host host = signedIn("baidu-sign-out");
        tapTile(host);
        host.tap(R.id.ivMore);
        tapInPopup(host, R.id.tvExit);

        assertTrue(host.top() instanceof MainActivity);
        assertEquals("", SPUtils.getInstance().getString(CloudDiskSPGlobalUtils.ACCESS_TOKEN));
        tapTile(host);
        assertTrue(host.top() instanceof NetdiskSelectActivity);
    }

    /**
     * Taps the home screen's net-disk tile. The home screen ignores a tap within 700 ms of wall-clock time after its
     * previous one (ViewUtils.isMultiClick reads System.currentTimeMillis, which the looper's clock does not move).
     */
    private static void tapTile(Host host) throws InterruptedException {
        long wait = lastTile + 700 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        host.tap(R.id.ll_net_disk);
        lastTile = System.currentTimeMillis();
    }

    /** A new user on the main screen, signed in to the drive through the net-disk tile. */
    private static Host signedIn(String name) throws InterruptedException {
        Host host = new Host(name);
        Start.newUser(host);
        tapTile(host);
        host.tap(R.id.baidu_netdisk);
        return host;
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
        View view = find(host.top().getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" on " + host.describe(), view != null);
        while (!view.isClickable() && !view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void back(Host host) {
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.run();
    }

    /** Taps a row of the popup menu on top by its title. */
    private static void tapInPopup(Host host, String title) {
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View row = find(popup.getContentView(), title);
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
        popup.getContentView().findViewById(id).performClick();
        host.run();
    }
}
