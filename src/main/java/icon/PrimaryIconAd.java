package icon;

import android.content.Context;

/** sollaRia.TimedAdLimiter under the name icon.PrimaryIconAd: the OkSpin icon and interactive show cap. */
public class PrimaryIconAd extends sollaRia.TimedAdLimiter {

    public PrimaryIconAd(Context context, String key) {
        super(context, key);
    }
}
