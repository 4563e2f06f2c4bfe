/*
 * A process-wide singleton that holds no activity itself: getActivity reads AppContextHolder on
 * every call, so it reports whatever the lifecycle callbacks last stored there.
 */
package lifecycle;

import android.app.Activity;

import com.appsflyer.AppContextHolder;

/** The tracked top activity under the name lifecycle.ActivityTracker: the app globals' current activity. */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    // the gate for the notice dialog: on while the app globals track the current activity
    public boolean enabled = true;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return AppContextHolder.getCurrentActivity();
    }
}
