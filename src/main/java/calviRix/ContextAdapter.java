/*
 * Makes TimedAdLimiter available in this package, passing the context and app id straight through.
 */
package calviRix;

import android.content.Context;

import sollaRia.TimedAdLimiter;

public class ContextAdapter extends TimedAdLimiter {

    public ContextAdapter(Context context, String appid) {
        super(context, appid);
    }
}
