/*
 * A singleton that forwards four billing lists to AlvoLia.AdsManager and returns its boolean
 * result unchanged. Each list arrives under a different method name on the receiving side.
 */
package sync;

import com.appsflyer.ProductEntry;
import com.appsflyer.SubscriptionOrder;
import com.appsflyer.InAppOrder;

import java.util.List;

import AlvoLia.AdsManager;

/** AlvoLia.AdsManager's billing lists under the names the purchase manager uses. */
public class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * setInstallList keeps its name on AdsManager.
     */
    public boolean setInstallList(List<ProductEntry> list) {
        return AdsManager.getInstance().setInstallList(list);
    }

    /**
     * The product list goes to AdsManager.setExtraList.
     */
    public boolean setProductList(List<ProductEntry> list) {
        return AdsManager.getInstance().setExtraList(list);
    }

    /**
     * The consume list of in-app orders goes to setPendingItems.
     */
    public boolean setConsumeList(List<InAppOrder> list) {
        return AdsManager.getInstance().setPendingItems(list);
    }

    /**
     * The expire list of subscription orders goes to setTaskList.
     */
    public boolean setExpireList(List<SubscriptionOrder> list) {
        return AdsManager.getInstance().setTaskList(list);
    }
}
