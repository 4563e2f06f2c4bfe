/*
 * Lets a placement fetch the overlay's view and show it through startEntry. It also turns the
 * parent's single remove event into two steps, close and then dismiss, through a Listener default
 * method.
 */
package mivelor;

import android.app.Activity;
import android.view.View;

/** prisaVik.AdOverlayController (the H5 page over the activity) as a house-ad placement drives it. */
public class AdOverlayController extends prisaVik.AdOverlayController {

    public AdOverlayController(Activity activity, prisaVik.AdData data) {
        super(activity, data);
    }

    public View getContentView() {
        return getOverlay();
    }

    // the page is on the activity: it shows and its countdown starts
    public void startEntry() {
        show();
    }

    /** The placement's side: the page's reward, its close, and then the placement lets the page go. */
    public interface Listener extends prisaVik.AdOverlayController.Listener {
        void onClose();

        void onDismiss();

        @Override
        default void onRemove() {
            // onClose always runs before onDismiss, so the placement finishes its close handling
            // before it lets the page go.
            onClose();
            onDismiss();
        }

        // a tap on the page after its reward: the placement has no event for it
        @Override
        default void onClick() {
        }
    }
}
