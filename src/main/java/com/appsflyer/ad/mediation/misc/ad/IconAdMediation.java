/*
 * Builds icon-ad placements from a JSON config, then loads, shows and hides the ads for one
 * placement at a time. parseConfig must run first: it fills placements (limits and interval per
 * placement) and placementAds (ad objects per placement id, in config order) and gives
 * callback-based ads a response listener. A show call walks a placement's ads in order and shows
 * the first one whose load has not failed. When a callback ad reports a failed load, the show runs
 * again and skips to the next ad. Every call goes through the one eager singleton, so all callers
 * share this state.
 */
package com.appsflyer.ad.mediation.misc.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import adnetworks.CallbackIconAd;
import adnetworks.FourthNetworkIconAd;
import adnetworks.ManualIconAd;
import adnetworks.SecondNetworkIconAd;
import adnetworks.ThirdNetworkIconAd;
import app.AdLogger;
import codec.StringDecoder;
import config.PlacementConfig;
import icon.BaseIconAd;
import icon.IconAdListener;
import storage.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IconAdMediation {

    private final String TAG = StringDecoder.xorToString(new byte[]{}, "");

    /**
     * Created when the class loads, so getInstance never returns null and all callers share one
     * placement table.
     */
    private static final IconAdMediation INSTANCE = new IconAdMediation();

    /**
     * Each of these four holds the last instance built for its network type; every matching
     * network entry in parseConfig overwrites it.
     */
    private BaseIconAd manualIconAd = null;
    private BaseIconAd thirdNetworkIconAd = null;
    private BaseIconAd secondNetworkIconAd = null;
    private BaseIconAd fourthNetworkIconAd = null;

    /**
     * Placements in config order; show, load and hide scan this list and match ids ignoring case.
     */
    private List<PlacementConfig> placements = null;
    /**
     * Keyed by the exact placement id, so lookups here are case-sensitive even though the list
     * scans are not.
     */
    private Map<String, List<BaseIconAd>> placementAds = null;

    /**
     * Keyed by ad id plus network placement id, so each ad slot gets only one listener; created
     * lazily on the first registration.
     */
    private Map<String, IconAdListener> responseListeners = null;

    private IconAdMediation() {
        placements = new ArrayList<>();
        placementAds = new HashMap<>();
    }

    public static IconAdMediation getInstance() {
        return INSTANCE;
    }

    /**
     * Parsing is done in two passes: it first turns the JSON into PlacementConfig objects, then
     * builds ad instances from them. The old ad map and listeners are dropped only after the new
     * placements are parsed.
     */
    public void parseConfig(JSONArray array) {
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        // A null or empty array returns before anything is cleared, so the previous configuration
        // stays active.
        if (array == null || array.length() <= 0) {
            return;
        }
        // A placement whose id is not a String throws ClassCastException, and the outer catch
        // skips just that placement.
        placements.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            PlacementConfig placement = new PlacementConfig();
            try {
                String placementId = (String) object.opt(StringDecoder.xorToString(new byte[]{}, ""));
                int loopLimit = -1;
                Object objLoopLimit = object.opt(StringDecoder.xorToString(new byte[]{}, ""));
                if (objLoopLimit != null) {
                    String textLoopLimit = objLoopLimit.toString();
                    try {
                        // Numbers may arrive as strings or decimals and are cut to int, e.g. "2.7"
                        // becomes 2; a value that does not parse leaves -1.
                        loopLimit = (int) Double.parseDouble(textLoopLimit);
                    } catch (Exception e2) {}
                }
                int interval = -1;
                Object objInterval = object.opt(StringDecoder.xorToString(new byte[]{}, ""));
                if (objInterval != null) {
                    String textInterval = objInterval.toString();
                    try {
                        interval = (int) Double.parseDouble(textInterval);
                    } catch (Exception e2) {}
                }
                JSONArray arrayNetworks = object.optJSONArray(StringDecoder.xorToString(new byte[]{}, ""));
                // A placement with no networks array, or an empty one, is not added at all, so a
                // show call for it finds no match.
                if (arrayNetworks != null && arrayNetworks.length() > 0) {
                    List<PlacementConfig.NetworkConfig> networks = new ArrayList<>();
                    for (int j = 0; j < arrayNetworks.length(); j++) {
                        PlacementConfig.NetworkConfig network = new PlacementConfig.NetworkConfig();
                        JSONObject objNetwork = arrayNetworks.optJSONObject(j);
                        // A null entry or a non-String name or id throws here, and the catch skips
                        // only that network, leaving the rest of the placement.
                        try {
                            String name = (String) objNetwork.opt(StringDecoder.xorToString(new byte[]{}, ""));
                            String id = (String) objNetwork.opt(StringDecoder.xorToString(new byte[]{}, ""));
                            int priority = -1;
                            Object objPriority = objNetwork.opt(StringDecoder.xorToString(new byte[]{}, ""));
                            if (objPriority != null) {
                                String textPriority = objPriority.toString();
                                try {
                                    priority = (int) Double.parseDouble(textPriority);
                                } catch (Exception e2) {}
                            }
                            int maxCount = -1;
                            Object objMaxCount = objNetwork.opt(StringDecoder.xorToString(new byte[]{88, 10, 89, 70, 60, 6, 91, 16, 88, 66}, ""));
                            if (objMaxCount != null) {
                                String textMaxCount = objMaxCount.toString();
                                try {
                                    maxCount = (int) Double.parseDouble(textMaxCount);
                                } catch (Exception e2) {}
                            }
                            network.setPriority(priority);
                            network.setId(id);
                            network.setName(name);
                            network.setMaxCount(maxCount);
                            networks.add(network);
                            Log.v(TAG, StringDecoder.xorToString(new byte[]{17, 93, 92, 89, 23}, "") + name + StringDecoder.xorToString(new byte[]{68, 81, 93, 95, 16}, "") + priority + StringDecoder.xorToString(new byte[]{21, 85, 84, 89, 20}, "") + maxCount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    placement.setLoopLimit(loopLimit);
                    placement.setId(placementId);
                    placement.setNetworks(networks);
                    placement.setInterval(interval);
                    placements.add(placement);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // The ad map and listener table are rebuilt from the new placements so no ad from the old
        // config stays reachable.
        placementAds.clear();
        clearResponseListeners();

        // Iterate placements.
        for (PlacementConfig placement : placements) {
            List<PlacementConfig.NetworkConfig> networks = placement.getNetworks();
            List<BaseIconAd> ads = new ArrayList<>();
            if (networks != null && networks.size() > 0) {
                // Iterate networks.
                for (PlacementConfig.NetworkConfig network : networks) {
                    String mediationName = network.getName();
                    // 1. Manually loaded ad.
                    if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), mediationName)) {
                        manualIconAd = new ManualIconAd(AdLogger.getContext(), mediationName, network.getId());
                        manualIconAd.setId(placement.getId());
                        manualIconAd.setMaxCount(network.getMaxCount());
                        manualIconAd.setLoopReset(network.getLimit());
                        ads.add(manualIconAd);
                        continue;
                    }
                    // 2. Second network.
                    if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), mediationName)) {
                        secondNetworkIconAd = new SecondNetworkIconAd(AdLogger.getContext(), mediationName, network.getId());
                        // setId must come before registerResponseListener, because the listener
                        // key and the re-show on failure both read getId().
                        secondNetworkIconAd.setId(placement.getId());
                        secondNetworkIconAd.setMaxCount(network.getMaxCount());
                        secondNetworkIconAd.setLoopReset(network.getLimit());
                        ads.add(secondNetworkIconAd);
                        registerResponseListener(secondNetworkIconAd);
                        continue;
                    }
                    // 3. Third network.
                    if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), mediationName)) {
                        thirdNetworkIconAd = new ThirdNetworkIconAd(AdLogger.getContext(), mediationName, network.getId());
                        thirdNetworkIconAd.setId(placement.getId());
                        thirdNetworkIconAd.setMaxCount(network.getMaxCount());
                        thirdNetworkIconAd.setLoopReset(network.getLimit());
                        ads.add(thirdNetworkIconAd);
                        registerResponseListener(thirdNetworkIconAd);
                        continue;
                    }
                    // 4. Fourth network.
                    if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), mediationName)) {
                        fourthNetworkIconAd = new FourthNetworkIconAd(AdLogger.getContext(), mediationName, network.getId());
                        fourthNetworkIconAd.setId(placement.getId());
                        fourthNetworkIconAd.setMaxCount(network.getMaxCount());
                        fourthNetworkIconAd.setLoopReset(network.getLimit());
                        ads.add(fourthNetworkIconAd);
                        registerResponseListener(fourthNetworkIconAd);
                        continue;
                    }
                }

                // The list is stored even if no network name matched, so the placement then maps
                // to an empty list.
                placementAds.put(placement.getId(), ads);
            }
        }

        // Preload icons.
        if (isPreloadEnabled()) {
            // Iterate placements.
            Iterator<Map.Entry<String, List<BaseIconAd>>> it = placementAds.entrySet().iterator();
            // Preloads every ad of every placement when the AdLogger preload flag is set;
            // otherwise ads load only on demand.
            while (it.hasNext()) {
                Map.Entry<String, List<BaseIconAd>> entry = it.next();
                List<BaseIconAd> ads = entry.getValue();
                if (ads != null && ads.size() > 0) {
                    // Iterate ads.
                    for (BaseIconAd ad : ads) {
                        ad.preload();
                    }
                }
            }
        }
    }

    /**
     * Only ManualIconAd instances are loaded here; the other network ads are expected to load
     * elsewhere, for example through preload.
     */
    public void mediationLoadIconAd(String placementName) {
        if (TextUtils.isEmpty(placementName) || TextUtils.equals(placementName, StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (placements == null || placements.size() <= 0) {
            return;
        }

        boolean found = false;
        Iterator<PlacementConfig> iterator = placements.iterator();
        while (iterator.hasNext()) {
            PlacementConfig placement = iterator.next();
            String id = placement.getId();
            // The case-insensitive test sets found, but the exact test below gates loading. So
            // "Home" against id "home" skips the not-found log and still loads nothing.
            if (!placementName.equalsIgnoreCase(id)) {
                continue;
            }
            found = true;
            if (TextUtils.equals(placementName, id)) {
                List<BaseIconAd> ads = placementAds.get(id);
                if (ads == null || ads.size() <= 0) {
                    continue;
                }
                for (BaseIconAd ad : ads) {
                    if (ad instanceof ManualIconAd) {
                        ((ManualIconAd) ad).loadAd();
                    }
                }
            }
        }

        if (!found) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        }
    }

    /**
     * Marks every callback ad of the placement as loaded-successfully before showing, so failures
     * from a previous show don't skip ads this time.
     */
    public void mediationShowIconAd(Activity activity, String placementName, int width, int height, int x, int y) {
        resetLoadResults(placementName);
        showIconAd(activity, placementName, width, height, x, y, false);
    }

    /**
     * Looks up by exact key; a name that differs only in case resets nothing.
     */
    private void resetLoadResults(String placementName) {
        if (placementAds == null || placementAds.size() <= 0) {
            return;
        }
        List<BaseIconAd> ads = placementAds.get(placementName);
        if (ads == null || ads.size() <= 0) {
            return;
        }

        for (int i = 0; i < ads.size(); i++) {
            BaseIconAd ad = ads.get(i);
            if (ad instanceof CallbackIconAd) {
                ((CallbackIconAd) ad).setLoadResult(true, false);
            }
        }
    }

    /**
     * hideAd is true only on the recursive re-show after closing a visible ad; it bypasses the
     * interval check.
     */
    private void showIconAd(Activity activity, String placementName, int width, int height, int x, int y, boolean hideAd) {
        if (TextUtils.isEmpty(placementName) || TextUtils.equals(placementName, StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (placements == null || placements.size() <= 0) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        boolean found = false;
        Iterator<PlacementConfig> iterator = placements.iterator();
        while (iterator.hasNext()) {
            PlacementConfig placement = iterator.next();
            String id = placement.getId();
            if (!placementName.equalsIgnoreCase(id)) {
                continue;
            }
            found = true;

            // A loopLimit or interval of -1 means the config did not set a usable value.
            int loopLimit = placement.getLoopLimit();
            int interval = placement.getInterval();
            // Obtain the stored timestamp for the placement.
            String key = StringDecoder.xorToString(new byte[]{}, "") + id;
            Context context = AdLogger.getContext();
            // The timestamp defaults to 0 when none is stored, so the first show passes the
            // interval check.
            long timestamp = PreferenceStore.getByKey(context, key, 0L);
            long current = System.currentTimeMillis();
            // Check interval.
            if ((current - timestamp) / 1000 < interval && !hideAd) {
                Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + id);
                break;
            }

            if (placementAds == null || placementAds.size() == 0) {
                break;
            }
            List<BaseIconAd> ads = placementAds.get(id);
            if (ads != null && ads.size() > 0) {
                boolean adReadyStatus = false;
                Activity currentActivity = null;
                int total = 0;
                for (BaseIconAd ad : ads) {
                    // The scan stops at the first ad that already has a loaded ad. Only ads before
                    // it add their loop counts to total.
                    if (ad.hasLoadedAd()) {
                        currentActivity = ad.getCurrentActivity();
                        adReadyStatus = true;
                        break;
                    }
                    total = total + ad.getLoopCount();
                }
                // The loop limit counts only when set, e.g. limit 3 with counts 1 and 2 gives
                // total 3 and blocks the show. A loaded ad also takes this branch instead of
                // showing a new one.
                if ((total >= loopLimit && loopLimit != -1) || adReadyStatus) {
                    // A loaded ad that has an activity is closed and the show is repeated with
                    // hideAd true. Without an activity the call only logs and shows nothing.
                    if (adReadyStatus && currentActivity != null) {
                        // Close the exsting one.
                        mediationHideIconAd(placementName);
                        // Show again.
                        showIconAd(activity, placementName, width, height, x, y, true);
                    } else {
                        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + id);
                    }
                } else {
                    // Show the first ready ad.
                    boolean reset = false;
                    int size = ads.size();
                    // Iterate ads.
                    for (int i = 0; i < size; i++) {
                        BaseIconAd ad = ads.get(i);
                        // Non-callback ads always count as successful. Callback ads use the result
                        // stored by mediationShowIconAd or by their listener, so an ad that failed
                        // is skipped on the re-show.
                        if (isLoadSuccess(ad)) {
                            if (ad.isNativeShow()) {
                                // The pre-decrement makes this compare i with the last index, e.g.
                                // with 3 ads only i == 2 sets reset. The break right after means
                                // the reduced size is never used again.
                                if (ad.isShowOnce() && i == --size) {
                                    reset = true;
                                }
                                ad.showAd(activity, width, height, x, y);
                                break;
                            } else {
                                // An ad that is not shown natively sets reset and the loop goes on
                                // to later ads, unless it is limited and not last, in which case
                                // it is just skipped.
                                if (ad.isLimited() && i != size - 1) {
                                    continue;
                                }
                                reset = true;
                            }
                        }
                    }
                    // A reset clears every ad's loop count and sets its loop-reset flag, which
                    // starts a new rotation through the placement.
                    if (reset) {
                        for (int i = 0; i < ads.size(); i++) {
                            ads.get(i).resetLoopCount();
                            ads.get(i).setLoopReset(true);
                        }
                    }
                }
            }
        }

        if (!found) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        }
    }

    /**
     * Defaults to true, so only CallbackIconAd instances can be skipped for a failed load.
     */
    private boolean isLoadSuccess(BaseIconAd ad) {
        boolean loadSuccess = true;
        if (ad instanceof CallbackIconAd) {
            loadSuccess = ((CallbackIconAd) ad).isLoadSuccess();
        }
        return loadSuccess;
    }

    private void clearResponseListeners() {
        if (responseListeners != null) {
            responseListeners.clear();
        }
    }

    /**
     * A key that already exists makes the call do nothing, so for a repeated ad id and network
     * placement id only the first ad gets a listener.
     */
    private void registerResponseListener(BaseIconAd iconAd) {
        if (iconAd == null) {
            return;
        }
        if (responseListeners == null) {
            responseListeners = new HashMap<>();
        }
        if (iconAd instanceof CallbackIconAd) {
            final CallbackIconAd icon = (CallbackIconAd) iconAd;
            String placementName = iconAd.getId() + icon.getPlacementId();
            if (!responseListeners.containsKey(placementName)) {
                final IconAdListener listener = new IconAdListener() {
                    @Override
                    public void onResponse(Activity activity, String placementId, boolean loadSuccess,
                                           int width, int height, int x, int y) {
                        // The listener stores the result with its second flag true, where
                        // resetLoadResults passes false. On failure it calls showIconAd and not
                        // mediationShowIconAd, so stored failures are kept and the next ad in
                        // order is tried with the same size and position.
                        Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + iconAd.getClass().getSimpleName() + StringDecoder.xorToString(new byte[]{}, "") + loadSuccess);
                        // Set load result.
                        icon.setLoadResult(loadSuccess, true);
                        // If load failure, show the next one.
                        if (!loadSuccess) {
                            IconAdMediation.this.showIconAd(activity, iconAd.getId(), width, height, x, y, false);
                        }
                    }
                };
                icon.setListener(listener);
                responseListeners.put(placementName, listener);
            }
        }
    }

    /**
     * Matching works as in mediationLoadIconAd: a case-only difference counts as found but closes
     * nothing. Only ads that report a loaded ad are closed.
     */
    public void mediationHideIconAd(String placementName) {
        if (TextUtils.isEmpty(placementName) || TextUtils.equals(placementName, StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (placements == null || placements.size() <= 0) {
            return;
        }

        boolean found = false;
        Iterator<PlacementConfig> iterator = placements.iterator();
        while (iterator.hasNext()) {
            PlacementConfig placement = iterator.next();
            String id = placement.getId();
            if (!placementName.equalsIgnoreCase(id)) {
                continue;
            }
            found = true;
            if (TextUtils.equals(placementName, id)) {
                List<BaseIconAd> ads = placementAds.get(id);
                if (ads == null || ads.size() <= 0) {
                    continue;
                }
                for (BaseIconAd ad : ads) {
                    if (ad.hasLoadedAd()) {
                        ad.closeAd();
                    }
                }
            }
        }

        if (!found) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        }
    }

    /**
     * Reads the global AdLogger flag at each call, so a change takes effect on the next
     * parseConfig.
     */
    private boolean isPreloadEnabled() {
        return AdLogger.isPreloadEnabled();
    }
}
