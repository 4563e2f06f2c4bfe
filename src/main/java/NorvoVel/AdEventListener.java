/*
 * Callbacks through which billing setup, readiness and purchase outcomes reach the host.
 */
package NorvoVel;

public interface AdEventListener {
    void onSetupResult(int result);
    void onPurchaseJson(String jsonData);

    void onPurchaseVerified(String jsonData, String signature);
    void onReady();
}
