package TortaNex;

import android.app.Activity;
import android.content.Context;

import decoder.StringDecoder;

/**
 * Interstitial view base class
 */
public abstract class InterstitialAd extends BaseAd {
    private InterstitialListener listener;
    private static String storagePrefix = StringDecoder.xorToString(new byte[]{}, "");

    @Override
    String getStorageKey() {
        return storagePrefix + placementId;
    }

    /**
     * Returns the listener that will receive callbacks relating to this ad
     */
    public InterstitialListener getListener() {
        return this.listener;
    }

    /**
     * Sets a listener that will receive callbacks relating to this ad
     */
    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Subclasses will need to implement this to determine if ad is loaded into memory
     * and ready to show
     */
    public abstract boolean isLoaded();

    /**
     * Method to determine if a subclass has loaded the ad and it's not outside of the
     * ad limits for this run
     */
    public boolean canShow() {
        return isLoaded() && !isLimited();
    }

    /**
     * Subclass will needs to implement
     * @param activity activity to show the ad in
     * @param tag interstitial tag
     */
    public abstract void show(Activity activity, String tag);

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);

        setAdType(StringDecoder.xorToString(new byte[]{}, ""));
    }

}
