/*
 * Keeps one shared, ordered list of ad objects built from a configuration given as a JSON array or
 * as a list of maps, and shows the first one that is ready. Loading always clears the list first.
 * Empty or failing settings leave one default banner in its place, and when preloading is on every
 * ad is loaded at once. Every ad reports to one internal listener, which passes events on to
 * whatever external listener is set at that moment. show() sets a flag that the close callback
 * reads to decide whether to reset loop counters again. When the list is empty, readiness checks
 * and showing go to AdflyManager instead.
 */
package com.appsflyer.ad.mediation.misc.ad;

import adcore.Ad;
import adcore.AdListener;

import adapters.BigoBannerAd;
import adapters.BigoInterstitialAd;
import adapters.BigoNativeAd;
import ValbeVel.BigoRewardAd;

import app.AdLogger;

import com.appsflyer.ad.mediation.misc.adfly.AdflyManager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {

    private final String TAG = strings.StringDecoder.xorToString(new byte[]{}, "");
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AdManager instance;
    /**
     * One instance shared by every ad this class creates, so all ad events come through the same
     * forwarding code.
     */
    private AdListener internalListener = null;
    /**
     * May be null, in which case every forwarded event is dropped.
     */
    private TortaNex.RewardedListener<? super Ad> listener = null;
    /**
     * show() and hasRewardedVideo() scan this list in insertion order; this class never reads the
     * priority value itself.
     */
    private List<Ad> ads = null;
    /**
     * Written by show() and read by resetLoopCounts() when an ad closes, so it links one show call
     * to the close that follows it.
     */
    private boolean loopReset = false;

    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    /**
     * Leaves the list empty; init() or one of the load methods must run before show() can pick
     * anything but the AdflyManager path.
     */
    private AdManager() {
        ads = new ArrayList<Ad>();
        internalListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The listener is read at event time, so a listener set after the ads were built
                // still receives their events.
                if (getListener() != null)
                    getListener().onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(Ad ad) {
                if (getListener() != null)
                    getListener().onAdFailedToLoad(ad);
            }

            @Override
            public void onAdOpened(Ad ad) {
                // The ad's "opened" event is reported to the external listener as "shown".
                if (getListener() != null)
                    getListener().onAdShown(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (getListener() != null)
                    getListener().onAdClicked(ad);
            }

            @Override
            public void onRewarded(Ad ad) {
                if (getListener() != null)
                    getListener().onRewarded(ad);
            }

            @Override
            public void onAdClosed(Ad ad) {
                if (getListener() != null)
                    getListener().onAdClosed(ad);
                // Runs after the close is forwarded, and only does anything if the previous show()
                // asked for a reset.
                resetLoopCounts();
            }
        };
    }

    /**
     * Replaces any configured ads with a single banner that gets no priority or loop count and is
     * not loaded here, even when preloading is on.
     */
    public void init() {
        ads.clear();
        BigoBannerAd defaultAd = new BigoBannerAd(AdLogger.getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""));
        defaultAd.setListener(internalListener);
        ads.add(defaultAd);
    }

    public void setListener(TortaNex.RewardedListener<? super Ad> adListener) {
        listener = adListener;
    }

    public TortaNex.RewardedListener<? super Ad> getListener() {
        return listener;
    }

    private boolean isPreloadEnabled() {
        return AdLogger.isPreloadEnabled();
    }

    /**
     * Each entry yields a type, a priority and a loop count; both numbers default to -1 when
     * missing or unparsable. Entries whose type matches none of the four branches are skipped, so
     * a non-empty array of unknown types leaves the list empty.
     */
    public void loadFromJson(JSONArray settings) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
        try {
            if (settings != null && settings.length() > 0) {
                ads.clear();
                for (int i = 0; i < settings.length(); i++) {
                    // A non-object entry gives null here; the item.opt call then throws and the
                    // inner catch swallows it, so the entry reaches the type checks with its
                    // initial type and both numbers at -1.
                    JSONObject item = settings.optJSONObject(i);
                    String type = strings.StringDecoder.xorToString(new byte[]{}, "");
                    int priority = -1;
                    int loops = -1;
                    try {
                        Object obj = item.opt(strings.StringDecoder.xorToString(new byte[]{}, ""));
                        if (obj != null)
                            type = obj.toString();
                        obj = item.opt(strings.StringDecoder.xorToString(new byte[]{}, ""));
                        if (obj != null) {
                            String str = obj.toString();
                            try {
                                // Parsing as double and then casting truncates toward zero: "2.9"
                                // gives 2, "-1.5" gives -1, and "abc" leaves -1.
                                priority = (int) Double.parseDouble(str);
                            } catch (Exception ex) {
                            }
                        }
                        obj = item.opt(strings.StringDecoder.xorToString(new byte[]{}, ""));
                        if (obj != null) {
                            String str = obj.toString();
                            try {
                                loops = (int) Double.parseDouble(str);
                            } catch (Exception ex) {
                            }
                        }
                        try {
                            Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + type + strings.StringDecoder.xorToString(new byte[]{}, "") + priority + strings.StringDecoder.xorToString(new byte[]{}, "") + loops);
                        } catch (Exception ex) {}
                    } catch (Exception ex) {}
                    // Only the first branch that matches is used, and each branch gives the new ad
                    // the same priority, loop count and shared listener.
                    if (TextUtils.equals(type, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
                        Ad ad = new BigoBannerAd(AdLogger.getContext(), type);
                        ad.setPriority(priority);
                        ad.setLoopCount(loops);
                        ad.setListener(internalListener);
                        ads.add(ad);
                    } else if (TextUtils.equals(type, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
                        Ad ad = new BigoNativeAd(AdLogger.getContext(), type);
                        ad.setPriority(priority);
                        ad.setLoopCount(loops);
                        ad.setListener(internalListener);
                        ads.add(ad);
                    } else if (TextUtils.equals(type, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
                        Ad ad = new BigoInterstitialAd(AdLogger.getContext(), type);
                        ad.setPriority(priority);
                        ad.setLoopCount(loops);
                        ad.setListener(internalListener);
                        ads.add(ad);
                    } else if (TextUtils.equals(type, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
                        Ad ad = new BigoRewardAd(AdLogger.getContext(), type);
                        ad.setPriority(priority);
                        ad.setLoopCount(loops);
                        ad.setListener(internalListener);
                        ads.add(ad);
                    }
                }
            } else {
                // No usable settings: fall back to the default ad
                ads.clear();
                BigoBannerAd fallbackAd = new BigoBannerAd(AdLogger.getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""));
                fallbackAd.setListener(internalListener);
                ads.add(fallbackAd);
            }
        } catch (Exception ex) {
            ads.clear();
            BigoBannerAd fallbackAd = new BigoBannerAd(AdLogger.getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""));
            fallbackAd.setListener(internalListener);
            ads.add(fallbackAd);
        }
        // Also loads the fallback banner when that is what the list holds.
        if (isPreloadEnabled() && ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                Ad ad = ads.get(i);
                ad.load();
            }
        }
    }

    /**
     * Same flow as loadFromJson, but only the banner and native branches exist, and a failure
     * while building one ad ends the whole loop with the default banner.
     */
    public void loadFromList(List<Map<String, Object>> settings) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
        try {
            if (settings != null && settings.size() > 0) {
                ads.clear();
                for (int i = 0; i < settings.size(); i++) {
                    Map<String, Object> item = settings.get(i);
                    String type = strings.StringDecoder.xorToString(new byte[]{}, "");
                    int priority = -1;
                    int loops = -1;
                    try {
                        // A missing key sets type to null. A non-string value makes the cast throw
                        // before the assignment, so type keeps its initial value.
                        type = (String) item.get(strings.StringDecoder.xorToString(new byte[]{}, ""));
                        Object obj = item.get(strings.StringDecoder.xorToString(new byte[]{}, ""));
                        try {
                            if (obj != null) {
                                String str = obj.toString();
                                try {
                                    priority = (int) Double.parseDouble(str);
                                } catch (Exception ex) {
                                }
                            }
                            obj = item.get(strings.StringDecoder.xorToString(new byte[]{}, ""));
                            try {
                                if (obj != null) {
                                    String str = obj.toString();
                                    try {
                                        loops = (int) Double.parseDouble(str);
                                    } catch (Exception ex) {
                                    }
                                }
                                Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + type + strings.StringDecoder.xorToString(new byte[]{}, "") + priority + strings.StringDecoder.xorToString(new byte[]{}, "") + loops);
                            } catch (Exception ex) {}
                        } catch (Exception ex) {}
                    } catch (Exception ex) {}
                    // An exception here clears every ad already built, adds the default banner and
                    // stops, so later entries are never read.
                    try {
                        if (TextUtils.equals(type, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
                            Ad ad = new BigoBannerAd(AdLogger.getContext(), type);
                            ad.setPriority(priority);
                            ad.setLoopCount(loops);
                            ad.setListener(internalListener);
                            ads.add(ad);
                        } else if (TextUtils.equals(type, strings.StringDecoder.xorToString(new byte[]{}, ""))) {
                            Ad ad = new BigoNativeAd(AdLogger.getContext(), type);
                            ad.setPriority(priority);
                            ad.setLoopCount(loops);
                            ad.setListener(internalListener);
                            ads.add(ad);
                        }
                    } catch (Exception ex) {
                        ads.clear();
                        BigoBannerAd ad = new BigoBannerAd(AdLogger.getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""));
                        ad.setListener(internalListener);
                        ads.add(ad);
                        break;
                    }
                }
            } else {
                ads.clear();
                BigoBannerAd ad = new BigoBannerAd(AdLogger.getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""));
                ad.setListener(internalListener);
                ads.add(ad);
            }
        } catch (Exception ex) {
            ads.clear();
            BigoBannerAd ad = new BigoBannerAd(AdLogger.getContext(), strings.StringDecoder.xorToString(new byte[]{}, ""));
            ad.setListener(internalListener);
            ads.add(ad);
        }
        if (isPreloadEnabled() && ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                Ad ad = ads.get(i);
                ad.load();
            }
        }
    }

    /**
     * Returns true as soon as any ad reports loaded; with an empty list the answer comes from
     * AdflyManager.
     */
    public boolean hasRewardedVideo(String location) {
        boolean result = false;
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                Ad ad = ads.get(i);
                result = ad.isLoaded();
                if (result)
                    break;
            }
        } else
            result = AdflyManager.getInstance().isAdReady();
        return result;
    }

    /**
     * Gated by the flag from the last show(), so a close after a show that did not trigger a reset
     * leaves the counters alone.
     */
    private void resetLoopCounts() {
        if (loopReset) {
            if (ads != null && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    Ad ad = ads.get(i);
                    ad.resetLoopCount();
                }
            }
        }
    }

    /**
     * A reset is flagged when a skipped ad is not limited, when the last ad cannot show, or when
     * the last ad shows on its last chance. Example with ads [A, B]: A cannot show and is not
     * limited, so reset is set; B shows, then every ad's counter is reset and marked. If no ad
     * shows, the reset may still happen, because the last ad failing sets the flag.
     */
    public void show(Activity activity, String location) {
        if (ads != null && ads.size() > 0) {
            boolean success = false;
            boolean reset = false;
            int adsCount = ads.size();
            // Shows the first ad that is ready; loop counters are reset once the last candidate is used up
            for (int i = 0; i < adsCount; i++) {
                Ad ad = ads.get(i);
                if (!ad.canShow()) {
                    if (!ad.isLimited() || i == adsCount - 1)
                        reset = true;
                    continue;
                }
                if (ad.isLastChance() && i == adsCount - 1)
                    reset = true;
                ad.show(activity, location);
                success = true;
                break;
            }
            if (!success)
                Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
            // Cleared on every call with a non-empty list, so only a show that asked for a reset
            // lets the following close reset counters again.
            loopReset = false;
            if (reset) {
                loopReset = true;
                // Runs after ad.show(), so the counters are reset right away and, through
                // loopReset, again when that ad closes.
                for (int i = 0; i < ads.size(); i++) {
                    Ad ad = ads.get(i);
                    ad.resetLoopCount();
                    ad.setLoopReset(true);
                }
            }
        } else
            AdflyManager.getInstance().showAd();
    }

    // The names mediation.MediationApi uses (through RewardedChain)
    public void setConfig(JSONArray settings) { loadFromJson(settings); }

    /**
     * Alias that routes list-based configuration to loadFromList.
     */
    public void setConfig(List<Map<String, Object>> settings) { loadFromList(settings); }

    /**
     * Alias for show().
     */
    public void showAd(Activity activity, String location) { show(activity, location); }

    /**
     * The given listener is stored as the external listener and receives every forwarded ad event.
     */
    public void setVideoListener(callback.RewardedVideoListener adListener) { setListener(adListener); }
}
