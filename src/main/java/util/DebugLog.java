package util;

/** billing.LogUtils under the name util.DebugLog. */
public class DebugLog extends billing.LogUtils {
}
