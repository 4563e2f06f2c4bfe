/*
 * Builds the inherited overlay controller from an activity and a manager config by passing both
 * unchanged to the parent constructor.
 */
package interactive;

import android.app.Activity;

/** mivelor.AdOverlayController (the H5 page over the activity) made from the manager's config. */
public class AdOverlayController extends mivelor.AdOverlayController {

    public AdOverlayController(Activity activity, AdConfig config) {
        super(activity, config);
    }
}
