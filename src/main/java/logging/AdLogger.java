/*
 * Initialises the inherited app.AdLogger with the Application first, then turns LogUtil logging on
 * or off from the debug flag.
 */
package logging;

import android.app.Application;

/** app.AdLogger (the mediation's context and preload switch) under the name MediationApi starts it by: the app's context, and whether the mediation logs. */
public class AdLogger extends app.AdLogger {

    public static void init(Application application, boolean debug) {
        init(application);
        LogUtil.setEnabled(debug);
    }
}
