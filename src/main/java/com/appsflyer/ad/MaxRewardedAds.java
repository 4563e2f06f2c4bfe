/*
 * Alias methods over RewardedAdHelper: start calls init, show calls showRewardedVideo, and the
 * setters forward and return the helper's own result for chaining.
 */
package com.appsflyer.ad;

import android.app.Activity;

/** RewardedAdHelper with the member names its callers use. */
public class MaxRewardedAds extends RewardedAdHelper {

    MaxRewardedAds() {
    }

    /**
     * The inherited getInstance() must hold a MaxRewardedAds, or this cast throws
     * ClassCastException.
     */
    public static MaxRewardedAds get() {
        return (MaxRewardedAds) getInstance();
    }

    public RewardedAdHelper start(Activity activity) {
        return init(activity);
    }

    public void show(Activity activity, String placement) {
        showRewardedVideo(activity, placement);
    }

    public RewardedAdHelper setEventListener(MaxAdEventListener listener) {
        return setListener(listener);
    }

    public RewardedAdHelper setUnitId(String adUnitId) {
        return setAdUnitId(adUnitId);
    }

    public RewardedAdHelper updateUnitId(String adUnitId) {
        return updateAdUnitId(adUnitId);
    }
}
