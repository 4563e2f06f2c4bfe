package com.android.game;

import android.app.Application;

import ads.AdBridge;

import com.appsflyer.ObreLix_2;
import com.appsflyer.XrBYUC7_fruits_2;

import core.AppContextHolder;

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
        // the bootstrap: tracker and crash reports, Adjust, the ad facade, the net-opt relay and the module set
        // (lifecycle callbacks, install referrer, revenue trackers, retention count), with settings.AppSettings' tokens
        ObreLix_2.c1KYYYS_fruits(this, BuildConfig.DEBUG);
        // the net-opt state, reported to the game
        AdBridge.getInstance().init(this);
    }
}
