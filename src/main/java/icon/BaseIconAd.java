package icon;

import android.content.Context;

/** sollaRia.AdUnit under the name icon.BaseIconAd, the icon mediation's network ad. */
public abstract class BaseIconAd extends sollaRia.AdUnit {

    public BaseIconAd(Context context, String key) {
        super(context, key);
    }
}
