/*
 * Starts the app's SDK stack once per process: it sets tracker debug logging, configures the
 * shared GsonSerializer and routes Adjust attribution changes to AttributionState. It then starts
 * the reporter, Adjust, the ad facade and the remaining modules. The two-argument init reads both
 * tokens from AppSettings and hands them to the four-argument init, which does the work.
 * FeatureFlags.useNewModuleSet() picks which of two module sets is started. The run ends by
 * logging a manifest metadata value and sending one tracker event with two fixed parameters.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.HashMap;

public class SdkBootstrap {
    private static String TAG = "";

    static {
        // The static block fills TAG before any static method can run, so every log line from init
        // uses the final tag.
        TAG = strings.StringDecoder.xorToString(new byte[]{}, "");
    }

    /**
     * One serializer is created at class load and shared through getSerializer, so it exists even
     * before init is called.
     */
    private static final com.appsflyer.gson.GsonSerializer serializer = new com.appsflyer.gson.GsonSerializer();

    /**
     * Set to true before any other step in init. A call that throws partway therefore does not
     * rerun on a later call; that call returns at once.
     */
    private static boolean initialized = false;

    public static com.appsflyer.gson.GsonSerializer getSerializer() {
        return serializer;
    }

    /**
     * Reads both tokens from AppSettings at the moment of the call and passes them on unchanged.
     */
    public static void init(Application application, boolean isDebug) {
        init(application, isDebug,
                settings.AppSettings.getInstance().getReportToken(),
                settings.AppSettings.getInstance().getAttributionToken());
    }

    public static void init(Application application, boolean isDebug, String reportToken, String attributionToken) {

        // runs only once per process
        if (initialized) {
            return;
        }
        initialized = true;

        tracking.Tracker.setLogDebug(isDebug);

        Log.d(TAG, strings.StringDecoder.xorToString(new byte[]{}, "")
                + settings.AppSettings.getInstance().getConfigName() + strings.StringDecoder.xorToString(new byte[]{}, "") + strings.StringDecoder.xorToString(new byte[]{}, ""));
        com.appsflyer.gson.GsonSerializer.configure(settings.AppSettings.getInstance().getConfigName(), false);

        // The attribution listener is registered before AdjustFacade.init below, so it is already
        // in place when Adjust starts.
        AdjustFacade.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                attribution.AttributionState.getInstance().onAttributionChanged();
            }
        });

        // AttributionState is attached to the application only after its change hook is wired to
        // Adjust.
        attribution.AttributionState.getInstance().attach(application);

        // When FeatureGate is active the tracker is switched off first, so it is already disabled
        // by the time the two SDKs below are started.
        if (RenlaTra.FeatureGate.getInstance().isActive()) {
            tracking.Tracker.setEnabled(false);
        }
        // the tracker first: Adjust's init starts it too, without the report token
        FirebaseReporter.init(application, reportToken);
        AdjustFacade.init(application, attributionToken);

        // The ad stack starts after attribution and reporting are up. OptionalModule starts only
        // when FeatureFlags.isNetOptEnabled() returns true.
        com.appsflyer.ad.AdFacade.getInstance().init(application);
        if (FeatureFlags.isNetOptEnabled()) {
            optional.OptionalModule.getInstance().init(application);
        }
        startup.StartupModule.getInstance().init();
        schedule.Scheduler.getInstance().init();

        lifecycle.LifecycleModule.getInstance().init(application);
        // Exactly one of the two module sets is started, and each set's modules are started in the
        // order listed.
        if (FeatureFlags.useNewModuleSet()) {
            jobs.JobModule.getInstance().init();
            workers.MainWorker.getInstance().init();
            features.FeatureLoader.getInstance().init();
            workers.SyncWorker.getInstance().init();
            workers.CleanupWorker.getInstance().init();
            features.FeatureRegistry.getInstance().init();
            features.FeatureSession.getInstance().init();
            features.FeatureTracker.getInstance().init();

        } else {
            tasks.TaskModule.getInstance().init();
            handlers.EventHandler.getInstance().init();
            services.SyncManager.getInstance().init();
            services.UploadManager.getInstance().init();
            services.CleanupManager.getInstance().init();
            handlers.ConfigHandler.getInstance().init();
            handlers.SessionHandler.getInstance().init();
            handlers.StateHandler.getInstance().init();
        }

        // Runs after every module is started; the value is read through ConfigStore from the
        // application's metadata.
        SdkLog.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "")
                + config.ConfigStore.getMetaData(application, strings.StringDecoder.xorToString(new byte[]{}, "")));

        // An anonymous HashMap subclass fills itself with two string pairs in its instance
        // initializer and serves as the raw-typed parameter map for the final tracker event.
        HashMap params = new HashMap<String, Object>() {
            {
                put(strings.StringDecoder.xorToString(new byte[]{}, ""), strings.StringDecoder.xorToString(new byte[]{}, ""));
                put(strings.StringDecoder.xorToString(new byte[]{}, ""), strings.StringDecoder.xorToString(new byte[]{}, ""));
            }
        };
        tracking.Tracker.logEvent(strings.StringDecoder.xorToString(new byte[]{}, "")
                , params);
    }
}
