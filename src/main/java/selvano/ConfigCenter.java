/*
 * Holds the app's remote config. init first reapplies the stored copy, then requests a fresh one,
 * and applyAnswer spreads the answer to every reader. The getters read keys from that config
 * through ConfigManager's getNumberValue and getStringValue, each with a fixed default. The
 * billing, order and pMax methods only forward their arguments to SdkManager's singleton. The
 * instance is ConfigManager's own singleton cast down, so all config state is the state
 * ConfigManager keeps.
 */
package selvano;

import android.text.TextUtils;

import com.appsflyer.SdkBootstrap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import SyvaLin.SelteRaController;
import WelriNor.SdkManager;
import api.ApiClient;
import callback.ResponseCallback;
import event.EventBus;
import event.EventType;
import model.CartModels;
import model.ResponseModels;
import model_fruits.RemoteConfig;
import purchase.PurchaseHelper;
import response_fruits.ConfigResponse;
import yIkx67f_fruits.Credentials;

/**
 * selvano.ConfigManager under the name the game's bridge calls, with the config members it and
 * WelriNor.SdkManager's config stores use. Billing, the pMax requests and the server time go through SdkManager,
 * which hands each to the new or the legacy module set.
 */
public class ConfigCenter extends ConfigManager {
    // the config's keys of the interstitial gates, the target app's link and the country of the player's address
    private static final String INTERSTITIAL_PROBABILITY = "interstitial_probability";
    private static final String INTERSTITIAL_INTERVAL = "interstitial_interval";
    private static final String TARGET_URL = "target_url";
    private static final String IP_COUNTRY = "ip_country";

    /**
     * The cast assumes ConfigManager's singleton was created as a ConfigCenter; any other instance
     * fails here with ClassCastException.
     */
    public static ConfigCenter getInstance() {
        return (ConfigCenter) ConfigManager.getInstance();
    }

    // applies the config stored by an earlier run (a response without a new config makes ConfigManager load it), then
    // asks the game's server for the current one
    public void init() {
        ConfigResponse response = new ConfigResponse();
        response.data = new ConfigResponse.Data();
        // This runs before the request, so the stored config is in place whether or not an answer
        // ever arrives.
        handleConfig(response);
        ApiClient.getInstance().request(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), new HashMap<String, Object>(), new ResponseCallback() {
            @Override
            public void onResponse(Credentials answer) {
                // The callback runs whenever the answer comes. A null or empty dataJson is
                // skipped, which leaves the stored config applied above in force.
                if (!TextUtils.isEmpty(answer.dataJson)) {
                    applyAnswer(answer.dataJson);
                }
            }
        });
    }

    // the config request's answer, to each of its readers in the shape it reads: the stored config, the app's config,
    // the products, the user's cart, the net-opt parent config and, when the answer carries one, its net-opt section
    private void applyAnswer(String json) {
        // The same JSON string is parsed again for each reader's shape. parseAndSave runs before
        // any reader is updated.
        parseAndSave(json);
        handleConfig(SdkBootstrap.getSerializer().fromJson(json, ConfigResponse.class));
        SelteRaController.getInstance().config = SdkBootstrap.getSerializer().fromJson(json, CartModels.CartConfig.class);
        config.ConfigResponse.getInstance().setResponse(SdkBootstrap.getSerializer().fromJson(json, ResponseModels.ResponseWrapper.class));
        try {
            // Only the JSONObject constructor can throw the JSONException caught below. By then
            // the stored config, the app config, the cart config and the response wrapper have
            // already been updated.
            RemoteConfig.ParentConfig parentConfig = SdkBootstrap.getSerializer().fromJson(json, RemoteConfig.ParentConfig.class);
            JSONObject answer = new JSONObject(json);
            // The parent config is applied whether or not the answer carries a selteRa section.
            SelteRaController.getInstance().applyParentConfig(parentConfig, answer);
            if (parentConfig.selteRa != null) {
                // optJSONObject returns null when selteRa is missing or is not an object, so the
                // typed section can arrive together with a null raw section.
                SelteRaController.getInstance().applyConfig(parentConfig.selteRa, answer.optJSONObject("selteRa"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // SdkManager's name for the config's threshold
    public float getFloatValue() {
        return getThreshold();
    }

    // percent of interstitial shows let through: all of them unless the config says otherwise
    public float getInterstitialProbability() {
        // Example: a config without interstitial_probability returns 100f, and one holding 30
        // returns 30f.
        return getNumberValue(INTERSTITIAL_PROBABILITY, 100f);
    }

    // least seconds between two interstitials: none unless the config says otherwise
    public float getInterstitialIntervalSeconds() {
        // Example: a config without interstitial_interval returns 0f, and one holding 45 returns
        // 45f.
        return getNumberValue(INTERSTITIAL_INTERVAL, 0f);
    }

    public String getTargetUrl() {
        // An absent target_url gives the empty string rather than null, and ip_country below falls
        // back the same way.
        return getStringValue(TARGET_URL, "");
    }

    public String getIpCountry() {
        return getStringValue(IP_COUNTRY, "");
    }

    public long getServerTime() {
        return SdkManager.getInstance().getTimestamp();
    }

    public boolean isBillingInitSuccess() {
        return SdkManager.getInstance().isBillingInitSuccess();
    }

    /**
     * The one-argument launch passes no payload; the two-argument form forwards its payload
     * unchanged.
     */
    public void launchBillingFlow(String productId) {
        SdkManager.getInstance().launchBillingFlow(productId);
    }

    public void launchBillingFlow(String productId, String payload) {
        SdkManager.getInstance().launchBillingFlow(productId, payload);
    }

    public void consumeBillingIapPurchase(String orderId) {
        // orderId goes straight to SdkManager with no empty or null check here.
        SdkManager.getInstance().consumeBillingIapPurchase(orderId);
    }

    // restore: the store's owned purchases are queried again and go to the server, and the orders the server holds
    // go to the game again
    public void queryOrders() {
        // refreshState runs first. REFRESH is then posted with null as its data, so listeners of
        // that event receive null.
        PurchaseHelper.refreshState();
        EventBus.getInstance().post(EventType.REFRESH, null);
    }

    // the program keeps no order history of its own and the server's order messages are hidden: the game gets its
    // orders again, as queryOrders gives them
    public void queryOrderHistory(String orderId) {
        // orderId is ignored, so every call refreshes all orders just as queryOrders does.
        queryOrders();
    }

    public void updateOrder(String orderId) {
        // updateOrder likewise ignores orderId and runs a full queryOrders.
        queryOrders();
    }

    public void setIdList(List<Integer> ids) {
        // The id list reaches SdkManager.setCodes unchanged.
        SdkManager.getInstance().setCodes(ids);
    }

    public void pMaxCreateWithMap(int adType, Map<String, String> values) {
        // These three methods are pass-throughs: the map form goes to sendMap, pMaxCreate keeps
        // its name, and createStuff goes to sendString.
        SdkManager.getInstance().sendMap(adType, values);
    }

    public void pMaxCreate(int adType, String unitId, String extra) {
        SdkManager.getInstance().pMaxCreate(adType, unitId, extra);
    }

    public void createStuff(int type, String param) {
        SdkManager.getInstance().sendString(type, param);
    }
}
