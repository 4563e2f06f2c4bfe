/*
 * Places a house ad in an activity's content view: a layer added last to android.R.id.content
 * holds the creative at the requested size and position. A ShowLimiter caps its shows, and a click
 * opens the configured url and reports to the LogSink. Dismiss detaches the creative. Showing on a
 * second activity moves the creative there, and AdOverlayController refuses a config that only
 * sets a url.
 */
package interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import w7GlooZ_fruits.LogSink;

@RunWith(RobolectricTestRunner.class)
public class InteractiveAdManagerTest {

    /**
     * Records the sink's callbacks in order; debug, warn and error add nothing, so only info,
     * shown and clicked ever appear.
     */
    private final List<String> events = new ArrayList<>();

    private final LogSink sink = new LogSink() {
        @Override
        public void onDebug(String s) {
        }

        @Override
        public void onInfo(String s) {
            events.add("info");
        }

        @Override
        public void onWarn(String s) {
        }

        @Override
        public void onError(String s) {
        }

        @Override
        public void onAdShown(String json) {
            events.add("shown");
        }

        @Override
        public void onAdClicked(String json) {
            events.add("clicked");
        }
    };

    @Test
    public void aHouseAdIsPlacedAndCappedAndItsClickOpensItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveAdManager.getInstance().setListener(sink);
        InteractiveAd ad = new InteractiveAd();
        ad.config = new AdConfig();
        ad.config.id = "promo-1";
        ad.config.url = "https://example.com/promo";
        // the click types are hidden strings: the url type decodes to the empty string
        ad.config.type = "";
        ad.limiter = new ShowLimiter(activity, "promo-1");
        // With a cap of 1, the single show uses up the placement, as the canShow check after it
        // confirms.
        ad.limiter.setLimitCount(1);
        assertTrue(ad.limiter.canShow());

        // Width 200 and height 100 at x 10 and y 20; the asserts read these back from the
        // creative's layout params and position.
        ad.show(activity, 200, 100, 10, 20);
        View creative = placed(activity);
        assertEquals(200, creative.getLayoutParams().width);
        assertEquals(100, creative.getLayoutParams().height);
        assertEquals(10f, creative.getX(), 0f);
        assertEquals(20f, creative.getY(), 0f);
        assertEquals("[shown]", events.toString());
        // the placement's one show is used up
        assertFalse(ad.limiter.canShow());

        creative.performClick();
        // The click starts an activity whose intent data is the config's url.
        assertEquals(Uri.parse("https://example.com/promo"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("[shown, clicked]", events.toString());

        ad.dismiss();
        // Dismiss takes the creative out of its parent, so getParent is null afterwards.
        assertNull(creative.getParent());
        // the H5 page's reward and close (its countdown's end) reach the listener, as info lines where it takes no such event
        ad.onRewarded();
        ad.onClosed();
        assertEquals("[shown, clicked, info, info]", events.toString());
    }

    @Test
    public void aHouseAdShownOnANewScreenMovesThereWhileTheOldScreenLives() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveAd ad = new InteractiveAd();
        ad.config = new AdConfig();
        ad.config.id = "promo-2";

        ad.show(first, 200, 100, 10, 20);
        // The second show must leave the first activity's content with no children, so the earlier
        // layer is removed, not left behind.
        ad.show(second, 200, 100, 10, 20);
        assertEquals(second, placed(second).getContext());
        assertEquals(0, ((ViewGroup) first.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aHiddenStringStopsTheH5Page() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the H5 reward page's header colour is a hidden string: the page can't be made
        AdConfig config = new AdConfig();
        config.url = "https://example.com/h5";
        assertThrows(RuntimeException.class, () -> new AdOverlayController(activity, config));
    }

    private static View placed(Activity activity) {
        // Lets posted placement work run before the view tree is read.
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the ad's layer to be content's last child and the creative its first child;
        // another nesting breaks this helper.
        FrameLayout layer = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        return layer.getChildAt(0);
    }
}
