package tracker;

/** core.AppContextHolder under the name tracker.SdkContext. */
public class SdkContext extends core.AppContextHolder {
}
