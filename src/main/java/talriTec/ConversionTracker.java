/*
 * Process-wide singleton that counts calls to onConversionDataReceived and calls
 * AdjustFacade.track on the first call; SdkConfig.setConversionData makes that call for each
 * non-empty map.
 */
package talriTec;

import decode_fruits.StringDecoder;

public class ConversionTracker {
    private static final ConversionTracker INSTANCE = new ConversionTracker();
    private long count = 0;

    private  ConversionTracker() {
    }

    public static ConversionTracker getInstance() {
        return INSTANCE;
    }

    public void onConversionDataReceived() {
        count += 1;
        // only the first non-empty conversion data triggers the call
        if (count == 1) {
            com.appsflyer.AdjustFacade.track(StringDecoder.xorToString(new byte[] {}, ""));
        }
    }
}
