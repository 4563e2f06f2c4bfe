/*
 * Turns an SDK ad event into a script string and hands it to the Cocos engine on its game thread,
 * returning whether the call was queued.
 */
package bridge;

import codec.StringDecoder;
import sdk.SdkManager;
import sdk.BaseAdEventListener;

import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

public class CocosAdEventListener extends BaseAdEventListener {

    private final String fallbackTarget = StringDecoder.decode(new byte[]{}, "");

    // Builds a script call from the event and its payload and runs it on the game thread.
    @Override
    protected boolean dispatch(final String message, final String param) {
        // When the bridge is disabled, the method logs an error and returns false without building
        // any script.
        if ( !SdkManager.getInstance().bridgeEnabled) {
            Log.e(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        final String script = StringDecoder.decode(new byte[]{}, "")
                + message
                + StringDecoder.decode(new byte[]{}, "")
                + String.valueOf(param).replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r")
                        .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                + StringDecoder.decode(new byte[]{}, "");
        // Any activity that is not a CocosActivity gets false.
        if ( SdkManager.getInstance().getActivity() instanceof CocosActivity ) {
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(script);
                }
            });
            // True means the script was posted, not that it has already run.
            return true;
        }
        return false;
    }

}
