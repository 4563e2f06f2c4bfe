package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

    private final List<String> results = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    private InteractAdManager start(Activity activity, final String adId) {
        InteractAdManager manager = InteractAdManager.getInstance();
        // the game starts the manager once; later shows move its layer to the activity they are given
        if (manager.getCurrentActivity() == null) {
            manager.initSdk(activity.getApplication(), "maticoo-key");
            manager.init(activity);
        }
        ShadowLooper.idleMainLooper();
        // an entrance of an earlier show reports again when the layer moves: only this ad's results count
        manager.setResponseListener((act, id, loaded, w, h, x, y) -> {
            if (id.equals(adId)) results.add(loaded + " " + w + "x" + h + " at " + x + "," + y);
        });
        manager.setShowCallback(new listeners.AdShowCallback() {
            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }
        });
        return manager;
    }

    @Test
    public void anEntranceIsShownAtItsBoxThenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractAdManager manager = start(activity, "entrance-1");
        assertTrue(manager.isInitialized());

        manager.show(activity, "entrance-1", 120, 80, 30, 40);
        ShadowLooper.idleMainLooper();
        assertEquals("[true 120x80 at 30,40]", results.toString());
        assertTrue(events.contains("show"));
        assertTrue(manager.isShowing("entrance-1"));
        assertEquals(activity, manager.getCurrentActivity());
        // the entrance fills its box, which sits at the given margins in a full-screen layer of the activity
        View entrance = findEntrance(activity);
        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) ((View) entrance.getParent()).getLayoutParams();
        assertEquals(120, box.width);
        assertEquals(80, box.height);
        assertEquals(30, box.leftMargin);
        assertEquals(40, box.topMargin);

        entrance.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("click", events.get(events.size() - 1));

        manager.hide("entrance-1");
        assertFalse(manager.isShowing("entrance-1"));
    }

    @Test
    public void aFailedLoadIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractAdManager manager = start(activity, "entrance-2");
        MaticooAds.failNextLoad = true;
        manager.show(activity, "entrance-2", 60, 60, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[false 60x60 at 0,0]", results.toString());
    }

    private static View findEntrance(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ViewGroup box = (ViewGroup) layer.getChildAt(0);
        return box.getChildAt(0);
    }
}
