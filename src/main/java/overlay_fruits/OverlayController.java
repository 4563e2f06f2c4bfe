/*
 * A singleton with no state. The body of attach is empty, so every call leaves the activity and
 * its content view unchanged.
 */
package overlay_fruits;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where the ad session's overlays would go (the content view of the first activity resumed). The program has no
 * overlay but the launch mask, which the game's activity shows itself (util.SplashOverlay).
 */
public class OverlayController {
    private static final OverlayController INSTANCE = new OverlayController();

    public static OverlayController getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity, ViewGroup content) {
    }
}
