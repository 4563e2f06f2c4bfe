/*
 * Joins two listener interfaces and settles the load-failure callback by routing it to onAdError
 * with the same place id, so implementers handle both cases in one place.
 */
package callback;

/**
 * ad.AdListener, the game's callbacks of one ad kind, under the name ads.AdBridge hands them to the ad facade by; the
 * waterfall (ads.AdManager) takes it as its listener, with a failed load reported as the error.
 */
public interface AdCallback extends ad.AdListener, listener.AdListener {

    @Override
    default void onAdLoadFailed(String placeId) {
        onAdError(placeId);
    }
}
