package com.adjust.sdk;

/** Stand-in for the Adjust SDK's LogLevel. */
public enum LogLevel {
    /**
     * Only VERBOSE exists here; the real enum has more levels.
     */
    VERBOSE
}
