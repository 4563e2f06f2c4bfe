package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdError: why an ad failed to show. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // The real AdError prints a JSON text that also holds domain and cause.
        return message + " (" + code + ")";
    }
}
