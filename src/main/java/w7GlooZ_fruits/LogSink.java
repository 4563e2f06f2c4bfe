/*
 * An implementation must supply all four level methods, since only they are abstract. Each ad
 * callback by default hands its JSON, untouched, to onInfo, so overriding onInfo also changes how
 * every ad event that is not overridden gets logged.
 */
package w7GlooZ_fruits;

/**
 * A sink for log lines (ads.AdBridge gives one that reports them) that also takes the house ads' events
 * (interactive.InteractiveAdManager): an event not handled on its own goes on as an info line.
 */
public interface LogSink {
    void onDebug(String message);

    void onInfo(String message);

    void onWarn(String message);

    void onError(String message);

    default void onAdShown(String json) {
        onInfo(json);
    }

    default void onAdClicked(String json) {
        onInfo(json);
    }

    default void onAdClosed(String json) {
        onInfo(json);
    }

    default void onAdFailed(String json) {
        onInfo(json);
    }

    default void onAdRewarded(String json) {
        onInfo(json);
    }
}
