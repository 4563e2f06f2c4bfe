/*
 * Unlike the SDK, which fetches an ad to show, this stub loads nothing: the icon is a plain orange
 * view filling the container. A click opens no page, and onActivityClosed is posted straight after
 * onAdClicked.
 */
package com.dhcw.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dhcw.sdk.manager.BDManager;

/**
 * Stand-in for the CashCat (BD) SDK's BDAdvanceFloatIconAd: a small coloured view put into the given container on the
 * main looper. It reports the show when it is on screen; a click opens the ad's page, which then closes.
 */
public class BDAdvanceFloatIconAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final ViewGroup container;
    private final String placementId;
    private BDAdvanceFloatIconListener listener;
    private View iconView;

    public BDAdvanceFloatIconAd(Activity activity, ViewGroup container, String placementId) {
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
    }

    public void setBdAdvanceFloatIconListener(BDAdvanceFloatIconListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!BDManager.getStance().issInit()) {
                    if (listener != null) listener.onAdFailed(2, "sdk not initialized");
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) listener.onAdFailed(3, "no placement id");
                    return;
                }
                if (iconView != null) {
                    container.removeView(iconView);
                }
                iconView = new View(activity) {
                    @Override
                    protected void onAttachedToWindow() {
                        super.onAttachedToWindow();
                        if (listener != null) listener.onAdShow();
                    }
                };
                iconView.setBackgroundColor(Color.rgb(255, 170, 0));
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onAdClicked();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onActivityClosed();
                            }
                        });
                    }
                });
                container.addView(iconView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
