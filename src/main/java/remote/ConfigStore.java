package remote;

/** selvano.ConfigCenter, the remote config, under the name WelriNor.SdkManager's new module set reads it by. */
public class ConfigStore extends selvano.ConfigCenter {
}
