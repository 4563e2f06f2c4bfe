/*
 * recordShow counts a show by calling the inherited recordAttempt. The constructor passes the
 * context and key through unchanged.
 */
package mivelor;

import android.content.Context;

/** FrequencyLimiter under the name mivelor.AdLimitController, which counts a placement's shows. */
public class AdLimitController extends FrequencyLimiter {

    public AdLimitController(Context context, String key) {
        super(context, key);
    }

    public void recordShow() {
        recordAttempt();
    }
}
