/*
 * Keeps at most one websocket client. write() reuses it while the stored address is unchanged;
 * otherwise it closes it and connects anew, queuing frames until onOpen flushes them in order.
 * Socket callbacks re-enter through Client: messages are decoded and posted to the main looper,
 * where dispatch hands tagged replies to their waiting callback and fans the rest out to the
 * buses. Client, url, open, queue, callbacks and lastTag are guarded by the instance lock.
 */
package connection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appsflyer.AppContextHolder;
import com.appsflyer.gson.GsonSerializer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import DradeRo.TaggedMessage;
import callback.ResponseCallback;
import core.ConfigKeys;
import core.SdkUtils;
import event.EventBus;
import event.EventType;
import events.AdEventListener;
import sydaNex.Packet;
import yIkx67f_fruits.Credentials;

/**
 * The connection to the game's server: a websocket to the address stored under ConfigKeys.WSS_URL_KEY, each
 * message one Packet DATA frame holding JSON. send() writes a request as it is; request() wraps its body in a
 * TaggedMessage (type = path, tag = a number) and hands the reply with that tag to its callback. Every other
 * message from the server goes, on the main thread, to the RESPONSE and MESSAGE listeners as an EventMessage
 * (its type, its JSON) and to the ORDER_EVENT listeners as Credentials (its type, its data's JSON).
 */
public class Connection {
    private static final Connection INSTANCE = new Connection();

    private final GsonSerializer json = new GsonSerializer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps each outstanding tag to its callback. An entry is removed when its reply arrives or
     * when its write fails.
     */
    private final Map<String, ResponseCallback> callbacks = new HashMap<>();
    /**
     * Holds frames written while the socket is still connecting. It is cleared whenever a new
     * client is made or the current one closes, so frames queued for a dropped connection are
     * never sent.
     */
    private final List<byte[]> queue = new ArrayList<>();
    private WebSocketClient client;
    private String url;
    private boolean open;
    /**
     * Grows by one per request under the lock, so tags are unique: the first request gets "1", the
     * next "2".
     */
    private int lastTag;

    protected Connection() {
    }

    public static Connection getInstance() {
        return INSTANCE;
    }

    // false when no server address is set or the socket cannot be opened
    public boolean send(Object request) {
        return write(json.toJson(request));
    }

    public boolean request(String path, Object body, ResponseCallback callback) {
        TaggedMessage message = new TaggedMessage();
        message.type = path;
        message.data = body;
        // Registering before the write means a reply that arrives at once still finds its
        // callback.
        synchronized (this) {
            message.tag = String.valueOf(++lastTag);
            callbacks.put(message.tag, callback);
        }
        if (write(json.toJson(message))) {
            return true;
        }
        // The write failed, so no reply can come; withdraw the entry.
        synchronized (this) {
            callbacks.remove(message.tag);
        }
        return false;
    }

    private synchronized boolean write(String text) {
        // Reads the address afresh on every write, so changing the stored setting moves the next
        // message to a new socket.
        String address = SdkUtils.getByKey(AppContextHolder.getContext(), ConfigKeys.WSS_URL_KEY, (String) null);
        if (address == null) {
            // unset, or another setting stored under the same (hidden) key: the open socket's address stands
            address = url;
        }
        // With nothing stored and no socket ever opened, the write fails without queuing anything.
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        byte[] frame = Packet.encode(Packet.TYPE_DATA, Packet.encodeUtf8(text));
        // Reuses the client only while the address matches and the socket is not closed. A client
        // still connecting counts, so its frame waits in the queue.
        if (client != null && address.equals(url) && !client.isClosed()) {
            if (open) {
                client.send(frame);
            } else {
                queue.add(frame);
            }
            return true;
        }
        // Closes the replaced client first. Its later onClose finds it is no longer current and
        // leaves the new client's state alone.
        if (client != null) {
            client.close();
        }
        try {
            client = new Client(new URI(address));
        } catch (Exception badAddress) {
            client = null;
            return false;
        }
        // Resets the connection state, so the queue starts with only this frame.
        url = address;
        open = false;
        queue.clear();
        queue.add(frame);
        // connect() returns before the handshake completes, and onOpen flushes the queue once it
        // does.
        client.connect();
        return true;
    }

    private synchronized void onOpen(WebSocketClient from) {
        // Ignores a late callback from a client that write has already replaced.
        if (from != client) {
            return;
        }
        open = true;
        for (byte[] frame : queue) {
            client.send(frame);
        }
        queue.clear();
    }

    private synchronized void onClose(WebSocketClient from) {
        if (from == client) {
            client = null;
            open = false;
            queue.clear();
        }
    }

    private void receive(ByteBuffer bytes) {
        // Copies the remaining bytes into a plain array for Packet.decode. Frames of other types
        // are dropped.
        byte[] data = new byte[bytes.remaining()];
        bytes.get(data);
        Packet.Frame frame = Packet.decode(data);
        if (frame.getType() == Packet.TYPE_DATA) {
            receive(Packet.decodeUtf8(frame.getBody()));
        }
    }

    private void receive(final String text) {
        // Callbacks and listeners then run on the main thread, one message after another in
        // arrival order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(text);
            }
        });
    }

    private void dispatch(String text) {
        JSONObject received;
        try {
            received = new JSONObject(text);
        } catch (JSONException notJson) {
            // Drops text that is not a JSON object without any notice.
            return;
        }
        Credentials credentials = new Credentials();
        credentials.type = received.optString("type");
        Object data = received.opt("data");
        // Missing data gives an empty string, and an object or array becomes its JSON text. For
        // example, {"type":"x","data":{"a":1}} gives dataJson {"a":1}.
        credentials.dataJson = data == null ? "" : data.toString();
        ResponseCallback callback;
        synchronized (this) {
            // A message without a tag looks up "", which no request uses because tags start at
            // "1". A tagged reply goes only to its callback, never to the buses.
            callback = callbacks.remove(received.optString("tag"));
        }
        if (callback != null) {
            callback.onResponse(credentials);
            return;
        }
        message.EventMessage event = new message.EventMessage();
        event.type = credentials.type;
        // The tag field carries the whole raw message text rather than the request tag, so
        // RESPONSE and MESSAGE listeners receive the full JSON.
        event.tag = text;
        events.EventBus.getInstance().onEvent(AdEventListener.RESPONSE, event);
        EventBus.getInstance().post(EventType.MESSAGE, event);
        EventBus.getInstance().post(EventType.ORDER_EVENT, credentials);
    }

    private class Client extends WebSocketClient {
        Client(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            Connection.this.onOpen(this);
        }

        @Override
        public void onMessage(String text) {
            receive(text);
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            receive(bytes);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // on the main looper: the socket calls here under its own lock, which write takes under this one
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Connection.this.onClose(Client.this);
                }
            });
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    }
}
