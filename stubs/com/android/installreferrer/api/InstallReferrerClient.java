package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Stand-in for the Play Install Referrer library's InstallReferrerClient. It connects on the main
 * looper and answers the referrer a test set with setReferrer (empty, with zero timestamps, otherwise).
 */
public class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;

        private InstallReferrerResponse() {
        }
    }

    private static ReferrerDetails referrer = new ReferrerDetails("", 0, 0);

    /** Sets the referrer the store reports for this install. */
    public static synchronized void setReferrer(String installReferrer, long referrerClickTimestampSeconds,
        long installBeginTimestampSeconds) {
        referrer = new ReferrerDetails(installReferrer, referrerClickTimestampSeconds, installBeginTimestampSeconds);
    }

    private static synchronized ReferrerDetails currentReferrer() {
        return referrer;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always answers OK on the next main-looper pass and binds no service, so the disconnect
     * callback never fires.
     */
    public void startConnection(final InstallReferrerStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
            }
        });
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        // An unconnected client gets RemoteException here, where the library throws
        // IllegalStateException.
        if (!connected) {
            throw new RemoteException("Not connected");
        }
        return currentReferrer();
    }

    public void endConnection() {
        connected = false;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
