package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Telephony;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubproviders.CallLogProvider;
import stubproviders.ContactsProvider;
import stubproviders.SmsProvider;

/**
 * The phone's own data around the app: the contacts, SMS and call-log providers (empty, as on a new phone), the
 * system messaging app as the default SMS app, installed apps with real APK files, and the system screens the app
 * opens (recorded; the one that changes the default SMS app is answered as a user who agrees).
 */
public class PhoneDataHost {
    /** The phone's messaging app, the default SMS app until the user picks another. */
    public static final String MESSAGING = "com.android.messaging";
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    private final Application app;
    private final File apps;

    PhoneDataHost(Application app, File apps) {
        this.app = app;
        this.apps = apps;
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY);
        Robolectric.setupContentProvider(SmsProvider.class, SmsProvider.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLogProvider.AUTHORITY);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(MESSAGING);
    }

    /** A system screen the app started: the default-SMS-app chooser makes the named app the default. */
    void systemScreen(Intent intent) {
        if (Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT.equals(intent.getAction())) {
            ShadowTelephony.ShadowSms.setDefaultSmsPackage(intent.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
        }
    }

    /** Installs a user app whose APK (built by aapt from a one-line manifest) sits at its sourceDir. */
    public PackageInfo installApp(String label, String packageName, String versionName) {
        File apk = buildApk(new File(apps, packageName), label, packageName, versionName);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    /** Writes an APK with this manifest into dir (base.apk) and returns it. */
    public static File buildApk(File dir, String label, String packageName, String versionName) {
        File manifest = new File(dir, "AndroidManifest.xml");
        File apk = new File(dir, "base.apk");
        try {
            dir.mkdirs();
            Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                    + " package=\"" + packageName + "\" android:versionCode=\"1\" android:versionName=\"" + versionName
                    + "\"><uses-sdk android:minSdkVersion=\"21\" android:targetSdkVersion=\"29\"/>"
                    + "<application android:label=\"" + label + "\"/></manifest>").getBytes(StandardCharsets.UTF_8));
            Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK,
                    "-F", apk.getPath()).redirectErrorStream(true).start();
            String out = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (aapt.waitFor() != 0) {
                throw new IllegalStateException("aapt: " + out);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return apk;
    }
}
