package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.zg.lib_common.Constanst;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubproviders.CalendarProvider;
import stubproviders.ExternalStorageProvider;
import stubproviders.MediaProvider;
import stubserver.AppServer;
import stubserver.HecaiServer;

/**
 * The device and the system around the app under Robolectric: it launches every activity and service the
 * app starts (Robolectric only records them), delivers results, grants the permissions the app asks for,
 * carries the removable "super SIM card" volume, points the app at the stand-in servers, and lets a user
 * tap and type. Shared by the start command (Start) and the tests.
 */
public class Host {
    private static AppServer appServer;
    private static HecaiServer hecaiServer;
    private static final AtomicInteger working = new AtomicInteger(); // RxJava tasks running now

    public final Application app = RuntimeEnvironment.getApplication();
    public final File simCard;
    public final List<String> screens = new ArrayList<>();
    public final PhoneDataHost phone;
    public final SystemPicker picker = new SystemPicker();
    public final MediaProvider media;
    /** The intents of screens outside the app (viewers, share sheets, pickers, installer, browser, settings), in order. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<Activity> stopped = new ArrayList<>(); // under another screen
    private final File shots;
    private boolean print;
    private int toasts = ShadowToast.shownToastCount();
    private Object lastPermissionRequest;

    /** A device with the super SIM card in the folder target/sim-card/&lt;name&gt; (emptied first). */
    public Host(String name) {
        simCard = new File("target/sim-card/" + name).getAbsoluteFile();
        DocumentTreeHost.unlock(simCard);
        deleteTree(simCard);
        simCard.mkdirs();
        shots = new File("target/screens/" + name).getAbsoluteFile();
        freshProcess();
        phone = new PhoneDataHost(app, new File("target/phone-apps/" + name).getAbsoluteFile());
        insertSimCard();
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarProvider.AUTHORITY);
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        AppProcess.fresh(app);
        media = Robolectric.setupContentProvider(MediaProvider.class, android.provider.MediaStore.AUTHORITY);
        server().reset();
        System.setProperty("simbackup.baseUrl", server().baseUrl());
        hecai().reset();
        System.setProperty("hecaicloud.baseUrl", hecai().baseUrl());
        RxJavaPlugins.setScheduleHandler(task -> () -> { // a request under way keeps the app going
            working.incrementAndGet();
            try {
                task.run();
            } finally {
                working.decrementAndGet();
            }
        });
        TianyiHost.newDevice();
        BaiduDriveHost.freshProcess();
    }

    /**
     * Robolectric gives each test a new Application in the same JVM: the library caches that a new process would
     * start without (utilcode's application and its SharedPreferences instances) are pointed at the new one.
     */
    private void freshProcess() {
        Utils.init(app);
        Constanst.HE_CAI_TOKEN_CODE = "";
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl"); // no screen is started yet
            Field instance = lifecycle.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            for (String count : new String[] {"mForegroundCount", "mConfigCount"}) {
                Field field = lifecycle.getDeclaredField(count);
                field.setAccessible(true);
                field.setInt(instance.get(null), 0);
            }
            Field activities = lifecycle.getDeclaredField("mActivityList");
            activities.setAccessible(true);
            ((java.util.List<?>) activities.get(instance.get(null))).clear();
            Field listeners = lifecycle.getDeclaredField("mStatusListeners");
            listeners.setAccessible(true);
            ((java.util.List<?>) listeners.get(instance.get(null))).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's account server stand-in, one per test JVM. */
    public static synchronized AppServer server() {
        if (appServer == null) {
            try {
                appServer = new AppServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return appServer;
    }

    /** The 和彩云 drive's stand-in, one per test JVM. */
    public static synchronized HecaiServer hecai() {
        if (hecaiServer == null) {
            try {
                hecaiServer = new HecaiServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return hecaiServer;
    }

    /** Prints every screen reached (and saves a PNG where native graphics work). */
    public Host printing() {
        print = true;
        shots.mkdirs();
        return this;
    }

    private void insertSimCard() {
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        File primary = Environment.getExternalStorageDirectory();
        primary.mkdirs();
        StorageVolume internal = new StorageVolumeBuilder("primary", primary, "内部存储", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).setIsRemovable(false).build();
        StorageVolume card = new StorageVolumeBuilder("1234-5678", simCard, "超级SIM卡", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsEmulated(false).setIsRemovable(true).build();
        shadowOf(storage).resetStorageVolumeList();
        shadowOf(storage).addStorageVolume(internal);
        shadowOf(storage).addStorageVolume(card);
        ShadowStatFs.registerStats(simCard, 2_097_152, 1_572_864, 1_572_864); // 8 GB card, 6 GB free (4 KB blocks)
        ShadowStatFs.registerStats(primary, 16_777_216, 8_388_608, 8_388_608); // 64 GB phone storage, 32 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_777_216, 8_388_608, 8_388_608);
        // the app's own folders (FileDownloader's among them) are on the phone's storage: Robolectric keeps them under
        // the temp folder, where the app's static paths set in an earlier test of the JVM point too
        ShadowStatFs.registerStats(new File(System.getProperty("java.io.tmpdir")), 16_777_216, 8_388_608, 8_388_608);
        ShadowEnvironment.setExternalStorageState(simCard, Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageRemovable(simCard, true);
    }

    /** Takes the super SIM card out: only the phone's own storage is left. */
    public void ejectSimCard() {
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume internal = storage.getStorageVolumes().get(0);
        shadowOf(storage).resetStorageVolumeList();
        shadowOf(storage).addStorageVolume(internal);
        ShadowEnvironment.setExternalStorageState(simCard, Environment.MEDIA_REMOVED);
    }

    /** Starts the app from this activity as the launcher would, then runs until it settles. */
    public Activity launch(Class<? extends Activity> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, launcher)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        media.scanVolumes(); // the phone's media scanner has been over the files put on it
        open(intent, -1);
        run();
        return top();
    }

    /**
     * Keeps going until the program stops starting things: nothing new for a while, no AsyncTask at work and nothing
     * due on the main looper in the next 5 s (a task further off, or 20 s of clock in one run, ends it too).
     */
    public void run() {
        int quiet = 0;
        long start = SystemClock.uptimeMillis();
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline && SystemClock.uptimeMillis() - start < 20_000) {
            quiet = step() || backgroundWork() || working.get() > 0 || BaiduDriveHost.busy() ? 0 : quiet + 1;
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            if (quiet >= 15 && (next == 0 || next - SystemClock.uptimeMillis() > 5_000)) {
                break;
            }
        }
    }

    /** The app's AsyncTasks still running or queued (their results come back to the main looper). */
    private static boolean backgroundWork() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /** Runs until the condition holds (or fails after 30 s of real time). */
    public void runUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + " on " + describe());
            }
            step();
        }
        run();
    }

    /** One turn of the system: the main looper (100 ms of clock), started activities and services, finished ones. */
    private boolean step() {
        boolean changed = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(5);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idle(); // replies that came meanwhile reach their screens before any closes
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult forResult = top() == null ? null : shadowOf(top()).peekNextStartedActivityForResult();
            int requestCode = -1;
            if (forResult != null && forResult.intent == started) {
                requestCode = shadowOf(top()).getNextStartedActivityForResult().requestCode;
            }
            open(started, requestCode);
            changed = true;
        }
        Intent service;
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            stopService(service);
        }
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            changed |= stopService(service);
        }
        changed |= closeFinished();
        changed |= grantPermissions();
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            log("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            log("  (system screen: " + intent.getAction() + ")");
            phone.systemScreen(intent);
            if (top() != null && requestCode >= 0 && picker.answer(top(), intent, requestCode)) {
                log("  picker answered request " + requestCode);
            }
            outside.add(intent);
            if (DocumentTreeHost.answer(app, top(), intent, requestCode)) {
                log("  picked the card's root");
            }
            return;
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && !previous.get().isFinishing()) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        if (previous != null && !previous.get().isFinishing()) {
            previous.stop();
            stopped.add(previous.get());
        }
        screen();
    }

    private void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> service = services.get(cls.getName()); // one running instance per service
            if (service == null) {
                service = Robolectric.buildService(cls, intent).create();
                services.put(cls.getName(), service);
            }
            service.withIntent(intent).startCommand(0, 1);
        } catch (Exception e) {
            log("  (service not started: " + intent + ": " + e + ")");
        }
    }

    /** Ends the running instances of the service the app stops. */
    private boolean stopService(Intent intent) {
        ServiceController<? extends Service> running = services.remove(intent.getComponent().getClassName());
        return running != null && running.destroy() != null;
    }

    private boolean closeFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            if (!activity.isDestroyed()) { // as on a phone, a finished screen goes once the next has settled: its requests are under way
                try {
                    Thread.sleep(250);
                } catch (InterruptedException ignored) {
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            boolean wasTop = i == stack.size() - 1;
            int requestCode = requestCodes.get(i);
            stack.remove(i);
            requestCodes.remove(i);
            boolean wasStopped = stopped.remove(activity);
            if (!activity.isDestroyed() && !wasStopped) { // as Android: the one below resumes before the finished one stops
                controller.pause();
            }
            if (wasTop && !stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) { // a finishing one is not resumed
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                if (requestCode >= 0) {
                    ShadowActivity finished = shadowOf(activity);
                    shadowOf(below.get()).callOnActivityResult(requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                below.restart().resume();
                stopped.remove(below.get());
                screen();
            }
            if (!activity.isDestroyed()) {
                if (!wasStopped) {
                    controller.stop();
                }
                controller.destroy();
            }
            changed = true;
        }
        return changed;
    }

    /** Answers the system permission dialog as a user who allows everything. */
    private boolean grantPermissions() {
        Activity top = top();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || request == lastPermissionRequest) {
            return false;
        }
        lastPermissionRequest = request;
        String[] permissions = request.requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        log("  permissions allowed: " + permissions.length);
        top.onRequestPermissionsResult(request.requestCode, permissions, results);
        return true;
    }

    /** Ends every screen, as when the app is swiped away. */
    public void closeAll() {
        for (ActivityController<? extends Activity> controller : stack) {
            controller.get().finish();
        }
        run();
    }

    /** The home key: the app goes to the background. */
    public void pressHome() {
        log("  home");
        stack.get(stack.size() - 1).pause().stop();
        run();
    }

    /** Back to the app from the launcher. */
    public void returnToApp() {
        log("  back to the app");
        stack.get(stack.size() - 1).restart().resume();
        run();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog on top of the screen, if one is showing (dialogs of screens below stay hidden under it). */
    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && ownerOf(dialogs.get(i).getContext()) == top()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private Activity ownerOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : top();
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The view with this id on the dialog on top, else on the top screen. */
    public View find(int id) {
        View view = root().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + describe());
        }
        return view;
    }

    public void tap(int id) {
        View view = find(id);
        if (!view.isShown()) {
            throw new AssertionError(app.getResources().getResourceEntryName(id) + " is not shown on " + describe());
        }
        log("  tap " + app.getResources().getResourceEntryName(id));
        userPace();
        view.performClick();
        run();
    }

    /** Taps the visible view that shows this text. */
    public void tapText(String text) {
        View view = findText(root(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe());
        }
        while (!view.isClickable() && view.getParent() instanceof View) { // the touch goes to the row around the text
            view = (View) view.getParent();
        }
        log("  tap \"" + text + "\"");
        userPace();
        view.performClick();
        run();
    }

    /**
     * A user's taps are seconds apart. The app takes a tap within 700 ms (ViewUtils) or 1 s (lib_common Utils) of
     * wall-clock time after the last as the same tap, and a run taps faster than that: the last tap was long ago.
     */
    private static void userPace() {
        for (String owner : new String[] {"com.ralnorio.simbackup.utils.ViewUtils", "com.zg.lib_common.Utils"}) {
            try {
                java.lang.reflect.Field last = Class.forName(owner).getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -1_000_000L);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void type(int id, String text) {
        EditText edit = (EditText) find(id);
        log("  type " + app.getResources().getResourceEntryName(id) + ": " + text);
        edit.requestFocus();
        edit.setText(text);
        edit.setSelection(edit.length());
        run();
    }

    /** Draws a pattern over the 3x3 cells of a pattern view (cells 0 to 8, row by row) with one finger. */
    public void drawPattern(int id, int... cells) {
        View view = find(id);
        log("  draw " + Arrays.toString(cells));
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (cells[i] % 3 + 0.5f) * view.getWidth() / 3;
            float y = (cells[i] / 3 + 0.5f) * view.getHeight() / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        run();
    }

    /** The first shown TextView under this view that shows this text, or null. */
    public static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of the top screen and of the dialog over it. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), texts);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public String describe() {
        Activity top = top();
        return (top == null ? "no screen" : top.getClass().getSimpleName()) + " " + texts();
    }

    private void screen() {
        Activity top = top();
        screens.add(top.getClass().getSimpleName());
        if (top.isFinishing()) {
            log("screen " + screens.size() + ": " + top.getClass().getSimpleName() + " (decides and passes on)");
            return;
        }
        log("screen " + screens.size() + ": " + top.getClass().getSimpleName() + " \"" + top.getTitle() + "\" " + texts());
        if (print) {
            savePng(top, screens.size() + "-" + top.getClass().getSimpleName());
        }
    }

    private void savePng(Activity activity, String name) {
        try {
            View decor = activity.getWindow().getDecorView();
            int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
            int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            Dialog dialog = dialog();
            if (dialog != null) {
                View window = dialog.getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(new File(shots, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            log("  (no picture: " + e + ")");
        }
    }

    public void log(String line) {
        if (print) {
            System.out.println(line);
        }
    }

    public static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
