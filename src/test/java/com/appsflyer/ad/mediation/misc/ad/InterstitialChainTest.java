/*
 * Shows an OkSpin interstitial through the interstitial chain and checks that its shown and closed
 * events reach the chain's listener, tagged with the placement. This holds even though the icon
 * facade also takes OkSpin's listener. Order matters: the chain is initialized before the icon
 * facade. The chain is then reloaded twice from JSON config, and after each reload the events
 * still arrive through the OkSpin interstitial the chain made last.
 */
package com.appsflyer.ad.mediation.misc.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import interstitial.BaseInterstitialAd;
import spin.SpinManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialChainTest {

    @Test
    public void theChainsOkSpinInterstitialReachesItsListenerBesideTheIconFacade() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpinManager spin = SpinManager.getInstance();
        // the game starts OkSpin once, with the interstitial's own placement
        if (spin.getCurrentActivity() == null) {
            spin.init(activity.getApplication(), "okspin-app");
            spin.init(activity);
        }
        // Set on every run, outside the one-time start, so the chain's interstitial always uses
        // this placement.
        spin.withPlacementId("spin-interstitial");
        ShadowLooper.idleMainLooper();

        final List<String> events = new ArrayList<>();
        InterstitialChain chain = InterstitialChain.getInstance();
        chain.init();
        // the icon facade takes OkSpin's listener for the game's placements after the chain's OkSpin interstitial is made
        IconAdFacade.getInstance().init();
        chain.setListener(new TortaNex.InterstitialListener<BaseInterstitialAd>() {
            @Override
            public void onAdShown(BaseInterstitialAd ad) {
                events.add("shown:" + ad.getPlacement());
            }

            @Override
            public void onAdClosed(BaseInterstitialAd ad) {
                events.add("closed:" + ad.getPlacement());
            }
        });
        // Before any config is loaded, the default chain reports an ad for the placement.
        assertTrue(chain.hasInterstitialAd("menu"));

        chain.show(activity, "menu");
        ShadowLooper.idleMainLooper();
        // Events come shown first, then closed, each tagged with the placement passed to show.
        assertEquals("[shown:menu, closed:menu]", events.toString());

        // an entry in the server's config gives its type, show limit and loop under one hidden key: "" is the default
        // type with no limits, and any other value names no type, so that chain is empty and OkSpin shows directly
        JSONArray config = new JSONArray().put(new JSONObject().put("", ""));
        chain.loadFromJson(config);
        // The event list is cleared before each show, so each assertion sees only that show's
        // events.
        events.clear();
        chain.show(activity, "shop");
        ShadowLooper.idleMainLooper();
        assertEquals("[shown:shop, closed:shop]", events.toString());

        chain.loadFromJson(new JSONArray().put(new JSONObject().put("", "2")));
        events.clear();
        // With a value that names no type, the chain still reports an ad for the placement.
        assertTrue(chain.hasInterstitialAd("shop"));
        chain.show(activity, "shop");
        ShadowLooper.idleMainLooper();
        // OkSpin's events still come through the OkSpin interstitial the chain made last
        assertEquals("[shown:shop, closed:shop]", events.toString());
    }
}
