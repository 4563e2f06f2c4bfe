/*
 * Checks the AppsFlyerAppOpenAd singleton, set up with init and a unit id, against an activity's
 * lifecycle. The ad is fetched when the app comes back to the front once AppLovin is initialised,
 * shown on the next return, then fetched again. The second test shows that nothing is fetched
 * before AppLovin is up or while the unit id is empty.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.MaxMediation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerAppOpenAdTest {

    @Test
    public void theAppComingToTheFrontShowsTheLoadedAdAndLoadsTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        AppsFlyerAppOpenAd appOpen = AppsFlyerAppOpenAd.getInstance().init(app).updateUnitId("open-show");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // MaxMediation.startSdk initialises AppLovin only after the activity's first start; the
        // idle lets its completion run.
        MaxMediation.startSdk(controller.get());
        idle();
        assertTrue(AppLovinSdk.getInstance(app).isInitialized());
        // AppLovin was not up at the first start: the ad is fetched at the next one
        controller.pause().stop();
        // Pause, stop and restart bring the activity back to the front, which triggers the fetch
        // now that AppLovin is up.
        controller.restart();
        idle();
        assertTrue(appOpen.isAdAvailable());

        ShadowLog.clear();
        controller.pause().stop();
        controller.restart();
        // Right after the return the held ad has been shown and used up, so none is available
        // until the idle lets the next fetch finish.
        assertFalse(appOpen.isAdAvailable());
        idle();
        assertTrue(appOpen.isAdAvailable());
        // the display reached the ad-event tracking with its unit
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TestBackend")) {
            // |= keeps logged true once any line matches.
            logged |= item.msg.startsWith("send") && item.msg.contains("open-show");
        }
        assertTrue(logged);
    }

    @Test
    public void nothingIsFetchedBeforeAppLovinIsUpOrWithoutAUnit() {
        Application app = RuntimeEnvironment.getApplication();
        AppsFlyerAppOpenAd appOpen = AppsFlyerAppOpenAd.getInstance().init(app).updateUnitId("open-early");
        Robolectric.buildActivity(Activity.class).setup();
        idle();
        assertFalse(appOpen.isAdAvailable());

        appOpen.updateUnitId("");
        // Both setters get an empty id, so no unit is left to fetch with.
        appOpen.setUnitId("");
        // AppLovin is initialised directly, to show that even with it up an empty unit fetches
        // nothing.
        AppLovinSdk.initializeSdk(app, null);
        idle();
        appOpen.showAdIfAvailable();
        idle();
        assertFalse(appOpen.isAdAvailable());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
