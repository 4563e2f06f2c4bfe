/*
 * Holds ad unit ids in two sets of four formats: banner, interstitial, rewarded and app-open, plus
 * NET_OPT variants of the same four. Each id is decoded once when the class initializes.
 */
package com.appsflyer.ad;

public class AdUnitIds {
    public static final String BANNER_AD_UNIT_ID = TextCodec.Decoder.decode(new byte[]{}, "");

    /**
     * Interstitial ad unit id
     */
    public static final String INTERSTITIAL_AD_UNIT_ID =
            TextCodec.Decoder.decode(new byte[]{}, "");

    public static final String REWARD_AD_UNIT_ID =
            TextCodec.Decoder.decode(new byte[]{}, "");

    public static final String APP_OPEN_AD_UNIT_ID =
            TextCodec.Decoder.decode(new byte[]{}, "");

    /**
     * The NET_OPT constants mirror the four formats above; callers decide which set to use.
     */
    public static final String NET_OPT_BANNER_AD_UNIT_ID =
            TextCodec.Decoder.decode(new byte[]{}, "");

    /**
     * Interstitial ad unit id (network optimized)
     */
    public static final String NET_OPT_INTERSTITIAL_AD_UNIT_ID =
            TextCodec.Decoder.decode(new byte[]{}, "");

    public static final String NET_OPT_REWARD_AD_UNIT_ID =
            TextCodec.Decoder.decode(new byte[]{}, "");

    public static final String NET_OPT_APP_OPEN_AD_UNIT_ID =
            TextCodec.Decoder.decode(new byte[]{}, "");
}
