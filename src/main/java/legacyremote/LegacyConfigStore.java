package legacyremote;

/** selvano.ConfigCenter, the remote config, under the name WelriNor.SdkManager's legacy module set reads it by. */
public class LegacyConfigStore extends selvano.ConfigCenter {
}
