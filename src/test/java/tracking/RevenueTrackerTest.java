/*
 * Checks that one MAX impression's revenue JSON reaches Facebook through RevenueTracker and
 * Firebase through AdValueTracker. Before each test the app's manifest metadata gets a Facebook
 * app id, AppContextHolder is initialised with the app, and both SDKs' logged events are cleared,
 * so the counts start at zero.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.appsflyer.AppContextHolder;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RevenueTrackerTest {
    // hidden strings: the manifest key of the Facebook app id, and the revenue's key in the impression JSON
    private static final String FACEBOOK_ID_KEY = strings.StringDecoder.xorToString(new byte[]{}, "");
    private static final String REVENUE_KEY = decoder.StringDecoder.xorToString(new byte[]{}, "");

    @Before
    public void startWithAFacebookAppId() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(FACEBOOK_ID_KEY, "1234567890");
        // Puts the Bundle into the ApplicationInfo that Robolectric's package manager holds, so a
        // metadata lookup by FACEBOOK_ID_KEY finds 1234567890.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // AppContextHolder is initialised only after the metadata is in place, so anything it
        // reads from the manifest already sees the id.
        AppContextHolder.init(app);
        AppEventsLogger.clearLoggedEvents();
        FirebaseAnalytics.getInstance(app).clearLoggedEvents();
    }

    @Test
    public void anImpressionsRevenueReachesFacebookAndFirebase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // the revenue JSON a MAX impression gives (mivelor.AdRevenueTracker), as MaxMediation hands it on
        String impression = new JSONObject().put(REVENUE_KEY, 0.5).toString();
        // The same JSON goes to both trackers: Facebook's event is checked as RevenueTracker's,
        // Firebase's as AdValueTracker's.
        RevenueTracker.getInstance().trackRevenue(impression);
        AdValueTracker.getInstance().onData(impression);

        List<AppEventsLogger.LoggedEvent> facebook = AppEventsLogger.getLoggedEvents();
        assertEquals(1, facebook.size());
        // Facebook's value is the revenue times 7.85, so 0.5 gives 3.925, compared within 1e-5 for
        // floating-point error.
        assertEquals(0.5 * 7.85, facebook.get(0).valueToSum, 1e-5);
        List<FirebaseAnalytics.LoggedEvent> firebase = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        assertEquals(1, firebase.size());
        // The Firebase event is checked only for 0.5 somewhere in its parameters' text.
        assertTrue(firebase.get(0).parameters.toString().contains("0.5"));
    }

    @Test
    public void noRevenueSendsNoPurchaseValue() throws Exception {
        // A revenue of 0 and a string that is not JSON must both send nothing to Facebook, and
        // neither may throw, or the test fails.
        RevenueTracker.getInstance().trackRevenue(new JSONObject().put(REVENUE_KEY, 0).toString());
        RevenueTracker.getInstance().trackRevenue("not json");

        assertTrue(AppEventsLogger.getLoggedEvents().isEmpty());
    }
}
