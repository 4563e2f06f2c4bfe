/*
 * Tracks how often one ad unit has been shown and decides whether it may show again. The
 * constructor reads a lifetime count from counter_fruits.CountPrefs under keyPrefix plus key, and
 * every change writes it back. A loop count is kept only in memory. canShow combines the
 * subclass's isReady with isLimited, which checks both caps. trackAdEvent records a show and then
 * stores the current time in timestamp_fruits.TimestampPrefs under idPrefix plus id. Subclasses
 * supply readiness, the current activity and the loaded state; show, preload and destroy do
 * nothing here.
 */
package sollaRia;

import analytics_fruits.AdLogger;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppContextHolder;

/**
 * 广告展示次数限制基类
 */
public abstract class AdUnit {
    /**
     * These start empty and are overwritten by the static block before any instance exists.
     */
    private static String TAG = "";
    private static String keyPrefix = "";
    public static String idPrefix = "";

    static {
        TAG = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
        keyPrefix = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
        idPrefix = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    }

    private Context context;
    /**
     * Any cap of zero or less is off, because both checks require a value above zero; the default
     * of -1 leaves the unit uncapped.
     */
    private int maxCount = -1;
    private int loopLimit = -1;
    private int count = 0;
    /**
     * loopCount is never persisted, so each new instance starts it at 0, while count continues
     * from the stored value.
     */
    private int loopCount = 0;
    /**
     * Set by recordShow, but it only appears in isLimited's log line; no cap in this class depends
     * on it.
     */
    private long lastTime = 0;
    private String key = "";
    private String id = "";
    /**
     * When true, the next recordShow clears loopCount after counting that show.
     */
    private boolean resetPending = false;

    public AdUnit(Context context, String key) {
        this.context = context;
        this.key = key;
        // key is assigned first because storageKey needs it to find the saved count.
        count = counter_fruits.CountPrefs.getByKey(context, storageKey(), 0);
    }

    private String storageKey() {
        return keyPrefix + key;
    }

    public String getIdKey() {
        return idPrefix + id;
    }

    private void saveCount() {
        counter_fruits.CountPrefs.putAndCommitKey(context, storageKey(), count);
    }

    public boolean isLimited() {
        long currentTime = System.currentTimeMillis();
        // For example, loopLimit 3 with loopCount 3 gives true; loopLimit 0 never limits.
        boolean loopLimited = loopLimit > 0 && loopCount >= loopLimit;
        boolean isLimited = (maxCount > 0 && count >= maxCount) ||
                loopLimited;
        Log.v(TAG, codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + key + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + isLimited + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + (currentTime - lastTime) + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + count + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + maxCount + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + loopCount + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + loopLimit);
        return isLimited;
    }

    public abstract boolean isReady();

    /**
     * True when the unit is one show away from either cap. With maxCount 5, a count of 4 gives
     * true; with maxCount 1, any count of 0 or more gives true.
     */
    public boolean isNearLimit() {
        //是否即将到达次数上限
        boolean isNearLimit = (loopLimit > 0 && loopCount >= loopLimit - 1) || (maxCount > 0 && count >= maxCount - 1);
        Log.v(TAG, key + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + isNearLimit);
        return isNearLimit;
    }

    public void resetLoopCount() {
        // Memory only; nothing is saved.
        loopCount = 0;
    }

    public void reset() {
        loopCount = 0;
        count = 0;
        // count is written to storage; loopCount is not.
        saveCount();
    }

    public void setMaxCount(int cnt) {
        this.maxCount = cnt;
    }

    public void setLoopLimit(int cnt) {
        this.loopLimit = cnt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setResetPending(boolean resetPending) {
        this.resetPending = resetPending;
    }

    /**
     * Example: with resetPending true and loopCount 2, loopCount rises to 3 and is then cleared to
     * 0. count still increments and is saved.
     */
    public void recordShow() {
        loopCount++;
        count++;
        lastTime = System.currentTimeMillis();
        if (resetPending) {
            resetLoopCount();
            resetPending = false;
        }
        saveCount();
    }

    public int getCount() {
        return count;
    }

    public abstract Activity getCurrentActivity();

    public abstract boolean hasLoadedAd();

    public boolean canShow() {
        return isReady() && !isLimited();
    }

    protected void logAd(String event, String placement, String unit, String adType, String format,
                         double revenue, String mediation, String network, String codeId, String origin) {
        AdLogger.logAd(event, placement, unit, adType, format, revenue, mediation, network, codeId, origin);
    }

    public void saveTimestamp(Activity act, int x, int y, int x1, int y1) {
        // The five arguments are ignored and the behaviour matches saveTimestamp(). The key
        // depends on id, so call setId first. The app context comes from AppContextHolder, not
        // from this instance's context.
        timestamp_fruits.TimestampPrefs.putAndCommitKey(AppContextHolder.getContext(), getIdKey(), System.currentTimeMillis());
    }

    public void saveTimestamp() {
        timestamp_fruits.TimestampPrefs.putAndCommitKey(AppContextHolder.getContext(), getIdKey(), System.currentTimeMillis());
    }

    // The icon mediation's names (icon.BaseIconAd) and the icon adapters' (ads.AdUnit) for this unit

    public void setLoopReset(boolean resetPending) {
        // The reset does not happen immediately; it waits for the next recordShow.
        setResetPending(resetPending);
    }

    public int getLoopCount() {
        return loopCount;
    }

    public boolean isNativeShow() {
        // Same result as canShow.
        return canShow();
    }

    public boolean isShowOnce() {
        // Same result as isNearLimit.
        return isNearLimit();
    }

    public void showAd(Activity activity, int width, int height, int x, int y) {
        // Forwards to show, which does nothing unless a subclass overrides it.
        show(activity, width, height, x, y);
    }

    public void closeAd() {
        // Forwards to destroy, which is empty in this class.
        destroy();
    }

    // the network's icon loads when it is shown: nothing to load before
    public void preload() {
    }

    // the adapters show and hide the network's icon; a show counts when the network confirms it (trackAdEvent)
    public void show(Activity activity, int width, int height, int x, int y) {
    }

    public void destroy() {
    }

    // one show: counted, and its time kept for the placement's interval
    public void trackAdEvent() {
        // Counts the show, saves the count, then stores the show time.
        recordShow();
        saveTimestamp();
    }
}
