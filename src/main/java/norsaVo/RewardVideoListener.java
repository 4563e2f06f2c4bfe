/*
 * Callback contract through which RewardAdManager reports load results, display events and rewards
 * to the app.
 */
package norsaVo;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardVideoAd;

public interface RewardVideoListener {
    void onAdLoaded(RewardVideoAd ad);

    void onAdImpression();

    void onAdClicked();

    void onAdClose();

    void onAdRewarded();

    void onAdError(AdError error);

    void onError(AdError error);
}
