package GarleFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appsflyer.XrBYUC7_fruits_2;
import com.appsflyer.ad.SX6lhqz_fruits_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdapterTest {

    @Test
    public void aMaxInterstitialShowAndCloseReachTheWaterfallAndTheShowIsCounted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XrBYUC7_fruits_2.c1KYYYS_fruits(activity);
        final List<String> events = new ArrayList<>();
        // the waterfall's default interstitial source, one show per loop
        ads.InterstitialAd ad = new adapters.PrimaryInterstitialAd(activity, "max_interstitial");
        ad.setLoopCount(1);
        ad.setListener(new ads.InterstitialAdListener() {
            @Override
            public void onAdShown(ads.InterstitialAd shown) {
                events.add("shown:" + shown.getPlacement());
            }

            @Override
            public void onAdClosed(ads.InterstitialAd closed) {
                events.add("closed:" + closed.getPlacement());
            }
        });
        SX6lhqz_fruits_2.IbUGMy5_fruits().TortaNex("inter-adapter");
        SX6lhqz_fruits_2.IbUGMy5_fruits().jaldaRo(activity);
        idle();
        assertTrue(ad.isReady());
        assertTrue(ad.canShow());

        ad.show(activity, "menu");
        idle();
        assertEquals(Arrays.asList("shown:menu", "closed:menu"), events);
        assertTrue(ad.isReady());
        assertFalse(ad.canShow());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
