/*
 * Checks that Tracker and AdEventLogger events reach the backend, which logs under the tag
 * TestBackend. Events whose name has a configured token also reach Adjust. Before each test Adjust
 * is reset and reinitialised through AdjustFacade and the log is cleared, so each assertion sees
 * only that test's output.
 */
package tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AdjustFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Before
    public void startAdjust() {
        // the Application's start has started the tracker without a report token: its backend is the log
        Application app = RuntimeEnvironment.getApplication();
        Adjust.reset();
        AdjustFacade.init(app, "app-token");
        ShadowLog.clear();
    }

    /**
     * An event counts as sent when a TestBackend message starts with send and contains the given
     * text, such as a quoted count or a revenue.
     */
    private static boolean sent(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TestBackend")) {
            if (item.msg.startsWith("send") && item.msg.contains(part)) return true;
        }
        return false;
    }

    @Test
    public void aPurchaseCountReachesTheBackendAndAdjustByItsToken() {
        // Maps the event name level_up to the token that Adjust should receive for it.
        AdjustFacade.setEventTokens(Collections.singletonMap("level_up", "tok-level"));

        tracking.Tracker.track("level_up", 3, true);

        // The count 3 appears in quotes, so the backend sends it as a string.
        assertTrue(sent("\"3\""));
        List<AdjustEvent> events = Adjust.getTrackedEvents();
        // Only the newest tracked event is checked, so anything tracked before it does not matter.
        assertEquals("tok-level", events.get(events.size() - 1).getEventToken());
    }

    @Test
    public void anAdImpressionFromAnAdNetworkReachesTheBackendWithItsRevenue() {
        // Of the ten arguments, only the revenue 0.25 is looked for in the sent message.
        tracking.AdEventLogger.logAd("show", "home", "unit-1", "inter", "INTER", 0.25, "max", "pub", "tpc", "app");

        assertTrue(sent("0.25"));
    }

    @Test
    public void anEventWithoutANameIsNotSent() {
        tracking.Tracker.track("", 1, true);
        // A null name given to EventReporter.trackStatus must be refused, just as the empty name
        // given to Tracker.track is.
        evdelor.EventReporter.trackStatus(null, "on", true);

        // Nothing at all may be logged under TestBackend, not even messages other than send.
        assertTrue(ShadowLog.getLogsForTag("TestBackend").isEmpty());
    }
}
