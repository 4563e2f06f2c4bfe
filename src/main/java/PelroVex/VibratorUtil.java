/*
 * Drives the device vibrator through static overloads for one-shot pulses, waveform patterns and a
 * JSON list of timings. It uses VibrationEffect on Oreo and later and the older vibrate calls
 * below it. The Vibrator service is fetched once and cached in a static field. The play calls
 * swallow exceptions and do nothing when no vibrator is present.
 */
package PelroVex;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec_fruits.StringCodec;

public class VibratorUtil {
    private static Vibrator vibrator;

    /**
     * Looks up the service from the application context on the first call only. Later calls reuse
     * that lookup, whatever context they pass.
     */
    private static Vibrator getVibrator(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(StringCodec.xorToString(new byte[]{
                  }, ""));
        }
        return vibrator;
    }

    public static void vibrate(Context context, long period) {
        vibrate(context, period, -1);
    }

    public static void vibrate(Context context, long period, int amplitude) {
        try {
            Vibrator localVibrator = getVibrator(context);
            if ((localVibrator != null) && (localVibrator.hasVibrator())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, and other values
                    // pass through unchanged. Below Oreo the amplitude is ignored.
                    localVibrator.vibrate(VibrationEffect.createOneShot(period, amplitude == -1 ? -1 : amplitude));
                } else {
                    localVibrator.vibrate(period);
                }
            }
        } catch (Exception localException) {
        }
    }

    public static void vibrate(Context context, long[] pattern) {
        vibrate(context, pattern, -1);
    }
    /**
     * Expects a JSON object with an array under a StringCodec-built key. Each element is read
     * through toString and parsed as a long, so [0, 200, 100, 300] becomes wait 0, vibrate 200,
     * wait 100, vibrate 300 milliseconds. A JSONException is caught and nothing plays.
     */
    public  static  void vibrateJson(Context context, String timingsJson, int repeat) {
         try {
            JSONObject timingsObject = new JSONObject(timingsJson);
            JSONArray timingsArray = timingsObject.getJSONArray(StringCodec.xorToString(new byte[]{71 ,86 ,67 ,65 ,84 ,66 ,89 }, ""));
            long[] data = new  long[timingsArray.length()];
            for (int i = 0; i < timingsArray.length(); i++) {
                data[i] = Long.parseLong(timingsArray.get(i).toString());
            }
        vibrate(context, data, repeat);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Widens an int pattern to long before delegating. A null or empty pattern does nothing.
     */
    public static void vibrate(Context context, int[] pattern, int repeat) {
        if ((pattern != null) && (pattern.length > 0)) {
            long[] longPattern = new long[pattern.length];
            for (int i = 0; i < pattern.length; i++) {
                longPattern[i] = pattern[i];
            }
            vibrate(context, longPattern, repeat);
        }
    }

    /**
     * repeat is the index in pattern to loop back to, or -1 to play once.
     */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        try {
            Vibrator localVibrator = getVibrator(context);
            if ((localVibrator != null) && (localVibrator.hasVibrator())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    localVibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
                } else {
                    localVibrator.vibrate(pattern, repeat);
                }
            }
        } catch (Exception localException) {
        }
    }
    public static void vibrate(Context context, long[] timings, int[] amplitudes, int repeat) {
        try {
            Vibrator localVibrator = getVibrator(context);
            if ((localVibrator != null) && (localVibrator.hasVibrator())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Below Oreo the amplitudes array is dropped and only the timings play.
                    localVibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat == -1 ? -1 : repeat));
                } else {
                    localVibrator.vibrate(timings,  repeat);
                }
            }
        } catch (Exception localException) {
        }
    }

    public static void cancel(Context context) {
        try {
            getVibrator(context).cancel();
        } catch (Exception localException) {
        }
    }
}
