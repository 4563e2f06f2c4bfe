/*
 * Checks the session reports that ActivitySessionTracker makes through FirebaseReporter, read back
 * as the VALUE longs of logged Firebase events. Each test resets Tracker's backend and the
 * tracker's initialized flag by reflection, calls FirebaseReporter.init and builds a resumed
 * activity. It then clears earlier events before advancing the main looper's clock. Reports are
 * expected on pause and on stop, and every thirty seconds while an activity stays open.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.appsflyer.FirebaseReporter;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

// a plain Application, so that the tracker below is the only one watching its activities
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivitySessionTrackerTest {

    // Robolectric keeps static fields from test to test; a process starts the tracker and its session monitor afresh
    private static void freshProcess() throws Exception {
        for (Field field : new Field[]{tracker.Tracker.class.getDeclaredField("backend"),
                ActivitySessionTracker.class.getDeclaredField("initialized")}) {
            field.setAccessible(true);
            // A boolean field cannot hold null, so initialized gets false while backend gets null,
            // the values a newly loaded class would have.
            field.set(null, field.getType() == boolean.class ? false : null);
        }
    }

    // the values the session reports carried to the secondary reporter
    private static List<Long> reportedValues() {
        List<Long> values = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.getInstance(null).getLoggedEvents()) {
            Bundle parameters = event.parameters;
            // Events with no parameters or no VALUE are skipped, so the list holds only the
            // session reports, in logging order.
            if (parameters != null && parameters.containsKey(FirebaseAnalytics.Param.VALUE)) {
                values.add(parameters.getLong(FirebaseAnalytics.Param.VALUE));
            }
        }
        return values;
    }

    @Test
    public void aSessionEndsWhenTheLastActivityStopsAfterItsPause() throws Exception {
        freshProcess();
        FirebaseReporter.init(RuntimeEnvironment.getApplication(), null);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Events logged during init and the activity's start are cleared, so the counts below see
        // only what happens next.
        FirebaseAnalytics.getInstance(null).clearLoggedEvents();

        // Advances the looper clock five seconds with the activity still resumed, so the session
        // is at least 5000 ms long when it stops.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        activity.pause().stop();

        // the pause reports the time since the last report; the stop ends the session with its length
        List<Long> values = reportedValues();
        assertEquals(2, values.size());
        // Index 1 is the stop's report, so it must cover the five idled seconds, 5000 ms or more.
        assertTrue(values.get(1) >= 5000);
    }

    @Test
    public void anOpenSessionReportsEveryThirtySeconds() throws Exception {
        freshProcess();
        FirebaseReporter.init(RuntimeEnvironment.getApplication(), null);
        Robolectric.buildActivity(Activity.class).setup();
        FirebaseAnalytics.getInstance(null).clearLoggedEvents();

        // At 29 seconds the periodic report is not yet due; the next second reaches 30, and
        // exactly one report is then sent.
        shadowOf(Looper.getMainLooper()).idleFor(29, TimeUnit.SECONDS);
        assertTrue(reportedValues().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(1, reportedValues().size());
    }
}
