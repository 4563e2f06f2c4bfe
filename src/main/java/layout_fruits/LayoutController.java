/*
 * Holds one shared instance built at class load; its init forwards the activity and decor view
 * group unchanged to the banner helper's shared instance and does no work of its own.
 */
package layout_fruits;

import android.app.Activity;
import android.view.ViewGroup;

import com.appsflyer.ad.BannerAdHelper;

/** The ad session's layout: the banner helper keeps the game's activity and the view its banner goes in. */
public class LayoutController {
    private static final LayoutController INSTANCE = new LayoutController();

    public static LayoutController getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, ViewGroup decor) {
        BannerAdHelper.getInstance().init(activity, decor);
    }
}
