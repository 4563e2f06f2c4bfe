package com.appsflyer.ad;

/** AdListener under the name com.appsflyer.ad.c1KYYYS_fruits_2, whose load failure is named SX6lhqz_fruits. */
public interface c1KYYYS_fruits_2 extends AdListener {

    void SX6lhqz_fruits(String placeId);

    @Override
    default void onAdLoadFailed(String placeId) {
        SX6lhqz_fruits(placeId);
    }
}
