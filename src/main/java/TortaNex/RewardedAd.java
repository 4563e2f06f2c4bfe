package TortaNex;

import android.app.Activity;
import android.content.Context;

import decoder.StringDecoder;

/**
 * Common base class for rewarded videos
 */
public abstract class RewardedAd extends BaseAd {
    private RewardedListener listener;

    private static String storagePrefix = StringDecoder.xorToString(new byte[]{}, "");

    @Override
    String getStorageKey() {
        return storagePrefix + placementId;
    }

    /**
     * Constructor sets ad type
     * @param context activity context
     * @param placementId placement id
     */
    public RewardedAd(Context context, String placementId) {
        super(context, placementId);

        setAdType(StringDecoder.xorToString(new byte[]{}, ""));
    }

    /**
     * Sets a listener that will receive callbacks relating to this ad
     * @param listener listener for rewards
     */
    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the listener that will receive callbacks relating to this ad
     *
     * @return ad listener
     */
    public RewardedListener getListener () {
        return this.listener;
    }

    public RewardedListener getAdListener() {
        return this.listener;
    }

    /**
     * Subclasses will need to implement this to determine if ad is loaded into memory
     * and ready to show
     *
     * @return if the ad is loaded to be shown
     */
    public abstract boolean isLoaded();

    /**
     * Method to determine if a subclass has loaded the ad and it's not outside of the
     * ad limits for this run
     *
     * @return check if the ad can be shown
     */
    public boolean canShow() {
        return isLoaded() && !isLimited();
    }

    /**
     * Subclass will needs to implement
     *
     * @param activity Activity for context
     * @param tag Rewarded video tag
     */
    public abstract void show(Activity activity, String tag);

}
