/*
 * Drives the app's account screens end to end under Robolectric. Each test builds its own Host
 * under a distinct name and creates a user through Start.register or Start.newUser. It then taps,
 * types and draws patterns on views, found by id or by their visible text, and checks the top
 * activity, the latest toast, the shown texts, the stored password files and the state of the stub
 * AppServer. The helpers at the bottom walk from the main screen's tab into settings; toSetup
 * first launches SplashActivity when nothing is on top, so it works both after closeAll and
 * mid-session. Each step assumes the previous one left the expected screen on top, so the steps
 * must stay in this order.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ralnorio.simbackup.view.activity.AboutActivity;
import com.ralnorio.simbackup.view.activity.ClientServerActivity;
import com.ralnorio.simbackup.view.activity.FindPwdActivity;
import com.ralnorio.simbackup.view.activity.FunctionDescriptionActivity;
import com.ralnorio.simbackup.view.activity.LoginActivity;
import com.ralnorio.simbackup.view.activity.MainActivity;
import com.ralnorio.simbackup.view.activity.NetdiskSelectActivity;
import com.ralnorio.simbackup.view.activity.PatternLockerActivity;
import com.ralnorio.simbackup.view.activity.PermissionHelpActivity;
import com.ralnorio.simbackup.view.activity.RegisterActivity;
import com.ralnorio.simbackup.view.activity.SplashActivity;
import com.ralnorio.simbackup.view.activity.UserAgreementActivity;
import com.ralnorio.simbackup.view.activity.UserDetailActivity;
import com.ralnorio.simbackup.view.activity.VerifyPwdActivity;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import host.Host;
import host.Start;
import stubserver.AppServer;

/** The account jobs: logging in, the forgotten password, settings, the bound phone, log-out, sync, update, help and about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The number the bound phone is changed to; its masked form 139****9000 is what the detail
     * screen must show afterwards.
     */
    private static final String NEW_PHONE = "13900139000";

    @Test
    public void mixedPasswordIsCreatedAndLogsInThroughTheTextField() {
        Host host = new Host("mixed-login");
        Start.register(host);
        host.tap(R.id.tv_setup_password);
        // Letters alone must be refused with the letter-and-digit toast before the two fields are
        // ever compared.
        host.type(R.id.et_in_pwd, "abcdef");
        host.type(R.id.et_confirm_pwd, "abcdef");
        host.tap(R.id.btnNext);
        assertEquals(host.app.getString(R.string.password_must_contain_letter_digit), ShadowToast.getTextOfLatestToast());
        // Now valid, but the confirmation differs in its last character, so the mismatch toast is
        // expected instead.
        host.type(R.id.et_in_pwd, "abc123");
        host.type(R.id.et_confirm_pwd, "abc124");
        host.tap(R.id.btnNext);
        assertEquals(host.app.getString(R.string.two_password_inconsistent), ShadowToast.getTextOfLatestToast());
        host.type(R.id.et_confirm_pwd, "abc123");
        host.tap(R.id.btnNext);
        // Dismisses the prompt that follows setting the password by its visible label; the next
        // steps expect the login screen.
        host.tapText("跳过");

        // A wrong mixed password must leave LoginActivity on top with the incorrect-password
        // toast; only the right one reaches MainActivity and is what getLoginPwd reads back.
        host.type(R.id.etInPwd, "abc124");
        host.tap(R.id.btnNext);
        assertEquals(host.app.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
        host.type(R.id.etInPwd, "abc123");
        host.tap(R.id.btnNext);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("abc123", FileUtils.getLoginPwd(host.app));
    }

    @Test
    public void patternLogsInOnceThePromptIsOnAndAWrongOneIsRefused() {
        Host host = new Host("pattern-login");
        Start.register(host);
        // The digit password goes in twice, as entry and confirmation, before the same pattern is
        // drawn twice on cell indices 0 to 8.
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        toSetup(host);
        // Flips the start-up prompt switch; closeAll then makes the next launch go through
        // SplashActivity.
        host.tap(R.id.sw_password);
        host.closeAll();

        host.launch(SplashActivity.class);
        assertTrue(host.top() instanceof PatternLockerActivity);
        // A different pattern must keep PatternLockerActivity on top and show the wrong-pattern
        // tip instead of advancing.
        host.drawPattern(R.id.patternLockerView, 0, 4, 8, 7);
        assertEquals("图案错误", ((TextView) host.find(R.id.tv_patter_locker_tips)).getText().toString());
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void passwordFreeAccountStartsWithoutAPrompt() {
        Host host = new Host("password-free");
        Start.newUser(host);
        // Marks the server account as having no login password, so the code login below should not
        // ask for one afterwards.
        host.server().account(Start.PHONE).loginPwd = Constanst.PWD_TXT_NO_PWD_CODE_LOGIN;
        host.closeAll();
        // Empties the card directory but keeps it, so the next launch has no local files and asks
        // for phone and code.
        wipe(host.simCard);
        host.launch(SplashActivity.class);
        host.type(R.id.et_number, Start.PHONE);
        // The code field is tapped before lastCode is read, the order every code login in this
        // class keeps.
        host.tap(R.id.et_ver_code);
        host.type(R.id.et_ver_code, host.server().lastCode(Start.PHONE));
        host.tap(R.id.btnNext);
        assertTrue(host.top() instanceof MainActivity);
        host.closeAll();
        // Clearing the recorded screen names lets the next assertion see only the screens of this
        // one launch.
        host.screens.clear();

        host.launch(SplashActivity.class);
        // LoginActivity is still passed through, but MainActivity follows with nothing typed.
        assertEquals(Arrays.asList("SplashActivity", "LoginActivity", "MainActivity"), host.screens);
        assertEquals("000000", FileUtils.getLoginPwd(host.app));
    }

    @Test
    public void forgottenPasswordIsShownFromTheCardOrRestoredFromTheServer() {
        Host host = new Host("forgotten");
        Start.register(host);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.tapText("跳过");
        host.tap(R.id.tvForget);
        // The recovery screen must show its title and the bound phone in masked form.
        assertTrue(host.texts().containsAll(Arrays.asList("找回密码", "138****8000")));
        host.tap(R.id.et_ver_code);
        host.type(R.id.et_ver_code, host.server().lastCode(Start.PHONE));
        host.tap(R.id.btnNext);
        assertTrue(host.top() instanceof FindPwdActivity);
        // While the card's files are present, FindPwdActivity shows the saved password itself.
        assertTrue(host.texts().containsAll(Arrays.asList("成功找回密码", Start.PASSWORD)));
        host.tap(R.id.btnNext);
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertTrue(host.top() instanceof MainActivity);

        // Second round: with the prompt switch flipped, a code login through the forgotten link
        // goes straight to MainActivity, and the local password takes the server's value.
        host.closeAll();
        toSetup(host);
        host.tap(R.id.sw_password);
        host.closeAll();
        host.launch(SplashActivity.class);
        host.tap(R.id.tvForget);
        host.tap(R.id.et_ver_code);
        host.type(R.id.et_ver_code, host.server().lastCode(Start.PHONE));
        host.tap(R.id.btnNext);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(host.server().account(Start.PHONE).loginPwd, FileUtils.getLoginPwd(host.app));
    }

    @Test
    public void changePasswordNeedsTheOldOneAndRefusesAllZeros() {
        Host host = new Host("change-password");
        Start.newUser(host);
        toSetup(host);
        // This tap is expected to open the password change, checked by the screen's title.
        host.tap(R.id.tv_clearData);
        assertTrue(host.texts().contains("修改密码"));
        // A wrong old password gives the incorrect-password toast and keeps the old-password step;
        // only the right one moves on to the new-password step.
        host.type(R.id.vciv_et, "111111");
        assertEquals(host.app.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertTrue(host.texts().contains("新密码"));
        // An all-zero new password is refused with the password_reset toast; 246810 is then
        // accepted after a single entry.
        host.type(R.id.vciv_et, "000000");
        assertEquals(host.app.getString(R.string.password_reset), ShadowToast.getTextOfLatestToast());
        host.type(R.id.vciv_et, "246810");

        assertEquals(host.app.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("246810", FileUtils.getLoginPwd(host.app));
        host.tap(R.id.ivBack);
        assertTrue(host.top() instanceof MainActivity);
        // The change must reach both the local password file and the server account.
        assertEquals("246810", host.server().account(Start.PHONE).loginPwd);
    }

    @Test
    public void promptSwitchDecidesWhetherTheNextStartAsksAndTheBannerSwitchIsKept() {
        Host host = new Host("switches");
        Start.newUser(host);
        toSetup(host);
        host.tap(R.id.sw_password);
        // Turning the banner switch off stores -1 under SP_AD_MOVABLE_KEY, and the first tab's
        // banner is then hidden.
        host.tap(R.id.sw_ad_movable);
        assertEquals(-1, SPUtils.getInstance().getInt("SP_AD_MOVABLE_KEY"));
        host.tap(R.id.ivBack);
        host.tap(R.id.item_tab1);
        assertFalse(host.find(R.id.banner).isShown());
        host.closeAll();
        host.launch(SplashActivity.class);
        // With the prompt switch flipped, the next start stops at LoginActivity until the password
        // is typed.
        assertTrue(host.top() instanceof LoginActivity);
        host.type(R.id.vciv_et, Start.PASSWORD);

        toSetupFromMain(host);
        // After the restart the banner switch must still read off, so its state is restored from
        // the stored value.
        assertFalse(((android.widget.CompoundButton) host.find(R.id.sw_ad_movable)).isChecked());
        host.tap(R.id.sw_password);
        // Turning the prompt off goes through VerifyPwdActivity and needs the current password;
        // only then is the flag file written with nos.
        assertTrue(host.top() instanceof VerifyPwdActivity);
        assertTrue(host.texts().contains("关闭APP密码"));
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertEquals("nos", FileUtils.readFileFromString(host.app, new File(Constanst.getRootPath(host.app) + ".isLoginPwd.txt")));
        host.closeAll();
        host.screens.clear();
        host.launch(SplashActivity.class);
        assertEquals(Arrays.asList("SplashActivity", "LoginActivity", "MainActivity"), host.screens);
    }

    @Test
    public void passwordManagerSwitchesTheTypeAndThePattern() {
        Host host = new Host("password-manager");
        Start.newUser(host);
        toSetup(host);
        host.tap(R.id.tv_password_manager);
        host.tap(R.id.ll_mixing);
        // host.describe() is passed as the assertion message.
        assertTrue(host.describe(), host.texts().contains("当前已设置：数字密码，是否切换为混合密码？"));
        // Switching from digits to mixed takes a confirmation that names the current type, then
        // the old digit password, then the new mixed one twice.
        host.tapText("确定");
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.type(R.id.et_in_pwd, "abc123");
        host.type(R.id.et_confirm_pwd, "abc123");
        host.tap(R.id.btnNext);
        assertEquals("abc123", FileUtils.getLoginPwd(host.app));
        assertTrue(host.find(R.id.iv_mixing).isShown());

        // Back to digits: the current mixed password goes into a text field and is confirmed with
        // tvOk, then the new digit password is typed twice.
        host.tap(R.id.ll_digit);
        host.tapText("确定");
        host.type(R.id.etInputPwd, "abc123");
        host.tap(R.id.tvOk);
        host.type(R.id.vciv_et, "864200");
        host.type(R.id.vciv_et, "864200");
        assertEquals("864200", FileUtils.getLoginPwd(host.app));
        assertTrue(host.find(R.id.iv_digit).isShown());

        // Drawing the same pattern twice turns the gesture lock on, read back as the open tag.
        host.tap(R.id.st_gesture);
        host.drawPattern(R.id.patternLockerView, 2, 4, 6, 7);
        host.drawPattern(R.id.patternLockerView, 2, 4, 6, 7);
        assertEquals("open", FileUtils.getPatternLockSwitchTag(host.app));
        host.tap(R.id.tv_update_gesture);
        host.type(R.id.vciv_et, "864200");
        host.drawPattern(R.id.patternLockerView, 0, 3, 6, 7, 8);
        host.drawPattern(R.id.patternLockerView, 0, 3, 6, 7, 8);
        // The pattern file, read through getContentByAES, holds the cell list in List.toString
        // form, so cells 0, 3, 6, 7, 8 read back as [0, 3, 6, 7, 8].
        assertEquals("[0, 3, 6, 7, 8]", FileUtils.getContentByAES(host.app, Constanst.getRootPath(host.app) + Constanst.PWD_TXT_PATTER_LOCK));
        // A second tap turns the lock off, stores the shut tag and hides the update-gesture entry.
        host.tap(R.id.st_gesture);
        assertEquals("shut", FileUtils.getPatternLockSwitchTag(host.app));
        assertFalse(host.find(R.id.tv_update_gesture).isShown());
    }

    @Test
    public void boundPhoneIsChangedWithACodeToEachPhone() {
        Host host = new Host("change-phone");
        Start.newUser(host);
        toMine(host);
        host.tap(R.id.rl_user_detail);
        assertTrue(host.texts().contains("138****8000"));
        host.tap(R.id.rl_switch_phone);
        host.tap(R.id.etInputVerifyCode);
        String code = host.server().lastCode(Start.PHONE);
        // Builds a code certain to differ from the issued one: it adds one and wraps to six
        // digits, so 123456 becomes 123457 and 999999 becomes 000000.
        host.type(R.id.etInputVerifyCode, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        host.tap(R.id.tvOk);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the dialog on its first step.
        assertTrue(host.texts().contains("更换手机号"));
        host.type(R.id.etInputVerifyCode, code);
        host.tap(R.id.tvOk);
        assertTrue(host.texts().contains("输入新手机号"));
        // The second step needs the new number and a code issued to that number, not to the old
        // one.
        host.type(R.id.etInputPhone, NEW_PHONE);
        host.tap(R.id.etInputVerifyCode);
        host.type(R.id.etInputVerifyCode, host.server().lastCode(NEW_PHONE));
        host.tap(R.id.tvOk);

        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof UserDetailActivity);
        assertTrue(host.texts().contains("139****9000"));
        host.tap(R.id.ivBack);
        assertTrue(host.texts().contains("139****9000"));
        assertEquals(NEW_PHONE, FileUtils.getMobilePhone(host.app));
        // On the server the account moves to the new number and keeps its user id, which must
        // equal the locally stored one.
        assertNull(host.server().account(Start.PHONE));
        assertEquals(FileUtils.getUserIdString(host.app), host.server().account(NEW_PHONE).userId);
    }

    @Test
    public void loggingOutRemovesTheAccountAndTheCardsDataAndOpensRegistration() {
        Host host = new Host("log-out");
        Start.newUser(host);
        // Inserts a calendar event first, so the test can check that log-out clears the calendar
        // too.
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, 1);
        event.put(CalendarContract.Events.TITLE, "例会");
        event.put(CalendarContract.Events.DTSTART, System.currentTimeMillis());
        event.put(CalendarContract.Events.DTEND, System.currentTimeMillis() + 3_600_000);
        host.app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        toSetup(host);
        host.tap(R.id.tv_logout_account);
        // The confirmation shows the masked phone inside a longer text, so the check uses contains
        // rather than equals.
        assertTrue(host.texts().stream().anyMatch(text -> text.contains("138****8000")));
        host.tap(R.id.tv_confirm_logout);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.tapText("注销");

        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof RegisterActivity);
        // Besides the server account, the card's root directory and the local phone must be gone,
        // and the start flag set again.
        assertNull(host.server().account(Start.PHONE));
        assertFalse(new File(Constanst.getRootPath(host.app)).exists());
        assertFalse(FileUtils.checkLocationMobilePhone(host.app));
        assertTrue(SPUtils.getInstance().getBoolean("start"));
        // Rows flagged as deleted are left out of the count, so events that are only marked
        // deleted also count as cleared.
        try (Cursor events = host.app.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null,
                CalendarContract.Events.DELETED + " != 1", null, null)) {
            assertEquals("the calendar's events are cleared", 0, events.getCount());
        }
    }

    @Test
    public void mainScreenSyncsTheUserWithTheServerOnEveryResume() {
        Host host = new Host("sync");
        Start.newUser(host);

        // Checks what sign-up left behind: on the stub server the password, the value
        // getEncryptPwd returns and the device model; locally the stored phone and the operator in
        // NetdiskSelectActivity's static field.
        AppServer.Account account = host.server().account(Start.PHONE);
        assertEquals(Start.PASSWORD, account.loginPwd);
        assertEquals(FileUtils.getEncryptPwd(host.app), account.secretKey);
        assertEquals(android.os.Build.MODEL, account.device.get("model"));
        assertEquals(Start.PHONE, SPUtils.getInstance().getString("phone"));
        assertEquals("中国移动", NetdiskSelectActivity.bindPhoneOperator);
    }

    @Test
    public void newerReleaseIsOfferedAfterStartAndDownloadedToTheDownloadFolder() throws Exception {
        Host host = new Host("update");
        byte[] apk = "a newer package of the app".getBytes("UTF-8");
        // The release is published before start, so the check that runs after start finds it.
        host.server().publishRelease(2, "1.1", "修复已知问题", apk);
        Start.newUser(host);
        // The dialog appears some time after start, so tasks are run until its button text shows.
        host.runUntil("the update dialog", () -> host.texts().contains("立即升级"));
        assertTrue(host.texts().contains("有新版本啦~ 1.1"));
        // Dismissing the offer and opening the version check from the tab must offer the same
        // release again.
        host.tapText("下次再说");
        toMine(host);
        host.tap(R.id.rl_check_version);
        assertTrue(host.texts().contains("有新版本啦~ 1.1"));
        host.tapText("立即升级");

        File downloaded = new File(Environment.getExternalStorageDirectory(), "Download/superSimCard.apk");
        // Waits until the file reaches the published length, then compares it byte for byte.
        host.runUntil("the download", () -> downloaded.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void feedbackIsSentWithItsTypesAndAnEmptyOneIsRefused() {
        Host host = new Host("feedback");
        Start.newUser(host);
        toMine(host);
        host.tap(R.id.rl_feedback);
        host.tap(R.id.tv_client_server);
        assertTrue(host.top() instanceof ClientServerActivity);
        host.tap(R.id.ivBack);
        host.tap(R.id.tv_permission_help);
        assertTrue(host.top() instanceof PermissionHelpActivity);
        ImageView picture = (ImageView) host.find(R.id.iv_long_picture);
        host.runUntil("the guide picture", () -> picture.getDrawable() != null);
        host.tap(R.id.ivBack);
        host.tap(R.id.ivBack);
        host.tap(R.id.tv_backup);
        RecyclerView list = (RecyclerView) host.find(R.id.rv);
        // Scrolls to the last row so the row with the backup-file text is laid out before tapText
        // looks for it; run() lets that layout happen.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.run();
        host.tapText("查看备份文件");
        assertTrue(host.top() instanceof FunctionDescriptionActivity);
        ImageView guide = (ImageView) host.find(R.id.iv_function);
        host.runUntil("the backup guide picture", () -> guide.getDrawable() != null);
        host.tap(R.id.ivBack);
        host.tap(R.id.ivBack);
        host.tap(R.id.rl_feedback);

        host.tap(R.id.tv_feedback);
        // Sending with no content is refused with a toast.
        host.tap(R.id.tvNoCodePwd);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A single type tap here yields moduleTypes 1,3 in the report checked below.
        host.tapText("笔记");
        host.type(R.id.etFeedBack, "笔记里的图片无法显示");
        host.tap(R.id.tvNoCodePwd);

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.server().feedback.size());
        JsonObject report = host.server().feedback.get(0);
        assertEquals(Start.PHONE, report.get("phone").getAsString());
        assertEquals("笔记里的图片无法显示", report.get("content").getAsString());
        assertEquals("1,3", report.get("moduleTypes").getAsString());
    }

    @Test
    public void aboutShowsTheVersionThePagesAndThatTheAppIsCurrent() {
        Host host = new Host("about");
        // Release 1.0 matches the version the about screen shows, so its update entry must report
        // that nothing newer exists.
        host.server().publishRelease(1, "1.0", "首个版本", new byte[] {1});
        Start.newUser(host);
        toMine(host);
        host.tap(R.id.rl_about);
        assertTrue(host.top() instanceof AboutActivity);
        assertTrue(host.texts().contains("当前版本:1.0"));
        host.tap(R.id.tv_client_server);
        assertTrue(host.top() instanceof ClientServerActivity);
        host.tap(R.id.ivBack);
        host.tap(R.id.tv_userAgreement);
        assertTrue(host.texts().contains("用户协议"));
        WebView page = (WebView) host.find(R.id.wv);
        // The agreement pages load from the stub server's base URL followed by User or Privacy.
        assertEquals(host.server().baseUrl() + "User", shadowOf(page).getLastLoadedUrl());
        host.tap(R.id.ivBack);
        host.tap(R.id.tv_privacyPolicy);
        assertTrue(host.top() instanceof UserAgreementActivity);
        assertTrue(host.texts().contains("隐私政策"));
        assertEquals(host.server().baseUrl() + "Privacy", shadowOf((WebView) host.find(R.id.wv)).getLastLoadedUrl());
        host.tap(R.id.ivBack);
        host.tap(R.id.ll_up_version);
        assertEquals("已是最新版本无需更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAndBackupAreReportedToTheServer() {
        Host host = new Host("usage");
        Start.newUser(host);
        toMine(host);
        host.tap(R.id.tv_backup);
        // The backup screen first works out the sizes in a dialog; the confirm button is tapped
        // only after that dialog is gone.
        host.runUntil("the sizes of the data to back up", () -> host.dialog() == null);
        host.tap(R.id.btn_confirm);

        // Exactly two entries, in order: the login from sign-up with code 3000, then the backup
        // with 1000, carrying the user's phone and id.
        assertEquals(2, host.server().logs.size());
        JsonObject login = host.server().logs.get(0);
        assertEquals("3000", login.get("operationCode").getAsString());
        assertEquals("登录", login.get("operationDesc").getAsString());
        JsonObject backup = host.server().logs.get(1);
        assertEquals("1000", backup.get("operationCode").getAsString());
        assertTrue(backup.get("operationDesc").getAsString().startsWith("备份"));
        assertEquals(Start.PHONE, backup.get("phonenum").getAsString());
        assertEquals(FileUtils.getUserIdString(host.app), backup.get("userId").getAsString());
    }

    private static void toMine(Host host) {
        host.tap(R.id.item_tab5);
    }

    private static void toSetupFromMain(Host host) {
        toMine(host);
        host.tap(R.id.rl_setting);
    }

    /** From the launcher to the settings of a user registered with a password. */
    private static void toSetup(Host host) {
        // After closeAll nothing is on top, so the app is started again through SplashActivity;
        // otherwise the walk begins from the current screen.
        if (host.top() == null) {
            host.launch(SplashActivity.class);
        }
        toSetupFromMain(host);
    }

    /**
     * Deletes everything below dir, children first because File.delete fails on a non-empty
     * directory, but keeps dir itself; a null listing ends the recursion.
     */
    private static void wipe(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                wipe(child);
                child.delete();
            }
        }
    }
}
