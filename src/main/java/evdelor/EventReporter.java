package evdelor;

import core.ConfigKeys;
import tracker.Prefs;
import tracker.SdkContext;

/** tracker.Tracker under the name the bridge reports the game's events and login by. */
public class EventReporter extends tracker.Tracker {

    // the bridge gives the uid and token; the tracking server stays the one stored
    public static void onLoginSuccess(String uid, String token) {
        long id;
        try {
            id = Long.parseLong(uid);
        } catch (NumberFormatException e) {
            id = 0;
        }
        onUserLoginSuccess(id, token, Prefs.getByKey(SdkContext.getContext(), ConfigKeys.URL_PREFIX_KEY, ""));
    }

    public static void trackEvent(String name, int value, boolean immediate) {
        trackCountFlagged(name, value, immediate);
    }

    public static void trackStatus(String name, String status, boolean immediate) {
        trackValueFlagged(name, status, immediate);
    }
}
