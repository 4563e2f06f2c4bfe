/*
 * Runs in-app purchases against a remote API and the platform billing helper, driven by lifecycle
 * calls and bus events. onCreate makes it the billing listener and subscribes it to bus events; a
 * foreground state fetches the item inventory, which feeds SKU lists to the billing helper and
 * resends purchases still waiting to be submitted. launchBillingFlow finds the SKU in that
 * inventory, asks the server, and opens the platform flow only on a clean reply; purchase
 * callbacks then validate or submit the receipt. Server order events hand granted orders and
 * subscription batches to the install manager, and pending submissions and consumed IDs are kept
 * in storage.
 */
package legacycore;

import request.ConsumeRequest;

import request.InventoryRequest;

import request.PendingRequest;

import request.PurchaseRequest;

import request.ValidateRequest;

import event.EventBus;

import event.EventListener;

import event.EventType;

import response.ConsumeResponse;

import response.InventoryResponse;

import response.LaunchResponse;

import response.PendingResponse;

import response.ValidateResponse;

import billing.BillingHelper;

import billing.BillingListener;

import RenlaTra.ServerClock;

import session.UserSession;

import order.OrderBatch;

import order.OrderResult;

import tracking.Tracker;

import install.InstallManager;

import util.AppUtils;

import util.TraceLog;

import strings.XorStrings;

import reflect.TypeRef;

import callback.ResponseCallback;

import state.AppState;

import api.ApiClient;

import yIkx67f_fruits.Credentials;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.appsflyer.FirebaseReporter;
import com.appsflyer.SdkBootstrap;
import com.appsflyer.SubscriptionOrder;
import com.appsflyer.ProductEntry;
import com.appsflyer.AppContextHolder;
import com.appsflyer.SdkLog;
import com.appsflyer.InAppOrder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LegacyBillingManager implements EventListener, BillingListener {
    private static String TAG = XorStrings.xorToString(new byte[]{}, "");
    private static LegacyBillingManager instance = null;

    /**
     * Last inventory the server returned; null until the first successful fetch, and while null
     * findItemId returns -1, so every launch is dropped.
     */
    private InventoryResponse.Inventory inventory;
    private final boolean debugMode = false;
    /**
     * Signed purchases keyed by product ID that have not yet had a successful submission; a second
     * purchase of the same product replaces the first entry. Saved and cleared on pause, merged
     * back on resume, and resent after each inventory fetch.
     */
    private final Map<String, PendingRequest.PendingPurchase> pendingPurchases = new HashMap<>();
    /**
     * Subscription orders not yet expired by server time when added; additions are made while
     * holding this list's lock.
     */
    private final List<OrderBatch.BatchOrder> ordersQueue = new LinkedList<>();
    /**
     * Latest batch order per SKU, filled by storeOrderBatch; entries are replaced per SKU but
     * never removed, and verifyPurchase reads them to skip server validation of a still-valid
     * subscription.
     */
    private final Map<String, OrderBatch.BatchOrder> orderCache = new HashMap<>();

    /**
     * Builds the shared instance on the first call; the public constructor still allows separate
     * instances, which share no state with this one.
     */
    public static LegacyBillingManager getInstance() {
        if (instance == null) {
            instance = new LegacyBillingManager();
        }
        return instance;
    }

    public LegacyBillingManager() {
    }

    public void init() {
    }

    /**
     * 注册计费回调并订阅事件
     *
     * @param activity 活动实例
     */
    public void onCreate(Activity activity) {
        // Inventory, purchase and status callbacks from the billing helper come back to this
        // object.
        BillingHelper.setListener(activity, this);
        // BILLING_INIT is subscribed to, but onEvent has no case for it, so it falls to default
        // and is ignored.
        EventBus.getInstance().register(this, EventType.BILLING_INIT);
        EventBus.getInstance().register(this, EventType.ORDER_EVENT);
        EventBus.getInstance().register(this, EventType.APP_STATE);
        EventBus.getInstance().register(this, EventType.PURGE_ORDERS);
    }

    public boolean isBillingInitSuccess() {
        return BillingHelper.isBillingInitSuccess();
    }

    public void onResume(Activity activity) {
        // Merges the saved pending purchases back into memory; they are resent only after the next
        // inventory fetch, through retryPending.
        restorePending();
    }

    public void onPause(Activity activity) {
        // On a successful save the in-memory map is emptied, so a resume is needed before
        // retryPending can see those purchases again.
        savePending();
    }

    /**
     * 发送商品购买请求
     *
     * @param sku 商品标识
     */
    public void launchBillingFlow(final String sku, final String payload) {
        // Subscription SKUs use a different request path and are looked up in the subscription
        // list instead of the in-app list.
        boolean isSubscription = BillingHelper.isSubscriptionSku(sku);
        String path = XorStrings.xorToString(new byte[]{}, "");
        if (isSubscription) {
            path = XorStrings.xorToString(new byte[]{}, "");
        }

        // A negative ID means there is no inventory yet or no matching SKU; the purchase is then
        // dropped with only a log line and the caller gets no callback.
        final long itemId = findItemId(sku, isSubscription);
        if (itemId < 0) {
            Log.e(TAG, XorStrings.xorToString(new byte[]{}, ""));
            return;
        }

        PurchaseRequest purchaseRequest = new PurchaseRequest();
        purchaseRequest.itemId = itemId;
        // A null or empty payload leaves the request field unset instead of sending an empty
        // string.
        if (!TextUtils.isEmpty(payload)) {
            purchaseRequest.payload = payload;
        }
        // The server must accept first: the platform flow opens only when dataJson is non-empty,
        // errorCode is 0 and data is non-null.
        ApiClient.getInstance().request(path, purchaseRequest, new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                if (!TextUtils.isEmpty(response.dataJson)) {
                    LaunchResponse launchResponse = SdkBootstrap.getSerializer().fromJson(response.dataJson, LaunchResponse.class);
                    if (launchResponse.errorCode != 0) {
                        Log.e(XorStrings.xorToString(new byte[]{}, ""), launchResponse.message);
                        return;
                    }

                    if (launchResponse.data == null) {
                        return;
                    }

                    // Only the SKU reaches the platform flow; itemId and payload go to the server
                    // alone.
                    BillingHelper.launchBillingFlow(sku);
                }
            }
        });
    }

    /**
     * 消耗商品
     */
    public void consumeBillingIapPurchase(String orderId) {
        // Passing true makes a repeat consume of an ID already in the stored consumed set a no-op.
        consumePurchase(orderId, true);
    }

    /**
     * 事件通知
     *
     * @param eventType 事件类型
     * @param object    参数
     */
    @Override
    public void onEvent(EventType eventType, Object object) {
        switch (eventType) {
            case PURGE_ORDERS:
                purgeExpiredOrders();
                break;
            case ORDER_EVENT: {
                // The payload is cast to Credentials, whose type decides whether dataJson is a
                // single order result or a subscription batch; any failure, including a null type,
                // is caught, printed and reported.
                final Credentials message = (Credentials) object;
                try {
                    String action = message.type;
                    if (action.equals(XorStrings.xorToString(new byte[]{}, ""))) {
                        applyOrderUpdate(message.dataJson);
                    } else if (action.equals(XorStrings.xorToString(new byte[]{}, ""))) {
                        storeOrderBatch(message.dataJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseReporter.reportError(XorStrings.xorToString(new byte[]{}, "") + e.getMessage());
                }
                break;
            }
            case APP_STATE:
                // Only FOREGROUND has an effect here: it fetches the inventory again.
                handleAppState((AppState.State) object);
                break;
            default:
                break;
        }
    }

    /**
     * 应用服务信息已更新
     */
    @Override
    public void onInventoryChanged() {
        // Works from the stored inventory, so before the first successful fetch it does nothing.
        if (inventory != null) {
            if (inventory.inAppItems != null) {
                List<ProductEntry> skuDetails = new LinkedList<>();
                for (InventoryResponse.Item skuDetail : inventory.inAppItems) {
                    // Items without details, or whose SKU has no price from the billing helper,
                    // are skipped, so the lists hold only products the store has priced.
                    String key = skuDetail.details == null ? null : BillingHelper.getSkuPrice(skuDetail.details.sku);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    ProductEntry detail = new ProductEntry();
                    detail.id = skuDetail.details.sku;
                    detail.NorvoVel = key;
                    detail.U2j0AYK_fruits = BillingHelper.getSkuDetail(skuDetail.details.sku);
                    detail.type = XorStrings.xorToString(new byte[]{}, "");
                    skuDetails.add(detail);
                }
                // Handed over even when every item was skipped and the list is empty.
                InstallManager.getInstance().setInstallList(skuDetails);
            }

            // Built the same way as the in-app list; when subsItems is null, setSubscriptionList
            // is not called at all.
            if (inventory.subsItems != null) {
                List<ProductEntry> skuDetails = new LinkedList<>();
                for (InventoryResponse.Item skuDetail : inventory.subsItems) {
                    String key = skuDetail.details == null ? null : BillingHelper.getSkuPrice(skuDetail.details.sku);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    ProductEntry detail = new ProductEntry();
                    detail.id = skuDetail.details.sku;
                    detail.NorvoVel = key;
                    detail.U2j0AYK_fruits = BillingHelper.getSkuDetail(skuDetail.details.sku);
                    detail.type = XorStrings.xorToString(new byte[]{}, "");
                    skuDetails.add(detail);
                }
                InstallManager.getInstance().setSubscriptionList(skuDetails);
            }
        }
    }

    /**
     * 已收到购买
     *
     * @param purchaseData 交易信息
     */
    @Override
    public void onPurchaseData(String purchaseData) {
        Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
        try {
            // Any exception from validation is printed and swallowed, so the billing helper's
            // callback never sees it.
            verifyPurchase(purchaseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已经收到带有签名的交易数据
     *
     * @param purchaseData 购买数据
     * @param dataSign     签名
     */
    @Override
    public void onPurchaseSigned(String purchaseData, String dataSign) {
        Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
        // Signed data goes straight to a pending submission instead of through verifyPurchase.
        submitPurchase(purchaseData, dataSign);
    }

    @Override
    public void onBillingStatus(int billingResult) {
    }

    ////////////////////////////////////////////////////////////////////////////////
    /**
     * 找中商品对应的ID
     *
     * @param sku            商品标识
     * @param isSubscription 是否为订阅商品
     * @return 商品ID
     */
    private long findItemId(String sku, boolean isSubscription) {
        // With no inventory every SKU misses; a launch before the first foreground fetch always
        // gets -1.
        if (inventory == null) {
            return -1;
        }

        List<InventoryResponse.Item> infos = inventory.inAppItems;
        if (isSubscription) {
            infos = inventory.subsItems;
        }

        // Linear scan that skips items with null details; the first item whose SKU matches wins,
        // so a duplicated SKU resolves to the earliest entry.
        if ((infos != null) && (infos.size() > 0)) {
            for (int i = 0; i < infos.size(); i++) {
                final InventoryResponse.Item info = infos.get(i);
                if (info.details == null) {
                    continue;
                }
                if (TextUtils.equals(info.details.sku, sku)) {
                    return info.id;
                }
            }
        }
        // Callers treat any negative result as not found.
        return -1;
    }

    /**
     * 消耗对应的商品ID
     *
     * @param billingId   商品ID
     * @param syncPending 为 true 时跳过已消耗过的ID
     */
    private void consumePurchase(String billingId, boolean syncPending) {
        // Read from storage on every call, so it matches what applyOrderUpdate checks against.
        HashSet<String> hashSet = loadConsumedSet();
        // With syncPending false an already consumed ID would be sent again;
        // consumeBillingIapPurchase always passes true.
        if (syncPending && hashSet.contains(billingId)) {
            return;
        }

        // The ID must be a numeric string: "123" parses to 123, while "abc" or null throws, leaves
        // -1, and the consume is dropped after a log line.
        long id = -1L;
        try {
            id = Long.parseLong(billingId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id < 0) {
            Log.e(TAG, XorStrings.xorToString(new byte[]{}, ""));
            return;
        }

        ConsumeRequest consumeRequest = new ConsumeRequest();
        consumeRequest.id = id;
        // The ID is recorded as consumed when request returns true, whatever the callback later
        // reads; an error reply only logs, so the ID stays in the set and later consumes of it are
        // skipped.
        if (ApiClient.getInstance().request(XorStrings.xorToString(new byte[]{}, ""), consumeRequest, new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                if (!TextUtils.isEmpty(response.dataJson)) {
                    ConsumeResponse responseBody = SdkBootstrap.getSerializer().fromJson(response.dataJson, ConsumeResponse.class);
                    if (responseBody.errorCode != 0) {
                        Log.e(XorStrings.xorToString(new byte[]{}, ""), responseBody.message);
                    }
                }
            }
        })) {
            hashSet.add(billingId);
            saveConsumedSet(hashSet);
        }
    }

    /**
     * A null result or any read or parse failure yields a new empty set, so the caller always gets
     * a set it can add to.
     */
    private HashSet<String> loadConsumedSet() {
        try {
            String json = AppUtils.loadFile(AppContextHolder.getContext(), XorStrings.xorToString(new byte[]{}, ""), true);
            HashSet<String> hashSet = SdkBootstrap.getSerializer().fromJson(json, new TypeRef<Set<String>>() {}.getType());
            return hashSet != null ? hashSet : new HashSet<String>();
        } catch (Exception ignore) {
        }
        return new HashSet<>();
    }

    /**
     * Write failures are swallowed, so the stored set can lag the one in memory without notice.
     */
    private void saveConsumedSet(HashSet<String> hashSet) {
        try {
            AppUtils.saveFile(AppContextHolder.getContext(), XorStrings.xorToString(new byte[]{}, ""), SdkBootstrap.getSerializer().toJson(hashSet), true);
        } catch (Exception ignore) {
        }
    }

    private void handleAppState(AppState.State state) {
        if (state == AppState.State.FOREGROUND) {
            queryInventory();
        }
    }

    /**
     * Two fixed category names go in the request's skus list; the reply is parsed only when its
     * dataJson is non-empty.
     */
    private void queryInventory() {
        InventoryRequest inventoryRequest = new InventoryRequest();
        List<String> inventoryList = new LinkedList<>();
        inventoryList.add(XorStrings.xorToString(new byte[]{}, ""));
        inventoryList.add(XorStrings.xorToString(new byte[]{}, ""));
        inventoryRequest.skus = inventoryList;

        ApiClient.getInstance().request(XorStrings.xorToString(new byte[]{}, ""), inventoryRequest, new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                if (!TextUtils.isEmpty(response.dataJson)) {
                    parseInventory(response.dataJson);
                }
            }
        });
    }

    private void parseInventory(String json) {
        String[] skus = null;
        String[] subscriptions = null;

        InventoryResponse inventoryResponse = SdkBootstrap.getSerializer().fromJson(json, InventoryResponse.class);
        // A non-zero errorCode or null data returns before the stored inventory changes, so the
        // previous inventory stays in use.
        if (inventoryResponse.errorCode != 0) {
            Log.e(TAG, inventoryResponse.message);
            return;
        }

        if (inventoryResponse.data == null) {
            return;
        }
        // Replaced wholesale, so findItemId and onInventoryChanged see only this reply's items.
        inventory = inventoryResponse.data;
        final List<InventoryResponse.Item> inAppItems = inventoryResponse.data.inAppItems;
        final List<InventoryResponse.Item> subsItems = inventoryResponse.data.subsItems;
        if ((inAppItems != null) && (inAppItems.size() > 0)) {
            // The arrays match the list lengths, and an item without details leaves null at its
            // index: three items with the second lacking details give [sku0, null, sku2].
            skus = new String[inAppItems.size()];
            for (int i = 0; i < inAppItems.size(); i++) {
                if (inAppItems.get(i).details != null) {
                    skus[i] = inAppItems.get(i).details.sku;
                }
            }
        }

        if ((subsItems != null) && (subsItems.size() > 0)) {
            subscriptions = new String[subsItems.size()];
            for (int i = 0; i < subsItems.size(); i++) {
                if (subsItems.get(i).details != null) {
                    subscriptions[i] = subsItems.get(i).details.sku;
                }
            }
        }

        // The user ID and SKU arrays go to the billing helper only when at least one list was
        // non-empty; the refresh and retry below run either way.
        if ((skus != null) || (subscriptions != null)) {
            BillingHelper.setUserId(UserSession.getInstance().getUserId() + "");
            BillingHelper.setInstallSkus(skus, subscriptions);
        }

        BillingHelper.refreshState();
        // Every successful inventory parse ends here, and this is the only place pending purchases
        // are resent.
        retryPending();
    }

    private void verifyPurchase(String purchaseDatas) {
        Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
        TraceLog.v(TAG, XorStrings.xorToString(new byte[]{}, "") + purchaseDatas);

        // A bad purchase JSON or a missing product field is caught and falls through to server
        // validation instead of aborting.
        try {
            JSONObject jsonObj = new JSONObject(purchaseDatas);
            final String productId = jsonObj.getString(XorStrings.xorToString(new byte[]{}, ""));
            // A cached subscription order for the same product that has not expired short-circuits
            // validation: the order is queued and no request is sent.
            if ((orderCache != null) && !orderCache.isEmpty()) {
                OrderBatch.BatchOrder order = orderCache.get(productId);
                // An expireTime equal to the server time still counts as valid.
                if ((order != null) && (order.expireTime >= ServerClock.getInstance().getServerTime())) {
                    Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
                    addPendingOrder(order);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One counter is bumped before the request, again when request returns true, and once more
        // only on a reply with errorCode 0.
        Tracker.trackCountFlagged(XorStrings.xorToString(new byte[]{}, ""), 1, true);
        ValidateRequest validateRequest = new ValidateRequest();
        validateRequest.payload = new ValidateRequest.Payload();
        // The purchase JSON is sent exactly as the billing helper delivered it.
        validateRequest.payload.purchaseJson = purchaseDatas;
        if (ApiClient.getInstance().request(XorStrings.xorToString(new byte[]{}, ""), validateRequest, new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                if (!TextUtils.isEmpty(response.dataJson)) {
                    ValidateResponse r = SdkBootstrap.getSerializer().fromJson(response.dataJson, ValidateResponse.class);
                    if (r.errorCode != 0) {
                        Log.e(XorStrings.xorToString(new byte[]{}, ""), r.message);
                    } else {
                        Tracker.trackCountFlagged(XorStrings.xorToString(new byte[]{}, ""), 1, true);
                    }
                }
            }
        })) {
            Tracker.trackCountFlagged(XorStrings.xorToString(new byte[]{}, ""), 1, true);
        }
    }


    private void submitPurchase(String purchaseJson, String signature) {
        Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
        Tracker.trackCountFlagged(XorStrings.xorToString(new byte[]{}, ""), 1, true);
        try {
            PendingRequest.PendingPurchase purch = new PendingRequest.PendingPurchase();
            purch.purchaseJson = purchaseJson;
            purch.signature = signature;
            // The package name comes from the app context, so the submission names this app.
            purch.packageName = AppContextHolder.getContext().getPackageName();
            String productId = null;
            try {
                JSONObject jsonObj = new JSONObject(purchaseJson);
                // With an empty default, a missing product field gives "" and the purchase is not
                // put in pendingPurchases, so it cannot be retried later.
                productId = jsonObj.optString(XorStrings.xorToString(new byte[]{}, ""), "");
                String orderId = jsonObj.optString(XorStrings.xorToString(new byte[]{}, ""), "");
                if (!TextUtils.isEmpty(productId)) {
                    // Stored before sending, so a failed or unanswered submission stays pending to
                    // be resent by retryPending or saved on pause.
                    pendingPurchases.put(productId, purch);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            PendingRequest pendingRequest = new PendingRequest();
            pendingRequest.purchase = purch;
            // Final copy for the callback; null when the JSON failed to parse, which skips the
            // removal below.
            final String productIdF = productId;
            if (ApiClient.getInstance().request(XorStrings.xorToString(new byte[]{}, ""), pendingRequest, new ResponseCallback() {
                @Override
                public void onResponse(Credentials process) {
                    if (!TextUtils.isEmpty(process.dataJson)) {
                        PendingResponse r = SdkBootstrap.getSerializer().fromJson(process.dataJson, PendingResponse.class);
                        if (r.errorCode != 0) {
                            Log.e(XorStrings.xorToString(new byte[]{}, ""), r.message);
                        } else {
                            Tracker.trackCountFlagged(XorStrings.xorToString(new byte[]{}, ""), 1, true);
                            // Only a reply with errorCode 0 clears the pending entry; an error
                            // reply or empty dataJson keeps it for a later retry.
                            if (!TextUtils.isEmpty(productIdF)) {
                                pendingPurchases.remove(productIdF);
                            }
                        }
                    }
                }
            })) {
                Tracker.trackCountFlagged(XorStrings.xorToString(new byte[]{}, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyOrderUpdate(String textJson) {
        OrderResult orderResult = SdkBootstrap.getSerializer().fromJson(textJson, OrderResult.class);
        // Two shapes arrive: a list of orders, or a lone status with a pending purchase. In the
        // list, status 1 entries become granted orders and status 3 entries clear a pending
        // purchase; other statuses are ignored.
        if (orderResult.orders != null) {
            Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
            // Loaded once for the whole loop, so consumes recorded while the loop runs are not
            // seen.
            HashSet<String> hashSet = loadConsumedSet();
            List<InAppOrder> orders = new LinkedList<>();
            for (OrderResult.OrderEntry oe : orderResult.orders) {
                if (oe.status == 1) {
                    // already consumed locally: report and skip
                    if (hashSet.contains(oe.id + "")) {
                        Log.v(TAG, XorStrings.xorToString(new byte[]{}, "") + oe.id);
                        FirebaseReporter.reportError(XorStrings.xorToString(new byte[]{}, "") + oe.id);
                        continue;
                    }

                    final InAppOrder orderInfo = new InAppOrder();
                    orderInfo.id = oe.sku;
                    orderInfo.orderId = oe.id + "";
                    orderInfo.DradeRo = oe.purchaseToken;
                    orderInfo.xr3EAIs_fruits = oe.payload;
                    try {
                        // The receipt is parsed and reserialized before Base64 encoding, so it
                        // must be valid JSON; otherwise the field stays unset and the order is
                        // still added.
                        orderInfo.oz84BL6_fruits = Base64.encodeToString((new JSONObject(oe.receiptJson)).toString().getBytes(), Base64.NO_WRAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    orders.add(orderInfo);
                } else if (oe.status == 3) {
                    Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
                    try {
                        JSONObject jsonObj = new JSONObject(oe.receiptJson);
                        // Status 3 receipts carry the product ID one object down; a missing inner
                        // object throws and is caught, leaving the pending entry, while a missing
                        // inner field gives "" and removes nothing.
                        String productId = jsonObj.getJSONObject(XorStrings.xorToString(new byte[]{}, "")).optString(XorStrings.xorToString(new byte[]{}, ""));
                        if (pendingPurchases != null) {
                            pendingPurchases.remove(productId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
            // Called even when every entry was skipped, so the list may be empty.
            InstallManager.getInstance().updateOrders(orders);
        } else if (orderResult.status == 3) {
            Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
            try {
                // A null pending or purchase throws inside the try and is only printed.
                JSONObject jsonObj = new JSONObject(orderResult.pending.purchase.purchaseJson);
                String productId = jsonObj.optString(XorStrings.xorToString(new byte[]{}, ""));
                if (pendingPurchases != null) {
                    pendingPurchases.remove(productId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, XorStrings.xorToString(new byte[]{}, "") + orderResult.status);
        }
    }

    private void storeOrderBatch(String textJson) {
        Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
        OrderBatch orderBatch = SdkBootstrap.getSerializer().fromJson(textJson, OrderBatch.class);
        // A null batch or a null order list does nothing.
        if ((orderBatch != null) && (orderBatch.orders != null)) {
            Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
            List<SubscriptionOrder> orders = new LinkedList<>();
            // Each batch order goes three ways: converted for the install manager, cached by SKU
            // for verifyPurchase, and queued when not yet expired.
            for (OrderBatch.BatchOrder bo : orderBatch.orders) {
                SubscriptionOrder order = new SubscriptionOrder();
                order.id = bo.sku;
                order.orderId = bo.id + "";
                order.DradeRo = bo.purchaseToken;
                order.expireTime = bo.expireTime;
                order.xr3EAIs_fruits = bo.payload;

                try {
                    order.oz84BL6_fruits = Base64.encodeToString((new JSONObject(bo.receiptJson)).toString().getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                orders.add(order);

                // A later order for the same SKU overwrites the earlier entry.
                orderCache.put(bo.sku, bo);
                // Expired orders are still cached and passed to saveOrders; only the queue turns
                // them away.
                addPendingOrder(bo);
            }
            Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
            InstallManager.getInstance().saveOrders(orders);
        }
    }

    /**
     * 订阅商品
     *
     * @param subOrder 商品信息
     */
    private void addPendingOrder(OrderBatch.BatchOrder subOrder) {
        if (subOrder == null) {
            return;
        }
        synchronized (ordersQueue) {
            // Expiry is checked against server time, not device time: an order with expireTime
            // 1000 is queued at server time 1000 but only logged at 1001.
            if (subOrder.expireTime >= ServerClock.getInstance().getServerTime()) {
                ordersQueue.add(subOrder);
                SdkLog.d(TAG, XorStrings.xorToString(new byte[]{}, "") + subOrder.sku);
            } else {
                SdkLog.d(TAG, XorStrings.xorToString(new byte[]{}, "") + subOrder.sku);
            }
        }
    }

    /**
     * 删除过期的商品
     */
    private void purgeExpiredOrders() {
        try {
            // An empty queue returns at once without touching the billing helper.
            if (ordersQueue.size() <= 0) {
                return;
            }
            boolean syncPending = false;
            Iterator<OrderBatch.BatchOrder> it = ordersQueue.iterator();
            while (it.hasNext()) {
                OrderBatch.BatchOrder entry = it.next();
                // Uses the same inclusive rule as addPendingOrder, so an order is removed on the
                // first purge after its expiry time passes.
                if (entry.expireTime >= ServerClock.getInstance().getServerTime()) {
                    continue;
                }
                syncPending = true;
                it.remove();
            }
            // The billing helper is refreshed only when at least one order was removed.
            if (syncPending) {
                BillingHelper.refreshState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void retryPending() {
        if ((pendingPurchases != null) && !pendingPurchases.isEmpty()) {
            // Iterates a copy because submitPurchase puts the entry back into pendingPurchases
            // during the loop; iterating the live map would fail with
            // ConcurrentModificationException.
            HashMap<String, PendingRequest.PendingPurchase> entrys = new HashMap<>(pendingPurchases);
            final Iterator<Map.Entry<String, PendingRequest.PendingPurchase>> it = entrys.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, PendingRequest.PendingPurchase> entry = it.next();
                // Removed before resubmitting; submitPurchase adds it again under its product ID,
                // so it stays pending until a success reply removes it.
                pendingPurchases.remove(entry.getKey());
                PendingRequest.PendingPurchase data = entry.getValue();
                Log.v(TAG, XorStrings.xorToString(new byte[]{}, ""));
                submitPurchase(data.purchaseJson, data.signature);
                it.remove();
            }
        }
    }

    /**
     * Entries read back are merged with putAll, so one from storage overrides an in-memory entry
     * with the same product ID; read or parse errors are ignored and memory is left as it was.
     */
    private void restorePending() {
        try {
            String file = AppUtils.loadFile(AppContextHolder.getContext(), XorStrings.xorToString(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(file)) {
                HashMap<String, PendingRequest.PendingPurchase> restored = SdkBootstrap.getSerializer().fromJson(file, new TypeRef<HashMap<String, PendingRequest.PendingPurchase>>() {}.getType());
                if ((restored != null) && !restored.isEmpty()) {
                    pendingPurchases.putAll(restored);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The map is cleared only after saveFile returns, so a write that throws keeps the entries in
     * memory.
     */
    private void savePending() {
        try {
            if (pendingPurchases != null) {
                String file = SdkBootstrap.getSerializer().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(file)) {
                    AppUtils.saveFile(AppContextHolder.getContext(), XorStrings.xorToString(new byte[]{}, ""), file, true);
                    pendingPurchases.clear();
                }
            }
        } catch (Exception ignore) {
        }
    }
}
