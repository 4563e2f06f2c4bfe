package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's MaxReward: the reward a rewarded ad grants. */
public interface MaxReward {
}
