/*
 * Supplies only report to the adapter. Every name and value pair it receives goes to the scripts,
 * tagged with SdkBridge's class, and the call answers true every time.
 */
package com.android.game;

import dorvonor.SdkBridge;

import layaair.game.browser.ExportJavaFunction;

/**
 * The game's delegate for the ad session (AlvoLia.AdsSession.init): each callback the SDK has for the game goes to
 * the engine's scripts through ExportJavaFunction, under the bridge's class, as the engine's bridge answers them.
 */
public class GameCallbacks extends ads.AdCallbacksAdapter {

    @Override
    protected boolean report(String name, String value) {
        ExportJavaFunction.CallBackToJS(SdkBridge.class, name, value);
        return true;
    }
}
