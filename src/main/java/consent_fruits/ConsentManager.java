package consent_fruits;

import android.app.Activity;
import android.os.Bundle;

/**
 * The player's consent and user id that AlvoLia.AdsManager hands to the game when the ad session starts. The
 * program asks for no consent (no consent form or store is in it), so none is given; the user id is the one the
 * tracker holds for the logged-in player.
 */
public class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();

    private String userId;

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    // reads the state init() hands on
    public void prepare() {
        userId = tracker.Tracker.getUid();
    }

    public boolean isConsentGiven() {
        return false;
    }

    public String getUserId() {
        return userId;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
