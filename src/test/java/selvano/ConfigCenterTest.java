package selvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.ObreLix_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import response_fruits.ConfigResponse;
import store_fruits.ReportConfigStore;

@RunWith(RobolectricTestRunner.class)
public class ConfigCenterTest {

    private static void receive(String json) {
        // as the config request's response handler hands it on
        ConfigCenter.getInstance().parseAndSave(json);
        ConfigCenter.getInstance().handleConfig(ObreLix_2.RQGtAZp_fruits().fromJson(json, ConfigResponse.class));
    }

    @Test
    public void aReceivedConfigAnswersTheGamesLookupsAndReachesTheReportStore() {
        receive("{\"data\":{\"config\":{\"version\":\"7\","
                + "\"extendParams\":{\"show_wheel\":true,\"spin_ratio\":0.25,\"title\":\"Fruits\"},"
                + "\"thresholdConfig\":{\"value\":12.5},"
                + "\"reportConfig\":{\"drop\":[\"ad_click\"]}}}}");

        assertTrue(ConfigCenter.getInstance().getEnableFunc("show_wheel"));
        assertEquals(0.25f, ConfigCenter.getInstance().getNumberValue("spin_ratio", 1f), 0);
        assertEquals("Fruits", ConfigCenter.getInstance().getStringValue("title", ""));
        // WelriNor.SdkManager's two config stores read the same config
        assertEquals(12.5f, remote.ConfigStore.getInstance().getFloatValue(), 0);
        assertEquals("Fruits", legacyremote.LegacyConfigStore.getInstance().getStringValue("title", ""));
        assertTrue(ReportConfigStore.getInstance().getConfig().contains("ad_click"));
    }

    @Test
    public void aKeyTheConfigLacksAnswersTheGamesDefault() {
        receive("{\"data\":{\"config\":{\"version\":\"7\",\"extendParams\":{\"title\":\"Fruits\"}}}}");

        assertFalse(ConfigCenter.getInstance().getEnableFunc("missing"));
        assertEquals(3f, ConfigCenter.getInstance().getNumberValue("missing", 3f), 0);
        assertEquals("none", ConfigCenter.getInstance().getStringValue("missing", "none"));
        // a config without report settings clears the stored ones
        assertEquals("", ReportConfigStore.getInstance().getConfig());
    }
}
