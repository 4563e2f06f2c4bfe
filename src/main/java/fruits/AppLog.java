package fruits;

/** billing.LogUtils under the name fruits.AppLog. */
public class AppLog extends billing.LogUtils {
}
