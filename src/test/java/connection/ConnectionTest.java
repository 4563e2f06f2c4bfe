/*
 * Checks the API client's error paths against the game server that GameServerRule runs. Two
 * identical consume requests get a success reply and then an error reply. With no server address,
 * neither the client nor the dispatcher sends anything.
 */
package connection;

import static gameserver.GameServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.appsflyer.gson.GsonSerializer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import callback.ResponseCallback;
import dispatch.Dispatcher;
import gameserver.GameServerRule;
import request.ConsumeRequest;
import request.InventoryRequest;
import requests.PingRequest;
import response.ConsumeResponse;
import yIkx67f_fruits.Credentials;

/** The connection's error paths; its requests, replies and pushes are tested through the billing jobs that use them. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    private final GsonSerializer json = new GsonSerializer();
    @Rule
    public final GameServerRule world = new GameServerRule();

    @Test
    public void theServersErrorComesBackToTheCaller() throws Exception {
        // Points the client at the rule's server, which the requests below are sent to.
        world.pointAtServer();
        final List<Credentials> replies = new ArrayList<>();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                replies.add(response);
            }
        };
        ConsumeRequest consume = new ConsumeRequest();
        consume.id = 41;
        // request returns true once the request is sent, not when the reply arrives. Replies come
        // later, so await polls until both are in.
        assertTrue(ApiClient.getInstance().request("", consume, callback));
        assertTrue(ApiClient.getInstance().request("", consume, callback));
        await(() -> replies.size() == 2);
        // The first consume of id 41 gets error code 0, the repeat gets a non-zero code, and the
        // server records both as "41".
        assertEquals(0, json.fromJson(replies.get(0).dataJson, ConsumeResponse.class).errorCode);
        assertTrue(json.fromJson(replies.get(1).dataJson, ConsumeResponse.class).errorCode != 0);
        assertEquals(List.of("41", "41"), world.server.getConsumeRequests());
    }

    @Test
    public void withoutAServerAddressNothingIsSent() {
        // With an empty address both send paths return false. The callback's fail would flag any
        // reply that still arrived.
        GameServerRule.serverAddress("");
        assertFalse(ApiClient.getInstance().request("", new InventoryRequest(), new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                fail("no reply without a server");
            }
        }));
        assertFalse(Dispatcher.getInstance().send(new PingRequest()));
    }
}
