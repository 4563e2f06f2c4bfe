package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's MaxAdFormat: the format of a MaxAd, by its display name. */
public interface MaxAdFormat {
    String getDisplayName();
}
