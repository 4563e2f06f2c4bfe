/*
 * Coordinates in-app purchase handling between the billing layer, a request dispatcher and an
 * event bus. Billing callbacks deliver purchase JSON or signed purchases. Unsigned ones are
 * matched against cart items from the shared controller config or sent as order requests, while
 * signed ones are kept in a pending map keyed by order id and dispatched. Event bus actions,
 * messages and refreshes push product ids to billing, resend pending requests, drop pending
 * entries on server results and sync consume and expire lists. Consumed order ids and pending
 * requests persist to files: pending requests are written and cleared on pause and merged back on
 * resume.
 */
package purchase;

import billing.BillingHelper;
import billing.BillingListener;

import tracking.Tracker;

import dispatch.Actions;
import dispatch.Dispatcher;

import event.EventBus;
import event.EventListener;
import event.EventType;

import sync.SyncManager;

import util.DebugLog;
import util.FileStore;

import message.EventMessage;

import config.ConfigResponse;
import SyvaLin.SelteRaController;
import config.Settings;

import codec.Codec;

import model.CartModels;
import model.ResponseModels;

import request.OrderRequest;
import request.PendingRequest;
import request.PurchaseRequest;

import reflect.TypeReference;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single shared instance that is both the billing listener and the event bus listener, so all its
 * state lives in the instance fields below and is reached through getInstance.
 */
public class PurchaseManager implements EventListener, BillingListener {

    /**
     * Filled once by the static initializer and used as the tag for every log call in the class.
     */
    private static String TAG = "";

    static {
        TAG = Codec.decode(new byte[]{}, "");
    }

    /**
     * Created lazily by getInstance on its first call.
     */
    private static PurchaseManager instance = null;
    /**
     * Signed purchases awaiting a server result, keyed by order id; a second purchase with the
     * same id replaces the first. Entries leave on result code 200 or -1, on pause after saving,
     * or briefly during a flush before being re-added.
     */
    private Map<String, PendingRequest> pendingRequests = new HashMap();
    /**
     * Local list of cart items that were still unexpired when last refreshed, kept apart from the
     * config's cart list; refreshCartItem adds to it and cleanExpiredCart prunes it.
     */
    private final List<CartModels.CartItem> cartItems = new LinkedList();
    /**
     * Set by applyConfigUpdate and read by onProductsLoaded; stays null until a config response
     * carries a product group.
     */
    public ResponseModels.ProductGroup productGroup;

    public static PurchaseManager getInstance() {

        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /**
     * Skips order ids already recorded as consumed, and records the id only when the dispatcher
     * reports a successful send, so a failed send is retried on the next call with the same id.
     */
    public void consumeBillingIapPurchase(String orderId) {
        HashSet<String> set = loadConsumedIds();
        if (set.contains(orderId)) {
            return;
        }
        PurchaseRequest request = new PurchaseRequest();
        request.data.orderId = orderId;
        if (Dispatcher.getInstance().send(request)) {
            set.add(orderId);
            saveConsumedIds(set);
        }
    }

    // Order ids whose consumption has already been sent.
    private HashSet<String> loadConsumedIds() {
        // Any read or parse failure, or a null result, yields an empty set, so callers can always
        // add to or iterate the returned set.
        try {
            String file = FileStore.loadFile(AppContextHolder.getContext(), Codec.decode(new byte[]{}, ""), true);
            HashSet<String> set = (HashSet) SdkBootstrap.getSerializer().fromJson(file, new TypeReference<Set<String>>() {
            }.getType());
            return set == null ? new HashSet<>() : set;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Returns false on any exception; the callers in this class ignore the result, so a failed
     * write just means the set is rebuilt from the old file next time.
     */
    private boolean saveConsumedIds(HashSet<String> set) {
        try {
            FileStore.saveFile(AppContextHolder.getContext(), Codec.decode(new byte[]{}, ""), SdkBootstrap.getSerializer().toJson(set), true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Registers for billing callbacks on the given activity and for the three event types that
     * onEvent dispatches; events and callbacks are only received after this runs.
     */
    public void registerListeners(Activity activity) {
        BillingHelper.register(activity, this);
        EventBus.getInstance().register(this, EventType.MESSAGE);
        EventBus.getInstance().register(this, EventType.ACTION);
        EventBus.getInstance().register(this, EventType.REFRESH);
    }

    /**
     * purchaseTime is in seconds and is scaled to milliseconds before comparing with the clock.
     * Example: purchaseTime 100 and now 99,000 ms gives 100,000 >= 99,000, so the item is kept.
     * Removing before adding moves an unexpired item to the end without duplicating it; expired
     * items are only logged.
     */
    private void refreshCartItem(CartModels.CartItem cartItem) {

        long currentTimeMillis = TimeProvider.getInstance().currentTimeMillis();
        if (cartItem.purchaseTime * 1000L >= currentTimeMillis) {
            this.cartItems.remove(cartItem);
            this.cartItems.add(cartItem);
            SdkLog.d(TAG, Codec.decode(new byte[]{}, "") + cartItem.id);
            return;
        }
        SdkLog.d(TAG, Codec.decode(new byte[]{}, "") + cartItem.id);
    }

    /**
     * Reads the purchase id with getString, which throws if the key is missing, so such JSON is
     * caught and nothing is sent. With no config cart items, an id not found in the cart, or a
     * found but expired item, an order request is sent; only a found, unexpired item is refreshed
     * locally instead.
     */
    @Override
    public void onPurchaseJson(String json) {
        CartModels.CartItem cartItem;
        List<CartModels.CartItem> list = null;

        Log.v(TAG, Codec.decode(new byte[]{}, ""));
        try {
            JSONObject object = new JSONObject(json);
            String purchaseId = object.getString(Codec.decode(new byte[]{67, 20, 86, 83, 76, 83, 71, 47, 93}, ""));
            if (SelteRaController.getInstance().config != null && SelteRaController.getInstance().config.cartItems != null) {
                list = SelteRaController.getInstance().config.cartItems;
            }
            if (list == null || list.size() == 0) {

                Log.v(TAG, Codec.decode(new byte[]{}, ""));
                handleOrderResponse(object);
            } else {
                cartItem = findPurchaseById(purchaseId);

                if (cartItem == null) {

                    Log.v(TAG, Codec.decode(new byte[]{}, ""));
                    handleOrderResponse(object);
                } else if (cartItem.purchaseTime * 1000L >= TimeProvider.getInstance().currentTimeMillis()) {

                    Log.v(TAG, Codec.decode(new byte[]{}, ""));
                    refreshCartItem(cartItem);
                } else {

                    Log.v(TAG, Codec.decode(new byte[]{}, ""));
                    handleOrderResponse(object);
                }
            }
            // Logs whether the config cart list was absent or empty, the condition that chose the
            // first branch.
            StringBuilder sb = new StringBuilder();
            sb.append(Codec.decode(new byte[]{}, ""));
            sb.append(list == null || list.size() == 0);
            SdkLog.d(TAG, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed purchases skip the cart check and go straight to the pending map and the dispatcher.
     */
    @Override
    public void onSignedPurchase(String json, String signature) {

        Log.v(TAG, Codec.decode(new byte[]{}, ""));
        addPendingRequest(json, signature);
    }

    /**
     * Builds entries only for product ids whose price resolves to a non-empty string, so items
     * billing could not load are left out. Subscriptions feed the install list and products the
     * product list; a null group or sub-list leaves that list untouched, while a list with no
     * priced items still sets an empty one.
     */
    @Override
    public void onProductsLoaded() {
        if (this.productGroup != null) {
            if (this.productGroup.subscriptions != null) {
                List<ProductEntry> subscriptionList = new LinkedList<>();
                for (ResponseModels.ProductItem productItem : this.productGroup.subscriptions) {
                    String price = BillingHelper.resolvePrice(productItem.productId);
                    if (!TextUtils.isEmpty(price)) {
                        ProductEntry entry = new ProductEntry();
                        entry.id = productItem.productId;
                        entry.NorvoVel = price;
                        entry.U2j0AYK_fruits = BillingHelper.resolveDetail(productItem.productId);
                        entry.type = Codec.decode(new byte[]{}, "");
                        subscriptionList.add(entry);
                    }
                }
                SyncManager.getInstance().setInstallList(subscriptionList);
            }
            if (this.productGroup.products != null) {
                List<ProductEntry> productList = new LinkedList<>();
                for (ResponseModels.ProductItem productItem : this.productGroup.products) {
                    String price = BillingHelper.resolvePrice(productItem.productId);
                    if (!TextUtils.isEmpty(price)) {
                        ProductEntry entry = new ProductEntry();
                        entry.id = productItem.productId;
                        entry.NorvoVel = price;
                        entry.U2j0AYK_fruits = BillingHelper.resolveDetail(productItem.productId);
                        entry.type = Codec.decode(new byte[]{}, "");
                        productList.add(entry);
                    }
                }
                SyncManager.getInstance().setProductList(productList);
            }
        }
    }

    /**
     * Only CONFIG_UPDATED has an effect; other actions are ignored.
     */
    private void handleAction(Actions.Action action) {
        switch (action) {
            case CONFIG_UPDATED:
                applyConfigUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * The field is replaced only when the response carries a product group, otherwise the previous
     * group is kept and the timeout and id calls are skipped. The cache flush and pending resend
     * run either way.
     */
    private void applyConfigUpdate() {
        ResponseModels.ProductGroup productGroup = null;
        ResponseModels.ResponseWrapper response = ConfigResponse.getInstance().getResponse();
        if (response != null && response.payload != null && response.payload.productGroup != null) {
            productGroup = response.payload.productGroup;
            this.productGroup = response.payload.productGroup;
        }
        if (productGroup != null) {
            String[] subscriptionIds = null;
            // Each id array stays null when its source list is null and is passed to applyIds as
            // is.
            String[] productIds = productGroup.products != null ? new String[productGroup.products.size()] : null;
            if (productGroup.subscriptions != null) {
                subscriptionIds = new String[productGroup.subscriptions.size()];
            }
            if (productGroup.products != null) {
                for (int i = 0; i < productGroup.products.size(); i++) {
                    productIds[i] = productGroup.products.get(i).productId;
                }
            }
            if (productGroup.subscriptions != null) {
                for (int i = 0; i < productGroup.subscriptions.size(); i++) {
                    subscriptionIds[i] = productGroup.subscriptions.get(i).productId;
                }
            }
            // The timeout is applied before the ids are handed over.
            BillingHelper.applyTimeout(Settings.getInstance().getConfig().timeout);
            BillingHelper.applyIds(subscriptionIds, productIds);
        }
        BillingHelper.flushCache();
        flushPendingRequests();
    }

    public void init() {
    }

    /**
     * optString with an empty default turns missing fields into empty strings instead of
     * exceptions. One tracking call runs before sending and a second only when the dispatcher
     * reports success.
     */
    private void handleOrderResponse(JSONObject object) {

        Log.v(TAG, Codec.decode(new byte[]{}, ""));
        Tracker.track(Codec.decode(new byte[]{}, ""), 1, true);
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.data.orderId = object.optString(Codec.decode(new byte[]{}, ""), "");
        orderRequest.data.packageName = object.optString(Codec.decode(new byte[]{}, ""), "");
        orderRequest.data.token = object.optString(Codec.decode(new byte[]{}, ""), "");
        orderRequest.data.signature = object.optString(Codec.decode(new byte[]{}, ""), "");
        if (Dispatcher.getInstance().send(orderRequest)) {
            Tracker.track(Codec.decode(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * The request is stored for retry only when its JSON parses and yields a non-empty order id;
     * otherwise it is still dispatched but never resent or removed by a result message.
     */
    private void addPendingRequest(String json, String signature) {

        Log.v(TAG, Codec.decode(new byte[]{}, ""));
        Tracker.track(Codec.decode(new byte[]{}, ""), 1, true);
        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.data.json = json;
        pendingRequest.data.signature = signature;
        // The package name always comes from the app context, not from the purchase JSON.
        pendingRequest.data.packageName = AppContextHolder.getContext().getPackageName();
        try {
            String orderId = new JSONObject(pendingRequest.data.json)
                    .optString(Codec.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(orderId)) {
                this.pendingRequests.put(orderId, pendingRequest);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sending happens whether or not the request was stored in the map.
        if (Dispatcher.getInstance().send(pendingRequest)) {
            Tracker.track(Codec.decode(new byte[]{}, ""), 1, true);
        }

    }

    /**
     * Linear search of the config cart list returning the first item whose id matches;
     * TextUtils.equals also treats two null ids as equal. Returns null when the config or its list
     * is missing or empty.
     */
    CartModels.CartItem findPurchaseById(String id) {
        List<CartModels.CartItem> list = null;
        if (SelteRaController.getInstance().config != null
                && SelteRaController.getInstance().config.cartItems != null) {
            list = SelteRaController.getInstance().config.cartItems;
        }
        if (list == null || list.size() == 0) {
            return null;
        }
        for (CartModels.CartItem cartItem : list) {
            if (TextUtils.equals(cartItem.id, id)) {
                return cartItem;
            }
        }
        return null;
    }

    public boolean isBillingInitSuccess() {
        return BillingHelper.isBillingInitSuccess();
    }

    /**
     * Merges saved pending requests into memory; paired with onPause, which writes them out and
     * clears the map.
     */
    public void onResume(Activity activity) {
        loadPendingRequests();
    }

    public void onPause(Activity activity) {
        savePendingRequests();
    }

    @Override
    public void onBillingStatus(int status) {
    }

    /**
     * The payload is cast by event type, so each type must be posted with its matching object
     * class or the cast throws.
     */
    @Override
    public void onEvent(EventType type, Object obj) {
        switch (type) {
            case MESSAGE:
                handleMessage((EventMessage) obj);
                break;
            case ACTION:
                handleAction((Actions.Action) obj);
                break;
            case REFRESH:
                refreshCart();
                break;
            default:
                break;
        }
    }

    /**
     * Splits config cart items into subscriptions, reported with expiry in milliseconds and
     * refreshed into the local list, and in-app items, reported only if their order id is not yet
     * consumed. The consumed set is then cut to order ids still in the cart and saved. Example:
     * consumed {A, B}, in-app order ids {B, C}: C is reported, A is dropped, {B} is saved.
     */
    private void refreshCart() {
        List<CartModels.CartItem> list = null;
        if (SelteRaController.getInstance().config != null
                && SelteRaController.getInstance().config.cartItems != null) {
            list = SelteRaController.getInstance().config.cartItems;
        }
        // A null config list does nothing, but an empty list still clears the consumed set and
        // sets empty sync lists.
        if (list != null) {
            // The whole list is serialized only when debug logging is on.
            if (DebugLog.isEnabled()) {
                Log.v(TAG, Codec.decode(new byte[]{}, "") + SdkBootstrap.getSerializer().toJson(list));
            }
            List<SubscriptionOrder> subscriptions = new LinkedList<>();
            List<InAppOrder> inApps = new LinkedList<>();
            HashSet<String> consumedIds = loadConsumedIds();
            HashSet<String> currentOrderIds = new HashSet<>();
            for (CartModels.CartItem cartItem : list) {
                if (BillingHelper.isSubscription(cartItem.id)) {
                    SubscriptionOrder subscription = new SubscriptionOrder();
                    subscription.id = cartItem.id;
                    subscription.expireTime = cartItem.purchaseTime * 1000L;
                    subscriptions.add(subscription);
                    refreshCartItem(cartItem);
                } else {
                    currentOrderIds.add(cartItem.orderId);
                    if (!consumedIds.contains(cartItem.orderId)) {
                        InAppOrder inApp = new InAppOrder();
                        inApp.id = cartItem.id;
                        inApp.orderId = cartItem.orderId;
                        inApps.add(inApp);
                    }
                }
            }
            // Forget consumed ids that are no longer in the cart.
            Iterator<String> it = consumedIds.iterator();
            while (it.hasNext()) {
                if (!currentOrderIds.contains(it.next())) {
                    it.remove();
                }
            }
            saveConsumedIds(consumedIds);

            Log.v(TAG, Codec.decode(new byte[]{}, ""));
            SyncManager.getInstance().setConsumeList(inApps);
            SyncManager.getInstance().setExpireList(subscriptions);
        }
    }

    /**
     * Maps the type string to an index in two stages: the hash picks a candidate and equals
     * confirms it, guarding against hash collisions. Unmatched types keep the sentinel 65535 and
     * fall to the default, which ignores the message.
     */
    private void handleMessage(EventMessage eventMessage) {
        String type = eventMessage.type;
        char messageIndex = 65535;
        switch (type.hashCode()) {
            case -2143118239:
                if (type.equals(Codec.decode(new byte[]{}, ""))) {
                    messageIndex = 2;
                    break;
                }
                break;
            case -181021032:
                if (type.equals(Codec.decode(new byte[]{}, ""))) {
                    messageIndex = 0;
                    break;
                }
                break;
            case 1055950126:
                if (type.equals(Codec.decode(new byte[]{}, ""))) {
                    messageIndex = 1;
                    break;
                }
                break;
            case 2058727989:
                if (type.equals(Codec.decode(new byte[]{}, ""))) {
                    messageIndex = 3;
                    break;
                }
                break;
        }
        switch (messageIndex) {
            case 0:
                validateJsonFormat(eventMessage);
                return;
            case 1:
                checkStatus(eventMessage);
                return;
            case 2:
                cleanExpiredCart(eventMessage.tag);
                return;
            case 3:
                handleResultMessage(eventMessage);
                return;
            default:
                return;
        }
    }

    private void validateJsonFormat(EventMessage eventMessage) {
        try {
            new JSONObject(eventMessage.tag).has(Codec.decode(new byte[]{}, ""));
        } catch (JSONException e) {
        }
    }

    /**
     * Looks up a nested body and code; a missing key at either level returns silently, code 0 is
     * tracked, and any parse error is swallowed. If the first top-level key is absent, the value
     * of a second key is logged instead.
     */
    private void checkStatus(EventMessage eventMessage) {

        Log.v(TAG, Codec.decode(new byte[]{}, ""));
        try {
            JSONObject object = new JSONObject(eventMessage.tag);
            if (object.has(Codec.decode(new byte[]{}, ""))) {
                JSONObject body = object.getJSONObject(Codec.decode(new byte[]{}, ""));
                if (body.has(Codec.decode(new byte[]{}, ""))) {
                    int code = body.getInt(Codec.decode(new byte[]{}, ""));

                    Log.v(TAG, Codec.decode(new byte[]{}, "") + code);
                    if (code == 0) {
                        Tracker.track(Codec.decode(new byte[]{}, ""), 1, true);
                        return;
                    }
                    return;
                }
                return;
            }
            if (object.has(Codec.decode(new byte[]{}, ""))) {

                Log.v(TAG, Codec.decode(new byte[]{}, "") + object.getString(Codec.decode(new byte[]{}, "")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Code 200 is tracked and removes the pending entry for the body's order id; -1 removes it
     * without tracking; any other code is only logged, so the entry stays for the next flush. An
     * empty order id leaves the map unchanged.
     */
    private void handleResultMessage(EventMessage eventMessage) {

        Log.v(TAG, Codec.decode(new byte[]{}, ""));
        try {
            JSONObject object = new JSONObject(eventMessage.tag);
            if (object.has(Codec.decode(new byte[]{}, ""))) {
                JSONObject body = object.getJSONObject(Codec.decode(new byte[]{}, ""));
                if (body.has(Codec.decode(new byte[]{}, ""))) {
                    int code = body.getInt(Codec.decode(new byte[]{}, ""));
                    if (code == 200) {
                        Tracker.track(Codec.decode(new byte[]{}, ""), 1, true);
                        String orderId = body.optString(Codec.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {

                            Log.v(TAG, Codec.decode(new byte[]{}, "") + code);
                            this.pendingRequests.remove(orderId);
                            return;
                        }
                        return;
                    } else if (code == -1) {
                        String orderId = body.optString(Codec.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {

                            Log.v(TAG, Codec.decode(new byte[]{}, "") + code);
                            this.pendingRequests.remove(orderId);
                            return;
                        }
                        return;
                    } else {

                        Log.v(TAG, Codec.decode(new byte[]{}, "") + code);
                        return;
                    }
                }
                return;
            }
            if (object.has(Codec.decode(new byte[]{}, ""))) {

                Log.v(TAG, Codec.decode(new byte[]{}, "") + object.getString(Codec.decode(new byte[]{}, "")));
            }
        } catch (Exception e) {
        }
    }

    // Sends every pending signed purchase again.
    private void flushPendingRequests() {
        // Iterates a copy so that addPendingRequest can put into the live map during the loop
        // without a concurrent modification error. Each entry is removed from the live map, then
        // re-added under the order id parsed from its JSON and sent again. Example: {X: r} becomes
        // {X: r'} with r' dispatched; the iterator's remove touches only the copy.
        if (this.pendingRequests != null && !this.pendingRequests.isEmpty()) {
            Iterator<Map.Entry<String, PendingRequest>> it = new HashMap<>(this.pendingRequests).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, PendingRequest> next = it.next();
                this.pendingRequests.remove(next.getKey());
                PendingRequest value = next.getValue();

                Log.v(TAG, Codec.decode(new byte[]{}, ""));
                addPendingRequest(value.data.json, value.data.signature);
                it.remove();
            }
        }
    }

    /**
     * putAll lets saved entries overwrite in-memory entries with the same order id; an empty file
     * or any parse failure leaves the map unchanged.
     */
    private void loadPendingRequests() {
        try {
            String file = FileStore.loadFile(AppContextHolder.getContext(), Codec.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(file)) {
                HashMap<String, PendingRequest> saved = (HashMap) SdkBootstrap.getSerializer().fromJson(file, new TypeReference<HashMap<String, PendingRequest>>() {
                }.getType());
                if (saved != null && !saved.isEmpty()) {
                    this.pendingRequests.putAll(saved);
                }
            }
        } catch (Exception e) {
        }
    }

    // Persists the pending signed purchases and clears them from memory.
    private void savePendingRequests() {
        // The map is cleared only after the save returns without an exception and the JSON is
        // non-empty, so a failed write keeps the requests in memory.
        try {
            if (this.pendingRequests != null) {
                String json = SdkBootstrap.getSerializer().toJson(this.pendingRequests);
                if (!TextUtils.isEmpty(json)) {
                    FileStore.saveFile(AppContextHolder.getContext(), Codec.decode(new byte[]{}, ""), json, true);
                    this.pendingRequests.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A tag that parses as JSON containing a certain key stops the cleanup; tags that are not JSON
     * proceed. Items whose expiry in milliseconds is before now are removed, and the billing cache
     * is flushed only if something was removed.
     */
    private void cleanExpiredCart(String tag) {
        boolean removed = false;
        try {
            if (new JSONObject(tag).has(Codec.decode(new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {
        }
        Iterator<CartModels.CartItem> it = this.cartItems.iterator();
        while (it.hasNext()) {
            // The clock is read per item. Example: purchaseTime 50 and now 60,000 ms gives 50,000
            // < 60,000, so the item is removed.
            if (it.next().purchaseTime * 1000L < TimeProvider.getInstance().currentTimeMillis()) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            BillingHelper.flushCache();
        }
    }
}
