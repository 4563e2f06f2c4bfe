/*
 * Singleton that forwards each billing list to AlvoLia.AdsManager's singleton and returns that
 * call's boolean unchanged, keeping no state of its own.
 */
package install;

import com.appsflyer.ProductEntry;
import com.appsflyer.SubscriptionOrder;
import com.appsflyer.InAppOrder;

import java.util.List;

import AlvoLia.AdsManager;

/** AlvoLia.AdsManager's billing lists under the names the legacy billing manager uses. */
public class InstallManager {
    /**
     * Created when the class loads, so getInstance needs no locking and never gives null.
     */
    private static final InstallManager INSTANCE = new InstallManager();

    public static InstallManager getInstance() {
        return INSTANCE;
    }

    public boolean setInstallList(List<ProductEntry> list) {
        return AdsManager.getInstance().setInstallList(list);
    }

    /**
     * Subscriptions go to setExtraList, and the other two setters also forward to AdsManager
     * methods with different names.
     */
    public boolean setSubscriptionList(List<ProductEntry> list) {
        return AdsManager.getInstance().setExtraList(list);
    }

    public boolean updateOrders(List<InAppOrder> list) {
        return AdsManager.getInstance().setPendingItems(list);
    }

    /**
     * Takes SubscriptionOrder items, while updateOrders takes InAppOrder ones, and each kind lands
     * in a separate AdsManager list.
     */
    public boolean saveOrders(List<SubscriptionOrder> list) {
        return AdsManager.getInstance().setTaskList(list);
    }
}
