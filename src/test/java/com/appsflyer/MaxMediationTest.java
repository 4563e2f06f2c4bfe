/*
 * Checks MaxMediation's wiring. initSdks hands each unit id to the helper of its format, and
 * startSdk starts AppLovin but sets the user id only once a uid is stored. Events from a loaded ad
 * go to the listener given to setListener. debugger clears ShadowLog, opens the mediation debugger
 * and returns the first AppLovinSdk log line, which the test searches for the user identifier
 * message.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.MaxInterstitialAds;
import com.appsflyer.ad.MaxRewardedAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaxMediationTest {

    @Test
    public void eachUnitIdGoesToTheHelperOfItsFormat() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the rewarded and interstitial ids are checked below; the last two arguments are
        // null.
        MaxMediation.initSdks(app, "unit-banner", "unit-inter", "unit-rewarded", "unit-open", null, null);

        MaxRewardedAds.get().start(activity);
        MaxInterstitialAds.get().load(activity);
        idle();
        // The rewarded helper must have loaded under the id initSdks gave it, so the manager kept
        // for that id reports ready.
        assertTrue(RalsaVex.RewardedAdManager.getInstance("unit-rewarded", activity).isReady());
        assertTrue(MaxInterstitialAds.get().hasInterstitialAd("menu"));
    }

    @Test
    public void mediationStartsAppLovinWithTheUserIdOnceThereIsOne() throws Exception {
        // the retries are counted once per process, and the game's activities of other tests have used them
        java.lang.reflect.Field retries = MaxMediation.class.getDeclaredField("retryCount");
        retries.setAccessible(true);
        retries.setInt(null, 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaxMediation.startSdk(activity);
        idle();
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
        // No uid is stored yet, so this start leaves the user identifier unset.
        assertFalse(debugger(activity).contains("user identifier set"));

        // the uid the login stores; the next retry, 2 s later, hands it to AppLovin
        tracker.Prefs.putAndCommitKey(activity, core.ConfigKeys.KEY_UID, "uid-7");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(debugger(activity).contains("user identifier set"));
    }

    @Test
    public void eachAdEventReachesTheRegisteredListener() {
        List<String> messages = new ArrayList<>();
        MaxMediation.setListener(messages::add);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaxInterstitialAds interstitial = MaxInterstitialAds.get();
        interstitial.setUnitId("unit-listened");
        interstitial.load(activity);
        idle();
        // Loading alone sends nothing to the listener; only the show below does.
        assertEquals(0, messages.size());

        interstitial.show(activity, "menu");
        idle();
        assertFalse(messages.isEmpty());
    }

    private static String debugger(Activity activity) {
        ShadowLog.clear();
        MaxMediation.showMediationDebugger(activity);
        // Reads the first line logged under the tag and throws IndexOutOfBoundsException if the
        // debugger logged none.
        return ShadowLog.getLogsForTag("AppLovinSdk").get(0).msg;
    }

    private static void idle() {
        // Runs only what is due now; delayed retries need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
