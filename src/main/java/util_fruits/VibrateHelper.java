/*
 * vibrateOneShot passes its duration and amplitude to the inherited vibrate, and cancelVibrate
 * passes its context to cancel; neither checks anything here.
 */
package util_fruits;

import android.content.Context;

/** PelroVex.VibratorUtil under the name util_fruits.VibrateHelper, with the names the bridge calls. */
public class VibrateHelper extends PelroVex.VibratorUtil {

    public static void vibrateOneShot(Context context, int duration, int amplitude) {
        vibrate(context, duration, amplitude);
    }

    public static void cancelVibrate(Context context) {
        cancel(context);
    }
}
