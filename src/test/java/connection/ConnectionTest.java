package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.gson.vuFc5uf_fruits_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import callback.ResponseCallback;
import core.ConfigKeys;
import core.SdkUtils;
import dispatch.Dispatcher;
import event.EventBus;
import event.EventListener;
import event.EventType;
import events.AdEventListener;
import gameserver.GameServer;
import message.EventMessage;
import order.OrderResult;
import request.ConsumeRequest;
import request.InventoryRequest;
import requests.PingRequest;
import response.ConsumeResponse;
import response.InventoryResponse;
import responses.PingResponse;
import yIkx67f_fruits.Credentials;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    private final vuFc5uf_fruits_2 json = new vuFc5uf_fruits_2();
    private GameServer server;

    @Before
    public void startTheServer() throws Exception {
        server = GameServer.startServer();
        SdkUtils.putAndCommitKey(RuntimeEnvironment.getApplication(), ConfigKeys.WSS_URL_KEY, server.getUrl());
    }

    @After
    public void stopTheServer() throws Exception {
        server.stop(1000);
    }

    @Test
    public void aRequestGetsItsReplyAndAPushReachesTheOrderListeners() throws Exception {
        server.addItem(5, "gem_1", false);
        server.addItem(6, "vip_1", true);
        final List<Credentials> replies = new ArrayList<>();
        InventoryRequest inventory = new InventoryRequest();
        inventory.skus = List.of("", "");
        assertTrue(ApiClient.getInstance().request("", inventory, new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                replies.add(response);
            }
        }));
        await(() -> replies.size() == 1);
        InventoryResponse items = json.fromJson(replies.get(0).endpoint, InventoryResponse.class);
        assertEquals(0, items.errorCode);
        assertEquals(5, items.data.inAppItems.get(0).id);
        assertEquals("gem_1", items.data.inAppItems.get(0).details.sku);
        assertEquals("vip_1", items.data.subsItems.get(0).details.sku);

        final List<Object> orderEvents = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(EventType type, Object data) {
                orderEvents.add(data);
            }
        };
        EventBus.getInstance().register(listener, EventType.ORDER_EVENT);
        try {
            server.push(new JSONObject().put("orders", new JSONArray().put(new JSONObject().put("status", 1).put("id", 9).put("sku", "gem_1"))));
            await(() -> orderEvents.size() == 1);
        } finally {
            EventBus.getInstance().unregister(listener, EventType.ORDER_EVENT);
        }
        OrderResult result = json.fromJson(((Credentials) orderEvents.get(0)).endpoint, OrderResult.class);
        assertEquals(9, result.orders.get(0).id);
        assertEquals("gem_1", result.orders.get(0).sku);
    }

    @Test
    public void aMessageWithoutCallbackReachesTheResponseAndMessageListeners() throws Exception {
        final List<Object> got = new ArrayList<>();
        events.EventListener responses = new events.EventListener() {
            @Override
            public void onEvent(AdEventListener type, Object data) {
                got.add(data);
            }
        };
        EventListener messages = new EventListener() {
            @Override
            public void onEvent(EventType type, Object data) {
                got.add(data);
            }
        };
        events.EventBus.getInstance().register(responses, AdEventListener.RESPONSE);
        EventBus.getInstance().register(messages, EventType.MESSAGE);
        long before = System.currentTimeMillis() / 1000;
        try {
            assertTrue(Dispatcher.getInstance().send(new PingRequest()));
            await(() -> got.size() == 2);
        } finally {
            events.EventBus.getInstance().unregister(responses, AdEventListener.RESPONSE);
            EventBus.getInstance().unregister(messages, EventType.MESSAGE);
        }
        EventMessage message = (EventMessage) got.get(0);
        PingResponse ping = json.fromJson(message.tag, PingResponse.class);
        assertTrue(ping.data.time >= before);
        assertEquals(message, got.get(1));
    }

    @Test
    public void theServersErrorComesBackToTheCaller() throws Exception {
        final List<Credentials> replies = new ArrayList<>();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                replies.add(response);
            }
        };
        ConsumeRequest consume = new ConsumeRequest();
        consume.id = 41;
        assertTrue(ApiClient.getInstance().request("", consume, callback));
        assertTrue(ApiClient.getInstance().request("", consume, callback));
        await(() -> replies.size() == 2);
        assertEquals(0, json.fromJson(replies.get(0).endpoint, ConsumeResponse.class).errorCode);
        assertTrue(json.fromJson(replies.get(1).endpoint, ConsumeResponse.class).errorCode != 0);
        assertEquals(List.of("41", "41"), server.getConsumeRequests());
    }

    @Test
    public void withoutAServerAddressNothingIsSent() {
        SdkUtils.putAndCommitKey(RuntimeEnvironment.getApplication(), ConfigKeys.WSS_URL_KEY, "");
        assertFalse(ApiClient.getInstance().request("", new InventoryRequest(), new ResponseCallback() {
            @Override
            public void onResponse(Credentials response) {
                fail("no reply without a server");
            }
        }));
        assertFalse(Dispatcher.getInstance().send(new PingRequest()));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
