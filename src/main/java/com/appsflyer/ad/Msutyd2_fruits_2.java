package com.appsflyer.ad;

import android.app.Application;

/**
 * The ad facade, so far with the members the bootstrap and the remote config call: init at the app's start and
 * the five ad-side configs the server's config carries (collect, event switch, one-shot event switch, page view,
 * init request), each kept as the JSON it came in. The ad members, which hand on to the ad managers, join with
 * those managers.
 */
public class Msutyd2_fruits_2 {
    private static final Msutyd2_fruits_2 INSTANCE = new Msutyd2_fruits_2();

    private Application application;
    private String collectConfig;
    private String eventSwitchConfig;
    private String eventOneSwitchConfig;
    private String pageViewConfig;
    private String initRequestConfig;

    public static Msutyd2_fruits_2 oz84BL6_fruits() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    // collect config
    public void vuFc5uf_fruits(String json) {
        collectConfig = json;
    }

    // event-switch config
    public void U4KGqxg_fruits(String json) {
        eventSwitchConfig = json;
    }

    // one-shot event switch
    public void sollaRia(String json) {
        eventOneSwitchConfig = json;
    }

    // page-view config
    public void XrBYUC7_fruits(String json) {
        pageViewConfig = json;
    }

    // init-request config
    public void ValbeVel(String json) {
        initRequestConfig = json;
    }
}
