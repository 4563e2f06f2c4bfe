/*
 * Drives one PrimaryRewardedAd for the max_rewarded source through two shows and checks the
 * listener order, the per-loop cap and the total limit. Every step that posts work to the main
 * looper is followed by idle, which runs the queued tasks so that the callbacks have fired before
 * the assertions.
 */
package GarleFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appsflyer.AppContextHolder;
import com.appsflyer.ad.MaxRewardedAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdapterTest {

    @Test
    public void aMaxRewardedShowPaysTheRewardAndCountsAgainstItsLoopAndLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.setCurrentActivity(activity);
        final List<String> events = new ArrayList<>();
        // the waterfall's default rewarded source, with a loop of one show and two shows in all
        final ads.RewardedAd ad = new adapters.PrimaryRewardedAd(activity, "max_rewarded");
        // A limit of 2 and a loop count of 1: the first show uses up the loop, and the second show
        // reaches the total.
        ad.setLimit(2);
        ad.setLoopCount(1);
        ad.setListener(new ads.RewardedAdListener() {
            @Override
            public void onAdShown(ads.RewardedAd shown) {
                events.add("shown:" + shown.getPlacement());
            }

            @Override
            public void onRewarded(ads.RewardedAd rewarded) {
                events.add("rewarded:" + rewarded.getPlacement());
            }

            @Override
            public void onAdClosed(ads.RewardedAd closed) {
                events.add("closed:" + closed.getPlacement());
            }
        });
        // canShow is checked only after the shared MaxRewardedAds unit has been named and started
        // and the looper has been idled.
        MaxRewardedAds.get().setUnitId("rewarded-adapter");
        MaxRewardedAds.get().start(activity);
        idle();
        assertTrue(ad.canShow());

        ad.show(activity, "level_end");
        idle();
        // Shown, rewarded and closed arrive in that order, each carrying the placement passed to
        // show rather than the source name.
        assertEquals(Arrays.asList("shown:level_end", "rewarded:level_end", "closed:level_end"), events);

        // the loop is used up until the waterfall resets it
        assertTrue(ad.isLimited());
        assertFalse(ad.canShow());
        ad.resetLoopCount();
        assertTrue(ad.canShow());
        // After the reset, one show remains of the total of 2, so this loop is the last one.
        assertTrue(ad.isLastLoop());

        ad.show(activity, "shop");
        idle();
        ad.resetLoopCount();
        // After two shows against a limit of 2, the ad stays limited even though the loop was
        // reset, because the reset does not restore the total.
        assertTrue(ad.isLimited());
        // the total is kept for the source across instances
        ads.RewardedAd again = new adapters.PrimaryRewardedAd(activity, "max_rewarded");
        again.setLimit(2);
        // A fresh instance for the same source is limited at once, so the count of shows belongs
        // to the source and not to the object.
        assertTrue(again.isLimited());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
