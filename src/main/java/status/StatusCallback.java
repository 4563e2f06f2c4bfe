/*
 * A two-method callback; both methods receive only the ad's id.
 */
package status;

/** Hears whether an ad (by its id) came up or failed. */
public interface StatusCallback {
    void onReady(String adId);

    void onFailed(String adId);
}
