/*
 * Robolectric tests of the Home tab and the resource screens, run against the stub
 * `ResourceServer` and the `Host` harness. They check storage bars, the banner and server hot
 * apps, the "more" list with local APKs appended, download, install and open, the HTML resource
 * page's progress, title and retry, the resource centre's sections, and its offline view. Each
 * test sets up server modules and SIM-card files first, then calls `startHome`, which holds the
 * server's answers until Home's recent groups have loaded. `button` finds an app cell by its
 * visible name, and `pointAppAt` drops the cached Retrofit so a new base URL takes effect.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralnorio.simbackup.adapter.HomeApkAdapter;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.view.activity.ResCenterHtmlActivity;
import com.ralnorio.simbackup.view.activity.ResMoreHotAppActivity;
import com.ralnorio.simbackup.view.activity.SplashActivity;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import host.Host;
import host.PackageInstallerHost;
import host.Start;
import stubserver.ResourceServer;

/** The Home tab's dashboard and hot apps, the "more" list, app downloads, resource pages and the resource centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a tall phone: Home's cards leave the list room below them
public class HomeResTest {

    /**
     * The APK bytes come from classpath resources under `/apk/`. If a resource is missing,
     * `getResourceAsStream` returns null and `readAllBytes` fails.
     */
    private static byte[] apk(String name) throws IOException {
        try (InputStream in = HomeResTest.class.getResourceAsStream("/apk/" + name + ".apk")) {
            return in.readAllBytes();
        }
    }

    /** The server's hot-apps module of four apps, three shown on Home. */
    private static ResourceServer.Module hotApps(String title, int indexNum) throws IOException {
        // Across these tests, `indexNum` sets how many of the module's apps Home shows: 3 shows
        // three of the four, 2 shows two, and 0 shows none.
        ResourceServer.Module module = Host.server().resources().addModule(title, indexNum, 1);
        module.add("天气通", "weather.apk", apk("weather"));
        module.add("阅读器", "reader.apk", apk("reader"));
        module.add("计算器", "calculator.apk", apk("calculator"));
        module.add("记账本", "ledger.apk", apk("ledger"));
        return module;
    }

    /**
     * A new user's first start, to Home with its server's answers. Home only shows the hot apps if its
     * recent groups are loaded before the server answers (as over a real network): the answer is held till then.
     */
    private static void startHome(Host host) {
        // The `finally` releases held answers even if the wait fails, so a later test does not
        // start with the server still holding.
        Host.server().resources().hold(true);
        try {
            Start.newUser(host);
            host.runUntil("the recent groups", () -> host.texts().contains("最近图片"));
        } finally {
            Host.server().resources().hold(false);
        }
        // After release, the test waits for the banner request to reach the server, so banner
        // assertions do not race it.
        host.runUntil("the banner request", () -> Host.server().resources().requests().contains("/backend/push/module/getSingleResource"));
    }

    /** The button of the app cell that shows this name. */
    private static TextView button(Host host, String app) {
        return button(host, app, R.id.tv_app_enabled);
    }

    /** The button of this id (the resource centre's rows: tv_apk_install) of the app cell that shows this name. */
    private static TextView button(Host host, String app, int id) {
        // The search starts from the top activity's decor view. It then climbs parents to the
        // cell's `layout_root`, where buttons with the same id in different cells can be told
        // apart.
        View name = Host.findText(host.top().getWindow().getDecorView(), app);
        assertNotNull("no app " + app + " on " + host.describe(), name);
        while (name.getId() != R.id.layout_root) {
            name = (View) name.getParent();
        }
        return name.findViewById(id);
    }

    private static String text(Host host, int id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void homeShowsStorageBarsBannerAndTheServersHotAppsUntilTheBannerSettingIsOff() throws IOException {
        Host host = new Host("home-dashboard");
        hotApps("热门推荐", 3);
        Host.server().resources().addBanner("spring.png", "春节活动.html");
        startHome(host);

        // The progress bars show the ratio as a percentage: 2.0 of 8.0 GB gives 25, and 32.0 of
        // 64.0 GB gives 50.
        assertEquals("2.0GB/8.0GB", text(host, R.id.tv_sd_available_memory));
        assertEquals(25, ((ProgressBar) host.find(R.id.pb_sdcardSpaceSeekBar)).getProgress());
        assertEquals("32.0GB/64.0GB", text(host, R.id.tv_in_available_memory));
        assertEquals(50, ((ProgressBar) host.find(R.id.pb_internalSpaceSeekBar)).getProgress());
        List<String> texts = host.texts();
        assertTrue(host.describe(), texts.contains("热门推荐"));
        for (String app : new String[] {"天气通", "阅读器", "计算器"}) {
            assertEquals("下载", button(host, app).getText().toString());
        }
        // The fourth app is left out because the module's `indexNum` is 3.
        assertFalse(texts.contains("记账本"));
        assertTrue(texts.contains("最近图片"));
        Banner<?, ?> banner = (Banner<?, ?>) host.find(R.id.banner);
        host.runUntil("the banner", () -> banner.getRealCount() == 1);
        assertTrue(banner.isShown());
        // The icon request shows that the hot app cells load their icons from the server.
        assertTrue(Host.server().resources().requests().contains("/files/icon/weather.png"));

        BottomNavigationView tabs = (BottomNavigationView) host.find(R.id.bv);
        tabs.setSelectedItemId(R.id.item_tab5);
        host.run();
        // The quota is seeded directly: 100 GiB capacity and 30 GiB available. Home then shows
        // "30.0GB/100.0GB" with progress 30.
        SPUtils.getInstance().put("net_disk_capacitySize", 100L << 30); // a drive's quota, as its login saves it
        SPUtils.getInstance().put("net_disk_availableSize", 30L << 30);
        host.tap(R.id.rl_setting);
        // Toggling the switch stores -1 under `SP_AD_MOVABLE_KEY`. The 1 is only the read default
        // when the key is unset. Back on Home, the banner and the hot apps are gone.
        host.tap(R.id.sw_ad_movable);
        assertEquals(-1, SPUtils.getInstance().getInt("SP_AD_MOVABLE_KEY", 1));
        host.tap(R.id.ivBack);
        tabs.setSelectedItemId(R.id.item_tab1);
        host.run();

        assertFalse(banner.isShown());
        assertFalse(host.describe(), host.texts().contains("天气通"));
        assertTrue(host.texts().contains("2.0GB/8.0GB"));
        assertEquals("30.0GB/100.0GB", text(host, R.id.tv_net_disk_available_memory));
        assertEquals(30, ((ProgressBar) host.find(R.id.pb_net_diskSpaceSeekBar)).getProgress());
    }

    @Test
    public void homeWithIndexNumZeroOrWithoutItsServerShowsNoHotApps() throws Exception {
        Host host = new Host("home-no-hot-apps");
        hotApps("热门推荐", 0);
        startHome(host);
        assertTrue(Host.server().resources().requests().contains("/backend/push/module/getResourceCenterList"));
        assertFalse(host.describe(), host.texts().contains("热门推荐"));
        assertFalse(host.texts().contains("天气通"));

        // In the second half, all screens are closed and the server is reset and refilled. The app
        // is then launched with its server unreachable, so it can never see a module that is
        // present.
        host.closeAll();
        Host.server().resources().reset();
        hotApps("热门推荐", 3);
        pointAppAt("http://127.0.0.1:9/backend/"); // nothing listens there: the app's server is down
        try {
            host.launch(SplashActivity.class);
        } finally {
            // The real base URL is restored in `finally`, so Retrofit instances built later still
            // reach the stub server.
            pointAppAt(Host.server().baseUrl());
        }
        assertEquals("2.0GB/8.0GB", text(host, R.id.tv_sd_available_memory));
        assertFalse(host.describe(), host.texts().contains("热门推荐"));
        assertFalse(host.texts().contains("天气通"));
        // No request reached the stub server at all, yet Home still shows the local storage bar.
        assertTrue(Host.server().resources().requests().isEmpty());
    }

    /** Retrofit is built once per process: a fresh one is pointed at this base URL. */
    private static void pointAppAt(String baseUrl) throws ReflectiveOperationException {
        // After the property is set, the private static `instance` is set to null, so the next use
        // of `RetrofitManager` builds a new Retrofit instead of reusing the cached one.
        System.setProperty("simbackup.baseUrl", baseUrl);
        Field instance = RetrofitManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aModuleOfTwoShowsBothOnHomeAndMoreListsTheModulesAppsWithTheLocalApksAppended() throws IOException {
        Host host = new Host("home-more");
        hotApps("热门推荐", 2);
        // A local APK placed on the SIM card appears after the server's apps in the more list,
        // with "安装" instead of "下载".
        File local = new File(host.simCard, "supersim_presetRes/supersim_apkRes/gallery.apk");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), apk("gallery"));
        startHome(host);
        assertEquals("下载", button(host, "天气通").getText().toString());
        assertEquals("下载", button(host, "阅读器").getText().toString());
        assertFalse(host.texts().contains("计算器"));

        host.tapText("更多");
        host.runUntil("the more list", () -> host.texts().contains("相册"));

        assertTrue(host.top() instanceof ResMoreHotAppActivity);
        assertEquals("热门推荐", text(host, R.id.tvTitle));
        for (String app : new String[] {"天气通", "阅读器", "计算器", "记账本"}) {
            assertEquals("下载", button(host, app).getText().toString());
        }
        assertEquals("安装", button(host, "相册").getText().toString());
        // The names are collected in view order, filtered to the five apps, to check that the four
        // server apps come in module order and the local APK comes last.
        List<String> names = new ArrayList<>();
        for (String text : host.texts()) {
            if (text.matches("天气通|阅读器|计算器|记账本|相册")) {
                names.add(text);
            }
        }
        assertEquals(List.of("天气通", "阅读器", "计算器", "记账本", "相册"), names);
    }

    @Test
    public void aModuleWithoutANameShowsItsAppsButCannotOpenMore() throws IOException {
        Host host = new Host("home-nameless");
        hotApps(null, 3);
        startHome(host);

        assertEquals("下载", button(host, "天气通").getText().toString());
        assertEquals("", text(host, R.id.tv_label_name));
        // With a null module title, Home shows an empty label, and tapping "更多" throws a
        // `NullPointerException` whose top frame is in `ResMoreHotAppActivity`.
        NullPointerException noTitle = assertThrows(NullPointerException.class, () -> host.tapText("更多"));
        assertEquals(ResMoreHotAppActivity.class.getName(), noTitle.getStackTrace()[0].getClassName()); // its title!!
    }

    @Test
    public void anAppIsDownloadedWithProgressThenInstalledAndOpened() throws IOException {
        Host host = new Host("home-download");
        ResourceServer.Module module = hotApps("热门推荐", 3);
        // Index 1 is 阅读器, the second app added in `hotApps`. With no file on the server, its
        // download fails: the button shows "继续" and no APK is saved.
        module.resources.get(1).apk = null; // the server lost 阅读器's file
        startHome(host);

        button(host, "阅读器").performClick();
        host.run();
        assertTrue(host.describe(), host.texts().contains("即将下载“阅读器”应用，确定下载吗？"));
        host.tap(R.id.tv_confirm);
        host.runUntil("the failed download", () -> "继续".contentEquals(button(host, "阅读器").getText()));
        assertFalse(new File(HomeApkAdapter.DEFAULT_SAVE_PATH, "reader.apk").exists());

        button(host, "天气通").performClick();
        host.run();
        host.tap(R.id.tv_confirm);
        Set<String> seen = new LinkedHashSet<>();
        // Every button text seen while polling is recorded. The `LinkedHashSet` keeps their order
        // and drops repeats. At least one must be a progress value from 1% to 99%, such as "40%".
        host.runUntil("the finished download", () -> {
            seen.add(button(host, "天气通").getText().toString());
            return "安装".contentEquals(button(host, "天气通").getText());
        });
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.matches("[1-9]\\d?%")));
        File saved = new File(HomeApkAdapter.DEFAULT_SAVE_PATH, "weather.apk");
        assertArrayEquals(apk("weather"), Files.readAllBytes(saved.toPath()));

        button(host, "天气通").performClick();
        host.run();
        // Tapping "安装" sends an `ACTION_VIEW` intent to the installer.
        // `PackageInstallerHost.install` completes it and returns the installed package name.
        Intent installer = PackageInstallerHost.lastInstallScreen(host);
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("com.example.weather", PackageInstallerHost.install(host));

        assertEquals("打开", button(host, "天气通").getText().toString());
        assertEquals("下载", button(host, "计算器").getText().toString());
        button(host, "天气通").performClick();
        host.run();
        // The last intent sent outside the app must launch the installed package's launcher
        // activity.
        Intent launch = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("com.example.weather.MainActivity", launch.getComponent().getClassName());
    }

    @Test
    public void bannerAndDetailLinksOpenTheResourcePageWithTitleProgressAndRetry() throws IOException {
        Host host = new Host("home-page");
        hotApps("热门推荐", 3);
        Host.server().resources().addBanner("spring.png", "春节活动.html");
        startHome(host);

        Banner<?, ?> banner = (Banner<?, ?>) host.find(R.id.banner);
        host.runUntil("the banner", () -> banner.getRealCount() == 1);
        View page = banner;
        // The loop descends through first children from the banner until it reaches the
        // `RoundedImageView` page, which is the view that takes the click.
        while (!(page instanceof RoundedImageView)) {
            page = ((ViewGroup) page).getChildAt(0);
        }
        page.performClick();
        host.run();
        assertTrue(host.top() instanceof ResCenterHtmlActivity);
        WebView web = (WebView) host.find(R.id.wv);
        // The SDK `WebView` wraps an Android `WebView`. Its shadow records the last loaded URL and
        // the registered clients, which the test calls by hand.
        final ShadowWebView shadow = shadowOf((android.webkit.WebView) web.getView());
        assertEquals(Host.server().resources().files("page/春节活动.html"), shadow.getLastLoadedUrl());

        android.webkit.WebView view = (android.webkit.WebView) web.getView();
        // The page lifecycle is driven manually. A start plus progress 40 shows the bar at 40;
        // progress 100 plus finish hides it, and the page title fills `tv_res_title`.
        shadow.getWebViewClient().onPageStarted(view, shadow.getLastLoadedUrl(), null);
        shadow.getWebChromeClient().onProgressChanged(view, 40);
        ProgressBar progress = (ProgressBar) host.find(R.id.progress_bar);
        assertTrue(progress.isShown());
        assertEquals(40, progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        shadow.getWebViewClient().onPageFinished(view, shadow.getLastLoadedUrl());
        assertFalse(progress.isShown());
        assertEquals(web.getTitle(), text(host, R.id.tv_res_title));

        // A minimal request for the loaded URL, marked as main-frame, is passed with a connection
        // error. The page then switches to the error view.
        WebResourceRequest request = new WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(shadow.getLastLoadedUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        };
        shadow.getWebViewClient().onReceivedError(view, request, new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        assertTrue(host.find(R.id.ll_error).isShown());
        assertFalse(web.isShown());
        assertEquals("网络不给力，点击重试", text(host, R.id.tv_error));
        // Tapping the error view retries. The next page start hides the error view and shows the
        // `WebView` again.
        host.tap(R.id.ll_error);
        shadow.getWebViewClient().onPageStarted(view, shadow.getLastLoadedUrl(), null);
        assertFalse(host.find(R.id.ll_error).isShown());
        assertTrue(web.isShown());

        host.tap(R.id.iv_back);
        button(host, "天气通").performClick();
        host.run();
        host.tap(R.id.tv_check_detail);
        assertTrue(host.top() instanceof ResCenterHtmlActivity);
        web = host.top().findViewById(R.id.wv); // the download popup stays on Home below
        assertEquals(Host.server().resources().files("page/weather.html"), shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    @Test
    public void theResourceCentreListsEachSectionsAppsAndLocalResourcesDownloadsAndOpensASectionsMore() throws Exception {
        Host host = new Host("res-centre");
        // Two server modules become two sections of the resource centre, and the SIM card adds an
        // audio file and a local APK.
        ResourceServer.Module hot = Host.server().resources().addModule("热门推荐", 3, 1);
        hot.add("天气通", "weather.apk", apk("weather"));
        hot.add("阅读器", "reader.apk", apk("reader"));
        Host.server().resources().addModule("装机必备", 3, 1).add("计算器", "calculator.apk", apk("calculator"));
        File song = new File(host.simCard, "supersim_presetRes/supersim_audioRes/song.mp3");
        song.getParentFile().mkdirs();
        Files.write(song.toPath(), new byte[2048]);
        File local = new File(host.simCard, "supersim_presetRes/supersim_apkRes/gallery.apk");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), apk("gallery"));
        Files.write(new File(local.getParentFile(), "readme.txt").toPath(), new byte[16]); // not an APK: left out
        startHome(host);

        // This opens the resource centre, a `BaseFileActivity`, from the Home card; its server
        // modules come from `/backend/res/main`.
        host.tap(R.id.rl_ralnorio);
        host.tap(R.id.layoutApk);
        host.runUntil("the resource centre", () -> host.texts().contains("song.mp3"));

        assertTrue(host.top() instanceof BaseFileActivity);
        assertTrue(Host.server().resources().requests().contains("/backend/res/main"));
        List<String> texts = host.texts();
        assertTrue(host.describe(), texts.contains("资源中心"));
        assertTrue(texts.containsAll(List.of("热门推荐", "装机必备", "song.mp3", "音频"))); // the card's audio section names itself
        assertEquals("下载", button(host, "天气通", R.id.tv_apk_install).getText().toString());
        assertEquals("下载", button(host, "计算器", R.id.tv_apk_install).getText().toString());
        assertEquals("安装", button(host, "相册", R.id.tv_apk_install).getText().toString()); // the card's APK

        button(host, "天气通", R.id.tv_apk_install).performClick();
        host.runUntil("the finished download", () -> "安装".contentEquals(button(host, "天气通", R.id.tv_apk_install).getText()));
        assertEquals("com.example.weather", PackageInstallerHost.install(host));
        assertEquals("已安装", button(host, "天气通", R.id.tv_apk_install).getText().toString());
        // Removing the package and broadcasting `ACTION_PACKAGE_REMOVED` makes the row show "安装"
        // again instead of "已安装".
        shadowOf(host.app.getPackageManager()).removePackage("com.example.weather");
        host.app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.weather", null)));
        host.run();
        assertEquals("安装", button(host, "天气通", R.id.tv_apk_install).getText().toString());

        // A section's "more" button is found beside its title, under the title view's parent.
        View section = Host.findText(host.top().getWindow().getDecorView(), "装机必备");
        ((View) section.getParent()).findViewById(R.id.tv_head_more).performClick();
        host.runUntil("the section's more list", () -> host.texts().contains("计算器"));
        assertTrue(host.top() instanceof ResMoreHotAppActivity);
        assertEquals("装机必备", text(host, R.id.tvTitle));
        assertFalse(host.describe(), host.texts().contains("阅读器")); // 热门推荐's, Home's module
        host.tap(R.id.ivBack);
        section = Host.findText(host.top().getWindow().getDecorView(), "音频");
        ((View) section.getParent()).findViewById(R.id.tv_head_more).performClick();
        host.runUntil("the audio section's more list", () -> host.top() instanceof ResMoreHotAppActivity && host.texts().contains("song.mp3"));
        assertEquals("音频", text(host, R.id.tvTitle));
        host.tap(R.id.ivBack);
        // The first back leaves the audio more list, and the second leaves the resource centre.
        host.tap(R.id.ivBack);
        assertFalse(host.top() instanceof BaseFileActivity);
    }

    @Test
    public void offlineTheResourceCentreShowsTheNoNetworkViewWhichRetriesOnceOnline() throws Exception {
        Host host = new Host("res-centre-offline");
        hotApps("热门推荐", 3);
        startHome(host);
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The original network info is kept for later restoring. With no active network, the
        // centre shows its error view and never requests `/backend/res/main`.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        host.tap(R.id.rl_ralnorio);
        host.tap(R.id.layoutApk);
        host.runUntil("the no-network view", () -> host.texts().contains("网络不给力，点击重试"));
        assertFalse(Host.server().resources().requests().contains("/backend/res/main"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is restored, one tap on the error view loads the server's modules and
        // hides the error text.
        host.tap(R.id.ll_error);
        host.runUntil("the server's modules", () -> host.texts().contains("热门推荐"));
        assertFalse(host.texts().contains("网络不给力，点击重试"));
    }
}
