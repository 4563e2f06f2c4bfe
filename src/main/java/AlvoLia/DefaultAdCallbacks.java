/*
 * Stands in as the game delegate before the real one is installed. Every setter or check it
 * overrides logs a warning naming the kind of value and returns false, so the caller sees the
 * value as not taken.
 */
package AlvoLia;

import android.util.Log;

import com.appsflyer.ProductEntry;
import com.appsflyer.SubscriptionOrder;

import java.util.List;

/**
 * AdsManager's delegate until the game's is installed (AdsSession.init): mivelor.DefaultGameAdListener, which
 * logs each call, but taking no value, so AdsManager keeps what it is handed and replays it to the game's delegate
 * in init().
 */
public class DefaultAdCallbacks extends mivelor.DefaultGameAdListener {
    /**
     * Tag for every warning below, so all early calls can be filtered together in logcat.
     */
    private static final String TAG = "AdCallbacks";

    /**
     * Always returns false after logging. what is only a label for the log line; the value itself
     * is neither stored nor logged here.
     */
    private boolean rejected(String what) {
        Log.w(TAG, "no game delegate yet: " + what + " kept");
        return false;
    }

    @Override
    public boolean setConsent(boolean isConsentGiven) {
        return rejected("consent");
    }

    @Override
    public boolean setUserId(String userId) {
        return rejected("user id");
    }

    @Override
    public boolean setInstallList(List<ProductEntry> list) {
        return rejected("install list");
    }

    @Override
    public boolean setPendingItems(List<com.appsflyer.InAppOrder> list) {
        return rejected("pending items");
    }

    @Override
    public boolean setExtraList(List<ProductEntry> list) {
        return rejected("extra list");
    }

    @Override
    public boolean setTaskList(List<SubscriptionOrder> list) {
        return rejected("task list");
    }

    @Override
    public boolean setAppId(String appId) {
        return rejected("app id");
    }

    /**
     * Checks get the same false as setters, so before installation every policy, key, token,
     * session and signature check reads as failed.
     */
    @Override
    public boolean checkPolicy(String adId) {
        return rejected("policy check");
    }

    @Override
    public boolean setCampaign(String name) {
        return rejected("campaign");
    }

    @Override
    public boolean setChannel(String channel) {
        return rejected("channel");
    }

    @Override
    public boolean setReferrer(String referrer) {
        return rejected("referrer");
    }

    @Override
    public boolean setDeepLink(String deepLink) {
        return rejected("deep link");
    }

    @Override
    public boolean validateKey(String key) {
        return rejected("key check");
    }

    @Override
    public boolean validateToken(String token) {
        return rejected("token check");
    }

    @Override
    public boolean validateSession(String session) {
        return rejected("session check");
    }

    @Override
    public boolean validateSignature(String signature) {
        return rejected("signature check");
    }

    @Override
    public boolean setCustomData(String customData) {
        return rejected("custom data");
    }
}
