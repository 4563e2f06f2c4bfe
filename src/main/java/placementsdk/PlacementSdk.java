/*
 * The only constructor is private; all behaviour comes from spin.SpinManager.
 */
package placementsdk;

/** spin.SpinManager (OkSpin: a placement of its own, then init(Application, app id)) under the name mediation.MediationApi starts it by. */
public class PlacementSdk extends spin.SpinManager {

    private PlacementSdk() {
    }
}
