/*
 * Checks the MaxBannerAds singleton attached to a FrameLayout set as the activity's content. setUp
 * starts it with a first unit id and clears the recorded events, so each test counts only its own.
 * The tests cover three cases: a new unit id replaces the banner while the same or an empty id
 * does nothing, a show after a failed load loads again and attaches once loaded, and a show on
 * another activity moves the view there.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdHelperTest {
    private final RecordingListener listener = new RecordingListener();
    private Activity activity;
    private FrameLayout container;
    private MaxBannerAds banner;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        banner = MaxBannerAds.get();
        banner.setUnitId("banner-first");
        banner.setEventListener(listener).start(activity, container);
        idle();
        // Cleared after the idle, so the start's own load is not counted by the tests.
        listener.events.clear();
    }

    @Test
    public void aNewUnitIdReplacesTheBannerAnEmptyOrSameOneDoesNot() {
        banner.updateUnitId("banner-a");
        idle();
        banner.showAt(activity, Gravity.BOTTOM);
        // The attached banner view is kept to check later whether it was detached.
        View first = container.getChildAt(0);
        int loads = listener.count("loaded");

        banner.updateUnitId("banner-a");
        banner.updateUnitId("");
        idle();
        assertEquals(loads, listener.count("loaded"));
        // With the same or an empty id the old view stays in the container.
        assertSame(container, first.getParent());

        banner.updateUnitId("banner-b");
        idle();
        assertEquals(loads + 1, listener.count("loaded"));
        // The new id loads a new banner and detaches the old view; the next showAt attaches the
        // new one as the only child.
        assertNull(first.getParent());
        banner.showAt(activity, Gravity.BOTTOM);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void showingAfterAFailedLoadLoadsAgainAndAttachesTheNewBanner() {
        NetworkInfo network = RecordingListener.network(activity, null);
        banner.updateUnitId("banner-offline");
        idle();
        assertEquals(1, listener.count("failed"));

        RecordingListener.network(activity, network);
        banner.showAt(activity, Gravity.BOTTOM);
        // This showAt attaches nothing because the last load failed; it starts a new load, which
        // the idle completes.
        assertEquals(0, container.getChildCount());
        idle();
        assertEquals(1, listener.count("loaded"));
        banner.showAt(activity, Gravity.BOTTOM);
        idle();
        assertEquals(1, container.getChildCount());
        // Only the showAt after the load attaches the view, and it reports one show.
        assertEquals(1, listener.count("show"));
    }

    @Test
    public void anotherActivityGetsTheBannerInItsOwnContent() {
        banner.updateUnitId("banner-move");
        idle();
        banner.showAt(activity, Gravity.BOTTOM);
        View view = container.getChildAt(0);

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        banner.showAt(other, Gravity.BOTTOM);
        // The view leaves the first container and is added to the other activity's
        // android.R.id.content.
        assertEquals(0, container.getChildCount());
        assertSame(other.findViewById(android.R.id.content), view.getParent());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
