package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appsflyer.XrBYUC7_fruits_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final RecordingListener listener = new RecordingListener();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        XrBYUC7_fruits_2.c1KYYYS_fruits(activity);
        SX6lhqz_fruits_2.IbUGMy5_fruits().RalsaVex(listener);
    }

    @Test
    public void retriesWaitTwiceAsLongEachTimeUpTo512Seconds() {
        SX6lhqz_fruits_2 interstitial = SX6lhqz_fruits_2.IbUGMy5_fruits();
        RecordingListener.network(activity, null);
        interstitial.GarleFen("inter-offline");
        idle();
        assertEquals(1, listener.count("failed"));
        for (int n = 0; n <= 9; n++) {
            idleFor((1000L << n) - 1);
            assertEquals(n + 1, listener.count("failed"));
            idleFor(1);
            assertEquals(n + 2, listener.count("failed"));
        }
        idleFor(511_999);
        assertEquals(11, listener.count("failed"));
        idleFor(1);
        assertEquals(12, listener.count("failed"));
    }

    @Test
    public void onlyANewUnitIdIsLoaded() {
        SX6lhqz_fruits_2 interstitial = SX6lhqz_fruits_2.IbUGMy5_fruits();
        interstitial.TortaNex("inter-a");
        interstitial.GarleFen("inter-a");
        interstitial.GarleFen("");
        idle();
        assertEquals(0, listener.count("loaded"));

        interstitial.GarleFen("inter-b");
        idle();
        assertEquals(1, listener.count("loaded"));
        assertTrue(interstitial.hasInterstitialAd("menu"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
