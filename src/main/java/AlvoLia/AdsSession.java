/*
 * Holds process-wide session state for the ad layer: the current activity, whether init has run,
 * and a result code and message. init links an Activity to AppContextHolder, installs the app's
 * callbacks into AdsManager and sets up LayoutController. It has to run before AdsManager.init,
 * which checks the initialized flag. The lifecycle methods pass activity events on to
 * ConsentManager and, when FeatureFlags enables it, to NetOptCtrl.
 */
package AlvoLia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppContextHolder;
import com.appsflyer.FeatureFlags;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import consent_fruits.ConsentManager;
import layout_fruits.LayoutController;
import overlay_fruits.OverlayController;
import strings_fruits.StringDecoder;

public class AdsSession {
    public Activity activity = null;
    public boolean initialized = false;
    /**
     * Set after the first resume, so the overlay is attached only once for this session object.
     */
    private boolean decorAttached = false;
    public int resultCode = 0;
    public String resultMessage = "";

    private static AdsSession instance = new AdsSession();
    public boolean enabled = false;

    /**
     * Protected, so subclasses can exist, but getInstance always returns the base instance created
     * here.
     */
    protected AdsSession() {}

    public static AdsSession getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The name argument is not stored; only the code and message are kept for the getters.
     */
    public void configure(int code, String name, String message) {

        resultCode = code;
        resultMessage = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void init(Activity activity, AdCallbacks callbacks, ViewGroup decor) {
        AppContextHolder.setCurrentActivity(activity);
        AdsManager.getInstance().setCallbacks(callbacks);
        this.activity = activity;
        // AdsManager.init reads this flag before it replays held values.
        this.initialized = true;
        LayoutController.getInstance().init(activity, decor);
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ConsentManager.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public void onActivityStarted(@NonNull Activity activity) {
        if (FeatureFlags.isNetOptEnabled())
            NetOptCtrl.getInstance().onActivityStarted(activity);
    }

    public void onActivityResumed(@NonNull Activity activity) {
        // Set here and cleared in onActivityPaused, so it is true only between a resume and the
        // next pause.
        AppContextHolder.activityResumed = true;
        Log.v(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());

        // Attach to the content view only on the first resume
        if (!decorAttached) {
            try {
                // Attaches to the activity's content frame, android.R.id.content, inside the decor
                // view.
                OverlayController.getInstance().attach(activity, (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when attach threw, so a failed attach is not retried on later resumes.
            decorAttached = true;
        }
        ConsentManager.getInstance().onActivityResumed(activity);
        if (FeatureFlags.isNetOptEnabled())
            NetOptCtrl.getInstance().onActivityResumed(activity);
    }

    public void onActivityStopped(@NonNull Activity activity) {}

    public void onActivityPaused(@NonNull Activity activity) {
        AppContextHolder.activityResumed = false;
        ConsentManager.getInstance().onActivityPaused(activity);
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        ConsentManager.getInstance().onActivityDestroyed(activity);
        if (FeatureFlags.isNetOptEnabled())
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent intent) {
        if (FeatureFlags.isNetOptEnabled())
            NetOptCtrl.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
    }

    /**
     * Receives a placement and an event name; no method in this class calls it.
     */
    public interface Listener {
        void onEvent(String placement, String eventName);
    }
}
