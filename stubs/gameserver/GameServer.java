package gameserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game's server: a websocket server on 127.0.0.1, on a port chosen when it starts, reading
 * and writing the client's frames (a type byte, a 3-byte length, a UTF-8 JSON body; type 4 carries data) and
 * answering from the items a test gives it. The client's route and message names are hidden (empty), so the
 * server tells requests apart by their fields:
 * - a tagged message (a request with a callback) is answered with its tag and {errorCode, message, data}:
 *   itemId creates an order for a known item, id consumes an order, skus asks for the items on sale,
 *   payload.purchaseJson validates a subscription, purchase hands over a signed purchase, and an empty body asks
 *   for the app's config, answered with the one it was given (setConfig);
 * - an untagged one is answered untagged: data.json hands over a signed purchase, data.token a subscription,
 *   data.orderId consumes an order, and anything else asks for the server's time.
 * Every answer and push carries the server's time (data.time), as the ping's answer does: the client's clock takes
 * any untagged message for that answer. It records the purchases handed over and the consume requests, and push()
 * sends a message to every client; it prints each connection and each message received and sent.
 */
public class GameServer extends WebSocketServer {
    private static final int DATA = 4;

    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<Long, String> inAppItems = new LinkedHashMap<>();
    private final Map<Long, String> subsItems = new LinkedHashMap<>();
    private final List<String> purchases = new ArrayList<>();
    private final List<String> consumeRequests = new ArrayList<>();
    private JSONObject config;
    private long lastOrderId;

    private GameServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    public static GameServer startServer() throws InterruptedException {
        GameServer server = new GameServer();
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("The game server did not start");
        }
        return server;
    }

    public String getUrl() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** Puts an item on sale: the server's id and the store's product id. */
    public synchronized void addItem(long id, String sku, boolean subscription) {
        (subscription ? subsItems : inAppItems).put(id, sku);
    }

    /** The app's config, as the config request's answer carries it. */
    public synchronized void setConfig(JSONObject config) {
        this.config = config;
    }

    /** The purchase JSONs handed over for delivery or validation, in order. */
    public synchronized List<String> getPurchases() {
        return new ArrayList<>(purchases);
    }

    /** The order ids the client asked to consume, in order, repeats included. */
    public synchronized List<String> getConsumeRequests() {
        return new ArrayList<>(consumeRequests);
    }

    /** Sends an untagged message with the given data to every client. */
    public void push(JSONObject data) {
        JSONObject message = new JSONObject();
        put(data, "time", now());
        put(message, "data", data);
        System.out.println("  server > " + message);
        for (WebSocket client : getConnections()) {
            client.send(frame(message.toString()));
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket client, ClientHandshake handshake) {
        System.out.println("  server: connection from " + client.getRemoteSocketAddress());
    }

    @Override
    public void onClose(WebSocket client, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket client, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket client, String text) {
        answer(client, text);
    }

    @Override
    public void onMessage(WebSocket client, ByteBuffer bytes) {
        int type = bytes.get() & 0xFF;
        int length = (bytes.get() & 0xFF) << 16 | (bytes.get() & 0xFF) << 8 | (bytes.get() & 0xFF);
        byte[] body = new byte[length];
        bytes.get(body);
        if (type == DATA) {
            answer(client, new String(body, StandardCharsets.UTF_8));
        }
    }

    private void answer(WebSocket client, String text) {
        JSONObject reply;
        try {
            JSONObject message = new JSONObject(text);
            reply = message.has("tag") ? answerTagged(message) : answerUntagged(message);
        } catch (JSONException e) {
            return;
        }
        System.out.println("  server < " + text);
        System.out.println("  server > " + reply);
        client.send(frame(reply.toString()));
    }

    private synchronized JSONObject answerTagged(JSONObject message) throws JSONException {
        JSONObject body = message.optJSONObject("data");
        if (body == null) {
            body = new JSONObject();
        }
        JSONObject result = new JSONObject();
        int errorCode = 0;
        String error = "";
        if (body.optLong("itemId") > 0) {
            long itemId = body.getLong("itemId");
            if (inAppItems.containsKey(itemId) || subsItems.containsKey(itemId)) {
                result.put("data", new JSONObject().put("orderId", ++lastOrderId).put("itemId", itemId));
            } else {
                errorCode = 1;
                error = "No such item: " + itemId;
            }
        } else if (body.has("id")) {
            String id = String.valueOf(body.getLong("id"));
            if (consumeRequests.contains(id)) {
                errorCode = 2;
                error = "Already consumed: " + id;
            }
            consumeRequests.add(id);
        } else if (body.has("skus")) {
            result.put("data", new JSONObject().put("inAppItems", items(inAppItems)).put("subsItems", items(subsItems)));
        } else if (body.optJSONObject("payload") != null) {
            purchases.add(body.getJSONObject("payload").optString("purchaseJson"));
        } else if (body.optJSONObject("purchase") != null) {
            purchases.add(body.getJSONObject("purchase").optString("purchaseJson"));
        } else if (body.length() == 0 && config != null) {
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, config.get(key));
            }
        } else {
            errorCode = 3;
            error = "Unknown request";
        }
        result.put("time", now());
        result.put("errorCode", errorCode);
        result.put("message", error);
        return new JSONObject().put("type", message.optString("type")).put("tag", message.get("tag")).put("data", result);
    }

    private synchronized JSONObject answerUntagged(JSONObject message) throws JSONException {
        JSONObject data = message.optJSONObject("data");
        JSONObject result = new JSONObject();
        if (data != null && data.has("json")) {
            purchases.add(data.getString("json"));
            result.put("code", 200).put("orderId", new JSONObject(data.getString("json")).optString("orderId"));
        } else if (data != null && data.has("token")) {
            purchases.add(data.toString());
            result.put("code", 200).put("orderId", data.optString("orderId"));
        } else if (data != null && data.has("orderId")) {
            String id = data.getString("orderId");
            result.put("code", consumeRequests.contains(id) ? -1 : 200).put("orderId", id);
            consumeRequests.add(id);
        }
        result.put("time", now());
        return new JSONObject().put("data", result);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static JSONArray items(Map<Long, String> items) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, String> item : items.entrySet()) {
            list.put(new JSONObject().put("id", item.getKey()).put("details", new JSONObject().put("sku", item.getValue())));
        }
        return list;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static ByteBuffer frame(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(4 + body.length);
        frame.put((byte) DATA).put((byte) (body.length >> 16)).put((byte) (body.length >> 8)).put((byte) body.length);
        frame.put(body);
        frame.flip();
        return frame;
    }
}
