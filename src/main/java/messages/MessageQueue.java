/*
 * A singleton that holds no queue of its own: flushMessages only calls the static
 * tracker.Tracker.refresh.
 */
package messages;

/** The tracker's queued event messages: flushMessages sends them to the tracking server now. */
public class MessageQueue {
    private static final MessageQueue INSTANCE = new MessageQueue();

    public static MessageQueue getInstance() {
        return INSTANCE;
    }

    public void flushMessages() {
        tracker.Tracker.refresh();
    }
}
