/*
 * Singleton facade that routes activity lifecycle callbacks, remote configuration reads,
 * reporting, message flushing and billing calls to one of two module sets. It chooses between them
 * on each call through com.appsflyer.FeatureFlags.useNewModuleSet(). Because the flag is read
 * afresh every time and never cached, a flag change mid-session sends later calls to the other set
 * while state built earlier stays in the first. The launch-tracking methods gather elapsed time
 * and a first-run flag from AppContextHolder and funnel them through trackTimed into
 * AnalyticsReporter.track as a JSON payload.
 */
package WelriNor;

import analytics.AnalyticsReporter;

import core.BillingManager;
import core.Reporter;
import core.TimeSource;

import PelroVex.DeviceInfo;

import events.BusEvents;
import events.EventDispatcher;

import legacycore.LegacyBillingManager;
import legacycore.LegacyReporter;
import V653ZaZ_fruits.ServerClock;

import legacyevents.EventType;
import legacyevents.LegacyEventDispatcher;

import legacymessages.LegacyMessageQueue;

import legacyremote.LegacyConfigStore;

import messages.MessageQueue;

import purchase.PurchaseHelper;

import velnelia.InstallReferrerManager;

import remote.AccountInfo;
import remote.ConfigStore;
import SyvaLin.SelteRaController;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.FirebaseReporter;
import com.appsflyer.MaxMediation;
import com.appsflyer.AppContextHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SdkManager {
    /**
     * Created eagerly when the class loads. With the private constructor, getInstance is the only
     * way to reach an instance.
     */
    private static final SdkManager INSTANCE = new SdkManager();
    /**
     * Captured once, when the singleton is constructed during class loading.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Incremented once per trackStep call.
     */
    private int callCount = 0;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    private SdkManager() {}

    /**
     * Evaluated again on every tracking call instead of being stored, so each event reflects
     * AppContextHolder's current answer.
     */
    private boolean isFirstRun() {
        return AppContextHolder.isFirstRun();
    }

    /**
     * Builds one JSON object holding the event name, an optional duration and an optional
     * first-run marker, then hands it to AnalyticsReporter.track under a fixed event name. Callers
     * pass -1 when no duration applies. Any exception from building the JSON or from the reporter
     * is caught and printed, so tracking never throws back into lifecycle code.
     */
    private void trackTimed(String event, long elapsedTime, boolean isFirst) {
        try {
            JSONObject json = new JSONObject();
            json.put(decoder.StringDecoder.xorToString(new byte[]{}, ""), event);
            // Durations are only reported when they lie between 0 and two minutes
            if (elapsedTime > 0 && elapsedTime < 120000) json.put(decoder.StringDecoder.xorToString(new byte[]{}, ""), elapsedTime);
            // The marker is added only when true. A non-first run omits the key rather than
            // writing false.
            if (isFirst) json.put(decoder.StringDecoder.xorToString(new byte[]{}, ""), true);
            AnalyticsReporter.track(decoder.StringDecoder.xorToString(new byte[]{}, ""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets up the install referrer. AnalyticsReporter is initialized separately by initSdk.
     */
    public void init(Application application) {
        InstallReferrerManager.getInstance().init(application);
    }

    /**
     * Every routing decision in this class goes through here, one read per call.
     */
    public boolean isNewSdkEnabled() {
        return com.appsflyer.FeatureFlags.useNewModuleSet();
    }

    /**
     * On creation only the billing manager of the active set is notified.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (isNewSdkEnabled()) {
            BillingManager.getInstance().onCreate(activity);
        } else {
            LegacyBillingManager.getInstance().onCreate(activity);
        }
    }

    /**
     * Both branches post a resume event before resuming the Firebase, Adjust and Max SDKs, and
     * resume billing last. Only the new set also resumes PurchaseHelper.
     */
    public void onActivityResumed(@NonNull Activity activity) {
        if (isNewSdkEnabled()) {
            EventDispatcher.getInstance().onEvent(BusEvents.APP_RESUMED, null);
            FirebaseReporter.onResume(activity);
            com.appsflyer.AdjustFacade.onResume();
            PurchaseHelper.onResume(activity);
            MaxMediation.onResume(activity);
            BillingManager.getInstance().onResume(activity);
        } else {
            LegacyEventDispatcher.getInstance().onEvent(EventType.APP_RESUMED, null);
            FirebaseReporter.onResume(activity);
            com.appsflyer.AdjustFacade.onResume();
            MaxMediation.onResume(activity);
            LegacyBillingManager.getInstance().onResume(activity);
        }
    }

    /**
     * Mirrors onActivityResumed in order. Neither branch involves PurchaseHelper here, unlike
     * resume.
     */
    public void onActivityPaused(@NonNull Activity activity) {
        if (isNewSdkEnabled()) {
            EventDispatcher.getInstance().onEvent(BusEvents.APP_PAUSED, null);
            FirebaseReporter.onPause(activity);
            com.appsflyer.AdjustFacade.onPause();
            MaxMediation.onPause(activity);
            BillingManager.getInstance().onPause(activity);
        } else {
            LegacyEventDispatcher.getInstance().onEvent(EventType.APP_PAUSED, null);
            FirebaseReporter.onPause(activity);
            com.appsflyer.AdjustFacade.onPause();
            MaxMediation.onPause(activity);
            LegacyBillingManager.getInstance().onPause(activity);
        }
    }

    /**
     * Both branches make the same call, so destroy handling does not depend on the flag.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isNewSdkEnabled()) {
            PurchaseHelper.onDestroy(activity);
        } else {
            PurchaseHelper.onDestroy(activity);
        }
    }

    /**
     * The legacy initializer receives an extra decoded string argument that the new one does not
     * take.
     */
    public void initSdk(Application application) {
        if (isNewSdkEnabled()) {
            AnalyticsReporter.init(application);
        } else {
            AnalyticsReporter.init(application, decoder.StringDecoder.xorToString(new byte[]{}, ""));
        }
    }

    /**
     * Network availability is checked at call time against the application context, and the
     * resulting boolean is sent as the event payload.
     */
    public void onNetworkChanged() {
        if (isNewSdkEnabled()) {
            EventDispatcher.getInstance().onEvent(BusEvents.NETWORK_CHANGED, DeviceInfo.isNetworkAvailable(AppContextHolder.getContext()));
        } else {
            LegacyEventDispatcher.getInstance().onEvent(EventType.NETWORK_CHANGED, DeviceInfo.isNetworkAvailable(AppContextHolder.getContext()));
        }
    }

    /**
     * flush, checkState, getStringInfo and getFloatInfo all forward to SelteRaController for the
     * new set or to KY1fbcM_fruits.RemoteConfigManager for the legacy set.
     */
    public void flush() {
        if (isNewSdkEnabled()) {
            SelteRaController.getInstance().flush();
        } else {
            KY1fbcM_fruits.RemoteConfigManager.getInstance().flush();
        }
    }

    public boolean checkState() {
        if (isNewSdkEnabled()) {
            return SelteRaController.getInstance().checkState();
        } else {
            return KY1fbcM_fruits.RemoteConfigManager.getInstance().checkState();
        }
    }

    public String getStringInfo() {
        if (isNewSdkEnabled()) {
            return SelteRaController.getInstance().getStringInfo();
        } else {
            return KY1fbcM_fruits.RemoteConfigManager.getInstance().getStringInfo();
        }
    }

    public float getFloatInfo() {
        if (isNewSdkEnabled()) {
            return SelteRaController.getInstance().getFloatInfo();
        } else {
            return KY1fbcM_fruits.RemoteConfigManager.getInstance().getFloatInfo();
        }
    }

    /**
     * Configuration getters read from ConfigStore or LegacyConfigStore, depending on the flag.
     */
    public float getFloatValue() {
        if (isNewSdkEnabled()) {
            return ConfigStore.getInstance().getFloatValue();
        } else {
            return LegacyConfigStore.getInstance().getFloatValue();
        }
    }

    public String getVersion() {
        if (isNewSdkEnabled()) {
            return AccountInfo.getInstance().getVersion();
        } else {
            return legacyremote.LegacyAccountInfo.getInstance().getVersion();
        }
    }

    /**
     * The timestamp comes from TimeSource on the new set and from ServerClock on the legacy set.
     */
    public long getTimestamp() {
        if (isNewSdkEnabled()) {
            return TimeSource.getInstance().getTimestamp();
        } else {
            return ServerClock.getInstance().getTimestamp();
        }
    }

    public void setCodes(List<Integer> codes) {
        if (isNewSdkEnabled()) {
            Reporter.getInstance().setCodes(codes);
        } else {
            LegacyReporter.getInstance().setCodes(codes);
        }
    }

    /**
     * Packs unitId and, when present, extra into a string map and passes it to sendMap, which
     * checks the flag again to pick a reporter. TextUtils.isEmpty is true for both null and "", so
     * extra = null yields a one-entry map. Both branches follow the same steps.
     */
    public void pMaxCreate(int adType, String unitId, String extra) {
        if (isNewSdkEnabled()) {
            Map<String, String> map = new HashMap<>();
            map.put(decoder.StringDecoder.xorToString(new byte[]{}, ""), unitId);
            if (!TextUtils.isEmpty(extra)) {
                map.put(decoder.StringDecoder.xorToString(new byte[]{}, ""), extra);
            }
            sendMap(adType, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(decoder.StringDecoder.xorToString(new byte[]{}, ""), unitId);
            if (!TextUtils.isEmpty(extra)) {
                map.put(decoder.StringDecoder.xorToString(new byte[]{}, ""), extra);
            }
            sendMap(adType, map);
        }
    }

    /**
     * sendMap, sendString, clear, setUserId and setCustom each forward their arguments unchanged
     * to Reporter or LegacyReporter.
     */
    public void sendMap(int type, Map<String, String> values) {
        if (isNewSdkEnabled()) {
            Reporter.getInstance().sendMap(type, values);
        } else {
            LegacyReporter.getInstance().sendMap(type, values);
        }
    }

    public void sendString(int type, String value) {
        if (isNewSdkEnabled()) {
            Reporter.getInstance().sendString(type, value);
        } else {
            LegacyReporter.getInstance().sendString(type, value);
        }
    }

    public void clear() {
        if (isNewSdkEnabled()) {
            Reporter.getInstance().clear();
        } else {
            LegacyReporter.getInstance().clear();
        }
    }

    public void setUserId(String userId) {
        if (isNewSdkEnabled()) {
            Reporter.getInstance().setUserId(userId);
        } else {
            LegacyReporter.getInstance().setUserId(userId);
        }
    }

    public void setCustom(String custom) {
        if (isNewSdkEnabled()) {
            Reporter.getInstance().setCustom(custom);
        } else {
            LegacyReporter.getInstance().setCustom(custom);
        }
    }

    // ==== Launch tracking API ====
    public void trackLaunch() {
        // The first-run flag is read once and shared by both events. Passing -1 as the duration
        // means neither payload carries a duration.
        boolean isFirst = isFirstRun();
        trackTimed(decoder.StringDecoder.xorToString(new byte[]{}, ""), -1, isFirst);
        trackTimed(decoder.StringDecoder.xorToString(new byte[]{}, ""), -1, isFirst);
    }

    public void trackStart() {
        // The elapsed value is always passed along. trackTimed drops it from the payload when it
        // is not between 0 and 120000, for example 150000, but the event is still sent.
        long elapsed = AppContextHolder.getElapsedSinceStart();
        trackTimed(decoder.StringDecoder.xorToString(new byte[]{}, ""), elapsed, isFirstRun());
    }

    public void reportFrameStart() {
        long elapsed = AppContextHolder.getElapsedSinceStart();
        trackTimed(decoder.StringDecoder.xorToString(new byte[]{}, ""), elapsed, isFirstRun());
    }

    public void trackLogin() {
        long elapsed = AppContextHolder.getElapsedSinceStart();
        trackTimed(decoder.StringDecoder.xorToString(new byte[]{}, ""), elapsed, isFirstRun());
    }

    public void trackStep() {
        // The counter is bumped before the event is built, so it also advances when tracking
        // fails.
        callCount++;
        long elapsed = AppContextHolder.getElapsedSinceStart();
        trackTimed(decoder.StringDecoder.xorToString(new byte[]{}, ""), elapsed, isFirstRun());
    }

    public void trackEnd() {
        long elapsed = AppContextHolder.getElapsedSinceStart();
        trackTimed(decoder.StringDecoder.xorToString(new byte[]{}, ""), elapsed, isFirstRun());
    }

    /**
     * Not routed by the module flag: all four arguments go unchanged to FlaggedReporter on every
     * call.
     */
    public void sendFlagged(String symptoms, boolean raw, String o, String logs) {
        FlaggedReporter.getInstance().sendFlagged(symptoms, raw, o, logs);
    }

    public void flushMessages() {
        if (isNewSdkEnabled()) {
            MessageQueue.getInstance().flushMessages();
        } else {
            LegacyMessageQueue.getInstance().flushMessages();
        }
    }


    public boolean getEnableFunc(String key) {
        if (isNewSdkEnabled()) {
            return ConfigStore.getInstance().getEnableFunc(key);
        } else {
            return LegacyConfigStore.getInstance().getEnableFunc(key);
        }
    }

    /**
     * The caller's default is passed through to whichever store is active.
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (isNewSdkEnabled()) {
            return ConfigStore.getInstance().getBooleanValue(key, defaultValue);
        } else {
            return LegacyConfigStore.getInstance().getBooleanValue(key, defaultValue);
        }
    }

    public float getNumberValue(String key, float defaultValue) {
        if (isNewSdkEnabled()) {
            return ConfigStore.getInstance().getNumberValue(key, defaultValue);
        } else {
            return LegacyConfigStore.getInstance().getNumberValue(key, defaultValue);
        }
    }

    public String getStringValue(String key, String defaultValue) {
        if (isNewSdkEnabled()) {
            return ConfigStore.getInstance().getStringValue(key, defaultValue);
        } else {
            return LegacyConfigStore.getInstance().getStringValue(key, defaultValue);
        }
    }

    public boolean isBillingInitSuccess() {
        if (isNewSdkEnabled()) {
            return BillingManager.getInstance().isBillingInitSuccess();
        } else {
            return LegacyBillingManager.getInstance().isBillingInitSuccess();
        }
    }

    /**
     * Defaults the payload to an empty string.
     */
    public void launchBillingFlow(String productId) {
        this.launchBillingFlow(productId, "");
    }

    /**
     * Only the legacy branch receives the payload. The new set starts the flow through
     * PurchaseHelper with the product id alone, not through BillingManager.
     */
    public void launchBillingFlow(String productId, String payload) {
        if (isNewSdkEnabled()) {
            PurchaseHelper.launchBillingFlow(productId);
        } else {
            LegacyBillingManager.getInstance().launchBillingFlow(productId, payload);
        }
    }

    /**
     * The order id goes to the billing manager of whichever set is active.
     */
    public void consumeBillingIapPurchase(String orderId) {
        if (isNewSdkEnabled()) {
            BillingManager.getInstance().consumeBillingIapPurchase(orderId);
        } else {
            LegacyBillingManager.getInstance().consumeBillingIapPurchase(orderId);
        }
    }

    /**
     * Like getVersion, this reads from AccountInfo or legacyremote.LegacyAccountInfo.
     */
    public String getUserId() {
        if (isNewSdkEnabled()) {
            return AccountInfo.getInstance().getUserId();
        } else {
            return legacyremote.LegacyAccountInfo.getInstance().getUserId();
        }
    }

    public void release() {
    }

    public void reset() {
    }
}
