package com.dhcw.sdk;

/** Stand-in for the CashCat (BD) SDK's BDAdvanceRewardListener: load and show events of a rewarded video. */
public interface BDAdvanceRewardListener {
    void onAdLoad();

    void onPlayCompleted();

    void onAdClose();

    void onReward();

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdClicked();

    void onDeeplinkCallback(boolean result);
}
