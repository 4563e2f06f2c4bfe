/*
 * Receives ADS events from the default EventBus, parses the JSON carried in each message's tag
 * with the SdkBootstrap serializer, and passes the re-serialized result to AdCallbackRegistry. It
 * also builds delete, track, list and all requests and sends them through NetworkClient. init must
 * be called on the singleton before any event can reach onEvent, because that is where the
 * subscription happens. Item payloads get their prices replaced from PriceStore's configured price
 * map before they are passed on. The last non-empty price item list from handleGroups is kept for
 * getPriceItems.
 */
package ads;

import android.util.Log;

import com.appsflyer.SdkBootstrap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.AdCallbackRegistry;

import event.EventBus;
import event.EventListener;
import event.EventType;

import message.EventMessage;

import network.NetworkClient;

import reflect.TypeToken;

import request.AllRequest;
import request.DeleteRequest;
import request.ListRequest;
import request.TrackRequest;

import response.ConfigResponse;
import response.GroupsResponse;
import response.ItemsResponse;
import response.PriceConfigs;
import response.PriceResponse;

import store.PriceStore;

import util.Strings;

public class AdsManager implements EventListener {

    private final String TAG = Strings.xorToString(new byte[]{}, "");

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdsManager instance;

    /**
     * Null until handleGroups receives a non-empty list; a later empty or missing list leaves the
     * previous value in place.
     */
    private List<PriceResponse.PriceItem> priceItems;

    private AdsManager() {
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }

        return instance;
    }

    public void init() {
        // Only ADS events are subscribed here, so onEvent's default branch is reached only if
        // other types are delivered anyway.
        EventBus.getDefault().subscribe(this, EventType.ADS);
    }

    @Override
    public void onEvent(EventType event, Object arg) {
        // Any exception from dispatch is printed and not rethrown to the bus. This includes a
        // ClassCastException when arg is not an EventMessage and any parse failure inside a
        // handler.
        try {
            switch (event) {
                case ADS:
                    dispatch((EventMessage) arg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Routes the message to the handler matching its type
    private void dispatch(EventMessage message) {
        // The type is compared against four constants in order, and the first match wins. A type
        // matching none of them is ignored, and a null type throws into onEvent's catch.
        String type = message.type;
        if (type.equals(Strings.xorToString(new byte[]{}, ""))) {
            handleItems(message);
        } else if (type.equals(Strings.xorToString(new byte[]{}, ""))) {
            handleData(message);
        } else if (type.equals(Strings.xorToString(new byte[]{}, ""))) {
            handleGroups(message);
        } else if (type.equals(Strings.xorToString(new byte[]{}, ""))) {
            handleConfig(message);
        }
    }

    private void handleItems(EventMessage message) {
        // message.tag holds the JSON body. A non-null error field is logged and ends the call with
        // no callback.
        ItemsResponse response = SdkBootstrap.getSerializer().fromJson(message.tag, ItemsResponse.class);

        if (response.error != null) {
            Log.e(TAG, response.error);
            return;
        }

        // A missing or empty item list produces no callback at all, unlike handleGroups.
        if (response.data != null && response.data.items != null && response.data.items.size() > 0) {
            List<ItemsResponse.Item> items = new ArrayList<>();
            PriceConfigs.PriceConfig config = PriceStore.getInstance().getPriceConfig();
            for (int i = 0; i < response.data.items.size(); i++) {
                ItemsResponse.Item item = response.data.items.get(i);

                // Override the item's price with the configured one for its id
                if (config != null && config.config != null && config.config.prices != null) {
                    if (config.config.prices.get("" + item.id) != null) {
                        item.price = config.config.prices.get("" + item.id);
                    }
                }
                items.add(item);
            }
            AdCallbackRegistry.instance().onItemsLoaded(SdkBootstrap.getSerializer().toJson(items));
        }
    }

    private void handleData(EventMessage message) {
        GroupsResponse response = SdkBootstrap.getSerializer().fromJson(message.tag, GroupsResponse.class);

        if (response.error != null) {
            Log.e(TAG, response.error);
            return;
        }

        // A response without data and without error fires no callback.
        if (response.data != null) {
            AdCallbackRegistry.instance().onDataLoaded(SdkBootstrap.getSerializer().toJson(response.data));
        }
    }

    private void handleGroups(EventMessage message) {
        PriceResponse response = SdkBootstrap.getSerializer().fromJson(message.tag, PriceResponse.class);
        if (response.error != null) {
            Log.e(TAG, response.error);
            return;
        }

        // Unlike handleItems, an empty or missing list still fires onGroupsLoaded, passing a
        // constant string instead of a JSON list.
        if (response.data != null && response.data.items != null && response.data.items.size() > 0) {
            AdCallbackRegistry.instance().onGroupsLoaded(SdkBootstrap.getSerializer().toJson(response.data.items));
            // Stored only after the callback has run, so a callback that calls getPriceItems still
            // sees the previous list.
            priceItems = response.data.items;
        } else {
            AdCallbackRegistry.instance().onGroupsLoaded(Strings.xorToString(new byte[]{}, ""));
        }
    }

    private void handleConfig(EventMessage message) {
        ConfigResponse response = SdkBootstrap.getSerializer().fromJson(message.tag, ConfigResponse.class);

        if (response.error != null) {
            Log.e(TAG, response.error);
            return;
        }

        if (response.data != null) {
            AdCallbackRegistry.instance().onConfigLoaded(SdkBootstrap.getSerializer().toJson(response.data));
        }
    }

    private void ignore(EventMessage message) {
    }

    public List<PriceResponse.PriceItem> getPriceItems() {
        // Returns the stored list itself, which is null until a non-empty groups response arrives.
        return priceItems;
    }

    public void removeIds(List<Integer> ids) {
        // A null or empty id list sends no request.
        if (ids != null && ids.size() > 0) {
            DeleteRequest request = new DeleteRequest();
            request.data.ids = ids;
            NetworkClient.getInstance().send(request);
        }
    }

    public void track(int index, Map<String, String> params) {
        // Logs the index, then sends a track request with constant email, type and source values
        // and flag 0.
        Log.v(TAG, Strings.xorToString(new byte[]{}, "") + index);
        TrackRequest request = new TrackRequest();
        request.data.email = Strings.xorToString(new byte[]{}, "");
        request.data.type = Strings.xorToString(new byte[]{}, "");
        request.data.index = index;
        request.data.params = params;
        request.data.flag = 0;
        request.data.source = Strings.xorToString(new byte[]{}, "");
        NetworkClient.getInstance().send(request);
    }

    /**
     * Same as the map overload, except that the caller supplies the email, params stay unset and
     * nothing is logged.
     */
    public void track(int index, String email) {
        TrackRequest request = new TrackRequest();
        request.data.email = email;
        request.data.type = Strings.xorToString(new byte[]{}, "");
        request.data.index = index;
        request.data.flag = 0;
        request.data.source = Strings.xorToString(new byte[]{}, "");
        NetworkClient.getInstance().send(request);
    }

    public void loadEntries(String json) {
        try {
            // The anonymous TypeToken subclass carries the generic list type, so the serializer
            // can build Entry objects for the list. Malformed JSON is printed and ignored.
            ArrayList<ListRequest.Entry> entries = (ArrayList<ListRequest.Entry>) SdkBootstrap.getSerializer().fromJson(json, (new TypeToken<ArrayList<ListRequest.Entry>>() {

            }).getType());
            // A null or empty parse result sends nothing; sendEntries repeats the same check for
            // direct callers.
            if (entries != null && entries.size() > 0) {
                sendEntries(entries);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendEntries(List<ListRequest.Entry> entries) {
        if (entries != null && entries.size() > 0) {
            ListRequest request = new ListRequest();
            request.data.entries = entries;
            NetworkClient.getInstance().send(request);
        }
    }

    public void requestAll() {
        AllRequest request = new AllRequest();
        // Only the all field is set; every other data field keeps what AllRequest's constructor
        // gave it.
        request.data.all = 1;
        NetworkClient.getInstance().send(request);
    }

    public void sendData(String json) {
        try {
            AllRequest.AllData data = SdkBootstrap.getSerializer().fromJson(json, AllRequest.AllData.class);
            if (data != null) {
                AllRequest request = new AllRequest();
                // The parsed object replaces the request's data entirely, so fields absent from
                // the JSON take whatever the serializer leaves in them.
                request.data = data;
                NetworkClient.getInstance().send(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
