package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx lifecycle-process's ProcessLifecycleOwner: the lifecycle of the whole app, driven by
 * the activities of the running Application. It is CREATED, STARTED while an activity is started and
 * RESUMED while one is resumed. Observers (annotated methods or generated adapters) are called through
 * lifecycle-common's Lifecycling on the main thread.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private Application application;
    private int started;
    private int resumed;

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        // Each get attaches to the current Application, and a different one resets the counts;
        // androidx attaches its owner once at startup.
        instance.attach(ActivityThread.currentApplication());
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void attach(Application app) {
        if (app == null || app == application) {
            return;
        }
        application = app;
        started = 0;
        resumed = 0;
        lifecycle.moveTo(Lifecycle.State.CREATED);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (application == app && ++started == 1) {
                    lifecycle.moveTo(Lifecycle.State.STARTED);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (application == app && ++resumed == 1) {
                    lifecycle.moveTo(Lifecycle.State.RESUMED);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The move down happens as soon as the count reaches zero, whereas androidx waits
                // 700 ms before dispatching ON_PAUSE and ON_STOP.
                if (application == app && resumed > 0 && --resumed == 0) {
                    lifecycle.moveTo(Lifecycle.State.STARTED);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (application == app && started > 0 && --started == 0) {
                    lifecycle.moveTo(Lifecycle.State.CREATED);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** A Lifecycle that brings each observer, one event at a time, to the state it is moved to. */
    private final class ProcessLifecycle extends Lifecycle {
        private final Map<LifecycleObserver, Observed> observers = new LinkedHashMap<>();
        private State state = State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            if (observers.containsKey(observer)) {
                return;
            }
            Observed observed = new Observed(observer);
            observers.put(observer, observed);
            observed.sync(state);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void moveTo(State target) {
            state = target;
            for (Observed observed : new ArrayList<>(observers.values())) {
                if (observers.containsValue(observed)) {
                    observed.sync(target);
                }
            }
        }
    }

    private final class Observed {
        private final LifecycleEventObserver observer;
        private Lifecycle.State state = Lifecycle.State.INITIALIZED;

        Observed(LifecycleObserver observer) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
        }

        void sync(Lifecycle.State target) {
            while (state.compareTo(target) != 0) {
                Lifecycle.Event event = state.compareTo(target) < 0 ? Lifecycle.Event.upFrom(state) : Lifecycle.Event.downFrom(state);
                state = event.getTargetState();
                observer.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }
}
