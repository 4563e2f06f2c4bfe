package GarleFen;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.sollaRia_2;

import ads.BaseRewardedAd;
import codec.StringCodec;

public class RewardedAdapter extends BaseRewardedAd {

    public RewardedAdapter(Context context, String placement) {
        super(context, placement);
        setNetwork(StringCodec.xorToString(new byte[]{
        }, ""));

        sollaRia_2.PrivoRio().Msutyd2_fruits(new com.appsflyer.ad.c1KYYYS_fruits_2() {
            @Override
            public void onAdShow(String s) {
                trackImpression();
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdShown(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdClicked(String s) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdClicked(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdRewarded(String s) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewarded(RewardedAdapter.this);
                }
            }

            @Override
            public void onAdClosed(String s) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onAdClosed(RewardedAdapter.this);
                }
            }

            @Override
            public void SX6lhqz_fruits(String s) {

            }

            @Override
            public void onAdLoaded(String s) {

            }
        });
    }

    @Override
    public boolean isLoaded() {
        return sollaRia_2.PrivoRio().hasRewardedVideo("");
    }

    @Override
    public void showRewarded(Activity activity, String placement) {
        setPlacement(placement);
        sollaRia_2.PrivoRio().jaldaRo(activity, placement);
    }
}
