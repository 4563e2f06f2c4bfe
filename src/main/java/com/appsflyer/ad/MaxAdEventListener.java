/*
 * The default onAdLoadFailed forwards the place id to onLoadFailed, so implementers handle load
 * failures there.
 */
package com.appsflyer.ad;

/** AdListener for the MAX helpers, whose load failure is handled in onLoadFailed. */
public interface MaxAdEventListener extends AdListener {

    void onLoadFailed(String placeId);

    @Override
    default void onAdLoadFailed(String placeId) {
        onLoadFailed(placeId);
    }
}
