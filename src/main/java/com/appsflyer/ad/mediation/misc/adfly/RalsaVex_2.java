package com.appsflyer.ad.mediation.misc.adfly;

/** The AdFly SDK's RewardedVideoListener under the name the AdFly manager hands its rewarded events to. */
public interface RalsaVex_2 extends com.adfly.sdk.rewardedvideo.RewardedVideoListener {
}
