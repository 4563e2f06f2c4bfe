/*
 * Checks that orders handed to SyncManager before the game's ad session exists are queued, then
 * delivered once through AdStarter. Before each test, AdsManager goes back to DefaultAdCallbacks
 * and AdsSession is marked uninitialized, because both are shared singletons that an earlier test
 * may have changed. The game is a dynamic proxy that records each method's name and first
 * argument.
 */
package AlvoLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.appsflyer.AppContextHolder;
import com.appsflyer.InAppOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import dorvonor.AdHost;
import dorvonor.AdStarter;
import sync.SyncManager;

/** The game's lists reach AdsManager before the game can take them, and the game once its ad session starts. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * calls and values grow in step: values at index i holds the first argument of the call at
     * index i, or null for a call without arguments.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    @Before
    public void noGameYet() {
        AdsManager.getInstance().setCallbacks(new DefaultAdCallbacks());
        AdsSession.getInstance().initialized = false;
    }

    @Test
    public void theOrdersKeptBeforeTheSessionReachTheGameOnceWhenItStarts() {
        // the purchase manager hands the game its unconsumed orders before the game's activity is up
        InAppOrder order = new InAppOrder();
        order.id = "gem_1";
        order.orderId = "GPA.1";
        List<InAppOrder> orders = List.of(order);
        // false means the list was kept rather than handed to the game; the same call returns true
        // at the end, once a session exists.
        assertFalse(SyncManager.getInstance().setConsumeList(orders));

        // the game's activity starts the session with the game's delegate, then the bridge starts the relay
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = activity.findViewById(android.R.id.content);
        AdsSession.getInstance().init(activity, game(), root);
        AdStarter.getInstance().start();

        assertSame(activity, AdHost.getInstance().getActivity());
        assertSame(activity, AppContextHolder.getCurrentActivity());
        // The first three calls must come in this order. values.get(1) is setConsent's argument,
        // and values.get(2) must be the very list made above.
        assertEquals(List.of("initialize", "setConsent", "setPendingItems"), calls.subList(0, 3));
        assertEquals(false, values.get(1));
        assertSame(orders, values.get(2));

        // a second start hands the game nothing it has already taken
        calls.clear();
        AdStarter.getInstance().start();
        assertFalse(calls.contains("setPendingItems"));
        // and what comes now goes straight to the game
        assertTrue(SyncManager.getInstance().setConsumeList(orders));
    }

    @Test
    public void beforeTheSessionStartsTheRelayReportsAnError() {
        AdsManager.getInstance().setCallbacks(game());
        AdStarter.getInstance().start();
        // With the proxy as callbacks but no initialized session, start reaches the game only
        // through logError.
        assertEquals(List.of("logError"), calls);
    }

    private AdCallbacks game() {
        return (AdCallbacks) Proxy.newProxyInstance(AdCallbacks.class.getClassLoader(), new Class<?>[]{AdCallbacks.class},
            (proxy, method, args) -> {
                calls.add(method.getName());
                values.add(args == null ? null : args[0]);
                // A primitive boolean return gets TRUE, because a proxy that returns null for a
                // primitive return type throws NullPointerException; every other method gets null.
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
    }
}
