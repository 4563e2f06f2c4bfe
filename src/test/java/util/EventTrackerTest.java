/*
 * Checks the bounds of EventTracker.logRange: a value is logged to Firebase only when it is above
 * zero and below its maximum. Against a maximum of 5000, the values 0 and 5000 are dropped and
 * 4999 is logged, as the VALUE long of the single event.
 */
package util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void aRangeIsReportedOnlyBetweenZeroAndItsMaximum() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseAnalytics.getInstance(app).clearLoggedEvents();

        EventTracker.logRange(app, "login", null, 0, 5000);
        EventTracker.logRange(app, "login", null, 5000, 5000);
        EventTracker.logRange(app, "login", null, 4999, 5000);

        assertEquals(1, FirebaseAnalytics.getInstance(app).getLoggedEvents().size());
        assertEquals(4999, FirebaseAnalytics.getInstance(app).getLoggedEvents().get(0).parameters.getLong(FirebaseAnalytics.Param.VALUE));
    }
}
