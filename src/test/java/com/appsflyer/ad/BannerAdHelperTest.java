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
    private jaldaRo_2 banner;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        banner = jaldaRo_2.U2j0AYK_fruits();
        banner.bqZKgs6_fruits("banner-first");
        banner.c1KYYYS_fruits(listener).c1KYYYS_fruits(activity, container);
        idle();
        listener.events.clear();
    }

    @Test
    public void aNewUnitIdReplacesTheBannerAnEmptyOrSameOneDoesNot() {
        banner.RQGtAZp_fruits("banner-a");
        idle();
        banner.c1KYYYS_fruits(activity, Gravity.BOTTOM);
        View first = container.getChildAt(0);
        int loads = listener.count("loaded");

        banner.RQGtAZp_fruits("banner-a");
        banner.RQGtAZp_fruits("");
        idle();
        assertEquals(loads, listener.count("loaded"));
        assertSame(container, first.getParent());

        banner.RQGtAZp_fruits("banner-b");
        idle();
        assertEquals(loads + 1, listener.count("loaded"));
        assertNull(first.getParent());
        banner.c1KYYYS_fruits(activity, Gravity.BOTTOM);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void showingAfterAFailedLoadLoadsAgainAndAttachesTheNewBanner() {
        NetworkInfo network = RecordingListener.network(activity, null);
        banner.RQGtAZp_fruits("banner-offline");
        idle();
        assertEquals(1, listener.count("failed"));

        RecordingListener.network(activity, network);
        banner.c1KYYYS_fruits(activity, Gravity.BOTTOM);
        assertEquals(0, container.getChildCount());
        idle();
        assertEquals(1, listener.count("loaded"));
        banner.c1KYYYS_fruits(activity, Gravity.BOTTOM);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, listener.count("show"));
    }

    @Test
    public void anotherActivityGetsTheBannerInItsOwnContent() {
        banner.RQGtAZp_fruits("banner-move");
        idle();
        banner.c1KYYYS_fruits(activity, Gravity.BOTTOM);
        View view = container.getChildAt(0);

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        banner.c1KYYYS_fruits(other, Gravity.BOTTOM);
        assertEquals(0, container.getChildCount());
        assertSame(other.findViewById(android.R.id.content), view.getParent());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
