/*
 * Wraps an AppLovin MAX banner view so that the app sees its events through optional listeners
 * while the wrapper reports displays, clicks and paid revenue to AdEventTracker. The constructor
 * installs fixed internal listeners on the view, and each one forwards to whatever client listener
 * is set when the event fires. After each load, the wrapper stops or restarts auto-refresh
 * depending on whether the view is attached to a parent. addToLayout attaches the view and recycle
 * detaches it.
 */
package ValvaBex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import decoding.StringDecoder;

public class MaxBannerAd {

    private MaxAdView maxAdView = null;
    private MaxAdViewAdListener adViewListener;
    private MaxAdRevenueListener revenueListener;
    /**
     * Mirrors the last start or stop made through this wrapper. It starts true, so a load on an
     * attached view makes no start call.
     */
    private boolean autoRefreshEnabled = true;

    public MaxBannerAd(final String unitId, Activity activity) {
        super();
        this.maxAdView = new MaxAdView(unitId, activity);

        // Client listeners are read at event time, so setListener may be called before or after
        // loadAd; a null listener only skips forwarding.
        this.maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdExpanded(ad);
                }
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdCollapsed(ad);
                }
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                // 基本逻辑：广告不显示时停止刷新，显示时启动刷新
                if (isVisible() == false) {
                    stopAutoRefresh();
                } else if (autoRefreshEnabled == false) {
                    startAutoRefresh();
                }

                if (adViewListener != null) {
                    adViewListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                if (adViewListener != null) {
                    adViewListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdDisplayed(ad);
                }
                // Tracking runs after the client callback, so a client exception here would skip
                // it.
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdHidden(ad);
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                if (adViewListener != null) {
                    adViewListener.onAdClicked(ad);
                }
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (adViewListener != null) {
                    adViewListener.onAdDisplayFailed(ad, error);

                }
            }
        });

        // Revenue events are forwarded and then tracked in the same way as displays and clicks.
        this.maxAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                AdEventTracker.track(StringDecoder.xorToString(new byte[]{}, ""), StringDecoder.xorToString(new byte[]{}, ""), ad);
            }
        });
    }

    public void setListener(final MaxAdViewAdListener listener) {
        this.adViewListener = listener;
    }

    public void setRevenueListener(final MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * Android's addView throws if the view already has a parent, so detach it with recycle before
     * moving it to another layout.
     */
    public void addToLayout(FrameLayout layout, int width, int height) {
        layout.addView(this.maxAdView, new FrameLayout.LayoutParams(width, height));
    }

    /**
     * Being "visible" here means only that the view has a parent, not that it is on screen; any
     * exception counts as not visible.
     */
    private boolean isVisible() {
        if (this.maxAdView != null) {
            try {
                if (this.maxAdView.getParent() != null) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void loadAd() {
        if (this.maxAdView != null) {
            this.maxAdView.loadAd();
        }
    }

    public void stopAutoRefresh() {
        if (this.maxAdView != null) {
            this.maxAdView.stopAutoRefresh();
            autoRefreshEnabled = false;
        }
    }

    public void startAutoRefresh() {
        if (this.maxAdView != null) {
            this.maxAdView.startAutoRefresh();
            autoRefreshEnabled = true;
        }
    }

    /**
     * Returns null while the view is detached.
     */
    public ViewParent getParent() {
        return this.maxAdView.getParent();
    }

    public View getView() {
        return this.maxAdView;
    }

    /**
     * Stops refresh first, so a detached view does not keep refreshing; the view itself is kept
     * and can be added to a layout again.
     */
    public void recycle() {

        stopAutoRefresh();

        if (this.maxAdView != null) {
            // Any failure while detaching is ignored, so recycle never throws from this step.
            try {
                if (this.maxAdView.getParent() != null) {
                    ((ViewGroup) this.maxAdView.getParent()).removeView(this.maxAdView);
                }
            } catch (Exception e) {
            }
        }
    }

    public void clean() {

    }

}
