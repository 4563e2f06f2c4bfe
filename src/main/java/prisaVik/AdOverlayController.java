/*
 * Wraps one full-screen H5OverlayView for an activity and passes its reward, click and close
 * events on to an optional Listener. The activity is held weakly, so show attaches the overlay
 * only while the activity is still reachable; later calls just make it visible, resume it and
 * restart its timer. hide keeps the view attached but invisible, with the timer stopped. A close
 * event or recycle detaches the view and reports onRemove. After recycle the overlay is null, so
 * show, hide and pause do nothing.
 */
package prisaVik;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class AdOverlayController {
    private WeakReference<Activity> activityRef;
    private H5OverlayView overlay;
    private Listener listener;

    public H5OverlayView getOverlay() {
        return overlay;
    }

    public AdOverlayController(final Activity activity, AdData data) {
        if (overlay == null) {
            activityRef = new WeakReference<>(activity);
            overlay = new H5OverlayView(activity, data);
            // A close from the overlay goes through remove, so the listener hears onRemove rather
            // than a separate close event.
            overlay.setH5Listener(new H5OverlayView.H5Listener() {
                @Override
                public void onReward() {
                    AdOverlayController.this.onReward();
                }

                @Override
                public void onClick() {
                    AdOverlayController.this.onClick();
                }

                @Override
                public void onClose() {
                    AdOverlayController.this.remove();
                }
            });
        }
    }

    public interface Listener {
        void onRemove();

        void onClick();

        void onReward();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void recycle() {
        // Removing first lets the listener still receive onRemove before it is cleared below.
        remove();
        overlay.h5Listener = null;
        overlay = null;
        this.listener = null;
    }

    public void pause() {
        if (overlay != null) {
            overlay.pause();
        }
    }

    public void show() {
        if (overlay != null) {
            // The view is attached only once; later show calls skip addContentView and reuse the
            // attached view.
            if (overlay.getParent() == null) {
                if (activityRef != null && activityRef.get() != null) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    activityRef.get().addContentView(overlay, params);
                }
            }
            overlay.setVisibility(View.VISIBLE);
            overlay.resume();
            overlay.startTimer();
        }
    }

    public void hide() {
        if (overlay != null) {
            // INVISIBLE rather than GONE keeps the overlay attached and holding its layout space,
            // ready for the next show.
            overlay.setVisibility(View.INVISIBLE);
            overlay.cancelTimer();
        }
    }

    private void remove() {
        if (overlay != null) {
            try {
                if (overlay.getParent() != null) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
                overlay.cancelTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.onRemove();
        }
    }

    private void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    private void onClick() {
        if (listener != null) {
            listener.onClick();
        }
    }
}
