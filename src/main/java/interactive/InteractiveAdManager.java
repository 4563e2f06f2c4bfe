/*
 * Keeps one process-wide registry of interactive ads, built from a JSON config, and routes show,
 * close, open and trigger requests to them by ad id. parseConfig creates or updates each
 * InteractiveAd with its AdConfig and a ShowLimiter. showAd asks that limiter before showing and
 * may then register an AdOverlayController, which closeAd removes again. The notify methods, also
 * reached through the AdPlacement overloads, log analytics and pass a JSON event string to the
 * optional LogSink listener. Both maps are plain HashMaps shared by every caller of the singleton.
 */
package interactive;

import analytics.AnalyticsHelper;
import cipher.StringCipher;
import w7GlooZ_fruits.LogSink;

import mivelor.AdPlacement;
import prisaVik.AdActionTypes;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractiveAdManager {
    /**
     * Created eagerly at class load, and getInstance always returns this object, though the
     * protected constructor still lets a subclass create others.
     */
    private static final InteractiveAdManager INSTANCE = new InteractiveAdManager();
    private LogSink listener;
    /**
     * Keyed by ad id. Entries are added only by parseConfig and never removed here, so an ad left
     * out of a later config stays registered.
     */
    private Map<String, InteractiveAd> ads = new HashMap<>();
    /**
     * Keyed by config.id, which parseConfig sets equal to the ads key, so there is at most one
     * controller per ad.
     */
    private Map<String, AdOverlayController> overlays = new HashMap<>();

    public static InteractiveAdManager getInstance() {
        return INSTANCE;
    }

    protected InteractiveAdManager() {
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter the registry
     * itself.
     */
    public Map<String, AdOverlayController> getOverlays() {
        return this.overlays;
    }

    /**
     * Returns null for an unknown id. Stored values are never null, because parseConfig only puts
     * new holders.
     */
    private InteractiveAd findAd(String adId) {
        if (this.ads.containsKey(adId)) {
            return this.ads.get(adId);
        }
        return null;
    }

    public void parseConfig(String data) {
        // The raw config is logged verbatim only when the app context is debuggable.
        if (com.appsflyer.ad.AdContextHolder.isDebuggable(com.appsflyer.ad.AdContextHolder.getContext())) {
            Log.v(StringCipher.xorToString(new byte[]{}, ""), data);
        }
        try {
            // Expects a root object that holds an object that holds an array of ad objects. A
            // missing level ends parsing quietly with no changes, and only malformed JSON reaches
            // the catch below.
            JSONObject adRoot = new JSONObject(data).optJSONObject(StringCipher.xorToString(new byte[]{}, ""));
            if (adRoot != null) {
                JSONArray adData = adRoot.optJSONArray(StringCipher.xorToString(new byte[]{}, ""));
                if (adData != null) {
                    for (int i = 0; i < adData.length(); i++) {
                        JSONObject adConfig = adData.optJSONObject(i);
                        if (adConfig != null) {
                            String adId = adConfig.optString(StringCipher.xorToString(new byte[]{}, ""));
                            // Entries with an empty or missing id are skipped. A repeated id later
                            // in the same array reuses the same holder, so the last entry's fields
                            // win.
                            if (!TextUtils.isEmpty(adId)) {
                                InteractiveAd holder = findAd(adId);
                                if (holder == null) {
                                    holder = new InteractiveAd();
                                    this.ads.put(adId, holder);
                                }
                                String adTitle = adConfig.optString(StringCipher.xorToString(new byte[]{}, ""), "");
                                String adSubTitle = adConfig.optString(StringCipher.xorToString(new byte[]{}, ""), "");
                                String adType = adConfig.optString(StringCipher.xorToString(new byte[]{}, ""));
                                String adSchemeType = adConfig.optString(StringCipher.xorToString(new byte[]{}, ""), StringCipher.xorToString(new byte[]{}, ""));
                                String adUrl = adConfig.optString(StringCipher.xorToString(new byte[]{}, ""), "");
                                // Only when the scheme type equals one fixed value and the URL is
                                // non-empty is each occurrence of a fixed substring in the URL
                                // replaced with AnalyticsHelper.getIDFA().
                                if (TextUtils.equals(adSchemeType, StringCipher.xorToString(new byte[]{}, "")) && !TextUtils.isEmpty(adUrl)) {
                                    adUrl = adUrl.replace(StringCipher.xorToString(new byte[]{}, ""), AnalyticsHelper.getIDFA());
                                }
                                String adExtra = adConfig.optString(StringCipher.xorToString(new byte[]{}, ""), "");
                                // -1 stands for an absent count. optLong and optInt also fall back
                                // to -1 when a value can't be coerced.
                                long playCount = adConfig.optLong(StringCipher.xorToString(new byte[]{}, ""), -1L);
                                long failCount = adConfig.optLong(StringCipher.xorToString(new byte[]{}, ""), -1L);
                                int limitCount = adConfig.optInt(StringCipher.xorToString(new byte[]{}, ""), -1);
                                // The AdConfig is reused across reloads, so a controller built
                                // earlier from holder.config sees the updated fields.
                                if (holder.config == null) {
                                    holder.config = new AdConfig();
                                }
                                holder.config.id = adId;
                                holder.config.title = adTitle;
                                holder.config.subTitle = adSubTitle;
                                holder.config.type = adType;
                                holder.config.schemeType = adSchemeType;
                                holder.config.url = adUrl;
                                holder.config.extra = adExtra;
                                holder.config.playCount = playCount;
                                holder.config.failCount = failCount;
                                holder.config.limitCount = limitCount;
                                if (holder.limiter == null) {
                                    holder.limiter = new ShowLimiter(com.appsflyer.ad.AdContextHolder.getContext(), adId);
                                }
                                // On the day's first launch the limiter is reset before the new
                                // limits are applied. On later launches its existing state is
                                // kept.
                                if (com.appsflyer.ad.AdContextHolder.isFirstLaunchToday()) {
                                    holder.limiter.reset();
                                }
                                holder.limiter.setLimitCount(holder.config.limitCount);
                                // failCount is narrowed from long to int by the cast. For example,
                                // -1 stays -1, but values beyond the int range wrap.
                                holder.limiter.setFailCount((int) holder.config.failCount);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showAd(Activity activity, String adId, int width, int height, int x, int y) {
        InteractiveAd holder = findAd(adId);
        // An unknown id, a missing limiter or a refusing limiter means nothing is shown and no
        // overlay is added.
        if (holder != null && holder.limiter != null && holder.limiter.canShow()) {
            holder.show(activity, width, height, x, y);
            addOverlay(activity, adId);
        }
    }

    private void addOverlay(Activity activity, String adId) {
        InteractiveAd holder = findAd(adId);
        // Only ads whose type equals one specific value get a controller. An existing controller
        // for the id is kept, so a second showAd with another Activity does not replace it.
        if (holder != null && TextUtils.equals(holder.config.type, StringCipher.xorToString(new byte[]{}, "")) && !this.overlays.containsKey(holder.config.id)) {
            AdOverlayController overlay = new AdOverlayController(activity, holder.config);
            this.overlays.put(holder.config.id, overlay);
        }
    }

    private void removeOverlay(String adId) {
        InteractiveAd holder = findAd(adId);
        // Uses the same type test as addOverlay, so only ad types that could have a controller try
        // removal.
        if (holder != null && TextUtils.equals(holder.config.type, StringCipher.xorToString(new byte[]{}, ""))) {
            this.overlays.remove(holder.config.id);
        }
    }

    public void closeAd(String adId) {
        InteractiveAd holder = findAd(adId);
        if (holder != null) {
            // The ad is dismissed first, and then its overlay entry is dropped. An unknown id does
            // nothing.
            holder.dismiss();
            removeOverlay(adId);
        }
    }

    public void openInteractive(String adId) {
        InteractiveAd holder = findAd(adId);
        if (holder != null) {
            holder.open();
        }
    }

    public void triggerAd(String adId) {
        InteractiveAd holder = findAd(adId);
        if (holder != null) {
            holder.trigger();
        }
    }

    public void setListener(LogSink listener) {
        this.listener = listener;
    }

    /**
     * Shown and clicked events are logged to analytics even when no listener is set. The listener
     * then gets a JSON event string.
     */
    public void notifyAdShown(InteractiveAd holder) {
        if (holder != null && holder.config != null) {
            logAd(StringCipher.xorToString(new byte[]{}, ""), StringCipher.xorToString(new byte[]{}, ""), holder.config.id, StringCipher.xorToString(new byte[]{}, ""), StringCipher.xorToString(new byte[]{}, ""), 0.0d, "", "", StringCipher.xorToString(new byte[]{}, ""), holder.config.id);
            if (this.listener != null) {
                this.listener.onAdShown(buildEventJson(holder.config, StringCipher.xorToString(new byte[]{}, "")));
            }
        }
    }

    public void notifyAdClicked(InteractiveAd holder) {
        if (holder != null && holder.config != null) {
            logAd(StringCipher.xorToString(new byte[]{}, ""), StringCipher.xorToString(new byte[]{}, ""), holder.config.id, StringCipher.xorToString(new byte[]{}, ""), StringCipher.xorToString(new byte[]{}, ""), 0.0d, "", "", StringCipher.xorToString(new byte[]{}, ""), holder.config.id);
            if (this.listener != null) {
                this.listener.onAdClicked(buildEventJson(holder.config, StringCipher.xorToString(new byte[]{}, "")));
            }
        }
    }

    public void notifyAdClosed(InteractiveAd holder) {
        // Closed and failed events are only forwarded, with no analytics call, and are dropped
        // when no listener is set.
        if (this.listener != null && holder != null && holder.config != null) {
            this.listener.onAdClosed(buildEventJson(holder.config, StringCipher.xorToString(new byte[]{}, "")));
        }
    }

    public void notifyAdFailed(InteractiveAd holder) {
        if (this.listener != null && holder != null && holder.config != null) {
            this.listener.onAdFailed(buildEventJson(holder.config, StringCipher.xorToString(new byte[]{}, "")));
        }
    }

    // The names the placement uses (mivelor.AdManager); each placement here is an InteractiveAd

    public Map<String, AdOverlayController> getControllers() {
        // Alias of getOverlays for the placement-facing names, returning the same live map.
        return getOverlays();
    }

    /**
     * Each AdPlacement overload casts to InteractiveAd, so a placement of any other class throws
     * ClassCastException. A null placement casts fine and is ignored by notifyAdShown's null
     * check.
     */
    public void notifyPlaced(AdPlacement placement) {
        notifyAdShown((InteractiveAd) placement);
    }

    public void notifyAdClicked(AdPlacement placement) {
        notifyAdClicked((InteractiveAd) placement);
    }

    public void notifyClosed(AdPlacement placement) {
        notifyAdClosed((InteractiveAd) placement);
    }

    public void notifyRewarded(AdPlacement placement) {
        InteractiveAd holder = (InteractiveAd) placement;
        if (this.listener != null && holder.config != null) {
            // The event type comes from AdActionTypes.REWARDED rather than from a ciphered string
            // as in the other notify methods.
            this.listener.onAdRewarded(buildEventJson(holder.config, AdActionTypes.REWARDED));
        }
    }

    /**
     * Builds a four-key object holding the id, a fixed value, config.type and the caller's event
     * type. putOpt skips null values, so a null type leaves its key out. A null config or any
     * exception returns a fixed fallback string instead.
     */
    private String buildEventJson(AdConfig config, String type) {
        if (config != null) {
            try {
                JSONObject json = new JSONObject();
                json.putOpt(StringCipher.xorToString(new byte[]{}, ""), config.id);
                json.putOpt(StringCipher.xorToString(new byte[]{}, ""), StringCipher.xorToString(new byte[]{}, ""));
                json.putOpt(StringCipher.xorToString(new byte[]{}, ""), config.type);
                json.putOpt(StringCipher.xorToString(new byte[]{}, ""), type);
                return json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StringCipher.xorToString(new byte[]{}, "");
    }

    private void logAd(String event, String action, String label, String type, String isFull, double value, String appName, String url, String pName, String slotId) {
        // Passes every argument unchanged. The notify methods always send 0.0 as the value and
        // empty strings for appName and url.
        AnalyticsHelper.logAd(event, action, label, type, isFull, value, appName, url, pName, slotId);
    }
}
