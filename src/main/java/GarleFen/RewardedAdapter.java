/*
 * Adapts the MaxRewardedAds singleton to the BaseRewardedAd contract. The constructor sets the
 * network name and installs an event listener on the shared singleton. That listener forwards
 * show, click, reward and close events to this adapter's rewarded listener, and also records an
 * impression on show. isLoaded and showRewarded ask the same singleton, and showRewarded stores
 * the placement first.
 */
package GarleFen;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.MaxRewardedAds;

import ads.BaseRewardedAd;
import codec.StringCodec;

public class RewardedAdapter extends BaseRewardedAd {

    public RewardedAdapter(Context context, String placement) {
        super(context, placement);
        setNetwork(StringCodec.xorToString(new byte[]{
        }, ""));

        // The listener is set on the shared singleton and ignores placeId, so each event is
        // attributed to this adapter.
        MaxRewardedAds.get().setEventListener(new com.appsflyer.ad.MaxAdEventListener() {
            @Override
            public void onAdShow(String placeId) {
                trackImpression();
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdShown(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdClicked(String placeId) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdClicked(RewardedAdapter.this);
                }
            }

            // A reward is forwarded only if a rewarded listener is set; otherwise it is dropped
            // and never replayed.
            @Override
            public void onAdRewarded(String placeId) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewarded(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdClosed(String placeId) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdClosed(RewardedAdapter.this);
                }
            }

            // Load failure and load success are received but not passed on.
            @Override
            public void onLoadFailed(String placeId) {

            }

            @Override
            public void onAdLoaded(String placeId) {

            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Loaded state is checked with an empty placement id, not with this adapter's placement.
        return MaxRewardedAds.get().hasRewardedVideo("");
    }

    @Override
    public void showRewarded(Activity activity, String placement) {
        // The placement is recorded before the show call, so it is set by the time show callbacks
        // fire.
        setPlacement(placement);
        MaxRewardedAds.get().show(activity, placement);
    }
}
