package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import util.SplashOverlay;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void theLaunchMaskCoversTheGameUntilTheGameHidesIt() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup root = activity.findViewById(android.R.id.content);

        // the engine's view, and the mask over it
        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(1) instanceof RelativeLayout);

        SplashOverlay.getInstance().hide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, root.getChildCount());
    }
}
