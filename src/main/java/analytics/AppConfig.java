/*
 * Fixed values: getAppId always returns 0 and getAppKey always returns null.
 */
package analytics;

/**
 * The tracking server's app id and key. Nothing in the program gives them a value yet, so they stay unset
 * and RequestManager keeps its events queued.
 */
class AppConfig {

    static long getAppId() {
        return 0;
    }

    static String getAppKey() {
        return null;
    }
}
