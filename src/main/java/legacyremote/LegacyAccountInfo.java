package legacyremote;

/** remote.AccountInfo under the name WelriNor.SdkManager's legacy module set uses. */
public class LegacyAccountInfo extends remote.AccountInfo {
}
