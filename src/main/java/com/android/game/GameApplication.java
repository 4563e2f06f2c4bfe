package com.android.game;

import android.app.Application;

import com.appsflyer.TortaNex_2;
import com.appsflyer.XrBYUC7_fruits_2;
import com.appsflyer.c1KYYYS_fruits_2;

import core.AppContextHolder;
import tracking.AdValueTracker;
import tracking.RevenueTracker;

/**
 * The program's start: Android creates this Application first and its onCreate runs the SDK's bootstrap.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // the app globals, and the context that the other holders (core.AppContextHolder's names) hand out
        XrBYUC7_fruits_2.init(this);
        AppContextHolder.init(this);
        // crash reports with the event tracker, then attribution, as ObreLix_2's bootstrap starts them; the tracker
        // comes first so that a report token reaches it before the Adjust helper starts it (both tokens come with
        // the bootstrap's settings.AppSettings)
        TortaNex_2.init(this, null);
        c1KYYYS_fruits_2.init(this, null);
        // ad revenue to Facebook and Firebase, and this start's count for the retention milestones
        RevenueTracker.getInstance().init();
        AdValueTracker.getInstance().init();
        evdelor.EventTracker.getInstance().trackSession();
    }
}
