/*
 * Feeds SelteRaController three configs in turn and checks NetOptCtrl's switch, the controller's
 * state and threshold, and what the relay's listener hears. apply parses the same JSON twice, once
 * into RemoteConfig.SelteRaConfig with the bootstrap's serializer and once as a JSONObject. It
 * then runs the queued main-looper work, so that the effects are in place before the assertions.
 */
package SyvaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.SdkBootstrap;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.appsflyer.netopt.netopt.listener.NetOptListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import model_fruits.RemoteConfig;
import seltera.SelteRaRelay;

@RunWith(RobolectricTestRunner.class)
public class SelteRaControllerTest {

    private static void apply(String json) throws Exception {
        RemoteConfig.SelteRaConfig config = SdkBootstrap.getSerializer().fromJson(json, RemoteConfig.SelteRaConfig.class);
        SelteRaController.getInstance().applyConfig(config, new JSONObject(json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNetOptConfigSwitchesTheModuleAndTheRelayTellsItsListeners() throws Exception {
        // as the bootstrap starts the relay (optional.OptionalModule) when the net-opt module is built in
        optional.OptionalModule.getInstance().init(RuntimeEnvironment.getApplication());
        final List<Boolean> heard = new ArrayList<>();
        SelteRaRelay.getInstance().setSelteRaListener(new NetOptListener() {
            @Override
            public void onEnable(boolean enable) {
                heard.add(enable);
            }
        });

        // Enabling with a threshold of 40 turns NetOptCtrl on, and the listener hears true;
        // getFloatInfo returns the threshold as a float.
        apply("{\"enabled\":true,\"threshold\":40}");
        assertTrue(NetOptCtrl.getInstance().isSuccessUsed());
        assertTrue(SelteRaController.getInstance().checkState());
        assertEquals(40f, SelteRaController.getInstance().getFloatInfo(), 0);

        // an update that carries only the threshold keeps the switch
        apply("{\"threshold\":60}");
        assertTrue(SelteRaController.getInstance().checkState());
        assertEquals(60f, SelteRaController.getInstance().getFloatInfo(), 0);

        apply("{\"enabled\":false}");
        assertFalse(NetOptCtrl.getInstance().isSuccessUsed());
        // Exactly two calls, true then false, so the update that carried only the threshold did
        // not notify the listener.
        assertEquals(2, heard.size());
        assertTrue(heard.get(0));
        assertFalse(heard.get(1));
    }
}
