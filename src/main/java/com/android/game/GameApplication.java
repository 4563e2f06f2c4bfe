package com.android.game;

import android.app.Application;

/**
 * The program's start: Android creates this Application first and its onCreate runs the SDK's bootstrap.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
