package ValbeVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import spin.SpinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpinInteractiveAdTest {

    @Test
    public void theInterstitialHearsItsOwnPlacementBesideTheIconFacade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpinManager spin = SpinManager.getInstance();
        // the game starts OkSpin once, with the interstitial's own placement
        if (spin.getCurrentActivity() == null) {
            spin.init(activity.getApplication(), "okspin-app");
            spin.init(activity);
        }
        spin.withPlacementId("spin-interstitial");
        ShadowLooper.idleMainLooper();

        List<String> events = new ArrayList<>();
        SpinInteractiveAd ad = new SpinInteractiveAd(activity, "spin-inter");
        ad.setListener(new TortaNex.InterstitialListener<Object>() {
            @Override
            public void onAdShow(Object shown) {
                events.add("shown");
            }

            @Override
            public void onAdClosed(Object closed) {
                events.add("closed");
            }
        });
        // the icon facade takes OkSpin's listener for the game's placements after the interstitial is made
        com.appsflyer.ad.mediation.misc.ad.c1KYYYS_fruits_2.WelriNor().init();

        assertTrue(ad.isReady());
        ad.show(activity, "level-end");
        ShadowLooper.idleMainLooper();
        assertEquals("[shown, closed]", events.toString());
    }
}
