/*
 * Checks AdManager's fallback when the rewarded unit has no ad: hasRewardedVideo still reports
 * true, and showRewardedVideo shows the interstitial in its place, paying the reward when it
 * closes. Separate RecordingListeners keep each side's events, so the test can tell which listener
 * reported what.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.appsflyer.AppContextHolder;
import com.appsflyer.ad.RecordingListener;
import com.appsflyer.ad.MaxInterstitialAds;
import com.appsflyer.ad.MaxRewardedAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void whenTheRewardedLoadFailsTheInterstitialStandsInAndPaysOnceWhenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.setCurrentActivity(activity);
        RecordingListener rewarded = new RecordingListener(), interstitial = new RecordingListener();
        AdManager.getInstance().setRewardedListener(rewarded);
        AdManager.getInstance().setInterstitialListener(interstitial);
        MaxInterstitialAds.get().setUnitId("waterfall-interstitial");
        AdManager.getInstance().initialize(activity, new FrameLayout(activity));
        idle();
        // the rewarded unit changes while there is no network: its load fails
        NetworkInfo network = RecordingListener.network(activity, null);
        MaxRewardedAds.get().updateUnitId("waterfall-offline");
        idle();
        RecordingListener.network(activity, network);
        assertFalse(MaxRewardedAds.get().hasRewardedVideo("level_end"));
        // The Max unit has nothing for level_end, yet AdManager reports true because the
        // interstitial can stand in.
        assertTrue(AdManager.getInstance().hasRewardedVideo("level_end"));

        AdManager.getInstance().showRewardedVideo("level_end");
        idle();
        // The interstitial side records show and closed, while the rewarded side gets rewarded and
        // closed, so the reward is paid once, on close.
        assertEquals(Arrays.asList("show:level_end", "closed:level_end"), interstitial.events);
        assertEquals(Arrays.asList("rewarded:level_end", "closed:level_end"), rewarded.events);
        assertTrue(AdManager.getInstance().getLastAdShownTime() > 0);

        // a later interstitial, shown by its helper, pays nothing
        MaxInterstitialAds.get().show(activity, "menu");
        idle();
        assertEquals(4, interstitial.events.size());
        assertEquals(2, rewarded.events.size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
