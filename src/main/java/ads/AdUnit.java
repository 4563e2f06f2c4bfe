/*
 * Abstract base adding only a constructor that passes context and key to BaseIconAd.
 */
package ads;

import android.content.Context;

/** icon.BaseIconAd (sollaRia.AdUnit) under the name ads.AdUnit, the base of the calviRix icon adapters. */
public abstract class AdUnit extends icon.BaseIconAd {

    public AdUnit(Context context, String key) {
        super(context, key);
    }
}
