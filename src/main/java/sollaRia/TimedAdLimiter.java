/*
 * Caps showings for one key in two ways: by a persisted count and by a minimum gap since the last
 * recorded show. The constructor reads the count from counter_fruits.CountPrefs, and recordShow
 * and reset save it again. lastTime lives only in memory and starts at 0, so a new instance has no
 * gap in effect until it records a show. canShow and isAvailable both return the negation of
 * isLimited.
 */
package sollaRia;

import android.content.Context;
import android.util.Log;

/**
 * 按展示次数和时间间隔限制展示
 */

public class TimedAdLimiter {
    private final String TAG = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    private static String keyPrefix = "";

    static {
        keyPrefix = codec_fruits.StringDecoder.xorToString(new byte[]{}, "");
    }

    private Context context;
    private int maxCount = -1;
    /**
     * Zero or less turns the gap check off; the same holds for maxCount.
     */
    private int timeLimitSeconds = -1;
    private int count = 0;
    private long lastTime = 0;
    private String key = "";

    public TimedAdLimiter(Context context, String key) {
        this.context = context;
        this.key = key;
        count = counter_fruits.CountPrefs.getByKey(context, storageKey(), 0);
    }

    private String storageKey() {
        return keyPrefix + key;
    }

    private void saveCount() {
        counter_fruits.CountPrefs.putAndCommitKey(context, storageKey(), count);
    }

    private boolean isLimited() {
        long currentTime = System.currentTimeMillis();
        // Example: a 30-second limit with the last show 20000 ms ago gives true. The boundary is
        // inclusive, so exactly 30000 ms still limits. Multiplying by 1000L keeps the arithmetic
        // in long.
        boolean timeLimited = timeLimitSeconds > 0 && (currentTime - lastTime <= timeLimitSeconds * 1000L);
        boolean countLimited = maxCount > 0 && count >= maxCount;
        boolean isLimited = timeLimited ||
                countLimited;
        Log.v(TAG, codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + key + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + isLimited + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + (currentTime - lastTime) + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + timeLimitSeconds + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + count + codec_fruits.StringDecoder.xorToString(new byte[]{}, "") + maxCount);
        return isLimited;
    }

    public void reset() {
        // Only the count is cleared; lastTime is kept, so the interval still applies after a
        // reset.
        count = 0;
        saveCount();
    }

    public void setMaxCount(int cnt) {
        this.maxCount = cnt;
    }

    public void setTimeLimit(int seconds) {
        this.timeLimitSeconds = seconds;
    }

    public void recordShow() {
        count++;
        lastTime = System.currentTimeMillis();
        saveCount();
    }

    public boolean canShow() {
        return !isLimited();
    }

    // The icon frequency caps' names (icon.PrimaryIconAd, calviRix.ContextAdapter)

    public void setAdValue(int cnt) {
        // setAdValue sets the count cap, and setInterval sets the gap in seconds.
        setMaxCount(cnt);
    }

    public void setInterval(int seconds) {
        setTimeLimit(seconds);
    }

    public boolean isAvailable() {
        return canShow();
    }

    public void onInteractiveOpened() {
        // Counts the show and starts a new interval from now.
        recordShow();
    }

    // the count is read when the limiter is made: nothing more to load
    public void load() {
    }
}
