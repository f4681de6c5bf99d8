package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.net.Uri;

import org.robolectric.shadows.ShadowPackageParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The system package installer, which Robolectric leaves out: it takes the installer screen the app opened
 * (an APK handed over by content URI), installs the package under the name its manifest gives with the screens
 * it declares (its launcher activity among them) and tells the apps about it (ACTION_PACKAGE_ADDED), as when the
 * user taps "install".
 */
public class PackageInstallerHost {
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    /** The installer screen the app opened last, or null. */
    public static Intent lastInstallScreen(Host host) {
        for (int i = host.outside.size() - 1; i >= 0; i--) {
            if (APK_TYPE.equals(host.outside.get(i).getType())) {
                return host.outside.get(i);
            }
        }
        return null;
    }

    /** Installs the APK of the last installer screen; returns the package name. */
    public static String install(Host host) throws IOException {
        Intent screen = lastInstallScreen(host);
        if (screen == null) {
            throw new AssertionError("the app opened no installer");
        }
        Uri uri = screen.getData();
        File apk = new File(host.app.getDir("installed", 0), uri.getLastPathSegment());
        try (InputStream in = host.app.getContentResolver().openInputStream(uri)) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PackageManager pm = host.app.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        shadowOf(pm).installPackage(info);
        for (PackageParser.Activity activity : ShadowPackageParser.callParsePackage(apk.toPath()).activities) {
            ComponentName name = new ComponentName(info.packageName, activity.className); // its screens, by their intent filters
            shadowOf(pm).addActivityIfNotPresent(name);
            for (IntentFilter filter : activity.intents) { // the launcher's MAIN/LAUNCHER among them
                shadowOf(pm).addIntentFilterForActivity(name, filter);
            }
        }
        host.log("  (installer: " + info.packageName + " installed)");
        host.app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", info.packageName, null)));
        host.run();
        return info.packageName;
    }
}
