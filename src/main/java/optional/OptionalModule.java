/*
 * Creates no instance of its own: getInstance returns SelteRaRelay's singleton on every call, so
 * both names reach the same relay.
 */
package optional;

import seltera.SelteRaRelay;

/**
 * seltera.SelteRaRelay, the net-opt relay, under the name the bootstrap starts it by when the net-opt module is
 * built in (com.appsflyer.FeatureFlags.isNetOptEnabled).
 */
public class OptionalModule {

    public static SelteRaRelay getInstance() {
        return SelteRaRelay.getInstance();
    }
}
