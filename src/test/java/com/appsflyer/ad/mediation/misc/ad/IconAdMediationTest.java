/*
 * Drives icon-ad mediation through the facade, using placements the test installs by reflection.
 * configure builds a PlacementConfig and adds it to the mediation's private placements list. It
 * maps the placement id to the given ads in placementAds and registers each ad's result listener;
 * the tests load, show and hide against that state. The networks are started in @Before only when
 * they have no current activity, because the managers are singletons shared by every test in the
 * run.
 */
package com.appsflyer.ad.mediation.misc.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.maticoo.sdk.core.MaticooAds;

import adnetworks.FourthNetworkIconAd;
import adnetworks.ManualIconAd;
import adnetworks.ThirdNetworkIconAd;
import config.PlacementConfig;
import icon.BaseIconAd;
import networkads.NetworkAdManager;
import spin.SpinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IconAdMediationTest {

    private Activity activity;

    @Before
    public void startNetworks() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the game starts each network once; later shows move their layers to the activity they are given
        if (SpinManager.getInstance().getCurrentActivity() == null) {
            SpinManager.getInstance().init(activity.getApplication(), "okspin-app");
            SpinManager.getInstance().init(activity);
        }
        if (NetworkAdManager.getInstance().getCurrentActivity() == null) {
            NetworkAdManager.getInstance().initSdk(activity.getApplication(), "maticoo-key");
            NetworkAdManager.getInstance().init(activity);
        }
        // Lets the networks' posted start-up work finish before any test configures a placement.
        ShadowLooper.idleMainLooper();
    }

    // Every key of the placement config is one hidden string, so no placement parses from its JSON: the test puts a
    // placement in place as the parser leaves it, with its network ads and their result listeners.
    @SuppressWarnings("unchecked")
    private static void configure(String placementId, int interval, BaseIconAd... ads) throws Exception {
        IconAdMediation mediation = IconAdMediation.getInstance();
        PlacementConfig placement = new PlacementConfig();
        placement.setId(placementId);
        placement.setInterval(interval);
        // The network list is left empty: the ads come from placementAds, set below, not from this
        // config.
        placement.setNetworks(new ArrayList<>());
        ((List<PlacementConfig>) field("placements").get(mediation)).add(placement);
        ((Map<String, List<BaseIconAd>>) field("placementAds").get(mediation)).put(placementId, Arrays.asList(ads));
        // registerResponseListener is private, so it is reached by reflection. Each ad gets the
        // placement id before it is registered, so its results are tied to that placement.
        Method listen = IconAdMediation.class.getDeclaredMethod("registerResponseListener", BaseIconAd.class);
        listen.setAccessible(true);
        for (BaseIconAd ad : ads) {
            ad.setId(placementId);
            listen.invoke(mediation, ad);
        }
    }

    /**
     * Opens a private field of IconAdMediation; a renamed field fails here with
     * NoSuchFieldException.
     */
    private static Field field(String name) throws Exception {
        Field field = IconAdMediation.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void anIconFallsOverToTheNextNetworkWhenTheFirstFails() throws Exception {
        FourthNetworkIconAd entrance = new FourthNetworkIconAd(activity, "maticoo", "entrance-f");
        ManualIconAd spinIcon = new ManualIconAd(activity, "okspin", "spin-icon-1");
        // The order of the ads given is the fallback order: the Maticoo entrance first, then the
        // OkSpin icon.
        configure("icons-1", -1, entrance, spinIcon);
        IconAdFacade icons = IconAdFacade.getInstance();
        // the OkSpin icon is the manually loaded network
        icons.mediationLoadIconAd("icons-1");
        ShadowLooper.idleMainLooper();

        // Makes the entrance's load fail during this show, so the mediation moves on to the OkSpin
        // icon loaded by the call above.
        MaticooAds.failNextLoad = true;
        icons.mediationShowIconAd(activity, "icons-1", 64, 64, 10, 20);
        ShadowLooper.idleMainLooper();
        assertFalse(entrance.isLoadSuccess());
        assertTrue(SpinManager.getInstance().isIconShowing("spin-icon-1"));
        // One show that passed over the failed entrance leaves the OkSpin icon's loop count at 1.
        assertEquals(1, spinIcon.getLoopCount());

        icons.mediationHideIconAd("icons-1");
        assertFalse(SpinManager.getInstance().isIconShowing("spin-icon-1"));
    }

    @Test
    public void aPlacementShowsAgainOnlyAfterItsInterval() throws Exception {
        ManualIconAd spinIcon = new ManualIconAd(activity, "okspin", "spin-icon-2");
        configure("icons-2", 60, spinIcon);
        IconAdFacade icons = IconAdFacade.getInstance();
        icons.mediationLoadIconAd("icons-2");
        ShadowLooper.idleMainLooper();

        icons.mediationShowIconAd(activity, "icons-2", 64, 64, 0, 0);
        assertTrue(SpinManager.getInstance().isIconShowing("spin-icon-2"));
        icons.mediationHideIconAd("icons-2");
        assertFalse(SpinManager.getInstance().isIconShowing("spin-icon-2"));

        // within the placement's 60 seconds the icon is not shown again
        icons.mediationShowIconAd(activity, "icons-2", 64, 64, 0, 0);
        // The second show comes right after the hide, well within the 60-second interval. The icon
        // stays hidden and its loop count stays at 1.
        assertFalse(SpinManager.getInstance().isIconShowing("spin-icon-2"));
        assertEquals(1, spinIcon.getLoopCount());
    }

    @Test
    public void aCashCatIconShownInAPlacementCountsOnceTheNetworkConfirmsIt() throws Exception {
        com.appsflyer.ad.mediation.misc.cashcat.CashCatManager cashCat = com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared();
        cashCat.start(activity.getApplication(), "cashcat-app");
        cashCat.init(activity);
        ShadowLooper.idleMainLooper();
        ThirdNetworkIconAd floatIcon = new ThirdNetworkIconAd(activity, "cashcat", "cashcat-icon-m");
        configure("icons-3", -1, floatIcon);

        // This show starts a CashCat load instead of counting at once. The loop count is 0 until
        // the looper idles and the network reports the icon, and 1 after that.
        IconAdFacade.getInstance().mediationShowIconAd(activity, "icons-3", 72, 72, 8, 8);
        assertEquals(0, floatIcon.getLoopCount());
        ShadowLooper.idleMainLooper();
        assertTrue(floatIcon.hasLoadedAd());
        assertTrue(floatIcon.isLoadSuccess());
        assertEquals(1, floatIcon.getLoopCount());
    }
}
