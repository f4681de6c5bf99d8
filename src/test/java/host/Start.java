package host;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn test -Dtest=Start): the app from its launcher as a new user takes it, then a
 * second start with the same data. Every screen is printed and saved as a PNG under target/screens/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "135790";

    @Test
    public void start() {
        Host host = new Host("start").printing();
        host.log("== first start: a new user ==");
        newUser(host);
        host.log("== the tabs of the main screen ==");
        BottomNavigationView tabs = (BottomNavigationView) host.find(R.id.bv);
        for (int tab : new int[] {R.id.item_tab2, R.id.item_tab3, R.id.item_tab4, R.id.item_tab5, R.id.item_tab1}) {
            host.log("  tab " + tabs.getMenu().findItem(tab).getTitle());
            tabs.setSelectedItemId(tab);
            host.run();
            host.log("    " + host.texts());
        }
        host.log("== second start with the same data ==");
        host.closeAll();
        host.launch(SplashActivity.class);
        host.log("== the app stopped starting things on " + host.describe() + " ==");
    }

    /** Splash, guide, privacy consent, permissions, registration by SMS code, app password, pattern skipped, login. */
    public static void newUser(Host host) {
        register(host);
        host.type(R.id.vciv_et, PASSWORD);
        host.type(R.id.vciv_et, PASSWORD);
        host.tapText("跳过");
        host.type(R.id.vciv_et, PASSWORD);
    }

    /** From the launcher through the guide, the consent and the permissions to a phone registered by SMS code. */
    public static void register(Host host) {
        throughGuide(host);
        host.type(R.id.et_number, PHONE);
        host.tap(R.id.et_ver_code);
        host.type(R.id.et_ver_code, Host.server().lastCode(PHONE));
        host.tap(R.id.btnNext);
    }

    /** From the launcher: the privacy consent (the permissions follow), the guide's pages, then on to registration. */
    public static void throughGuide(Host host) {
        host.launch(SplashActivity.class);
        host.tap(R.id.tvAgreedTo);
        ViewPager pages = (ViewPager) host.find(R.id.vp);
        for (int page = 1; page < pages.getAdapter().getCount(); page++) {
            host.log("  swipe to guide page " + (page + 1));
            pages.setCurrentItem(page);
            host.run();
        }
        host.tap(R.id.tv_next);
    }
}
