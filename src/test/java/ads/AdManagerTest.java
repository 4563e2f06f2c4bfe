package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.appsflyer.XrBYUC7_fruits_2;
import com.appsflyer.ad.SX6lhqz_fruits_2;
import com.appsflyer.ad.sollaRia_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> rewarded = new ArrayList<>();
    private final List<String> interstitial = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        XrBYUC7_fruits_2.c1KYYYS_fruits(activity);
        AdManager.getInstance().setRewardedListener(recorder(rewarded));
        AdManager.getInstance().setInterstitialListener(recorder(interstitial));
    }

    @Test
    public void aRewardedVideoShownThroughTheWaterfallPaysTheGame() {
        sollaRia_2.PrivoRio().prisaVik("waterfall-rewarded");
        AdManager.getInstance().initialize(activity, new FrameLayout(activity));
        idle();
        assertTrue(AdManager.getInstance().hasRewardedVideo("level_end"));

        AdManager.getInstance().showRewardedVideo("level_end");
        idle();
        assertEquals(Arrays.asList("show:level_end", "rewarded:level_end", "closed:level_end"), rewarded);
        assertEquals(0, interstitial.size());
    }

    @Test
    public void whenTheRewardedLoadFailsTheInterstitialStandsInAndPaysOnceWhenClosed() {
        SX6lhqz_fruits_2.IbUGMy5_fruits().TortaNex("waterfall-interstitial");
        AdManager.getInstance().initialize(activity, new FrameLayout(activity));
        idle();
        // the rewarded unit changes while there is no network: its load fails
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        sollaRia_2.PrivoRio().CJgBZXq_fruits("waterfall-offline");
        idle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertFalse(sollaRia_2.PrivoRio().hasRewardedVideo("level_end"));
        assertTrue(AdManager.getInstance().hasRewardedVideo("level_end"));

        AdManager.getInstance().showRewardedVideo("level_end");
        idle();
        assertEquals(Arrays.asList("show:level_end", "closed:level_end"), interstitial);
        assertEquals(Arrays.asList("rewarded:level_end", "closed:level_end"), rewarded);
        assertTrue(AdManager.getInstance().getLastAdShownTime() > 0);

        // a later interstitial, shown by its helper, pays nothing
        SX6lhqz_fruits_2.IbUGMy5_fruits().RalsaVex(activity, "menu");
        idle();
        assertEquals(4, interstitial.size());
        assertEquals(2, rewarded.size());
    }

    private static listener.AdListener recorder(final List<String> events) {
        return new listener.AdListener() {
            @Override
            public void onAdLoaded(String placeId) {
            }

            @Override
            public void onAdLoadFailed(String placeId) {
                events.add("failed:" + placeId);
            }

            @Override
            public void onAdShow(String placeId) {
                events.add("show:" + placeId);
            }

            @Override
            public void onAdClicked(String placeId) {
                events.add("clicked:" + placeId);
            }

            @Override
            public void onAdClosed(String placeId) {
                events.add("closed:" + placeId);
            }

            @Override
            public void onAdRewarded(String placeId) {
                events.add("rewarded:" + placeId);
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
