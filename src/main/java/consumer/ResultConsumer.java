package consumer;

import tracking.AdValueTracker;

/** tracking.AdValueTracker under the name ads.AdBridge hands an ad's revenue message to: accept is its onData. */
public class ResultConsumer {
    private static final ResultConsumer INSTANCE = new ResultConsumer();

    public static ResultConsumer getInstance() {
        return INSTANCE;
    }

    public void accept(String json) {
        AdValueTracker.getInstance().onData(json);
    }
}
