package legacycore;

/** core.Reporter under the name WelriNor.SdkManager's legacy module set uses. */
public class LegacyReporter extends core.Reporter {
}
