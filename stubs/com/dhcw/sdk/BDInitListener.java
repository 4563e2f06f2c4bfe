package com.dhcw.sdk;

/** Stand-in for the CashCat (BD) SDK's BDInitListener: the result of starting the SDK. */
public interface BDInitListener {
    void onSuccess();

    void onError(int code, String msg);
}
