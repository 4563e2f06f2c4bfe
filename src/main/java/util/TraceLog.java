package util;

/** billing.LogUtils under the name util.TraceLog. */
public class TraceLog extends billing.LogUtils {
}
