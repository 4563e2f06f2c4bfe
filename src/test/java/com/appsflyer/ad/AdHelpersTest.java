/*
 * Drives the MaxRewardedAds and MaxInterstitialAds singletons, each with its own
 * RecordingListener, against Robolectric's fake main-looper clock. Taking the network away with
 * RecordingListener.network makes loads fail. The tests then step the clock to the millisecond to
 * pin each retry: 1 s, then doubling. Since the helpers are singletons, setUp gives them fresh
 * listeners and the current activity before each test. Each test uses unit ids of its own, so no
 * load is skipped as a repeat.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appsflyer.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** MAX's rewarded helper (RewardedAdHelper) and interstitial helper (AdManager): retries with backoff, and the unit switch. */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    private final RecordingListener rewardedEvents = new RecordingListener();
    private final RecordingListener interstitialEvents = new RecordingListener();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.setCurrentActivity(activity);
        MaxRewardedAds.get().setEventListener(rewardedEvents);
        MaxInterstitialAds.get().setEventListener(interstitialEvents);
    }

    @Test
    public void failedRewardedLoadsAreRetriedAfterDoublingDelaysUntilOneLoads() {
        MaxRewardedAds helper = MaxRewardedAds.get();
        // The old network is kept for restoring later; null leaves no active network.
        NetworkInfo network = RecordingListener.network(activity, null);
        helper.updateUnitId("rewarded-offline");
        idle();
        // updateUnitId starts a load at once, and it fails at once.
        assertEquals(1, rewardedEvents.count("failed"));

        // 999 ms is one short of the first 1 s retry, so the count holds at 1 until the next
        // millisecond; the second wait is 2000 ms, split as 1999 + 1.
        idleFor(999);
        assertEquals(1, rewardedEvents.count("failed"));
        idleFor(1);
        assertEquals(2, rewardedEvents.count("failed"));
        idleFor(1999);
        assertEquals(2, rewardedEvents.count("failed"));
        idleFor(1);
        assertEquals(3, rewardedEvents.count("failed"));
        // After three failures in a row no ad is held for any placement.
        assertFalse(helper.hasRewardedVideo("p"));

        RecordingListener.network(activity, network);
        // With the network back, 4000 ms reaches the third retry (after the 1 s and 2 s ones),
        // which loads.
        idleFor(4000);
        assertEquals(1, rewardedEvents.count("loaded"));
        assertTrue(helper.hasRewardedVideo("p"));
        // a load resets the backoff: the next failure is retried after 1 s again
        RecordingListener.network(activity, null);
        helper.updateUnitId("rewarded-offline-2");
        idle();
        idleFor(1000);
        // Five failures: the three earlier ones, one at once for the new id, and one after the
        // reset 1 s wait.
        assertEquals(5, rewardedEvents.count("failed"));
    }

    @Test
    public void aNewRewardedUnitIdLoadsOnTheCurrentActivityAnEmptyOrSameOneDoesNot() {
        MaxRewardedAds helper = MaxRewardedAds.get();
        helper.updateUnitId("rewarded-a");
        idle();
        // The same id and an empty id are both ignored, so the loaded count stays at 1.
        assertEquals(1, rewardedEvents.count("loaded"));

        helper.updateUnitId("rewarded-a");
        helper.updateUnitId("");
        idle();
        assertEquals(1, rewardedEvents.count("loaded"));

        helper.updateUnitId("rewarded-b");
        idle();
        assertEquals(2, rewardedEvents.count("loaded"));
        // The load ran on the activity setUp made current, under the new id.
        assertTrue(RalsaVex.RewardedAdManager.getInstance("rewarded-b", activity).isReady());
    }

    @Test
    public void interstitialRetriesWaitTwiceAsLongEachTimeUpTo512Seconds() {
        MaxInterstitialAds helper = MaxInterstitialAds.get();
        RecordingListener.network(activity, null);
        helper.setUnitIdAndLoad("inter-offline");
        idle();
        assertEquals(1, interstitialEvents.count("failed"));
        // For n from 0 to 9 the wait is 1000 << n ms, from 1 s up to 512 s. One ms short leaves
        // the count at n + 1, and the last ms adds a failure, ending at 11.
        for (int n = 0; n <= 9; n++) {
            idleFor((1000L << n) - 1);
            assertEquals(n + 1, interstitialEvents.count("failed"));
            idleFor(1);
            assertEquals(n + 2, interstitialEvents.count("failed"));
        }
        // The eleventh wait is 512 s again, not 1024 s, so the backoff stops growing there.
        idleFor(511_999);
        assertEquals(11, interstitialEvents.count("failed"));
        idleFor(1);
        assertEquals(12, interstitialEvents.count("failed"));
    }

    @Test
    public void onlyANewInterstitialUnitIdIsLoaded() {
        MaxInterstitialAds helper = MaxInterstitialAds.get();
        helper.setUnitId("inter-a");
        helper.setUnitIdAndLoad("inter-a");
        helper.setUnitIdAndLoad("");
        idle();
        // setUnitId alone does not load, and setUnitIdAndLoad with the id already set, or with an
        // empty id, does not either.
        assertEquals(0, interstitialEvents.count("loaded"));

        helper.setUnitIdAndLoad("inter-b");
        idle();
        assertEquals(1, interstitialEvents.count("loaded"));
        assertTrue(helper.hasInterstitialAd("menu"));
    }

    @Test
    public void aShownAdThatFailsToDisplayIsReportedAsFailed() {
        MaxRewardedAds rewarded = MaxRewardedAds.get();
        MaxInterstitialAds interstitial = MaxInterstitialAds.get();
        rewarded.updateUnitId("rewarded-display");
        interstitial.setUnitIdAndLoad("inter-display");
        idle();
        MaxInterstitialAd.failNextShow = true;
        interstitial.show(activity, "menu");
        idle();
        // Set again before the second show so that the rewarded display fails as well.
        MaxInterstitialAd.failNextShow = true;
        rewarded.show(activity, "level_end");
        idle();
        // Each display failure counts as one failed event on its own helper's listener.
        assertEquals(1, interstitialEvents.count("failed"));
        assertEquals(1, rewardedEvents.count("failed"));
        // each is loaded again after the first backoff step
        idleFor(1000);
        assertTrue(interstitial.hasInterstitialAd("menu"));
        assertTrue(rewarded.hasRewardedVideo("level_end"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the fake clock by exactly millis and runs what falls due, which lets the tests land
     * one ms before or on a retry.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
