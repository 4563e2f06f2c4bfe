/*
 * Exposes the inherited start(application, tracker) as register and passes both arguments on
 * unchanged.
 */
package lifecycle;

import android.app.Application;

import PrivoRio.SessionTracker;

/** tracking.ActivitySessionTracker under the name Tracker starts it by. */
public class LifecycleMonitor extends tracking.ActivitySessionTracker {

    public void register(Application application, SessionTracker tracker) {
        start(application, tracker);
    }
}
