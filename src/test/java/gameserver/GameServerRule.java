/*
 * Before each test, the rule resets the billing client's products, adds gem_1 and vip_1, and
 * starts a GameServer selling both. It also routes every one-argument AdCallbacks call into the
 * game map, keyed by method name. After each test it stops that server. A test points the app at
 * the server, drives the code, and then waits with roundTrip or await, both of which keep idling
 * the main looper so that posted callbacks can run.
 */
package gameserver;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import AlvoLia.AdCallbacks;
import AlvoLia.AdsManager;
import core.ConfigKeys;
import core.SdkUtils;
import dispatch.Dispatcher;
import requests.PingRequest;

/**
 * The billing and server tests' set-up: the store's two products, the game's server stand-in selling them, started
 * for each test, and a game that keeps the last value each of its callbacks was handed.
 */
public class GameServerRule extends ExternalResource {
    /**
     * Maps a method name to the argument of its latest call, so a later call replaces the earlier
     * value; calls with no argument or several are not kept.
     */
    public final Map<String, Object> game = new HashMap<>();
    public GameServer server;

    @Override
    protected void before() throws Exception {
        BillingClient.reset();
        // the product types the code queries are hidden strings (empty), so the store's products carry that type
        BillingClient.addSkuDetails(details("gem_1", "$0.99", 990000));
        BillingClient.addSkuDetails(details("vip_1", "$4.99", 4990000));
        server = GameServer.startServer();
        server.addItem(5, "gem_1", false);
        server.addItem(6, "vip_1", true);
        AdsManager.getInstance().setCallbacks((AdCallbacks) Proxy.newProxyInstance(AdCallbacks.class.getClassLoader(),
            new Class<?>[]{AdCallbacks.class}, (proxy, method, args) -> {
                if (args != null && args.length == 1) {
                    game.put(method.getName(), args[0]);
                }
                // Callbacks that return boolean answer true so code checking their result goes on;
                // every other callback gets null.
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }));
    }

    @Override
    protected void after() {
        try {
            // Waits up to 1000 ms for the server to stop; an interrupt is rethrown unchecked
            // because after() cannot throw checked exceptions.
            server.stop(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    // the address is stored under a hidden key that the app's other settings share: a test sets it after they are written
    public void pointAtServer() {
        serverAddress(server.getUrl());
    }

    public static void serverAddress(String url) {
        SdkUtils.putAndCommitKey(RuntimeEnvironment.getApplication(), ConfigKeys.WSS_URL_KEY, url);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> list(String method) {
        Object list = game.get(method);
        assertTrue(method + " reached the game", list != null);
        // Fails the test when the callback never ran, and returns a copy, so a test may change the
        // list without touching the stored argument.
        return new ArrayList<>((List<T>) list);
    }

    /**
     * Price micros are the price times a million, so $0.99 is 990000 and $4.99 is 4990000.
     */
    public static SkuDetails details(String sku, String price, long micros) throws Exception {
        return new SkuDetails(new JSONObject().put("productId", sku).put("type", "").put("title", sku)
            .put("price", price).put("price_amount_micros", micros).put("price_currency_code", "USD").toString());
    }

    /**
     * Time and signature are fixed, so purchases differ only by sku, order id and token.
     */
    public static Purchase purchase(String sku, String orderId, String token) throws Exception {
        return new Purchase(new JSONObject().put("productId", sku).put("orderId", orderId)
            .put("purchaseToken", token).put("purchaseState", 1).put("purchaseTime", 1700000000000L).toString(), "signature");
    }

    // a ping's answer comes after the server has read every message sent before it
    public static void roundTrip() throws Exception {
        final List<Object> answers = new ArrayList<>();
        events.EventListener listener = (type, data) -> answers.add(data);
        // The listener is registered before the ping goes out so its answer cannot arrive unheard,
        // and the finally removes it even when the wait fails.
        events.EventBus.getInstance().register(listener, events.AdEventListener.RESPONSE);
        try {
            assertTrue(Dispatcher.getInstance().send(new PingRequest()));
            await(() -> !answers.isEmpty());
        } finally {
            events.EventBus.getInstance().unregister(listener, events.AdEventListener.RESPONSE);
        }
    }

    public static void idle() {
        // Runs everything queued on the main looper, where work posted by the code under test
        // waits until a test idles it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Sets a ten-second deadline; each turn idles the looper before testing the condition,
        // then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends here once the deadline has passed.
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
