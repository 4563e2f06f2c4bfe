/*
 * Carries one event between enqueue and upload. The name and body are fixed at construction, while
 * the request id and retry count can change so the scheduler can tag each send and count tries.
 */
package analytics;

import callback.Callback;

/** One queued event of RequestManager: its name, body, creation time (s), request id and tries. */
class PendingRequest {
    private final String eventName;
    private final Callback eventData;
    /**
     * Read once, when the object is built through Utils, so it keeps the moment the event was
     * queued rather than when it is sent.
     */
    private final int createTime = Utils.getCurrentTime();
    private long requestId = 0;
    private int retryCount = 0;

    PendingRequest(String eventName, Callback eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }

    String getEventName() {
        return eventName;
    }

    int getCreateTime() {
        return createTime;
    }

    Callback getEventData() {
        return eventData;
    }

    long getRequestId() {
        return requestId;
    }

    void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    int getRetryCount() {
        return retryCount;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
