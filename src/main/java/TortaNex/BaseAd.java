package TortaNex;

import android.content.Context;
import android.util.Log;

import decoder.StringDecoder;
import prefs.PrefsHelper;

/**
 * Base class for the ads
 */
public abstract class BaseAd {
    private final String TAG = StringDecoder.xorToString(new byte[]{}, "");
    private Context context;

    private int limitCount = -1;          // how many total views are allowed
    private int loopLimit = -1;           // how many views are allowed in each loop
    private int loopCount = 0;            // loop count
    private int totalCount = 0;            // total count

    protected String placementId = "";

    private String network = "";
    private String sessionId = "";
    private String adType = "";

    private boolean resetOnNextLoad = false;

    private String placement = "";           // placement of the current show

    abstract String getStorageKey();

    /**
     * Constructor
     * @param context activity context
     * @param placementId placement id
     */
    public BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;

        // read the stored total count
        totalCount = PrefsHelper.getByKey(context, getStorageKey(), 0);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNetwork() {
        return this.network;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return this.placement;
    }

    /** The names the network ads (ValbeVel) and the adapters (GarleFen) call: setNetwork, recordShow and setPlacement. */
    protected void setAdTag(String tag) {
        setNetwork(tag);
    }

    protected void markShown() {
        recordShow();
    }

    protected void trackImpression() {
        recordShow();
    }

    protected void setPlacementKey(String key) {
        setPlacement(key);
    }

    // the networks load by themselves; no ad needs an explicit request
    public void load() {
    }

    protected void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Persist the total count we've reached
     */
    private void saveCounts() {
        PrefsHelper.putAndCommitKey(context, getStorageKey(), totalCount);
    }

    /**
     * Is the ad limited by loop or limit?
     * @return true if we shouldn't show the ad
     */
    public boolean isLimited() {
        boolean loop = loopLimit > 0 && loopCount >= loopLimit;
        boolean limit = limitCount > 0 && totalCount >= limitCount;
        boolean limited = loop || limit;

        Log.v(TAG, StringDecoder.xorToString(new byte[]{}, "" ) + adType + StringDecoder.xorToString(new byte[]{}, "" ) + placementId + StringDecoder.xorToString(new byte[]{}, "" ) + limited + StringDecoder.xorToString(new byte[]{}, "" ) + loopCount + StringDecoder.xorToString(new byte[]{}, "" ) + loopLimit + StringDecoder.xorToString(new byte[]{}, "" ) + totalCount + StringDecoder.xorToString(new byte[]{}, "" ) + limitCount);

        return limited;
    }

    /**
     * Have we reached the end of this ad's loop (i.e. the next call is limited)?
     * @return true if near our limit
     */
    public boolean isNearLimit() {
        boolean loop = loopLimit > 0 && loopCount >= loopLimit - 1;
        boolean limit = limitCount > 0 && totalCount >= limitCount - 1;
        boolean limited = loop || limit;

        Log.v(TAG, placementId + StringDecoder.xorToString(new byte[]{}, "" ) + limited);

        return limited;
    }

    /**
     * Reset all counters
     */
    public void reset() {
        loopCount = 0;
        totalCount = 0;

        // save the number so it persists
        saveCounts();
    }

    /**
     * Reset loop count only
     */
    public void resetLoopCount() {
        loopCount = 0;
    }

    /**
     * how many times to show the ad in total
     * @param limit limit of ads to show
     */
    public void setLimit(int limit) {
        limitCount = limit;
    }

    /**
     * how many times to show the ad in each loop
     * @param loop max times to show this ad in 1 run
     */
    public void setLoopCount(int loop) {
        loopLimit = loop;
    }

    public void setResetOnNextLoad(boolean reset) {
        resetOnNextLoad = reset;
    }

    protected void recordShow() {
        loopCount++;
        totalCount++;

        if (resetOnNextLoad) {
            // reset the loop count once when requested
            resetLoopCount();
            resetOnNextLoad = false;
        }

        saveCounts();
    }
}
