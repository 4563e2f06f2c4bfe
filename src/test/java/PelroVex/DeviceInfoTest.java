/*
 * Checks DeviceInfo's hex helpers, and that the network and vibration helpers have no effect on
 * the test application's context.
 */
package PelroVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bytesAreWrittenAndCheckedAsHex() {
        // Each byte becomes two lowercase digits and keeps its leading zero, so 0x0f and 0x1a give
        // 0f1a. isHexString rejects a non-hex letter and also an odd length, such as abc.
        assertEquals("0f1a", DeviceInfo.hashToHex(new byte[]{0x0f, 0x1a}));
        assertTrue(DeviceInfo.isHexString("a9"));
        assertFalse(DeviceInfo.isHexString("ag"));
        assertFalse(DeviceInfo.isHexString("abc"));
    }

    @Test
    public void networkAndVibrationStopAtTheirHiddenServiceNames() {
        // the ConnectivityManager and Vibrator service names are hidden strings: no service is found
        assertFalse(DeviceInfo.isNetworkConnected(context));
        // -1 and the empty string are what these helpers return when they find no network service.
        assertEquals(-1, DeviceInfo.getNetworkType(context));
        assertEquals("", utils.AppUtils.getNetString(context));
        util_fruits.VibrateHelper.vibrateOneShot(context, 200, 128);
        util_fruits.VibrateHelper.vibrateJson(context, "{\"GVCATBY\":[0,100,50,100]}", -1);
        ShadowVibrator vibrator = Shadows.shadowOf((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        // Neither the one-shot call nor the pattern call reaches the shadow vibrator, so it
        // reports that it is not vibrating.
        assertFalse(vibrator.isVibrating());
    }
}
