/*
 * Callbacks for a reward video ad: load success or failure, then show, click, close, reward and
 * show-failure events, each given the ad info.
 */
package ObreLix;

import com.rad.RXError;
import com.rad.out.RXAdInfo;
import com.rad.out.reward.RXRewardVideoAd;

public interface RewardVideoListener {
    void success(RXAdInfo info, RXRewardVideoAd ad);
    void failure(RXAdInfo info, RXError rxError);
    void onAdShow(RXAdInfo info);
    void onAdClick(RXAdInfo info);
    void onAdClose(RXAdInfo info);
    void onRewarded(RXAdInfo info);
    void onAdShowFail(RXAdInfo info, RXError rxError);
}
