package com.dhcw.sdk;

/** Stand-in for the CashCat (BD) SDK's BDAdvanceInteractionListener: load and show events of an interstitial. */
public interface BDAdvanceInteractionListener {
    void onAdClose();

    void onAdSuccess();

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdClicked();

    void onDeeplinkCallback(boolean result);
}
