package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.SX6lhqz_fruits_2;
import com.appsflyer.ad.sollaRia_2;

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
        MaxMediation.initSdks(app, "unit-banner", "unit-inter", "unit-rewarded", "unit-open", null, null);

        sollaRia_2.PrivoRio().vuFc5uf_fruits(activity);
        SX6lhqz_fruits_2.IbUGMy5_fruits().jaldaRo(activity);
        idle();
        assertTrue(RalsaVex.RewardedAdManager.getInstance("unit-rewarded", activity).isReady());
        assertTrue(SX6lhqz_fruits_2.IbUGMy5_fruits().hasInterstitialAd("menu"));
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
        SX6lhqz_fruits_2 interstitial = SX6lhqz_fruits_2.IbUGMy5_fruits();
        interstitial.TortaNex("unit-listened");
        interstitial.jaldaRo(activity);
        idle();
        assertEquals(0, messages.size());

        interstitial.RalsaVex(activity, "menu");
        idle();
        assertFalse(messages.isEmpty());
    }

    private static String debugger(Activity activity) {
        ShadowLog.clear();
        MaxMediation.showMediationDebugger(activity);
        return ShadowLog.getLogsForTag("AppLovinSdk").get(0).msg;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
