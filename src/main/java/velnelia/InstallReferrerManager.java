/*
 * Reads the Play install referrer once and hands it on. init opens an InstallReferrerClient, and
 * when setup reports OK with a positive install or click timestamp, storeReferrer parses selected
 * query parameters and logs them, sends a tracking event, saves the URL in preferences and
 * notifies the callback. A service disconnect calls init again, guarded by the static
 * referrerHandled and retryCount shared by every call. getInstallReferrer and
 * dispatchStoredReferrer later read back the saved URL.
 */
package velnelia;

import evdelor.EventTracker;

import util_fruits.EventLogger;
import util_fruits.PreferenceUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppContextHolder;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selrilix.XorCipher;

public class InstallReferrerManager {
    public static String TAG = "";

    static{
        TAG = XorCipher.xorToString(new byte[]{}, "");
    }

    private InstallReferrerManager() {

    }

    /**
     * Holder is only loaded on the first getInstance call, so the JVM's class-initialisation
     * guarantee creates INSTANCE lazily and once, even across threads.
     */
    private static class Holder {
        private static final InstallReferrerManager INSTANCE = new InstallReferrerManager();
    }

    public static InstallReferrerManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Static and only set after a non-empty referrer reaches storeReferrer; once true, disconnects
     * no longer trigger reconnects.
     */
    private static boolean referrerHandled = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, so
     * that thread needs a Looper or construction throws.
     */
    private static final Handler handler = new Handler();

    /**
     * Counts reconnect attempts across all init calls and is never reset.
     */
    private static int retryCount = 0;


    private InstallReferrerClient referrerClient;
    /**
     * A single Runnable is kept so handler.removeCallbacks can cancel every pending post of it.
     */
    private Runnable retryRunnable = null;

    public void init(final Context context) {
        if (context.isRestricted()) {
            return;
        }
        // Each init call builds a new client and overwrites the field, so the callbacks always act
        // on the latest connection.
        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.v(XorCipher.xorToString(new byte[]{}, ""), XorCipher.xorToString(new byte[]{}, ""));
                        try {
                            ReferrerDetails details = referrerClient.getInstallReferrer();
                            // A positive timestamp is taken as the sign that the response holds
                            // real referrer data.
                            if (details.getInstallBeginTimestampSeconds() > 0 || details.getReferrerClickTimestampSeconds() > 0) {
                                final String referrerUrl = details.getInstallReferrer();
                                Log.v(XorCipher.xorToString(new byte[]{}, ""), XorCipher.xorToString(new byte[]{}, "") + referrerUrl);
                                if (!TextUtils.isEmpty(referrerUrl)) {
                                    storeReferrer(context.getApplicationContext(), referrerUrl);
                                    // Set after storeReferrer returns; if saving to preferences
                                    // throws, the outer catch skips this and reconnects may still
                                    // happen.
                                    referrerHandled = true;

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.v(XorCipher.xorToString(new byte[]{}, ""), XorCipher.xorToString(new byte[]{}, ""));
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.v(XorCipher.xorToString(new byte[]{}, ""), XorCipher.xorToString(new byte[]{}, ""));
                        break;
                }
                // The connection is closed after every response code, including ones the switch
                // does not list.
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(XorCipher.xorToString(new byte[]{}, ""), XorCipher.xorToString(new byte[]{}, ""));
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
                // Reconnect at once up to 100 times, then every 3 minutes until 120 attempts
                if (!referrerHandled && retryCount < 100) {
                    // With retryCount starting at 0, values 0 to 99 give 100 immediate reconnects.
                    retryCount++;
                    InstallReferrerManager.this.init(context.getApplicationContext());
                } else if (!referrerHandled) {
                    // From 100 the count goes 101, 102 and so on; each value below 120 schedules
                    // one delayed retry (19 in all), and reaching 120 cancels any pending retry
                    // and stops.
                    retryCount++;
                    if (retryCount >= 120) {
                        if (retryRunnable != null) {
                            handler.removeCallbacks(retryRunnable);
                            retryRunnable = null;
                        }
                        return;
                    }
                    // The same Runnable is posted each time, so the cancel above clears all of its
                    // queued runs.
                    if (retryRunnable == null) {
                        retryRunnable = new Runnable() {
                            public void run() {
                                InstallReferrerManager.this.init(context.getApplicationContext());
                            }
                        };
                    }
                    // 180000 ms is 3 minutes.
                    handler.postDelayed(retryRunnable, 180000L);
                }
            }
        });
    }

    private ReferrerCallback callback;

    public void setCallback(ReferrerCallback callback) {
        this.callback = callback;
    }

    public String getInstallReferrer() {
        // Returns the saved URL, or "" when nothing was stored.
        return PreferenceUtils.getByKey(AppContextHolder.getContext(), XorCipher.xorToString(new byte[]{}, ""), "");
    }

    /**
     * Sends the tracking event for the saved URL, which storeReferrer has already tracked once;
     * does nothing when none is saved.
     */
    public void dispatchStoredReferrer() {
        final String referrerUrl = getInstallReferrer();
        if (!TextUtils.isEmpty(referrerUrl)) {
            trackReferrer(referrerUrl);
        }
    }

    private void trackReferrer(final String referrerUrl) {
        // Exceptions are caught so a tracking failure cannot stop the saving and callback steps in
        // storeReferrer.
        try {
            EventTracker.trackEvent(XorCipher.xorToString(new byte[]{}, ""), referrerUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存referrerUrl
     */
    private void storeReferrer(final Context context, final String referrerUrl) {
        try {
            // A parsing failure is caught, so tracking, saving and the callback still run.
            processReferrer(context, referrerUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackReferrer(referrerUrl);
        PreferenceUtils.putAndCommitKey(context, XorCipher.xorToString(new byte[]{}, ""), referrerUrl);
        if (callback != null) {
            callback.onReferrer(referrerUrl);
        }

    }

    /**
     * 解析referrerUrl 参数
     */
    private void processReferrer(Context context, final String referrerUrl) {
        // Joins fixed text, the package name and the referrer into one URI string so
        // getQueryParameter can read the referrer's key-value pairs.
        Uri uri = Uri.parse(XorCipher.xorToString(new byte[]{}, "") + context.getPackageName() + XorCipher.xorToString(new byte[]{}, "") + referrerUrl);

        List<String> paramNames = Arrays.asList(XorCipher.xorToString(new byte[]{}, ""),
                XorCipher.xorToString(new byte[]{}, ""),
                XorCipher.xorToString(new byte[]{}, ""),
                XorCipher.xorToString(new byte[]{}, ""),
                XorCipher.xorToString(new byte[]{}, ""));
        // LinkedHashMap keeps the parameters in paramNames order for both the log lines and the
        // logged event.
        Map<String, String> referrerParams = new LinkedHashMap<>();
        for (String key: paramNames) {
            collectParam(uri, key, referrerParams);
        }
        for (Map.Entry<String, String> entry: referrerParams.entrySet()) {
            Log.v(TAG, XorCipher.xorToString(new byte[]{}, "") + entry.getKey() + XorCipher.xorToString(new byte[]{}, "") + entry.getValue());
        }

        EventLogger.logEvent(context, XorCipher.xorToString(new byte[]{}, ""), referrerParams);
    }

    private void collectParam(Uri uri, final String key, Map<String, String> params) {
        // getQueryParameter returns the decoded value; absent or empty values are left out of the
        // map.
        final String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

}
