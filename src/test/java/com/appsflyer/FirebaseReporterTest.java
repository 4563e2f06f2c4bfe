/*
 * Checks two paths into Firebase. FirebaseReporter.reportError records each distinct message once,
 * and util_fruits.EventTracker logs a timed event with its map entries and its value. Each test
 * first clears the recorded exceptions or logged events held by the shared Firebase instance.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseReporterTest {

    @Test
    public void theSameErrorIsReportedOncePerVersion() {
        FirebaseCrashlytics.getInstance().clear();

        // as the game reports errors through the bridge
        FirebaseReporter.reportError("texture lost");
        FirebaseReporter.reportError("texture lost");
        FirebaseReporter.reportError("socket closed");

        // Three calls with two distinct messages give two recorded exceptions, kept in call order,
        // so the second is "socket closed".
        assertEquals(2, FirebaseCrashlytics.getInstance().getRecordedExceptions().size());
        assertEquals("socket closed", FirebaseCrashlytics.getInstance().getRecordedExceptions().get(1).getMessage());
    }

    @Test
    public void theBridgesTimedEventReachesTheReporter() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseAnalytics.getInstance(app).clearLoggedEvents();

        // The map's entries become event parameters, and the trailing 1200 is passed as the
        // event's value.
        util_fruits.EventTracker.trackMapValue(app, "scene_load", Collections.singletonMap("scene", "home"), 1200);

        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        assertEquals(1, events.size());
        assertEquals("scene_load", events.get(0).name);
        Bundle parameters = events.get(0).parameters;
        assertEquals("home", parameters.getString("scene"));
        // The 1200 arrives as the VALUE parameter, read as a long, beside the scene entry.
        assertEquals(1200, parameters.getLong(FirebaseAnalytics.Param.VALUE));
    }
}
