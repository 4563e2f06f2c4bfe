/*
 * Keeps one lazily created AdmobAppOpenAd for the process, built from an ad unit id read out of an
 * app-info map. A later init with a usable id recycles the old instance before replacing it.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

import decoder.StringDecoder;

public class AdmobAppOpenAdManager {
    private final String TAG = StringDecoder.xorToString(new byte[]{}, "");
    private static AdmobAppOpenAdManager instance;
    private AdmobAppOpenAd adInstance = null;

    private AdmobAppOpenAdManager() {
    }

    public static AdmobAppOpenAdManager getInstance() {
        if (null == instance) {
            // Created on the first getInstance call, without synchronization.
            instance = new AdmobAppOpenAdManager();
        }
        return instance;
    }

    public void init(Application application, Map<String, String> appInfo) {

        if (appInfo == null) return;
        // The map key comes from a decoded string. A null map, or a missing or empty value, leaves
        // any current instance untouched.
        String adUnitId = appInfo.get(StringDecoder.xorToString(new byte[]{},""));
        if (!TextUtils.isEmpty(adUnitId)) {
            // An id equal to a decoded string value is rejected before the old instance is
            // recycled, so it stays active.
            if (TextUtils.equals(adUnitId, StringDecoder.xorToString(new byte[]{},""))) return;
            if (adInstance != null) adInstance.recycle();
            adInstance = new AdmobAppOpenAd(application, adUnitId);
        }
    }

}
