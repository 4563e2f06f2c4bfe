/*
 * Once LifecycleModule is initialised with the Application, AppContextHolder and ActivityTracker
 * both hand out the resumed activity. That is the game, then another activity over it, then the
 * game again after the other is destroyed, and finally null once the game is destroyed too.
 */
package lifecycle;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.android.game.GameActivity;
import com.appsflyer.AppContextHolder;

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
        assertSame(game.get(), AppContextHolder.getCurrentActivity());
        assertSame(game.get(), ActivityTracker.getInstance().getActivity());

        // another activity over the game, then back
        game.pause();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        assertSame(other.get(), AppContextHolder.getCurrentActivity());
        other.pause().stop().destroy();
        game.resume();
        assertSame(game.get(), AppContextHolder.getCurrentActivity());

        game.pause().stop().destroy();
        // With no activity left, the holder hands out null rather than a destroyed activity.
        assertNull(AppContextHolder.getCurrentActivity());
    }
}
