/*
 * Holds one queued event: its payload, callback, creation time and the upload sequence that
 * EventUploader assigns.
 */
package core;

import event.EventCallback;

class PendingItem {
    /**
     * 0 means not yet numbered; buildRequest assigns a value once and keeps it across retries
     * until a -1 response resets it.
     */
    private long                sequence   = 0;
    private int                 retryCount = 0;
    /**
     * Set when the item is built, so a retried item still reports its original time.
     */
    private int                 createTime = SdkUtils.getCurrentTime();
    private EventCallback       callback   = null;
    private String              data       = null;

    PendingItem(String data, EventCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    long getSequence() {
        return sequence;
    }

    void setSequence(long sequence) {
        this.sequence = sequence;
    }

    int getCreateTime() {
        return this.createTime;
    }

    String getData() {
        return data;
    }

    public int getRetryCount() {
        return retryCount;
    }

    EventCallback getCallback() {
        return callback;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

}
