package com.android.billingclient.api;

/** Stand-in for Play Billing 4.x's PurchaseHistoryRecord: the JSON and signature of a past purchase. */
public final class PurchaseHistoryRecord {

    private final String originalJson;
    private final String signature;

    /**
     * Package-private and does no JSON parsing, unlike the library's public constructor, which
     * parses the JSON and throws JSONException.
     */
    PurchaseHistoryRecord(String originalJson, String signature) {
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
