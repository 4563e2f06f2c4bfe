/*
 * Loads and shows a full-screen Google Mobile Ads app-open ad when the app process comes to the
 * foreground. The constructor registers the object twice. Activity callbacks track the activity an
 * ad can be shown in. The process lifecycle observer calls showAdIfAvailable on start. Showing
 * needs both an ad stored by fetchAd's load callback and a current activity. If either is missing
 * it starts a load instead, so one foreground can fetch and a later one shows. After dismissal the
 * ad is cleared and the next load begins. recycle unregisters both callbacks and blanks the unit
 * id, which stops fetchAd from loading.
 */
package com.appsflyer.ad.ctrl.admob;

import tracking.AdEventLogger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import decoder.StringDecoder;

public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Passed to every load. fetchAd loads nothing while this is empty or equals a decoded string
     * value.
     */
    private String unitId = "";

    private static String TAG = StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Static, so all instances share it. It turns true when an ad shows and false only on
     * dismissal, which blocks a second show while one is on screen.
     */
    private static boolean isShowingAd = false;

    /**
     * Set by onAdLoaded and cleared on dismissal or failure to show. A non-null value is one of
     * the two conditions of isAdAvailable.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    /**
     * The activity last started or resumed, and the one the ad is shown in.
     */
    private Activity currentActivity;

    /**
     * Creating an instance is enough to hook it into the app, because both registrations happen
     * here.
     */
    public AdmobAppOpenAd(Application application, String adUnitId) {
        this.unitId = adUnitId;

        this.myApplication = application;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Ignores an empty id or an unchanged one and logs either case. A new id takes effect on the
     * next fetchAd, while an ad already loaded is kept and still shown.
     */
    public void updateUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, unitId)) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        this.unitId = adUnitId;
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
    }

    /**
     * With unitId empty, any later fetchAd returns early. An exception from removeObserver is
     * swallowed so unregistering still completes.
     */
    public void recycle() {
        unitId = "";
        if (myApplication != null) {
            myApplication.unregisterActivityLifecycleCallbacks(this);
            try {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            } catch (Exception e) {}
        }
    }

    /**
     * Builds an ad request.
     */

    private com.google.android.gms.ads.AdRequest getAdRequest() {
        return new com.google.android.gms.ads.AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // If no activity is current, a loaded ad counts as unavailable. fetchAd then starts
        // another load whose result replaces the stored ad.
        return appOpenAd != null && currentActivity != null;
    }

    public void fetchAd() {
        if (myApplication == null) return;

        if (TextUtils.isEmpty(unitId) || TextUtils.equals(unitId, StringDecoder.xorToString(new byte[]{}, ""))) return;

        // Only a finished load is checked here. Each call before onAdLoaded sends another request,
        // and whichever finishes last is kept.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The ad is only stored. Showing waits for a later showAdIfAvailable call.
                appOpenAd = ad;
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        com.google.android.gms.ads.AdRequest request = getAdRequest();
        // The load is asynchronous and portrait only. A failed load leaves appOpenAd null, so the
        // next showAdIfAvailable tries again through fetchAd.
        AppOpenAd.load(
                myApplication, unitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Any exception is swallowed so a failure here never escapes the lifecycle callback that
        // called it.
        try {
            if (!isShowingAd && isAdAvailable()) {
                Log.d(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                // Built fresh for each show, so its handlers act on this instance's fields and the
                // current unitId.
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null;
                                // Both resets are needed before fetchAd, whose isAdAvailable check
                                // would otherwise see the old ad. The reload prepares an ad for
                                // the next foreground.
                                isShowingAd = false;
                                fetchAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // No reload happens here. The next showAdIfAvailable call finds no
                                // ad and fetches one.
                                appOpenAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.v(StringDecoder.xorToString(new byte[]{},""), StringDecoder.xorToString(new byte[]{},""));
                                isShowingAd = true;
                                // Reports the show through logAd with unitId in both the unit and
                                // origin slots, zero revenue, and empty mediation and network.
                                logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), unitId, StringDecoder.xorToString(new byte[]{},""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), unitId);
                            }

                            @Override
                            public void onAdImpression() {
                                Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));

                            }

                            @Override
                            public void onAdClicked() {
                                Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""));
                                // Same report shape as the show event, with its own decoded event
                                // strings.
                                logAd(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{},""),  unitId, StringDecoder.xorToString(new byte[]{},""), StringDecoder.xorToString(new byte[]{}, ""), 0, "", "", StringDecoder.xorToString(new byte[]{}, ""), unitId);
                            }

                        };
                // Attached before show so events from this display reach the handlers above.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            } else {
                Log.d(TAG, StringDecoder.xorToString(new byte[]{}, ""));
                // Nothing to show yet, so a load starts and a later foreground can display it.
                fetchAd();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Start and resume both record the activity, so the most recent foreground one is used.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared for any destroyed activity, even one that is not current. isAdAvailable stays
        // false until another activity starts.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Each process start either shows the stored ad or begins a load.
        showAdIfAvailable();
        Log.d(TAG, StringDecoder.xorToString(new byte[]{}, ""));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // Only logs. No load or cleanup runs when the process stops.
        Log.d(TAG, StringDecoder.xorToString(new byte[]{},""));
    }

    /**
     * Has no lifecycle annotation, and the adapter never calls it, so only a direct call reaches
     * it.
     */
    public void onAppForegrounded() {
        Log.d(TAG, StringDecoder.xorToString(new byte[]{}, ""));
    }

    private void logAd(String event, String placement, String unit, String adType, String format, double revenue, String mediation, String network, String codeId, String origin) {
        // Forwards all ten arguments unchanged.
        AdEventLogger.logAd(event, placement, unit, adType, format, revenue, mediation, network, codeId, origin);
    }
}
