package com.applovin.mediation.ads;

import com.applovin.mediation.MaxError;

/** Stand-in part of the AppLovin MAX SDK: the MaxError of a failed load or show. */
final class AdLoadError implements MaxError {
    static final int NO_NETWORK = -1;
    static final int NOT_READY = -2;

    private final String adUnitId;
    private final int code;
    private final String message;

    AdLoadError(String adUnitId, int code, String message) {
        this.adUnitId = adUnitId;
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getAdLoadFailureInfo() {
        return adUnitId + ": " + message + " (" + code + ")";
    }
}
