/*
 * One static adapter that passes the context and event name to the inherited trackRaw unchanged.
 */
package reporting;

import android.content.Context;

/** util.EventTracker's trackRaw under the name ActivitySessionTracker sends by. */
public class EventSender extends util.EventTracker {

    public static void send(Context context, String eventName) {
        trackRaw(context, eventName);
    }
}
