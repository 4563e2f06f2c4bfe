/*
 * getInstance always returns the one instance built when the class loads. initSdk hands
 * WelriNor.SdkManager whatever context AppContextHolder holds at the moment of the call.
 */
package util_fruits;

import com.appsflyer.AppContextHolder;

import WelriNor.SdkManager;

/** WelriNor.SdkManager's initSdk, with the app, under the name the engine's bridge starts the SDK by. */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initSdk() {
        SdkManager.getInstance().initSdk(AppContextHolder.getContext());
    }
}
