/*
 * Drives ConfigCenter the way a config response would, then checks what the game's lookups and the
 * other stores read afterwards. Each test passes a JSON string to receive, which saves the raw
 * text with parseAndSave and hands the typed ConfigResponse to handleConfig. The stores are
 * process-wide singletons, so each test's checks depend on the config it just received replacing
 * the previous one. The ad test also needs a current activity and an updated MAX rewarded unit id
 * before its config arrives.
 */
package selvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import ads.RewardedAd;

import com.appsflyer.SdkBootstrap;
import com.appsflyer.AppContextHolder;
import com.appsflyer.ad.MaxRewardedAds;

import interactive.InteractiveAdManager;

import jaldaRo.AdMediationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import response_fruits.ConfigResponse;
import store_fruits.ReportConfigStore;

@RunWith(RobolectricTestRunner.class)
public class ConfigCenterTest {

    private static void receive(String json) {
        // as the config request's response handler hands it on
        ConfigCenter.getInstance().parseAndSave(json);
        // handleConfig gets the ConfigResponse deserialized from the same text that parseAndSave
        // was given, so both paths see one payload.
        ConfigCenter.getInstance().handleConfig(SdkBootstrap.getSerializer().fromJson(json, ConfigResponse.class));
    }

    @Test
    public void aReceivedConfigAnswersTheGamesLookupsAndReachesTheReportStore() {
        // The config sits under data: extendParams holds the game's keyed values, thresholdConfig
        // the float that ConfigStore reads, and reportConfig the event names the report store
        // keeps.
        receive("{\"data\":{\"config\":{\"version\":\"7\","
                + "\"extendParams\":{\"show_wheel\":true,\"daily_bonus\":1,\"spin_ratio\":0.25,\"title\":\"Fruits\"},"
                + "\"thresholdConfig\":{\"value\":12.5},"
                + "\"reportConfig\":{\"drop\":[\"ad_click\"]}}}}");

        assertTrue(ConfigCenter.getInstance().getEnableFunc("show_wheel"));
        // daily_bonus is the number 1, not a boolean, yet getEnableFunc answers true, so a numeric
        // 1 counts as enabled.
        assertTrue(ConfigCenter.getInstance().getEnableFunc("daily_bonus"));
        // The default 1f goes unused because spin_ratio is present; a delta of 0 works because
        // 0.25 is exact as a float.
        assertEquals(0.25f, ConfigCenter.getInstance().getNumberValue("spin_ratio", 1f), 0);
        assertEquals("Fruits", ConfigCenter.getInstance().getStringValue("title", ""));
        // WelriNor.SdkManager's two config stores read the same config
        assertEquals(12.5f, remote.ConfigStore.getInstance().getFloatValue(), 0);
        assertEquals("Fruits", legacyremote.LegacyConfigStore.getInstance().getStringValue("title", ""));
        // The stored report config is a string, and only the presence of ad_click in it is
        // checked.
        assertTrue(ReportConfigStore.getInstance().getConfig().contains("ad_click"));
    }

    @Test
    public void aKeyTheConfigLacksAnswersTheGamesDefault() {
        receive("{\"data\":{\"config\":{\"version\":\"7\",\"extendParams\":{\"title\":\"Fruits\"}}}}");

        // With the key absent, getEnableFunc answers false, while the number and string getters
        // return whatever default the caller passes.
        assertFalse(ConfigCenter.getInstance().getEnableFunc("missing"));
        assertEquals(3f, ConfigCenter.getInstance().getNumberValue("missing", 3f), 0);
        assertEquals("none", ConfigCenter.getInstance().getStringValue("missing", "none"));
        // a config without report settings clears the stored ones
        assertEquals("", ReportConfigStore.getInstance().getConfig());
    }

    @Test
    public void theConfigsAdListsReachTheWaterfallAndTheHouseAds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContextHolder.setCurrentActivity(activity);
        // MAX's rewarded unit, a hidden string in the app
        MaxRewardedAds.get().updateUnitId("config-rewarded");
        // Runs any tasks the unit id update queued on the main looper, so they finish before the
        // config is received.
        ShadowLooper.idleMainLooper();
        // every key of the ad configs is one hidden string: the rewarded lists and each entry's type are all under "",
        // and so are the house ads' root, their list and each ad's id
        receive("{\"data\":{\"config\":{\"version\":\"8\","
                + "\"collectConfig\":{\"\":[{\"\":\"server-rewarded\"}]},"
                + "\"initRequestConfig\":{\"\":{\"\":[{\"\":\"server-promo\"}]}}}}}");

        // the waterfall's rewarded ad is now the server's entry (of the first adapter type, MAX's)
        final List<String> shown = new ArrayList<>();
        // The listener records each shown ad's placement id; onAdClosed is required by the
        // interface but is not checked.
        AdMediationManager.getInstance().setRewardedVideoListener(new TortaNex.RewardedListener<RewardedAd>() {
            @Override
            public void onAdShow(RewardedAd ad) {
                shown.add(ad.getPlacementId());
            }

            @Override
            public void onAdClosed(RewardedAd ad) {
            }
        });
        AdMediationManager.getInstance().showRewardedVideo(activity, "level_end");
        // The show's callbacks may be posted to the main looper, so it is idled before the list is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("[server-rewarded]", shown.toString());

        // the house ad is kept under its id, which fills each of its fields: its title's ellipsis mode is a hidden
        // string, so its creative can't be made
        assertThrows(IllegalArgumentException.class,
                () -> InteractiveAdManager.getInstance().showAd(activity, "server-promo", 100, 100, 0, 0));
    }
}
