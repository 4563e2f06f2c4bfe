package httpclient;

import android.content.Context;

/** Reports an upload or config error once per version, as the crash reporter's reportError does. */
public class Logger {

    public static void log(Context context, String message) {
        com.appsflyer.FirebaseReporter.reportError(message);
    }
}
