/*
 * A plain body object with two groups of fields, a nested Data holding an order id and top-level
 * itemId and payload.
 */
package request;

/**
 * A purchase request to the game's server. The new module set sends data.orderId to report an order consumed;
 * the legacy one sends itemId and payload to create the order a purchase flow will pay.
 */
public class PurchaseRequest {
    /**
     * data is created eagerly. itemId starts at 0 and payload starts null when a caller leaves
     * them unset.
     */
    public Data data = new Data();
    public long itemId;
    public String payload;

    public static class Data {
        public String orderId;
    }
}
