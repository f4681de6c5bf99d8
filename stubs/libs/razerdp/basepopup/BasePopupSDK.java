// Stand-in for BasePopup 2.x (not served by Maven Central): hands out the running Application.
package razerdp.basepopup;

import android.app.Application;

public class BasePopupSDK {

    /** The process's current Application, as android.app.ActivityThread knows it. */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application found", e);
        }
    }
}
