/*
 * Adapts the inherited limit controller for the house-ad manager: canShow asks the parent whether
 * another show may proceed, and setFailCount accepts a count but stores nothing.
 */
package interactive;

import android.content.Context;

/** mivelor.AdLimitController (a FrequencyLimiter) under the name interactive.ShowLimiter. */
public class ShowLimiter extends mivelor.AdLimitController {

    public ShowLimiter(Context context, String key) {
        super(context, key);
    }

    public boolean canShow() {
        return canProceed();
    }

    // the limiter caps the shows by count and interval: a failure count has nothing to cap here
    public void setFailCount(int failCount) {
    }
}
