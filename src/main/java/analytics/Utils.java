package analytics;

/** core.SdkUtils under the name analytics.Utils. */
public class Utils extends core.SdkUtils {
}
