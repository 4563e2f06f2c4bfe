/*
 * onCreate runs in a fixed order: the engine builds its view first, and then the launch mask, the
 * ad session and the ads are each given the same content frame. The static hideSplash posts
 * through the holder's main-looper handler, so the mask is changed on the UI thread whichever
 * thread the scripts call from.
 */
package com.android.game;

import android.os.Bundle;
import android.view.ViewGroup;

import ads.AdBridge;

import com.appsflyer.AppContextHolder;

import dorvonor.AdHost;

import layaair.game.browser.EngineActivity;

import util.SplashOverlay;

/**
 * The game's activity: the engine's view, with the launch mask shown over it until the game hides it; the ad session
 * with the game's callbacks, and the ads with the view their banner goes in.
 */
public class GameActivity extends EngineActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = findViewById(android.R.id.content);
        SplashOverlay.getInstance().show(this, root);
        AdHost.getInstance().init(this, new GameCallbacks(), root);
        AdBridge.getInstance().setupAds(this, root);
    }

    // the engine's scripts call this, as they call dorvonor.SdkBridge, once the game is ready: the launch mask fades out
    public static void hideSplash() {
        AppContextHolder.getHandler().post(() -> SplashOverlay.getInstance().hide());
    }
}
