package com.rad.out.reward;

import com.rad.RXError;
import com.rad.out.RXAdInfo;

/** Stand-in for the RAD SDK's RXRewardVideoEventListener: what happens while a rewarded video shows. */
public interface RXRewardVideoEventListener {
    void onAdShow(RXAdInfo rxAdInfo);

    void onAdClick(RXAdInfo rxAdInfo);

    void onAdClose(RXAdInfo rxAdInfo);

    void onRewarded(RXAdInfo rxAdInfo);

    void onAdShowFail(RXAdInfo rxAdInfo, RXError rxError);
}
