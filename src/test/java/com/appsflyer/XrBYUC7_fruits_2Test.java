package com.appsflyer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XrBYUC7_fruits_2Test {
    // the key the first-launch-of-the-day check stores its day under (a hidden string)
    private static final String DAY_KEY = strings.StringDecoder.xorToString(new byte[]{}, "");

    @Test
    public void theStartSetsTheGlobalsEveryHolderHandsOut() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, XrBYUC7_fruits_2.getContext());
        assertSame(app, AppGlobals.getContext());
        assertSame(app, com.appsflyer.ad.RalsaVex_2.getContext());
        assertSame(app, core.AppContext.getContext());
        assertSame(app, storage.ContextHolder.getContext());
        assertSame(Looper.getMainLooper(), com.appsflyer.ad.AppContext.Holder.getHandler().getLooper());
        // the first-ever launch lasts as long as the process
        assertTrue(XrBYUC7_fruits_2.w7GlooZ_fruits());
        assertTrue(XrBYUC7_fruits_2.CJgBZXq_fruits() >= 0);

        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).get();
        XrBYUC7_fruits_2.c1KYYYS_fruits(activity);
        assertSame(activity, com.appsflyer.ad.AdRuntime.Environment.getActivity());
    }

    @Test
    public void firstLaunchOfTheDayComparesTheStoredDay() {
        Application app = RuntimeEnvironment.getApplication();
        config.ConfigStore.putAndCommitKey(app, DAY_KEY, System.currentTimeMillis());
        XrBYUC7_fruits_2.init(app);
        assertFalse(XrBYUC7_fruits_2.GarleFen());

        config.ConfigStore.putAndCommitKey(app, DAY_KEY, System.currentTimeMillis() - 2 * 86400000L);
        XrBYUC7_fruits_2.init(app);
        assertTrue(XrBYUC7_fruits_2.GarleFen());
    }
}
