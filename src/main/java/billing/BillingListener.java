/*
 * Turns each parent callback into a chain of default methods that ends in empty bodies, so an
 * implementer overrides only the name it uses and the rest do nothing. onBillingStatus has no
 * default and must always be written. Overriding a link in the middle, such as onProductsLoaded or
 * onSignedPurchase, stops the chain there unless the override calls on to the next link.
 */
package billing;

/**
 * NorvoVel.AdEventListener under the name billing.BillingListener: the billing layer's callback to the server
 * layer. Each PurchaseManager version implements it under its own names, which hand on to one another:
 * onReady is onProductsLoaded / onInventoryChanged, onPurchaseJson is onPurchaseData, onPurchaseVerified is
 * onSignedPurchase / onPurchaseSigned, onSetupResult is onBillingStatus.
 */
public interface BillingListener extends NorvoVel.AdEventListener {

    void onBillingStatus(int status);

    @Override
    default void onSetupResult(int result) {
        onBillingStatus(result);
    }

    @Override
    default void onReady() {
        onProductsLoaded();
    }

    default void onProductsLoaded() {
        onInventoryChanged();
    }

    default void onInventoryChanged() {
    }

    @Override
    default void onPurchaseJson(String json) {
        onPurchaseData(json);
    }

    default void onPurchaseData(String purchaseData) {
    }

    @Override
    default void onPurchaseVerified(String json, String signature) {
        onSignedPurchase(json, signature);
    }

    default void onSignedPurchase(String json, String signature) {
        onPurchaseSigned(json, signature);
    }

    default void onPurchaseSigned(String purchaseData, String dataSign) {
    }
}
