package overlay_fruits;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The view over which the ad session's overlays go: the content view of the first activity resumed. The launch
 * mask, the one overlay the program has, is shown by the game's activity itself (util.SplashOverlay).
 */
public class OverlayController {
    private static final OverlayController INSTANCE = new OverlayController();

    private ViewGroup content;

    public static OverlayController getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity, ViewGroup content) {
        this.content = content;
    }

    public ViewGroup getContent() {
        return content;
    }
}
