/*
 * Runs the startup steps in order. The context holder is filled first, so its stored Application,
 * day and first-run checks and start time exist before the SDK bootstrap and the ad bridge start.
 */
package com.android.game;

import android.app.Application;

import ads.AdBridge;

import com.appsflyer.SdkBootstrap;
import com.appsflyer.AppContextHolder;

/**
 * The program's start: Android creates this Application first and its onCreate runs the SDK's bootstrap.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        // the bootstrap, with settings.AppSettings' tokens
        SdkBootstrap.init(this, BuildConfig.DEBUG);
        // the net-opt state, reported to the game
        AdBridge.getInstance().init(this);
    }
}
