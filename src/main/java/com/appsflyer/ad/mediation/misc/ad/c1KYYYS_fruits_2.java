package com.appsflyer.ad.mediation.misc.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import callbacks.IconEventListener;

import codec.StringDecoder;

import com.spin.ok.gp.utils.Error;

import core.AdLogger;

import calviRix.ContextAdapter;
import icon.PrimaryIconAd;

import okspin.OkSpinManager;
import xE1PGIJ_fruits.SpinEventListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class c1KYYYS_fruits_2 {

    private static final c1KYYYS_fruits_2 ZhzrMfD_fruits = new c1KYYYS_fruits_2();

    private final String TAG =
            StringDecoder.xorToString(new byte[]{}
                    , "");

    private PrimaryIconAd uZijD43_fruits = null;
    private ContextAdapter FHS5gOf_fruits = null;

    private IconEventListener JWh7nvC_fruits = null;


    public static c1KYYYS_fruits_2 WelriNor() {
        return ZhzrMfD_fruits;
    }


    private boolean bFUiBKR_fruits() {
        return AdLogger.isPreloadEnabled();
    }

    public void init() {
        OkSpinManager.getInstance().setListener(new SpinEventListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(Error error) {
            }

            @Override
            public void onInteractiveOpen(String placementId) {
                if (uZijD43_fruits != null) {
                    uZijD43_fruits.onInteractiveOpened();
                }
            }

            @Override
            public void onInteractiveOpenFailed(String placementId, Error error) {
            }

            @Override
            public void onInteractiveClose(String placementId) {
            }


            @Override
            public void onIconReady(String placementId) {
            }


            @Override
            public void onPlacementEvent(String placementId) {
                if (JWh7nvC_fruits != null) {
                    JWh7nvC_fruits.onPlacementEvent(placementId);
                }
            }


            @Override
            public void onIconShowFailed(String placementId, Error error) {
            }

            @Override
            public void onIconClick(String placementId) {
            }

            @Override
            public void onIconLoadFailed(String placementId, Error error) {
            }

            @Override
            public void onOfferWallOpen(String placementId) {

            }

            @Override
            public void onOfferWallOpenFailed(String placementId, Error error) {

            }

            @Override
            public void onOfferWallClose(String placementId) {

            }
        });
    }

    public void c1KYYYS_fruits(IconEventListener iconListener) {
        this.JWh7nvC_fruits = iconListener;
    }


    public void ObreLix(String placementId) {
        OkSpinManager.getInstance().consumeGSpaceOrder(placementId);
    }


    // Creates the icon ads named in the config and preloads them when preloading is enabled.
    public void Msutyd2_fruits(JSONArray data) {
        Log
                .v(TAG,
                        StringDecoder.xorToString(new byte[]{}
                                , ""));
        if (data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.optJSONObject(i);
                String adType = StringDecoder.xorToString(new byte[]{}
                        , "");
                int adValue = -1;
                int interval = -1;
                try {
                    Object platformObj =
                            jsonObject.opt(StringDecoder.xorToString(new byte[]{}
                                    , ""));
                    if (platformObj != null) {
                        adType = platformObj.toString();
                    }
                    Object adValueObj =
                            jsonObject.opt(StringDecoder.xorToString(new byte[]{}
                                    , ""));
                    if (adValueObj != null) {
                        try {
                            adValue = (int) Double.parseDouble(adValueObj.toString());
                        } catch (Exception e) {
                            adValue = -1;
                        }
                    }
                    Object intervalObj =
                            jsonObject.opt(StringDecoder.xorToString(new byte[]{}
                                    , ""));
                    if (intervalObj != null) {
                        try {
                            interval = (int) Double.parseDouble(intervalObj.toString());
                        } catch (Exception e) {
                            interval = -1;
                        }
                    }
                    try {
                        Log
                                .v(TAG,
                                        StringDecoder.xorToString(new byte[]{}
                                                , "")
                                                + adType
                                                + StringDecoder.xorToString(new byte[]{}
                                        , "")
                                                + adValue
                                                + StringDecoder.xorToString(new byte[]{}
                                        , "")
                                                + interval);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                }
                if (TextUtils.equals(adType, StringDecoder.xorToString(new byte[]{}
                        , ""))) {
                    uZijD43_fruits = new PrimaryIconAd(AdLogger.getContext(), adType);
                    uZijD43_fruits.setAdValue(adValue);
                    uZijD43_fruits.setInterval(interval);
                } else if (TextUtils.equals(adType, StringDecoder.xorToString(new byte[]{}
                        , ""))) {
                    FHS5gOf_fruits = new ContextAdapter(AdLogger.getContext(), adType);
                    FHS5gOf_fruits.setAdValue(adValue);
                    FHS5gOf_fruits.setInterval(interval);
                }
            }
        }

        if (bFUiBKR_fruits()) {
            if (uZijD43_fruits != null) {
                uZijD43_fruits.load();
            }
            if (FHS5gOf_fruits != null) {
                FHS5gOf_fruits.load();
            }
        }

    }

    public void jaldaRo(JSONArray data) {
        IconAdMediation mediationManager = IconAdMediation.getInstance();
        mediationManager.parseConfig(data);
    }


    public void c1KYYYS_fruits(Activity activity, String placementId, int overlapX, int overlapY, int width, int height, boolean needClose) {
        com.appsflyer.ad.mediation.misc.adfly.AdflyManager adFlyManager = com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance();
        adFlyManager.showAd(activity, placementId, overlapX, overlapY, width, height, needClose, false);
    }

    public void adFlyHideIconAd(String placementId) {
        com.appsflyer.ad.mediation.misc.adfly.AdflyManager adFlyManager = com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance();
        adFlyManager.hideAd(placementId);
    }


    public void okSpinLoadIconAd(String placementId) {
        OkSpinManager.getInstance().loadIcon(placementId);
    }

    public boolean okSpinIsIconReady(String placementId) {
        return OkSpinManager.getInstance().isIconReady(placementId);
    }

    public void Msutyd2_fruits(Activity activity, String placementId, int overlapX, int overlapY, int width, int height) {
        if (uZijD43_fruits != null && !uZijD43_fruits.isAvailable()) {
            return;
        }
        OkSpinManager.getInstance().showIcon(activity, placementId, overlapX, overlapY, width, height, false);
    }

    public void okSpinHideIconAd(String placementId) {
        OkSpinManager.getInstance().hideIcon(placementId);
    }

    public boolean okSpinIsInteractiveReady(String placementId) {
        return OkSpinManager.getInstance().isInteractiveReady(placementId);
    }

    public void ValbeVel(Activity activity, String placementId) {
        if (uZijD43_fruits != null && !uZijD43_fruits.isAvailable()) {
            return;
        }
        OkSpinManager.getInstance().showInteractive(activity, placementId);
    }

    public void jaldaRo(Activity activity, String placementId, int overlapX, int overlapY, int width, int height) {
        com.appsflyer.ad.mediation.misc.cashcat.c1KYYYS_fruits_2 cashCatManager = com.appsflyer.ad.mediation.misc.cashcat.c1KYYYS_fruits_2.yIkx67f_fruits();
        cashCatManager.Msutyd2_fruits(activity, placementId, overlapX, overlapY, width, height, false);
    }

    public void cashCatHideIconAd(String placementId) {
        com.appsflyer.ad.mediation.misc.cashcat.c1KYYYS_fruits_2 cashCatManager = com.appsflyer.ad.mediation.misc.cashcat.c1KYYYS_fruits_2.yIkx67f_fruits();
        cashCatManager.DradeRo(placementId);
    }

    public void mediationLoadIconAd(String placementId) {
        IconAdMediation mediationManager = IconAdMediation.getInstance();
        mediationManager.mediationLoadIconAd(placementId);
    }

    public void RalsaVex(Activity activity, String placementId, int overlapX, int overlapY, int width, int height) {
        IconAdMediation mediationManager = IconAdMediation.getInstance();
        mediationManager.mediationShowIconAd(activity, placementId, overlapX, overlapY, width, height);
    }

    public void mediationHideIconAd(String placementId) {
        IconAdMediation mediationManager = IconAdMediation.getInstance();
        mediationManager.mediationHideIconAd(placementId);
    }

    public void SX6lhqz_fruits(Activity activity, String placementId, int overlapX, int overlapY, int width, int height) {
    }

    public void flatAdsHideIconAd(String placementId) {

    }

}
