package com.android.game;

import android.os.Bundle;
import android.view.ViewGroup;

import layaair.game.browser.EngineActivity;

import util.SplashOverlay;

/** The game's activity: the engine's view, with the launch mask shown over it until the game hides it. */
public class GameActivity extends EngineActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = findViewById(android.R.id.content);
        SplashOverlay.getInstance().show(this, root);
    }
}
