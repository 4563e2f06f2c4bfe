package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import sg.bigo.ads.api.AdConfig;

/** Stand-in for the Bigo Ads SDK's BigoAdSdk: starts the SDK and calls back on the main looper. */
public class BigoAdSdk {

    private static boolean initialized = false;

    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // An SDK without an app id stays uninitialised: no callback comes.
                if (TextUtils.isEmpty(config.getAppId())) return;
                initialized = true;
                if (listener != null) listener.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
