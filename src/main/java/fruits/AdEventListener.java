package fruits;

/** NorvoVel.AdEventListener under the name fruits.AdEventListener, with the purchase event data the wrapper builds. */
public interface AdEventListener extends NorvoVel.AdEventListener {

    class AdEventData {
        public int eventType;
        public String productId;
    }
}
