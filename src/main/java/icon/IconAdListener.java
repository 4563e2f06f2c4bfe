package icon;

/** The icon mediation's show-result listener (ads.AdListener), which MediationApi hands the OkSpin events too. */
public interface IconAdListener extends ads.AdListener, callbacks.IconEventListener {

    @Override
    default void onPlacementEvent(String placementId) {
    }
}
