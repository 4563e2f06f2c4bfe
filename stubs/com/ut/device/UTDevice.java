package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for the Alibaba UT SDK's UTDevice: a random device id made once, kept in the app's preferences
 * (and for the process when no context is given).
 */
public class UTDevice {
    private static final String PREFS = "utdevice";
    private static final String KEY = "utdid";
    private static String utdid;

    private UTDevice() {
    }

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
        if (utdid == null && prefs != null) {
            utdid = prefs.getString(KEY, null);
        }
        if (utdid == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
        }
        if (prefs != null && !utdid.equals(prefs.getString(KEY, null))) {
            prefs.edit().putString(KEY, utdid).apply();
        }
        return utdid;
    }
}
