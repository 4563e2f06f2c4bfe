package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Crashlytics' FirebaseCrashlytics: one instance that records exceptions (the user id is not kept). */
public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<Throwable> recordedExceptions = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Crashlytics ignores a null throwable, while here null is added to the list like any other.
     */
    public void recordException(Throwable throwable) {
        synchronized (recordedExceptions) {
            recordedExceptions.add(throwable);
        }
    }

    public void setUserId(String id) {
    }

    public List<Throwable> getRecordedExceptions() {
        synchronized (recordedExceptions) {
            return new ArrayList<>(recordedExceptions);
        }
    }

    public void clear() {
        synchronized (recordedExceptions) {
            recordedExceptions.clear();
        }
    }
}
