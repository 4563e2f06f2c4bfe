/*
 * Keeps one shared manager that holds ordered lists of rewarded and interstitial ad adapters,
 * rebuilds those lists from configuration given as a list of maps or a JSON array, and shows ads
 * from them in a waterfall. Each configuration entry becomes a Primary or Secondary adapter
 * carrying its own limit and loop count, and every adapter reports through one internal listener
 * per format, which forwards to the externally registered TortaNex listener. Show calls walk the
 * list in order, then try any loaded adapter, then fall back to MaxRewardedAds or
 * MaxInterstitialAds, and may reset every adapter's loop count. The reset decision is stored in a
 * flag that the internal listeners read later, so the reset repeats when a rewarded ad closes or
 * an interstitial is shown. Adapters are loaded by the configuration methods only when
 * AdContextHolder reports the first launch of the day.
 */
package jaldaRo;

import ads.InterstitialAd;
import ads.InterstitialAdListener;
import ads.RewardedAd;
import ads.RewardedAdListener;

import adapters.PrimaryInterstitialAd;
import adapters.PrimaryRewardedAd;
import adapters.SecondaryInterstitialAd;
import adapters.SecondaryRewardedAd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.MaxRewardedAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringDecoder;

public class AdMediationManager {
    /**
     * Decoded once per instance and used as the log tag for every Log.v call below.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created lazily by getInstance; every caller then shares the same lists, listeners and reset
     * flags.
     */
    private static AdMediationManager instance;

    /**
     * Ordered waterfall of rewarded adapters; each init or load call clears it and rebuilds it, so
     * after a load with n entries it holds exactly n adapters and after any fallback path it holds
     * one.
     */
    private List<RewardedAd> rewardedAds = null;
    /**
     * May stay null; every forwarding callback checks it before use, so ads still load and show
     * without an external listener.
     */
    private TortaNex.RewardedListener<? super RewardedAd> rewardedListener;

    /**
     * Set by showRewardedVideo when that call reset loop counts, cleared at the start of the next
     * such call, and read by onAdClosed to repeat the reset after the ad closes.
     */
    private boolean rewardedLoopReset = false;

    private AdMediationManager() {
        // Field initializers run before the constructor body, so the null initializers on both
        // list fields are overwritten here and the lists are never null afterwards.
        rewardedAds = new ArrayList<>();
        interstitialAds = new ArrayList<>();
    }

    /**
     * Returns the same instance on every call after the first; nothing here calls init, so the
     * lists stay empty until init or a load method runs.
     */
    public static AdMediationManager getInstance() {
        if (instance == null) {
            instance = new AdMediationManager();
        }
        return instance;
    }

    /**
     * Replaces both lists with one default primary adapter each, with no limit or loop set, and
     * does not call load(); calling it after a load method discards the configured lists.
     */
    public void init() {
        rewardedAds.clear();
        RewardedAd ad = new PrimaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, ""));
        // Adapters talk only to the internal listener, so the external listener can be set or
        // replaced at any time without rewiring adapters.
        ad.setListener(rewardedAdListener);
        rewardedAds.add(ad);

        interstitialAds.clear();
        InterstitialAd interstitialAd = new PrimaryInterstitialAd(com.appsflyer.ad.AdContextHolder.getContext(),
                StringDecoder.decode(new byte[]{}, ""));
        interstitialAd.setListener(interstitialAdListener);
        interstitialAds.add(interstitialAd);
    }
    /**
     * Read through the getter on each callback, so a change takes effect for the next event from
     * any adapter.
     */
    public void setRewardedVideoListener(TortaNex.RewardedListener<? super RewardedAd> listener) {
        this.rewardedListener = listener;
    }
    public TortaNex.RewardedListener<? super RewardedAd> getRewardedListener() {
        return rewardedListener;
    }

    /**
     * Forwards every adapter callback unchanged to the current external listener, skipping it when
     * none is set.
     */
    private RewardedAdListener rewardedAdListener = new RewardedAdListener() {
        @Override
        public void onAdLoaded(final RewardedAd ad) {
            if (getRewardedListener() != null) {
                getRewardedListener().onAdLoaded(ad);
            }
        }

        @Override
        public void onAdFailedToLoad(final RewardedAd ad) {
            if (getRewardedListener() != null) {
                getRewardedListener().onAdFailedToLoad(ad);
            }
        }

        @Override
        public void onAdShown(final RewardedAd ad) {
            if (getRewardedListener() != null) {
                getRewardedListener().onAdShown(ad);
            }
        }

        @Override
        public void onAdClicked(final RewardedAd ad) {
            if (getRewardedListener() != null) {
                getRewardedListener().onAdClicked(ad);
            }
        }

        @Override
        public void onRewarded(final RewardedAd ad) {
            if (getRewardedListener() != null) {
                getRewardedListener().onRewarded(ad);
            }
        }

        @Override
        public void onAdClosed(final RewardedAd ad) {
            if (getRewardedListener() != null) {
                getRewardedListener().onAdClosed(ad);
            }
            // Runs after the external listener has been told of the close, and only resets loop
            // counts if the last showRewardedVideo call decided to reset.
            resetRewardedLoopCounts();
        }
    };

    /**
     * Each entry supplies a type string and numeric limit and loop values; a null or empty list,
     * or an exception outside the per-entry try, leaves a single default primary adapter instead
     * of a partial list.
     */
    public void loadRewardedAdsFromMap(List<Map<String, Object>> listMap) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (listMap != null && listMap.size() > 0) {
                // Cleared only once the input is known to be non-empty, so the previous list is
                // replaced in one pass.
                rewardedAds.clear();
                for (int i = 0; i < listMap.size(); i++) {
                    Map<String, Object> map = listMap.get(i);
                    String type = StringDecoder.decode(new byte[]{}, "");
                    // -1 marks an unset limit or loop and is passed to the adapter setters as is
                    // whenever the key is missing or unparsable.
                    int limit = -1;
                    int loop = -1;
                    try {
                        // A missing key yields null; a non-String value throws ClassCastException,
                        // caught below, so type keeps its default and limit and loop stay -1
                        // because they have not been read yet. A null map fails the same way.
                        type = (String) map.get(StringDecoder.decode(new byte[]{}, ""));
                        Object obj;
                        obj = map.get(StringDecoder.decode(new byte[]{}, ""));
                        if (obj != null) {
                            String value = obj.toString();
                            try {
                                // Values go through toString and a double parse before truncation,
                                // so 3, "3", 3.0 and "3.9" all give 3; values beyond the int range
                                // saturate at Integer.MAX_VALUE or MIN_VALUE.
                                limit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // an unparsable value keeps -1
                            }
                        }
                        obj = map.get(StringDecoder.decode(new byte[]{}, ""));
                        if (obj != null) {
                            String value = obj.toString();
                            try {
                                loop = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // an unparsable value keeps -1
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + type
                                + StringDecoder.decode(new byte[]{}, "") + limit
                                + StringDecoder.decode(new byte[]{}, "") + loop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The first matched name selects PrimaryRewardedAd and the second
                    // SecondaryRewardedAd; any other value, including null, since TextUtils.equals
                    // accepts null, still yields a primary adapter built with that type string.
                    if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
                        final RewardedAd primaryAd = new PrimaryRewardedAd(
                                com.appsflyer.ad.AdContextHolder.getContext(), type);
                        primaryAd.setLimit(limit);
                        primaryAd.setLoopCount(loop);
                        // this.rewardedAdListener is the manager's field, so every adapter reports
                        // through the same forwarding listener.
                        primaryAd.setListener(this.rewardedAdListener);
                        rewardedAds.add(primaryAd);
                    } else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
                        final RewardedAd secondaryAd = new SecondaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(), type);
                        secondaryAd.setLimit(limit);
                        secondaryAd.setLoopCount(loop);
                        secondaryAd.setListener(this.rewardedAdListener);
                        rewardedAds.add(secondaryAd);
                    } else {
                        final RewardedAd primaryAd = new PrimaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(), type);
                        primaryAd.setLimit(limit);
                        primaryAd.setLoopCount(loop);
                        primaryAd.setListener(this.rewardedAdListener);
                        rewardedAds.add(primaryAd);
                    }
                }
            } else {
                rewardedAds.clear();
                // The default adapter gets no setLimit or setLoopCount call, so whatever defaults
                // the adapter class has apply.
                final RewardedAd defaultAd = new PrimaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(),
                        StringDecoder.decode(new byte[]{}, ""));
                defaultAd.setListener(this.rewardedAdListener);
                rewardedAds.add(defaultAd);
            }
        } catch (Exception e) {
            // Catches failures while building the list, such as an adapter constructor throwing,
            // and discards any adapters already added.
            rewardedAds.clear();
            final RewardedAd defaultAd = new PrimaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(),
                    StringDecoder.decode(new byte[]{}, ""));
            defaultAd.setListener(this.rewardedAdListener);
            rewardedAds.add(defaultAd);
        }
        // The only load() calls in this method; when the day-first-launch check is false the list
        // is built but nothing here loads it.
        if (isAutoLoadEnabled()) {
            if (rewardedAds != null && rewardedAds.size() > 0) {
                for (int i = 0; i < rewardedAds.size(); i++) {
                    rewardedAds.get(i).load();
                }
            }
        }
    }
    /**
     * Same rules as loadRewardedAdsFromMap, but entries come from a JSONArray; optJSONObject
     * returns null for a non-object element, item.opt then throws inside the inner try, and that
     * entry becomes a primary adapter with the default type and -1 limit and loop.
     */
    public void loadRewardedAdsFromJson(JSONArray listJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (listJson != null && listJson.length() > 0) {
                rewardedAds.clear();
                for (int i = 0; i < listJson.length(); i++) {
                    JSONObject item = listJson.optJSONObject(i);
                    String type = StringDecoder.decode(new byte[]{}, "");
                    int limit = -1;
                    int loop = -1;
                    try {
                        // opt returns null for a missing key, and JSONObject.NULL is not a String,
                        // so it throws ClassCastException and is handled like a bad type.
                        type = (String) item.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object obj = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (obj != null) {
                            String value = obj.toString();
                            try {
                                // A JSON number 5 gives "5" and then 5; JSONObject.NULL prints as
                                // "null", fails the parse and leaves -1.
                                limit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // an unparsable value keeps -1
                            }
                        }
                        obj = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (obj != null) {
                            String value = obj.toString();
                            try {
                                loop = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // an unparsable value keeps -1
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + type
                                + StringDecoder.decode(new byte[]{}, "") + limit
                                + StringDecoder.decode(new byte[]{}, "") + loop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
                        final RewardedAd primaryAd = new PrimaryRewardedAd(
                                com.appsflyer.ad.AdContextHolder.getContext(), type);
                        primaryAd.setLimit(limit);
                        primaryAd.setLoopCount(loop);
                        primaryAd.setListener(this.rewardedAdListener);
                        rewardedAds.add(primaryAd);
                    } else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
                        final RewardedAd secondaryAd = new SecondaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(), type);
                        secondaryAd.setLimit(limit);
                        secondaryAd.setLoopCount(loop);
                        secondaryAd.setListener(this.rewardedAdListener);
                        rewardedAds.add(secondaryAd);
                    } else {
                        final RewardedAd primaryAd = new PrimaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(), type);
                        primaryAd.setLimit(limit);
                        primaryAd.setLoopCount(loop);
                        primaryAd.setListener(this.rewardedAdListener);
                        rewardedAds.add(primaryAd);
                    }
                }
            } else {
                rewardedAds.clear();
                final RewardedAd defaultAd = new PrimaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(),
                        StringDecoder.decode(new byte[]{}, ""));
                defaultAd.setListener(this.rewardedAdListener);
                rewardedAds.add(defaultAd);
            }
        } catch (Exception e) {
            rewardedAds.clear();
            final RewardedAd defaultAd = new PrimaryRewardedAd(com.appsflyer.ad.AdContextHolder.getContext(),
                    StringDecoder.decode(new byte[]{}, ""));
            defaultAd.setListener(this.rewardedAdListener);
            rewardedAds.add(defaultAd);
        }

        if (isAutoLoadEnabled()) {
            if (rewardedAds != null && rewardedAds.size() > 0) {
                for (int i = 0; i < rewardedAds.size(); i++) {
                    rewardedAds.get(i).load();
                }
            }
        }
    }

    private TortaNex.InterstitialListener<? super InterstitialAd> interstitialListener;
    public void setInterstitialListener(TortaNex.InterstitialListener<? super InterstitialAd> listener) {
        this.interstitialListener = listener;
    }
    public TortaNex.InterstitialListener<? super InterstitialAd> getInterstitialListener() {
        return interstitialListener;
    }

    /**
     * As with rewardedAds, this null initializer runs before the constructor body, which then
     * assigns the list used everywhere below.
     */
    private List<InterstitialAd> interstitialAds = null;
    /**
     * Set by showInterstitialAd when it reset loop counts and read by onAdShown to repeat that
     * reset once the ad is on screen.
     */
    private boolean interstitialLoopReset = false;
    /**
     * Forwards each interstitial callback to the external listener when one is set.
     */
    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded(final InterstitialAd ad) {
            if (getInterstitialListener() != null) {
                getInterstitialListener().onAdLoaded(ad);
            }
        }

        @Override
        public void onAdFailedToLoad(InterstitialAd ad) {
            if (getInterstitialListener() != null) {
                getInterstitialListener().onAdFailedToLoad(ad);
            }
        }

        @Override
        public void onAdShown(InterstitialAd ad) {
            if (getInterstitialListener() != null) {
                getInterstitialListener().onAdShown(ad);
            }
            // Unlike the rewarded flow, the repeated reset happens when the interstitial is shown,
            // not when it closes.
            resetInterstitialLoopCounts();
        }

        @Override
        public void onAdClicked(InterstitialAd ad) {
            if (getInterstitialListener() != null) {
                getInterstitialListener().onAdClicked(ad);
            }
        }

        @Override
        public void onAdClosed(InterstitialAd ad) {
            if (getInterstitialListener() != null) {
                getInterstitialListener().onAdClosed(ad);
            }
        }
    };

    /**
     * Builds the interstitial waterfall from a JSON array with the same per-entry parsing, type
     * selection, -1 defaults and single-default fallback as the rewarded JSON method.
     */
    public void loadInterstitialAdsFromJson(JSONArray listJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (listJson != null && listJson.length() > 0) {
                interstitialAds.clear();
                for (int i = 0; i < listJson.length(); i++) {
                    JSONObject item = listJson.optJSONObject(i);
                    String type = StringDecoder.decode(new byte[]{}, "");
                    int limit = -1;
                    int loop = -1;
                    try {
                        type = (String) item.opt(StringDecoder.decode(new byte[]{}, ""));
                        // This key is decoded from a non-empty byte array, unlike the other keys
                        // read in this method.
                        Object obj = item.opt(StringDecoder.decode(new byte[]{1, 2, 10, 88, 65, 60, 8, 2, 27}, ""));
                        if (obj != null) {
                            String value = obj.toString();
                            try {
                                limit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // an unparsable value keeps -1
                            }
                        }
                        obj = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (obj != null) {
                            String value = obj.toString();
                            try {
                                loop = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                // an unparsable value keeps -1
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + type
                                + StringDecoder.decode(new byte[]{}, "") + limit
                                + StringDecoder.decode(new byte[]{}, "") + loop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Type selection mirrors the rewarded case: first name gives a primary
                    // adapter, second a secondary one, anything else a primary adapter with that
                    // type.
                    if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
                        final InterstitialAd primaryAd = new PrimaryInterstitialAd(
                                com.appsflyer.ad.AdContextHolder.getContext(), type);
                        primaryAd.setLimit(limit);
                        primaryAd.setLoopCount(loop);
                        primaryAd.setListener(this.interstitialAdListener);
                        interstitialAds.add(primaryAd);
                    } else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, ""))) {
                        final InterstitialAd secondaryAd = new SecondaryInterstitialAd(com.appsflyer.ad.AdContextHolder.getContext(), type);
                        secondaryAd.setLimit(limit);
                        secondaryAd.setLoopCount(loop);
                        secondaryAd.setListener(this.interstitialAdListener);
                        interstitialAds.add(secondaryAd);
                    } else {
                        final InterstitialAd primaryAd = new PrimaryInterstitialAd(com.appsflyer.ad.AdContextHolder.getContext(),
                                type);
                        primaryAd.setLimit(limit);
                        primaryAd.setLoopCount(loop);
                        primaryAd.setListener(this.interstitialAdListener);
                        interstitialAds.add(primaryAd);
                    }
                }
            } else {
                interstitialAds.clear();
                final InterstitialAd defaultAd = new PrimaryInterstitialAd(com.appsflyer.ad.AdContextHolder.getContext(),
                        StringDecoder.decode(new byte[]{}, ""));
                defaultAd.setListener(this.interstitialAdListener);
                interstitialAds.add(defaultAd);
            }
        } catch (Exception e) {
            interstitialAds.clear();
            final InterstitialAd defaultAd = new PrimaryInterstitialAd(com.appsflyer.ad.AdContextHolder.getContext(),
                    StringDecoder.decode(new byte[]{}, ""));
            defaultAd.setListener(this.interstitialAdListener);
            interstitialAds.add(defaultAd);
        }

        // Loads every configured interstitial only under the same day-first-launch check used by
        // the rewarded methods.
        if (isAutoLoadEnabled()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).load();
                }
            }
        }
    }

    /**
     * Shared gate for all three load methods; its value comes entirely from AdContextHolder.
     */
    private boolean isAutoLoadEnabled() {
        return com.appsflyer.ad.AdContextHolder.isFirstLaunchToday();
    }

    /**
     * The placement is consulted only when the list is empty, which after the constructor happens
     * only before init or a load call; otherwise the result is true if any adapter reports loaded.
     */
    public boolean hasRewardedVideo(String placement) {
        boolean result = false;
        if (rewardedAds != null && rewardedAds.size() > 0) {
            for (int i = 0; i < rewardedAds.size(); i++) {
                // isLoaded is evaluated before the OR, so every adapter is queried even after one
                // returned true; for loaded states false, true, false the result is true.
                result = rewardedAds.get(i).isLoaded() || result;
            }
            return result;
        } else {
            return MaxRewardedAds.get().hasRewardedVideo(placement);
        }
    }

    /**
     * Shows the first loaded adapter in list order, ignoring canShow and limits; if none is loaded
     * or the list is empty, MaxRewardedAds shows instead.
     */
    private void showRewardedFallback(Activity activity, String placement) {
        boolean result = false;
        if (rewardedAds != null && rewardedAds.size() > 0) {
            for (int i = 0; i < rewardedAds.size(); i++) {
                RewardedAd rewarded = rewardedAds.get(i);
                result = rewarded.isLoaded();
                if (result) {
                    rewarded.show(activity, placement);
                    break;
                }
            }
        }
        if (!result) {
            MaxRewardedAds.get().show(activity, placement);
        }
    }
    /**
     * With one adapter it shows only if loaded and always resets loops; with several, the first
     * adapter whose canShow() is true is shown, and loops reset when that adapter is the last and
     * on its last loop, or when a skipped adapter is unlimited or is the last one.
     */
    public void showRewardedVideo(Activity activity, String placement) {
        if (rewardedAds != null && rewardedAds.size() > 0) {
            boolean resetLoops = false;
            int size = rewardedAds.size();
            boolean shown = false;
            if (size == 1) {
                RewardedAd ad = rewardedAds.get(0);
                if (ad.isLoaded()) {
                    ad.show(activity, placement);
                    shown = true;
                } else {
                    shown = false;
                }
                resetLoops = true;
            } else {
                for (int i = 0; i < size; i++) {
                    RewardedAd ad = rewardedAds.get(i);
                    if (ad.canShow()) {
                        // Example with three adapters: if the third is the first that can show and
                        // isLastLoop() is true, the waterfall has run through, so loops reset.
                        if (ad.isLastLoop() && (i == size - 1)) {
                            resetLoops = true;
                        }
                        ad.show(activity, placement);
                        shown = true;
                        break;
                    } else {
                        // Example: first adapter cannot show and isLimited() is false, so reset is
                        // flagged even if the second adapter then shows; if every adapter is
                        // skipped, reaching the last index flags it.
                        if (!ad.isLimited() || (i == size - 1)) {
                            resetLoops = true;
                        }
                    }
                }
            }
            // The fallback can still show an adapter that canShow rejected, as long as it is
            // loaded.
            if (!shown) {
                showRewardedFallback(activity, placement);
            }
            // Cleared on every call so onAdClosed repeats a reset only after a show call that
            // itself reset.
            rewardedLoopReset = false;
            if (resetLoops) {
                rewardedLoopReset = true;
                // Loop counts are reset right after the show call returns, before any close
                // callback arrives.
                for (int i = 0; i < rewardedAds.size(); i++) {
                    rewardedAds.get(i).resetLoopCount();
                }
            }
        } else {
            // Reached only while the list is empty, so the MaxRewardedAds path handles all showing
            // then.
            MaxRewardedAds.get().show(activity, placement);
        }
    }

    /**
     * Same waterfall and reset rules as showRewardedVideo, but readiness is isReady() and the
     * repeated reset happens on the shown callback.
     */
    public void showInterstitialAd(Activity activity, String placement) {
        if (interstitialAds != null && interstitialAds.size() > 0) {
            boolean resetLoops = false;
            boolean shown = false;
            int size = interstitialAds.size();
            if (size == 1) {
                InterstitialAd ad = interstitialAds.get(0);
                if (ad.isReady()) {
                    ad.show(activity, placement);
                    shown = true;
                } else {
                    shown = false;
                }
                resetLoops = true;
            } else {
                for (int i = 0; i < size; i++) {
                    InterstitialAd ad = interstitialAds.get(i);
                    if (ad.canShow()) {
                        if (ad.isLastLoop() && (i == size - 1)) {
                            resetLoops = true;
                        }
                        ad.show(activity, placement);
                        shown = true;
                        break;
                    } else {
                        if (!ad.isLimited() || (i == size - 1)) {
                            resetLoops = true;
                        }
                    }
                }
            }
            if (!shown) {
                showInterstitialFallback(activity, placement);
            }
            interstitialLoopReset = false;
            if (resetLoops) {
                interstitialLoopReset = true;
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).resetLoopCount();
                }
            }
        } else {
            // Reached only while the interstitial list is empty.
            com.appsflyer.ad.MaxInterstitialAds.get().show(activity, placement);
        }
    }

    /**
     * As with rewarded, placement matters only for the empty-list path; every adapter's isReady is
     * called and any true makes the result true.
     */
    public boolean hasInterstitialAd(String placement) {
        boolean result = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                result = interstitialAds.get(i).isReady() || result;
            }
            return result;
        } else {
            return com.appsflyer.ad.MaxInterstitialAds.get().hasInterstitialAd(placement);
        }
    }

    /**
     * Shows the first ready adapter in list order regardless of canShow or limits, otherwise
     * defers to MaxInterstitialAds.
     */
    private void showInterstitialFallback(Activity activity, String placement) {
        boolean result = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                InterstitialAd ad = interstitialAds.get(i);
                result = ad.isReady();
                if (result) {
                    ad.show(activity, placement);
                    break;
                }
            }
        }
        if (!result) {
            com.appsflyer.ad.MaxInterstitialAds.get().show(activity, placement);
        }
    }

    /**
     * Called only from the rewarded onAdClosed callback; it does nothing unless the last show call
     * set the flag.
     */
    private void resetRewardedLoopCounts() {
        if (rewardedLoopReset) {
            if (rewardedAds != null && rewardedAds.size() > 0) {
                for (int i = 0; i < rewardedAds.size(); i++) {
                    rewardedAds.get(i).resetLoopCount();
                }
            }
        }
    }

    /**
     * Called only from the interstitial onAdShown callback, with the same flag check as the
     * rewarded version.
     */
    private void resetInterstitialLoopCounts() {
        if (interstitialLoopReset) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    interstitialAds.get(i).resetLoopCount();
                }
            }
        }
    }
}
