/*
 * Opens the deep link with an ACTION_VIEW intent. When no installed app can handle it, the
 * inherited openUrl opens the fallback url instead. Only ActivityNotFoundException is caught, so
 * any other exception reaches the caller.
 */
package link_fruits;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** utils.AppUtils's openUrl under the name link_fruits.AdLinkOpener, with a deep link that falls back to a url. */
public class AdLinkOpener extends utils.AppUtils {

    public static void openDeepLink(Activity activity, String deepLink, String fallbackUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, fallbackUrl);
        }
    }
}
