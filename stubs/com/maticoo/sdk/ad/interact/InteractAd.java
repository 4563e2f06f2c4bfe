package com.maticoo.sdk.ad.interact;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.maticoo.sdk.ad.utils.error.Error;
import com.maticoo.sdk.core.MaticooAds;

/**
 * Stand-in for the Maticoo SDK's InteractAd: loads a small coloured entrance view on the main looper. The entrance
 * reports its show once it is on screen; a click opens the full-screen page, which then closes.
 */
public class InteractAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private InteractAdListener listener;

    public InteractAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InteractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!MaticooAds.isInit()) {
                    listener.onInteractAdFailed(placementId, new Error(2, "sdk not initialized"));
                } else if (TextUtils.isEmpty(placementId)) {
                    listener.onInteractAdFailed(placementId, new Error(3, "no placement id"));
                } else if (MaticooAds.failNextLoad) {
                    MaticooAds.failNextLoad = false;
                    listener.onInteractAdFailed(placementId, new Error(4, "no fill"));
                } else {
                    listener.onInteractAdReady(placementId, newEntrance());
                }
            }
        });
    }

    private View newEntrance() {
        View entrance = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) listener.onInteractAdEntranceShowed(placementId);
            }
        };
        entrance.setBackgroundColor(Color.rgb(120, 200, 80));
        entrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onInteractAdEntranceClick(placementId);
                // The full-screen page opens and closes here with nothing on screen; the real SDK
                // reports the close when the user leaves the page.
                listener.onInteractAdFullScreenOpened(placementId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onInteractAdFullScreenClose(placementId);
                    }
                });
            }
        });
        return entrance;
    }
}
