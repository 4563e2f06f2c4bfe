/*
 * Wraps the OkSpin SDK in one shared instance. It initializes the SDK once, loads icon views and
 * places them over an activity's content, opens interactive and GSpace screens, and relays SDK
 * callbacks. Most unit-id callbacks go to fallbackListener when the id is in localIds and to
 * listener otherwise. Click and open events are also reported either to adListener or to
 * AppTracker.logAd, chosen by the useAdListener flag from the most recent showIcon call. loadIcon
 * and showIcon do nothing until onInitSuccess has fired after init(Application, appId), and
 * showIcon also needs an activity from init(Activity).
 */
package spin;

import tracking.AppTracker;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.model.GSpaceReward;

import ads.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpinManager {
    /**
     * Built once when the class loads from a codec call and used as the tag for every log line in
     * this class.
     */
    private static String TAG = codec.StringCodec.xorToString(new byte[]{}, "");

    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static SpinManager instance = null;
    /**
     * Set from the application's debuggable flag in init; it gates only logDebug, while the other
     * log lines call Log.v directly.
     */
    private boolean                       debugEnabled       = false;
    /**
     * Becomes true only inside the SDK's onInitSuccess callback, so it flips asynchronously some
     * time after init returns.
     */
    private boolean                       initialized        = false;
    private        SpinEventListener      listener           = null;
    private        AdEventListener        adListener         = null;
    /**
     * Set only by init(Activity); showIcon needs it to be non-null and uses it as the context for
     * the shared container.
     */
    private        Activity               mActivity          = null;
    /**
     * Starts as the activity from init(Activity), then is replaced by each showIcon caller;
     * showIcon compares against it to decide whether the container must move.
     */
    private        Activity               currentActivity    = null;
    /**
     * One transparent full-size FrameLayout that hosts every icon view, created on the first
     * successful showIcon and reused afterwards.
     */
    private        FrameLayout            container          = null;
    /**
     * Holds the value from the last showIcon call and applies to every later callback, whatever
     * placement the callback concerns.
     */
    private        boolean                useAdListener;
    /**
     * Ids whose callbacks go to fallbackListener; it grows through withPlacementId and
     * addLocalIds, and no method here removes entries.
     */
    private        Set<String>            localIds           = new HashSet<>();
    private        Map<String, SpinEventListener> listeners  = new HashMap<>();
    /**
     * The last non-empty id accepted by withPlacementId; isCurrentInteractiveReady and
     * openInteractive act on it.
     */
    private        String                 placementId        = "";
    private        SpinEventListener      fallbackListener   = null;
    /**
     * Once true, setUserIdIfNeeded stops asking AppTracker for a uid.
     */
    private        boolean                userIdSet          = false;
    /**
     * Replaced by every successful GSpace reward query, possibly with null or an empty list, and
     * searched by consumeGSpaceOrder.
     */
    private        List<GSpaceReward.GSpaceOrder> gSpaceOrders = null;
    /**
     * Cache of icon views keyed by placement id: showIcon fills it and removeIcon clears one entry
     * at a time.
     */
    private        Map<String, View> views = new HashMap<>();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SpinManager getInstance() {
        if (null == instance) {
            instance = new SpinManager();
        }
        return instance;
    }


    /**
     * Protected, so code outside the package or a subclass gets the object through getInstance.
     */
    protected SpinManager() {

    }

    /**
     * Prints only when debugEnabled was set from a debuggable build in init.
     */
    private void logDebug(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg);
        }
    }

    /**
     * Scales dp by the display density and adds 0.5 before the int cast, so the result rounds to
     * the nearest pixel; 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    private int dip2px(Context context, float dpValue) {
        Resources r = context.getResources();
        return (int) (dpValue * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in the application's flags.
     */
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns true only when the active network is available and some network is in the CONNECTED
     * state; any exception along the way is printed and gives false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasNetwork(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(codec.StringCodec.xorToString(new byte[]{}, ""));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            // An unavailable active network ends the check at once with false, without looking at
            // the other networks.
            boolean isConnected = activeNetworkInfo.isAvailable();
            if (isConnected) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Network[] networks = connectivityManager.getAllNetworks();

                    // On API 21 and above, VPN networks are skipped, so a connected VPN alone does
                    // not count as connectivity.
                    for (Network network : networks) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        if (null != networkInfo && networkInfo.getType() != ConnectivityManager.TYPE_VPN
                                && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            return true;
                        }
                    }
                } else {
                    // Before API 21, any connected entry counts, whatever its type.
                    NetworkInfo[] networkInfoArr = connectivityManager.getAllNetworkInfo();
                    if (networkInfoArr == null) {
                        return false;
                    }
                    for (NetworkInfo info : networkInfoArr) {
                        if (info.isConnected()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the activity from init(Activity), not currentActivity.
     */
    private Activity getActivity() {
        return mActivity;
    }

    /**
     * Retried from init, loadIcon, showIcon and isInteractiveReady until AppTracker returns a
     * non-empty uid, which is then handed to OkSpin exactly once.
     */
    private void setUserIdIfNeeded() {
        if (userIdSet) {
            return;
        }
        String uid = AppTracker.getUid();
        if (!TextUtils.isEmpty(uid)) {
            OkSpin.setUserId(uid);
            userIdSet = true;
        }
    }

    /**
     * An empty appId, or one equal to a codec constant, is logged and rejected before anything
     * else, so debugEnabled and the SDK are left untouched.
     */
    public void init(Application app, final String appId) {
        if (TextUtils.isEmpty(appId) || TextUtils.equals(appId,
                codec.StringCodec.xorToString(new byte[]{},
                        ""))) {
            Log.v(TAG,
                    codec.StringCodec.xorToString(new byte[]{},
                            ""));
            return;
        }
        // Set before the SDK starts, so logDebug output from the callbacks follows the app's build
        // type.
        debugEnabled = isDebuggable(app);
        // Initialization and callback registration happen only if OkSpin reports it is not yet
        // initialized; if it already is, no listener is set here and the initialized flag keeps
        // its current value.
        if (!OkSpin.isInit()) {
            OkSpin.initSDK(appId);
            OkSpin.setListener(
                    new OkSpin.SpinListener() {
                        @Override
                        public void onInitSuccess() {
                            Log.v(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            ""));
                            // The flag is set before listener is told, so a listener that calls
                            // loadIcon or showIcon from onInitSuccess is not turned away.
                            initialized = true;
                            if (listener != null) {
                                listener.onInitSuccess();
                            }
                        }

                        @Override
                        public void onInitFailed(com.spin.ok.gp.utils.Error error) {
                            // Init failures are forwarded only to listener, never to
                            // fallbackListener, and initialized stays false.
                            Log.v(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            "") + error.getMsg());
                            if (listener != null) {
                                listener.onInitFailed(error);
                            }
                        }

                        @Override
                        public void onIconReady(String unitId) {
                            Log.v(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            "") + unitId);
                            // isRemote sends the event to listener for unregistered ids and to
                            // fallbackListener for ids in localIds; a null target simply drops the
                            // event.
                            if (isRemote(unitId)) {
                                if (listener != null) {
                                    listener.onIconReady(unitId);
                                }
                            } else {
                                if (fallbackListener != null) {
                                    fallbackListener.onIconReady(unitId);
                                }
                            }
                        }

                        @Override
                        public void onIconLoadFailed(String unitId, com.spin.ok.gp.utils.Error error) {
                            Log.v(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            "") + error.getMsg() + unitId);
                            if (isRemote(unitId)) {
                                if (listener != null) {
                                    listener.onIconLoadFailed(unitId, error);
                                }
                            } else {
                                if (fallbackListener != null) {
                                    fallbackListener.onIconLoadFailed(unitId, error);
                                }
                            }
                        }

                        @Override
                        public void onIconShowFailed(String unitId, com.spin.ok.gp.utils.Error error) {
                            Log.v(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            "") + error.getMsg() + unitId);
                            if (isRemote(unitId)) {
                                if (listener != null) {
                                    listener.onIconShowFailed(unitId, error);
                                }
                            } else {
                                if (fallbackListener != null) {
                                    fallbackListener.onIconShowFailed(unitId, error);
                                }
                            }
                        }

                        @Override
                        public void onIconClick(String unitId) {
                            Log.v(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            ""));
                            // adType starts with one codec value and is overwritten in both
                            // branches, so the value it ends up with depends only on whether the
                            // id is local.
                            String adType = codec.StringCodec.xorToString(new byte[]{}, "");
                            if (isRemote(unitId)) {
                                adType = codec.StringCodec.xorToString(new byte[]{}, "");
                                if (listener != null) {
                                    listener.onIconClick(unitId);
                                }
                            } else {
                                adType = codec.StringCodec.xorToString(new byte[]{}, "");
                                if (fallbackListener != null) {
                                    fallbackListener.onIconClick(unitId);
                                }
                            }

                            // With the ad listener on, onAdClicked fires only when adType matches
                            // one codec constant; with it off, every click goes to AppTracker
                            // instead, never to both.
                            if (useAdListener) {
                                if (adListener != null) {
                                    if (codec.StringCodec.xorToString(new byte[]{}, "").equalsIgnoreCase(adType)) {
                                        adListener.onAdClicked();
                                    }
                                }
                            } else {
                                // The unit id is passed as both the placement and the ad unit,
                                // with revenue 0 and empty strings for the network placement and
                                // format.
                                logAd(codec.StringCodec.xorToString(new byte[]{}, ""), adType,
                                        unitId, codec.StringCodec.xorToString(new byte[]{}, ""), codec.StringCodec.xorToString(new byte[]{}, ""), 0, "",
                                        "", codec.StringCodec.xorToString(new byte[]{}, ""), unitId);
                            }
                        }

                        @Override
                        public void onInteractiveOpen(String unitId) {
                            // logDebug is used here, so open events are printed only in debuggable
                            // builds, unlike the Log.v lines in the icon callbacks.
                            logDebug(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            ""));
                            String adType = codec.StringCodec.xorToString(new byte[]{}, "");
                            if (isRemote(unitId)) {
                                adType = codec.StringCodec.xorToString(new byte[]{}, "");
                                if (listener != null) {
                                    listener.onInteractiveOpen(unitId);
                                }
                            } else {
                                adType = codec.StringCodec.xorToString(new byte[]{}, "");
                                if (fallbackListener != null) {
                                    fallbackListener.onInteractiveOpen(unitId);
                                }
                            }
                            // The same rule as for clicks: an ad-listener show only for the
                            // matching adType, otherwise a tracker record for every open.
                            if (useAdListener) {
                                if (adListener != null) {
                                    if (codec.StringCodec.xorToString(new byte[]{}, "").equalsIgnoreCase(adType)) {
                                        adListener.onAdShow();
                                    }
                                }
                            } else {
                                logAd(codec.StringCodec.xorToString(new byte[]{}, ""), adType,
                                        unitId, codec.StringCodec.xorToString(new byte[]{}, ""), codec.StringCodec.xorToString(new byte[]{}, ""), 0, "",
                                        "", codec.StringCodec.xorToString(new byte[]{}, ""), unitId);
                            }
                        }

                        @Override
                        public void onInteractiveOpenFailed(String unitId, com.spin.ok.gp.utils.Error error) {
                            logDebug(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            ""));
                            // Open failures are routed by id but are neither reported to
                            // adListener nor logged to AppTracker.
                            if (isRemote(unitId)) {
                                if (listener != null) {
                                    listener.onInteractiveOpenFailed(unitId, error);
                                }
                            } else {
                                if (fallbackListener != null) {
                                    fallbackListener.onInteractiveOpenFailed(unitId, error);
                                }
                            }
                        }

                        @Override
                        public void onInteractiveClose(String unitId) {
                            // Close events are routed by id and nothing else; no log line and no
                            // tracking.
                            if (isRemote(unitId)) {
                                if (listener != null) {
                                    listener.onInteractiveClose(unitId);
                                }
                            } else {
                                if (fallbackListener != null) {
                                    fallbackListener.onInteractiveClose(unitId);
                                }
                            }
                        }

                        @Override
                        public void onGSpaceOpen(String unitId) {
                            Log.v(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            ""));
                            // This always goes to listener, whatever localIds holds, and it is
                            // delivered as onIconReady.
                            if (listener != null) {
                                listener.onIconReady(unitId);
                            }
                            // When the ad listener is on, the show is reported without any ad-type
                            // check.
                            if (useAdListener) {
                                if (adListener != null) {
                                    adListener.onAdShow();
                                }
                            } else {
                                logAd(codec.StringCodec.xorToString(new byte[]{}, ""), codec.StringCodec.xorToString(new byte[]{}, ""),
                                        unitId, codec.StringCodec.xorToString(new byte[]{}, ""), codec.StringCodec.xorToString(new byte[]{}, ""), 0, "",
                                        "", codec.StringCodec.xorToString(new byte[]{}, ""), unitId);
                            }


                        }

                        @Override
                        public void onGSpaceOpenFailed(String unitId, com.spin.ok.gp.utils.Error error) {

                        }

                        @Override
                        public void onGSpaceClose(String unitId) {
                            Log.v(TAG,
                                    codec.StringCodec.xorToString(new byte[]{},
                                            ""));
                            // Each GSpace close starts an asynchronous reward query; its results
                            // come back through the callback below.
                            OkSpin.queryGSpaceRewards(new OkSpin.QueryGSpaceRewardsCallback() {
                                @Override
                                public void onGetGSRewards(GSpaceReward gSpaceReward) {
                                    try {
                                        List<GSpaceReward.GSpaceOrder> orders = gSpaceReward.getOrders();
                                        // Stored before the size check, so an empty or null result
                                        // still replaces earlier orders and leaves
                                        // consumeGSpaceOrder with nothing to match.
                                        gSpaceOrders = orders;

                                        // Only a non-empty list is turned into JSON and sent on;
                                        // listener is not told about an empty result.
                                        if (null != orders && orders.size() > 0) {
                                            JSONArray jsonArray = new JSONArray();
                                            for (int i = 0; i < orders.size(); i++) {
                                                JSONObject jsonObject = new JSONObject();
                                                GSpaceReward.GSpaceOrder order = orders.get(i);
                                                // Each order becomes one object holding its reward
                                                // id and order id under codec-built keys; the
                                                // timestamp is only logged. Two orders give a
                                                // two-element JSON array string.
                                                jsonObject.put(codec.StringCodec.xorToString(new byte[]{}, ""), order.getRewardId());
                                                jsonObject.put(codec.StringCodec.xorToString(new byte[]{}, ""), order.getOrderId());
                                                jsonArray.put(jsonObject);
                                                Log.v(TAG, codec.StringCodec.xorToString(new byte[]{}, "") + order.getRewardId() + codec.StringCodec.xorToString(new byte[]{}, "") + order.getOrderId() + " " + order.getTimestamp());
                                            }
                                            if (null != listener) {
                                                listener.onGSpaceOrders(jsonArray.toString());
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                @Override
                                public void onGetGSRewardsError(com.spin.ok.gp.utils.Error error) {
                                    // A query error is only logged; gSpaceOrders keeps its earlier
                                    // value.
                                    Log.v(TAG, codec.StringCodec.xorToString(new byte[]{}, ""));
                                }
                            });
                        }

                        @Override
                        public void onOfferWallOpen(String unitId) {
                        }

                        @Override
                        public void onOfferWallOpenFailed(String unitId, com.spin.ok.gp.utils.Error error) {

                        }

                        @Override
                        public void onOfferWallClose(String unitId) {
                        }

                        @Override
                        public void onUserInteraction(String unitId,String style) {

                        }
                    });
        }
        // Runs on every call with a valid appId, even when the SDK was already initialized, so a
        // later call can still set the uid.
        setUserIdIfNeeded();
    }

    /**
     * Must run before showIcon, which returns early while mActivity is null and builds the
     * container from it.
     */
    public void init(Activity pActivity) {
        mActivity = pActivity;
        currentActivity = pActivity;
    }

    /**
     * Empty ids and one codec constant are ignored; any other id becomes the current placement and
     * is marked local, so its callbacks go to fallbackListener. Returns this for chaining.
     */
    public SpinManager withPlacementId(String pId) {
        Log.v(TAG,
                codec.StringCodec.xorToString(new byte[]{},
                        "") + pId);
        if (!TextUtils.isEmpty(pId) && !TextUtils.equals(codec.StringCodec.xorToString(new byte[]{}, ""), pId)) {
            placementId = pId;
            localIds.add(pId);
        }
        return this;
    }

    /**
     * Null or empty input does nothing; duplicates are absorbed by the set.
     */
    public void addLocalIds(Set<String> ids) {
        if (null == ids || ids.isEmpty()) {
            return;
        }
        localIds.addAll(ids);
    }

    private void putListener(String pId, SpinEventListener pListener) {
        listeners.put(pId, pListener);
    }

    public void setFallbackListener(SpinEventListener pListener) {
        fallbackListener = pListener;
    }

    public void setListener(SpinEventListener pListener) {
        // This listener receives init results and GSpace orders, plus the id-routed events for ids
        // not in localIds.
        listener = pListener;
    }

    public void setAdListener(AdEventListener pListener) {
        adListener = pListener;
    }

    /**
     * Silently dropped until onInitSuccess has set initialized, so calls made right after init are
     * lost.
     */
    public void loadIcon(String pId) {
        if (!initialized) {
            return;
        }
        Log.v(TAG, codec.StringCodec.xorToString(new byte[]{},
                "") + pId);
        setUserIdIfNeeded();
        OkSpin.loadIcon(pId);
    }

    /**
     * Unlike loadIcon, this does not check initialized; it asks OkSpin directly.
     */
    public boolean isIconReady(String pId) {
        boolean ready = OkSpin.isIconReady(pId);
        Log.v(TAG,
                codec.StringCodec.xorToString(new byte[]{},
                        "") + pId + " " + ready);
        return ready;
    }

    /**
     * x, y, width and height are used as pixels exactly as given. Until onInitSuccess has fired,
     * or while init(Activity) has not supplied an activity, nothing happens.
     */
    public void showIcon(Activity activity, String pId, int width, int height, int x, int y,
                         boolean pUseAdListener) {
        if (!initialized) {
            return;
        }
        setUserIdIfNeeded();
        Log.v(TAG,
                codec.StringCodec.xorToString(new byte[]{},
                        "") + pId + " " + width + " " + height + " " + x + " " + y);
        try {
            if (getActivity() == null) {
                return;
            }
            // The container is built with mActivity as its context but attached to the activity
            // passed in.
            if (null == container) {
                container = new FrameLayout(getActivity());
                container.setBackgroundColor(Color.TRANSPARENT);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                activity.addContentView(container, layoutParams);
            }
            // Move the icon container over when a different activity shows the icon
            ViewParent parent = container.getParent();
            // The container moves only when it already has a parent and the caller's hashCode
            // differs from currentActivity's.
            if (null != parent && this.currentActivity.hashCode() != activity.hashCode()) {
                ((ViewGroup) container.getParent()).removeView(container);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                activity.addContentView(container, layoutParams);
            }
            currentActivity = activity;
            // The flag is global and decides how callbacks for every unit are reported from now
            // on.
            useAdListener = pUseAdListener;
            // A cached view is reused; OkSpin.showIcon is called only on a cache miss, and a null
            // result is not cached, so the next call asks again.
            View iconView = views.get(pId);
            if (null == iconView) {
                iconView = OkSpin.showIcon(pId);
                if (null != iconView) {
                    views.put(pId, iconView);
                }
            }
            if (null != iconView) {
                // An attached view is only moved; new width and height are ignored. For example, a
                // first call with 150x150 at (100, 200) adds it at that size, and a second call
                // with 300x300 at (0, 0) only moves it.
                if (iconView.getParent() != null) {
                    iconView.setX(x);
                    iconView.setY(y);
                } else {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                    iconView.setX(x);
                    iconView.setY(y);
                    container.addView(iconView, layoutParams);
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller cannot tell whether an icon was
            // placed.
            e.printStackTrace();
        }

    }


    /**
     * Drops the cache entry before detaching, so the next showIcon for this id asks OkSpin for a
     * new view; the shared container stays in place.
     */
    public void removeIcon(String placementId) {
        Log.v(TAG, codec.StringCodec.xorToString(new byte[]{}, "") + placementId);
        try {
            View iconView = views.remove(placementId);
            if (null == iconView) {
                return;
            }
            if (null != iconView && null != iconView.getParent()) {
                ((ViewGroup) iconView.getParent()).removeView(iconView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only for a cached view whose visibility is VISIBLE; whether it is attached is not
     * checked, and after removeIcon it reports false.
     */
    public boolean isIconShowing(String pPlacementId) {
        boolean showing = false;
        try {
            View iconView = views.get(pPlacementId);
            if (null != iconView && iconView.getVisibility() == View.VISIBLE) {
                showing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v(TAG, codec.StringCodec.xorToString(new byte[]{}, "") + showing + codec.StringCodec.xorToString(new byte[]{}, "") + pPlacementId);
        return showing;
    }

    /**
     * Also tries to set the user id first and does not require initialized.
     */
    public boolean isInteractiveReady(String pId) {
        setUserIdIfNeeded();
        return OkSpin.isInteractiveReady(pId);
    }

    /**
     * Tries openInteractive and then openGSpace with the same id, each in its own try, so a
     * failure in the first still lets the second run.
     */
    public void openSpace(final Activity pActivity, String pId) {
        try {
            OkSpin.openInteractive(pId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            OkSpin.openGSpace(pId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the stored placementId from withPlacementId; an exception is printed and reported
     * as false.
     */
    public boolean isCurrentInteractiveReady() {
        try {
            boolean ready = OkSpin.isInteractiveReady(placementId);
            Log.v(TAG,
                    codec.StringCodec.xorToString(new byte[]{},
                            "") + placementId + codec.StringCodec.xorToString(new byte[]{}, "") + ready);
            return ready;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void openInteractive() {
        try {
            Log.v(TAG,
                    codec.StringCodec.xorToString(new byte[]{},
                            "") + placementId + codec.StringCodec.xorToString(new byte[]{}, ""));
            OkSpin.openInteractive(placementId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends only the first order whose id matches to the payout call and stops there; with no
     * stored orders or no match it does nothing. The order stays in gSpaceOrders afterwards, and
     * the payout result is only logged.
     */
    public void consumeGSpaceOrder(String pOrderId) {
        try {
            if (null == gSpaceOrders || gSpaceOrders.size() <= 0) {
                return;
            }
            for (int i = 0; i < gSpaceOrders.size(); i++) {
                if (TextUtils.equals(pOrderId, gSpaceOrders.get(i).getOrderId())) {
                    List<GSpaceReward.GSpaceOrder> orders = new ArrayList<>();
                    orders.add(gSpaceOrders.get(i));
                    OkSpin.notifyGSPubTaskPayout(orders, new OkSpin.GSPubTaskPayoutCallback() {
                        @Override
                        public void onGSPubTaskPayoutSuccess() {
                            Log.v(TAG, codec.StringCodec.xorToString(new byte[]{}, ""));
                        }

                        @Override
                        public void onGSPubTaskPayoutError(com.spin.ok.gp.utils.Error error) {
                            Log.v(TAG, codec.StringCodec.xorToString(new byte[]{}, ""));
                        }
                    });
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the activity from the most recent showIcon, or the one from init(Activity) if
     * showIcon has not run.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    // The names the icon and interactive callers use (okspin.OkSpinManager, iconads.IconAdManager, spinads.SpinManager,
    // placementsdk.PlacementSdk)

    public void hideIcon(String pId) {
        // hideIcon, destroy and release all behave identically: they detach the view and forget it
        // through removeIcon.
        removeIcon(pId);
    }

    public void destroy(String pId) {
        removeIcon(pId);
    }

    public void release(String pId) {
        removeIcon(pId);
    }

    public boolean isLoaded(String pId) {
        // Reports whether a cached, visible view exists, which is the showing state rather than
        // OkSpin's isIconReady.
        return isIconShowing(pId);
    }

    public void show(Activity activity, String pId, int width, int height, int x, int y, boolean pUseAdListener) {
        showIcon(activity, pId, width, height, x, y, pUseAdListener);
    }

    public void setEventListener(AdEventListener pListener) {
        setAdListener(pListener);
    }

    public void showInteractive(Activity pActivity, String pId) {
        // Opens both the interactive and the GSpace screen for the id.
        openSpace(pActivity, pId);
    }

    public boolean hasInteractiveAd() {
        // Both no-argument readiness checks use the stored placementId.
        return isCurrentInteractiveReady();
    }

    public boolean isInteractiveReady() {
        return isCurrentInteractiveReady();
    }

    public SpinManager setPlacementId(String pId) {
        // Same filtering and local registration as withPlacementId.
        return withPlacementId(pId);
    }

    private void logAd(String adPlatform, String adType,
                       String adPlacement, String currencyType, String networkType,
                       double revenue, String networkPlacement, String adFormat,
                       String sdkVersion, String adUnit) {
        // Passes every argument straight through to AppTracker.
        AppTracker.logAd(adPlatform, adType,
                adPlacement, currencyType, networkType, revenue, networkPlacement, adFormat,
                sdkVersion, adUnit);
    }

    // Ids not registered as local are routed to the main listener
    private boolean isRemote(String unitId) {
        // After withPlacementId("a"), "a" gives false and "b" gives true.
        if (localIds.contains(unitId)) {
            return false;
        }
        return true;
    }
}
