/*
 * Binds storage to the application through setup, and gets the version code from PelroVex.AppInfo.
 */
package storage;

import android.app.Application;
import android.content.Context;

/** talriTec.PrefsUtils under the name storage.Prefs, bound to the application by setup. */
public class Prefs extends talriTec.PrefsUtils {

    public static void setup(Application application) {
        // setup only stores the application in ContextHolder.
        ContextHolder.init(application);
    }

    public static int getVerCode(Context context) {
        return PelroVex.AppInfo.getVerCode(context);
    }
}
