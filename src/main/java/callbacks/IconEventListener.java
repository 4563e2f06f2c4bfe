/*
 * Implementers receive the id of each placement whose event fires.
 */
package callbacks;

/** The game's listener for OkSpin placement events: the GSpace orders to pay out. */
public interface IconEventListener {
    void onPlacementEvent(String placementId);
}
