/*
 * Plain holders: the order list, a top-level status and one pending request sit side by side.
 * Absent fields stay null, or 0 for the status values and ids.
 */
package order;

import java.util.List;

import request.PendingRequest;

/** The game's server's news of in-app orders: each order's state, or the state of one pending purchase. */
public class OrderResult {
    public List<OrderEntry> orders;
    public int status;
    public PendingRequest pending;

    public static class OrderEntry {
        public int status;
        public long id;
        public String sku;
        public String purchaseToken;
        public String payload;
        public String receiptJson;
    }
}
