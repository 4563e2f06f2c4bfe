package com.adfly.sdk.interactive;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.adfly.sdk.core.AdError;
import com.adfly.sdk.core.AdFlySdk;
import com.adfly.sdk.core.AdflyAd;

/**
 * Stand-in for the AdFly SDK's InteractiveAdView: a view that loads a small coloured icon on the main looper, reports
 * the impression once the icon is on screen, and on a click opens the interactive page, which then closes.
 */
public class InteractiveAdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InteractiveAdListener listener;
    private AdflyAd ad;
    private boolean impressionPending = false;

    public InteractiveAdView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad == null || listener == null) return;
                final AdflyAd clicked = ad;
                listener.onAdClicked(clicked);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdClosed(clicked);
                    }
                });
            }
        });
    }

    public void setAdListener(InteractiveAdListener listener) {
        this.listener = listener;
    }

    /** Loads the icon of the placement at the given size; the flag is not used by this stand-in. */
    public void showAd(final int width, final int height, boolean flag, final String placementId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final AdflyAd loading = new AdflyAd(placementId);
                AdError error = null;
                if (!AdFlySdk.isInitialized()) {
                    error = new AdError(2, "sdk not initialized");
                } else if (TextUtils.isEmpty(placementId)) {
                    error = new AdError(3, "no unit id");
                }
                if (error != null) {
                    if (listener != null) listener.onAdLoadFailure(loading, error);
                    return;
                }
                ad = loading;
                removeAllViews();
                // A plain coloured view takes the place of the creative, so nothing is fetched for
                // the placement. A click fires onAdClicked and then onAdClosed on the next
                // main-looper turn, with no interactive page shown in between.
                View icon = new View(getContext());
                icon.setBackgroundColor(Color.rgb(0, 150, 255));
                addView(icon, new LayoutParams(width, height));
                if (listener != null) listener.onAdLoaded(ad);
                impressionPending = true;
                if (isAttachedToWindow()) reportImpression();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (!impressionPending) return;
        impressionPending = false;
        if (listener != null) listener.onAdImpression(ad);
    }
}
