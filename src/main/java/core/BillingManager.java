package core;

import android.app.Activity;

import purchase.PurchaseManager;

/** purchase.PurchaseManager, the new module set's billing manager, under the name core.BillingManager. */
public class BillingManager extends PurchaseManager {
    private static final BillingManager INSTANCE = new BillingManager();

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        registerListeners(activity);
    }
}
