/*
 * Checks AppContextHolder's first-launch-of-the-day flag against a stored time under DAY_KEY: a
 * time of now gives false, and one two days back gives true.
 */
package com.appsflyer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {
    // the key the first-launch-of-the-day check stores its day under (a hidden string)
    private static final String DAY_KEY = strings.StringDecoder.xorToString(new byte[]{}, "");

    @Test
    public void firstLaunchOfTheDayComparesTheStoredDay() {
        Application app = RuntimeEnvironment.getApplication();
        // The time is written before init so that init sees it when it sets up the holder.
        config.ConfigStore.putAndCommitKey(app, DAY_KEY, System.currentTimeMillis());
        AppContextHolder.init(app);
        assertFalse(AppContextHolder.isFirstLaunchToday());

        // 2 * 86400000 ms is two days; two rather than one keeps the stored time on an earlier
        // calendar day at any hour the test runs.
        config.ConfigStore.putAndCommitKey(app, DAY_KEY, System.currentTimeMillis() - 2 * 86400000L);
        AppContextHolder.init(app);
        assertTrue(AppContextHolder.isFirstLaunchToday());
    }
}
