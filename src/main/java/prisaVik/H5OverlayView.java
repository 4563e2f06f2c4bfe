/*
 * Builds the reward view from an ad's data and lets one H5Listener hear its events. setH5Listener
 * stores that listener and installs an inner Listener that relays close, rewarded click and reward
 * to it. pause and resume pass straight through to the inherited webView.
 */
package prisaVik;

import android.app.Activity;

import mivelor.H5Config;
import mivelor.RewardView;

/** mivelor.RewardView (the H5 reward page) under the name prisaVik.H5OverlayView, made from an ad's data. */
public class H5OverlayView extends RewardView {

    public H5Listener h5Listener;

    // the page's url, its mode (the ad's target) and its countdown (the ad's duration, in seconds)
    public H5OverlayView(Activity activity, AdData data) {
        // The duration is narrowed to an int with a cast before it becomes the countdown.
        super(activity, new H5Config(data.url, data.target, (int) data.duration));
    }

    public void setH5Listener(H5Listener listener) {
        h5Listener = listener;
        setH5Listener(new Listener() {
            @Override
            public void onClose() {
                // The field is read and null-checked each time an event fires, so events that
                // arrive while the field is null are dropped.
                if (h5Listener != null) h5Listener.onClose();
            }

            @Override
            public void onRewardedClick() {
                if (h5Listener != null) h5Listener.onClick();
            }

            @Override
            public void onReward() {
                if (h5Listener != null) h5Listener.onReward();
            }
        });
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
    }

    public interface H5Listener {
        void onReward();

        void onClick();

        void onClose();
    }
}
