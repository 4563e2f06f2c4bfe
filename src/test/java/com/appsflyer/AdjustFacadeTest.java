/*
 * Checks AdjustFacade against the Adjust library. Before each test Adjust is reset and the facade
 * is started with an app token and one event token, for "purchase". One test shows that a name
 * with no token is refused and nothing is tracked. The other feeds an attribution through Adjust
 * and reads its network and adid back from the facade.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdjustFacadeTest {

    @Before
    public void startAdjust() {
        Adjust.reset();
        AdjustFacade.init(RuntimeEnvironment.getApplication(), "app-token");
        // the event tokens the server config brings (selvano.ConfigManager)
        Map<String, String> tokens = new HashMap<>();
        tokens.put("purchase", "tok-buy");
        AdjustFacade.setEventTokens(tokens);
    }

    @Test
    public void anEventWithoutATokenIsNotSent() {
        // The size is taken first, so only a change made by the call below can fail the test.
        int before = Adjust.getTrackedEvents().size();

        assertFalse(AdjustFacade.track("unknown_event"));

        assertEquals(before, Adjust.getTrackedEvents().size());
    }

    @Test
    public void theAttributionAdjustReportsIsKeptWithItsDeviceId() {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Unity Ads";
        attribution.adid = "adid-7";
        Adjust.setAttribution(attribution);
        // Runs anything the attribution callback posted before the facade's values are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Unity Ads", AdjustFacade.getAttribution());
        assertEquals("adid-7", AdjustFacade.getAdid());
    }
}
