package com.dhcw.sdk;

/** Stand-in for the CashCat (BD) SDK's float icon listener: load, show, click and page-close events of a float icon. */
public interface BDAdvanceFloatIconListener {
    void onActivityClosed();

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdClicked();

    void onDeeplinkCallback(boolean result);
}
