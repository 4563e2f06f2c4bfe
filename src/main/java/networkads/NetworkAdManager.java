/*
 * The only constructor is private, so no other class can create one; all behaviour is inherited.
 */
package networkads;

/** ads.InteractAdManager (the Maticoo entrances) under the name networkads.NetworkAdManager; getInstance gives its one instance. */
public class NetworkAdManager extends ads.InteractAdManager {

    private NetworkAdManager() {
    }
}
