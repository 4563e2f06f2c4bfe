package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdRequest: the request an ad is loaded with. */
public class AdRequest {
    private AdRequest() {
    }

    /** Stand-in for the Google Mobile Ads SDK's AdRequest.Builder. */
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
