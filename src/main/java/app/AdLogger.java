/*
 * Supplies the app context through the inherited holder, plus a preload switch that answers true
 * on every call.
 */
package app;

/** core.AppContextHolder under the name app.AdLogger (its getContext), with the mediation's preload switch. */
public class AdLogger extends core.AppContextHolder {

    // nothing sets the switch: configured ads are loaded as soon as their config arrives
    public static boolean isPreloadEnabled() {
        return true;
    }
}
