package host;

import com.cyberia.tianyicloud.room.AppDatabase;
import com.cyberia.tianyicloud.service.upload.TyUploadManagerService;
import com.cyberia.tianyicloud.view.TianYiNetDiskFileFragment;
import com.cyberia.tianyicloud.view.TianyiGPreviewActivity;

import java.io.IOException;
import java.lang.reflect.Field;

import stubserver.TianyiServer;

/**
 * The Tianyi cloud drive around the app: its stand-in server (one per test JVM, an empty drive for every new
 * device) and what a new process of the app starts without (the module's static caches).
 */
public final class TianyiHost {
    private static TianyiServer server;

    private TianyiHost() {
    }

    public static synchronized TianyiServer server() {
        if (server == null) {
            try {
                server = new TianyiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A new device: an empty drive, the app pointed at it (setting tianyicloud.baseUrl), no state of an earlier run. */
    static void newDevice() {
        server().reset();
        System.setProperty("tianyicloud.baseUrl", server().baseUrl());
        AppDatabase.instance = null;
        TianYiNetDiskFileFragment.rootParentId = null;
        TyUploadManagerService.uploadFiles = null;
        TianyiGPreviewActivity.Netdisk_Refresh_Data = false;
        // The list throttles keep the last run's clock (each test's clock starts again): long ago.
        for (String field : new String[] {"com.cyberia.tianyicloud.view.DelayUtils.lastTime",
                "com.cyberia.tianyicloud.view.DelayUtils2.lastTime2"}) {
            try {
                Field time = Class.forName(field.substring(0, field.lastIndexOf('.'))).getDeclaredField(field.substring(field.lastIndexOf('.') + 1));
                time.setAccessible(true);
                time.setLong(null, -1_000_000L);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
