/*
 * The private constructor means no instance can be made outside this class.
 */
package appidsdk;

/** ads.InteractAdManager (Maticoo: init(Application, app key)) under the name mediation.MediationApi starts it by. */
public class AppIdSdk extends ads.InteractAdManager {

    private AppIdSdk() {
    }
}
