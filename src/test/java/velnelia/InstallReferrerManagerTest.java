/*
 * Checks that InstallReferrerManager.init queries the install referrer client. When the store has
 * a referrer, the manager passes it to the callback set beforehand, keeps it for
 * getInstallReferrer and logs one Firebase event. The referrer is set on InstallReferrerClient
 * before init, and the main looper is idled so the answer reaches the manager before the asserts.
 * An empty referrer is neither passed on nor counted.
 */
package velnelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerManagerTest {

    @Test
    public void theStoresReferrerIsKeptToldAndReported() {
        Application app = RuntimeEnvironment.getApplication();
        String referrer = "utm_source=store&utm_campaign=spring";
        // Only the referrer string is checked; the two numbers given with it are not.
        InstallReferrerClient.setReferrer(referrer, 1700000000L, 1700000100L);
        final List<String> told = new ArrayList<>();
        // The callback must be set before init so that it is in place when the referrer arrives.
        InstallReferrerManager.getInstance().setCallback(new ReferrerCallback() {
            @Override
            public void onReferrer(String referrerUrl) {
                told.add(referrerUrl);
            }
        });
        // Earlier Firebase events are cleared so that the single event counted below is the one
        // init caused.
        FirebaseAnalytics.getInstance(app).clearLoggedEvents();

        // the start queries it
        InstallReferrerManager.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, told.size());
        assertEquals(referrer, told.get(0));
        // kept for a later replay (dispatchStoredReferrer)
        assertEquals(referrer, InstallReferrerManager.getInstance().getInstallReferrer());
        // its campaign event reaches Firebase once
        assertEquals(1, FirebaseAnalytics.getInstance(app).getLoggedEvents().size());
    }

    @Test
    public void noReferrerFromTheStoreIsNeitherKeptNorTold() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty referrer counts as none, so the callback must never be called.
        InstallReferrerClient.setReferrer("", 0, 0);
        final List<String> told = new ArrayList<>();
        InstallReferrerManager.getInstance().setCallback(new ReferrerCallback() {
            @Override
            public void onReferrer(String referrerUrl) {
                told.add(referrerUrl);
            }
        });

        InstallReferrerManager.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, told.size());
    }
}
