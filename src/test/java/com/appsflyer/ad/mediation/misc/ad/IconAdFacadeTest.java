/*
 * Checks that the icon facade's AdFly and CashCat calls reach their network managers. Both
 * managers are started with the application, bound to the activity, and the looper is idled. Icons
 * shown through the facade then count as visible to the managers and stop being visible after the
 * matching hide.
 */
package com.appsflyer.ad.mediation.misc.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IconAdFacadeTest {

    @Test
    public void adFlyAndCashCatIconsShowAndHide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.appsflyer.ad.mediation.misc.adfly.AdflyManager adFly = com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance();
        com.appsflyer.ad.mediation.misc.cashcat.CashCatManager cashCat = com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared();
        adFly.initialize(activity.getApplication(), "adfly-key", "adfly-secret", "adfly-reward");
        adFly.init(activity);
        cashCat.start(activity.getApplication(), "cashcat-app");
        cashCat.init(activity);
        ShadowLooper.idleMainLooper();
        IconAdFacade icons = IconAdFacade.getInstance();

        // The shows only count as visible after the looper idles below, which runs the work they
        // posted.
        icons.adFlyShowIconAd(activity, "adfly-icon", 80, 80, 5, 5, false);
        icons.cashCatShowIconAd(activity, "cashcat-icon", 80, 80, 100, 5);
        ShadowLooper.idleMainLooper();
        assertTrue(adFly.isAdVisible("adfly-icon"));
        assertTrue(cashCat.isIconVisible("cashcat-icon"));

        // A hide takes effect at once: the checks below run without idling the looper.
        icons.adFlyHideIconAd("adfly-icon");
        icons.cashCatHideIconAd("cashcat-icon");
        assertFalse(adFly.isAdVisible("adfly-icon"));
        assertFalse(cashCat.isIconVisible("cashcat-icon"));
    }
}
