package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Crashlytics' FirebaseCrashlytics: one instance that records exceptions and the user id. */
public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<Throwable> recordedExceptions = new ArrayList<>();
    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        synchronized (recordedExceptions) {
            recordedExceptions.add(throwable);
        }
    }

    public void setUserId(String id) {
        this.userId = id;
    }

    public List<Throwable> getRecordedExceptions() {
        synchronized (recordedExceptions) {
            return new ArrayList<>(recordedExceptions);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void clear() {
        synchronized (recordedExceptions) {
            recordedExceptions.clear();
        }
        userId = null;
    }
}
