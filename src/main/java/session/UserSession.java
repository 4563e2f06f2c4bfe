/*
 * A singleton that asks tracker.Tracker for the uid on every call instead of caching it.
 */
package session;

/** The logged-in user, as the tracker keeps it (tracker.Tracker.getUid). */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return tracker.Tracker.getUid();
    }
}
