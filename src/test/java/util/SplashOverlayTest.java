package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashOverlayTest {

    @Test
    public void theMaskCoversTheRootUntilItHasFadedOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        SplashOverlay.getInstance().show(activity, root);
        assertEquals(1, root.getChildCount());
        View mask = root.getChildAt(0);
        assertNotNull(mask.getBackground());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mask.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mask.getLayoutParams().height);

        SplashOverlay.getInstance().hide();
        assertEquals(1, root.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, root.getChildCount());
        assertEquals(0f, mask.getAlpha(), 0f);
    }
}
