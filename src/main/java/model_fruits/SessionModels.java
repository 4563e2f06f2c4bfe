/*
 * Plain holders: config is typed Object, and ConfigSnapshot has no fields at all.
 */
package model_fruits;

/** The login session the server gives, and a snapshot of the config it came with. */
public class SessionModels {

    public static class SessionConfig {
        public String token;
        public String uid;
        public Object config;
    }

    public static class ConfigSnapshot {
    }
}
