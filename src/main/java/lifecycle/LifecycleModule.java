/*
 * Once init registers it, every activity's lifecycle events pass through here to the SdkManager
 * and AdsSession singletons, always SdkManager first. Create and resume set the holder's current
 * activity, and destroy clears it only when the destroyed activity is still the current one. Start
 * and stop reach only the ad session, and save-state is ignored.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.appsflyer.AppContextHolder;

import AlvoLia.AdsSession;
import WelriNor.SdkManager;

/**
 * The app's lifecycle part of the start: WelriNor.SdkManager starts (the install referrer is queried), and the
 * activity callbacks keep the activity on top in the app globals (AppContextHolder, which ActivityTracker and the
 * ads read) and reach SdkManager (billing, Adjust, the ad mediation, in the new or legacy module set) and the ad
 * session (consent, net-opt). The session tracker registers its own callbacks when the tracker starts.
 */
public class LifecycleModule implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly, but it hears no callbacks until init has run with the Application.
     */
    private static final LifecycleModule INSTANCE = new LifecycleModule();

    private Application application;

    public static LifecycleModule getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // A repeat call with the same Application returns here, so the callbacks are not
        // registered twice and SdkManager.init does not run again.
        if (this.application == application) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        SdkManager.getInstance().init(application);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set first, so anything that reads AppContextHolder during the two calls below already
        // sees this activity.
        AppContextHolder.setCurrentActivity(activity);
        SdkManager.getInstance().onActivityCreated(activity, savedInstanceState);
        AdsSession.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdsSession.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set again on resume, so going back to an earlier activity makes it current again after
        // another activity was on top.
        AppContextHolder.setCurrentActivity(activity);
        SdkManager.getInstance().onActivityResumed(activity);
        AdsSession.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SdkManager.getInstance().onActivityPaused(activity);
        AdsSession.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AdsSession.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SdkManager.getInstance().onActivityDestroyed(activity);
        AdsSession.getInstance().onActivityDestroyed(activity);
        // Only the current activity is cleared: if B resumed before A is destroyed, the holder
        // keeps B.
        if (AppContextHolder.getCurrentActivity() == activity) {
            AppContextHolder.setCurrentActivity(null);
        }
    }
}
