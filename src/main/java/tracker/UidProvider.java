/*
 * Reads the stored uid on every call.
 */
package tracker;

import core.ConfigKeys;

/** The player's uid as the login binding stored it. */
public class UidProvider {

    public static String getUid() {
        // Returns the empty string when no uid is stored.
        return Prefs.getByKey(SdkContext.getContext(), ConfigKeys.KEY_UID, "");
    }
}
