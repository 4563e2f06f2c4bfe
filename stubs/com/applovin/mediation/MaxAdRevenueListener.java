package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's MaxAdRevenueListener: told the revenue of each ad impression. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
