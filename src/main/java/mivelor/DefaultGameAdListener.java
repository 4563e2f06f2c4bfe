/*
 * Gives every GameAdListener callback a body that writes one error-level log line under a single
 * TAG, and boolean callbacks answer true. The tag and each message text come from
 * XorCipher.xorToString on a byte array and key written inline, and each message is decoded again
 * on every call. Some callbacks append their argument to the message. The lottery, jackpot, list
 * and type callbacks log only the fixed text, so their argument is dropped. The class is abstract,
 * so it must be subclassed to be used, and a subclass overrides only the events it needs.
 */
package mivelor;

import android.util.Log;

import com.appsflyer.SubscriptionOrder;
import com.appsflyer.ProductEntry;

import java.util.List;

// Listener that only logs each callback and reports it as handled.
public abstract class DefaultGameAdListener implements GameAdListener {

    /**
     * Decoded once when the class loads. The field is not final, but nothing here assigns it
     * again.
     */
    private static String TAG = selrilix.XorCipher.xorToString(new byte[] {},"");

    @Override
    public void onPreload() {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
    }

    @Override
    public void onAdLoaded(String adv) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
    }

    @Override
    public boolean shouldHandleAd(String adv) {
        // shouldHandleAd answers true without logging; it is the only callback here that writes
        // nothing.
        return true;
    }


    @Override
    public boolean onAdStatusChanged(boolean isAd) {
        // The boolean is concatenated onto the text, so it appears in the log as true or false.
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + isAd);
        return true;
    }

    @Override
    public boolean onStringEvent(String event) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + event);
        return true;
    }

    @Override
    public void onAdLoadFailed(String adv) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + adv);
    }

    @Override
    public void onRewardedVideoAdClosed(String statues) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + statues);
    }


    @Override
    public void onAdShown(String adv) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + adv);
    }

    @Override
    public void onAdShowFailed(String adv) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + adv);
    }

    @Override
    public void onInterstitialAdClicked(String adv) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + adv);
    }

    @Override
    public void onInterstitialAdClosed(String adv) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + adv);

    }


    @Override
    public void onRewardedVideoAdFinished(String adv) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},"") + adv);
    }

    @Override
    public void onLotteryResult(String result) {
        // The result string is not logged. GameAdListener's default logError forwards here, so
        // error text that reaches logError never appears in this listener's log.
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));

    }

    @Override
    public void onJackpotValue(String value) {
        // GameAdListener's default onLoadStarted forwards here, and the placement it passes is
        // left out of the log line.
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));

    }

    @Override
    public void onLotteryDetails(String details) {
        // GameAdListener's default onAdImpression forwards here, and this placement is left out of
        // the log as well.
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));

    }

    @Override
    public boolean onAdsListFailed(List<ProductEntry> products) {
        // Only the fact of the call is logged. The list is never read, so its contents, its size
        // and even a null list have no effect here.
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdErrorsList(List<com.appsflyer.InAppOrder> orders) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }




    @Override
    public boolean onAdsListError(List<ProductEntry> products) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdsListLoaded(List<SubscriptionOrder> subscriptions) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdPreloadFailed(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdRequestFailed(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdClicked(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdPlayStarted(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;

    }

    @Override
    public boolean onAdPlayCompleted(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdPlayClosed(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdSkipped(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean validateSession(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        // validateSession answers true as well, so every session check passes under this default.
        return true;
    }

    @Override
    public boolean onAdPlayError(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }

    @Override
    public boolean onAdPlayFailed(String type) {
        Log.e(TAG, selrilix.XorCipher.xorToString(new byte[] {},""));
        return true;
    }
}
