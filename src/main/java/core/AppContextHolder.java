/*
 * Keeps a static Context, stored by init, and a main-looper Handler, both shared through static
 * getters.
 */
package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContextHolder {

    private static Context appContext;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return appContext;
    }

    public static android.os.Handler getHandler() {
        return HANDLER;
    }

    /**
     * Call this before constructing EventUploader, which reads the context only once.
     */
    public static void init(Context ctx) {
        appContext = ctx;
    }
}
