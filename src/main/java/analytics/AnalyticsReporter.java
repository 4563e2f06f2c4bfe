/*
 * Static alias: track sends a name and JSON data through the inherited trackJsonDefault.
 */
package analytics;

import org.json.JSONObject;

/** tracker.Tracker under the name SdkManager starts it and sends its launch timings by. */
public class AnalyticsReporter extends tracker.Tracker {

    public static void track(String name, JSONObject data) {
        trackJsonDefault(name, data);
    }
}
