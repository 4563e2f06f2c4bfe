/*
 * Queues event payloads with their callbacks and uploads them in batches on a dedicated background
 * thread. add appends to a synchronized pending list and posts message 1, whose handler drains the
 * list in flushPending; uploadItems builds the body in buildRequest and posts it with
 * SdkUtils.postHttp. Each item gets a sequence number from a persisted counter, fetched from the
 * server when the counter is zero, and failed batches go back to the head of the list. init must
 * run before add, since scheduleFlush uses the handler that init creates.
 */
package core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkLog;

import codec.StringCodec;
import event.EventCallback;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventUploader {

    private static String TAG = StringCodec.xorToString(new byte[]{}, "");

    private Context                  context        = null;
    private Handler                  handler        = null;
    private HandlerThread            handlerThread  = null;
    /**
     * Shared between callers of add and the handler thread; every access is guarded by
     * synchronizing on the list itself.
     */
    private final List<PendingItem> pendingItems = new LinkedList<>();

    /**
     * Reads the context once, so AppContextHolder.init must already have run or context stays
     * null.
     */
    public EventUploader() {
        context = AppContextHolder.getContext();
    }

    /**
     * Until this runs, handler is null and add fails inside scheduleFlush.
     */
    public void init() {
        handlerThread = new HandlerThread(StringCodec.xorToString(new byte[]{}, ""));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1: flush the pending items
                if (msg.what == 1) {
                    flushPending();
                }
            }
        };
    }

    /**
     * quit stops the looper and drops messages not yet delivered; items still in pendingItems stay
     * in the list.
     */
    void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(handler);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * Each call adds its own item, with no merging of duplicates, then requests a flush.
     */
    void add(String data, EventCallback callback) {
        synchronized (pendingItems) {
            pendingItems.add(new PendingItem(data, callback));
        }
        SdkLog.v(TAG, StringCodec.xorToString(new byte[]{}, ""));
        scheduleFlush(1);
    }

    /**
     * Removing before sending leaves at most one queued message per code, so a burst of add calls
     * leads to one flush that takes everything queued by then.
     */
    void scheduleFlush(int what) {
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }


    /**
     * Without network or a user id the items stay queued; they wait for a later flush request,
     * such as the next add.
     */
    private void flushPending() {
        if (!NetworkUtils.isNetworkAvailable(context) || TextUtils.isEmpty(UserSession
                .getUid())) {
            SdkLog.v(TAG, StringCodec.xorToString(new byte[]{}, ""));
            return;
        }
        List<PendingItem> items;
        synchronized (pendingItems) {
            if (pendingItems.size() == 0) {
                return;
            }
            // Copying and clearing inside the lock lets add continue while the slow network upload
            // runs outside it.
            items = new LinkedList<>(pendingItems);
            pendingItems.clear();
        }
        uploadItems(items);
    }

    private void uploadItems(List<PendingItem> items) {
        // Items with sequence 0 have not been numbered yet; they are remembered so that a -1
        // response can requeue only them.
        List<PendingItem> freshItems = new LinkedList<>();
        for (PendingItem item : items) {
            if (item.getSequence() == 0) {
                freshItems.add(item);
            }
        }
        JSONObject requestBody = buildRequest(items);
        if (requestBody == null) {
            SdkLog.e(TAG, StringCodec.xorToString(new byte[]{}, ""));
            synchronized (pendingItems) {
                // addAll at index 0 puts the batch back ahead of newer items, keeping upload
                // order.
                pendingItems.addAll(0, items);
            }
            return;
        }
        String requestBodyStr = requestBody.toString();
        SdkLog.v(TAG, StringCodec.xorToString(new byte[]{}, "") + requestBodyStr);
        String resultJson = SdkUtils.postHttp(buildUrl(StringCodec
                .xorToString(new byte[]{}, "")), requestBodyStr);
        // A null result counts as a failed post; the whole batch is requeued with the sequences
        // buildRequest gave it, and those numbers are reused on retry.
        if (resultJson == null) {
            SdkLog.v(TAG, StringCodec.xorToString(new byte[]{}, "") +
                    requestBodyStr);
            synchronized (pendingItems) {
                pendingItems.addAll(0, items);
            }
        } else {//响应成功
            try {
                JSONObject json = new JSONObject(resultJson);
                int code = json.getInt(StringCodec.xorToString(new byte[]{}, ""));
                SdkLog.v(TAG, StringCodec.xorToString(new byte[]{}, "") + resultJson);
                // Any parsed response counts as delivered; a non-zero code is only logged and the
                // items are not requeued, except for -1 below.
                if (code != 0) {
                    Log.e(TAG, StringCodec.xorToString(new byte[]{}, "") + resultJson);
                }
                //on -1, reset the stored sequence and requeue the fresh items so they get a new one
                if (code == -1) {
                    // Zeroing the counter makes the next buildRequest fetch a new base from the
                    // server; items that already had a sequence before this batch are not
                    // requeued.
                    storeSequence(0L);
                    for (PendingItem item : freshItems) {
                        item.setSequence(0L);
                    }
                    synchronized (pendingItems) {
                        pendingItems.addAll(0, freshItems);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Numbers unnumbered items consecutively after the current counter. For example, with a stored
     * counter of 10 and items [new, already 7, new], the header value is 11, the items get 11, 7
     * and 12, and 12 is stored. Returns null when the base can't be fetched or JSON building
     * fails.
     */
    private JSONObject buildRequest(List<PendingItem> items) {
        JSONObject jsonTotal;
        String serverUid = UserSession.getUid();
        int now = SdkUtils.getCurrentTime();
        JSONObject itemJson;
        JSONArray jsonList = new JSONArray();
        jsonTotal = new JSONObject();
        try {
            // readSequence defaults to 0, so 0 means no counter has been stored.
            long sequence = readSequence();
            //no stored sequence yet: fetch one from the server
            if (sequence == 0) {
                JSONObject getSeqBody = new JSONObject();
                getSeqBody.put(StringCodec.xorToString(new byte[]{}, ""), serverUid);
                SdkLog.v(TAG, StringCodec.xorToString(new byte[]{}, ""));
                String seqResultJson = SdkUtils.postHttp(buildUrl(StringCodec
                        .xorToString(new byte[]{}, "")),
                        getSeqBody.toString());
                if (seqResultJson == null) {
                    SdkLog.e(TAG, StringCodec.xorToString(new byte[]{}, ""));
                    return null;
                }
                JSONObject res = new JSONObject(seqResultJson);
                // optInt yields 0 when the field is absent, so such a reply is treated as success.
                int returnCode = res.optInt(StringCodec.xorToString(new byte[]{}, ""));
                if (returnCode != 0) {
                    SdkLog.e(TAG, StringCodec.xorToString(new byte[]{}, "") + returnCode);
                    return null;
                }
                // optLong also yields 0 if absent, in which case numbering starts at 1.
                sequence = res.optLong(StringCodec.xorToString(new byte[]{}, ""));
            }
            jsonTotal.put(StringCodec.xorToString(new byte[]{}, ""), sequence + 1);
            SdkLog.v(TAG, StringCodec.xorToString(new byte[]{}, "") + (sequence + 1) +
                    StringCodec.xorToString(new byte[]{}, "") + items.size());
            for (PendingItem item : items) {
                if (item.getSequence() == 0) {
                    sequence++;
                    item.setSequence(sequence);
                }
                itemJson = new JSONObject();
                itemJson.put(StringCodec.xorToString(new byte[]{}, ""), item.getSequence());
                itemJson.put(StringCodec.xorToString(new byte[]{}, ""), item.getCreateTime());
                itemJson.put(StringCodec.xorToString(new byte[]{}, ""), item.getData());
                itemJson.put(StringCodec.xorToString(new byte[]{}, ""), item.getCallback
                        ().toJSONObject());
                jsonList.put(itemJson);
            }
            // The counter is saved before the upload, so numbers already handed out are not given
            // again even if the post fails.
            storeSequence(sequence);
            jsonTotal.put(StringCodec.xorToString(new byte[]{}, ""), now);
            jsonTotal.put(StringCodec.xorToString(new byte[]{}, ""), serverUid);
            jsonTotal.put(StringCodec.xorToString(new byte[]{}, ""), jsonList);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonTotal;
    }

    /**
     * Returns 0 when nothing is stored, which buildRequest treats as a signal to fetch a base from
     * the server.
     */
    private long readSequence() {
        return SdkUtils.getByKey(context, StringCodec.xorToString(new byte[]{}, ""), 0L);
    }

    private void storeSequence(long seq) {
        SdkUtils.putAndCommitKey(context, StringCodec.xorToString(new byte[]{}, ""), seq);
    }

    /**
     * With no stored prefix the result is just the path.
     */
    private String buildUrl(String path) {
        String urlPrefix = SdkUtils.getByKey(context, StringCodec.xorToString(new byte[]{}, ""), "");
        return urlPrefix + path;
    }
}
