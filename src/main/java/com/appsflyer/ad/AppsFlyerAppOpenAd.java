/*
 * Keeps a single app-open ad tied to the process lifecycle. init registers the instance with the
 * process lifecycle owner, so each return to the foreground (ON_START) calls showAdIfAvailable,
 * which either shows a ready ad or requests a load. fetchAd lazily builds one MaxAppOpenAd for the
 * current unit id. It attaches a listener that tracks the shared isShowingAd flag, logs display
 * and click events, and reloads after the ad is hidden or fails to display. Showing and loading do
 * nothing until init has supplied an Application and the AppLovin SDK reports it is initialized,
 * and loading also needs a non-empty unit id.
 */
package com.appsflyer.ad;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public class AppsFlyerAppOpenAd implements LifecycleObserver {
    /**
     * Created eagerly in the static block, so getInstance never returns null.
     */
    private static AppsFlyerAppOpenAd INSTANCE;
    private static String TAG;
    private static boolean isShowingAd;
    /**
     * Null until the first fetchAd that gets past its checks, and reset to null by updateUnitId so
     * the next fetch builds an ad for the new unit.
     */
    private MaxAppOpenAd appOpenAd;
    private Application myApplication;
    private String mUnitId = "";

    static {
        TAG = "";
        TAG = Strings.Decoder.xorToString(new byte[]{}, "");
        isShowingAd = false;
        INSTANCE = new AppsFlyerAppOpenAd();
    }

    private AppsFlyerAppOpenAd() {
    }

    public static AppsFlyerAppOpenAd getInstance() {
        return INSTANCE;
    }

    /**
     * Observes the process-wide lifecycle, so ON_START fires when the app as a whole comes to the
     * foreground, not once per activity.
     */
    public AppsFlyerAppOpenAd init(Application application) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.myApplication = application;
        return this;
    }

    /**
     * Unlike updateUnitId, this stores the id without checks and keeps any ad already built, which
     * stays on its old unit id.
     */
    public AppsFlyerAppOpenAd setUnitId(String unitId) {
        this.mUnitId = unitId;
        return this;
    }

    /**
     * An empty id or the current id leaves the state unchanged. Only a different id, for example
     * "A" then "B", replaces mUnitId and drops the ad so the next fetch rebuilds it.
     */
    public AppsFlyerAppOpenAd updateUnitId(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            return this;
        } else if (TextUtils.equals(unitId, this.mUnitId)) {
            Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            return this;
        } else {
            this.mUnitId = unitId;
            Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            this.appOpenAd = null;
            return this;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
        showAdIfAvailable();
    }

    /**
     * While an ad is showing, or when none is ready, this loads instead of showing. fetchAd itself
     * skips the load if an ad is already ready.
     */
    public void showAdIfAvailable() {
        Application application = this.myApplication;
        if (application != null && AppLovinSdk.getInstance(application).isInitialized()) {
            if (isShowingAd || !isAdAvailable()) {
                fetchAd();
            } else {
                this.appOpenAd.showAd();
            }
        }
    }

    /**
     * True only when an ad object exists and the SDK reports it as loaded.
     */
    public boolean isAdAvailable() {
        MaxAppOpenAd maxAppOpenAd = this.appOpenAd;
        return maxAppOpenAd != null && maxAppOpenAd.isReady();
    }

    private void fetchAd() {
        Application application = this.myApplication;
        if (application == null) {
            return;
        }
        if (TextUtils.isEmpty(this.mUnitId) || TextUtils.equals(this.mUnitId, Strings.Decoder.xorToString(new byte[]{}, ""))) {
            return;
        }
        // A ready ad is never reloaded, so repeated foreground events don't replace a loaded ad.
        if (!isAdAvailable() && AppLovinSdk.getInstance(application).isInitialized()) {
            // The ad and its listener are created once per unit id and reused for every later
            // load.
            if (this.appOpenAd == null) {
                this.appOpenAd = new MaxAppOpenAd(this.mUnitId, this.myApplication);
                this.appOpenAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        Log.v(Strings.Decoder.xorToString(new byte[]{}, ""), Strings.Decoder.xorToString(new byte[]{}, ""));
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        // The static flag set here is cleared in onAdHidden and read by
                        // showAdIfAvailable.
                        AppsFlyerAppOpenAd.isShowingAd = true;
                        AppLovinAds.events.logEvent(Strings.Decoder.xorToString(new byte[]{}, ""), Strings.Decoder.xorToString(new byte[]{}, ""), ad);
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        AppsFlyerAppOpenAd.isShowingAd = false;
                        // Preloads the next ad as soon as the current one closes, so the next
                        // ON_START can show it.
                        AppsFlyerAppOpenAd.this.fetchAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        AppLovinAds.events.logEvent(Strings.Decoder.xorToString(new byte[]{}, ""), Strings.Decoder.xorToString(new byte[]{}, ""), ad);
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // Load failures are only logged. The next load attempt comes from a later
                        // foreground event or a hide or display failure.
                        Log.v(Strings.Decoder.xorToString(new byte[]{}, ""), Strings.Decoder.xorToString(new byte[]{}, "") + error.getCode() + Strings.Decoder.xorToString(new byte[]{}, "") + error.getMessage());
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        Log.v(Strings.Decoder.xorToString(new byte[]{}, ""), Strings.Decoder.xorToString(new byte[]{}, "") + error.getCode() + Strings.Decoder.xorToString(new byte[]{}, "") + error.getMessage());
                        // A failed display leaves no ad on screen, so a fresh load is requested.
                        AppsFlyerAppOpenAd.this.fetchAd();
                    }
                });
            }
            this.appOpenAd.loadAd();
        }
    }
}
