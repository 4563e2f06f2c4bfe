/*
 * Adds only a constructor, which passes the context, this package's AdData, the width and the
 * height straight to the parent.
 */
package mivelor;

import android.content.Context;

/** prisaVik.AdContentView (the creative: image and title) under the name mivelor.AdContentView. */
public class AdContentView extends prisaVik.AdContentView {

    public AdContentView(Context context, AdData data, int width, int height) {
        super(context, data, width, height);
    }
}
