/*
 * Static holders for the report token and the enable flag, read when a backend is built.
 */
package tracker;

import android.text.TextUtils;

/** The value the tracker was started with (the report token) and the enable switch, kept until the backend exists. */
class TrackerConfig {
    private static String reportToken;
    /**
     * Tracking is enabled until setEnabled(false) is called.
     */
    private static boolean enabled = true;

    static String getReportToken() {
        return reportToken;
    }

    static void setReportToken(String token) {
        reportToken = token;
    }

    // a report token makes the tracker send to the server; without one it only logs
    static boolean isOnline() {
        // Example: a null token returns false, an empty token returns false, and any non-empty
        // token returns true.
        return !TextUtils.isEmpty(reportToken);
    }

    static boolean isEnabled() {
        return enabled;
    }

    static void setEnabled(boolean value) {
        enabled = value;
    }
}
