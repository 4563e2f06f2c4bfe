package icon;

/**
 * The icon mediation's listener of a network's show result (ads.AdListener); MediationApi also hands one to the
 * OkSpin placement events (callbacks.IconEventListener), which the mediation's own listeners do not take.
 */
public interface IconAdListener extends ads.AdListener, callbacks.IconEventListener {

    @Override
    default void onPlacementEvent(String placementId) {
    }
}
