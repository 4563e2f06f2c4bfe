package com.appsflyer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XrBYUC7_fruits_2Test {
    // the key the first-launch-of-the-day check stores its day under (a hidden string)
    private static final String DAY_KEY = strings.StringDecoder.xorToString(new byte[]{}, "");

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
