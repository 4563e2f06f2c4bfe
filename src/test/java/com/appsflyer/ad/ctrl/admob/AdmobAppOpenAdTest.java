/*
 * Tests the app-open ad that the ad facade starts. Each test writes a unit id into the
 * application's manifest meta-data and starts the facade again. It then sends the activity through
 * pause, stop and restart, so the app leaves the foreground and comes back. A show is detected in
 * the log: a message under the TestBackend tag that starts with "send" and contains the unit id.
 * The main looper is idled after each lifecycle step, so the work each step posts has run before
 * anything is checked.
 */
package com.appsflyer.ad.ctrl.admob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.appsflyer.ad.AdFacade;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobAppOpenAdTest {
    // the key of the unit id in the app's settings (a hidden string)
    private static final String UNIT_KEY = decoder.StringDecoder.xorToString(new byte[]{}, "");

    @Test
    public void theAppComingBackShowsTheLoadedAdAndLogsIt() {
        Application app = RuntimeEnvironment.getApplication();
        start(app, "admob-open");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Runs the start-up work posted to the main looper, so it has finished before the log is
        // cleared below.
        idle();

        // Clearing the log here means the assertion only sees sends made by the return below, not
        // by start-up.
        ShadowLog.clear();
        controller.pause().stop();
        controller.restart();
        idle();
        assertTrue(sent("admob-open"));
    }

    @Test
    public void aNewUnitIdReplacesTheAdAndTheOldOneNoLongerShows() {
        Application app = RuntimeEnvironment.getApplication();
        start(app, "admob-a");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        idle();
        // Starts again with a second unit id while the activity is still alive. The return just
        // after it is not checked; only the one after the log is cleared is checked.
        start(app, "admob-b");
        controller.pause().stop();
        controller.restart();
        idle();

        ShadowLog.clear();
        controller.pause().stop();
        controller.restart();
        idle();
        assertTrue(sent("admob-b"));
        // After the swap, no send may name the old unit id.
        assertFalse(sent("admob-a"));
    }

    @Test
    public void anAdThatFailsToShowIsDroppedSoAFreshOneShowsLater() {
        Application app = RuntimeEnvironment.getApplication();
        start(app, "admob-broken");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        idle();
        // Makes the next show fail, so the return below meets the broken ad.
        AppOpenAd.failNextShow = true;
        controller.pause().stop();
        controller.restart();
        idle();

        ShadowLog.clear();
        // Two more returns after the failure; the assertion only needs a send for the unit in one
        // of them.
        for (int i = 0; i < 2; i++) {
            controller.pause().stop();
            controller.restart();
            idle();
        }
        assertTrue(sent("admob-broken"));
    }

    // the ad facade's start, with the unit id in the app's settings (the manifest's meta-data)
    private static void start(Application app, String unitId) {
        // Writes into the package info held by Robolectric's package manager, so a later meta-data
        // read sees this unit id. A second call overwrites the value under the same key.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
                .metaData.putString(UNIT_KEY, unitId);
        AdFacade.getInstance().init(app);
    }

    private static boolean sent(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TestBackend")) {
            // Matches on a "send" prefix plus a substring, so one unit id that contains another
            // would also match. Within each test the ids checked do not overlap.
            if (item.msg.startsWith("send") && item.msg.contains(part)) return true;
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
