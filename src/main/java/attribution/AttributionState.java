/*
 * Keeps one process-wide record, reached through getInstance. Until attach supplies the
 * Application, change notices are ignored and getNetwork returns the initial value. attach then
 * reads once, and each later onAttributionChanged replaces the network with the value AdjustFacade
 * has saved, so getNetwork itself never calls Adjust.
 */
package attribution;

import android.app.Application;

import com.appsflyer.AdjustFacade;

/**
 * The install's attribution as the app knows it: the network Adjust reported, read again through the Adjust
 * helper (com.appsflyer.AdjustFacade) when the bootstrap attaches it and on each change Adjust tells.
 */
public class AttributionState {
    private static final AttributionState INSTANCE = new AttributionState();

    private Application application;
    private String network = "";

    public static AttributionState getInstance() {
        return INSTANCE;
    }

    public void attach(Application application) {
        this.application = application;
        onAttributionChanged();
    }

    public void onAttributionChanged() {
        if (application == null) {
            return;
        }
        network = AdjustFacade.getAttribution();
    }

    public String getNetwork() {
        return network;
    }
}
