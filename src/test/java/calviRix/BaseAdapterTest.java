/*
 * Checks that two NetworkAdapters on the same maticoo network each receive only their own load
 * result, even though NetworkAdManager keeps a single result listener. It also checks that
 * setLoadSuccess counts a show only for the adapter it is called on.
 */
package calviRix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.maticoo.sdk.core.MaticooAds;

import networkads.NetworkAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    @Test
    public void eachPlacementsAdapterGetsItsOwnResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the game starts the manager once; later shows move its layer to the activity they are given
        if (NetworkAdManager.getInstance().getCurrentActivity() == null) {
            NetworkAdManager.getInstance().initSdk(activity.getApplication(), "maticoo-key");
            NetworkAdManager.getInstance().init(activity);
        }
        ShadowLooper.idleMainLooper();

        // two placements on the same network: the manager keeps one result listener, set last by the second
        List<String> results = new ArrayList<>();
        NetworkAdapter first = new NetworkAdapter(activity, "maticoo", "unit-a");
        NetworkAdapter second = new NetworkAdapter(activity, "maticoo", "unit-b");
        first.setListener((act, id, loaded, w, h, x, y) -> results.add("first " + id + " " + loaded));
        second.setListener((act, id, loaded, w, h, x, y) -> results.add("second " + id + " " + loaded));

        // failNextLoad affects only the next load, so unit-a fails and unit-b, shown later, loads.
        MaticooAds.failNextLoad = true;
        first.show(activity, 50, 50, 0, 0);
        ShadowLooper.idleMainLooper();
        // Only the first adapter hears unit-a's result, even though the second set its listener
        // last.
        assertEquals("[first unit-a false]", results.toString());

        second.show(activity, 50, 50, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[first unit-a false, second unit-b true]", results.toString());
        // a confirmed show counts for its adapter only
        first.setLoadSuccess(true, false);
        second.setLoadSuccess(true, true);
        assertEquals(0, first.getLoopCount());
        assertEquals(1, second.getLoopCount());
    }
}
