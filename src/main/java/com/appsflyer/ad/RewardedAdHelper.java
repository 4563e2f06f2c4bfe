/*
 * Loads and shows a rewarded ad through one shared helper. Each ad event goes to an optional
 * AdListener along with the placement last passed to showRewardedVideo. Failed loads and failed
 * displays are retried on a handler with a growing delay, and a successful load, display or close
 * resets that delay. Closing an ad starts loading the next one. hasRewardedVideo also reloads when
 * an ad was displayed more than 45 seconds ago but never reported closed. setAdUnitId must come
 * before init, since loading is skipped while the id is empty.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class RewardedAdHelper {

    private static String TAG = "";
    static {
        TAG = Strings.Decoder.xorToString(new byte[]{}, "");
    }
    private String adUnitId = "";
    /**
     * Assigned by loadAd once the id and activity checks pass. While it is null, hasRewardedVideo
     * returns false and showRewardedVideo does nothing.
     */
    private RalsaVex.RewardedAdManager rewardedAd;
    /**
     * Exponent of the retry delay. It goes back to 0 on a successful load, display or close.
     */
    private int retryCount = 0;
    /**
     * Time in milliseconds when the current ad was displayed, and 0 while no ad is on screen.
     */
    private long displayTime = 0;
    private AdListener listener = null;
    private static final RewardedAdHelper instance = new MaxRewardedAds();
    /**
     * Public and static. It is set just before showing and passed to every listener callback,
     * including load events that come later.
     */
    public static String currentPlacement = "";
    RewardedAdHelper(){}

    public static RewardedAdHelper getInstance(){
        return instance;
    }

    /**
     * Needs the id set beforehand, and returns this for chaining.
     */
    public RewardedAdHelper init(Activity activity) {
        loadAd(activity);
        return this;
    }

    public boolean hasRewardedVideo(String placement){
        if (rewardedAd == null) return false;
        if (rewardedAd.isReady()) return true;
        // Displayed more than 45 s ago without being closed: request a new ad
        if (displayTime > 0 && System.currentTimeMillis() - displayTime > 45_000) {
            // Cleared first so that one stale display triggers only one reload. For example,
            // displayed at t and checked at t + 50,000 ms gives a reload, and later checks wait
            // for a new display.
            displayTime = 0;
            rewardedAd.loadAd();
        }
        return false;
    }

    public void showRewardedVideo(Activity activity, String placement){
        // Does nothing if no ad is ready. currentPlacement changes only when an ad is actually
        // shown.
        if (hasRewardedVideo(placement)) {
            currentPlacement = placement;
            rewardedAd.show(activity, placement);
        }
    }

    public RewardedAdHelper setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public RewardedAdHelper setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Unlike the banner helper, a new id loads at once on the calling thread, using the activity
     * from AppContext.Holder.
     */
    public RewardedAdHelper updateAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
        loadAd(AppContext.Holder.getActivity());
        return this;
    }

    private void loadAd(Activity activity) {
        // Any exception during setup or load is printed and swallowed, so callers get no error
        // signal.
        try {
            if (TextUtils.isEmpty(adUnitId)) {
                Log.e(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
                return;
            }
            if (TextUtils.equals(adUnitId, Strings.Decoder.xorToString(new byte[]{}, ""))) {
                Log.e(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
                return;
            }
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
                return;
            }
            // Each call fetches a manager for the current id and activity and sets the listener on
            // it again.
            rewardedAd = RalsaVex.RewardedAdManager.getInstance(adUnitId, activity);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    if (listener != null)
                        listener.onAdRewarded(currentPlacement);
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (listener != null)
                        listener.onAdLoaded(currentPlacement);
                    // A successful load makes the next backoff start again at 1 s.
                    resetRetry();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    Log.e(Strings.Decoder.xorToString(new byte[]{}, ""), Strings.Decoder.xorToString(new byte[]{}, "") + maxError.getMessage());
                    if (listener != null)
                        listener.onAdLoadFailed(currentPlacement);
                    // Each failure posts another retry and doubles the delay for the next one.
                    scheduleRetry();
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    // Read by hasRewardedVideo to spot an ad that never reports closing.
                    displayTime = System.currentTimeMillis();
                    if (listener != null)
                        listener.onAdShow(currentPlacement);
                    resetRetry();
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    displayTime = 0;
                    if (listener != null)
                        listener.onAdClosed(currentPlacement);
                    resetRetry();
                    // Closing starts the next load so that an ad can be ready for the following
                    // show.
                    if (rewardedAd != null)
                        rewardedAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    if (listener != null)
                        listener.onAdClicked(currentPlacement);
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    // A display failure is reported to the listener as a load failure and retried
                    // the same way.
                    Log.e(Strings.Decoder.xorToString(new byte[]{}, ""),Strings.Decoder.xorToString(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                    if (listener != null)
                        listener.onAdLoadFailed(currentPlacement);
                    scheduleRetry();
                }

                @Override
                public void onRewardedVideoStarted(MaxAd maxAd) {

                }
                @Override
                public void onRewardedVideoCompleted(MaxAd maxAd) {
                }

            });
            rewardedAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared task. It reads rewardedAd when it runs, so it loads whichever manager is current
     * at that moment.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null)
                rewardedAd.loadAd();
        }
    };

    // Exponential backoff: 1 s, 2 s, 4 s ... capped at 2^9 s
    private void scheduleRetry() {
        // The clamp runs before the increment, so a count of 10 comes back to 9. Delays go 1000,
        // 2000 … 512000 ms and then stay at 512000.
        if (retryCount > 9) {
            retryCount = 9;
        }
        int delayMillis = (int) Math.pow(2, retryCount) * 1000;
        AppContext.Holder.getHandler().postDelayed(retryRunnable, delayMillis);
        retryCount++;
    }

    private void resetRetry() {
        retryCount = 0;
    }
}
