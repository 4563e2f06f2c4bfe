/*
 * Provides static entry points that start banner, interstitial and rewarded ads through the
 * AdFacade singleton. Most methods log via Log.v and then post a Runnable to AppContextHolder's
 * Handler, so the facade call runs later on that handler's thread and the method returns before
 * any ad work happens. loadRewardedVideo gates its deferred call on a probability roll and a
 * minimum interval read from AdConfig and AdState. showRewardedVideo checks availability
 * synchronously so that it can tell the caller whether a show was posted.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppContextHolder;

import java.util.Date;

public class AdHelper {
    /**
     * Log tag used by every method here; it is a non-final static, read at each log call.
     */
    private static String TAG = strings.StringDecoder.xorToString(new byte[]{},
        "");

    public static void init(final Activity activity, final int position) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));

        // Posting defers showBannerAd to the handler's thread; position is passed on without any
        // check.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.AdFacade.getInstance().showBannerAd(activity, position);
            }
        });
    }

    public static void loadRewardedVideo(final Activity activity, final String placementId) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));

        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Skip unless the probability roll hits and the minimum interval since the last ad has passed.
                if (!probability.ProbabilityUtil
                    .isHitProbability(config.AdConfig.getInstance().getLoadProbability())) {
                    // Each skip path logs and returns without touching AdState, so a missed roll
                    // leaves the last-ad time as it was.
                    Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
                    return;
                }

                // Elapsed time is in milliseconds while the config value is in seconds, hence the
                // multiply by 1000; with a 30 second interval and a last ad 12 seconds ago, 12000
                // < 30000 and the call is skipped. Both gates run inside the Runnable, so they use
                // the config and clock at run time, not at call time.
                if ((new Date().getTime() - state.AdState.getInstance().getLastAdTime())
                    < config.AdConfig.getInstance().getLoadIntervalSeconds() * 1000.0F) {
                    Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
                    return;
                }

                // Reached only when both gates pass; the facade call made here is
                // showInterstitialAd with the same placement id.
                com.appsflyer.ad.AdFacade.getInstance().showInterstitialAd(activity, placementId);
            }
        });
    }

    public static void loadInterstitial(final Activity activity, final String placementId) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));

        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // No gating here, unlike loadRewardedVideo, so every call posts a preload.
                com.appsflyer.ad.AdFacade.getInstance().preloadInterstitialAd(activity, placementId);
            }
        });
    }

    public static boolean showRewardedVideo(final Activity activity, final String placementId) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));
        // The request is tracked before the availability check, so it is counted even when no
        // video is ready and false is returned.
        com.appsflyer.ad.AdFacade.getInstance().trackRewardedRequest(placementId);
        // This check runs on the caller's thread; true means a show was posted to the handler, not
        // that the video has appeared, since the show itself happens later.
        if (com.appsflyer.ad.AdFacade.getInstance().hasRewardedVideo(placementId)) {
            AppContextHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    com.appsflyer.ad.AdFacade.getInstance().showRewardedAd(activity, placementId);
                }
            });
            return true;
        }

        return false;
    }

    public static void loadBanner(final Activity activity, final String placementId, final int width, final int height,
        final int left, final int top) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, ""));

        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Width, height, left and top pass through untouched; no range or size checks are
                // made here.
                com.appsflyer.ad.AdFacade.getInstance().mediationShowIconAd(activity, placementId, width, height,
                    left, top);
            }
        });
    }

    public static void showBanner(final Activity activity, final String placementId, final int width, final int height,
        final int left, final int top) {
        // The placement id is appended to the log message, unlike in the load methods above.
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + placementId);

        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                com.appsflyer.ad.AdFacade.getInstance().okSpinShowIconAd(activity, placementId, width, height,
                    left, top);
            }
        });
    }

    public static void showBannerWithFlag(final Activity activity, final String placementId, final int width,
        final int height, final int left, final int top, final boolean animated) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + placementId);

        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The animated flag is the only argument beyond showBanner's, and it is forwarded
                // to a separate facade icon-ad call.
                com.appsflyer.ad.AdFacade.getInstance().adFlyShowIconAd(activity, placementId, width,
                    height, left, top, animated);
            }
        });
    }

    public static void hideBanner(final Activity activity, final String placementId, final int width, final int height,
        final int left, final int top) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + placementId);

        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Like the other banner methods, this only logs and posts the facade call; nothing
                // waits for or checks its outcome.
                com.appsflyer.ad.AdFacade.getInstance().cashCatShowIconAd(activity, placementId, width, height,
                    left, top);
            }
        });
    }

    public static void removeBanner(final Activity activity, final String placementId, final int width, final int height,
        final int left, final int top) {
        Log.v(TAG, strings.StringDecoder.xorToString(new byte[]{}, "") + placementId);
        
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same geometry is forwarded to yet another facade icon-ad call on the handler's
                // thread, with no result returned to the caller.
                com.appsflyer.ad.AdFacade.getInstance().flatAdsShowIconAd(activity, placementId, width, height,
                    left, top);
            }
        });
    }
}
