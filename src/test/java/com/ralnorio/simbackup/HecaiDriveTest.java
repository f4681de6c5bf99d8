/*
 * Robolectric tests that drive the app through the `Host` harness against a stub drive server.
 * They cover sign-in by SMS code, the limit on code requests, the backup page's folder and quota,
 * the drive calls used by backup and recovery, sign-out, and an expired token. `openLogin`,
 * `signIn` and `openBackupPage` each build on the one before, so a test reaches a screen by
 * calling them in that order. `upload` and `list` start asynchronous `NetworkRequest` calls
 * through an `Observer` built by `observer`, then spin `host.runUntil` until its callback sets a
 * flag or fills a list. Steps share state through `SPUtils`, `CloudDiskSPGlobalUtils` and the stub
 * server's account for `PHONE`.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean;
import com.cyberia.hecaicloud.http.NetworkRequest;
import com.cyberia.hecaicloud.view.HecaiLoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.ralnorio.simbackup.view.activity.MainActivity;
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DeviceUtils;
import com.zg.lib_common.impl.UploadFileListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import host.Host;
import host.Start;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import stubserver.HecaiServer;

/** The 和彩云 drive: sign-in by SMS code, quota, the drive calls of backup and recovery, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class HecaiDriveTest {
    private static final String PHONE = "13900139000";

    @Test
    public void signInBySmsCodeSavesTheTokenAsDiskType1() {
        Host host = new Host("hecai-sign-in");
        openLogin(host);
        host.type(R.id.et_number, PHONE);
        host.tap(R.id.send_verification_code);
        String code = Host.hecai().lastCode(PHONE);
        // The wrong code is the real one plus one, wrapped by `% 1_000_000` and zero-padded to six
        // digits, so it always differs and keeps its length: "123456" gives "123457", and "999999"
        // gives 1_000_000 % 1_000_000 = 0, which becomes "000000".
        host.type(R.id.verification_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        host.tap(R.id.tv_login);
        // A refused code leaves the user on the login screen with nothing saved, so the same
        // screen can take the right code next.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof HecaiLoginActivity);
        assertFalse(CloudDiskSPGlobalUtils.isCloudDiskLogin());

        host.type(R.id.verification_code, code);
        host.tap(R.id.tv_login);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, CloudDiskSPGlobalUtils.getCurrentCloudDiskState());
        assertEquals(NetworkRequest.getAccessToken(), CloudDiskSPGlobalUtils.getAccessToken());
        assertTrue(NetworkRequest.getAccessToken().startsWith("T"));
    }

    @Test
    public void tooManyCodeRequestsGetTheLimitMessage() {
        Host host = new Host("hecai-sms-limit");
        openLogin(host);
        host.type(R.id.et_number, PHONE);
        // Between taps, the main looper runs 61 seconds of simulated time, so each of the three
        // taps sends a request and gets a code. The fourth tap is the one that is refused.
        for (int i = 0; i < 3; i++) {
            host.tap(R.id.send_verification_code);
            assertNotNull(Host.hecai().lastCode(PHONE));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        host.tap(R.id.send_verification_code);
        assertEquals("短信验证码获取次数超过限制，请明天再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupPageMakesTheCardFolderInAnEmptyDriveAndShowsTheQuota() throws Exception {
        Host host = new Host("hecai-quota");
        signIn(host);
        // This lookup happens before the backup page opens, so the account has root and 我的文件夹 but
        // no card folder yet.
        HecaiServer.Catalog mine = Host.hecai().catalog(PHONE, "root", "我的文件夹");

        openBackupPage(host);
        // The app saves the card folder's id under `hecaiDiskParentId` asynchronously, so the test
        // polls until the key is no longer empty.
        host.runUntil("the card folder", () -> !SPUtils.getInstance().getString("hecaiDiskParentId").isEmpty());
        HecaiServer.Catalog folder = Host.hecai().catalog(PHONE, mine.id, "超级SIM卡");
        assertNotNull("made in the empty 我的文件夹", folder);
        assertEquals(folder.id, SPUtils.getInstance().getString("hecaiDiskParentId"));
        host.tap(R.id.ivBack);
        // 3 << 20 is 3,145,728 bytes. The same number is later expected as the saved size and as
        // the used part of the quota text.
        upload(host, folder.id, file(host, "contact.zip", 3 << 20));
        host.tap(R.id.tv_backup);
        host.runUntil("the quota", () -> SPUtils.getInstance().getLong("net_disk_availableSize", 0L) == 3L << 20);
        // Three catalogs after the page is opened a second time shows that the existing card
        // folder was found and not made twice.
        assertEquals("root, 我的文件夹 and the card folder, found and not made again", 3,
                Host.hecai().account(PHONE).catalogs.size());

        host.tap(R.id.ivInstallApk);
        // The expected text is "(已使用)" followed by the used 3 << 20 bytes and the total 2048 << 20
        // bytes, both formatted by `DeviceUtils.formatFileSize` and joined by "/".
        assertTrue(host.texts().toString(), host.texts().contains("(已使用)" + DeviceUtils.formatFileSize(3L << 20, false)
                + "/" + DeviceUtils.formatFileSize(2048L << 20, false)));
    }

    @Test
    public void driveCallsOfBackupAndRecoveryUploadListDownloadAndDelete() throws Exception {
        Host host = new Host("hecai-calls");
        signIn(host);
        openBackupPage(host);
        host.runUntil("the card folder", () -> !SPUtils.getInstance().getString("hecaiDiskParentId").isEmpty());
        String folder = SPUtils.getInstance().getString("hecaiDiskParentId");
        File backup = file(host, "sms.zip", 70_000);

        upload(host, folder, backup);
        List<MergeFolderAndFileBean> listed = list(host, folder);
        assertEquals(1, listed.size());
        assertEquals("sms.zip", listed.get(0).getName());
        assertEquals(70_000L, (long) listed.get(0).getSize());

        // A one-element array lets the lambda write a result into a local it can only capture if
        // effectively final.
        String[] reply = new String[1];
        NetworkRequest.downloadFile(listed.get(0).getId(), observer(body -> reply[0] = body.string()));
        host.runUntil("the download address", () -> reply[0] != null);
        // The reply is XML. `xml2Json` converts it, and its `result` object carries `resultCode`
        // and the download address under the key `String`.
        JsonObject result = GsonUtils.fromJson(NetworkRequest.xml2Json(reply[0]), JsonObject.class).getAsJsonObject("result");
        assertEquals("0", result.get("resultCode").getAsString());
        // The address is fetched directly and compared byte for byte with the uploaded file, so a
        // truncated or altered transfer fails.
        try (InputStream in = new URL(result.get("String").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(backup.toPath()), in.readAllBytes());
        }

        boolean[] deleted = new boolean[1];
        // Every listed file is deleted, so the listing afterwards must be empty.
        NetworkRequest.deleteFile(listed, observer(body -> deleted[0] = true));
        host.runUntil("the delete", () -> deleted[0]);
        assertEquals(Collections.emptyList(), list(host, folder));
    }

    @Test
    public void signOutReturnsTheTileToTheSelectionScreen() {
        Host host = new Host("hecai-sign-out");
        signIn(host);
        openBackupPage(host);
        host.tap(R.id.ivInstallApk);
        host.tap(R.id.tv_exit);

        assertFalse(CloudDiskSPGlobalUtils.isCloudDiskLogin());
        assertEquals(-1, CloudDiskSPGlobalUtils.getCurrentCloudDiskState());
        host.tap(R.id.ivBack);
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab1);
        host.run();
        host.tap(R.id.ll_net_disk);
        assertTrue(host.top() instanceof NetdiskSelectActivity);
    }

    @Test
    public void expiredTokenMakesNoFolderAndSavesNoQuota() {
        Host host = new Host("hecai-expired");
        signIn(host);
        // From here on, the stub server rejects the token that sign-in saved.
        Host.hecai().expireTokens();

        openBackupPage(host);
        // The test waits until the app records the drive's error code in
        // `Constanst.HE_CAI_TOKEN_CODE`; only then has the backup page heard back.
        host.runUntil("the drive's answer", () -> "200000401".equals(Constanst.HE_CAI_TOKEN_CODE));

        HecaiServer.Catalog mine = Host.hecai().catalog(PHONE, "root", "我的文件夹");
        assertNull(Host.hecai().catalog(PHONE, mine.id, "超级SIM卡"));
        // Capacity reads as the default 0, so no quota was saved from the refused call.
        assertEquals(0L, SPUtils.getInstance().getLong("net_disk_capacitySize", 0L));
    }

    /**
     * A fresh user taps the net-disk tile and then this drive's option, which ends on the SMS
     * login screen.
     */
    private static void openLogin(Host host) {
        Start.newUser(host);
        host.tap(R.id.ll_net_disk);
        host.tap(R.id.hecaiyun_netdisk);
    }

    /**
     * The sign-in path with the right code taken from the stub server; it ends on `MainActivity`,
     * as the first test shows.
     */
    private static void signIn(Host host) {
        openLogin(host);
        host.type(R.id.et_number, PHONE);
        host.tap(R.id.send_verification_code);
        host.type(R.id.verification_code, Host.hecai().lastCode(PHONE));
        host.tap(R.id.tv_login);
    }

    /**
     * `host.run()` lets the tab switch settle before `tv_backup` is tapped, since the button
     * belongs to the newly shown tab.
     */
    private static void openBackupPage(Host host) {
        ((BottomNavigationView) host.find(R.id.bv)).setSelectedItemId(R.id.item_tab5);
        host.run();
        host.tap(R.id.tv_backup);
    }

    /**
     * The `Random` is seeded with the size, so a given size always yields the same bytes. The file
     * is written to the app's cache directory.
     */
    private static File file(Host host, String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = new File(host.app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * The upload listener's callbacks are ignored. Completion is taken from the observer's first
     * `onNext`, and a failure surfaces as the `AssertionError` from `onError`.
     */
    private static void upload(Host host, String folder, File file) {
        boolean[] done = new boolean[1];
        NetworkRequest.uploadFile(folder, file.getPath(), new UploadFileListener() {
            @Override
            public void onUploadSuccess(boolean clearFlag) {
            }

            @Override
            public void onUploading(long currentLength, long totalLength, boolean finished) {
            }

            @Override
            public void onUploadFailed(Throwable throwable) {
            }
        }, observer(body -> done[0] = true));
        host.runUntil("the upload", () -> done[0]);
    }

    /**
     * Only the first emitted listing is returned.
     */
    private static List<MergeFolderAndFileBean> list(Host host, String folder) {
        List<List<MergeFolderAndFileBean>> lists = new ArrayList<>();
        NetworkRequest.getFileList(folder, observer(lists::add));
        host.runUntil("the listing", () -> !lists.isEmpty());
        return lists.get(0);
    }

    /**
     * Unlike a plain consumer, `accept` may throw checked exceptions, such as the `IOException`
     * from `ResponseBody.string()`.
     */
    interface Next<T> {
        void accept(T value) throws Exception;
    }

    private static <T> Observer<T> observer(Next<T> next) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T value) {
                try {
                    next.accept(value);
                } catch (Exception e) {
                    // `onNext` cannot throw checked exceptions, so they are rethrown unchecked to
                    // fail the test.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failed drive call fails the test at once, instead of leaving `runUntil`
                // waiting for a flag that never sets.
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
