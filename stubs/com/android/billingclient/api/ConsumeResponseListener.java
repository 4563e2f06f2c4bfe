package com.android.billingclient.api;

/** Stand-in for Play Billing 4.x's ConsumeResponseListener. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
