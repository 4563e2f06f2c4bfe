/*
 * Routes every AdCallbacks call through one process-wide instance to a replaceable delegate, which
 * is DefaultAdCallbacks until AdsSession.init installs the app's callbacks. Setters whose delegate
 * returns false leave their argument in the Pending holder, and accepted ones clear it, so only
 * the latest rejected value per field survives. init() runs only once AdsSession reports it is
 * initialized. It prepares ConsentManager, initializes the delegate, reports and applies consent
 * and user id, then resends each held value through the same setters. checkPolicy and the validate
 * methods only pass the delegate's answer back.
 */
package AlvoLia;

import analytics_fruits.EventTracker;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SubscriptionOrder;
import com.appsflyer.ProductEntry;

import consent_fruits.ConsentManager;
import strings_fruits.StringDecoder;

import java.util.List;

public class AdsManager implements AdCallbacks {
    /**
     * Tag for the verbose log lines in init(); it is computed once, when the instance is built.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Eagerly created singleton; the constructor is private, so getInstance() is the only way to
     * reach it.
     */
    private static AdsManager instance = new AdsManager();
    private AdCallbacks delegate;
    private final Pending pending = new Pending();

    private AdsManager() {
        // A default delegate gives calls made before setCallbacks a target instead of a
        // NullPointerException.
        delegate = new DefaultAdCallbacks();
    }

    public static AdsManager getInstance() {
        return instance;
    }

    /**
     * Replaces the target for all later calls. Values already held in Pending stay and are resent
     * to the new delegate by init(). Passing null makes every forwarding method throw
     * NullPointerException.
     */
    public void setCallbacks(AdCallbacks callbacks) {
        delegate = callbacks;
    }

    @Override
    public void initialize() {
        delegate.initialize();
    }

    @Override
    public void logError(String err) {
        delegate.logError(err);
    }

    @Override
    public boolean setConsent(boolean consented) {
        // Stored before forwarding, and on every call, whatever the delegate answers.
        pending.consent = consented;
        return delegate.setConsent(consented);
    }

    @Override
    public boolean setUserId(String id) {
        pending.userId = id;
        return delegate.setUserId(id);
    }

    @Override
    public void onLoadStarted(String pid) {
        delegate.onLoadStarted(pid);
    }

    @Override
    public void onRewardedVideoAdClosed(String pid) {
        delegate.onRewardedVideoAdClosed(pid);
    }

    @Override
    public void onAdLoaded(String pid) {
        delegate.onAdLoaded(pid);
    }

    @Override
    public void onAdFailed(String pid) {
        delegate.onAdFailed(pid);
    }

    @Override
    public void onInterstitialAdClicked(String pid) {
        delegate.onInterstitialAdClicked(pid);
    }

    @Override
    public void onAdShown(String pid) {
        delegate.onAdShown(pid);
    }

    @Override
    public void onAdDismissed(String pid) {
        delegate.onAdDismissed(pid);
    }

    @Override
    public void onAdRewarded(String pid) {
        delegate.onAdRewarded(pid);
    }

    @Override
    public void onAdImpression(String pid) {
        delegate.onAdImpression(pid);
    }

    @Override
    public void onAdError(String pid) {
        delegate.onAdError(pid);
    }

    @Override
    public boolean setInstallList(List<ProductEntry> list) {
        // Example: a delegate that is not ready returns false, so the list is held. A later call
        // or init() replay that is accepted sets the field back to null, so the list is not resent
        // again.
        if (!delegate.setInstallList(list)) {
            pending.installList = list;
            return false;
        }
        pending.installList = null;
        return true;
    }

    @Override
    public boolean setPendingItems(List<com.appsflyer.InAppOrder> list) {
        if (!delegate.setPendingItems(list)) {
            pending.pendingItems = list;
            return false;
        }
        pending.pendingItems = null;
        return true;
    }

    @Override
    public boolean setExtraList(List<ProductEntry> list) {
        if (!delegate.setExtraList(list)) {
            pending.extraList = list;
            return false;
        }
        pending.extraList = null;
        return true;
    }

    @Override
    public boolean setTaskList(List<SubscriptionOrder> list) {
        if (!delegate.setTaskList(list)) {
            pending.taskList = list;
            return false;
        }
        pending.taskList = null;
        return true;
    }

    @Override
    public boolean setAppId(String value) {
        if (!delegate.setAppId(value)) {
            pending.appId = value;
            return false;
        }
        pending.appId = null;
        return true;
    }

    @Override
    public boolean checkPolicy(String adId) {
        // Nothing is held here, so a rejected id is not resent by init().
        if (!delegate.checkPolicy(adId)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setCampaign(String name) {
        if (!delegate.setCampaign(name)) {
            pending.campaign = name;
            return false;
        }
        pending.campaign = null;
        return true;
    }

    @Override
    public boolean setChannel(String channel) {
        if (!delegate.setChannel(channel)) {
            pending.channel = channel;
            return false;
        }
        pending.channel = null;
        return true;
    }

    @Override
    public boolean setReferrer(String referrer) {
        if (!delegate.setReferrer(referrer)) {
            pending.referrer = referrer;
            return false;
        }
        pending.referrer = null;
        return true;
    }

    @Override
    public boolean setDeepLink(String deepLink) {
        if (!delegate.setDeepLink(deepLink)) {
            pending.deepLink = deepLink;
            return false;
        }
        pending.deepLink = null;
        return true;
    }

    @Override
    public boolean validateKey(String key) {
        // Same pass-through as checkPolicy: a rejected key is not kept.
        if (!delegate.validateKey(key)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean validateToken(String token) {
        if (!delegate.validateToken(token)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean validateSession(String session) {
        if (!delegate.validateSession(session)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean validateSignature(String signature) {
        if (!delegate.validateSignature(signature)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setCustomData(String data) {
        if (!delegate.setCustomData(data)) {
            pending.customData = data;
            return false;
        }
        pending.customData = null;
        return true;
    }

    // Values the delegate rejected, replayed by init()
    public static class Pending {
        boolean consent;
        String userId;
        List<ProductEntry> installList = null;
        List<com.appsflyer.InAppOrder> pendingItems = null;
        List<ProductEntry> extraList = null;
        List<SubscriptionOrder> taskList = null;
        String appId = null;
        String campaign = null;
        String channel = null;
        String referrer = null;
        String deepLink = null;
        String customData = null;
    }

    /**
     * AdsSession.init must run first, because it sets the initialized flag and installs the
     * callbacks; otherwise only an error is logged through the delegate.
     */
    public void init() {
        if (AdsSession.getInstance().initialized) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Consent state is prepared before the delegate is initialized and before the consent
            // flag is read below.
            ConsentManager.getInstance().prepare();
            getInstance().initialize();
            // Consent and user id are read from ConsentManager here, not from the copies held in
            // Pending.
            boolean accepted = ConsentManager.getInstance().isConsentGiven();
            EventTracker.track(StringDecoder.decode(new byte[]{}, ""),
                    accepted ? StringDecoder.decode(new byte[]{}, "")
                    : StringDecoder.decode(new byte[]{}, ""), true);
            setConsent(accepted);
            // An empty or null user id is skipped, so the delegate gets no setUserId call.
            if (!TextUtils.isEmpty(ConsentManager.getInstance().getUserId())) {
                setUserId(ConsentManager.getInstance().getUserId());
            }
            // Each held value is resent through its public setter. A second rejection keeps it
            // held and an acceptance clears it. Lists are replayed first, then the string values,
            // ending with custom data.
            if (pending.installList != null) {
                setInstallList(pending.installList);
            }
            if (pending.pendingItems != null) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                setPendingItems(pending.pendingItems);
            }
            if (pending.extraList != null) {
                setExtraList(pending.extraList);
            }
            if (pending.taskList != null) {
                setTaskList(pending.taskList);
            }
            if (pending.appId != null) {
                setAppId(pending.appId);
            }
            if (pending.campaign != null) {
                setCampaign(pending.campaign);
            }
            if (pending.channel != null) {
                setChannel(pending.channel);
            }
            if (pending.referrer != null) {
                setReferrer(pending.referrer);
            }
            if (pending.deepLink != null) {
                setDeepLink(pending.deepLink);
            }
            if (pending.customData != null) {
                setCustomData(pending.customData);
            }
        } else {
            // Reached when AdsSession.init has not run. The message goes to the current delegate,
            // which is DefaultAdCallbacks unless setCallbacks was called directly.
            getInstance().logError(StringDecoder.decode(new byte[]{}, ""));
        }
    }


}
