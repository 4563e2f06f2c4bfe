package NorvoVel;

/** billing.LogUtils under the name NorvoVel.DebugLog. */
public class DebugLog extends billing.LogUtils {
}
