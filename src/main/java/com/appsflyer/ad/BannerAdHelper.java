/*
 * Manages one shared banner ad. init records the host activity and container, starts a load and
 * sizes the banner to the screen width. show then attaches the ad view to that container or to an
 * activity's content view. The ad object lives in a static field, so loadAd builds a new one only
 * after reload has set it to null. A failed load sets a flag that makes the next show reload
 * instead of attaching. Ad events go to an optional AdListener, and setAdUnitId must run before
 * init because loadAd returns early while the id is empty.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class BannerAdHelper {

    private static String TAG = "";
    static {
        TAG = Strings.Decoder.xorToString(new byte[]{}, "");
    }
    /**
     * activity and container come from init. currentActivity tracks where the banner view was last
     * attached, and show compares it with the activity it is given.
     */
    private Activity activity = null;
    private ViewGroup container = null;
    private Activity currentActivity = null;
    /**
     * Banner size in pixels, set in init after loadAd: the full screen width and that width / 6.4.
     * For example, a 1080 px wide screen gives 1080 x 168.
     */
    private int width, height;
    private AdListener listener = null;
    private String adUnitId = "";
    /**
     * Every caller of getInstance gets this one object, created as the MaxBannerAds subtype.
     */
    private static final BannerAdHelper instance = new MaxBannerAds();
    /**
     * Static and shared. loadAd does not replace it until reload sets it back to null.
     */
    private static AppLovinAds.bannerAd bannerAd;
    /**
     * Set by a load failure and cleared when a new load starts. While it is true, show reloads
     * instead of attaching.
     */
    private boolean loadFailed = false;

    BannerAdHelper(){}

    public static BannerAdHelper getInstance(){
        return instance;
    }

    /**
     * show does nothing while activity is null, so init must come first, and the id must already
     * be set for this load to start.
     */
    public void init(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.currentActivity = activity;
        this.container = container;
        // The load starts before width and height are computed. They are only read later, when
        // show attaches the view.
        loadAd();
        width = activity.getResources().getDisplayMetrics().widthPixels;
        height = (int)(width / 6.4f);
    }

    /**
     * Loads only when the id is set, differs from one fixed rejected value, and the init activity
     * is not finishing.
     */
    private void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, Strings.Decoder.xorToString(new byte[]{}, ""))) {
            Log.e(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            loadFailed = false;
            // An existing banner is kept as is, even if it was built for another id. reload must
            // clear it first.
            if (bannerAd != null) return;
            bannerAd = new AppLovinAds.bannerAd(adUnitId, activity);
            // Load, display, hide and click events are passed on only if a listener is set.
            // Display failure, expand and collapse are ignored.
            bannerAd.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (listener != null)
                        listener.onAdLoaded("");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    // Set before the listener is told, so a listener that calls show right away
                    // triggers a reload.
                    loadFailed = true;
                    Log.e(Strings.Decoder.xorToString(new byte[]{}, ""), Strings.Decoder.xorToString(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                    if (listener != null)
                        listener.onAdLoadFailed("");
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    if (listener != null)
                        listener.onAdShow("");
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    if (listener != null)
                        listener.onAdClosed("");
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    if (listener != null)
                        listener.onAdClicked("");
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {

                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {

                }
            });
            bannerAd.loadAd();
        } else {
            Log.e(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
        }
    }

    private boolean isAvailable(){
        return activity != null;
    }

    public void show(Activity act, int position) {
        // After a failed load, this call only reloads and displays nothing. The caller has to call
        // show again.
        if (loadFailed) {
            reload();
            return;
        }
        if (act == null || act.isFinishing()) return;
        if (bannerAd != null && isAvailable()) {
            // Already attached: keep it if it is on the same activity, else detach it
            if (bannerAd.getView().getParent() != null){
                // The activities are compared by hash code. On a match the banner stays where it
                // is, and auto-refresh is not restarted.
                if (currentActivity.hashCode() == act.hashCode()) {
                    return;
                } else {
                    View view = bannerAd.getView();
                    ((ViewGroup) bannerAd.getView().getParent()).removeView(view);
                }
            }
            // The init container is used only when showing on the init activity. A FrameLayout or
            // RelativeLayout gets the view pinned to its bottom, and any other container type is
            // skipped in favour of the activity's content view.
            if (container != null && act == activity) {
                if (container instanceof FrameLayout) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    params.gravity = Gravity.BOTTOM;
                    container.addView(bannerAd.getView(), params);
                } else if (container instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    container.addView(bannerAd.getView(), params);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    params.bottomMargin = 0;
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    activity.addContentView(bannerAd.getView(), params);
                }
            } else {
                // For any other activity, the view goes into that activity's content view, centred
                // at the bottom.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.bottomMargin = 0;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                act.addContentView(bannerAd.getView(), params);
            }
            // Remembered so that a repeat call on the same activity returns early.
            currentActivity = act;
            bannerAd.startAutoRefresh();
        }
    }

    /**
     * Clearing the static field is what lets loadAd build a new banner, for example with an id
     * changed by updateAdUnitId.
     */
    public void reload() {
        if (bannerAd != null)
            bannerAd.recycle();
        bannerAd = null;
        if (isAvailable())
            loadAd();

    }

    /**
     * The reference is kept, so loadAd will not create a replacement. Only reload clears it.
     */
    public void hide() {
        if (bannerAd != null)
            bannerAd.recycle();
    }

    public BannerAdHelper setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only stores the id. Nothing loads until init or reload.
     */
    public BannerAdHelper setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Ignores empty or unchanged ids. Otherwise it stores the id and posts reload to the handler,
     * so the reload runs after this method returns.
     */
    public BannerAdHelper updateAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(TAG, Strings.Decoder.xorToString(new byte[]{}, ""));
        AppContext.Holder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
        return this;
    }
}
