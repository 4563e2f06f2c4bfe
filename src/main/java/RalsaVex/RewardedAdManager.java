/*
 * Keeps one RewardedAdManager per ad unit in a static map. Each wraps the MaxRewardedAd returned
 * by MaxRewardedAd.getInstance. It forwards rewarded callbacks to an optional caller listener and
 * reports reward, display, hide, click and revenue events to AdEventTracker. Callers get a manager
 * through getInstance, set listeners, call loadAd, check isReady and then show. Managers are
 * shared per unit, so a listener set by one caller replaces any set earlier by another for the
 * same unit.
 */
package RalsaVex;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class RewardedAdManager {
    /**
     * Keyed by ad unit. Entries are only added, in getInstance, so each manager, and the activity
     * it was built with, stays referenced for as long as the class is loaded.
     */
    private static final Map<String, RewardedAdManager> instances = new HashMap<>();
    private MaxRewardedAd rewardedAd;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * Private, so managers come only from getInstance; the internal listeners are therefore
     * installed once per ad unit.
     */
    private RewardedAdManager(String adUnit, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnit, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                // Video start and completion are forwarded only, with no tracker event.
                if (listener != null) listener.onRewardedVideoStarted(ad);
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                if (listener != null) listener.onRewardedVideoCompleted(ad);
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // The reward is passed to the caller first, then tracked, so an exception from the
                // caller's listener would skip the tracking call.
                if (listener != null) listener.onUserRewarded(ad, reward);
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnit, MaxError error) {
                // Load results are forwarded only; tracking begins at display.
                if (listener != null) listener.onAdLoadFailed(adUnit, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(ad);
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) listener.onAdHidden(ad);
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(ad);
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure is forwarded but not tracked.
                if (listener != null) listener.onAdDisplayFailed(ad, error);
            }
        });

        // Set Revenue listener
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // Runs separately from the main listener, and the revenue event is tracked even
                // when no revenue listener is registered.
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{},
                                ""),
                        StringDecoder.xorToString(new byte[]{}, "")
                        , ad);
            }
        });
    }

    /**
     * Example: getInstance("A", a1) finds nothing, builds a manager with a1 and stores it; a later
     * getInstance("A", a2) returns that same manager, and a2 is not used.
     */
    public static RewardedAdManager getInstance(String adUnit, Activity activity) {
        RewardedAdManager instance = instances.get(adUnit);
        if (instance == null) {
            instance = new RewardedAdManager(adUnit, activity);
            instances.put(adUnit, instance);
        }
        return instance;
    }

    /**
     * Overwrites the single listener slot shared by all users of this ad unit.
     */
    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void showAd() {
        rewardedAd.showAd();
    }

    public void showAd(String placement) {
        rewardedAd.showAd(placement);
    }

    /**
     * The activity argument is not used; the ad shows with the placement on the SDK object bound
     * at construction.
     */
    public void show(Activity activity, String placement) {
        showAd(placement);
    }

    public void loadAd() {
        rewardedAd.loadAd();
    }
}
