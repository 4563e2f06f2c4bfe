/*
 * Checks that a plain event and a flagged pair sent through EventTracker each produce a log line
 * under tag TestBackend that starts with "send" and carries the value given.
 */
package evdelor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    private static boolean sent(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TestBackend")) {
            if (item.msg.startsWith("send") && item.msg.contains(part)) return true;
        }
        return false;
    }

    @Test
    public void theReferrerAndNetOptStatesReachTheTrackerAsPairs() {
        // Clears the shadow log first so lines left by earlier tests cannot satisfy the checks.
        ShadowLog.clear();

        // the install-referrer manager's and the net-opt controller's calls
        EventTracker.trackEvent("install_referrer", "utm_source=store");
        EventTracker.trackPairFlagged("net_opt", "on", true);

        assertTrue(sent("utm_source=store"));
        assertTrue(sent("\"on\""));
    }
}
