/*
 * Runs the Application's onCreate by hand under Robolectric and checks what the start sets up:
 * both context holders, Adjust started with the token from the manifest's meta-data, the server
 * clock seeded from device time, and the attribution listener. The token, the reset once-flag and
 * Adjust.reset must all come before onCreate. Otherwise the bootstrap would skip its work or
 * Adjust would show an earlier test's config.
 */
package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.appsflyer.SdkBootstrap;
import com.appsflyer.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import attribution.AttributionState;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void theStartRunsTheBootstrapWithTheManifestsSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the build's Adjust token (settings.AppSettings reads the manifest's meta-data)
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // Written into the package info's meta-data before onCreate, so the settings read this
        // token rather than whatever the test manifest holds.
        metaData.putString(settings.AppSettings.ATTRIBUTION_TOKEN, "adjust-app-token");
        // the bootstrap runs once a process, and Robolectric keeps one process for all tests: start it anew
        Field once = SdkBootstrap.class.getDeclaredField("initialized");
        once.setAccessible(true);
        once.setBoolean(null, false);
        // Clears the config an earlier test started, so getStartedConfig below shows only this
        // start's token.
        Adjust.reset();

        app.onCreate();
        // Runs any start work posted to the main looper before the asserts read the globals.
        shadowOf(Looper.getMainLooper()).idle();

        // the app globals, the crash reporter with the tracker, and Adjust with the build's token
        assertSame(app, AppContextHolder.getContext());
        assertSame(app, storage.ContextHolder.getContext());
        assertEquals("adjust-app-token", Adjust.getStartedConfig().getAppToken());
        // the server clock (schedule.Scheduler) runs from the device's time until the game's server answers
        assertEquals(System.currentTimeMillis(), RenlaTra.ServerClock.getInstance().getServerTime(), 2000);

        // the attribution Adjust reports reaches the app's attribution state through the bootstrap's listener
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Organic Search";
        // setAttribution hands the value to the registered callback; the idle lets anything that
        // callback posted run before AttributionState is read.
        Adjust.setAttribution(attribution);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Organic Search", AttributionState.getInstance().getNetwork());
    }
}
