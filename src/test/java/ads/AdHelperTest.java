/*
 * Checks that AdHelper.loadRewardedVideo shows a full-screen ad only as the remote
 * interstitial_probability allows: 0 blocks it, and 100 lets exactly one through. Setup builds a
 * GameActivity and gives AdsManager callbacks that record each shown placement. idle advances the
 * main looper by one second, so delayed tasks run too.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.game.GameActivity;
import com.appsflyer.SdkBootstrap;
import com.appsflyer.ad.MaxInterstitialAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import AlvoLia.AdsManager;
import response_fruits.ConfigResponse;
import selvano.ConfigCenter;

/** The helpers an engine that hands over its activity calls: through the ad facade, heard by the game as ads.AdBridge hooks it. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    /**
     * Static, so every run in the process names a fresh interstitial unit: helper-interstitial-1,
     * then -2, and so on.
     */
    private static int units = 0;
    private final List<String> game = new ArrayList<>();
    private GameActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        AdsManager.getInstance().setCallbacks(new com.android.game.GameCallbacks() {
            @Override
            public void onAdShown(String placement) {
                game.add("shown:" + placement);
            }
        });
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theGatedFullScreenAdWaitsForTheProbability() {
        MaxInterstitialAds.get().setUnitIdAndLoad("helper-interstitial-" + (++units));
        idle();
        String json = "{\"data\":{\"config\":{\"version\":\"1\",\"extendParams\":{\"interstitial_probability\":0}}}}";
        // The config goes through ConfigCenter.handleConfig, as a server response would, after the
        // bootstrap's serializer parses it into ConfigResponse.
        ConfigCenter.getInstance().handleConfig(SdkBootstrap.getSerializer().fromJson(json, ConfigResponse.class));

        AdHelper.loadRewardedVideo(activity, "door");
        idle();
        assertFalse(game.contains("shown:door"));

        // Only the probability changes, because ":0}" appears once in the JSON, right after
        // interstitial_probability. The count of exactly 1 also shows that the blocked call left
        // no delayed show behind.
        json = json.replace(":0}", ":100}");
        ConfigCenter.getInstance().handleConfig(SdkBootstrap.getSerializer().fromJson(json, ConfigResponse.class));
        AdHelper.loadRewardedVideo(activity, "door");
        idle();
        assertEquals(1, game.stream().filter("shown:door"::equals).count());
    }
}
