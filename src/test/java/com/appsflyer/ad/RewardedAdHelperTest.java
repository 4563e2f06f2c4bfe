package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Looper;

import com.appsflyer.XrBYUC7_fruits_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdHelperTest {
    private final RecordingListener listener = new RecordingListener();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        XrBYUC7_fruits_2.c1KYYYS_fruits(activity);
        sollaRia_2.PrivoRio().Msutyd2_fruits(listener);
    }

    @Test
    public void failedLoadsAreRetriedAfterDoublingDelaysUntilOneLoads() {
        sollaRia_2 rewarded = sollaRia_2.PrivoRio();
        NetworkInfo network = RecordingListener.network(activity, null);
        rewarded.CJgBZXq_fruits("rewarded-offline");
        idle();
        assertEquals(1, listener.count("failed"));

        idleFor(999);
        assertEquals(1, listener.count("failed"));
        idleFor(1);
        assertEquals(2, listener.count("failed"));
        idleFor(1999);
        assertEquals(2, listener.count("failed"));
        idleFor(1);
        assertEquals(3, listener.count("failed"));
        assertFalse(rewarded.hasRewardedVideo("p"));

        RecordingListener.network(activity, network);
        idleFor(4000);
        assertEquals(1, listener.count("loaded"));
        assertTrue(rewarded.hasRewardedVideo("p"));
        // a load resets the backoff: the next failure is retried after 1 s again
        RecordingListener.network(activity, null);
        rewarded.CJgBZXq_fruits("rewarded-offline-2");
        idle();
        idleFor(1000);
        assertEquals(5, listener.count("failed"));
    }

    @Test
    public void aNewUnitIdLoadsOnTheCurrentActivityAnEmptyOrSameOneDoesNot() {
        sollaRia_2 rewarded = sollaRia_2.PrivoRio();
        rewarded.CJgBZXq_fruits("rewarded-a");
        idle();
        assertEquals(1, listener.count("loaded"));

        rewarded.CJgBZXq_fruits("rewarded-a");
        rewarded.CJgBZXq_fruits("");
        idle();
        assertEquals(1, listener.count("loaded"));

        rewarded.CJgBZXq_fruits("rewarded-b");
        idle();
        assertEquals(2, listener.count("loaded"));
        assertTrue(RalsaVex.RewardedAdManager.getInstance("rewarded-b", activity).isReady());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
