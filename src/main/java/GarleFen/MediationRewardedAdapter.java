/*
 * Adapts the MediationAds static API to the BaseRewardedAd contract. The constructor sets an
 * initial network name and registers a rewarded-video listener with MediationAds. That listener
 * handles shown, rewarded, clicked and closed events. For each one it first copies the served ad's
 * network onto this adapter, then forwards the event to this adapter's rewarded listener with this
 * adapter as the source. An impression is recorded only when the ad is shown. isLoaded and
 * showRewarded delegate to MediationAds.
 */
package GarleFen;

import ads.BaseRewardedAd;
import ads.RewardedListener;
import codec.StringCodec;
import mediation.MediationAds;

import android.app.Activity;
import android.content.Context;

public class MediationRewardedAdapter extends BaseRewardedAd {

    public MediationRewardedAdapter(Context context, String placement) {
        super(context, placement);
        setNetwork(StringCodec.xorToString(new byte[]{
        }, ""));

        // The incoming ad is used only to read its network. Callers always receive this adapter
        // instead, so they deal with one stable object across mediated sources.
        MediationAds.setRewardedVideoListener(new RewardedListener() {
            @Override
            public void onAdShown(BaseRewardedAd ad) {
                setNetwork(ad.getNetwork());
                trackImpression();
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdShown(MediationRewardedAdapter.this);
                }
            }

            @Override
            public void onRewarded(BaseRewardedAd ad) {
                // The network is refreshed on the reward too, so whoever grants the reward can
                // read which source delivered it.
                setNetwork(ad.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewarded(MediationRewardedAdapter.this);
                }
            }

            @Override
            public void onAdClicked(BaseRewardedAd ad) {
                setNetwork(ad.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdClicked(MediationRewardedAdapter.this);
                }
            }

            @Override
            public void onAdClosed(BaseRewardedAd ad) {
                setNetwork(ad.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdClosed(MediationRewardedAdapter.this);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Loaded state is asked with an empty placement id rather than the constructor's
        // placement.
        return MediationAds.hasRewardedVideoAd("");
    }

    @Override
    public void showRewarded(Activity activity, String placement) {
        // The placement is stored before showing, so it is set for the callbacks that follow.
        setPlacement(placement);
        MediationAds.showRewardedVideoAd(activity, placement);
    }
}
