package com.facebook;

/** Stand-in for the Facebook SDK's FacebookSdk: the debug and logging switches (the stand-in logs nothing). */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * The argument is ignored here, while the real SDK stores this switch.
     */
    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
