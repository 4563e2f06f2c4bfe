package core;

/** utils.AppUtils under the name core.SdkUtils. */
public class SdkUtils extends utils.AppUtils {
}
