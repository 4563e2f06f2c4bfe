/*
 * The set of callbacks for init, icon, interactive and offer-wall outcomes, each keyed by
 * placement id, with an Error on the failure paths.
 */
package spin;

import com.spin.ok.gp.utils.Error;

/** OkSpin's events as SpinManager hands them on; xE1PGIJ_fruits.SpinEventListener is this interface. */
public interface SpinEventListener {
    void onInitSuccess();

    void onInitFailed(Error error);

    void onIconReady(String placementId);

    void onIconLoadFailed(String placementId, Error error);

    void onIconShowFailed(String placementId, Error error);

    void onIconClick(String placementId);

    void onInteractiveOpen(String placementId);

    void onInteractiveOpenFailed(String placementId, Error error);

    void onInteractiveClose(String placementId);

    void onPlacementEvent(String placementId);

    void onOfferWallOpen(String placementId);

    void onOfferWallOpenFailed(String placementId, Error error);

    void onOfferWallClose(String placementId);

    // the GSpace orders (JSON) go to the game as a placement event, which it pays out by order id
    default void onGSpaceOrders(String json) {
        // This default sends the orders' JSON text into onPlacementEvent as its placementId
        // argument. Implementers get that routing unless they override this method.
        onPlacementEvent(json);
    }
}
