/*
 * Thin subclass of TimedAdLimiter that passes the context and app id through unchanged.
 */
package calviRix;

import android.content.Context;

import sollaRia.TimedAdLimiter;

public class LimitedAdapter extends TimedAdLimiter {

    public LimitedAdapter(Context context, String appid) {
        super(context, appid);

    }

}
