package com.spin.ok.gp;

import android.app.ActivityThread;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.spin.ok.gp.model.GSpaceReward;
import com.spin.ok.gp.utils.Error;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the OkSpin SDK's OkSpin: SDK start, icon views, interactive and GSpace placements, and GSpace orders and
 * their payout, all answered on the main looper. An icon is a small coloured view; a click opens the interactive page,
 * which then closes. GSpace orders live in memory: only those a test adds to {@link #gSpaceOrders}.
 */
public class OkSpin {

    /** GSpace orders earned and not yet paid out. */
    public static final List<GSpaceReward.GSpaceOrder> gSpaceOrders = new ArrayList<>();

    private static final Set<String> readyIcons = new HashSet<>();
    private static boolean initialized = false;
    private static SpinListener listener;

    public interface SpinListener {
        void onInitSuccess();

        void onInitFailed(Error error);

        void onIconReady(String placementId);

        void onIconLoadFailed(String placementId, Error error);

        void onIconShowFailed(String placementId, Error error);

        void onIconClick(String placementId);

        void onInteractiveOpen(String placementId);

        void onInteractiveOpenFailed(String placementId, Error error);

        void onInteractiveClose(String placementId);

        void onGSpaceOpen(String placementId);

        void onGSpaceOpenFailed(String placementId, Error error);

        void onGSpaceClose(String placementId);

        void onOfferWallOpen(String placementId);

        void onOfferWallOpenFailed(String placementId, Error error);

        void onOfferWallClose(String placementId);

        void onUserInteraction(String placementId, String style);
    }

    public interface QueryGSpaceRewardsCallback {
        void onGetGSRewards(GSpaceReward gSpaceReward);

        void onGetGSRewardsError(Error error);
    }

    public interface GSPubTaskPayoutCallback {
        void onGSPubTaskPayoutSuccess();

        void onGSPubTaskPayoutError(Error error);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The user id is dropped in this stub, while the real SDK keeps it for the user's rewards.
     */
    public static void setUserId(String id) {
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void initSDK(String appId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    if (listener != null) listener.onInitFailed(new Error("no app id"));
                    return;
                }
                initialized = true;
                if (listener != null) listener.onInitSuccess();
            }
        });
    }

    public static void setListener(SpinListener spinListener) {
        listener = spinListener;
    }

    public static void loadIcon(String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                Error error = null;
                if (!initialized) {
                    error = new Error("sdk not initialized");
                } else if (TextUtils.isEmpty(placementId)) {
                    error = new Error("no placement id");
                }
                if (error == null) {
                    readyIcons.add(placementId);
                    if (listener != null) listener.onIconReady(placementId);
                } else {
                    readyIcons.remove(placementId);
                    if (listener != null) listener.onIconLoadFailed(placementId, error);
                }
            }
        });
    }

    public static boolean isIconReady(String placementId) {
        return readyIcons.contains(placementId);
    }

    public static View showIcon(final String placementId) {
        if (!readyIcons.contains(placementId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onIconShowFailed(placementId, new Error("icon not loaded"));
                }
            });
            return null;
        }
        // The icon is a plain coloured view in this stub; the real SDK shows the icon creative it
        // loaded.
        View icon = new View(ActivityThread.currentApplication());
        icon.setBackgroundColor(Color.rgb(230, 60, 120));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onIconClick(placementId);
                openInteractive(placementId);
            }
        });
        return icon;
    }

    public static boolean isInteractiveReady(String placementId) {
        return initialized && !TextUtils.isEmpty(placementId);
    }

    public static void openInteractive(final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!isInteractiveReady(placementId)) {
                    listener.onInteractiveOpenFailed(placementId, new Error("interactive not ready"));
                    return;
                }
                // The interactive page opens and closes here with nothing on screen; the real SDK
                // reports the close when the user leaves the page.
                listener.onInteractiveOpen(placementId);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onInteractiveClose(placementId);
                    }
                });
            }
        });
    }

    public static void openGSpace(final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!initialized || TextUtils.isEmpty(placementId)) {
                    listener.onGSpaceOpenFailed(placementId, new Error("gspace not ready"));
                    return;
                }
                // As with the interactive page, GSpace opens and closes here with nothing shown;
                // the real SDK reports the close when the user leaves GSpace.
                listener.onGSpaceOpen(placementId);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onGSpaceClose(placementId);
                    }
                });
            }
        });
    }

    public static void queryGSpaceRewards(final QueryGSpaceRewardsCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    callback.onGetGSRewardsError(new Error("sdk not initialized"));
                    return;
                }
                callback.onGetGSRewards(new GSpaceReward(new ArrayList<>(gSpaceOrders)));
            }
        });
    }

    public static void notifyGSPubTaskPayout(final List<GSpaceReward.GSpaceOrder> orders,
                                             final GSPubTaskPayoutCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    callback.onGSPubTaskPayoutError(new Error("sdk not initialized"));
                    return;
                }
                if (orders == null || orders.isEmpty() || !gSpaceOrders.containsAll(orders)) {
                    callback.onGSPubTaskPayoutError(new Error("unknown order"));
                    return;
                }
                gSpaceOrders.removeAll(orders);
                callback.onGSPubTaskPayoutSuccess();
            }
        });
    }
}
