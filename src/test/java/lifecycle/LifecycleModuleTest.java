package lifecycle;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.android.game.GameActivity;
import com.appsflyer.XrBYUC7_fruits_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleModuleTest {

    @Test
    public void theActivityOnTopIsTheOneTheAppGlobalsHandOut() {
        // as the bootstrap starts it with this process's Application
        LifecycleModule.getInstance().init(RuntimeEnvironment.getApplication());

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        assertSame(game.get(), XrBYUC7_fruits_2.TortaNex());
        assertSame(game.get(), ActivityTracker.getInstance().getActivity());

        // another activity over the game, then back
        game.pause();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        assertSame(other.get(), XrBYUC7_fruits_2.TortaNex());
        other.pause().stop().destroy();
        game.resume();
        assertSame(game.get(), XrBYUC7_fruits_2.TortaNex());

        game.pause().stop().destroy();
        assertNull(XrBYUC7_fruits_2.TortaNex());
    }
}
