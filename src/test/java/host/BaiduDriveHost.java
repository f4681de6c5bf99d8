package host;

import com.cyberia.baiducloud.room.AppDatabase;
import com.cyberia.baiducloud.service.upload.UploadManagerService;
import com.cyberia.baiducloud.view.BaiduGPreviewActivity;
import com.cyberia.baiducloud.view.NetdiskClassifyAct;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import stubserver.BaiduServer;

/**
 * The Baidu drive side of the host: the drive's stand-in server (one per test JVM, emptied for each device), the
 * settings that point the app at it (baiducloud.baseUrl for the API, baiducloud.oauthUrl for the authorize page),
 * and the process-wide state of the drive module that a new process starts without.
 */
public final class BaiduDriveHost {
    private static BaiduServer server;

    private BaiduDriveHost() {
    }

    public static synchronized BaiduServer server() {
        if (server == null) {
            try {
                server = new BaiduServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Whether the app is still waiting for the drive: a request in hand or answered within the last 300 ms. */
    static boolean busy() {
        return server != null && server.busy(300);
    }

    static void freshProcess() {
        server().reset();
        System.setProperty("baiducloud.baseUrl", server().baseUrl());
        System.setProperty("baiducloud.oauthUrl", server().baseUrl());
        AppDatabase.instance = null;
        NetdiskClassifyAct.mMap.clear();
        UploadManagerService.uploadFiles = null;
        BaiduGPreviewActivity.Netdisk_Refresh_Data = false;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
