/*
 * Checks that when MaticooAds is told to fail its next load, InteractAdManager reports the failure
 * to its response listener with the exact size and position that were passed to show.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.maticoo.sdk.core.MaticooAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InteractAdManagerTest {

    @Test
    public void aFailedLoadIsReportedWithItsBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractAdManager manager = InteractAdManager.getInstance();
        // the game starts the manager once; later shows move its layer to the activity they are given
        if (manager.getCurrentActivity() == null) {
            manager.initSdk(activity.getApplication(), "maticoo-key");
            manager.init(activity);
        }
        ShadowLooper.idleMainLooper();
        // an entrance of an earlier show reports again when the layer moves: only this ad's results count
        List<String> results = new ArrayList<>();
        manager.setResponseListener((act, id, loaded, w, h, x, y) -> {
            // Results for other ids are dropped, so a replay from an earlier show cannot change
            // the list.
            if (id.equals("entrance-2")) results.add(loaded + " " + w + "x" + h + " at " + x + "," + y);
        });
        MaticooAds.failNextLoad = true;
        manager.show(activity, "entrance-2", 60, 60, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[false 60x60 at 0,0]", results.toString());
    }
}
