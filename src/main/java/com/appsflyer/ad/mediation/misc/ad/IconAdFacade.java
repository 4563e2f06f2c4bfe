/*
 * Singleton that sends icon and interactive ad calls to the OkSpin, Adfly, CashCat and mediation
 * managers, and turns a JSON config array into at most one primary and one secondary icon ad. init
 * registers the OkSpin listener: an interactive-page open is reported to the primary icon ad, and
 * placement events go to the IconEventListener. setIconConfig builds the two ads and preloads them
 * when AdLogger allows it. The OkSpin show calls then check the primary ad's availability before
 * showing.
 */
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

public class IconAdFacade {

    private static final IconAdFacade INSTANCE = new IconAdFacade();

    /**
     * Built once per instance through StringDecoder and used as the log tag inside setIconConfig.
     */
    private final String TAG =
            StringDecoder.xorToString(new byte[]{}
                    , "");

    /**
     * Stays null until setIconConfig sees an entry of the primary type. While it is null, the
     * OkSpin show calls are not gated.
     */
    private PrimaryIconAd primaryIconAd = null;
    /**
     * Stays null until an entry of the secondary type is seen. It is only created and loaded here
     * and is never checked before a show.
     */
    private ContextAdapter secondaryIconAd = null;

    /**
     * The OkSpin listener reads this when each event arrives, so it may be set before or after
     * init; while it is null, placement events are dropped.
     */
    private IconEventListener iconListener = null;


    public static IconAdFacade getInstance() {
        return INSTANCE;
    }


    private boolean isPreloadEnabled() {
        return AdLogger.isPreloadEnabled();
    }

    /**
     * Only interactive-open and placement events are acted on; every other OkSpin callback is left
     * empty.
     */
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
                // The primary ad is told about the open only if setIconConfig has already created
                // it.
                if (primaryIconAd != null) {
                    primaryIconAd.onInteractiveOpened();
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
                if (iconListener != null) {
                    iconListener.onPlacementEvent(placementId);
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

    public void setIconListener(IconEventListener iconListener) {
        this.iconListener = iconListener;
    }


    public void consumeGSpaceOrder(String placementId) {
        OkSpinManager.getInstance().consumeGSpaceOrder(placementId);
    }


    // Creates the icon ads named in the config and preloads them when preloading is enabled.
    public void setIconConfig(JSONArray data) {
        Log
                .v(TAG,
                        StringDecoder.xorToString(new byte[]{}
                                , ""));
        // A null or empty array skips creation but not the preload step below, so ads left from an
        // earlier config are loaded again.
        if (data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object. The opt call
                // below then throws, the outer catch swallows it, and the entry keeps its
                // defaults.
                JSONObject jsonObject = data.optJSONObject(i);
                // This default type is kept when the entry has no type value or reading it fails.
                String adType = StringDecoder.xorToString(new byte[]{}
                        , "");
                // -1 marks a missing or unparseable value for both numbers.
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
                            // The value is parsed as a double and then truncated, so "30", 30 and
                            // "30.9" all give 30; text that is not a number gives -1.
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
                            // Same rule as adValue: for example, an interval of "5.5" becomes 5.
                            interval = (int) Double.parseDouble(intervalObj.toString());
                        } catch (Exception e) {
                            interval = -1;
                        }
                    }
                    // The log line has its own catch, so a failure while logging cannot skip the
                    // checks that follow.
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
                // An entry whose type matches neither constant is skipped. A later entry of the
                // same type replaces the earlier ad, so the last one in the array wins.
                if (TextUtils.equals(adType, StringDecoder.xorToString(new byte[]{}
                        , ""))) {
                    // Each new ad gets the parsed value and interval, either of which may be -1.
                    primaryIconAd = new PrimaryIconAd(AdLogger.getContext(), adType);
                    primaryIconAd.setAdValue(adValue);
                    primaryIconAd.setInterval(interval);
                } else if (TextUtils.equals(adType, StringDecoder.xorToString(new byte[]{}
                        , ""))) {
                    secondaryIconAd = new ContextAdapter(AdLogger.getContext(), adType);
                    secondaryIconAd.setAdValue(adValue);
                    secondaryIconAd.setInterval(interval);
                }
            }
        }

        // Preloading runs only after the whole array has been read, so only the final primary and
        // secondary ads are loaded.
        if (isPreloadEnabled()) {
            if (primaryIconAd != null) {
                primaryIconAd.load();
            }
            if (secondaryIconAd != null) {
                secondaryIconAd.load();
            }
        }

    }

    /**
     * IconAdMediation parses the mediation config on its own, separately from the icon config
     * above.
     */
    public void setMediationConfig(JSONArray data) {
        IconAdMediation.getInstance().parseConfig(data);
    }


    public void adFlyShowIconAd(Activity activity, String placementId, int width, int height, int x, int y, boolean needClose) {
        // The last Adfly argument is always false; needClose is passed on as given.
        com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance().showAd(activity, placementId, width, height, x, y, needClose, false);
    }

    public void adFlyHideIconAd(String placementId) {
        com.appsflyer.ad.mediation.misc.adfly.AdflyManager.getInstance().hideAd(placementId);
    }


    public void okSpinLoadIconAd(String placementId) {
        OkSpinManager.getInstance().loadIcon(placementId);
    }

    public boolean okSpinIsIconReady(String placementId) {
        return OkSpinManager.getInstance().isIconReady(placementId);
    }

    public void okSpinShowIconAd(Activity activity, String placementId, int width, int height, int x, int y) {
        // The show is refused without notice when a configured primary ad reports it is
        // unavailable. With no primary ad configured, the call always goes through.
        if (primaryIconAd != null && !primaryIconAd.isAvailable()) {
            return;
        }
        OkSpinManager.getInstance().showIcon(activity, placementId, width, height, x, y, false);
    }

    public void okSpinHideIconAd(String placementId) {
        OkSpinManager.getInstance().hideIcon(placementId);
    }

    public boolean okSpinIsInteractiveReady(String placementId) {
        return OkSpinManager.getInstance().isInteractiveReady(placementId);
    }

    public void okSpinShowInteractiveAd(Activity activity, String placementId) {
        // Same availability check as okSpinShowIconAd, applied to the interactive page.
        if (primaryIconAd != null && !primaryIconAd.isAvailable()) {
            return;
        }
        OkSpinManager.getInstance().showInteractive(activity, placementId);
    }

    public void cashCatShowIconAd(Activity activity, String placementId, int width, int height, int x, int y) {
        // CashCat is reached through its shared() instance, and the last argument is always false.
        com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared().showIcon(activity, placementId, width, height, x, y, false);
    }

    public void cashCatHideIconAd(String placementId) {
        com.appsflyer.ad.mediation.misc.cashcat.CashCatManager.shared().hideIcon(placementId);
    }

    public void mediationLoadIconAd(String placementId) {
        IconAdMediation.getInstance().mediationLoadIconAd(placementId);
    }

    public void mediationShowIconAd(Activity activity, String placementId, int width, int height, int x, int y) {
        IconAdMediation.getInstance().mediationShowIconAd(activity, placementId, width, height, x, y);
    }

    public void mediationHideIconAd(String placementId) {
        IconAdMediation.getInstance().mediationHideIconAd(placementId);
    }

    public void flatAdsShowIconAd(Activity activity, String placementId, int width, int height, int x, int y) {
    }

    public void flatAdsHideIconAd(String placementId) {

    }

}
