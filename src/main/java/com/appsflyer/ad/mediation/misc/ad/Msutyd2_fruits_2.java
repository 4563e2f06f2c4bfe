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

public class Msutyd2_fruits_2 {

    private final String TAG = StringDecoder.xorToString(new byte[]{}, "");

    private static final Msutyd2_fruits_2 Uo4grPA_fruits = new Msutyd2_fruits_2();

    private BaseIconAd UxRbBim_fruits = null;
    private BaseIconAd xZavvZe_fruits = null;
    private BaseIconAd wsuOS6p_fruits = null;
    private BaseIconAd Rlumlfg_fruits = null;

    private List<PlacementConfig> vgRw9he_fruits = null;
    private Map<String, List<BaseIconAd>> i8ER83B_fruits = null;

    private Map<String, IconAdListener> ThMTJ7W_fruits = null;

    private Msutyd2_fruits_2() {
        vgRw9he_fruits = new ArrayList<>();
        i8ER83B_fruits = new HashMap<>();
    }

    public static Msutyd2_fruits_2 QHUf4V8_fruits() {
        return Uo4grPA_fruits;
    }

    public void jaldaRo(JSONArray array) {
        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        if (array == null || array.length() <= 0) {
            return;
        }
        vgRw9he_fruits.clear();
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
                if (arrayNetworks != null && arrayNetworks.length() > 0) {
                    List<PlacementConfig.NetworkConfig> networks = new ArrayList<>();
                    for (int j = 0; j < arrayNetworks.length(); j++) {
                        PlacementConfig.NetworkConfig network = new PlacementConfig.NetworkConfig();
                        JSONObject objNetwork = arrayNetworks.optJSONObject(j);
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
                    vgRw9he_fruits.add(placement);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        i8ER83B_fruits.clear();
        BrinoRa();

        // Iterate placements.
        for (PlacementConfig placement : vgRw9he_fruits) {
            List<PlacementConfig.NetworkConfig> networks = placement.getNetworks();
            List<BaseIconAd> ads = new ArrayList<>();
            if (networks != null && networks.size() > 0) {
                // Iterate networks.
                for (PlacementConfig.NetworkConfig network : networks) {
                    String mediationName = network.getName();
                    // 1. Manually loaded ad.
                    if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), mediationName)) {
                        UxRbBim_fruits = new ManualIconAd(AdLogger.getContext(), mediationName, network.getId());
                        UxRbBim_fruits.setId(placement.getId());
                        UxRbBim_fruits.setMaxCount(network.getMaxCount());
                        UxRbBim_fruits.setLimit(network.getLimit());
                        ads.add(UxRbBim_fruits);
                        continue;
                    }
                    // 2. Second network.
                    if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), mediationName)) {
                        wsuOS6p_fruits = new SecondNetworkIconAd(AdLogger.getContext(), mediationName, network.getId());
                        wsuOS6p_fruits.setId(placement.getId());
                        wsuOS6p_fruits.setMaxCount(network.getMaxCount());
                        wsuOS6p_fruits.setLimit(network.getLimit());
                        ads.add(wsuOS6p_fruits);
                        RalsaVex(wsuOS6p_fruits);
                        continue;
                    }
                    // 3. Third network.
                    if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), mediationName)) {
                        xZavvZe_fruits = new ThirdNetworkIconAd(AdLogger.getContext(), mediationName, network.getId());
                        xZavvZe_fruits.setId(placement.getId());
                        xZavvZe_fruits.setMaxCount(network.getMaxCount());
                        xZavvZe_fruits.setLimit(network.getLimit());
                        ads.add(xZavvZe_fruits);
                        RalsaVex(xZavvZe_fruits);
                        continue;
                    }
                    // 4. Fourth network.
                    if (TextUtils.equals(StringDecoder.xorToString(new byte[]{}, ""), mediationName)) {
                        Rlumlfg_fruits = new FourthNetworkIconAd(AdLogger.getContext(), mediationName, network.getId());
                        Rlumlfg_fruits.setId(placement.getId());
                        Rlumlfg_fruits.setMaxCount(network.getMaxCount());
                        Rlumlfg_fruits.setLimit(network.getLimit());
                        ads.add(Rlumlfg_fruits);
                        RalsaVex(Rlumlfg_fruits);
                        continue;
                    }
                }

                i8ER83B_fruits.put(placement.getId(), ads);
            }
        }

        // Preload icons.
        if (bFUiBKR_fruits()) {
            // Iterate placements.
            Iterator<Map.Entry<String, List<BaseIconAd>>> it = i8ER83B_fruits.entrySet().iterator();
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

    public void mediationLoadIconAd(String placementName) {
        if (TextUtils.isEmpty(placementName) || TextUtils.equals(placementName, StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (vgRw9he_fruits == null || vgRw9he_fruits.size() <= 0) {
            return;
        }

        boolean found = false;
        Iterator<PlacementConfig> iterator = vgRw9he_fruits.iterator();
        while (iterator.hasNext()) {
            PlacementConfig placement = iterator.next();
            String id = placement.getId();
            if (!placementName.equalsIgnoreCase(id)) {
                continue;
            }
            found = true;
            if (TextUtils.equals(placementName, id)) {
                List<BaseIconAd> ads = i8ER83B_fruits.get(id);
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

    public void RalsaVex(Activity activity, String placementName, int position, int xInDp, int yInDp, int layout) {
        noccvfl_fruits(placementName);
        RalsaVex(activity, placementName, position, xInDp, yInDp, layout, false);
    }

    private void noccvfl_fruits(String placementName) {
        if (i8ER83B_fruits == null || i8ER83B_fruits.size() <= 0) {
            return;
        }
        List<BaseIconAd> ads = i8ER83B_fruits.get(placementName);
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

    private void RalsaVex(Activity activity, String placementName, int position, int xInDp, int yInDp, int layout, boolean hideAd) {
        if (TextUtils.isEmpty(placementName) || TextUtils.equals(placementName, StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (vgRw9he_fruits == null || vgRw9he_fruits.size() <= 0) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        boolean found = false;
        Iterator<PlacementConfig> iterator = vgRw9he_fruits.iterator();
        while (iterator.hasNext()) {
            PlacementConfig placement = iterator.next();
            String id = placement.getId();
            if (!placementName.equalsIgnoreCase(id)) {
                continue;
            }
            found = true;

            int loopLimit = placement.getLoopLimit();
            int interval = placement.getInterval();
            // Obtain the stored timestamp for the placement.
            String key = StringDecoder.xorToString(new byte[]{}, "") + id;
            Context context = AdLogger.getContext();
            long timestamp = PreferenceStore.getByKey(context, key, 0L);
            long current = System.currentTimeMillis();
            // Check interval.
            if ((current - timestamp) / 1000 < interval && !hideAd) {
                Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "") + id);
                break;
            }

            if (i8ER83B_fruits == null || i8ER83B_fruits.size() == 0) {
                break;
            }
            List<BaseIconAd> ads = i8ER83B_fruits.get(id);
            if (ads != null && ads.size() > 0) {
                boolean adReadyStatus = false;
                Activity currentActivity = null;
                int total = 0;
                for (BaseIconAd ad : ads) {
                    if (ad.hasLoadedAd()) {
                        currentActivity = ad.getCurrentActivity();
                        adReadyStatus = true;
                        break;
                    }
                    total = total + ad.getLoopCount();
                }
                if ((total >= loopLimit && loopLimit != -1) || adReadyStatus) {
                    if (adReadyStatus && currentActivity != null) {
                        // Close the exsting one.
                        mediationHideIconAd(placementName);
                        // Show again.
                        RalsaVex(activity, placementName, position, xInDp, yInDp, layout, true);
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
                        if (c1KYYYS_fruits(ad)) {
                            if (ad.isNativeShow()) {
                                if (ad.isShowOnce() && i == --size) {
                                    reset = true;
                                }
                                ad.showAd(activity, position, xInDp, yInDp, layout);
                                break;
                            } else {
                                if (ad.isLimited() && i != size - 1) {
                                    continue;
                                }
                                reset = true;
                            }
                        }
                    }
                    if (reset) {
                        for (int i = 0; i < ads.size(); i++) {
                            ads.get(i).resetLoopCount();
                            ads.get(i).setLimit(true);
                        }
                    }
                }
            }
        }

        if (!found) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
        }
    }

    private boolean c1KYYYS_fruits(BaseIconAd ad) {
        boolean loadSuccess = true;
        if (ad instanceof CallbackIconAd) {
            loadSuccess = ((CallbackIconAd) ad).isLoadSuccess();
        }
        return loadSuccess;
    }

    private void BrinoRa() {
        if (ThMTJ7W_fruits != null) {
            ThMTJ7W_fruits.clear();
        }
    }

    private void RalsaVex(BaseIconAd iconAd) {
        if (iconAd == null) {
            return;
        }
        if (ThMTJ7W_fruits == null) {
            ThMTJ7W_fruits = new HashMap<>();
        }
        if (iconAd instanceof CallbackIconAd) {
            final CallbackIconAd icon = (CallbackIconAd) iconAd;
            String placementName = iconAd.getId() + icon.getPlacementId();
            if (!ThMTJ7W_fruits.containsKey(placementName)) {
                final IconAdListener listener = new IconAdListener() {
                    @Override
                    public void onResponse(Activity activity, String placementId, boolean loadSuccess,
                                           int position, int xInDp, int yInDp, int layout) {
                        Log.v(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, "") + iconAd.getClass().getSimpleName() + StringDecoder.xorToString(new byte[]{}, "") + loadSuccess);
                        // Set load result.
                        icon.setLoadResult(loadSuccess, true);
                        // If load failure, show the next one.
                        if (!loadSuccess) {
                            Msutyd2_fruits_2.this.RalsaVex(activity, iconAd.getId(), position, xInDp, yInDp, layout, false);
                        }
                    }
                };
                icon.setListener(listener);
                ThMTJ7W_fruits.put(placementName, listener);
            }
        }
    }

    public void mediationHideIconAd(String placementName) {
        if (TextUtils.isEmpty(placementName) || TextUtils.equals(placementName, StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (vgRw9he_fruits == null || vgRw9he_fruits.size() <= 0) {
            return;
        }

        boolean found = false;
        Iterator<PlacementConfig> iterator = vgRw9he_fruits.iterator();
        while (iterator.hasNext()) {
            PlacementConfig placement = iterator.next();
            String id = placement.getId();
            if (!placementName.equalsIgnoreCase(id)) {
                continue;
            }
            found = true;
            if (TextUtils.equals(placementName, id)) {
                List<BaseIconAd> ads = i8ER83B_fruits.get(id);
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

    private boolean bFUiBKR_fruits() {
        return AdLogger.isPreloadEnabled();
    }
}
