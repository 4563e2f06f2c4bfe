/*
 * Calls SdkBridge's static methods as the game engine would and checks each answer on two
 * channels. One channel is the values the bridge hands back through ExportJavaFunction, read per
 * target with answers. The other is calls on the game's delegate, recorded in game by method name
 * and first argument. Setup starts the ad facade again for this test's application, builds a
 * GameActivity, and installs with AdHost a proxy delegate that records each call before passing it
 * to a real GameCallbacks. Each ad test gives its MAX unit a fresh id from unit, and idle advances
 * the main looper one second so posted loads, shows and timers run.
 */
package dorvonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.android.game.GameActivity;
import com.android.game.GameCallbacks;
import com.appsflyer.SdkBootstrap;
import com.appsflyer.ad.MaxInterstitialAds;
import com.appsflyer.ad.MaxBannerAds;
import com.appsflyer.ad.MaxRewardedAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.model.GSpaceReward;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import AlvoLia.AdCallbacks;
import layaair.game.browser.ExportJavaFunction;
import response_fruits.ConfigResponse;
import selvano.ConfigCenter;
import spin.SpinManager;

/** The engine's calls to the bridge, answered through ExportJavaFunction and the game's delegate. */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {
    /**
     * Static, so it keeps counting across tests. Each unit id and error message is new even though
     * the ad singletons outlive a test.
     */
    private static int units = 0;
    /**
     * Delegate calls in order. Each entry is the method name, plus ":" and the first argument when
     * the call has arguments.
     */
    private final List<String> game = new ArrayList<>();
    private Application app;
    private GameActivity activity;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // the Application's start ran the bootstrap once in this process: the facade's start again, for this app
        com.appsflyer.ad.AdFacade.getInstance().init(app);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // the game's delegate the activity installed, also heard here by its callbacks' names
        final GameCallbacks engine = new GameCallbacks();
        AdCallbacks delegate = (AdCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdCallbacks.class}, (proxy, method, args) -> {
                    // Only args[0] is kept, so a call with several arguments records just the
                    // first.
                    game.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    // Every call is forwarded, so the game's own handling still runs behind the
                    // recording.
                    return method.invoke(engine, args);
                });
        AdHost.getInstance().init(activity, delegate, (ViewGroup) activity.findViewById(android.R.id.content));
        idle();
        // Cleared after setup, so answers only sees calls made by the test itself.
        ExportJavaFunction.clearCalls();
    }

    private static void idle() {
        // idleFor moves the clock forward one second and runs everything that comes due, not just
        // what is already queued. Longer delays need more calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String unit(String kind) {
        // Pre-increment: the first rewarded id in a run is "bridge-rewarded-1", and the number
        // never repeats within the run.
        return "bridge-" + kind + "-" + (++units);
    }

    /**
     * Collects, in call order, the value of every recorded call whose target equals the argument.
     * Either the bridge class or a callback-name string works as the target.
     */
    private static List<Object> answers(Object target) {
        List<Object> values = new ArrayList<>();
        for (ExportJavaFunction.Call call : ExportJavaFunction.getCalls()) {
            if (target.equals(call.target)) values.add(call.value);
        }
        return values;
    }

    private static void receiveConfig(String extendParams) {
        // Wraps the extend params in the reply shape the config center reads, always with version
        // "1".
        String json = "{\"data\":{\"config\":{\"version\":\"1\",\"extendParams\":" + extendParams + "}}}";
        // Both steps run: parseAndSave on the raw text, then handleConfig on the same reply read
        // with the bootstrap's serializer.
        ConfigCenter.getInstance().parseAndSave(json);
        ConfigCenter.getInstance().handleConfig(SdkBootstrap.getSerializer().fromJson(json, ConfigResponse.class));
    }

    @Test
    public void theStartOpensTheAdSessionWithTheChannelAndTheGameHearsIt() {
        // The second and fourth arguments come back as AdHost's result code 7 and result message
        // "key_7".
        SdkBridge.initWithConfig("app_1", 7, "channel_7", "key_7");
        idle();

        assertTrue(AdHost.getInstance().initialized);
        assertEquals(7, AdHost.getInstance().getResultCode());
        assertEquals("key_7", AdHost.getInstance().getResultMessage());
        // the session's relay started: the game is initialized and told the consent, through the engine
        assertTrue(game.contains("initialize"));
        // The consent reaches the game as false, recorded as its first argument.
        assertTrue(game.contains("setConsent:false"));
        assertFalse(answers(SdkBridge.class).isEmpty());
    }

    @Test
    public void aRewardedShowPaysTheGameThroughTheAdBridge() {
        MaxRewardedAds.get().updateUnitId(unit("rewarded"));
        idle();

        SdkBridge.checkRewardedVideoAd("cb_rewarded", "level_end");
        // The check answers under the callback name it was given, with a single true.
        assertEquals(List.of(true), answers("cb_rewarded"));
        SdkBridge.rewardedAdBtnExposure("level_end");
        SdkBridge.showRewardedVideoAd("level_end");
        idle();

        // (with each show's revenue message, which goes to the game as custom data)
        List<String> heard = new ArrayList<>(game);
        // Revenue messages are removed, so the last three remaining calls must be shown, rewarded
        // and closed. On failure the message is the full call log.
        heard.removeIf(callback -> callback.startsWith("setCustomData"));
        assertEquals(game.toString(), List.of("onAdShown:level_end", "onAdRewarded:level_end", "onRewardedVideoAdClosed:level_end"),
                heard.subList(heard.size() - 3, heard.size()));
        // each reaches the engine, with its placement
        assertEquals(3, answers(SdkBridge.class).stream().filter("level_end"::equals).count());
        // the show is the last full-screen ad's time, which the interstitial's interval gate reads
        assertTrue(System.currentTimeMillis() - mivelor.AdTimer.getInstance().getLastShowTime() < 60_000);
        // and MAX's rewarded unit has loaded the next ad
        assertTrue(MaxRewardedAds.get().hasRewardedVideo("level_end"));
    }

    @Test
    public void aRewardedShowNowAnswersWhetherOneWasReady() {
        MaxRewardedAds.get().updateUnitId(unit("rewarded"));
        idle();
        SdkBridge.preLoadRewardedAd("shop");
        // After a preload, the bridge reports an ad for the placement.
        assertTrue(SdkBridge.hasRewardedVideoAd("shop"));

        // Returns true at once because an ad was ready; the reward callback only arrives after
        // idling.
        assertTrue(SdkBridge.showRewardedAdImmediate("shop"));
        idle();
        assertTrue(game.contains("onAdRewarded:shop"));
    }

    @Test
    public void theInterstitialShowsOnlyWhenTheProbabilityHitsAndTheIntervalHasPassed() {
        MaxInterstitialAds.get().setUnitIdAndLoad(unit("interstitial"));
        idle();
        SdkBridge.checkInterstitialAd("cb_interstitial", "menu");
        assertEquals(List.of(true), answers("cb_interstitial"));

        // Probability 0: the show is skipped even though an ad is loaded.
        receiveConfig("{\"interstitial_probability\":0}");
        SdkBridge.showInterstitialAd("menu");
        idle();
        assertFalse(game.contains("onAdShown:menu"));

        // Probability 100, but a 600-second interval with the last show time set to now on the
        // next line, so the interval gate stops the show.
        receiveConfig("{\"interstitial_probability\":100,\"interstitial_interval\":600}");
        com.appsflyer.ad.AdManager.getInstance().updateLastShowTime();
        SdkBridge.showInterstitialAd("menu");
        idle();
        assertFalse(game.contains("onAdShown:menu"));

        // Interval 0 and probability 100 leave nothing to stop the show. It is followed by a
        // dismiss and a new load for the placement.
        receiveConfig("{\"interstitial_probability\":100,\"interstitial_interval\":0}");
        SdkBridge.showInterstitialAd("menu");
        idle();
        assertTrue(game.contains("onAdShown:menu"));
        assertTrue(game.contains("onAdDismissed:menu"));
        assertTrue(MaxInterstitialAds.get().hasInterstitialAd("menu"));
    }

    @Test
    public void theBannerShowsInTheGamesViewAndIsDismissed() {
        MaxBannerAds.get().updateUnitId(unit("banner"));
        idle();
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Counts the children before the show, so the banner must add exactly one view and the
        // dismiss must remove it.
        int views = root.getChildCount();

        SdkBridge.showBannerAd(80);
        idle();
        assertEquals(views + 1, root.getChildCount());

        SdkBridge.dismissBannerAd();
        idle();
        assertEquals(views, root.getChildCount());
    }

    @Test
    public void theGamesEventsReachTheTrackerCrashReportsAndAnalytics() {
        // All three sinks are cleared first, so the checks below only see this test's events.
        ShadowLog.clear();
        FirebaseAnalytics.getInstance(app).clearLoggedEvents();
        FirebaseCrashlytics.getInstance().clear();

        SdkBridge.logEvent("level_start", true);
        SdkBridge.logEventStatus("level_end", "won", true);
        SdkBridge.logEventNormal("shop_open", "coins", true);
        // A new message in each run; exactly one recorded exception is expected.
        SdkBridge.reportError("texture lost " + (++units));
        SdkBridge.onEvent("menu_open");
        // The one-argument onEvent is logged as an analytics event. The two-argument one sets a
        // user property named by the first argument to the second.
        SdkBridge.onEvent("menu_open", "settings");
        idle();

        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TestBackend")) sent.add(item.msg);
        assertTrue(sent.stream().anyMatch(m -> m.startsWith("send") && m.contains("won")));
        assertTrue(sent.stream().anyMatch(m -> m.startsWith("send") && m.contains("coins")));
        assertEquals(1, FirebaseCrashlytics.getInstance().getRecordedExceptions().size());
        assertEquals("menu_open", FirebaseAnalytics.getInstance(app).getLoggedEvents().get(0).name);
        assertEquals("settings", FirebaseAnalytics.getInstance(app).getUserProperties().get("menu_open"));
    }

    @Test
    public void theBillingNetworkLocaleAndTimeQuestionsAreAnswered() {
        SdkBridge.callbackBillingInitSuccess("cb_billing");
        SdkBridge.callbackNetworkAvailable("cb_network");
        SdkBridge.callbackCountryLanguageCode("cb_locale");
        SdkBridge.callbackCountryCode("cb_country");
        SdkBridge.callbackServerTimeMillis("cb_time");

        // Each callback answers the same value as the matching getter. Locale and country are "en"
        // and "US", from Robolectric's default locale.
        assertEquals(List.of(SdkBridge.isBillingInitSuccess()), answers("cb_billing"));
        assertEquals(List.of(SdkBridge.isNetworkAvailable()), answers("cb_network"));
        assertEquals(List.of("en"), answers("cb_locale"));
        assertEquals(List.of("US"), answers("cb_country"));
        long time = (Long) answers("cb_time").get(0);
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60_000);
        // The reported time must also lie within one second of the bridge's own serverTimeMillis.
        assertEquals((double) time, SdkBridge.serverTimeMillis(), 1000);
    }

    @Test
    public void anotherAppsPageOpensAndAnInstalledAppIsKnown() {
        SdkBridge.openWebPage("https://example.com/");
        idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/", opened.getDataString());
        // The test app's own package counts as installed; the absent package does not.
        assertTrue(SdkBridge.checkAppInstalled(app.getPackageName()));
        assertFalse(SdkBridge.checkAppInstalled("com.example.absent"));
    }

    @Test
    public void iconsShowAndHideAndAMaticooEntranceReadyReachesTheGame() {
        // the networks' ids are settings read by hidden names: the game's networks start as their settings would
        SpinManager.getInstance().init(app, "okspin-app");
        ads.InteractAdManager.getInstance().initSdk(app, "maticoo-key");
        // Binds the networks to the game activity and its content view before any icon call.
        com.appsflyer.ad.AdFacade.getInstance().initActivity(activity, (ViewGroup) activity.findViewById(android.R.id.content));
        idle();

        // Load, then idle: the icon is only ready once the posted load has run.
        SdkBridge.okSpinLoadIconAd("icon-1");
        idle();
        assertTrue(SdkBridge.okSpinIsIconReady("icon-1"));
        SdkBridge.okSpinShowIconAd("icon-1", 80, 80, 10, 300);
        idle();
        assertTrue(SpinManager.getInstance().isIconShowing("icon-1"));
        SdkBridge.okSpinHideIconAd("icon-1");
        idle();
        assertFalse(SpinManager.getInstance().isIconShowing("icon-1"));

        // Shows the Maticoo entrance; the game hears onAdLoaded with the entrance id as its
        // argument.
        SdkBridge.newbyearShowIconAd("entrance-1", 120, 80, 30, 40);
        idle();
        assertTrue(ads.InteractAdManager.getInstance().isShowing("entrance-1"));
        assertTrue(game.contains("onAdLoaded:entrance-1"));
        SdkBridge.newbyearHideIconAd("entrance-1");
        idle();
        assertFalse(ads.InteractAdManager.getInstance().isShowing("entrance-1"));
    }

    @Test
    public void theOfferWallsOrdersReachTheGameAndArePaidOut() {
        SpinManager.getInstance().init(app, "okspin-app");
        SpinManager.getInstance().init(activity);
        idle();
        // The order list is static and shared, so it is cleared to keep orders from earlier tests
        // out.
        OkSpin.gSpaceOrders.clear();
        // One pending order, with the id order-1.
        OkSpin.gSpaceOrders.add(new GSpaceReward.GSpaceOrder("coins-100", "order-1", 1L));

        SdkBridge.openOfferWall("gspace-1", true);
        idle();
        // the order's keys are hidden strings: the one key left holds the order id, which the game pays out by
        assertTrue(game.contains("setCustomData:[{\"\":\"order-1\"}]"));
        // The balance query before the consume answers 1 and the one after answers 0, which gives
        // the List.of(1, 0) checked below.
        SdkBridge.queryCurrencyBalance("cb_balance");
        idle();

        SdkBridge.consumeGSpaceOrder("order-1");
        idle();
        assertTrue(OkSpin.gSpaceOrders.isEmpty());
        SdkBridge.queryCurrencyBalance("cb_balance");
        idle();
        assertEquals(List.of(1, 0), answers("cb_balance"));
    }

    @Test
    public void theIdsAttributionAndNetOptSwitchAreAnswered() {
        // Adjust, started with its token, reports the attribution, which is kept
        Adjust.reset();
        // Adjust is reset before this start, so attribution from earlier tests cannot carry over.
        com.appsflyer.AdjustFacade.init(app, "app-token");
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "organic";
        attribution.adid = "adjust-device-1";
        Adjust.setAttribution(attribution);
        idle();

        // The bridge answers with the attribution's network field, not its adid.
        assertEquals("organic", SdkBridge.getAttribution());
        // the advertising id is the one the tracker keeps, not Adjust's device id
        tracker.Tracker.saveId("ad-id-1");
        assertEquals("ad-id-1", SdkBridge.getIDFA());
        assertNotNull(SdkBridge.getDeviceID());
        assertNotNull(SdkBridge.getUID());

        // the net-opt path turns on: the bridge answers it is used, and the game hears the change (ads.AdBridge.init)
        game.clear();
        // A non-empty config turns the path on. The empty config below turns it off, after which
        // the bridge answers false.
        com.appsflyer.netopt.netopt.NetOptCtrl.getInstance().setSelteRaConfig("{\"route\":1}", "");
        idle();
        assertTrue(SdkBridge.selteRaIsSuccessUsed());
        // The change reaches the game as a logError call whose first argument prints as empty.
        assertTrue(game.contains("logError:"));
        SdkBridge.selteRa(1);
        com.appsflyer.netopt.netopt.NetOptCtrl.getInstance().setSelteRaConfig("", "");
        idle();
        assertFalse(SdkBridge.selteRaIsSuccessUsed());
    }
}
