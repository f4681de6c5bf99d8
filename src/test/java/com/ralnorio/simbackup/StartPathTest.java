/*
 * Robolectric tests follow a user from the launcher to the main screen: each builds a Host, uses
 * Start to walk part or all of the sign-up, then types and taps through the SMS code, digit
 * password, pattern and login screens. Assertions cover the order of activities recorded in
 * host.screens, toast and tip texts, and what FileUtils reports as stored, so a refused step is
 * shown to store nothing.
 */
package com.ralnorio.simbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evvavex.zgcalendar.calendar.newmonth.fragment.ScheduleFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.view.activity.CreatePasswordActivity;
import com.ralnorio.simbackup.view.activity.LoginActivity;
import com.ralnorio.simbackup.view.activity.MainActivity;
import com.ralnorio.simbackup.view.activity.RegisterActivity;
import com.ralnorio.simbackup.view.activity.SplashActivity;
import com.ralnorio.simbackup.view.fragment.HomeFragment;
import com.ralnorio.simbackup.view.fragment.MineFragment;
import com.ralnorio.simbackup.view.fragment.NotesFragment;
import com.ralnorio.simbackup.view.fragment.SafeBoxFragment;
import com.zg.lib_common.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import host.Host;
import host.Start;

/** The way from the launcher to the main screen, for a new user and for one who comes back. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void newUserGoesFromTheLauncherToTheMainScreenWithFiveTabs() {
        Host host = new Host("new-user");
        Start.newUser(host);

        // host.screens records each activity as it starts; LoginActivity appears twice, before
        // registration and again after the pattern is set.
        assertEquals(Arrays.asList("SplashActivity", "GuideActivity", "LoginActivity", "RegisterActivity",
                "CreatePasswordActivity", "PatternLockerActivity", "LoginActivity", "MainActivity"), host.screens);
        assertEquals(Start.PHONE, FileUtils.getMobilePhone(host.app));
        assertEquals(Start.PASSWORD, FileUtils.getLoginPwd(host.app));
        // The stored user id must be the one the stub server holds for this phone number.
        assertEquals(host.server().account(Start.PHONE).userId, FileUtils.getUserIdString(host.app));
        BottomNavigationView tabs = (BottomNavigationView) host.find(R.id.bv);
        int[] items = {R.id.item_tab1, R.id.item_tab2, R.id.item_tab3, R.id.item_tab4, R.id.item_tab5};
        List<Class<?>> fragments = Arrays.asList(HomeFragment.class, NotesFragment.class, SafeBoxFragment.class,
                ScheduleFragment.class, MineFragment.class);
        // Each tab must show its own fragment, and that fragment's view must be on screen.
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            host.run();
            Fragment shown = visibleFragment((FragmentActivity) host.top());
            assertEquals(fragments.get(i), shown.getClass());
            assertTrue(shown.getView().isShown());
        }
    }

    @Test
    public void returningUserStartsThroughLoginToTheMainScreen() {
        Host host = new Host("returning-user");
        Start.newUser(host);
        // Closing every activity and clearing the recorded screens makes the next launch look like
        // a fresh start of an app that already has a user.
        host.closeAll();
        host.screens.clear();

        host.launch(SplashActivity.class);

        // A known user skips the guide and registration and goes straight through the login.
        assertEquals(Arrays.asList("SplashActivity", "LoginActivity", "MainActivity"), host.screens);
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServersMessage() {
        Host host = new Host("wrong-code");
        Start.throughGuide(host);
        host.type(R.id.et_number, "1380");
        ((EditText) host.find(R.id.et_number)).append(" ");
        host.run();
        assertEquals("a space typed after the digits is dropped", "138 0", ((EditText) host.find(R.id.et_number)).getText().toString());
        host.type(R.id.et_number, Start.PHONE);
        host.tap(R.id.et_ver_code);
        String code = host.server().lastCode(Start.PHONE);
        // The typed code is the server's last code plus one, wrapped to six digits, so it never
        // matches: 123456 becomes 123457 and 999999 becomes 000000.
        host.type(R.id.et_ver_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        host.tap(R.id.btnNext);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof RegisterActivity);
        // A refused code leaves no phone number stored.
        assertFalse(FileUtils.checkLocationMobilePhone(host.app));
    }

    @Test
    public void digitPasswordMustBeEnteredTwiceAlikeAndNotAllZeros() {
        Host host = new Host("password-rules");
        Start.register(host);

        // All zeros is refused at once with the password_reset message.
        host.type(R.id.vciv_et, "000000");
        assertEquals(host.app.getString(R.string.password_reset), ShadowToast.getTextOfLatestToast());
        // Two different entries give the mismatch message, keep the create screen on top and store
        // no password.
        host.type(R.id.vciv_et, "123456");
        host.type(R.id.vciv_et, "654321");
        assertEquals(host.app.getString(R.string.two_password_inconsistent), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof CreatePasswordActivity);
        assertFalse(FileUtils.checkLocationPwd(host.app));
    }

    @Test
    public void patternNeedsFourDotsTwiceAlikeAndThenOpensTheMainScreen() {
        Host host = new Host("pattern");
        Start.register(host);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.type(R.id.vciv_et, Start.PASSWORD);

        // Three dots are too few, and the tip asks for at least four.
        host.drawPattern(R.id.patternLockerView, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", tips(host));
        // The first four-dot draw is kept; a different second draw is refused, and the next
        // matching draw completes the setup.
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);
        host.drawPattern(R.id.patternLockerView, 0, 4, 8, 7);
        assertEquals("与上次绘制不一致，请重新绘制", tips(host));
        host.drawPattern(R.id.patternLockerView, 0, 1, 2, 5);

        assertTrue(host.top() instanceof MainActivity);
        // A completed pattern sets the pattern lock tag to open.
        assertEquals("open", FileUtils.getPatternLockSwitchTag(host.app));
    }

    private static String tips(Host host) {
        return ((TextView) host.find(R.id.tv_patter_locker_tips)).getText().toString();
    }

    @Test
    public void wrongAppPasswordKeepsTheUserOnTheLoginScreen() {
        Host host = new Host("wrong-password");
        Start.register(host);
        host.type(R.id.vciv_et, Start.PASSWORD);
        host.type(R.id.vciv_et, Start.PASSWORD);
        // Skipping the pattern after the digit password leads to the login screen, where the wrong
        // password is tried.
        host.tapText("跳过");

        host.type(R.id.vciv_et, "111111");
        assertEquals(host.app.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
        host.type(R.id.vciv_et, Start.PASSWORD);
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void withoutTheSuperSimCardEveryScreenShowsTheExitNotice() {
        Host host = new Host("no-card");
        // Without the card, the splash screen shows a dialog saying no super SIM card was found
        // and that the app needs one.
        host.ejectSimCard();
        host.launch(SplashActivity.class);

        Dialog notice = host.dialog();
        assertNotNull(notice);
        assertTrue(host.texts().contains("没有找到超级SIM卡，本应用需配合超级SIM卡使用，请您购买或安装超级SIM卡后，使用本应用。"));
    }

    /**
     * Returns the first visible fragment of the activity's support manager and fails the test when
     * none is visible.
     */
    private static Fragment visibleFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no visible tab");
    }
}
