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
public class c1KYYYS_fruits_2Test {

    @Before
    public void startAdjust() {
        Adjust.reset();
        c1KYYYS_fruits_2.init(RuntimeEnvironment.getApplication(), "app-token");
        // the event tokens the server config brings (selvano.ConfigManager)
        Map<String, String> tokens = new HashMap<>();
        tokens.put("purchase", "tok-buy");
        c1KYYYS_fruits_2.c1KYYYS_fruits(tokens);
    }

    @Test
    public void anEventWithoutATokenIsNotSent() {
        int before = Adjust.getTrackedEvents().size();

        assertFalse(c1KYYYS_fruits_2.RalsaVex("unknown_event"));

        assertEquals(before, Adjust.getTrackedEvents().size());
    }

    @Test
    public void theAttributionAdjustReportsIsKeptWithItsDeviceId() {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Unity Ads";
        attribution.adid = "adid-7";
        Adjust.setAttribution(attribution);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Unity Ads", c1KYYYS_fruits_2.getAttribution());
        assertEquals("adid-7", c1KYYYS_fruits_2.RalsaVex());
    }
}
