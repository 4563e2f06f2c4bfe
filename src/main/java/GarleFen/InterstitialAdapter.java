package GarleFen;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.SX6lhqz_fruits_2;

import ads.BaseInterstitialAd;
import codec.StringCodec;

public class InterstitialAdapter extends BaseInterstitialAd {

    public InterstitialAdapter(Context context, String placement) {
        super(context, placement);
        setNetwork(StringCodec.xorToString(new byte[]{
        }, ""));
        SX6lhqz_fruits_2.IbUGMy5_fruits().RalsaVex(new com.appsflyer.ad.c1KYYYS_fruits_2() {
            @Override
            public void onAdShow(String s) {
                trackImpression();
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdShown(InterstitialAdapter.this);
                }
            }

            @Override
            public void onAdClicked(String s) {
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdClicked(InterstitialAdapter.this);
                }
            }

            @Override
            public void onAdClosed(String s) {
                if (getInterstitialListener() != null) {
                    getInterstitialListener().onAdClosed(InterstitialAdapter.this);
                }
            }

            @Override
            public void SX6lhqz_fruits(String s) {

            }

            @Override
            public void onAdRewarded(String s) {

            }

            @Override
            public void onAdLoaded(String s) {

            }
        });
    }

    @Override
    public boolean isReady() {
        return SX6lhqz_fruits_2.IbUGMy5_fruits().hasInterstitialAd("");
    }

    @Override
    public void show(Activity activity, String placement) {
        setPlacement(placement);
        SX6lhqz_fruits_2.IbUGMy5_fruits().RalsaVex(activity, placement);
    }
}
