/*
 * Forwards SDK events to the game's JavaScript by building a script string and evaluating it
 * through the Cocos2d-x JS bridge. Each event override passes an event name and a payload to
 * dispatch. dispatch picks the receiving script object with resolveTarget, escapes the payload and
 * queues the script on the current activity's GL thread. List events are first turned into JSON by
 * SdkBootstrap's serializer. An event is delivered only when SdkManager's bridgeEnabled flag is
 * set and the current activity is a Cocos2dxActivity; otherwise it is dropped and dispatch returns
 * false.
 */
package bridge;

import codec.StringDecoder;
import sdk.SdkManager;
import sdk.BaseAdEventListener;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkBootstrap;
import com.appsflyer.SubscriptionOrder;
import com.appsflyer.ProductEntry;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdEventListener extends BaseAdEventListener {

    /**
     * Both target names are built once, when the listener is created; resolveTarget chooses
     * between them and SdkManager's custom target on every event.
     */
    private final String fallbackTarget = StringDecoder.decode(new byte[]{}, "");
    private final String alternateTarget = StringDecoder.decode(new byte[]{}, "");

    // Picks the script object that receives the events.
    private String resolveTarget() {
        // Mode 1 always wins, even over a custom target. Otherwise a non-empty custom target is
        // used, and only then the fallback: mode 0 with custom target "x" gives "x".
        if (SdkManager.getInstance().getTargetMode() == 1) {
            return alternateTarget;
        } else if (!TextUtils.isEmpty(SdkManager.getInstance().getCustomTarget())) {
            return SdkManager.getInstance().getCustomTarget();
        } else {
            return fallbackTarget;
        }
    }

    // Builds a script call from the event and its payload and runs it on the GL thread.
    @Override
    protected boolean dispatch(final String message, final String param) {
        // When the bridge is off, the event is logged as an error and never reaches the script
        // side.
        if ( !SdkManager.getInstance().bridgeEnabled ) {
            Log.e(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        // Backslashes are escaped first so the backslashes added before quotes are not doubled;
        // done later, a"b would become a\\"b and close the literal early. Both quote kinds are
        // escaped, along with CR, LF, U+2028 and U+2029, which end a JavaScript string literal. A
        // null payload becomes the text null through String.valueOf.
        final String script = resolveTarget()
                + StringDecoder.decode(new byte[]{}, "")
                + message
                + StringDecoder.decode(new byte[]{}, "")
                + String.valueOf(param).replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r")
                        .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                + StringDecoder.decode(new byte[]{}, "");
        // script is final so the Runnable can capture it; evaluation happens later on the GL
        // thread, not during this call.
        if ( SdkManager.getInstance().getActivity() instanceof Cocos2dxActivity ) {
            ((Cocos2dxActivity)SdkManager.getInstance().getActivity()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
            // true means only that the script was queued, not that it ran or succeeded.
            return true;
        }
        return false;
    }

    @Override
    public void onInitialized() {
        dispatch(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInitFailed(String reason) {
        // ""+reason turns a null reason into the text null, the same as String.valueOf in dispatch
        // would.
        dispatch(StringDecoder.decode(new byte[]{}, ""), ""+reason);
    }

    @Override
    public boolean onResult(boolean success) {
        // The boolean arrives on the script side as the text true or false; boolean overrides
        // return dispatch's result, while void ones drop it.
        return dispatch(StringDecoder.decode(new byte[]{}, ""), ""+success);
    }

    @Override
    public boolean onAdShowRequested(String param) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), param);
    }

    @Override
    public void onFailure(String reason) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), reason);
    }

    @Override
    public void onAdLoaded(String adUnit) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), adUnit);
    }

    @Override
    public void onRewardVerified(String verifyBundle) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), verifyBundle);
    }

    @Override
    public void onRewardedVideoAdClosed(String adUnit) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), adUnit);
    }

    @Override
    public void onAdError(String errorMessage) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), errorMessage);
    }

    @Override
    public void onInterstitialAdClicked(String adUnit) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), adUnit);
    }

    @Override
    public void onAdShown(String adUnit) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), adUnit);
    }

    @Override
    public void onAdDismissed(String adUnit) {
        // The ad unit is not forwarded; the payload is always empty.
        dispatch(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public void onMessage(String message) {
        dispatch(StringDecoder.decode(new byte[]{}, ""), message);
    }

    @Override
    public void onAdCompleted(String unitId) {
        // As with onAdDismissed, unitId is ignored and an empty payload is sent.
        dispatch(StringDecoder.decode(new byte[]{}, ""), "");
    }

    @Override
    public boolean onAdsListReceived(List<ProductEntry> list) {
        // The list is sent as its JSON text, escaped like any other payload.
        return dispatch(StringDecoder.decode(new byte[]{}, ""),
                SdkBootstrap.getSerializer().toJson(list));
    }

    @Override
    public boolean onPackagesReceived(List<com.appsflyer.InAppOrder> pkgList) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""),
                SdkBootstrap.getSerializer().toJson(pkgList));
    }

    @Override
    public boolean onAdsListUpdated(List<ProductEntry> list){
        return dispatch(StringDecoder.decode(new byte[]{}, ""),
                SdkBootstrap.getSerializer().toJson(list));
    }

    @Override
    public boolean onItemsReceived(List<SubscriptionOrder> list){
        return dispatch(StringDecoder.decode(new byte[]{}, ""),
                SdkBootstrap.getSerializer().toJson(list));
    }

    @Override
    public boolean onPackageEvent(String pkgName) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), pkgName);
    }

    @Override
    public boolean onAdTypeEvent(String adType) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), adType);
    }

    @Override
    public boolean onCommand(String args) {
        return dispatch(StringDecoder.decode(new byte[]{}, ""), args);
    }
}
