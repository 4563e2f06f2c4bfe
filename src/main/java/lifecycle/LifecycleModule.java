package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.appsflyer.XrBYUC7_fruits_2;

import velnelia.InstallReferrerManager;

/**
 * The app's lifecycle part of the start: the install referrer is queried, and the activity callbacks keep the
 * activity on top in the app globals (XrBYUC7_fruits_2, which ActivityTracker and the ads read). The session
 * tracker registers its own callbacks when the tracker starts.
 */
public class LifecycleModule implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleModule INSTANCE = new LifecycleModule();

    private Application application;

    public static LifecycleModule getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (this.application == application) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        InstallReferrerManager.getInstance().init(application);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        XrBYUC7_fruits_2.c1KYYYS_fruits(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        XrBYUC7_fruits_2.c1KYYYS_fruits(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (XrBYUC7_fruits_2.TortaNex() == activity) {
            XrBYUC7_fruits_2.c1KYYYS_fruits((Activity) null);
        }
    }
}
