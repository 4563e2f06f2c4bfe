/*
 * Wraps one placement so callers drive it through show, dismiss, open and trigger, each forwarding
 * to an inherited method; show must come first, since only it copies the config and limiter into
 * the inherited fields before loading.
 */
package interactive;

import android.app.Activity;

/** mivelor.AdPlacement as the house-ad manager holds it: one placement with its config and its show cap. */
public class InteractiveAd extends mivelor.AdPlacement {

    public AdConfig config;
    public ShowLimiter limiter;

    // the box goes on in the order the game gives it (width, height, left, top)
    public void show(Activity activity, int w, int h, int x, int y) {
        // Copied in on every show, so a change to either public field takes effect at the next
        // show.
        data = config;
        limitController = limiter;
        load(activity, w, h, x, y);
    }

    public void dismiss() {
        removeViews();
    }

    public void open() {
        showOverlay();
    }

    public void trigger() {
        onClick();
    }
}
