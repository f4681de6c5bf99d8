package host;

import android.app.Application;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.ralnorio.simbackup.BaseApplication;
import com.ralnorio.simbackup.adapter.FileListAdapter;
import com.ralnorio.simbackup.base.BaseFileActivity;
import com.ralnorio.simbackup.base.BaseFileManagerFragment;
import com.ralnorio.simbackup.db.DatabaseHelper;
import com.ralnorio.simbackup.db.NotesDatabaseHelper;
import com.ralnorio.simbackup.utils.DialogUtils;
import com.ralnorio.simbackup.utils.WeakRefHolder;
import com.ralnorio.simbackup.utils.ZIPUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric runs every test in the same JVM with a new Application: what the app keeps in static fields
 * (the notes database helper opened on the first card, the notebook unlock flags, the event bus with the
 * last test's subscribers and sticky events, the in-memory cache of note drafts, the objects handed between
 * screens, the dialogs DialogUtils keeps, the file manager's grid-or-list view, sort and selection) is set back to what a new process starts with. Called once the card is in.
 */
public final class AppProcess {
    private AppProcess() {
    }

    public static void fresh(Application app) {
        BaseApplication.isNoteBookLock = false;
        BaseApplication.firstNoteBookLock = false;
        CacheMemoryUtils.getInstance().clear();
        DialogUtils.mCustomDialog = null; // the last test's dialog went with its screens
        try {
            Field message = DialogUtils.class.getDeclaredField("mMessageDialog");
            message.setAccessible(true);
            message.set(null, null);
            Field held = WeakRefHolder.class.getDeclaredField("mMap");
            held.setAccessible(true);
            ((java.util.Map<?, ?>) held.get(WeakRefHolder.Companion.getINSTANCE())).clear();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            set(BaseFileManagerFragment.class, "isShowGridMode", true);
            set(BaseFileManagerFragment.class, "sortSelect", 0);
            set(BaseFileManagerFragment.class, "sortUpDown", 1);
            set(FileListAdapter.class, "status", FileListAdapter.NORMAL);
            BaseFileActivity.selectCount = 0;
            BaseFileActivity.isCopyStatus = false;
            BaseFileActivity.isMoveStatus = false;
            BaseFileActivity.copyfileList.clear();
            ZIPUtils.mIsUnZipError = false; // a new process has had no failed unzip
            NotesDatabaseHelper notes = NotesDatabaseHelper.getInstance(app);
            notes.close();
            Field context = NotesDatabaseHelper.class.getDeclaredField("mCtext");
            context.setAccessible(true);
            context.set(notes, app);
            Field helper = NotesDatabaseHelper.class.getDeclaredField("dbHelper");
            helper.setAccessible(true);
            helper.set(notes, new DatabaseHelper(app));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
